/*
 * Describes the LEDGER_MASTER table through String constants named after their columns, each
 * paired with a SQL column definition in @DataType.
 */
package px.beverage.schema.tables.acc;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table( tableName = "LEDGER_MASTER" )
public interface T__LedgerMaster {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType( type = "VARCHAR(200)" ) String LEDGER_NAME = "LEDGER_NAME";
    @DataType( type = "VARCHAR(200)" ) String LEDGER_ALIAS = "LEDGER_ALIAS";
    /**
     * Both group columns are BIGINT, like the identity IDs, and nothing in these definitions
     * checks that the ids exist.
     */
    @DataType( type = "BIGINT" ) String PARENT_GROUP_ID = "PARENT_GROUP_ID";
    @DataType( type = "BIGINT" ) String CHILD_GROUP_ID = "CHILD_GROUP_ID";
    @DataType( type = "VARCHAR(50)" ) String NATURE = "NATURE";
    @DataType( type = "VARCHAR(3)" ) String MAINTAIN_OUTSTANDING = "MAINTAIN_OUTSTANDING";
    /**
     * Creation and modification times are stored as BIGINT numbers, not SQL date types.
     */
    @DataType( type = "BIGINT" ) String CREATE_ON = "CREATE_ON";
    @DataType( type = "VARCHAR(80)" ) String CREATE_BY = "CREATE_BY";
    @DataType( type = "BIGINT" ) String MODIFY_ON = "MODIFY_ON";
    @DataType( type = "VARCHAR(80)" ) String MODIFY_BY = "MODIFY_BY";
    /**
     * Rows inserted without these flags default to 'YES'.
     */
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_VISIBLE = "IS_VISIBLE";
    @DataType( type = "VARCHAR(3) DEFAULT 'YES' " ) String IS_ACTIVE = "IS_ACTIVE";
}
