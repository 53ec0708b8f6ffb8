/*
 * Reads stock figures from the VIEW_STOCK and VIEW_STOCK_IO views and turns each result row into
 * an InvStock or StockIO object, returned as a list. Each public method builds a fixed SQL string,
 * opens a connection from Kanexon().db(), runs the prepared statement, copies the row's columns
 * onto a new model object, and calls closeAll in its finally block. The connection, statement and
 * result set live in instance fields shared by every method, so each query overwrites them before
 * closeAll releases them. On SQLException the message is printed and the rows read up to that
 * point are returned.
 */
package inventory.db.stock;

import data.Kanexon;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class StockIO_StatementLoader {

    /**
     * Selectors for loadItems that decide which value column is reported as ITEM_VALUE; their
     * stock sums are built the same way.
     */
    public static final int WITHOUT_TAX = 0;
    public static final int WITH_TAX = 1;
    public static final int MRP_VALUE = 2;
    
    /**
     * Groups VIEW_STOCK rows per item and sums the stock movement columns; the three queries
     * differ only in the value column aliased to ITEM_VALUE. A taxType that matches none of the
     * constants leaves QUERY as the empty string, and that string is passed on unchanged.
     */
    public ArrayList<InvStock> loadItems(int taxType){
     
        // prepare query
        String QUERY = "";
        
        // without tax
        if (taxType == WITHOUT_TAX){
            // COALESCE makes a group whose movement values are all NULL report 0 instead of NULL.
            QUERY = "SELECT  INV_ID, NAME, PACKING,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE,  " +
                    "COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK,  COALESCE(SUM(INWARD_STOCK), 0) AS INWARD_STOCK,  " +
                    "COALESCE(SUM(LOST_STOCK), 0) AS LOST_STOCK,  COALESCE(SUM(OUTWARD_STOCK), 0) AS OUTWARD_STOCK,  " +
                    "COALESCE(SUM(CLOSING_STOCK), 0) AS CLOSING_STOCK  FROM VIEW_STOCK  " +
                    "GROUP BY  INV_ID, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE ";
        }
      
        
        // with tax
        if (taxType == WITH_TAX){
            // The tax-inclusive value is aliased to ITEM_VALUE so loadItemsByQuery can read one
            // column name for all three modes, while GROUP BY still has to name the real column.
            QUERY = "SELECT  INV_ID, NAME, PACKING,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE_WITH_TAX AS ITEM_VALUE,  " +
                    "SUM(OPENING_STOCK) AS OPENING_STOCK,  COALESCE(SUM(INWARD_STOCK), 0) AS INWARD_STOCK,  " +
                    "COALESCE(SUM(LOST_STOCK), 0) AS LOST_STOCK,  COALESCE(SUM(OUTWARD_STOCK), 0) AS OUTWARD_STOCK,  " +
                    "COALESCE(SUM(CLOSING_STOCK), 0) AS CLOSING_STOCK  FROM VIEW_STOCK  " +
                    "GROUP BY  INV_ID, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE_WITH_TAX ";
        }
        
        
        // MRP Value
        if (taxType == MRP_VALUE){
            // Same shape as the other two, with the MRP value column aliased to ITEM_VALUE.
            QUERY = "SELECT  INV_ID, NAME, PACKING,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE_MRP AS ITEM_VALUE,  " +
                    "COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK,  COALESCE(SUM(INWARD_STOCK), 0) AS INWARD_STOCK,  " +
                    "COALESCE(SUM(LOST_STOCK), 0) AS LOST_STOCK,  COALESCE(SUM(OUTWARD_STOCK), 0) AS OUTWARD_STOCK,  " +
                    "COALESCE(SUM(CLOSING_STOCK), 0) AS CLOSING_STOCK  FROM VIEW_STOCK  " +
                    "GROUP BY  INV_ID, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE_MRP ";
        }
        
 
        // load
        return loadItemsByQuery(QUERY);
    }
    
    // items
    private ArrayList<InvStock> loadItemsByQuery(String QUERY){
        // Filled row by row, so the caller gets an empty list when nothing matched and a partial
        // list when reading fails partway.
        ArrayList<InvStock> list = new ArrayList();
        
        try{
            // prepare connection
            conn = new Kanexon().db();
            // prepare query statement
            stmt = conn.prepareStatement(QUERY);
            // execute query
            rs = stmt.executeQuery();
            
            // fetch and load 
            while(rs.next()){
                InvStock stock = new InvStock();
                
                stock.setInvId(rs.getLong("INV_ID"));
                stock.setItemName(rs.getString("NAME"));
                stock.setPacking(rs.getInt("PACKING"));
                stock.setItemUnit(rs.getString("UNIT"));
                stock.setItemSubUnit(rs.getString("SUB_UNIT"));
                stock.setItemUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                
                // Holds whichever value column loadItems aliased for the chosen tax type.
                stock.setItemValue(rs.getDouble("ITEM_VALUE"));
                stock.setOpeningStock(rs.getInt("OPENING_STOCK"));
                stock.setInwardStock(rs.getInt("INWARD_STOCK"));
                stock.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                stock.setLostStock(rs.getInt("LOST_STOCK"));
                stock.setClosingStock(rs.getInt("CLOSING_STOCK"));   
                            
                list.add(stock);
            }
            
        }catch (SQLException ex){
            // The exception is not rethrown, so callers cannot tell a failed load from an empty
            // one.
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
        }finally{
            // Runs whether the query succeeded or failed, so the shared connection is released
            // before the method returns.
            closeAll();
        }    
        
        return list;
    }
       


    
    // WITH BLIU bLIU, LPLIU Value
    public ArrayList<InvStock> loadItemWithBLnLPL(){
        // Joins each stock row to INVENTORY_CONFIG by INV_ID with an inner join, so items that
        // have no config row are left out; only the opening stock is summed.
        ArrayList<InvStock> list = new ArrayList();
     
        // prepare query
        String QUERY =  "SELECT  S.INV_ID, S.NAME, S.PACKING,  S.UNIT, S.SUB_UNIT, S.SUB_UNIT_VALUE, C.BL_IN_UNIT, C.LPL_IN_UNIT,  " +
                        "COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK  FROM VIEW_STOCK S  " +
                        "INNER JOIN INVENTORY_CONFIG C ON C.INV_ID = S.INV_ID  " +
                        "GROUP BY  S.INV_ID, S.NAME, S.PACKING, S.UNIT, S.SUB_UNIT, S.SUB_UNIT_VALUE, C.BL_IN_UNIT, C.LPL_IN_UNIT  ";
        
        try{
            // prepare connection
            conn = new Kanexon().db();
            // prepare query statement
            stmt = conn.prepareStatement(QUERY);
            // execute query
            rs = stmt.executeQuery();
            
            // fetch and load 
            while(rs.next()){
                InvStock stock = new InvStock();
                
                stock.setInvId(rs.getLong("INV_ID"));
                stock.setItemName(rs.getString("NAME"));
                stock.setPacking(rs.getInt("PACKING"));
                stock.setItemUnit(rs.getString("UNIT"));
                stock.setItemSubUnit(rs.getString("SUB_UNIT"));
                stock.setItemUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                
                // BL_IN_UNIT and LPL_IN_UNIT are part of GROUP BY, so each distinct pair of config
                // values for an item comes back as a separate row.
                stock.setBLInUnit(rs.getDouble("BL_IN_UNIT"));
                stock.setLPLInUnit(rs.getDouble("LPL_IN_UNIT"));
                stock.setOpeningStock(rs.getInt("OPENING_STOCK"));
                            
                list.add(stock);
            }
            
        }catch (SQLException ex){
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
        }finally{
            closeAll();
        }    
        
        return list;
    }
    
        
        
    // FOR Categories WITH BLIU bLIU, LPLIU Value
    public ArrayList<InvStock> loadCategoriesWithBLnLPL(){
        // Groups stock by category instead of by item and returns the result in InvStock objects.
        // Packing and unit columns are also in GROUP BY, so a category holding items packed 12 and
        // 24 yields two rows.
        ArrayList<InvStock> list = new ArrayList();
     
        // prepare query
        String QUERY =  "SELECT  S.CATEGORY_ID, S.CATEGORY_NAME, S.PACKING,  S.UNIT, S.SUB_UNIT, S.SUB_UNIT_VALUE, " +
                        "C.BL_IN_UNIT, C.LPL_IN_UNIT,  COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK  FROM VIEW_STOCK S  " +
                        "INNER JOIN INVENTORY_CONFIG C ON C.INV_ID = S.INV_ID  " +
                        "GROUP BY  S.CATEGORY_ID, S.CATEGORY_NAME, S.PACKING, S.UNIT, S.SUB_UNIT, S.SUB_UNIT_VALUE, C.BL_IN_UNIT, C.LPL_IN_UNIT  ";
        
        try{
            // prepare connection
            conn = new Kanexon().db();
            // prepare query statement
            stmt = conn.prepareStatement(QUERY);
            // execute query
            rs = stmt.executeQuery();
            
            // fetch and load 
            while(rs.next()){
                InvStock stock = new InvStock();
                
                // The category id and name are stored in the item id and item name fields, because
                // InvStock is reused for category rows.
                stock.setInvId(rs.getLong("CATEGORY_ID"));
                stock.setItemName(rs.getString("CATEGORY_NAME"));
                stock.setPacking(rs.getInt("PACKING"));
                stock.setItemUnit(rs.getString("UNIT"));
                stock.setItemSubUnit(rs.getString("SUB_UNIT"));
                stock.setItemUnitValue(rs.getInt("SUB_UNIT_VALUE"));
                
                stock.setBLInUnit(rs.getDouble("BL_IN_UNIT"));
                stock.setLPLInUnit(rs.getDouble("LPL_IN_UNIT"));
                stock.setOpeningStock(rs.getInt("OPENING_STOCK"));
                            
                list.add(stock);
            }
            
        }catch (SQLException ex){
            System.out.println("VIEW STOCK cannot be loaded." + ex.toString());
        }finally{
            closeAll();
        }    
        
        return list;
    }
     
    
    
    
    // STATEMENT SUMMARY
    public ArrayList<StockIO> statementSummary(long fromDate, long toDate) {
        // Sums movement quantities per item and per IO_TYPE over the half-open range LONGDATE >=
        // fromDate and < toDate. For example, fromDate 100 and toDate 200 include 100 but exclude
        // 200. An item with both inward and outward moves yields one row for each type.
        String query = "SELECT ITEM_ID, CODE, ITEM_NAME, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE, " +
                    " COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE < ?  " +
                    "GROUP BY ITEM_ID, CODE, ITEM_NAME, IO_TYPE, ITEM_UNIT, ITEM_SUB_UNIT, UNIT_VALUE ";
        
        ArrayList<StockIO> list = new ArrayList<>();
        
        try {
                // prepare connection
                conn = new Kanexon().db();
                // prepare query
                stmt = conn.prepareStatement(query);

                // bind parameters
                stmt.setLong(1, fromDate);
                // toDate is bound to the exclusive upper bound, so a movement stamped exactly at
                // toDate is left for the next period.
                stmt.setLong(2, toDate);

                // execute query
                rs = stmt.executeQuery();

                // fetch results
                while (rs.next()) {
                    StockIO io = new StockIO();
 
                    // set details
                    io.setItemId(rs.getLong("ITEM_ID"));
                    io.setCode(rs.getString("CODE"));
                    io.setItemName(rs.getString("ITEM_NAME"));
                    
                    io.setIoType(rs.getString("IO_TYPE"));
                    
                    io.setItemUnit(rs.getString("ITEM_UNIT"));
                    io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                    io.setItemUnitValue(rs.getInt("UNIT_VALUE"));
                    
                    // IO_QNTY is the summed quantity in sub-units, taken from IO_QNTY_SUB_UNIT.
                    io.setQntySubUnit(rs.getInt("IO_QNTY"));
 
                    // push to list
                    list.add(io);
                }
            
            } catch (SQLException ex) {
                System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
            } finally {
                // clean up
                closeAll();
            }

        return list;
    }
    
    
    // OPENING LIST
    public ArrayList<StockIO> getOpeningList(long toDate) {
        // Returns every movement row dated before toDate without grouping, so an item appears once
        // per movement, and only its id, type and sub-unit quantity are filled in.
        String query = "SELECT ITEM_ID, IO_QNTY_SUB_UNIT, IO_TYPE  FROM VIEW_STOCK_IO WHERE LONGDATE < ? ";
        
        ArrayList<StockIO> list = new ArrayList<>();
        
        try {
                // prepare connection
                conn = new Kanexon().db();
                // prepare query
                stmt = conn.prepareStatement(query);

                // bind parameters
                stmt.setLong(1, toDate);

                // execute query
                rs = stmt.executeQuery();

                // fetch results
                while (rs.next()) {
                    StockIO io = new StockIO();
 
                    // set details
                    io.setItemId(rs.getLong("ITEM_ID"));
                    
                    io.setIoType(rs.getString("IO_TYPE"));
                    
                    io.setQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
 
                    // push to list
                    list.add(io);
                }
            
            } catch (SQLException ex) {
                System.out.println("VIEW_STOCK_IO cannot be loaded." + ex.toString());
            } finally {
                // clean up
                closeAll();
            }

        return list;
    }
    
    
    /**
     * Shared by every loader method: each one assigns conn, stmt and rs before calling closeAll.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null; 
    PreparedStatement stmt = null;

    /**
     * Closes in reverse order of opening, each inside its own try, so a failure on one close does
     * not skip the others; close errors are ignored.
     */
    private void closeAll(){
        try{ if (rs != null) rs.close(); }catch(SQLException ex){}
        try{ if (stmt != null) stmt.close(); }catch(SQLException ex){}
        try{ if (conn != null) conn.close(); }catch(SQLException ex){}
    }

}
