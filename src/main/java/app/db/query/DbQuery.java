/*
 * Turns a list of row maps into one INSERT statement and one list of bind values per row, in the
 * shapes DbUpdaterBatch.setQuery and bindParam take.
 */
package app.db.query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds one insert statement for a table, and the bind values of many rows for it. */
public class DbQuery {

    private final String table;
    private final List<Object> columns = new ArrayList<>();
    private final List<List<Object>> values = new ArrayList<>();

    public DbQuery(String table) {
        this.table = table;
    }

    public void build(List<Map> rows) {
        if (rows.isEmpty()) {
            return;
        }
        // The first row fixes the columns and their order; later rows are read by these keys, so a
        // missing key gives null and extra keys are ignored.
        columns.addAll(rows.get(0).keySet());
        for (Map row : rows) {
            List<Object> list = new ArrayList<>();
            for (Object column : columns) {
                list.add(row.get(column));
            }
            values.add(list);
        }
    }

    public String getQuery() {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Object column : columns) {
            names.append(names.length() == 0 ? "" : ", ").append(column);
            // One ? per column, e.g. columns A, B give "(A, B) VALUES (?, ?)".
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        return "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
    }

    public List<List<Object>> getColumnValueList() {
        return values;
    }

}
