/*
 * Logs each user session with the username, the machine name, and LOGIN_FROM and LOGIN_TO as
 * BIGINT values.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "USER_LOGIN")
public interface T__UserLogin {
    @DataType(type = "BIGINT GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "VARCHAR(100)")
    String USERNAME = "USERNAME";
    @DataType(type = "VARCHAR(100)")
    String SYSTEM_NAME = "SYSTEM_NAME";
    @DataType(type = "BIGINT")
    String LOGIN_FROM = "LOGIN_FROM";
    @DataType(type = "BIGINT")
    String LOGIN_TO = "LOGIN_TO";
    /**
     * A new row reads 'N' for IS_SYNCED and 'Y' for IS_LOGGED unless the insert sets them.
     */
    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    String IS_SYNCED = "IS_SYNCED";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_LOGGED = "IS_LOGGED";
}
