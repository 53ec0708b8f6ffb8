/*
 * Reads the stored parts of one inventory item by its id, one query per table through DbObject,
 * and checks whether the item appears in any voucher. Each reader binds the id as the only
 * parameter and returns whatever DbObject.get maps from the result.
 */
package px.beverage.db.inv.master;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import px.beverage.db.inv.queries.Q_InvModels;

public class InvModel_Loader implements Q_InvModels{
    public InvMaster getInvMaster (long id) {
        DbObject<InvMaster> db = new DbObject(InvMaster.class);
        db.setQuery("SELECT * FROM INVENTORY_MASTER WHERE ID = ? ");
        db.bindParam(id);
        return db.get();
    }

    public InvConfig getInvConfig(long id) {
        DbObject<InvConfig> db = new DbObject(InvConfig.class);
        db.setQuery("SELECT * FROM INVENTORY_CONFIG WHERE INV_ID = ? ");
        db.bindParam(id);
        return  db.get();
    }

    /**
     * An item can have several pricing rows, which are keyed by INV_ID and BATCH_NO. Ordering by
     * ID and fetching one row returns the earliest inserted row. The tax and stock readers below
     * use the same rule.
     */
    public InvPrice getInvPricing(long id) {
        DbObject<InvPrice> db = new DbObject(InvPrice.class);
        db.setQuery("SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY");
        db.bindParam(id);
        return db.get();
    }

    public InvTax getInvTax(long id) {
        DbObject<InvTax> db = new DbObject(InvTax.class);
        db.setQuery("SELECT * FROM INVENTORY_TAX WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY");
        db.bindParam(id);
        return db.get();
    }

    public InvStock getInvStock(long id) {
        DbObject<InvStock> db = new DbObject(InvStock.class);
        db.setQuery("SELECT * FROM INVENTORY_STOCK WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY");
        db.bindParam(id);
        return db.get();
    }

    /**
     * Reads column 1 of the first voucher row that has this item and returns true when that ID is
     * above zero.
     */
    public boolean hasTransaction(long id) {
        String sql = "SELECT ID FROM VIEW_INV_VOUCHER WHERE ITEM_ID = ? FETCH FIRST 1 ROW ONLY";
        DbLoader loader = new DbLoader();
        loader.setQuery(sql);
        loader.bindParam(id);
        return loader.getLongValue(1) > 0;
    }

    
}
