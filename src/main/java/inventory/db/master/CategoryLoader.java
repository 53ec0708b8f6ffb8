/*
 * Loads the distinct category, group and packing combinations for one category from
 * VIEW_INVENTORY, largest packing first, in two steps: getPackingListByCategory prepares the query
 * in dbLoader and returns this, then get runs it and returns the mapped list.
 */
package inventory.db.master;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.ViewInventory;

import java.sql.ResultSet;
import java.util.ArrayList;

public class CategoryLoader {
    DbLoader dbLoader; 
    ArrayList<ViewInventory> cList;
    
    public CategoryLoader getPackingListByCategory(long categoryId) {
        
        String query = "SELECT DISTINCT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING FROM VIEW_INVENTORY WHERE CATEGORY_ID = ? ORDER BY PACKING DESC ";
        
        dbLoader = new DbLoader().setQuery(query).bindParam(1, categoryId);
        
        return this;
    }
    
    /**
     * Call this only after getPackingListByCategory, because dbLoader is null until then. cList is
     * filled only inside the load callback.
     */
    public ArrayList<ViewInventory> get() { 
               
        dbLoader.load(new OnLoad() {            
            @Override
            public void result(ResultSet rs) {                
                cList = new Result<>(ViewInventory.class).setResult(rs).build().getList();
            }            
        });
        
        return cList;
    }
    
}
