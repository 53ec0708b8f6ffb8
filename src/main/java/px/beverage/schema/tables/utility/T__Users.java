/*
 * Defines the USERS table with login name, password, contact details and links to an employee and
 * a PEASX_ID. The ID is an identity column without a declared primary key.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "USERS")
public interface T__Users {
    @DataType(type = "BIGINT GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "VARCHAR(100)")
    String USERNAME = "USERNAME";
    @DataType(type = "VARCHAR(100)")
    String PASSWORD = "PASSWORD";
    @DataType(type = "BIGINT")
    String EMP_ID = "EMP_ID";
    @DataType(type = "BIGINT")
    String PEASX_ID = "PEASX_ID";
    @DataType(type = "VARCHAR(100)")
    String EMAIL = "EMAIL";
    @DataType(type = "VARCHAR(100)")
    String PHONE_NO = "PHONE_NO";
    @DataType(type = "BIGINT")
    String CREATE_ON = "CREATE_ON";
    /**
     * Rows inserted without ACCESS get 'USER', and rows without IS_ACTIVE get 'Y'.
     */
    @DataType(type = "VARCHAR(50) DEFAULT 'USER' ")
    String ACCESS = "ACCESS";
    @DataType(type = "VARCHAR(3) DEFAULT 'Y' ")
    String IS_ACTIVE = "IS_ACTIVE";
}
