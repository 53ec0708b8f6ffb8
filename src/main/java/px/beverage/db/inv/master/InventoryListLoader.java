/*
 * Queries the VIEW_INVENTORY view for lists, searches and sale lookups. Each method builds a new
 * DbObject, binds any filter as a query parameter and returns every mapped row from getAll. The
 * plain lists sort newest first by ID. The two search methods sort by name and cap the number of
 * rows.
 */
package px.beverage.db.inv.master;

import app.db.query.DbObject;

import inventory.model.ViewInventory;

import java.util.ArrayList;

import px.beverage.db.inv.queries.Q_Inventory;

public class InventoryListLoader implements Q_Inventory {

    /**
     * Returns only the 200 highest IDs, which are the most recently created items. LoadAll has no
     * limit.
     */
    public ArrayList<ViewInventory> loadLatest() {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY ORDER BY ID DESC FETCH FIRST 200 ROWS ONLY");
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadAll() {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY ORDER BY ID DESC");
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadAll(boolean loadZeroStock) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        // The two branches differ in more than the filter. When true, every row comes back with no
        // ORDER BY, so the database decides the order. When false, only items with closing stock
        // above zero come back, newest first.
        db.setQuery(loadZeroStock ? "SELECT * FROM VIEW_INVENTORY"
                : "SELECT * FROM VIEW_INVENTORY WHERE CLOSING_STOCK > 0 ORDER BY ID DESC");
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadByCompany(long id) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE COMPANY_ID = ? ORDER BY ID DESC").bindParam(id);
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadAllByGroup(long GroupId) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE GROUP_ID = ? ORDER BY ID DESC").bindParam(GroupId);
        return db.getAll();
    }
    
    public  ArrayList<ViewInventory> LoadAllByCategory(long CategoryId) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE CATEGORY_ID = ? ORDER BY ID DESC").bindParam(CategoryId);
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadAllByInvId (long InvId) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ?").bindParam(InvId);
        return db.getAll();
    }

    /**
     * The text is wrapped in % for a substring match, so "rum" becomes "%rum%". Any % or _ in the
     * text still acts as a wildcard. Empty text matches every non-null name, up to 200 rows sorted
     * by name.
     */
    public  ArrayList<ViewInventory> LoadSearch(String text) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        db.setQuery("SELECT * FROM VIEW_INVENTORY WHERE NAME LIKE ? ORDER BY NAME ASC FETCH FIRST 200 ROWS ONLY")
                .bindParam("%" + text + "%");
        return db.getAll();
    }

    public ArrayList<ViewInventory> LoadForSale(String text, boolean packingAsc) {
        DbObject<ViewInventory> db = new DbObject(ViewInventory.class);
        // The same pattern is bound twice, once for CODE and once for NAME, so a match on either
        // column qualifies. packingAsc only decides how rows with equal names are ordered by
        // packing. At most 100 rows come back.
        db.setQuery(packingAsc
                ? "SELECT * FROM VIEW_INVENTORY WHERE CODE LIKE ? OR NAME LIKE ? ORDER BY NAME ASC, PACKING ASC FETCH FIRST 100 ROWS ONLY"
                : "SELECT * FROM VIEW_INVENTORY WHERE CODE LIKE ? OR NAME LIKE ? ORDER BY NAME ASC, PACKING DESC FETCH FIRST 100 ROWS ONLY");
        db.bindParam("%" + text + "%").bindParam("%" + text + "%");
       return db.getAll();
    }
    
}
