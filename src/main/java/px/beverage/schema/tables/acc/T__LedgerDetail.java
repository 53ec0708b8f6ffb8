/*
 * Describes the LEDGER_DETAIL table: each constant holds its own column name, and its @DataType
 * gives the SQL column definition. Interface fields are compile-time constants that callers
 * inline, so callers must be recompiled when a value changes.
 */
package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table( tableName = "LEDGER_DETAIL" )
public interface T__LedgerDetail {
    /**
     * GENERATED ALWAYS means the database numbers rows 1, 2, 3 and so on, and a plain insert may
     * not supply its own ID.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "BIGINT" )
    @Index
    String LEDGER_ID = "LEDGER_ID";
    @DataType( type = "INTEGER" )
    String LEDGER_TYPE = "LEDGER_TYPE";
    @DataType( type = "VARCHAR(3)" )
    String INVENTORY_VALUE = "INVENTORY_VALUE";
    @DataType( type = "VARCHAR(3)" )
    String COST_CENTER = "COST_CENTER";
    @DataType( type = "DECIMAL(30, 2)" )
    String TAX_RATE = "TAX_RATE";
    @DataType( type = "DECIMAL(30, 2)" )
    String INTEREST_RATE = "INTEREST_RATE";
    @DataType( type = "DECIMAL(30, 2)" )
    String CREDIT_LIMIT = "CREDIT_LIMIT";
    @DataType( type = "VARCHAR(3)" )
    String CAN_EDIT_FROM_LEDGER_MASTER = "CAN_EDIT_FROM_LEDGER_MASTER";
    @DataType( type = "VARCHAR(3)" )
    String SHOW_IN_LEDGER_MASTER = "SHOW_IN_LEDGER_MASTER";
    /**
     * Inserts that omit these flags get 'NO'; three characters fit both 'YES' and 'NO'.
     */
    @DataType( type = "VARCHAR(3) DEFAULT 'NO' " ) String SHOW_IN_SALE = "SHOW_IN_SALE";
    @DataType( type = "VARCHAR(3) DEFAULT 'NO' " ) String GST_APPLICABLE = "GST_APPLICABLE";
    /**
     * These amounts keep six decimal places, while the rate and limit columns above keep two.
     */
    @DataType( type = "DECIMAL(30, 6)" ) String OPENING_BALANCE = "OPENING_BALANCE";
    @DataType( type = "DECIMAL(30, 6)" ) String TOTAL_DEBIT = "TOTAL_DEBIT";
    @DataType( type = "DECIMAL(30, 6)" ) String TOTAL_CREDIT = "TOTAL_CREDIT";
    @DataType( type = "VARCHAR(2)" ) String CRDR = "CRDR";
    @DataType( type = "DECIMAL(30, 6)" ) String BALANCE = "BALANCE";
}
