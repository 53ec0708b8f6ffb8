/*
 * Fetches a single ViewInventory row from VIEW_INVENTORY through DbObject. The row is chosen by
 * inventory ID, by inventory ID and batch number, or by item name and packing, with parameters
 * bound in the order of the query's placeholders.
 */
package inventory.db.master;

import app.db.query.DbObject;

import inventory.model.ViewInventory;

public class InventoryLoader {
    
    public ViewInventory getOpeningBatch(long inventoryId) { 
        
        DbObject<ViewInventory> db = new DbObject<>(ViewInventory.class);
        
        // Ordering by ID ascending and fetching one row picks the lowest-ID row for the inventory
        // ID, which this method returns as the opening batch.
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ");
        
        db.bindParam(inventoryId);
        
        return db.get(); 
        
    }
    
    public ViewInventory getInventory(long inventoryId) { 
        
        DbObject<ViewInventory> db = new DbObject<>(ViewInventory.class);
        
        // Runs the same query as getOpeningBatch, so it returns the same lowest-ID row.
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ");
        
        db.bindParam(inventoryId);
        
        return db.get(); 
        
    }
    
    public ViewInventory getInventory(long inventoryId, String BatchNo) { 
        
        DbObject<ViewInventory> db = new DbObject<>(ViewInventory.class);
        
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? AND BATCH_NO = ? ");
        
        // Bind order must match the placeholders: inventory ID first, then batch number.
        db.bindParam(inventoryId);
        db.bindParam(BatchNo);
        
        return db.get(); 
        
    }
    
    public ViewInventory getInventory(String itemName, int packing) { 
        
        DbObject<ViewInventory> db = new DbObject<>(ViewInventory.class);
        
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE NAME = ? AND PACKING = ?");
        
        db.bindParam(itemName);
        db.bindParam(packing);
        
        return db.get(); 
        
    }
    
}
