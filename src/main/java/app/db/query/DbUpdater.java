/*
 * Builds INSERT and UPDATE text from column maps, putting each value into a Params list in the
 * same order as its ? place. A statement built by setQuery runs on its own with executeRow or
 * executeAndGetId. Statements added with addQuery each keep their own Params and run together in
 * executeRows on one connection with auto-commit off, so they commit or roll back as a unit. Each
 * execute method opens a fresh connection from Kanexon.
 */
package app.db.query;

import data.Kanexon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

/**
 * Runs insert, update and other statements: one statement set with setQuery, or a queue of inserts
 * and updates added with addQuery and run in one transaction.
 */
public class DbUpdater {

    private String query;
    /**
     * Not final: the map-based setQuery calls replace it, dropping values bound earlier, while
     * setQuery(String) keeps it.
     */
    private Params params = new Params();
    private final List<String> queue = new ArrayList<>();
    private final List<Params> queueParams = new ArrayList<>();

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdater bindParam(Object value) {
        params.add(value);
        return this;
    }

    /** An insert of the map's columns into the table. */
    public DbUpdater setQuery(String table, Map cols) {
        params = new Params();
        query = insert(table, cols, params);
        return this;
    }

    /** An insert whose generated ID executeAndGetId returns. */
    public DbUpdater setQuery(String table, Map cols, boolean wantKey) {
        return setQuery(table, cols);
    }

    /** An update of the map's columns in the rows matching every column of where. */
    public DbUpdater setQuery(String table, Map cols, Map where) {
        params = new Params();
        query = update(table, cols, where, params);
        return this;
    }

    public void addQuery(String table, Map cols) {
        Params p = new Params();
        queue.add(insert(table, cols, p));
        queueParams.add(p);
    }

    public void addQuery(String table, Map cols, Map where) {
        Params p = new Params();
        queue.add(update(table, cols, where, p));
        queueParams.add(p);
    }

    /**
     * Names, marks and values are built in one loop over the map, so the i-th ? gets the i-th
     * value; table and column names go into the text as given.
     */
    private static String insert(String table, Map<?, ?> cols, Params p) {
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (Map.Entry<?, ?> e : cols.entrySet()) {
            names.append(names.length() == 0 ? "" : ", ").append(e.getKey());
            marks.append(marks.length() == 0 ? "?" : ", ?");
            p.add(e.getValue());
        }
        return "INSERT INTO " + table + " (" + names + ") VALUES (" + marks + ")";
    }

    private static String update(String table, Map<?, ?> cols, Map<?, ?> where, Params p) {
        // SET values are added before WHERE values, matching the order of the ? places, e.g. cols
        // {A=1} and where {ID=7} give "UPDATE T SET A = ? WHERE ID = ?" with values 1, 7.
        StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
        String sep = "";
        for (Map.Entry<?, ?> e : cols.entrySet()) {
            sql.append(sep).append(e.getKey()).append(" = ?");
            p.add(e.getValue());
            sep = ", ";
        }
        // An empty where map adds no WHERE clause, so the update then applies to every row of the
        // table.
        sep = " WHERE ";
        for (Map.Entry<?, ?> e : where.entrySet()) {
            sql.append(sep).append(e.getKey()).append(" = ?");
            p.add(e.getValue());
            sep = " AND ";
        }
        return sql.toString();
    }

    /** Runs the statement; the number of rows it changed, 0 on error. */
    public int executeRow() {
        try (Connection con = new Kanexon().db(); PreparedStatement ps = con.prepareStatement(query)) {
            params.bind(ps);
            return ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString() + " in " + query);
            return 0;
        }
    }

    public int execute() {
        return executeRow();
    }

    /** Runs the insert; the generated ID, 0 on error. */
    public long executeAndGetId() {
        try (Connection con = new Kanexon().db();
                PreparedStatement ps = con.prepareStatement(query, Statement.RETURN_GENERATED_KEYS)) {
            params.bind(ps);
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                // Also 0 when the driver reports no generated key.
                return rs.next() ? rs.getLong(1) : 0;
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString() + " in " + query);
            return 0;
        }
    }

    /** Runs the queued statements in one transaction; the rows changed, 0 when any failed. */
    public int executeRows() {
        // The queue is not cleared, so calling this again runs the same statements again; an empty
        // queue returns 0.
        int rows = 0;
        try (Connection con = new Kanexon().db()) {
            // With auto-commit off, nothing is kept until commit; a failing statement rolls back
            // all earlier ones, and its exception goes to the outer catch, which returns 0.
            con.setAutoCommit(false);
            try {
                for (int i = 0; i < queue.size(); i++) {
                    try (PreparedStatement ps = con.prepareStatement(queue.get(i))) {
                        queueParams.get(i).bind(ps);
                        rows += ps.executeUpdate();
                    }
                }
                con.commit();
            } catch (SQLException ex) {
                con.rollback();
                throw ex;
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            return 0;
        }
        // The sum over all statements, e.g. two updates that each change one row give 2.
        return rows;
    }

    public void executeAll(IntConsumer done) {
        // Runs synchronously and hands the count to the callback on the calling thread.
        done.accept(executeRows());
    }

}
