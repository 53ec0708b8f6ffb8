/*
 * Runs a prepared query with bound values on a fresh connection from Kanexon and passes the open
 * result set to an OnLoad callback; the single-value getters build on load and read only the first
 * row.
 */
package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Runs one query and hands its rows to a callback, or reads one value of its first row. */
public class DbLoader {

    private String query;
    private final Params params = new Params();

    public DbLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbLoader bindParam(Object value) {
        params.add(value);
        return this;
    }

    public DbLoader bindParam(int index, Object value) {
        params.set(index, value);
        return this;
    }

    /**
     * Connection, statement and result set close when the callback returns, so rows must be read
     * inside it; SQL errors here are rethrown as RuntimeException.
     */
    public void load(OnLoad onLoad) {
        try (Connection con = new Kanexon().db(); PreparedStatement ps = con.prepareStatement(query)) {
            params.bind(ps);
            try (ResultSet rs = ps.executeQuery()) {
                onLoad.result(rs);
            }
        } catch (SQLException ex) {
            throw new RuntimeException("Query failed: " + ex.getMessage(), ex);
        }
    }

    /**
     * Reads column 1 of the first row, so the count must be the first selected column.
     */
    public int getCount() {
        return getIntValue(1);
    }

    public int getIntValue(int column) {
        // The double is cast down, so a fraction is cut toward zero, e.g. 2.9 becomes 2.
        return (int) getDoubleValue(column);
    }

    public long getLongValue(int column) {
        long[] value = {0};
        load(rs -> {
            try {
                if (rs.next()) {
                    value[0] = rs.getLong(column);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return value[0];
    }

    public double getDoubleValue(int column) {
        // Stays 0 when there is no row or reading fails (only printed); a SQL NULL also reads as 0
        // through getDouble.
        double[] value = {0};
        load(rs -> {
            try {
                if (rs.next()) {
                    value[0] = rs.getDouble(column);
                }
            } catch (SQLException ex) {
                System.out.println("Error: " + ex.toString());
            }
        });
        return value[0];
    }

}
