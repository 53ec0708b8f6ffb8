/*
 * Binds each list in rows to the one statement, queues it with addBatch, and sends them all in a
 * single executeBatch on a fresh connection, summing the reported counts.
 */
package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Runs one statement as a batch, once for each list of bind values. */
public class DbUpdaterBatch {

    private String query;
    private List<List<Object>> rows = new ArrayList<>();

    public DbUpdaterBatch setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdaterBatch bindParam(List<List<Object>> rows) {
        this.rows = rows;
        return this;
    }

    public int executeBatch() {
        // With no rows, no connection is opened.
        if (rows.isEmpty()) {
            return 0;
        }
        int total = 0;
        try (Connection con = new Kanexon().db(); PreparedStatement ps = con.prepareStatement(query)) {
            for (List<Object> row : rows) {
                for (int i = 0; i < row.size(); i++) {
                    ps.setObject(i + 1, row.get(i));
                }
                ps.addBatch();
            }
            for (int count : ps.executeBatch()) {
                // Negative counts such as Statement.SUCCESS_NO_INFO add nothing, e.g. counts 1,
                // -2, 1 total 2; if executeBatch throws, the error is printed and 0 is returned.
                total += Math.max(count, 0);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return total;
    }

}
