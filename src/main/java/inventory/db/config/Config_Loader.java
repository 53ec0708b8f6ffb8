/*
 * Reads one InvConfig record through DbObject, either by inventory ID or by its own ID, using
 * query constants held on InvConfig; each method binds its single long parameter and returns
 * db.get().
 */
package inventory.db.config;

import app.db.query.DbObject;

import inventory.model.InvConfig;

public class Config_Loader {
    
    public InvConfig LoadByInventory(long inventoryId) { 
                
        DbObject<InvConfig> db = new DbObject<>(InvConfig.class);
        
        db.setQuery(InvConfig.QUERY_LOAD_BY_INVENTORY);
        
        db.bindParam(inventoryId);
        
        return db.get(); 
        
    }

    public InvConfig LoadById(long id) {
        
        DbObject<InvConfig> db = new DbObject<>(InvConfig.class);
        
        db.setQuery(InvConfig.QUERY_LOAD_BY_ID);
        
        db.bindParam(id);
        
        return db.get(); 
        
    }
    
    

}
