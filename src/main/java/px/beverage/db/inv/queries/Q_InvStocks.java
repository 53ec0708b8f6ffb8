package px.beverage.db.inv.queries;

/**
 * Q_MODEL reads the INVENTORY_STOCK table and keeps one lowest-ID row; every other query here
 * reads VIEW_STOCK and may match several rows.
 */
public interface Q_InvStocks {
	static final String TBL_INVENTORY_STOCK = "INVENTORY_STOCK";
	
	static final String V_VIEW_STOCK = "VIEW_STOCK";
	// SELECT STOCK DETAILS FROM MASTER TABLE
	static final String Q_MODEL = "SELECT * FROM INVENTORY_STOCK WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY";
	// SELECT STOCK DETAILS
	static final String Q_SELECT = "SELECT * FROM VIEW_STOCK";
	// SELECT STOCK BY INV ID
	static final String Q_SELECT_BY_INV_ID = "SELECT * FROM VIEW_STOCK WHERE INV_ID = ? ";
	// SELECT STOCK BY PRICING ID
	static final String Q_SELECT_BY_PRICING_ID = "SELECT * FROM VIEW_STOCK WHERE PRICING_ID = ? ";
	// SELECT STOCK BY INV ID & BATCH NO
	static final String Q_SELECT_BY_INV_ID_BATCH = "SELECT * FROM VIEW_STOCK WHERE INV_ID = ? AND BATCH_NO = ? ";
	
}
