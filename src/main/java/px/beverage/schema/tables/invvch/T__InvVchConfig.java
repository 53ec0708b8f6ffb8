/*
 * Declares the INV_VOUCHER_CONFIG table as column-name constants with their SQL types in @DataType
 * and the table name in @Table. MASTER_ID is flagged with @Index.
 */
package px.beverage.schema.tables.invvch;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

@Table(tableName = "INV_VOUCHER_CONFIG")
public interface T__InvVchConfig {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "BIGINT")
    @Index
    String MASTER_ID = "MASTER_ID";
    @DataType(type = "VARCHAR(50)")
    String INVOICE_HEADER = "INVOICE_HEADER";
    @DataType(type = "VARCHAR(50)")
    String INVOICE_CATEGORY = "INVOICE_CATEGORY";
    /**
     * IS_INTERSTATE defaults to the one-letter 'N' rather than 'NO'. CREDIT_TERM below is an
     * INTEGER and DUE_DATE a BIGINT, not text.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N' ")
    String IS_INTERSTATE = "IS_INTERSTATE";
    @DataType(type = "VARCHAR(10)")
    String INVENTORY_IO = "INVENTORY_IO";
    @DataType(type = "VARCHAR(10)")
    String TAX_IO = "TAX_IO";
    @DataType(type = "INTEGER")
    String CREDIT_TERM = "CREDIT_TERM";
    @DataType(type = "BIGINT")
    String DUE_DATE = "DUE_DATE";

}
