/*
 * Drops the triggers of schema APP. It reads every trigger name from the system catalogue, joining
 * triggers to their schema, and collects them into a list before dropping them one at a time.
 */
package app.db.schema;

import data.Kanexon;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/** Drops every trigger of schema APP. */
public class Triggers_Drop {

    public void dropTriggers() {
        String query = "SELECT T.TRIGGERNAME FROM SYS.SYSTRIGGERS T JOIN SYS.SYSSCHEMAS S "
                + "ON T.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = 'APP'";
        try (Connection con = new Kanexon().db(); Statement st = con.createStatement()) {
            List<String> names = new ArrayList<>();
            try (ResultSet rs = st.executeQuery(query)) {
                while (rs.next()) {
                    names.add(rs.getString(1));
                }
            }
            // Names are collected first because executing another statement on st closes its open
            // ResultSet. The first drop that fails ends the loop, so the triggers after it are not
            // dropped.
            for (String name : names) {
                st.executeUpdate("DROP TRIGGER " + name);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
