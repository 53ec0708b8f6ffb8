/*
 * Runs one SQL query through a fresh DbLoader, binding the varargs as parameters in the order
 * given. Each method returns one value: a count, a double from column 1, or the first column of
 * the first row as a string.
 */
package support;

import app.db.query.DbLoader;

import java.sql.SQLException;

/** Reads single values from the current year database. */
public final class Db {

    private Db() {
    }

    /**
     * The result comes from DbLoader.getCount.
     */
    public static int count(String sql, Object... params) {
        DbLoader loader = new DbLoader().setQuery(sql);
        for (Object p : params) {
            loader.bindParam(p);
        }
        return loader.getCount();
    }

    public static double number(String sql, Object... params) {
        DbLoader loader = new DbLoader().setQuery(sql);
        for (Object p : params) {
            loader.bindParam(p);
        }
        return loader.getDoubleValue(1);
    }

    /** The first column of the first row, or null. */
    public static String text(String sql, Object... params) {
        String[] v = {null};
        DbLoader loader = new DbLoader().setQuery(sql);
        for (Object p : params) {
            loader.bindParam(p);
        }
        // Only the first row is read. With no rows the method returns null, and an SQLException
        // becomes an AssertionError that fails the test.
        loader.load(rs -> {
            try {
                if (rs.next()) {
                    v[0] = rs.getString(1);
                }
            } catch (SQLException ex) {
                throw new AssertionError(ex);
            }
        });
        return v[0];
    }

}
