package inventory.db.pricing;

import app.db.query.DbObject;

import inventory.model.InvPrice;

/**
 * Reads pricing rows of INVENTORY_PRICING.
 */
public class Price_Loader {

    /**
     * The pricing of one batch of an item; an empty InvPrice when the batch has none.
     */
    public InvPrice Load_ByBatch(long invId, String batchNo) {
        DbObject<InvPrice> db = new DbObject<>(InvPrice.class);
        db.setQuery(InvPrice.QUERY_LOAD_BY_BATCH);
        db.bindParam(invId);
        db.bindParam(batchNo);
        return db.get();
    }

}
