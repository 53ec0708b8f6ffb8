/*
 * Reads stock totals, counts and values, mostly from the VIEW_STOCK view and from queries kept on
 * View_Stock. Each method opens its own connection, runs one query, reads only the first row, and
 * closes the result set, statement and connection in finally. On an SQLException it prints the
 * error and returns the default value it started with: zeros or an empty InvStock. Three of the
 * count methods hand their query to DbLoader instead of using the shared connection fields.
 */
package inventory.db.stock;

import app.db.query.DbLoader;

import data.Kanexon;

import inventory.model.InvStock;
import inventory.model.View_Stock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StockCounter {

    /**
     * Shared by the methods below; each call overwrites them, and they are closed again in that
     * call's finally block.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    /**
     * Sums every stock and value column over all view rows of one item, grouped by its unit
     * fields, so all batches fold into one total.
     */
    public InvStock getTotalSum(long invId) {
        InvStock stk = new InvStock();
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT INV_ID, UNIT, SUB_UNIT, SUB_UNIT_VALUE,   "
                + "SUM(OPENING_STOCK) AS OPENING_STOCK,  "
                + "SUM(OPENING_VALUE) AS OPENING_VALUE,  "
                + "SUM(INWARD_STOCK) AS INWARD_STOCK,  "
                + "SUM(INWARD_VALUE) AS INWARD_VALUE,  "
                + "SUM(LOST_STOCK) AS LOST_STOCK,  "
                + "SUM(LOST_VALUE) AS LOST_VALUE,  "
                + "SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  "
                + "SUM(OUTWARD_VALUE) AS OUTWARD_VALUE,  "
                + "SUM(CLOSING_STOCK) AS CLOSING_STOCK,  "
                + "SUM(CLOSING_VALUE) AS CLOSING_VALUE  "
                + "FROM VIEW_STOCK WHERE INV_ID = ? "
                + "GROUP BY INV_ID, UNIT, SUB_UNIT, SUB_UNIT_VALUE ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            stmt.setLong(1, invId);
            rs = stmt.executeQuery();
            // With no rows for the item, the empty InvStock is returned unchanged. If the item's
            // rows differ in UNIT, SUB_UNIT or SUB_UNIT_VALUE, the query yields several groups;
            // with no ORDER BY, whichever group comes first is the one copied.
            if (rs.next()) {
                stk.setInvId(rs.getLong("INV_ID"));
                stk.setItemUnit(rs.getString("UNIT"));
                stk.setItemSubUnit(rs.getString("SUB_UNIT"));
                stk.setItemUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                // Quantities are read with getInt and money values with getDouble.
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            // The message includes the full SQL text. The InvStock is still returned, either empty
            // or partly filled.
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
        } finally {
            try {
                // Closed in reverse order of opening. The null checks cover fields that were never
                // assigned.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }

        return stk;
    }

    /**
     * Same totals as the single-argument version, but BATCH_NO is added to both the filter and the
     * grouping, so the result covers one batch. BATCH_NO is also copied into the InvStock.
     */
    public InvStock getTotalSum(long invId, String batchNo) {
        InvStock stk = new InvStock();
        String QUERY_LOAD_ALL_SUMMARY
                = "SELECT INV_ID, BATCH_NO, UNIT, SUB_UNIT, SUB_UNIT_VALUE,   "
                + "SUM(OPENING_STOCK) AS OPENING_STOCK,  "
                + "SUM(OPENING_VALUE) AS OPENING_VALUE,  "
                + "SUM(INWARD_STOCK) AS INWARD_STOCK,  "
                + "SUM(INWARD_VALUE) AS INWARD_VALUE,  "
                + "SUM(LOST_STOCK) AS LOST_STOCK,  "
                + "SUM(LOST_VALUE) AS LOST_VALUE,  "
                + "SUM(OUTWARD_STOCK) AS OUTWARD_STOCK,  "
                + "SUM(OUTWARD_VALUE) AS OUTWARD_VALUE,  "
                + "SUM(CLOSING_STOCK) AS CLOSING_STOCK,  "
                + "SUM(CLOSING_VALUE) AS CLOSING_VALUE  "
                + "FROM VIEW_STOCK WHERE INV_ID = ? AND BATCH_NO = ? "
                + " GROUP BY INV_ID, BATCH_NO, UNIT, SUB_UNIT, SUB_UNIT_VALUE ";
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(QUERY_LOAD_ALL_SUMMARY);
            stmt.setLong(1, invId);
            stmt.setString(2, batchNo);
            rs = stmt.executeQuery();
            // With no matching row (unknown item or batch), an empty InvStock is returned rather
            // than null.
            if (rs.next()) {
                stk.setInvId(rs.getLong("INV_ID"));
                stk.setBatchNo(rs.getString("BATCH_NO"));
                stk.setItemUnit(rs.getString("UNIT"));
                stk.setItemSubUnit(rs.getString("SUB_UNIT"));
                stk.setItemUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                stk.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stk.setOpeningValue(rs.getDouble("OPENING_VALUE"));
                stk.setInwardStock(rs.getInt("INWARD_STOCK"));
                stk.setInwardValue(rs.getDouble("INWARD_VALUE"));
                stk.setLostStock(rs.getInt("LOST_STOCK"));
                stk.setLostValue(rs.getDouble("LOST_VALUE"));
                stk.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stk.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                stk.setClosingStock(rs.getInt("CLOSING_STOCK"));
                stk.setClosingValue(rs.getDouble("CLOSING_VALUE"));
            }
        } catch (SQLException ex) {
            System.out.println("Error in Query: " + QUERY_LOAD_ALL_SUMMARY + " " + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return stk;
    }

    /**
     * DbLoader runs the query and supplies the count; this class adds nothing to it.
     */
    public int getTotalItems() {
        return new DbLoader().setQuery(View_Stock.QUERY_TOTAL_ITEM).getCount();
    }

    /**
     * COUNT(INV_ID) counts view rows, not distinct items. An item with several rows at zero
     * closing stock, for example one per batch, adds more than one.
     */
    public int getZeroStockCount() {
        return new DbLoader().setQuery("SELECT COUNT(INV_ID) AS TOTAL FROM VIEW_STOCK WHERE CLOSING_STOCK = 0").getCount();
    }

    /**
     * Counts rows whose closing stock has gone below zero, again per view row rather than per
     * item.
     */
    public int getNegativeStockCount() {
        return new DbLoader().setQuery("SELECT COUNT(INV_ID) AS TOTAL FROM VIEW_STOCK WHERE CLOSING_STOCK < 0").getCount();
    }

    /**
     * Returns the TOTAL column of the first row from the group-count query. It returns 0 when
     * there is no row or the query fails.
     */
    public int getTotalGroups() {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_GROUP);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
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
        return total;
    }

    /**
     * Same pattern as getTotalGroups, using the category-count query.
     */
    public int getTotalCategory() {
        int total = 0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_CATEGORY);
            rs = stmt.executeQuery();
            if (rs.next()) {
                total = rs.getInt("TOTAL");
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
        return total;
    }

    /**
     * Returns three numbers in a fixed order: [0] inward, [1] outward, [2] closing. An error gives
     * {0.0, 0.0, 0.0}, so a caller cannot tell a failure from an empty stock.
     */
    public double[] getInOutClosingValues() {
        double inward = 0.0;
        double outward = 0.0;
        double closing = 0.0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES);
            rs = stmt.executeQuery();
            if (rs.next()) {
                inward = rs.getDouble("INWARD");
                outward = rs.getDouble("OUTWARD");
                closing = rs.getDouble("CLOSING");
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
        return new double[]{inward, outward, closing};
    }

    /**
     * Reads the OPENING column of the first row. The value is 0.0 when there is no row or the
     * query fails.
     */
    public double getTotalOpeningValue() {
        double opening = 0.0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_OPENING);
            rs = stmt.executeQuery();
            if (rs.next()) {
                opening = rs.getDouble("OPENING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK OPENING VALUE cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return opening;
    }

    /**
     * Reads the CLOSING column of the first row. The value is 0.0 when there is no row or the
     * query fails.
     */
    public double getTotalClosingValue() {
        double closing = 0.0;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(View_Stock.QUERY_TOTAL_CLOSING);
            rs = stmt.executeQuery();
            if (rs.next()) {
                closing = rs.getDouble("CLOSING");
            }
        } catch (SQLException ex) {
            System.out.println("INVENTORY_STOCK OPENING VALUE cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        return closing;
    }

    /**
     * Like the no-argument version, but limited to one category or one group. The id is bound as
     * the query's only parameter, and the result keeps the inward, outward, closing order.
     */
    public double[] getInOutClosingValues(long id, boolean isCategory) {
        double inward = 0.0;
        double outward = 0.0;
        double closing = 0.0;
        // true selects the by-category query and false the by-group query, so the same id is read
        // as a category id or a group id depending on the flag.
        String query = (isCategory == true)
                ? View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY
                : View_Stock.QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP;
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            if (rs.next()) {
                inward = rs.getDouble("INWARD");
                outward = rs.getDouble("OUTWARD");
                closing = rs.getDouble("CLOSING");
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
        return new double[]{inward, outward, closing};
    }

}
