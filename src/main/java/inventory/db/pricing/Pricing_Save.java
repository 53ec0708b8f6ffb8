/*
 * Saves pricing changes to the database, each inside its own transaction. Each method gets a new
 * connection from Kanexon, turns auto-commit off, binds values to prepared statements, runs the
 * updates and commits. On an SQLException it prints the error, rolls back and returns false. The
 * connection and statements are instance fields that every method overwrites, so two of these
 * methods should not run at the same time on one instance.
 */
package inventory.db.pricing;

import conf.Application;

import data.Kanexon;

import inventory.model.InvPrice;
import inventory.model.InvTax;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Pricing_Save {

    /**
     * Shared by all methods below; each call assigns fresh objects here instead of using locals.
     */
    Connection conn = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    PreparedStatement stockStmt = null;
    PreparedStatement stmtSpare = null;
    PreparedStatement taxStmt = null;

    /**
     * Sets a new batch number on one pricing row and on every stock row that points to it by
     * PRICING_ID, stamping both with the time and the current user. Returns true only when both
     * updates and the commit succeed.
     */
    private boolean updateBatchNo(long pricingId, String newBatchNo) {
        boolean ok = false;
        final String Q_PRICE = "UPDATE INVENTORY_PRICING "
                + "SET BATCH_NO = ?,  "
                + "MODIFY_ON = ? , "
                + "MODIFY_BY = ? "
                + " WHERE ID = ? "; //BATCH_NO WHERE ID
        final String Q_STOCK = "UPDATE INVENTORY_STOCK "
                + "SET BATCH_NO = ?,  "
                + "MODIFY_ON = ? , "
                + "MODIFY_BY = ? "
                + " WHERE PRICING_ID = ? ";

        try {
            conn = new Kanexon().db();
            // With auto-commit off, the pricing and stock updates commit or roll back together.
            // Without it, a failure in the stock update could leave the pricing row renamed while
            // its stock rows keep the old batch number.
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(Q_PRICE);
            stockStmt = conn.prepareStatement(Q_STOCK);
            //=== >STMT
            stmt.setString(1, newBatchNo);
            // MODIFY_ON holds epoch milliseconds; the stock statement reads the clock again, so
            // the two tables may differ by a few milliseconds.
            stmt.setLong(2, System.currentTimeMillis());
            stmt.setString(3, Application.USERNAME);
            stmt.setLong(4, pricingId);
            //=== >STOCKSTMT
            stockStmt.setString(1, newBatchNo);
            stockStmt.setLong(2, System.currentTimeMillis());
            stockStmt.setString(3, Application.USERNAME);
            stockStmt.setLong(4, pricingId);

            // Matching no rows is not an error: i + j can be 0 and the method still returns true.
            int i = stmt.executeUpdate();
            int j = stockStmt.executeUpdate();
            conn.commit();
            System.out.println((i + j) + "ROWS UPDATED");
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Error occured in batch no update. " + ex.toString());
            try {
                conn.rollback();
            } catch (SQLException ex1) {
            }
        } finally {
            try {
                // Auto-commit is turned back on before the statements and the connection are
                // closed.
                conn.setAutoCommit(true);
                if (stmt != null) {
                    stmt.close();
                }
                if (stockStmt != null) {
                    stockStmt.close();
                }
                conn.close();

            } catch (SQLException ex) {
            }
        }
        return ok;
    }

    /**
     * Binds fifteen price values and twelve tax values, runs both updates and commits them as one
     * unit. The last two price parameters are the inventory id and batch number, and the last tax
     * parameter is the pricing id.
     */
    private boolean UpdatePrices(InvPrice price, InvTax tax) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvPrice.QUERY_UPDATE_PRICE);
            taxStmt = conn.prepareStatement("");
            //PRICE STMT
            stmt.setDouble(1, price.getMrp());
            stmt.setDouble(2, price.getStandard_cost());
            stmt.setDouble(3, price.getSelling_price());
            stmt.setDouble(4, price.getTax_percentage());
            stmt.setDouble(5, price.getCost_with_tax());
            stmt.setDouble(6, price.getCost_without_tax());
            stmt.setDouble(7, price.getPrice_with_tax());
            stmt.setDouble(8, price.getPrice_without_tax());
            stmt.setString(9, price.getIsInterState());
            stmt.setString(10, price.getDutyBySelf());
            stmt.setDouble(11, price.getFixedDiscount());
            stmt.setLong(12, price.getModify_on());
            stmt.setString(13, price.getModify_by());
            stmt.setLong(14, price.getInv_id());
            stmt.setString(15, price.getBatch_no());
            //TAX STMT
            taxStmt.setLong(1, tax.getVatLedgerId());
            taxStmt.setDouble(2, tax.getVatPercentage());
            taxStmt.setDouble(3, tax.getVatInUnit());
            taxStmt.setDouble(4, tax.getVatInSubUnit());
            taxStmt.setDouble(5, tax.getAdvLavyInUnit());
            taxStmt.setDouble(6, tax.getAdvLavyInSubUnit());
            taxStmt.setString(7, tax.getFeesType());
            taxStmt.setDouble(8, tax.getFeesInUnit());
            taxStmt.setDouble(9, tax.getFeesInSubunit());
            taxStmt.setDouble(10, tax.getgFeesInUnit());
            taxStmt.setDouble(11, tax.getgFeesInSubUnit());
            taxStmt.setLong(12, tax.getPricingId());

            // The price update runs before the tax update; an error in either one sends control to
            // the rollback, so neither change is kept.
            int i = stmt.executeUpdate();
            int j = taxStmt.executeUpdate();
            conn.commit();
            System.out.println((i + j) + "ROWS UPDATED");
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Failed to update pricing." + ex.toString());
            try {
                conn.rollback();
            } catch (SQLException ex1) {
            }
        } finally {
            try {
                stmt.close();
                conn.close();
                conn.setAutoCommit(true);
            } catch (SQLException ex) {
            }
        }
        return ok;
    }

    /**
     * Writes one fixed-discount value to the pricing rows selected by inventory id and batch
     * number. A failure rolls back, and the method returns false.
     */
    private boolean updateDiscount(double disc, long invId, String batchNo) {
        boolean ok = false;
        try {
            conn = new Kanexon().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(InvPrice.QUERY_UPDATE_DISCOUNT);
            stmt.setDouble(1, disc);
            stmt.setLong(2, invId);
            stmt.setString(3, batchNo);
            int i = stmt.executeUpdate();
            conn.commit();
            // The count may be 0 or more than 1, depending on how many pricing rows share the id
            // and batch.
            System.out.println("UPDATED " + i + " ROW");
            ok = true;
        } catch (SQLException ex) {
            System.out.println("Failed to update pricing." + ex.toString());
            try {
                conn.rollback();
            } catch (SQLException ex1) {
            }
        } finally {
            try {
                stmt.close();
                conn.close();
                conn.setAutoCommit(true);
            } catch (SQLException ex) {
            }
        }
        return ok;
    }

}
