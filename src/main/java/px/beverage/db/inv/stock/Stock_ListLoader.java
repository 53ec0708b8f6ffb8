/*
 * Loads lists of InvStock rows from VIEW_STOCK: all rows, a name search, per-item summaries, a
 * summary filtered by closing stock, and lookups by item, group or category id. Most methods share
 * the invList field. They reset it to an empty list, start a DbLoader, and let the OnLoad callback
 * replace it with the built Result list. Whatever invList holds when load returns is what the
 * method returns.
 */
package px.beverage.db.inv.stock;

import app.db.query.DbLoader;
import app.db.query.DbObject;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.InvStock;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class Stock_ListLoader {
	
/**
 * Shared by loadSearch, loadSummary, loadZeroStock and runQuery, so one instance should not run
 * two of these at once. Each call overwrites what the last one left.
 */
ArrayList<InvStock> invList = new ArrayList<InvStock>();
	
	
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
	PreparedStatement stmt = null;
	
	

	
	public ArrayList<InvStock> loadAll() {
		return loadAll(true);
	}
	/**
	 * When showZeroStock is false, the filter CLOSING_STOCK > 0 drops negative closing stock as
	 * well as zero.
	 */
	public ArrayList<InvStock> loadAll(boolean showZeroStock) {
		String QUERY_LOAD_ALL = "SELECT * FROM VIEW_STOCK ORDER BY NAME ASC, PACKING ASC ";
		String QUERY_LOAD_ALL_BUT_ZERO = "SELECT * FROM VIEW_STOCK WHERE CLOSING_STOCK > 0 "
	    		+ "ORDER BY NAME ASC, PACKING ASC ";
		
		DbObject<InvStock> db = new DbObject<InvStock>(InvStock.class);
		db.setQuery(showZeroStock ? QUERY_LOAD_ALL : QUERY_LOAD_ALL_BUT_ZERO);
		return db.getAll();
	}
	
	
	public ArrayList<InvStock> loadSearch(String search) {
		invList = new ArrayList<InvStock>();
		String QUERY_SEARCH = "SELECT * FROM VIEW_STOCK WHERE NAME LIKE ? "
	    		+ "ORDER BY NAME ASC, PACKING ASC ";

		// Wrapping the text in % gives a contains match on NAME. A null search becomes the literal
		// pattern %null%.
		DbLoader loader = new DbLoader().setQuery(QUERY_SEARCH).bindParam(1,"%" + search + "%" );
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> result = new Result<InvStock>(InvStock.class).setResult(rs).build();
				invList = result.getList();				
			}
		});
		return invList;
	}

	public ArrayList<InvStock> loadSummary() {
		invList = new ArrayList<InvStock>();
		String QUERY_LOAD_ALL_SUMMARY = "SELECT  INV_ID, NAME, PACKING,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, "
				+ " SUM(OPENING_STOCK) AS OPENING_STOCK, "
				+ " SUM(INWARD_STOCK) AS INWARD_STOCK, "
				+ " SUM(LOST_STOCK) AS LOST_STOCK, "
				+ " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
				+ " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
				+ " FROM VIEW_STOCK "
				+ " GROUP BY  INV_ID, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE ";
		
		DbLoader loader = new DbLoader().setQuery(QUERY_LOAD_ALL_SUMMARY);
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> result = new Result<InvStock>(InvStock.class).setResult(rs).build();
				invList = result.getList();				
			}
		});		
		return invList;
	}
	public ArrayList<InvStock> loadZeroStock(String symbol, int stock) {
		invList = new ArrayList<InvStock>();
		// The WHERE clause runs before GROUP BY, so it tests each view row's closing stock, not
		// the summed total. The operator comes only from comparisonOperator's fixed set, and stock
		// is an int, so only digits reach the SQL. For example, symbol " <= " with stock 0 gives
		// WHERE CLOSING_STOCK <= 0.
		String QUERY_LOAD_ALL_SUMMARY = "SELECT  INV_ID, NAME, PACKING,  UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE, "
				+ " SUM(OPENING_STOCK) AS OPENING_STOCK, "
				+ " SUM(INWARD_STOCK) AS INWARD_STOCK, "
				+ " SUM(LOST_STOCK) AS LOST_STOCK, "
				+ " SUM(OUTWARD_STOCK) AS OUTWARD_STOCK, "
				+ " SUM(CLOSING_STOCK) AS CLOSING_STOCK "
				+ " FROM VIEW_STOCK "
				+ " WHERE CLOSING_STOCK " + comparisonOperator(symbol) + " " + stock
				+ " GROUP BY  INV_ID, NAME, PACKING, UNIT, SUB_UNIT, SUB_UNIT_VALUE, ITEM_VALUE ";
		
		DbLoader loader = new DbLoader().setQuery(QUERY_LOAD_ALL_SUMMARY);
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> result = new Result<InvStock>(InvStock.class).setResult(rs).build();
				invList = result.getList();				
			}
		});		
		return invList;
	}
	
	

	
	public ArrayList<InvStock> getByInvId(long invId) {
		return runQuery(InvStock.QUERY_LOAD_BY_INV_ID, invId);
	}
	public ArrayList<InvStock> getByGroupId(long id) {
		return runQuery(InvStock.QUERY_LOAD_BY_GROUP_ID, id);
	}
	
	public ArrayList<InvStock> getByCategoryId(long id) {
		return runQuery(InvStock.QUERY_LOAD_BY_CATEGORY_ID, id);
		
	}
	
    /************************************************************************
	*** PRIVATE  Methods *********************************************************
	 *************************************************************************/
	private static String comparisonOperator(String symbol) {
		// Null is turned into an empty string so that it reaches the default branch and raises
		// IllegalArgumentException instead of a NullPointerException. Surrounding spaces are
		// trimmed before matching.
		String op = symbol == null ? "" : symbol.trim();
		switch (op) {
		case "=":
		case "<>":
		case "!=":
		case "<":
		case "<=":
		case ">":
		case ">=":
			return op;
		default:
			throw new IllegalArgumentException("Unsupported comparison operator: " + symbol);
		}
	}

	private ArrayList<InvStock> runQuery(String query, long param) {
		// The reset means that if the callback never assigns a list, the caller gets an empty list
		// rather than the rows from a previous call. The param is always bound at position 1, so
		// the query must have exactly one placeholder.
		invList = new ArrayList<InvStock>();		
		DbLoader loader = new DbLoader()
								.setQuery(query)
								.bindParam(1, param);
		loader.load(new OnLoad() {
			@Override
			public void result(ResultSet rs) {
				Result<InvStock> result = new Result<InvStock>(InvStock.class).setResult(rs).build();
				invList = result.getList();				
			}
		});
		return invList;
		
	}


}
