package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Accounting vouchers (payment, receipt, journal, credit note, debit note, contra): one debit
 * ledger, one credit ledger and an amount. The voucher views add DR_LEDGER_NAME, CR_LEDGER_NAME,
 * DR_LEDGER_GROUP and CR_LEDGER_GROUP to its columns, so no column here may take those names.
 */
@Table( tableName = "AC_VOUCHER" )
public interface T__AcVoucher {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    /**
     * 'PAYMENT', 'RECEIPT', 'JOURNAL', 'CREDIT NOTE', 'DEBIT NOTE' or 'CONTRA', as the views
     * compare it.
     */
    @DataType( type = "VARCHAR(50)" ) String VCH_TYPE = "VCH_TYPE";
    @DataType( type = "INTEGER" ) String SL_NO = "SL_NO";
    @DataType( type = "VARCHAR(20)" ) String PREFIX = "PREFIX";
    @DataType( type = "VARCHAR(50)" ) String VOUCHER_NO = "VOUCHER_NO";
    @DataType( type = "BIGINT" ) String LONGDATE = "LONGDATE";
    @DataType( type = "BIGINT" ) @Index String DR_LEDGER_ID = "DR_LEDGER_ID";
    @DataType( type = "BIGINT" ) @Index String CR_LEDGER_ID = "CR_LEDGER_ID";
    /**
     * The LEDGER_ACCOUNT rows the voucher posted, debit side and credit side.
     */
    @DataType( type = "BIGINT" ) String DR_AC_ID = "DR_AC_ID";
    @DataType( type = "BIGINT" ) String CR_AC_ID = "CR_AC_ID";
    @DataType( type = "DECIMAL(30, 2)" ) String AMOUNT = "AMOUNT";
    @DataType( type = "VARCHAR(250)" ) String NARRATION = "NARRATION";
    @DataType( type = "VARCHAR(50)" ) String CHEQUE_NO = "CHEQUE_NO";
    @DataType( type = "BIGINT" ) String CHEQUE_DATE = "CHEQUE_DATE";
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "VARCHAR(80)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(80)" ) String MODIFY_BY = "MODIFY_BY";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
