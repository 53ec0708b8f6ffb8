package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Bills an accounting voucher settles: each row ties part of an AC_VOUCHER amount to an invoice
 * (INV_VOUCHER_MASTER) of the ledger.
 */
@Table( tableName = "AC_VOUCHER_REF" )
public interface T__AcVchRef {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "BIGINT" ) @Index String AC_VCH_ID = "AC_VCH_ID";
    @DataType( type = "BIGINT" ) String LEDGER_ID = "LEDGER_ID";
    /**
     * The voucher group of the invoice, such as 'SALE' or 'PURCHASE'.
     */
    @DataType( type = "VARCHAR(50)" ) String REF_TYPE = "REF_TYPE";
    @DataType( type = "BIGINT" ) String REF_ID = "REF_ID";
    @DataType( type = "VARCHAR(50)" ) String REF_NO = "REF_NO";
    @DataType( type = "DECIMAL(30, 2)" ) String AMOUNT = "AMOUNT";
    @DataType( type = "BIGINT" ) String LONGDATE = "LONGDATE";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
