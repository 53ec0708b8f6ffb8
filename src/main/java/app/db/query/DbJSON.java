/*
 * Wraps a DbLoader, passing the query and bind values through, and reads its rows with
 * ResultToJSON into one JSON object or an array.
 */
package app.db.query;

import org.json.JSONArray;
import org.json.JSONObject;

/** Runs one query and returns its rows as JSON. */
public class DbJSON {

    private final DbLoader loader = new DbLoader();

    public DbJSON setQuery(String query) {
        loader.setQuery(query);
        return this;
    }

    public DbJSON bindParam(Object value) {
        loader.bindParam(value);
        return this;
    }

    public JSONObject get() {
        // A one-element array lets the callback replace the result; when no row is found, the
        // empty object is returned.
        JSONObject[] row = {new JSONObject()};
        loader.load(rs -> row[0] = new ResultToJSON(rs).getRow());
        return row[0];
    }

    public JSONArray getAll() {
        JSONArray[] rows = {new JSONArray()};
        loader.load(rs -> rows[0] = new ResultToJSON(rs).getAll());
        return rows[0];
    }

}
