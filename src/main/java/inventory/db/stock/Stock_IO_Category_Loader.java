/*
 * Reads grouped stock movement totals by category from the VIEW_STOCK_IO view for reporting. Each
 * public method builds a fixed SQL query and binds its arguments as parameters. It then opens a
 * connection through Kanexon().db() and maps each grouped row into a new StockIO, which it appends
 * to a list. The connection, statement and result set live in instance fields that each method
 * assigns at the start and closes in its finally block, so one call must finish before another
 * starts on the same instance. SQL errors are printed rather than thrown, and the list built so
 * far is returned.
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

public class Stock_IO_Category_Loader {
    
    
    /**
     * Totals quantity, BL, LPL and billed amount for each combination of category, group, packing,
     * unit value and IO type within an inclusive LONGDATE range, skipping rows whose IO_TYPE is
     * 'N/A'. Results are sorted by category name, so one category can yield several StockIO
     * entries, one per IO type, packing and unit value.
     */
    public ArrayList<StockIO> LoadByCategory(long dateFrom, long dateTo){
        
        // Example: with dateFrom 100 and dateTo 200, rows dated 100 and 200 both count. Two rows
        // of one category, group, packing, unit value and IO type with IO_QNTY_SUB_UNIT 5 and 7
        // collapse into one row with QNTY 12.
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE, IO_TYPE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(BILLED_AMOUNT) AS AMOUNT "
                + " FROM VIEW_STOCK_IO "
                + " WHERE IO_TYPE != 'N/A' AND (LONGDATE >= ? AND LONGDATE <= ?) "
                + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, UNIT_VALUE, IO_TYPE ORDER BY CATEGORY_NAME ASC ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // Parameter indexes follow the placeholder order in the WHERE clause: 1 is the lower
            // date bound and 2 the upper.
            stmt.setLong(1, dateFrom);
            stmt.setLong(2, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO io = new StockIO();
                io.setCategoryId(rs.getLong("CATEGORY_ID"));
                io.setCategoryName(rs.getString("CATEGORY_NAME"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                io.setIoType(rs.getString("IO_TYPE"));
                // QNTY is a sum in sub-units read with getInt, while BL, LPL and AMOUNT are read
                // as doubles; a SQL NULL sum comes back from these JDBC getters as 0.
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                io.setShippedAmount(rs.getDouble("AMOUNT"));
                list.add(io);
            }
        }
        catch(SQLException ex){
            // The error is only printed, and the method still returns the list, which may be empty
            // or hold the rows read before the failure, so callers cannot tell a failure from an
            // empty period.
            System.out.println("Cannot load latest sales. "+ex.toString());
        }
        finally {
            // All three closes share one try, so if one throws, the closes after it are skipped
            // and the exception is discarded.
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return list;
    }
    
    

    /**
     * Restricts rows to a single IO type and groups only by category. It adds the MRP_TOTAL,
     * VAT_AMOUNT, ADV_LAVY_AMOUNT, FEES and ITEM_TOTAL sums. With no ORDER BY, row order is
     * whatever the database returns.
     */
    public ArrayList<StockIO> LoadByCategory(long dateFrom, long dateTo, String IOType){
        
        String query = "SELECT "
                + " CATEGORY_ID, "
                + " CATEGORY_NAME, "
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
                + " GROUP BY CATEGORY_ID, CATEGORY_NAME ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            // IOType is parameter 1 because its placeholder comes before the two date
            // placeholders. A type absent from the view yields an empty list.
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO io = new StockIO();
                io.setCategoryId(rs.getLong("CATEGORY_ID"));
                io.setCategoryName(rs.getString("CATEGORY_NAME"));                
                // Here the summed sub-unit quantity is stored with setQntyShipped, while the
                // all-types overload stores the same column with setQntySubUnit, so code reading
                // these results must use the matching getter.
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
        }
        catch(SQLException ex){
            System.out.println("Cannot load latest sales. "+ex.toString());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return list;
    }

    /**
     * Same totals as the single-type category overload but also grouped by PACKING and UNIT_VALUE.
     * A category moved in two packings therefore yields two StockIO entries, each carrying its own
     * packing and unit value.
     */
    public ArrayList<StockIO> LoadByCategoryWithPacking(long dateFrom, long dateTo, String IOType){
        
        String query = "SELECT "
                + " CATEGORY_ID, "
                + " CATEGORY_NAME, PACKING, UNIT_VALUE, "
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
                + " GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setString(1, IOType);
            stmt.setLong(2, dateFrom);
            stmt.setLong(3, dateTo);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO io = new StockIO();
                io.setCategoryId(rs.getLong("CATEGORY_ID"));
                io.setCategoryName(rs.getString("CATEGORY_NAME"));                
                io.setPacking(rs.getInt("PACKING"));
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                // As in the single-type overload, the summed quantity goes into qntyShipped, not
                // qntySubUnit.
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
        }
        catch(SQLException ex){
            System.out.println("Cannot load latest sales. "+ex.toString());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return list;
    }
    
    
    // Load qnty summary for a particular master item 
    public ArrayList<StockIO> LoadByMasterId(long masterId){
        // Sums quantities over the whole history, with no date filter, for rows whose MASTER_ID
        // matches. It gives one entry per category and group pair, and an id with no rows returns
        // an empty list.
        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME,"
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY,"
                + " SUM(QNTY_BL) AS BL,"
                + " SUM(QNTY_LPL) AS LPL"
                + " FROM VIEW_STOCK_IO "
                + " WHERE MASTER_ID = ?"
                + " GROUP BY CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME ";
        ArrayList<StockIO> list = new ArrayList<>();
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, masterId);
            rs = stmt.executeQuery();
            
            while(rs.next()){
                StockIO io = new StockIO();
                // Only this loader fills the group id, since GROUP_ID is part of its grouping.
                io.setGroupId(rs.getLong("GROUP_ID"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                io.setCategoryId(rs.getLong("CATEGORY_ID"));
                io.setCategoryName(rs.getString("CATEGORY_NAME"));
                io.setQntySubUnit(rs.getInt("QNTY"));
                io.setQntyBL(rs.getDouble("BL"));
                io.setQntyLPL(rs.getDouble("LPL"));
                list.add(io);
            }
        }
        catch(SQLException ex){
            System.out.println("Cannot load latest sales. "+ex.toString());
        }
        finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
        }
        
        return list;
    }    
    
    
    long groupId =0;
    long longdate =0;
    String groupName ="";
    double inwardBL = 0.0;
    double inwardLPL = 0.0;
    double outwardBL = 0.0;
    double outwardLPL = 0.0;
    
    /**
     * Shared by every method: each call overwrites them, so a second call on the same instance
     * before the first returns would replace the first call's connection and result set.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

}
