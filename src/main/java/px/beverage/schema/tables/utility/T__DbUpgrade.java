/*
 * Defines DB_UPGRADE as an ID and a note. The key has no identity clause, so each ID is chosen by
 * the writer, and a repeated ID is rejected by the primary key.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.DataType;
import app.db.schema.Table;

@Table(tableName = "DB_UPGRADE")
public interface T__DbUpgrade {
    @DataType(type = "BIGINT PRIMARY KEY")
    String ID = "ID";
    @DataType(type = "VARCHAR(200)")
    String NOTE = "NOTE";
}
