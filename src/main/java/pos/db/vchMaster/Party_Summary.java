/*
 * Loads per-ledger totals for one voucher type over a date range whose two bounds are both
 * inclusive. The constructor fixes the voucher type, and getByDate passes its bounds to runQuery.
 * runQuery opens a connection from Kanexon, binds the type and the two dates, and lets
 * VchMasterDataSetter.getPartySummary turn each grouped row into an InvVoucherMaster. The
 * connection, statement and result set live in instance fields, so calls made at the same time on
 * one instance share them.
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

import pos.model.InvVoucherMaster;

public class Party_Summary {

    public Party_Summary(String vchType) {
        this.vchType = vchType;
    }

    public ArrayList<InvVoucherMaster> getByDate(long date_from, long date_to) {
        return runQuery(date_from, date_to);
    }

    private ArrayList<InvVoucherMaster> runQuery(long date_from, long date_to) {
        ArrayList<InvVoucherMaster> list = new ArrayList<InvVoucherMaster>();
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_SELECT_ALL);
            // Binding order follows the three placeholders: voucher type, then the lower and upper
            // LONGDATE bounds.
            stmt.setString(1, vchType);
            stmt.setLong(2, date_from);
            stmt.setLong(3, date_to);
            rs = stmt.executeQuery();
            // getPartySummary appends into this same list object, so if it fails midway the rows
            // it already added are still returned.
            list = new VchMasterDataSetter().getPartySummary(list, rs);
        } catch (SQLException ex) {
            // A query error is only printed, and the caller gets an empty or partly filled list
            // instead of an exception.
            System.out.println("Error in loading party summary" + ex.toString());
        } finally {
            // Errors while closing are swallowed so that the list is still returned.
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
     * One row per ledger: MIN and MAX of LONGDATE give the first and last voucher dates, COUNT(ID)
     * is the invoice count, and the SUM columns use the aliases that getPartySummary reads by
     * name.
     */
    String QUERY_SELECT_ALL = "SELECT "
            + "LEDGER_ID, LEDGER_NAME, "
            + " MIN(LONGDATE) AS FROM_DATE, "
            + " MAX(LONGDATE) AS TO_DATE, "
            + " COUNT(ID) INVOICE, "
            + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
            + " SUM(GRAND_TOTAL) AS GRAND_TOTAL, "
            + " SUM(ADV_LEVY) AS ADV_LEVY, "
            + " SUM(FEES) AS FEES, "
            + " SUM(VAT) AS VAT, "
            + " SUM(TCS) AS TCS, "
            + " SUM(TOTAL_TAX) AS TOTAL_TAX "
            + " FROM VIEW_INV_VOUCHER_MASTER "
            + " WHERE VCH_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
            + " GROUP BY LEDGER_ID, LEDGER_NAME";
    String vchType = "";
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
