/*
 * Computes per-item movement totals and stock sums from the VIEW_STOCK_IO and VIEW_STOCK_STATEMENT
 * views. The three getIOSum overloads narrow one grouped query by item, optionally by batch, and
 * optionally by an inclusive LONGDATE range. They return one StockIO per IO type and unit
 * combination, while the other two methods return scalar totals. Every method opens a connection
 * via Kanexon().db() into instance fields and closes result set, statement and connection in that
 * order in its finally block. SQL errors are printed rather than thrown.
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

public class Stock_IO_Counter {
    
    // Calculate IO qnty sum for a given item
    public ArrayList<StockIO> getIOSum (long itemId, long dtFrom, long dtTo){
        
        // Each result row is one IO type of the item with its unit names and unit value. For
        // example, rows of one IO type in range with IO_QNTY_SUB_UNIT 4, 6 and 10 give one entry
        // with qntySubUnit 20 plus that type's summed billed amount, and an item with two IO types
        // in range yields two entries.
        String query = "SELECT"                
                + " ITEM_ID, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY,"
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT"
                + " FROM VIEW_STOCK_IO "
                + " WHERE ITEM_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Indexes follow the WHERE clause: item id, then lower and upper date bound, both
            // inclusive.
            stmt.setLong(1, itemId);
            stmt.setLong(2, dtFrom);
            stmt.setLong(3, dtTo);
            rs = stmt.executeQuery();
            while(rs.next()){
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("IO_QNTY"));
                io.setShippedAmount(rs.getDouble("BILLED_AMOUNT"));
                list.add(io);
            }
        }
        catch(SQLException ex){
            // Only printed, and the list read so far is returned, so an empty result may mean no
            // data or a failure.
            System.out.println("VIEW_STOCK_IO cannot be loaded."+ex.toString());
        }
        finally {
            // Closes in reverse order of opening; a throw from one close skips the remaining ones
            // and is discarded.
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;
    }
    
    /**
     * Same as the item-wide sum but limited to one batch, whose number is also copied onto each
     * StockIO. BATCH_NO = ? is an exact string match, so a batch spelled differently returns
     * nothing.
     */
    public ArrayList<StockIO> getIOSum (long itemId, String batchNo, long dtFrom, long dtTo){
        
        String query = "SELECT"                
                + " ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY,"
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT"
                + " FROM VIEW_STOCK_IO "
                + " WHERE ITEM_ID = ? AND BATCH_NO = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            // batchNo sits between item id and dates in the WHERE clause, so it is parameter 2 and
            // the dates shift to 3 and 4.
            stmt.setString(2, batchNo);
            stmt.setLong(3, dtFrom);
            stmt.setLong(4, dtTo);
            rs = stmt.executeQuery();
            while(rs.next()){
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setBatchNo(rs.getString("BATCH_NO"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("IO_QNTY"));
                io.setShippedAmount(rs.getDouble("BILLED_AMOUNT"));
                list.add(io);
            }
        }
        catch(SQLException ex){
            System.out.println("VIEW_STOCK_IO cannot be loaded."+ex.toString());
        }
        finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;
    }
    
    
    /**
     * Batch-level totals over the whole history, with no date filter, so only two parameters are
     * bound.
     */
    public ArrayList<StockIO> getIOSum (long itemId, String batchNo){
        
        String query = "SELECT"                
                + " ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY,"
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT"
                + " FROM VIEW_STOCK_IO "
                + " WHERE ITEM_ID = ? AND BATCH_NO = ? "
                + " GROUP BY ITEM_ID, BATCH_NO, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setString(2, batchNo);
            rs = stmt.executeQuery();
            while(rs.next()){
                StockIO io = new StockIO();
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setBatchNo(rs.getString("BATCH_NO"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setQntySubUnit(rs.getInt("IO_QNTY"));
                io.setShippedAmount(rs.getDouble("BILLED_AMOUNT"));
                list.add(io);
            }
        }
        catch(SQLException ex){
            System.out.println("VIEW_STOCK_IO cannot be loaded."+ex.toString());
        }
        finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return list;
    }    
    
    // Calculate stock sum for a given item within a period
    public int getIOStockSum (long itemId, long datFrom, long datTo){
        // Remains 0 if the query fails.
        int total = 0;
        // Sums STOCK from VIEW_STOCK_STATEMENT rather than VIEW_STOCK_IO. An aggregate without
        // GROUP BY always returns exactly one row, so rs.next() is true even when no rows fall in
        // range. SUM is then SQL NULL and getInt yields 0, so 0 means no stock, no rows or a
        // failure.
        String query = "SELECT"                
                + " SUM(STOCK) AS TOTAL"
                + " FROM VIEW_STOCK_STATEMENT "
                + " WHERE ITEM_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )  ";
        
        try{
            
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, itemId);
            stmt.setLong(2, datFrom);
            stmt.setLong(3, datTo);
            rs = stmt.executeQuery();
            if(rs.next()){
                total = rs.getInt("TOTAL");
            }
        }
        catch(SQLException ex){
            System.out.println("VIEW_STOCK_STATEMENT cannot be loaded."+ex.toString());
        }
        finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        return total;
    }
    
    // Calculate TOTAL BL & TOTAL LPL for a particular master item 
    public double[] getBLAndLPL__byMasterId (long masterId){
        // Returned unchanged as 0.0 if the query fails.
        double bl = 0.0;
        double lpl = 0.0;
        // Whole-history totals with no date filter. As with the stock sum, one row always comes
        // back, so a master id with no rows gives {0.0, 0.0}.
        String query = "SELECT"                
                + " SUM(QNTY_BL) AS TOTAL_BL , SUM(QNTY_LPL) AS TOTAL_LPL "
                + " FROM VIEW_STOCK_IO"
                + " WHERE MASTER_ID = ? ";        
        try{
            
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, masterId);           
            rs = stmt.executeQuery();
            if(rs.next()){
                bl = rs.getDouble("TOTAL_BL");
                lpl = rs.getDouble("TOTAL_LPL");
            }
        }
        catch(SQLException ex){
            System.out.println("INVENTORY_STOCK_IO cannot be loaded."+ex.toString());
        }
        finally {
            try {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
            }
        }
        // Index 0 holds the BL total and index 1 the LPL total, and callers depend on this order.
        return new double[]{bl, lpl};
    }
    
    
    
    
    
    /**
     * Shared by every method and overwritten on each call, so calls on one instance must not
     * overlap.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
    

}
