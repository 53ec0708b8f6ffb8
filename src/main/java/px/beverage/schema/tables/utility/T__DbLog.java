/*
 * Declares the DB_LOG table through the app.db2.schema annotations, unlike the app.db.schema ones
 * used by the other tables. Each row records a logged value for a table and company. Separate
 * integer columns track status and whether the entry was saved locally or on the server.
 */
package px.beverage.schema.tables.utility;

import app.db2.schema.DataType;
import app.db2.schema.Table;

@Table(tableName = "DB_LOG")
public interface T__DbLog {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "BIGINT")
    String COMPANY_ID = "COMPANY_ID";
    @DataType(type = "VARCHAR(20)")
    String FYEAR = "FYEAR";
    @DataType(type = "BIGINT")
    String GEN_ID = "GEN_ID";
    @DataType(type = "VARCHAR(100)")
    String TABLE_NAME = "TABLE_NAME";
    @DataType(type = "INTEGER")
    String LOG_KEY = "LOG_KEY";
    /**
     * LOG_VAL can hold up to 32672 characters, and longer text will not fit.
     */
    @DataType(type = "VARCHAR(32672)")
    String LOG_VAL = "LOG_VAL";
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";
    @DataType(type = "BIGINT")
    String CREATE_BY = "CREATE_BY";
    @DataType(type = "INTEGER")
    String STATUS = "STATUS";
    @DataType(type = "INTEGER")
    String SAVED_LOCAL = "SAVED_LOCAL";
    @DataType(type = "INTEGER")
    String SAVED_SERVER = "SAVED_SERVER";
}
