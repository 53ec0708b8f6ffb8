/*
 * Reads per-category stock totals from VIEW_STOCK and returns them as InvStock rows, one per
 * combination of category, group, packing and sub-unit value.
 */
package px.beverage.db.inv.stock;

import app.db.query.DbObject;

import inventory.model.InvStock;

import java.util.ArrayList;

public class ClStock_CatSummary {
	
	public ArrayList<InvStock> getCatSummary() {
		// ITEM_COUNT counts the view rows in each bucket, not distinct items. Each SUM is aliased
		// back to its column name, so the totals sit in the same InvStock columns as a plain stock
		// row.
		String query = "SELECT CATEGORY_ID, CATEGORY_NAME, GROUP_ID, GROUP_NAME, PACKING, SUB_UNIT_VALUE, "
				+ " COUNT(INV_ID) AS ITEM_COUNT, "
				+ " SUM(CLOSING_LPL) AS CLOSING_LPL, "
				+ " SUM(CLOSING_BL) AS CLOSING_BL, "
				+ " SUM(CLOSING_STOCK) AS CLOSING_STOCK, "
				+ " SUM(CLOSING_VALUE) AS CLOSING_VALUE, "
				+ " SUM(MRP_CLOSING_VALUE) AS MRP_CLOSING_VALUE, "
				+ " SUM(CLOSING_VALUE_WITH_TAX) AS CLOSING_VALUE_WITH_TAX "
				+ " FROM VIEW_STOCK "
				+ " GROUP BY CATEGORY_ID, CATEGORY_NAME, "
				+ " GROUP_ID, GROUP_NAME, PACKING, SUB_UNIT_VALUE ";
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(query);
		return db.getAll();
	}

}
