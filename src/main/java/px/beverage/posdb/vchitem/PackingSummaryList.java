/*
 * Runs read-only queries against the VIEW_INV_VOUCHER view and returns the rows as InvVoucher
 * lists. Each method builds a fresh DbObject, sets SQL with ? placeholders, binds values in
 * placeholder order and calls getAll, so no state carries between calls. One query lists the
 * packings of a single voucher and category, and one lists the packings seen in a date range. Four
 * more report per-packing totals for a date range and differ only in the voucher group they bind.
 */
package px.beverage.posdb.vchitem;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.q.Q_VchItems;

public class PackingSummaryList implements Q_VchItems{
    public PackingSummaryList() {

    }

    ArrayList<InvVoucher> list = new ArrayList<>();

    /**
     * Lists each distinct combination of category, group name and packing for one voucher master,
     * restricted to one category, largest PACKING first. The binds must stay in the order master
     * id, then category id, to match the placeholders.
     */
    public ArrayList<InvVoucher> getPackingListForDeliveryChallan(long vchMasterId, long catId){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT DISTINCT CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING "
                + "FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? AND CATEGORY_ID = ? ORDER BY PACKING DESC");
        db.bindParam(vchMasterId);
        db.bindParam(catId);
        return db.getAll();
    }

    /**
     * Returns each distinct PACKING and UNIT_VALUE pair on item rows dated from..to, with both
     * bounds inclusive and no voucher group filter. For example, from 100 and to 200 keeps rows
     * whose LONGDATE is 100 or 200. No ORDER BY is given, so the row order is left to the
     * database.
     */
    public ArrayList<InvVoucher> getPackingList(long from, long to){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT DISTINCT PACKING, UNIT_VALUE FROM VIEW_INV_VOUCHER WHERE LONGDATE >= ? AND LONGDATE <= ? ");
        db.bindParam( from);
        db.bindParam( to);
        return db.getAll();
    }
    
    /**
     * Totals proforma rows in the inclusive LONGDATE range, giving one row per PACKING and
     * UNIT_VALUE pair in ascending packing order. INVOICE is COUNT(MASTER_ID), which counts item
     * rows rather than distinct vouchers: one voucher with three lines of the same packing adds 3.
     */
    public ArrayList<InvVoucher> getProformaSummary(long from, long to){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT PACKING, UNIT_VALUE, "
                + " COUNT(MASTER_ID) AS INVOICE, "
                + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY PACKING, UNIT_VALUE "
                + " ORDER BY PACKING ASC ");
        // The group literal fills the first placeholder, so it must be bound before the two date
        // bounds.
        db.bindParam("PROFORMA");
        db.bindParam( from);
        db.bindParam( to);
        return db.getAll();
    }
    
    /**
     * Same columns, grouping and ordering as the proforma summary, restricted to the SALE voucher
     * group.
     */
    public ArrayList<InvVoucher> getSalesSummary(long from, long to){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT PACKING, UNIT_VALUE, "
                + " COUNT(MASTER_ID) AS INVOICE, "
                + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY PACKING, UNIT_VALUE "
                + " ORDER BY PACKING ASC ");
        db.bindParam("SALE");
        db.bindParam( from);
        db.bindParam( to);
        return db.getAll();
    }
    /**
     * Same shape as the sales summary, restricted to the PURCHASE voucher group.
     */
    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT PACKING, UNIT_VALUE, "
                + " COUNT(MASTER_ID) AS INVOICE, "
                + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY PACKING, UNIT_VALUE "
                + " ORDER BY PACKING ASC ");
        db.bindParam("PURCHASE");
        db.bindParam( from);
        db.bindParam( to);
        return db.getAll();
    }
    
    /**
     * Same shape as the other summaries, but the rows it totals are those in the BREAKAGE voucher
     * group.
     */
    public ArrayList<InvVoucher> getLostSummary(long from, long to){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT PACKING, UNIT_VALUE, "
                + " COUNT(MASTER_ID) AS INVOICE, "
                + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                + " SUM(QNTY_BL) AS QNTY_BL, "
                + " SUM(QNTY_LPL) AS QNTY_LPL, "
                + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                + " FROM VIEW_INV_VOUCHER "
                + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY PACKING, UNIT_VALUE "
                + " ORDER BY PACKING ASC ");
        db.bindParam("BREAKAGE");
        db.bindParam( from);
        db.bindParam( to);
        return db.getAll();
    }
   
    
}
