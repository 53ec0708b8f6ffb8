package px.beverage.db.inv.queries;

/**
 * ORDER BY ID DESC lists the newest rows first, so Q_SELECT_LATEST keeps the 200 highest IDs.
 */
public interface Q_Inventory {
	// VIEWS
	static final String VIEW_NAME = "VIEW_INVENTORY";
	// SELECT ALL
	static final String Q_SELECT = "SELECT * FROM VIEW_INVENTORY";
	// SELECT ALL WITH LIMIT 200
	static final String Q_SELECT_LATEST = "SELECT * FROM VIEW_INVENTORY ORDER BY ID DESC FETCH FIRST 200 ROWS ONLY";
	// SELECT ALL
	static final String Q_SELECT_ALL = "SELECT * FROM VIEW_INVENTORY ORDER BY ID DESC";
	// SELECT ALL NON ZERO STOCK
	static final String Q_SELECT_ALL_BUT_ZERO ="SELECT * FROM VIEW_INVENTORY WHERE CLOSING_STOCK > 0 ORDER BY ID DESC";
	// SELECT BY GROUP ID
	static final String Q_SELECT_BY_GROUP_ID = "SELECT * FROM VIEW_INVENTORY WHERE GROUP_ID = ? ORDER BY ID DESC";
	// SELECT BY CATEGORY ID
	static final String Q_SELECT_BY_CAT_ID = "SELECT * FROM VIEW_INVENTORY WHERE CATEGORY_ID = ? ORDER BY ID DESC";
	// SELECT BY COMPANY ID
	static final String Q_SELECT_BY_COMP_ID = "SELECT * FROM VIEW_INVENTORY WHERE COMPANY_ID = ? ORDER BY ID DESC";
	// SELECT BY INV ID
	static final String Q_SELECT_BY_INV_ID = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ?";
	
	/**
	 * LIKE matches the bound text as given, so the caller adds any % wildcards; results are capped
	 * at 200 rows by name.
	 */
	static final String Q_SEARCH = "SELECT * FROM VIEW_INVENTORY WHERE NAME LIKE ? ORDER BY NAME ASC FETCH FIRST 200 ROWS ONLY";
	/**
	 * Both placeholders need binding, CODE first and then NAME; within one name, larger packings
	 * come first.
	 */
	static final String Q_SEARCH_POS = "SELECT * FROM VIEW_INVENTORY WHERE CODE LIKE ? OR NAME LIKE ? ORDER BY NAME ASC, PACKING DESC FETCH FIRST 100 ROWS ONLY";
	/**
	 * Same search, but smaller packings come first within one name.
	 */
	static final String Q_SEARCH_POS_ASC = "SELECT * FROM VIEW_INVENTORY WHERE CODE LIKE ? OR NAME LIKE ? ORDER BY NAME ASC, PACKING ASC FETCH FIRST 100 ROWS ONLY";
    // Opening
	// QUERY SELECT DEFAULT BY ID
	static final String Q_GET_OPENING_BATCH = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ";
	// QUERY SELECT BY BATCH
	static final String Q_GET_BY_INV_ID_BATCH_NO = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? AND BATCH_NO = ? ";
	// QUERY INV NAME & PACKING
	static final String Q_GET_BY_INV_NAME = "SELECT * FROM VIEW_INVENTORY WHERE NAME = ? AND PACKING = ?";
	
	/**
	 * Unlike Q_GET_OPENING_BATCH, this returns every matching row of the item, not just the
	 * lowest-ID one.
	 */
	static final String Q_GET_BY_INV_ID = "SELECT * FROM VIEW_INVENTORY WHERE INV_ID = ? ";
	
	
	
}
