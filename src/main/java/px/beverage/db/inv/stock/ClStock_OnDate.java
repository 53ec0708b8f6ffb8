/*
 * Gives a stock list for the whole VIEW_STOCK view and a running quantity for one item up to a
 * given long date, worked out from the VIEW_STOCK_IO movement rows.
 */
package px.beverage.db.inv.stock;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import inventory.model.InvStock;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class ClStock_OnDate {

	long date = 0;
	ArrayList<InvStock> stockList = new ArrayList<InvStock>();
	ArrayList<InvVoucher> ioList = new ArrayList<InvVoucher>();
	
	/**
	 * Keeps the loaded rows in stockList as well as returning them. Name order comes first, then
	 * larger sub-unit values within the same name.
	 */
	public ArrayList<InvStock> loadList() {
		
		String query = "SELECT * FROM VIEW_STOCK ORDER BY NAME ASC, SUB_UNIT_VALUE DESC";
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(query);
		stockList = db.getAll();
		
		return stockList;
	}
	
	
	// INWARD THEN SUBTRACT OUTWARD AND THEN LOSS ENTRY
	
	public int getIOTotal(long itemId, long date) {
		int qnty = 0;
		// Each of the three queries sums one IO_TYPE ('I', 'O' or 'TL') and includes movements on
		// the cutoff date itself because of the <= test. Both parameters are bound in the same
		// order each time: item id, then date.
		String inward = "SELECT SUM(QNTY_BILLED) AS QNTY_BILLED FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE <= ? AND IO_TYPE = 'I' ";
		DbLoader loadr = new DbLoader();
		loadr.setQuery(inward);
		loadr.bindParam(itemId);
		loadr.bindParam(date);
		int inQ = loadr.getIntValue(1);
		
		String outward = "SELECT SUM(QNTY_BILLED) AS QNTY_BILLED FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE <= ? AND IO_TYPE = 'O' ";
		DbLoader oloadr = new DbLoader();
		oloadr.setQuery(outward);
		oloadr.bindParam(itemId);
		oloadr.bindParam(date);
		int outQ = oloadr.getIntValue(1);
		
		
		String lost = "SELECT SUM(QNTY_BILLED) AS QNTY_BILLED FROM VIEW_STOCK_IO WHERE ITEM_ID = ? AND LONGDATE <= ? AND IO_TYPE = 'TL' ";
		DbLoader db = new DbLoader();
		db.setQuery(lost);
		db.bindParam(itemId);
		db.bindParam(date);
		int lostQ = db.getIntValue(1);
		
		// INWARD MINUS ITEM OUT AND ITEM LOSS
		qnty = (inQ - outQ - lostQ);


		// For example, 50 inward, 20 outward and 3 lost up to the date gives 50 - 20 - 3 = 27.
		return qnty;
	}
}
