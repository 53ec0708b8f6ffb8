/*
 * Holds values in order; bind sets value i at place i + 1.
 */
package app.db.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Bind values of one statement, in order of their places. */
class Params {

    private final List<Object> values = new ArrayList<>();

    void add(Object value) {
        values.add(value);
    }

    void set(int index, Object value) {
        // index is 1-based, and missing places are filled with null first, e.g. set(3, x) on an
        // empty list gives null, null, x; an index below 1 throws.
        while (values.size() < index) {
            values.add(null);
        }
        values.set(index - 1, value);
    }

    void bind(PreparedStatement ps) throws SQLException {
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
    }

}
