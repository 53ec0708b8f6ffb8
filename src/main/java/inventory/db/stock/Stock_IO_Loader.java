/*
 * Reads stock movement rows from the VIEW_STOCK_IO view and maps each result row into a StockIO
 * object. Every public query method opens a connection through Kanexon, binds its filters to a
 * prepared statement, walks the result set, and closes the handles in a finally block. Detail
 * queries that select every column pass the result set to addToList, the ledger summary passes it
 * to addToSaleList, and the grouped getInOut reports map their own aggregate columns inline. The
 * connection, statement and result set are instance fields that each call reuses, so calls on one
 * instance must not overlap. On SQLException a message is printed and whatever list was built so
 * far is returned; no exception reaches the caller.
 */
package inventory.db.stock;

import data.Kanexon;

import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class Stock_IO_Loader {

    /**
     * Returns every movement of one item except rows whose IO_TYPE is N/A, newest first by
     * LONGDATE. Because SQL treats a comparison with NULL as unknown, rows with a NULL IO_TYPE are
     * left out as well.
     */
    public ArrayList<StockIO> loadAll(long itemId) {

        final String query = "SELECT * FROM  VIEW_STOCK_IO"
                + " WHERE ITEM_ID = ? AND IO_TYPE != ? ORDER BY LONGDATE DESC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setString(2, "N/A");
            rs = stmt.executeQuery();
            // addToList appends to the same list object and returns it, so if reading fails midway
            // the rows already added are still in the list returned below.
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Builds one row per item, packing, unit value and IO type within the inclusive LONGDATE
     * range, summing quantities and billed amount. For example, two IN rows of the same item and
     * packing with sub-unit quantities 6 and 4 come back as one StockIO with qntySubUnit 10. N/A
     * rows are excluded, and with no ORDER BY the row order is whatever the database returns.
     */
    public ArrayList<StockIO> getInOut(long dateFrom, long dateTo) {

        ArrayList<StockIO> list = new ArrayList<>();

        final String QUERY
                = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, IO_TYPE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(BILLED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, IO_TYPE ";

        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();

            // Only the grouped and summed columns are read here. addToList cannot be used because
            // columns such as ID are not in this select, and looking them up would throw.
            while (rs.next()) {

                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());

        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }

        return list;
    }

    /**
     * Uses the same grouping as the two-argument getInOut but keeps only one IO type, adds
     * CATEGORY_ID to the grouping, and sorts by category, then item name, then largest packing
     * first. An IO type that matches no rows, or a dateFrom later than dateTo, yields an empty
     * list.
     */
    public ArrayList<StockIO> getInOut(long dateFrom, long dateTo, String ioType) {

        ArrayList<StockIO> list = new ArrayList<>();

        final String QUERY
                = "SELECT ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE, IO_TYPE, "
                + " COUNT(MASTER_ID) AS INVOICE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE, IO_TYPE "
                + " ORDER BY CATEGORY_ID ASC, ITEM_NAME ASC, PACKING DESC ";

        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY);
            stmt.setString(1, ioType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();

            while (rs.next()) {

                StockIO io = new StockIO();
                // INVOICE is COUNT(MASTER_ID), which counts the grouped rows that have a non-null
                // MASTER_ID, not distinct masters.
                io.setInvoiceCount(rs.getInt("INVOICE"));
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setMrpTotal(rs.getDouble("MRP_TOTAL"));
                io.setVatAmount(rs.getDouble("VAT_AMOUNT"));
                io.setAdvAmount(rs.getDouble("ADV_LAVY_AMOUNT"));
                io.setFeesAmount(rs.getDouble("FEES"));
                io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));

                list.add(io);
            }

        } catch (SQLException ex) {
            System.out.println("Error: " + this.getClass().getName() + ": " + ex.toString());

        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }

        return list;
    }

    /**
     * Returns the movements of one item within the inclusive date range, excluding N/A rows; invId
     * is bound to ITEM_ID. There is no ORDER BY, so callers cannot rely on date order.
     */
    public ArrayList<StockIO> loadItemIOBy_Date(
            long dateFrom, long dateTo, long invId) {

        final String query = "SELECT * FROM  VIEW_STOCK_IO"
                + " WHERE ITEM_ID = ? AND IO_TYPE != ? AND("
                + "LONGDATE >= ? AND LONGDATE <= ? )";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, invId);
            stmt.setString(2, "N/A");
            stmt.setLong(3, dateFrom);
            stmt.setLong(4, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Narrows the previous query to one BATCH_NO. A null batchNo matches nothing, because BATCH_NO
     * = NULL is never true in SQL.
     */
    public ArrayList<StockIO> loadItemIOBy_Date(
            long dateFrom, long dateTo, long invId, String batchNo) {

        final String query
                = "SELECT * FROM  VIEW_STOCK_IO"
                + " WHERE ITEM_ID = ? AND BATCH_NO = ? AND IO_TYPE != ? AND("
                + "LONGDATE >= ? AND LONGDATE <= ? )";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, invId);
            stmt.setString(2, batchNo);
            stmt.setString(3, "N/A");
            stmt.setLong(4, dateFrom);
            stmt.setLong(5, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Returns every movement of one IO type in the date range, sorted by item name and then
     * category. Passing N/A here does return N/A rows, unlike the detail loaders that exclude
     * them.
     */
    public ArrayList<StockIO> loadBy_Date(
            long dateFrom, long dateTo, String IOType) {

        final String query = "SELECT * FROM  VIEW_STOCK_IO"
                + " WHERE IO_TYPE = ? AND "
                + "( LONGDATE >= ? AND LONGDATE <= ? )"
                + " ORDER BY ITEM_NAME ASC, CATEGORY_ID ASC ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());

        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    // isGroup is not used by the query; all IO types in the range are loaded.
    public ArrayList<StockIO> loadBy_Date(long dateFrom, long dateTo, int isGroup) {

        // No IO_TYPE condition is applied, so N/A rows are included too, and without an ORDER BY
        // the rows come back in database order.
        final String query = "SELECT * FROM  VIEW_STOCK_IO WHERE "
                + "LONGDATE >= ? AND LONGDATE <= ? ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());

        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Totals the sub-unit quantity per item and ledger for one IO type in the date range. PACKING
     * and the unit columns are part of the grouping, so one item sold to the same ledger in two
     * packings gives two rows. addToSaleList sets only the item, ledger, unit and quantity fields
     * of each StockIO.
     */
    public ArrayList<StockIO> loadBy_Date_Summary(
            long dateFrom, long dateTo, String IOType) {

        final String query
                = "SELECT ITEM_ID, LEDGER_ID, LEDGER_NAME, PACKING, "
                + "ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_SUB_UNIT"
                + " FROM  VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, LEDGER_ID, LEDGER_NAME, PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            list = addToSaleList(list, rs);

        } catch (SQLException ex) {
            System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());

        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Returns all movements posted against one ledger in the date range, of every IO type
     * including N/A, in no fixed order.
     */
    public ArrayList<StockIO> loadBy_Date_And_Ledger_Id(
            long ledgerId, long dateFrom, long dateTo) {

        final String query
                = "SELECT * FROM  VIEW_STOCK_IO "
                + "WHERE LEDGER_ID  = ? AND (LONGDATE >= ? AND LONGDATE <= ?) ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, ledgerId);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            list = addToList(list, rs);

        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }

    /**
     * Maps each remaining row of a result set that carries the full VIEW_STOCK_IO column set. A
     * missing column makes the getter throw SQLException, which reaches the caller's catch.
     * Numeric columns holding SQL NULL read as 0 under JDBC, and string columns read as null. The
     * cursor is used up, so the result set cannot be read again afterwards.
     */
    public ArrayList<StockIO> addToList(ArrayList<StockIO> list, ResultSet rs) throws SQLException {

        while (rs.next()) {

            StockIO io = new StockIO();

            io.setId(rs.getLong("ID"));
            io.setVchType(rs.getString("VCH_TYPE"));
            io.setVchNo(rs.getString("VCH_NO"));

            io.setMasterId(rs.getLong("MASTER_ID"));
            io.setItemId(rs.getLong("ITEM_ID"));

            io.setIoType(rs.getString("IO_TYPE"));
            io.setBatchNo(rs.getString("BATCH_NO"));

            io.setUnit(rs.getString("UNIT"));
            // The view's QNTY_BILLED and BILLED_AMOUNT columns fill the shipped quantity and
            // shipped amount fields.
            io.setQntyShipped(rs.getInt("QNTY_BILLED"));
            io.setQntyBL(rs.getDouble("QNTY_BL"));
            io.setQntyLPL(rs.getDouble("QNTY_LPL"));
            io.setShippedAmount(rs.getDouble("BILLED_AMOUNT"));
            io.setQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
            io.setLongDate(rs.getLong("LONGDATE"));

            io.setLedgerId(rs.getLong("LEDGER_ID"));
            io.setLedgerName(rs.getString("LEDGER_NAME"));

            io.setPacking(rs.getInt("PACKING"));
            io.setCode(rs.getString("CODE"));
            io.setItemName(rs.getString("ITEM_NAME"));
            io.setShortName(rs.getString("SHORT_NAME"));

            io.setGroupId(rs.getLong("GROUP_ID"));
            io.setCategoryId(rs.getLong("CATEGORY_ID"));
            io.setInvType(rs.getString("INV_TYPE"));
            io.setCompanyId(rs.getLong("COMPANY_ID"));

            io.setCategoryName(rs.getString("CATEGORY_NAME"));
            io.setGroupName(rs.getString("GROUP_NAME"));

            io.setItemUnit(rs.getString("ITEM_UNIT"));
            io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
            io.setItemUnitValue(rs.getInt("UNIT_VALUE"));

            list.add(io);
        }

        return list;
    }

    /**
     * Maps loadBy_Date_Summary's aggregate, reading the QNTY_SUB_UNIT alias rather than
     * IO_QNTY_SUB_UNIT. It appends to the given list and returns that same list.
     */
    public ArrayList<StockIO> addToSaleList(ArrayList<StockIO> list, ResultSet rs) throws SQLException {

        while (rs.next()) {

            StockIO io = new StockIO();
            io.setItemId(rs.getLong("ITEM_ID"));

            io.setLedgerId(rs.getLong("LEDGER_ID"));
            io.setLedgerName(rs.getString("LEDGER_NAME"));

            io.setItemUnit(rs.getString("ITEM_UNIT"));
            io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
            io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
            io.setQntySubUnit(rs.getInt("QNTY_SUB_UNIT"));

            list.add(io);
        }

        return list;
    }

    /**
     * These handles are shared by every query method. Each call overwrites them and its finally
     * block closes them, so they only hold live objects during a call.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
