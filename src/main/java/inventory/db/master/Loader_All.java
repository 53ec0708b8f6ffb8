/*
 * Loads ViewInventory_Batch rows from the database, one method per filter: latest, all, by group,
 * by category, by name search, by inventory id, and a sale lookup. The public loaders share one
 * sequence: get a connection from Kanexon, prepare a query constant held on ViewInventory_Batch,
 * bind at most one parameter, and pass the result set to addToList, which maps the full column
 * set. The private loadInSaleSearch binds two parameters and maps a shorter column set inline.
 * Each method returns a list it created itself, so one call's rows never mix with another's.
 */
package inventory.db.master;

import data.Kanexon;

import inventory.model.ViewInventory_Batch;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * Reads ViewInventory_Batch rows over plain JDBC with a new connection for each call. conn, stmt
 * and rs are instance fields that every call overwrites, so calls on one instance must not
 * overlap.
 */
public class Loader_All {
    
    /**
     * The rows come entirely from QUERY_LOAD_LATEST. This method adds no filter or ordering, so
     * what counts as latest is fixed by that constant.
     */
    public ArrayList<ViewInventory_Batch> LoadLatest() {
        
        // Starting with an empty list means a failed connection or query still hands the caller a
        // non-null list, so callers can iterate without a null check.
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        // An SQLException is only printed and never reaches the caller. Rows read before the
        // failure are still returned, because addToList appends into the same list object, so a
        // failure with no rows gives an empty list.
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_LATEST);
            rs = stmt.executeQuery(); 
            // addToList returns the same object it was given, so this assignment only keeps the
            // local variable pointing at the list that already holds the rows.
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
            
        } finally {
            // The statement is closed before the connection, and errors while closing are ignored.
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    /**
     * Runs the same steps as LoadLatest with QUERY_LOAD_ALL. The two methods differ only in the
     * query constant, so an edit to the shared steps has to be made in both.
     */
    public ArrayList<ViewInventory_Batch> LoadAll() {
        
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_ALL);
            rs = stmt.executeQuery(); 
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
            
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    /**
     * GroupId is bound to the query's first placeholder. A group with no matching rows gives an
     * empty list, the same result a failed load gives, so callers cannot tell the two apart.
     */
    public ArrayList<ViewInventory_Batch> LoadAllByGroup(long GroupId) {
                
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_BY_GROUP_ID);
            // JDBC parameter indexes start at 1.
            stmt.setLong(1, GroupId);
            rs = stmt.executeQuery(); 
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_BY_CATEGORY cannot be loaded." + ex.toString());
            
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    /**
     * Mirrors LoadAllByGroup with QUERY_LOAD_BY_CATEGORY_ID and prints the same failure message,
     * so a logged failure does not show which of the two ran.
     */
    public ArrayList<ViewInventory_Batch> LoadAllByCategory(long CategoryId) {
                
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_BY_CATEGORY_ID);
            stmt.setLong(1, CategoryId);
            rs = stmt.executeQuery(); 
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_BY_CATEGORY cannot be loaded." + ex.toString());
            
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
        
    /**
     * For example, text "rum" becomes the pattern "%rum%". An empty text becomes "%%", which
     * matches every non-null value in the searched column, so the result is then no narrower than
     * the query's other conditions allow.
     */
    public ArrayList<ViewInventory_Batch> LoadSearch(String text) {
                
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_SEARCH);
            // Wrapped in % so the text matches anywhere. A null text becomes the pattern "%null%".
            stmt.setString(1, "%" + text + "%");
            rs = stmt.executeQuery(); 
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
            
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    /**
     * The inventory id is bound as a long to the first placeholder of QUERY_LOAD_BY_INV_ID. All
     * rows that query returns for that id are kept, not just the first.
     */
    public ArrayList<ViewInventory_Batch> loadByInventoryId(long inventoryId) {
                
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_BY_INV_ID);
            stmt.setLong(1, inventoryId);
            rs = stmt.executeQuery(); 
            list = addToList(list, rs);
        } catch (SQLException ex) {
            System.out.println("INVENTORY_PRICING cannot be loaded." + ex.toString());
            
        } finally {
            try {
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
        
    /**
     * Fills only the columns a sale lookup needs, and every other field keeps its default.
     */
    private ArrayList<ViewInventory_Batch> loadInSaleSearch(String text) {
                
        ArrayList<ViewInventory_Batch> list = new ArrayList<>();
        
        // Unlike the public loaders, this method maps rows itself, because addToList reads columns
        // that this query's select list may not include.
        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(ViewInventory_Batch.QUERY_LOAD_SEARCH_IN_SALE);
            // QUERY_LOAD_SEARCH_IN_SALE has two placeholders, and both get the same pattern.
            stmt.setString(1, "%" + text + "%");
            stmt.setString(2, "%" + text + "%");
            rs = stmt.executeQuery(); 
            
            // Each row sets eleven fields: id, code, name, packing, batch number, MRP, selling
            // price, sub-unit stock, unit, sub-unit and sub-unit value. Reading any column the
            // query does not select throws an SQLException and ends the loop; rows already added
            // are still returned.
            while (rs.next()) {
                ViewInventory_Batch view = new ViewInventory_Batch();
                view.setId(rs.getLong("ID"));
                view.setCode( rs.getString("CODE"));
                view.setName( rs.getString("NAME"));
                view.setPacking( rs.getInt("PACKING"));
                view.setBatch_no( rs.getString("BATCH_NO"));
                view.setMrp( rs.getDouble("MRP"));
                view.setSelling_price( rs.getDouble("SELLING_PRICE"));
                view.setSub_unit_stock( rs.getInt("SUB_UNIT_STOCK"));
                view.setUnit(rs.getString("UNIT"));
                view.setSub_unit(rs.getString("SUB_UNIT"));
                view.setSub_unit_value(rs.getInt("SUB_UNIT_VALUE"));
                
                list.add(view);
            }
            
        } catch (SQLException ex) {
            // The message names VIEW_INVENTORY rather than the pricing table named in the other
            // loaders, which tells this method's failures apart in the output.
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());         
        } finally {
            try {
                // Here the result set is closed as well, before its statement and connection.
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
                if (conn != null) conn.close();
            } catch (SQLException ex) {
            }
        }
        
        return list;
    }
    
    /**
     * Appends every remaining row of resultSet to list and returns that same list. Every column
     * named here must be in the query's select list, or getX throws and the load stops. getLong,
     * getInt and getDouble return 0 for SQL NULL, so a missing value reads as zero.
     */
    public ArrayList<ViewInventory_Batch> addToList(ArrayList<ViewInventory_Batch> list, ResultSet resultSet) throws SQLException {
     
                // Reading starts at the result set's current cursor, so a row the caller has
                // already moved past with next() is not added. Rows are appended in the order the
                // query returns them, after anything already in list.
                while (resultSet.next()) {
                    
                    ViewInventory_Batch view = new ViewInventory_Batch();
                    
                    // The three id columns before the names and the company id are read as raw
                    // longs. Callers can join them back to master tables, and an id of 0 here
                    // means SQL NULL or zero.
                    view.setId( resultSet.getLong("ID"));
                    view.setPricing_id( resultSet.getLong("PRICING_ID"));
                    view.setGroup_id( resultSet.getLong("GROUP_ID"));                    
                    view.setCategory_id( resultSet.getLong("CATEGORY_ID"));
                    view.setCompany_id( resultSet.getLong("COMPANY_ID"));
                    view.setCode( resultSet.getString("CODE") );
                    view.setName( resultSet.getString("NAME") );
                    view.setShort_name( resultSet.getString("SHORT_NAME") );
                    view.setInv_type( resultSet.getString("INV_TYPE") );
                    view.setDescription( resultSet.getString("DESCRIPTION") );
                    view.setGroup_name( resultSet.getString("GROUP_NAME") );
                    view.setCategory_name( resultSet.getString("CATEGORY_NAME") );
                    // PACKING and SUB_UNIT_VALUE are read as ints while strength and proof are
                    // doubles, so whole-number packing sizes are assumed by this mapping.
                    view.setPacking( resultSet.getInt("PACKING") );
                    view.setStrength( resultSet.getDouble("STRENGTH") );
                    view.setL_proof( resultSet.getDouble("L_PROOF") );
                    // The LPL and BL values are read separately for the unit and the sub-unit, not
                    // derived from one another here.
                    view.setLpl_in_unit(resultSet.getDouble("LPL_IN_UNIT"));
                    view.setBl_in_unit(resultSet.getDouble("BL_IN_UNIT"));
                    view.setLpl_in_sub_unit(resultSet.getDouble("LPL_IN_SUB_UNIT"));
                    view.setBl_in_sub_unit(resultSet.getDouble("BL_IN_SUB_UNIT"));
                    view.setUnit( resultSet.getString("UNIT") );
                    view.setSub_unit( resultSet.getString("SUB_UNIT") );
                    view.setSub_unit_value( resultSet.getInt("SUB_UNIT_VALUE") );
                    view.setBatch_no( resultSet.getString("BATCH_NO") );
                    // MFG_DATE is read as a long number, not as a SQL date.
                    view.setMfg_date(resultSet.getLong("MFG_DATE"));
                    view.setMrp( resultSet.getDouble("MRP") );
                    view.setStandard_cost( resultSet.getDouble("STANDARD_COST") );
                    view.setSelling_price( resultSet.getDouble("SELLING_PRICE") );
                    view.setCost_with_tax( resultSet.getDouble("COST_WITH_TAX") );
                    view.setCost_without_tax( resultSet.getDouble("COST_WITHOUT_TAX") );
                    view.setPrice_with_tax( resultSet.getDouble("PRICE_WITH_TAX") );
                    view.setPrice_without_tax( resultSet.getDouble("PRICE_WITHOUT_TAX") );
                    view.setCurrency( resultSet.getString("CURRENCY") );
                    // APPLY_FROM is also read as a long number.
                    view.setApply_from( resultSet.getLong("APPLY_FROM") );
                    // The VAT, advance levy and fee amounts are copied as stored. None is
                    // recomputed from the percentage or from the prices read above.
                    view.setVat_percentage( resultSet.getDouble("VAT_PERCENTAGE") );
                    view.setVat_in_unit( resultSet.getDouble("VAT_IN_UNIT") );
                    view.setVat_in_sub_unit( resultSet.getDouble("VAT_IN_SUB_UNIT") );
                    view.setAdv_lavy_in_unit( resultSet.getDouble("ADV_LAVY_IN_UNIT") );
                    view.setAdv_lavy_in_sub_unit( resultSet.getDouble("ADV_LAVY_IN_SUB_UNIT") );                    
                    view.setFees_type( resultSet.getString("FEES_TYPE") );
                    view.setFees_in_unit( resultSet.getDouble("FEES_IN_UNIT") );
                    view.setFees_in_subunit( resultSet.getDouble("FEES_IN_SUBUNIT") );
                    view.setG_fees_in_unit( resultSet.getDouble("G_FEES_IN_UNIT") );
                    view.setG_fees_in_sub_unit( resultSet.getDouble("G_FEES_IN_SUB_UNIT") );                    
                    // Unit stock is read as a double, but sub-unit stock is read as an int.
                    view.setUnit_stock( resultSet.getDouble("UNIT_STOCK") );
                    view.setSub_unit_stock( resultSet.getInt("SUB_UNIT_STOCK") );
                    view.setGodown_id( resultSet.getLong("GODOWN_ID") );
                    view.setGodown_name(resultSet.getString("GODOWN_NAME") );
                    // Stock value and the LPL and BL totals come precomputed from the query. This
                    // method does not multiply stock by price or by the per-unit values.
                    view.setStockValue(resultSet.getDouble("STOCK_VALUE"));
                    view.setTotal_lpl(resultSet.getDouble("TOTAL_LPL"));
                    view.setTotal_bl(resultSet.getDouble("TOTAL_BL"));
                    
                    list.add(view);
                }
                
               // This is the same list object the caller passed in, now holding the appended rows.
               return list;
        
    }
    
    /**
     * Each loader overwrites conn, stmt and rs. After a call returns, these fields still hold the
     * objects that its finally block tried to close, and a later call replaces them.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    /**
     * rs is closed explicitly only in loadInSaleSearch. In the other loaders it is released
     * through stmt.close, because under JDBC closing a statement also closes its current result
     * set.
     */
    ResultSet rs = null;
    
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
