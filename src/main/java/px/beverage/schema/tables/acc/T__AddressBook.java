/*
 * Names the ADDRESS_BOOK columns as String constants, each equal to its own column name. @DataType
 * gives each column's SQL type and @Table gives the table name.
 */
package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Index;
import app.db.schema.Table;

/**
 * Address and registration details of a ledger (a party), one row per ledger. The ledger views
 * read every column under these names, POINTS_DIVDER spelled as here.
 */
@Table( tableName = "ADDRESS_BOOK" )
public interface T__AddressBook {
    /**
     * GENERATED ALWAYS lets only the database assign ID, counting up from 1, so inserts leave this
     * column out.
     */
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "BIGINT" ) @Index String LEDGER_ID = "LEDGER_ID";
    @DataType( type = "VARCHAR(250)" ) String ADDRESS = "ADDRESS";
    /**
     * Text columns are capped at their VARCHAR length, such as 10 characters for STATE_CODE and
     * 250 for ADDRESS.
     */
    @DataType( type = "VARCHAR(10)" ) String STATE_CODE = "STATE_CODE";
    @DataType( type = "VARCHAR(50)" ) String STATE = "STATE";
    @DataType( type = "VARCHAR(50)" ) String CITY = "CITY";
    @DataType( type = "VARCHAR(20)" ) String ZIP = "ZIP";
    @DataType( type = "VARCHAR(50)" ) String PHONE_NO = "PHONE_NO";
    @DataType( type = "VARCHAR(100)" ) String EMAIL = "EMAIL";
    @DataType( type = "VARCHAR(20)" ) String ADHAR_NO = "ADHAR_NO";
    @DataType( type = "VARCHAR(100)" ) String AREA = "AREA";
    @DataType( type = "VARCHAR(100)" ) String LOCALITY = "LOCALITY";
    @DataType( type = "VARCHAR(100)" ) String ROUTE = "ROUTE";
    @DataType( type = "VARCHAR(50)" ) String GSTN = "GSTN";
    @DataType( type = "VARCHAR(50)" ) String PAN_IT_NO = "PAN_IT_NO";
    @DataType( type = "VARCHAR(50)" ) String SALES_TAX_NO = "SALES_TAX_NO";
    @DataType( type = "VARCHAR(50)" ) String CST_NO = "CST_NO";
    @DataType( type = "VARCHAR(80)" ) String LICENCE_NO = "LICENCE_NO";
    @DataType( type = "VARCHAR(50)" ) String GST_REG_TYPE = "GST_REG_TYPE";
    @DataType( type = "VARCHAR(50)" ) String CUSTOMER_TYPE = "CUSTOMER_TYPE";
    @DataType( type = "VARCHAR(50)" ) String MEMBER_NO = "MEMBER_NO";
    @DataType( type = "VARCHAR(50)" ) String MEMBER_TYPE = "MEMBER_TYPE";
    /**
     * Dates are plain BIGINT milliseconds, like CREATE_ON elsewhere.
     */
    @DataType( type = "BIGINT" ) String B_DAY = "B_DAY";
    @DataType( type = "BIGINT" ) String A_DAY = "A_DAY";
    @DataType( type = "BIGINT" ) String MEMBERSHIP_ISSUED = "MEMBERSHIP_ISSUED";
    @DataType( type = "BIGINT" ) String MEMBERSHIP_EXPIRY = "MEMBERSHIP_EXPIRY";
    /**
     * Money and point columns are DECIMAL(30, 2): up to 28 digits before the point and 2 after it.
     */
    @DataType( type = "DECIMAL(30, 2)" ) String MEMBERSHIP_AMOUNT = "MEMBERSHIP_AMOUNT";
    @DataType( type = "DECIMAL(30, 2)" ) String POINTS = "POINTS";
    @DataType( type = "DECIMAL(30, 2)" ) String POINTS_DIVDER = "POINTS_DIVDER";
    @DataType( type = "VARCHAR(100)" ) String REFER_BY = "REFER_BY";
    @DataType( type = "BIGINT" ) String LONGDATE = "LONGDATE";
    @DataType( type = "BIGINT" ) String CONVERTED_DATE = "CONVERTED_DATE";
}
