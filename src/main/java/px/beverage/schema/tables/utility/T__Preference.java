/*
 * Stores preferences as CONFIG_ID and CONFIG_VALUE pairs. A value holds at most 50 characters, and
 * nothing forces a CONFIG_ID to appear only once.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "PREFERENCE")
public interface T__Preference {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "INTEGER")
    String CONFIG_ID = "CONFIG_ID";
    @DataType(type = "VARCHAR(50)")
    String CONFIG_VALUE = "CONFIG_VALUE";
}
