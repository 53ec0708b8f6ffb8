/*
 * Holds print settings keyed by CONFIG_GROUP and CONFIG_KEY. CONFIG_VALUE allows up to 30000
 * characters, far more than the 50 allowed in PREFERENCE.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "PRINT_PREFERENCE")
public interface T__PrintPrefs {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1) ")
    String ID = "ID";
    @DataType(type = "VARCHAR(50)")
    String CONFIG_GROUP = "CONFIG_GROUP";
    @DataType(type = "VARCHAR(50)")
    String CONFIG_KEY = "CONFIG_KEY";
    @DataType(type = "VARCHAR(30000)")
    String CONFIG_VALUE = "CONFIG_VALUE";
}
