/*
 * Reads summed stock movement figures from the VIEW_STOCK_IO view for an inclusive LONGDATE range
 * and turns each grouped row into a StockIO object. Every load method follows the same path: get a
 * connection from new Kanexon().db(), bind the parameters, map each result row into a new StockIO,
 * then close resources in a finally block. The methods keep the connection, statement and result
 * set in instance fields, so each call overwrites what an earlier call on the same instance left
 * there. On an SQLException the message is printed and the list built so far is returned, which
 * may be empty.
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

public class Stock_IO_Group_Loader {
    
    /**
     * Returns one entry per distinct group, packing, unit value and IO type, skipping rows whose
     * IO_TYPE is 'N/A', sorted by group name. Because IO_TYPE is a grouping column, a group with
     * two different IO types in the range appears as two entries, one per type.
     */
    public ArrayList<StockIO> LoadByGroup(long dateFrom, long dateTo){
        String query = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, IO_TYPE,  SUM(IO_QNTY_SUB_UNIT) AS QNTY,  SUM(QNTY_BL) AS BL,  SUM(QNTY_LPL) AS LPL,  SUM(BILLED_AMOUNT) AS AMOUNT  FROM VIEW_STOCK_IO  WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ?)  GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, IO_TYPE ORDER BY GROUP_NAME ASC ";
        ArrayList<StockIO> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Both bounds are inclusive: with dateFrom 100 and dateTo 200, rows with LONGDATE 100
            // and 200 are both counted.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setGroupId(rs.getLong("GROUP_ID"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setIoType(rs.getString("IO_TYPE"));
                // The summed sub-unit quantity goes into the sub-unit field here, whereas load and
                // loadWithPacking put the same sum into the shipped quantity field.
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        } catch (SQLException ex) {
            // A failure while connecting, preparing or iterating ends the loop early; rows already
            // added stay in the returned list.
            System.out.println("Cannot load latest sales. " + ex.toString());
        } finally {
            try {
                // Errors raised while closing are swallowed, so the caller still receives the
                // list.
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException ex) {
            }
        }
        return list;
    }
    
    /**
     * Sums quantities and money columns for a single IO type, one entry per group id and name.
     * There is no ORDER BY, so entries come back in whatever order the database returns them.
     */
    public ArrayList<StockIO> load(long dateFrom, long dateTo, String IOType){
        String query = "SELECT "
                + " GROUP_ID, "
                + " GROUP_NAME, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + " GROUP BY GROUP_ID, GROUP_NAME ";
        ArrayList<StockIO> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // The IO type binds to the first placeholder and the two dates to the range bounds
            // after it, matching the order of the WHERE clause.
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setGroupId(rs.getLong("GROUP_ID"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                io.setQntyShipped(rs.getInt("QNTY"));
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
            System.out.println("Cannot load latest sales. " + ex.toString());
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
     * Uses the same filter and sums as load but also groups by packing and unit value. A group
     * moved in two packings, for example 12 and 24, therefore yields two entries instead of one
     * combined total.
     */
    public ArrayList<StockIO> loadWithPacking(long dateFrom, long dateTo, String IOType){
        String query = "SELECT "
                + " GROUP_ID, "
                + " GROUP_NAME, "
                + "PACKING, "
                + "UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            while (rs.next()) {
                StockIO io = new StockIO();
                io.setGroupId(rs.getLong("GROUP_ID"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                // Packing and unit value come from the grouping columns and show which split of
                // the group this entry holds.
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntyShipped(rs.getInt("QNTY"));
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
            System.out.println("Cannot load latest sales. " + ex.toString());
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
    
    
    long groupId = 0;
    long longdate = 0;
    String groupName = "";
    double inwardBL = 0.0;
    double inwardLPL = 0.0;
    double outwardBL = 0.0;
    double outwardLPL = 0.0;

    /**
     * All three load methods share these fields; each call reassigns conn, stmt and rs before
     * using them.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
