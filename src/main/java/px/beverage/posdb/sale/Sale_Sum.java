/*
 * Builds date-range sales totals by running aggregate queries over VIEW_SALE_MASTER, where a row
 * counts when its LONGDATE lies between the two bounds inclusive. getTaxSummary and the
 * three-argument getMonthlySummary open a connection through Kanexon, bind the bounds and copy the
 * single aggregate row into a new model object. The two-argument getMonthlySummary hands a similar
 * query to DbObject instead. The JDBC connection, statement and result set live in instance
 * fields, so the hand-written methods share that state and each call replaces what the previous
 * one left there.
 */
package px.beverage.posdb.sale;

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
import pos.model.SaleMaster;

public class Sale_Sum {
    
    /**
     * Returns counts and sums for the range; with dateFrom 100 and dateTo 200, rows at LONGDATE
     * 100 and 200 both count. An aggregate with no GROUP BY yields one row even when nothing
     * matches, so COUNT gives 0 and each NULL SUM reads back through getDouble as 0.0.
     */
    public SaleMaster getTaxSummary(long dateFrom, long dateTo) {
        SaleMaster sm = new SaleMaster();
        
        String qry = "SELECT COUNT(ID) AS INVOICE, "
                + "SUM(TOTAL_AMOUNT_BILLED) AS BILLED, "
                + "SUM(ADV_LEVY) AS ADV_LEVY, "
                + "SUM(FEES) AS FEES,  "
                + "SUM(VAT) AS VAT, "
                + "SUM(TCS) AS TCS "
                + "FROM VIEW_SALE_MASTER "
                + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(qry);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            
            if(rs.next()) {
                sm.setTotalInvoice(rs.getInt("INVOICE"));
                sm.setTotalAmountBilled(rs.getDouble("BILLED"));
                sm.setAdvLevy(rs.getDouble("ADV_LEVY"));
                sm.setFees(rs.getDouble("FEES"));
                sm.setVat(rs.getDouble("VAT"));
                sm.setTcs(rs.getDouble("TCS"));
            }
            
        } catch (SQLException ex) {
            // On a query failure the error text is shown in a dialog and the method still returns
            // sm, holding whatever its constructor set.
            JOptionPane.showMessageDialog(null, "" + ex);
        } finally {
            // Closes the statement, connection and result set, each only if it was assigned; an
            // exception raised while closing is dropped.
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {
            }
        }
        
        return sm;
    }

    /**
     * Keeps no JDBC objects in fields; DbObject receives the query and the two bounds in
     * placeholder order, and get() returns the single aggregate row.
     */
    public InvVoucherMaster getMonthlySummary(long dateFrom, long dateTo) {
        String qry = "SELECT COUNT(ID) AS INVOICE_COUNT,  "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + "SUM(ADV_LEVY) AS ADV_LEVY, "
                + "SUM(FEES) AS FEES,  "
                + "SUM(VAT) AS VAT, "
                + "SUM(TCS) AS TCS,  "
                + "SUM(GRAND_TOTAL) AS GRAND_TOTAL,  "
                + "SUM(REBATE_AMOUNT) AS REBATE_AMOUNT  "
                + "FROM VIEW_SALE_MASTER AS VSM  "
                + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";   
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery( qry );
        db.bindParam( dateFrom );
        db.bindParam( dateTo );
        return db.get();         
    }
    
    /**
     * Same totals narrowed to one ledger, so the three setLong calls must follow the placeholder
     * order: ledger first, then the two bounds.
     */
    public InvVoucherMaster getMonthlySummary(long ledgerId, long dateFrom, long dateTo) {
        InvVoucherMaster sm = new InvVoucherMaster();
        
        String qry = "SELECT COUNT(VSM.ID) AS INVOICE_COUNT,  "
                + "SUM(VSM.TOTAL_AMOUNT_BILLED) AS BILLED, "
                + "SUM(VSM.ADV_LEVY) AS ADV_LEVY, "
                + "SUM(VSM.FEES) AS FEES,  "
                + "SUM(VSM.VAT) AS VAT, "
                + "SUM(VSM.TCS) AS TCS,  "
                + "SUM(VSM.GRAND_TOTAL) AS GRAND_TOTAL,  "
                + "SUM(IVR.REBATE_AMOUNT) AS REBARE_AMOUNT  "
                + "FROM VIEW_SALE_MASTER AS VSM  "
                + "LEFT JOIN INV_VOUCHER_REBATE IVR ON VSM.ID = IVR.MASTER_ID  "
                + "WHERE VSM.LEDGER_ID = ? AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) ";
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(qry);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            if(rs.next()) {
                sm.setTotalInvoice(rs.getInt("INVOICE_COUNT"));
                sm.setTotalAmountBilled(rs.getDouble("BILLED"));
                sm.setAdvLevy(rs.getDouble("ADV_LEVY"));
                sm.setFees(rs.getDouble("FEES"));
                sm.setVat(rs.getDouble("VAT"));
                sm.setTcs(rs.getDouble("TCS"));
                sm.setGrandTotal(rs.getDouble("GRAND_TOTAL"));
                // The discount comes from the rebate sum read under the alias REBARE_AMOUNT, which
                // has to match the alias in the query text; the LEFT JOIN keeps sales that have no
                // rebate row, and SUM skips their NULL amounts.
                sm.setDiscountAmount(rs.getDouble("REBARE_AMOUNT"));
            }
            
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
        
        return sm;
    }
    
    /**
     * Shared by getTaxSummary and the three-argument getMonthlySummary; each call reassigns them
     * before use.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    
    
}
