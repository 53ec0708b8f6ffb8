/*
 * Declares only the table name USERS and defines no column constants.
 */
package px.beverage.schema.tables.utility;

import app.db.schema.Table;

@Table(tableName = "USERS")
public interface T_AuditTrial {
}
