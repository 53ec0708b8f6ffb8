/*
 * Reads stock movement rows from the VIEW_STOCK_IO view and turns them into InvVoucher lists, one
 * row per voucher and category with its quantities and amounts summed. Both public methods filter
 * by VCH_GROUP and an inclusive LONGDATE range, then hand the SQL and the three values, in
 * placeholder order, to a DbObject bound to InvVoucher. The instance field VIEW_STOCK_IO supplies
 * the view name when each query string is built inside the method.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class CategoryIO {
    
    /**
     * The pkg flag picks between two groupings that differ only in PACKING and UNIT_VALUE. With
     * pkg true, a voucher holding one category in two packings gives two rows. With pkg false, the
     * same voucher gives one row with both packings' quantities and amounts added together.
     */
    public ArrayList<InvVoucher> detailByPermit(String vchGroup, long from, long to, boolean pkg){
        
        // PACKING and UNIT_VALUE appear in both SELECT and GROUP BY, because every non-summed
        // column must be grouped on.
        String byPkgQuery = 
            "SELECT "
                + " MASTER_ID, "
                + " VCH_NO, "
                + " LONGDATE, ORDER_NO, ORDER_DATE, LEDGER_NAME, GR_NO, "
                + " CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, SUM(ITEM_TOTAL) AS ITEM_TOTAL, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + "SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(FEES) AS FEES, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM " + VIEW_STOCK_IO
                + " WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <=? ) "
                + " GROUP BY "
                + " MASTER_ID, VCH_NO, LONGDATE, ORDER_NO, ORDER_DATE, LEDGER_NAME, GR_NO, "
                + " CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE "
                + " ORDER BY LONGDATE ASC, MASTER_ID ASC ";
        
        // Also used as the shape for summaryByPermit, whose query lists the same columns in a
        // different order and so yields the same rows.
        String regularQuery = 
            "SELECT "
                + " MASTER_ID, "
                + " VCH_NO, "
                + " LONGDATE, ORDER_NO, ORDER_DATE, LEDGER_NAME, GR_NO, "
                + "  CATEGORY_ID, CATEGORY_NAME,"
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, SUM(ITEM_TOTAL) AS ITEM_TOTAL, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                    + "SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(FEES) AS FEES, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM " + VIEW_STOCK_IO
                + " WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <=? ) "
                + " GROUP BY "
                + " MASTER_ID, VCH_NO, LONGDATE, ORDER_NO, ORDER_DATE, LEDGER_NAME, GR_NO, "
                + " CATEGORY_ID, CATEGORY_NAME "
                + " ORDER BY LONGDATE ASC, MASTER_ID ASC ";
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(pkg ? byPkgQuery : regularQuery);
        // Binding order must match the placeholders: group, then start and end of the date range,
        // both ends inclusive.
        db.bindParam(vchGroup);              db.bindParam(from);              db.bindParam(to);
        return db.getAll();
    }
    
    /**
     * Returns the same per-voucher, per-category sums as detailByPermit with pkg false, ordered by
     * date and then MASTER_ID.
     */
    public ArrayList<InvVoucher> summaryByPermit(String vchGroup, long from, long to){
        String summaryQuery = 
            "SELECT "
                + " MASTER_ID, "
                + " VCH_NO, "
                + " LONGDATE, LEDGER_NAME, ORDER_NO, ORDER_DATE, GR_NO, "
                + " CATEGORY_ID, CATEGORY_NAME,"
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, SUM(ITEM_TOTAL) AS ITEM_TOTAL, SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + "SUM(VAT_AMOUNT) AS VAT_AMOUNT, SUM(FEES) AS FEES, SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM " + VIEW_STOCK_IO
                + " WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <=? ) "
                + " GROUP BY "
                + " MASTER_ID, VCH_NO, LONGDATE, LEDGER_NAME, ORDER_NO, ORDER_DATE, GR_NO, "
                + " CATEGORY_ID, CATEGORY_NAME "
                + " ORDER BY LONGDATE ASC, MASTER_ID ASC ";
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(summaryQuery);
        db.bindParam(vchGroup);              db.bindParam(from);              db.bindParam(to);
        return db.getAll();
    }
    
    /**
     * Read inside the methods at call time, so its place among the fields does not affect the
     * query text.
     */
    String VIEW_STOCK_IO = "VIEW_STOCK_IO";
    
    ArrayList<InvVoucher> sList;
    
    DbLoader loader;
    
}
