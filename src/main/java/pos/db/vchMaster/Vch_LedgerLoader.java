/*
 * Lists the parties (ledger id, name, address, phone) that appear on vouchers of a given type,
 * either all of them or only those whose name contains some text. Each public method opens a
 * connection from Kanexon, binds its parameters, maps the rows through getList and closes
 * everything in finally. A SQL error shows a Swing message dialog, and the method returns an empty
 * list, because getList's own list is lost when it throws. The JDBC handles are instance fields,
 * shared by every call on the same loader.
 */
package pos.db.vchMaster;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import pos.model.VchLedger;

public class Vch_LedgerLoader {

    public ArrayList<VchLedger> getLedgers(String vchType) {
        ArrayList<VchLedger> list = new ArrayList<VchLedger>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_ALL);
            stmt.setString(1, vchType);
            rs = stmt.executeQuery();
            list = getList(rs);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "" + ex);
        } finally {
            try {
                // Errors raised while closing are ignored, so the list built so far is still
                // returned.
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    public ArrayList<VchLedger> getSearchResult(String vchType, String name) {
        ArrayList<VchLedger> list = new ArrayList<VchLedger>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_SEARCH);
            stmt.setString(1, vchType);
            // Wrapping the name in % makes the match a contains search, so "ram" matches any
            // ledger name with "ram" inside it; % or _ typed by the user still act as LIKE
            // wildcards.
            stmt.setString(2, "%" + name + "%");
            rs = stmt.executeQuery();
            list = getList(rs);
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "" + ex);
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Builds a fresh list from every remaining row and does not close the result set.
     */
    protected ArrayList<VchLedger> getList(ResultSet rs) throws SQLException {
        ArrayList<VchLedger> list = new ArrayList<VchLedger>();
        while (rs.next()) {
            VchLedger ledger = new VchLedger();
            ledger.setLedgerId(rs.getLong("LEDGER_ID"));
            ledger.setLedgerName(rs.getString("LEDGER_NAME"));
            ledger.setLedgerAddress(rs.getString("ADDRESS"));
            ledger.setLedgerPhone(rs.getString("PHONE_NO"));
            list.add(ledger);
        }
        return list;
    }

    /**
     * Reads only the first row; with no rows it returns a VchLedger that no setter has touched.
     */
    protected VchLedger setModel(ResultSet rs) throws SQLException {
        VchLedger ledger = new VchLedger();
        if (rs.next()) {
            ledger.setLedgerId(rs.getLong("LEDGER_ID"));
            ledger.setLedgerName(rs.getString("LEDGER_NAME"));
            ledger.setLedgerAddress(rs.getString("ADDRESS"));
            ledger.setLedgerPhone(rs.getString("PHONE_NO"));
        }
        return ledger;
    }
    /**
     * DISTINCT merges repeated vouchers of one ledger, but a ledger with several address book rows
     * appears once for each different address and phone pair; the inner joins drop ledgers that
     * have no address book row.
     */
    String QUERY_ALL = "SELECT DISTINCT MASTER.LEDGER_ID, LM.LEDGER_NAME, AB.ADDRESS, AB.PHONE_NO FROM INV_VOUCHER_MASTER MASTER "
            + "INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
            + " INNER JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = MASTER.LEDGER_ID "
            + " WHERE MASTER.VCH_TYPE = ? ";
    /**
     * Same joins as QUERY_ALL with an added name filter on the ledger name; whether LIKE ignores
     * case depends on the database.
     */
    String QUERY_SEARCH = "SELECT DISTINCT MASTER.LEDGER_ID, LM.LEDGER_NAME, AB.ADDRESS, AB.PHONE_NO FROM INV_VOUCHER_MASTER MASTER "
            + "INNER JOIN LEDGER_MASTER LM ON LM.ID = MASTER.LEDGER_ID "
            + " INNER JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = MASTER.LEDGER_ID "
            + " WHERE MASTER.VCH_TYPE = ? AND LEDGER_NAME LIKE ? ";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
