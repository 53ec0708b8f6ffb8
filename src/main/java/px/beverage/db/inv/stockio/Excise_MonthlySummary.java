/*
 * Fetches opening stock and in/out movement totals, in bulk litres and LPL, for inventory groups
 * or categories, plus the lists of those groups and categories for a monthly summary. Each method
 * opens its own connection from Kanexon, runs one prepared query, reads the result and closes
 * everything in a finally block. The connection, statement and result set are instance fields that
 * every call reassigns. SQL errors are shown in a message dialog and the method returns whatever
 * it had gathered so far, an empty list or zeros.
 */
package px.beverage.db.inv.stockio;

import data.Kanexon;

import inventory.model.InvCategory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

public class Excise_MonthlySummary {
    
    /**
     * The literal PARENT_ID filter in this query and the ID exclusions in the next one select
     * which rows become categories and which become groups.
     */
    String QUERY_LOAD_IFML_CATEGORIES
            = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE PARENT_ID = 4 ";
    
    String QUERY_LOAD_NON_IFML_GROUPS
            = "SELECT * FROM VIEW_INVENTORY_CATEGORY WHERE PARENT_ID = 1 AND ( ID !=4 AND ID != 2 )";
    
    String QUERY_GROUP_OPENING
            = "SELECT SUM(OPENING_BL) AS OPENING_BL, SUM(OPENING_LPL) AS OPENING_LPL "
            + " FROM VIEW_STOCK WHERE GROUP_ID = ? ";
    
    String QUERY_CATEGORY_OPENING
            = "SELECT SUM(OPENING_BL) AS OPENING_BL, SUM(OPENING_LPL) AS OPENING_LPL "
            + " FROM VIEW_STOCK WHERE CATEGORY_ID = ? ";
    
    String QUERY_CATEGORY_IO
            = "SELECT SUM(QNTY_BL) AS QNTY_BL, SUM(QNTY_LPL) AS QNTY_LPL "
            + " FROM VIEW_STOCK_IO WHERE CATEGORY_ID = ? AND IO_TYPE = ? AND (LONGDATE >=? AND LONGDATE <= ?) ";
    
    String QUERY_GROUP_IO
            = "SELECT SUM(QNTY_BL) AS QNTY_BL, SUM(QNTY_LPL) AS QNTY_LPL "
            + " FROM VIEW_STOCK_IO WHERE GROUP_ID = ? AND IO_TYPE = ? AND (LONGDATE >=? AND LONGDATE <= ?) ";
    
    public ArrayList<InvCategory> getGroupList(){
        return runQuery(QUERY_LOAD_NON_IFML_GROUPS);
    }
    
    public ArrayList<InvCategory> getCategoryList(){
        return runQuery(QUERY_LOAD_IFML_CATEGORIES);
    }
    
    /**
     * Maps each row to an InvCategory with only ID and CATEGORY_NAME set. Rows read before an
     * error stay in the returned list.
     */
    private ArrayList<InvCategory> runQuery(String q){
        ArrayList<InvCategory> list = new ArrayList<>();
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(q);
            rs = stmt.executeQuery();
            while(rs.next()){
                InvCategory ic = new InvCategory();
                ic.setId(rs.getLong("ID"));
                ic.setCategoryName(rs.getString("CATEGORY_NAME"));
                list.add(ic);
            }
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, ""+ex);
        }finally{
            try{
                if(rs != null) rs.close(); if(stmt != null) stmt.close(); if(conn != null) conn.close();
            }catch(SQLException e){ 
            
            }
        }
        return list;
    }
    
    /**
     * The is_category flag picks whether the id is matched against CATEGORY_ID or GROUP_ID. The
     * result is always a two-element array {BL, LPL}. If nothing matches, SUM yields SQL NULL,
     * which getDouble reads as 0, giving {0.0, 0.0}.
     */
    public double[] getOpening(long id, boolean is_category){
        
        double opBl = 0, opLpl = 0;
        
        String query = is_category ? QUERY_CATEGORY_OPENING : QUERY_GROUP_OPENING;
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, id);
            rs = stmt.executeQuery();
            if(rs.next()){
                opBl = rs.getDouble("OPENING_BL");
                opLpl = rs.getDouble("OPENING_LPL");
            }
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, ""+ex);
        }finally{
            try{
                if(rs != null) rs.close(); if(stmt != null) stmt.close(); if(conn != null) conn.close();
            }catch(SQLException e){ 
            
            }
        }
        return new double[]{ opBl, opLpl };
    }
    
    /**
     * Parameters are bound as id, ioType, f, t, matching the query's placeholder order, and the
     * LONGDATE range includes both f and t. For example, a month's inward total for a category
     * needs is_category true and the inward ioType value. The result is again {BL, LPL}, and it is
     * zero when no rows fall in range.
     */
    public double[] getIO(long f, long t, long id, String ioType, boolean is_category){
        
        String query = is_category ? QUERY_CATEGORY_IO : QUERY_GROUP_IO;
        double bl = 0, lpl = 0;
        try{
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, id);
            stmt.setString(2, ioType);
            stmt.setLong(3, f); 
            stmt.setLong(4, t);
            
            rs = stmt.executeQuery();
            if(rs.next()){
                bl = rs.getDouble("QNTY_BL"); lpl = rs.getDouble("QNTY_LPL");
            }
        }catch(SQLException ex){
            JOptionPane.showMessageDialog(null, ""+ex);
        }finally{
            try{
                if(rs != null) rs.close(); if(stmt != null) stmt.close(); if(conn != null) conn.close();
            }catch(SQLException e){ 
            
            }
        }
        return new double[]{bl, lpl};
    }
    
    /**
     * These are shared by all methods of the instance and replaced on every call.
     */
    Connection conn = null;
    ResultSet rs = null;
    PreparedStatement stmt = null;
}
