package px.beverage.db.inv.stock;

import app.db.query.DbObject;

import inventory.model.InvStock;

import px.beverage.db.inv.queries.Q_InvStocks;

/**
 * Fetches a single InvStock row from VIEW_STOCK by item id, by item id and batch number, or by
 * pricing id. Implementing Q_InvStocks lets it use those query constants without qualifying them.
 */
public class Stock_Loader implements Q_InvStocks {

	/*----------------------------------------------------------------------------------------------------------
	*** *** BY STOCKS ***  -----> Fetch Single Stock Records ** FROM VIEW_STOCK **
	----------------------------------------------------------------------------------------------------------*/
	
	public InvStock getByInvId(long invId) {
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(Q_SELECT_BY_INV_ID);
		db.bindParam(invId);
		return db.get();		
	}
	
	/**
	 * The bind order, invId then batchNo, must match the placeholder order in
	 * Q_SELECT_BY_INV_ID_BATCH: INV_ID first, then BATCH_NO.
	 */
	public InvStock getByInvId(long invId, String batchNo) {
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(Q_SELECT_BY_INV_ID_BATCH);
		db.bindParam(invId);
		db.bindParam(batchNo);
		return db.get();		
	}
	
	public InvStock getByPricingId(long pricingId) {
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(Q_SELECT_BY_PRICING_ID);
		db.bindParam(pricingId);
		return db.get();		
	}

}
