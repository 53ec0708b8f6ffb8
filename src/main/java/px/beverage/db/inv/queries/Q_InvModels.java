package px.beverage.db.inv.queries;

/**
 * The pricing, tax and stock lookups keep only the lowest-ID row, so an item with several such
 * rows yields its first one.
 */
public interface Q_InvModels {
	// Fetch Inv Master 
	static final String Q_INV_MASTER = "SELECT * FROM INVENTORY_MASTER WHERE ID = ? ";
	// Fetch Inv Config
	static final String Q_INV_CONFIG = "SELECT * FROM INVENTORY_CONFIG WHERE INV_ID = ? ";
	// Fetch Inv Pricing
	static final String Q_INV_PRICING = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY";
	// Fetch Inv Tax
	static final String Q_INV_TAX = "SELECT * FROM INVENTORY_TAX WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY";
	// Fetch Inv Stock
	static final String Q_INV_STOCK = "SELECT * FROM INVENTORY_STOCK WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY";
}
