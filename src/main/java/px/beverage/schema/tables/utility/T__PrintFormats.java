/*
 * Lists named print formats under a group, with both group and name allowed up to 200 characters
 * and an identity key.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "PRINT_FORMATS")
public interface T__PrintFormats {
    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";
    @DataType(type = "VARCHAR(200)")
    String FORMAT_GROUP = "FORMAT_GROUP";
    @DataType(type = "VARCHAR(200)")
    String FORMAT_NAME = "FORMAT_NAME";
}
