/*
 * Produces size-based stock figures from VIEW_STOCK_IO, where a size is the combination of
 * packing, item unit, sub-unit and unit value. LoadByList sums quantities per size for one IO
 * type, and LoadDistintSize lists the sizes that occur in a date range. Both methods share the
 * connection, statement and result-set fields. On SQLException they print a message and return the
 * rows read so far.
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

public class Stock_IO_Size_Loader {
    
    /**
     * Totals across every item, so two different items with the same packing and units fall into
     * one row; sub-unit quantities 12 and 8 of one size give QNTY 20. The LONGDATE range includes
     * both ends.
     */
    public ArrayList<StockIO> LoadByList(
            long dateFrom, long dateTo, String ioType) {
        
        final String query
                = "SELECT PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE,   "
                + "SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + "SUM(QNTY_BL) AS BL, "
                + "SUM(QNTY_LPL) AS LPL "
                + "FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE = ? AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY  PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE  ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();

            stmt = conn.prepareStatement(query);
            stmt.setString(1, ioType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {
                StockIO io = new StockIO();
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));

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
     * Returns each size combination once for the date range, across all IO types including N/A,
     * with no quantities set. A dateFrom later than dateTo gives an empty list.
     */
    public ArrayList<StockIO> LoadDistintSize(long dateFrom, long dateTo) {
        
        final String query
                = "SELECT PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE  "
                + " FROM VIEW_STOCK_IO "
                + " WHERE (LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY  PACKING, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";

        ArrayList<StockIO> list = new ArrayList<>();
        try {

            conn = new Kanexon().db();

            stmt = conn.prepareStatement(query);
            
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);

            rs = stmt.executeQuery();

            while (rs.next()) {
                StockIO io = new StockIO();
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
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
    double inwardBL = 0;
    double inwardLPL = 0;
    double outwardBL = 0;
    double outwardLPL = 0;

    /**
     * Each call overwrites these and closes them in its finally block, so one instance must not
     * run two queries at once.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

}
