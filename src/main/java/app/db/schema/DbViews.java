package app.db.schema;

import data.Kanexon;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Creates the program's views, and drops them all before the tables are changed. */
public class DbViews {

    private final String viewName;

    public DbViews() {
        this("");
    }

    public DbViews(String viewName) {
        this.viewName = viewName;
    }

    /** Runs the CREATE VIEW statement; an error is logged and the next view goes on. */
    public void create(String createViewSql) {
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            st.executeUpdate(createViewSql);
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString() + " on " + viewName);
        }
    }

    /** Drops every view of schema APP; a view that another view reads goes in a later round. */
    public void dropAllViews() {
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            List<String> views = views(con);
            while (!views.isEmpty()) {
                for (String view : views) {
                    try {
                        st.executeUpdate("DROP VIEW " + view);
                    } catch (SQLException ex) {
                        // read by another view still there: dropped in the next round
                    }
                }
                List<String> left = views(con);
                if (left.size() == views.size()) {
                    break;
                }
                views = left;
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    private static List<String> views(Connection con) throws SQLException {
        List<String> list = new ArrayList<>();
        try (ResultSet rs = con.getMetaData().getTables(null, "APP", "%", new String[]{"VIEW"})) {
            while (rs.next()) {
                list.add(rs.getString("TABLE_NAME"));
            }
        }
        return list;
    }

}
