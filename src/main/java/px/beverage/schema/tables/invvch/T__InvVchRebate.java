/*
 * Declares the columns of the INV_VOUCHER_REBATE table as string constants, each carrying the SQL
 * type text for that column. The value of each constant is the exact column name. Rows hold the
 * rebate figures and ledger links for a voucher and are grouped by MASTER_ID, the only column here
 * marked with @Index.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_REBATE")
public interface T__InvVchRebate {
    /**
     * GENERATED ALWAYS means the database numbers rows from 1 upward, and an insert must leave
     * this column out.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "BIGINT")
    @Index
    String MASTER_ID = "MASTER_ID";
    @DataType(type = "BIGINT")
    String REBATE_LEDGER_ID = "REBATE_LEDGER_ID";
    @DataType(type = "BIGINT")
    String PARTY_LEDGER_ID = "PARTY_LEDGER_ID";
    @DataType(type = "DECIMAL(30, 2)")
    String ITEM_REBATE = "ITEM_REBATE";
    @DataType(type = "DECIMAL(30, 2)")
    String EXTRA_REBATE = "EXTRA_REBATE";
    @DataType(type = "DECIMAL(30, 2)")
    String REBATE_AMOUNT = "REBATE_AMOUNT";
    @DataType(type = "VARCHAR(50)")
    String EXTRA_REBATE_DESC = "EXTRA_REBATE_DESC";
    @DataType(type = "VARCHAR(15)")
    String CALCULATION_TYPE = "CALCULATION_TYPE";
    /**
     * This is a one-character flag that reads 'N' when omitted, while IS_ACTIVE below defaults to
     * the three-letter 'YES'.
     */
    @DataType(type = "VARCHAR(1) DEFAULT 'N' ")
    String IS_ADJUSTMENT = "IS_ADJUSTMENT";
    @DataType(type = "VARCHAR(3) DEFAULT 'YES'")
    String IS_ACTIVE = "IS_ACTIVE";
}
