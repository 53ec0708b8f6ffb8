/*
 * Reads per-party purchase summaries from the database and turns each result row into a
 * Party_Summery_Purchase. Both loadAll overloads open a connection through Kanexon, run a query
 * constant held on the model class, pass the rows to getList, and close the statement, connection
 * and result set in finally. They differ only in binding a date range and in how a failure is
 * reported.
 */
package pos.db.purchase;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pos.model.Party_Summery_Purchase;

public class Party_Summary_Loader {

    /**
     * These are reassigned on every call, so one instance should serve one load at a time.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public ArrayList<Party_Summery_Purchase> loadAll() {
        ArrayList<Party_Summery_Purchase> list = new ArrayList();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(Party_Summery_Purchase.QUERY_SELECT_ALL);
            rs = stmt.executeQuery();
            // getList fills the list passed in, so if an SQLException stops it partway, the rows
            // already added stay in that list and are returned.
            list = getList(list, rs);
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            // Exceptions raised while closing are ignored so that the caller still gets the list.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {

            }
        }
        return list;
    }

    /**
     * dateFrom is bound to the first placeholder and dateTo to the second; a failure here is shown
     * in a dialog instead of printed.
     */
    public ArrayList<Party_Summery_Purchase> loadAll(long dateFrom, long dateTo) {
        ArrayList<Party_Summery_Purchase> list = new ArrayList();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(Party_Summery_Purchase.QUERY_SELECT_ALL_BY_DATEWISE);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);

            rs = stmt.executeQuery();
            list = getList(list, rs);
        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + ex);

        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {

            }
        }
        return list;
    }

    /**
     * One object is built per row in cursor order, and an empty result leaves the list as it came
     * in. JDBC reads a NULL numeric column as 0, so a row with no AMOUNT gives 0.0, while a NULL
     * LEDGER_NAME stays null.
     */
    private ArrayList<Party_Summery_Purchase> getList(ArrayList<Party_Summery_Purchase> list, ResultSet r) throws SQLException {

        while (r.next()) {

            Party_Summery_Purchase master = new Party_Summery_Purchase();

            master.setLedgerId(r.getLong("LEDGER_ID"));
            master.setLedgerName(r.getString("LEDGER_NAME"));
            master.setFromDate(r.getLong("FROM_DATE"));
            master.setToDate(r.getLong("TO_DATE"));
            master.setInvoice(r.getInt("INVOICE"));
            master.setAmount(r.getDouble("AMOUNT"));

            list.add(master);
        }
        return list;
    }

}
