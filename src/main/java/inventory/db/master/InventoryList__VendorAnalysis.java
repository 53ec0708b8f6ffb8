/*
 * Lists VIEW_INVENTORY rows joined to LEDGER_MASTER, so each row carries its vendor's ledger name
 * as COMPANY_NAME. It returns either all rows or only those whose NAME contains a search text.
 * Both methods replace the shared dbLoader field, run the query, and return whatever the load
 * callback stored in the list field.
 */
package inventory.db.master;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.ViewInventory;

import java.sql.ResultSet;
import java.util.ArrayList;

public class InventoryList__VendorAnalysis {
    public ArrayList<ViewInventory> all() {
        
        String LIST_OF_ITEM_VENDORS = "SELECT VIEW_INVENTORY.*, LEDGER_MASTER.LEDGER_NAME AS COMPANY_NAME "
                + "FROM VIEW_INVENTORY "
                + " INNER JOIN LEDGER_MASTER ON LEDGER_MASTER.ID = VIEW_INVENTORY.COMPANY_ID ";
        
        dbLoader = new DbLoader().setQuery(LIST_OF_ITEM_VENDORS);
        
        dbLoader.load(new OnLoad() {            
            @Override
            public void result(ResultSet rs) {                
                list = new Result<>(ViewInventory.class).setResult(rs).build().getList();
            }            
        });
        
        return list;
    }
    
    
    public ArrayList<ViewInventory> search(String text) {
        String SEARCH_LIST_OF_ITEM_VENDORS = "SELECT VIEW_INVENTORY.*, LEDGER_MASTER.LEDGER_NAME AS COMPANY_NAME "
                + "FROM VIEW_INVENTORY "
                + " INNER JOIN LEDGER_MASTER ON LEDGER_MASTER.ID = VIEW_INVENTORY.COMPANY_ID "
                + " WHERE NAME LIKE ? ";
        
        // The text is wrapped in percent signs for a substring match, so "cola" binds as "%cola%";
        // a null text becomes "%null%" through string concatenation.
        dbLoader = new DbLoader().setQuery(SEARCH_LIST_OF_ITEM_VENDORS).bindParam(1, "%" + text + "%");
        
        dbLoader.load(new OnLoad() {            
            @Override
            public void result(ResultSet rs) {                
                list = new Result<>(ViewInventory.class).setResult(rs).build().getList();
            }            
        });
        
        return list;
    }
    
    
    DbLoader dbLoader = new DbLoader();
    /**
     * Starts empty, and every call returns this field, so it still holds the previous result
     * unless the callback replaces it.
     */
    ArrayList<ViewInventory> list = new ArrayList<>();
}
