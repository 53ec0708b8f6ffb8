/*
 * Reads item-level data from VIEW_INV_VOUCHER: one row by id, the billed quantity of an item still
 * held in unconverted proformas, and per-voucher totals grouped by category with or without
 * packing. Each method builds its own query object and keeps no state.
 */
package px.beverage.posdb.vchitem;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.q.Q_VchItems;

public class VchItemLoader implements Q_VchItems {

    public VchItemLoader() {
    }
    
    /**
     * Loads one item row by its own ID, not by master id, through get().
     */
    public InvVoucher byId (long id){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER  WHERE ID = ? ");
        db.bindParam(id);
        return db.get();
    }

    /**
     * Sums QNTY_BILLED over proforma rows of the item whose CONVERTED is not 'YES'. Rows with a
     * NULL CONVERTED also drop out, because a comparison with NULL is not true in SQL.
     */
    public int getQntyInProforma(long itemId){
        final String QUERY = "SELECT SUM(QNTY_BILLED) AS QNTY_BILLED " +
                " FROM VIEW_INV_VOUCHER " +
                " WHERE ITEM_ID = " + itemId + 
                " AND VCH_GROUP = 'PROFORMA' " +
                "AND CONVERTED != 'YES' " ;
        return new DbLoader().setQuery(QUERY).getCount();
    }
    
    /**
     * loadPacking picks between the two queries. True splits each category's totals into one row
     * per PACKING and UNIT_VALUE pair, and false gives one row per category.
     */
    public ArrayList<InvVoucher> getCatSummary(long masterId, boolean loadPacking){
        final String summaryWithPacking
                    = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE, "
                    + "SUM(QNTY_BILLED) AS QNTY_BILLED, "
                    + " SUM(QNTY_BL) AS QNTY_BL, "
                    + " SUM(QNTY_LPL) AS QNTY_LPL, "
                    + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                    + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                    + " SUM(FEES) AS FEES "
                    + " FROM VIEW_INV_VOUCHER"
                    + " WHERE MASTER_ID = ? "
                    + " GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE";
         
         
        final String summary
                    = "SELECT CATEGORY_ID, CATEGORY_NAME , "
                    + "SUM(QNTY_BILLED) AS QNTY_BILLED, "
                    + " SUM(QNTY_BL) AS QNTY_BL, "
                    + " SUM(QNTY_LPL) AS QNTY_LPL, "
                    + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                    + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                    + " SUM(FEES) AS FEES "
                    + " FROM VIEW_INV_VOUCHER"
                    + " WHERE MASTER_ID = ? "
                    + " GROUP BY CATEGORY_ID, CATEGORY_NAME";
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(loadPacking?summaryWithPacking:summary);
        db.bindParam(masterId);
        return db.getAll();
    }
    
}
