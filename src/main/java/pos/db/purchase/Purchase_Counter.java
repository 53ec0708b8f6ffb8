/*
 * Returns single purchase figures from the database. Four gettotalInvoice overloads give an
 * invoice count and four gettotalAmount overloads give a grand-total sum. Each is filtered by a
 * date range, a date range plus category, a ledger plus date range, or a ledger alone. Every
 * method takes the same path: get a connection from Kanexon, prepare a PurchaseMaster query
 * constant, bind its parameters, read column TOTAL from the first row, then close the statement,
 * connection and result set in finally. A failure is printed and the method returns 0.
 */
package pos.db.purchase;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import pos.model.PurchaseMaster;

public class Purchase_Counter {

    /**
     * Overloads are told apart only by parameter count and types. A call with two longs always
     * reaches this date-range count, so a ledger filter needs the one- or three-argument form.
     */
    public int gettotalInvoice(long dateFrom, long dateTo) {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_COUNT_INVOICE_BY_DATE);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            // Only the first row is read. With no row the count stays 0, and JDBC also reads a
            // NULL TOTAL as 0.
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            // Errors while closing are swallowed so that the total is still returned.
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * The binding order must match the query's placeholders: Category at 1, dateFrom at 2 and
     * dateTo at 3.
     */
    public int gettotalInvoice(long dateFrom, long dateTo, String Category) {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_COUNT_INVOICE_BY_DATE_WITH_CATEGORY);
            stmt.setString(1, Category);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Three longs: ledgerId goes to placeholder 1, then dateFrom and dateTo. Argument order is not
     * checked, so swapped values bind without error.
     */
    public int gettotalInvoice(long ledgerId, long dateFrom, long dateTo) {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_COUNT_INVOICE_BY_DATE_BY_LEDGER_ID);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Counts by ledger alone with no date filter, binding ledgerId as the only parameter.
     */
    public int gettotalInvoice(long ledgerId) {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_COUNT_INVOICE_BY_LEDGER_ID);
            stmt.setLong(1, ledgerId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Mirrors the date-range count, but TOTAL is read with getDouble, so an empty, NULL or failed
     * result gives 0.0.
     */
    public double gettotalAmount(long dateFrom, long dateTo) {
        double total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_SUM_GRAND_TOTAL_BY_DATE);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getDouble("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Bound in the same order as the category count: Category, dateFrom, dateTo.
     */
    public double gettotalAmount(long dateFrom, long dateTo, String Category) {
        double total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_SUM_GRAND_TOTAL_BY_DATE_WITH_CATEGORY);
            stmt.setString(1, Category);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getDouble("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Ledger id is bound first, then the two dates, as in the three-argument count.
     */
    public double gettotalAmount(long ledgerId, long dateFrom, long dateTo) {
        double total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_SUM_GRAND_TOTAL_BY_DATE_BY_LEDGER_ID);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getDouble("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * Sums over every date for one ledger; only ledgerId is bound.
     */
    public double gettotalAmount(long ledgerId) {
        double total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(PurchaseMaster.QUERY_SUM_GRAND_TOTAL_BY_LEDGER_ID);
            stmt.setLong(1, ledgerId);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getDouble("TOTAL");
            }
        } catch (SQLException ex) {
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {

            }
        }
        return total;
    }

    /**
     * All eight methods share these fields and overwrite them on each call, so an instance serves
     * one query at a time. Each call closes what it opened before returning.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
