/*
 * Computes purchase totals over an inclusive date range from the purchase master view and returns
 * one summary object per call. Two methods run JDBC by hand on a connection from Kanexon, keeping
 * the connection, statement and result set in instance fields that each call reassigns and closes;
 * the two-date getMonthlySummary hands its query to DbObject instead. Each query is an aggregate
 * with no GROUP BY, so it yields one row even when no purchase falls in the range: COUNT gives 0,
 * and SUM gives SQL NULL, which getDouble reads as 0.
 */
package px.beverage.posdb.p;

import app.db.query.DbObject;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import pos.model.InvVoucherMaster;
import pos.model.PurchaseMaster;

public class Purchase_Sum {
    
    /**
     * Fills a PurchaseMaster with the invoice count and the summed billed amount, advance levy,
     * fees, VAT and TCS. On SQLException it shows the message in a dialog and returns the object
     * anyway, so any field not yet set keeps its constructor default.
     */
    public PurchaseMaster getTaxSummary(long dateFrom, long dateTo) {
        PurchaseMaster master = new PurchaseMaster();
        String query = "SELECT COUNT(ID) AS INVOICE, "
                     + "SUM(TOTAL_AMOUNT_BILLED) AS BILLED, "
                     + "SUM(ADV_LEVY) AS ADV_LEVY, "
                     + "SUM(FEES) AS FEES, "
                     + " SUM(VAT) AS VAT, "
                     + "SUM(TCS) AS TCS "
                     + "FROM VIEW_PURCHASE_MASTER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Parameter 1 is the lower LONGDATE bound and parameter 2 the upper, matching the
            // order of the placeholders.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            
            rs = stmt.executeQuery();
            if (rs.next()) {
                master.setTotalInvoice(rs.getInt("INVOICE"));
                master.setTotalAmountBilled(rs.getDouble("BILLED"));
                master.setAdvLevy(rs.getDouble("ADV_LEVY"));
                master.setFees(rs.getDouble("FEES"));
                master.setVat(rs.getDouble("VAT"));
                master.setTcs(rs.getDouble("TCS"));
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "" + ex);
        } finally {
            // Runs after both success and failure; an SQLException thrown while closing is
            // ignored, so the method still returns master.
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return master;
    }
    
    /**
     * Uses the same date filter but reads more totals, including item total, charged amount, CST,
     * discount, insurance, grand total and rebate. DbObject.get maps the single aggregate row onto
     * an InvVoucherMaster by alias.
     */
    public InvVoucherMaster getMonthlySummary(long dateFrom, long dateTo) {
        String query = "SELECT COUNT(ID) AS INVOICE_COUNT, "
                     + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                     + " SUM(CHARGED_AMOUNT) AS CHARGED_AMOUNT, "
                     + " SUM(CST_AMOUNT) AS CST_AMOUNT, "
                     + " SUM(DISCOUNT_AMOUNT) AS DISCOUNT_AMOUNT, "
                     + " SUM(INSURANCE_CHARGE) AS INSURANCE_CHARGE, "
                     + " SUM(ADV_LEVY) AS ADV_LEVY, "
                     + " SUM(FEES) AS FEES, "
                     + " SUM(VAT) AS VAT, "
                     + " SUM(TCS) AS TCS, "
                     + " SUM(GRAND_TOTAL) AS GRAND_TOTAL, "
                     + " SUM(REBATE_AMOUNT) AS REBATE_AMOUNT "
                     + " FROM VIEW_PURCHASE_MASTER "
                     + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        
        DbObject<InvVoucherMaster> loader = new DbObject<>(InvVoucherMaster.class);
        loader.setQuery(query);
        loader.bindParam(dateFrom);
        loader.bindParam(dateTo);
        
        return loader.get();
    }
    
    /**
     * Restricts the totals to one ledger and joins INV_VOUCHER_REBATE so rebate amounts can be
     * summed. The LEFT JOIN keeps masters that have no rebate row; their NULL rebate is skipped by
     * SUM.
     */
    public InvVoucherMaster getMonthlySummary(long ledgerId, long dateFrom, long dateTo) {
        InvVoucherMaster master = new InvVoucherMaster();
        String query = "SELECT COUNT(VSM.ID) AS INVOICE, "
                     + " SUM(VSM.TOTAL_AMOUNT_BILLED) AS BILLED, "
                     + "SUM(VSM.ADV_LEVY) AS ADV_LEVY, "
                     + "SUM(VSM.FEES) AS FEES, "
                     + " SUM(VSM.VAT) AS VAT, "
                     + "SUM(VSM.TCS) AS TCS, "
                     + " SUM(VSM.GRAND_TOTAL) AS GRAND_TOTAL, "
                     + " SUM(IVR.REBATE_AMOUNT) AS REBARE_AMOUNT "
                     + " FROM VIEW_PURCHASE_MASTER AS VSM "
                     + " LEFT JOIN INV_VOUCHER_REBATE IVR ON VSM.ID = IVR.MASTER_ID "
                     + " WHERE VSM.LEDGER_ID = ? AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // The ledger id is placeholder 1, followed by the two date bounds, in the same order
            // as the WHERE clause.
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            
            rs = stmt.executeQuery();
            if (rs.next()) {
                master.setTotalInvoice(rs.getInt("INVOICE"));
                master.setTotalAmountBilled(rs.getDouble("BILLED"));
                master.setAdvLevy(rs.getDouble("ADV_LEVY"));
                master.setFees(rs.getDouble("FEES"));
                master.setVat(rs.getDouble("VAT"));
                master.setTcs(rs.getDouble("TCS"));
                master.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
                // The summed rebate is stored in the discount amount field, and the column name
                // read here must match the REBARE_AMOUNT alias in the query exactly.
                master.setDiscountAmount(rs.getDouble("REBARE_AMOUNT"));
            }
            
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "" + ex);
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return master;
    }
    
    /**
     * Reassigned at the start of each JDBC method and closed in its finally block, so they carry
     * nothing useful from one call to the next.
     */
    Connection conn                 = null;
    DatabaseMetaData md             = null;
    ResultSet rs                    = null;
    Statement stmtt                 = null;
    PreparedStatement stmt          = null;
}
