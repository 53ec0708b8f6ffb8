/*
 * Reads VIEW_STOCK_IO in two shapes: one summed row per voucher for a voucher group and date
 * range, or every raw item row for a group, type and date range. Each method binds its values in
 * placeholder order to a DbObject mapped to InvVoucher and returns the full list.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class ItemsIO {
    
    String VIEW_STOCK_IO = "VIEW_STOCK_IO";
    
    /**
     * Built when the field initialiser runs, so VIEW_STOCK_IO must stay declared above it.
     * TOTAL_QNTY is grouped on and renamed to TOTAL_ITEM, so each voucher gives one row whose
     * quantity and amount columns are sums over its item rows. Rows are ordered by date only, so
     * vouchers on the same LONGDATE have no fixed order.
     */
    String LIST_BY_PERMIT
            = "SELECT "
                + " MASTER_ID, "
                + " VCH_NO, GR_NO, LEDGER_NAME, "
                + " LONGDATE, ORDER_NO, ORDER_DATE, TOTAL_QNTY AS TOTAL_ITEM, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, SUM(ITEM_TOTAL) AS ITEM_TOTAL, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + "SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(FEES) AS FEES, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM " + VIEW_STOCK_IO
                + " WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <=? ) "
                + " GROUP BY "
                + " MASTER_ID, VCH_NO, GR_NO, LEDGER_NAME, LONGDATE, ORDER_NO, ORDER_DATE, TOTAL_QNTY "
                + " ORDER BY LONGDATE ASC ";
    
    DbLoader loader;
    
    public ArrayList<InvVoucher> byPermit(String permitType, long from, long to){
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(LIST_BY_PERMIT);
        db.bindParam(permitType); db.bindParam(from); db.bindParam(to);
        return db.getAll();
    }
    
    /**
     * Nothing is summed here. Sorting by category, item, packing and then date keeps all rows of
     * the same item and packing next to each other in date order. The date range includes both f
     * and t.
     */
    public ArrayList<InvVoucher> getItemsInPermits(String permit, String ioType, long f, long t){
        
        String QUERY
                = "SELECT * "
                + " FROM " + this.VIEW_STOCK_IO
                + " WHERE VCH_GROUP = ? AND VCH_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <=? ) "
                + " ORDER BY CATEGORY_ID ASC, ITEM_ID ASC, PACKING ASC, LONGDATE ASC";
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(QUERY);
        db.bindParam(permit); db.bindParam(ioType); db.bindParam(f); db.bindParam(t);
        return db.getAll();
    }
    ArrayList<InvVoucher> sList;
}
