/*
 * Describes the STATUTORY_MASTER table: the constant values are its column names and the @DataType
 * strings are their SQL definitions.
 */
package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table( tableName = "STATUTORY_MASTER" )
public interface T__Statutory {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "VARCHAR(50)" ) String TAX_TYPE = "TAX_TYPE";
    @DataType( type = "VARCHAR(200)" ) String TAX_NAME = "TAX_NAME";
    @DataType( type = "VARCHAR(200)" ) String TAX_DESCRIPTION = "TAX_DESCRIPTION";
    @DataType( type = "VARCHAR(100)" ) String TAX_NATURE = "TAX_NATURE";
    @DataType( type = "VARCHAR(30)" ) String TAXABILITY = "TAXABILITY";
    /**
     * Each tax component and TOTAL_TAX keeps two decimal places. Nothing in these definitions
     * makes TOTAL_TAX equal the sum of the others, so any such relation is up to the code that
     * writes the rows.
     */
    @DataType( type = "DECIMAL(30, 2)" ) String INTEGRATED_TAX = "INTEGRATED_TAX";
    @DataType( type = "DECIMAL(30, 2)" ) String STATE_TAX = "STATE_TAX";
    @DataType( type = "DECIMAL(30, 2)" ) String CENTRAL_TAX = "CENTRAL_TAX";
    @DataType( type = "DECIMAL(30, 2)" ) String CESS = "CESS";
    @DataType( type = "DECIMAL(30, 2)" ) String VAT = "VAT";
    @DataType( type = "DECIMAL(30, 2)" ) String TOTAL_TAX = "TOTAL_TAX";
    /**
     * LEDGER_ID is a plain BIGINT with no REFERENCES clause.
     */
    @DataType( type = "BIGINT" ) String LEDGER_ID = "LEDGER_ID";
    /**
     * APPLICABLE_FROM, like the audit times, is a BIGINT number rather than a SQL date.
     */
    @DataType( type = "BIGINT" ) String APPLICABLE_FROM = "APPLICABLE_FROM";
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "VARCHAR(80)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(80)" ) String MODIFY_BY = "MODIFY_BY";
    /**
     * IS_ACTIVE becomes 'YES' when an insert omits it.
     */
    @DataType( type = " VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
