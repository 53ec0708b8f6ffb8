/*
 * Reads rows from the current cursor position into JSONObjects keyed by column label, up to a
 * limit; getRow stops after one row and getAll reads to the end.
 */
package app.db.query;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads rows of a result set into JSON objects keyed by column label. */
public class ResultToJSON {

    private final ResultSet rs;

    public ResultToJSON(ResultSet rs) {
        this.rs = rs;
    }

    public JSONObject getRow() {
        JSONArray all = read(1);
        return all.isEmpty() ? new JSONObject() : all.getJSONObject(0);
    }

    public JSONArray getAll() {
        return read(Integer.MAX_VALUE);
    }

    private JSONArray read(int max) {
        JSONArray rows = new JSONArray();
        try {
            ResultSetMetaData meta = rs.getMetaData();
            while (rows.length() < max && rs.next()) {
                JSONObject row = new JSONObject();
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = rs.getObject(i);
                    // JSONObject.NULL keeps the key present for a SQL NULL; a later column with
                    // the same label overwrites an earlier one.
                    row.put(meta.getColumnLabel(i), value == null ? JSONObject.NULL : value);
                }
                rows.put(row);
            }
        } catch (SQLException ex) {
            // On error, the rows read so far are returned.
            System.out.println("Error: " + ex.toString());
        }
        return rows;
    }

}
