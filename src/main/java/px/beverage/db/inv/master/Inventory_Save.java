/*
 * Writes whole inventory items and partial changes to the master, config, pricing, tax and stock
 * tables through DbUpdater, using InvMaps to turn the models into column and key maps. Creating an
 * item is a chain of separate inserts, in which later rows take the ids generated by earlier ones.
 * The update methods either queue several keyed updates on one DbUpdater and run them together
 * with executeRows, or run one row with executeRow. Deleting an item only marks its rows inactive.
 */
package px.beverage.db.inv.master;

import app.db.query.DbUpdater;

import inventory.model.InvConfig;
import inventory.model.InvMaster;
import inventory.model.InvPrice;
import inventory.model.InvStock;
import inventory.model.InvTax;

import java.util.HashMap;
import java.util.Map;

public class Inventory_Save {
    public long createNew(InvMaster master, InvConfig config, InvPrice pricing, InvStock stock, InvTax tax) {
        long inventoryId = 0;
        long pricingId = 0;
        // save inventory master
        Map[] iMaster = new InvMaps().getInventory(master);
        DbUpdater dbIMaster = new DbUpdater();
        dbIMaster.setQuery("INVENTORY_MASTER", iMaster[0], true);
        // Every later row needs the generated master id as INV_ID, so the master must be inserted
        // first.
        inventoryId = dbIMaster.executeAndGetId();

        // save inventory config
        config.setInvId(inventoryId);
        Map[] iConfig = new InvMaps().getConfig(config);
        DbUpdater dbIConfig = new DbUpdater();
        dbIConfig.setQuery("INVENTORY_CONFIG", iConfig[0]);
        dbIConfig.executeRow();

        // save inventory pricing 
        pricing.setInv_id(inventoryId);
        Map[] iPricing = new InvMaps().getPrice(pricing);
        DbUpdater dbIPricing = new DbUpdater();
        dbIPricing.setQuery("INVENTORY_PRICING", iPricing[0], true);
        // The pricing id is read back because the tax and stock rows point at it through
        // PRICING_ID, which is why pricing is inserted before them. Config and tax rows are
        // inserted with executeRow because their ids are not needed.
        pricingId = dbIPricing.executeAndGetId();

        // save inventory tax 
        tax.setInvId(inventoryId);
        tax.setPricingId(pricingId);
        Map[] iTax = new InvMaps().getInvTax(tax);
        DbUpdater dbITax = new DbUpdater();
        dbITax.setQuery("INVENTORY_TAX", iTax[0]);
        dbITax.executeRow();

        // save inventory stock
        stock.setInvId(inventoryId);
        stock.setPricingId(pricingId);
        Map[] iStock = new InvMaps().getStock(stock);
        DbUpdater dbIStock = new DbUpdater();
        dbIStock.setQuery("INVENTORY_STOCK", iStock[0]);
        dbIStock.executeRow();

        // Only the master id is returned. The pricing id is kept only in the tax and stock rows.
        return inventoryId;

    }

    /**
     * The models must already carry their keys: the master ID, the config INV_ID, and the stock
     * INV_ID with BATCH_NO, because InvMaps puts these in the key maps. This write also sets the
     * stock row active again.
     */
    public int update(InvMaster master, InvConfig config, InvStock stock) {
        int rows = 0;
        Map[] iMaster = new InvMaps().getInventory(master);
        DbUpdater db = new DbUpdater();
        db.addQuery("INVENTORY_MASTER", iMaster[0], iMaster[1]);
        
        Map[] iConfig = new InvMaps().getConfig(config);
        db.addQuery("INVENTORY_CONFIG", iConfig[0], iConfig[1]);

        Map[] iStock = new InvMaps().getStock(stock);
        db.addQuery("INVENTORY_STOCK", iStock[0], iStock[1]);
        rows = db.executeRows();
        return rows;
    }

    /**
     * Pricing is matched by INV_ID and BATCH_NO and tax by PRICING_ID, as built in InvMaps; both rows get
     * IS_ACTIVE "YES".
     */
    public int updatePrice(InvPrice pricing, InvTax tax) {
        int rows = 0;
        
        Map[] iPricing = new InvMaps().getPrice(pricing);
        DbUpdater db = new DbUpdater();

        db.addQuery("INVENTORY_PRICING", iPricing[0], iPricing[1]);

        Map[] iTax = new InvMaps().getInvTax(tax);
        db.addQuery("INVENTORY_TAX", iTax[0], iTax[1]);

        rows += db.executeRows();
        return rows;
    }

    /**
     * Changes only FIXED_DISCOUNT on the pricing row for this item and batch; the other price
     * columns keep their stored values.
     */
    public int updateDisc (double disc, long itemId, String batchNo) {
        Map maps = new HashMap();
        Map prms = new HashMap();
        maps.put("FIXED_DISCOUNT", disc);
        prms.put("INV_ID", itemId);
        prms.put("BATCH_NO", batchNo);
        DbUpdater db = new DbUpdater();
        db.setQuery("INVENTORY_PRICING", maps, prms);
        return db.executeRow();
    }

    public boolean updateCompany (long companyId, long itemid) {
        Map maps = new HashMap();
        Map prms = new HashMap();
        maps.put("COMPANY_ID", companyId);
        prms.put("ID", itemid);
        DbUpdater db = new DbUpdater();
        db.setQuery("INVENTORY_MASTER", maps, prms);
        return db.executeRow() > 0;
    }

    public int updateStock(InvStock stock) {
        Map[] iStock = new InvMaps().getStock(stock);
        DbUpdater dbIStock = new DbUpdater();
        dbIStock.setQuery("INVENTORY_STOCK", iStock[0], iStock[1]);
        return dbIStock.executeRow();
    }

    /**
     * Marks the item inactive instead of removing it. The same IS_ACTIVE "NO" map is applied to
     * the master row by ID and to every stock row of the item by INV_ID. Config, pricing and tax
     * rows are left as they are. Returns true when executeRows reports more than zero.
     */
    public boolean delete(long invId) {
        Map cols = new HashMap();
        Map prms = new HashMap();
        cols.put("IS_ACTIVE", "NO");
        prms.put("ID", invId);
        DbUpdater db = new DbUpdater();
        db.addQuery("INVENTORY_MASTER", cols, prms);

        Map sPrms = new HashMap();
        sPrms.put("INV_ID", invId);
        db.addQuery("INVENTORY_STOCK", cols, sPrms);
        return db.executeRows() > 0;
    }
    
}
