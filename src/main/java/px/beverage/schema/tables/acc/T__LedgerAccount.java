package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * One row per posting to a ledger. Columns are in the order of sheet 4 of the sample workbook.
 */
@Table( tableName = "LEDGER_ACCOUNT" )
public interface T__LedgerAccount {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "BIGINT" ) String SL_NO = "SL_NO";
    @DataType( type = "BIGINT" ) @Index String LONGDATE = "LONGDATE";
    @DataType( type = "BIGINT" ) @Index String LEDGER_ID = "LEDGER_ID";
    @DataType( type = "VARCHAR(50)" ) String VOUCHER_TYPE = "VOUCHER_TYPE";
    @DataType( type = "VARCHAR(50)" ) String VOUCHER_NO = "VOUCHER_NO";
    @DataType( type = "VARCHAR(250)" ) String PARTICULARS = "PARTICULARS";
    @DataType( type = "VARCHAR(250)" ) String NOTE = "NOTE";
    @DataType( type = "DECIMAL(30, 2)" ) String DEBIT = "DEBIT";
    @DataType( type = "DECIMAL(30, 2)" ) String CREDIT = "CREDIT";
    @DataType( type = "VARCHAR(2)" ) String CRDR = "CRDR";
    @DataType( type = "DECIMAL(30, 2)" ) String BALANCE = "BALANCE";
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "VARCHAR(80)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(80)" ) String MODIFY_BY = "MODIFY_BY";
    /**
     * The views read only rows with 'YES'; a removed posting is set to 'NO'.
     */
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
