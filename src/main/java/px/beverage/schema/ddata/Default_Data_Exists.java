/*
 * Counts the rows of one named table with SELECT COUNT(*); Exists turns the count into a flag, and
 * DataExist returns the number as it is.
 */
package px.beverage.schema.ddata;

import app.db.query.DbLoader;

public class Default_Data_Exists {

    Default_Data_Exists(String tableName) {
        this.tableName = tableName;
    }

    public boolean Exists() {

        // The table name is concatenated rather than bound, because identifiers cannot be query
        // parameters.
        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";
        DbLoader loader = new DbLoader().setQuery(query);
        int rows = loader.getCount();
        return rows > 0 ? true : false;
    }

    public int DataExist() {

        String query = "SELECT COUNT(*) AS TOTAL FROM " + this.tableName + " ";
        DbLoader loader = new DbLoader().setQuery(query);
        return loader.getCount();
    }

    String tableName = "";


}
