package px.beverage.posdb.vchitem;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.q.Q_VchItems;

/**
 * Per-item summaries from VIEW_INV_VOUCHER over an inclusive LONGDATE range, one method per
 * voucher group. QNTY_BILLED is summed in sub-units, the unit every entry window bills in.
 */
public class ItemSummaryList implements Q_VchItems {

    /**
     * VCH_ITEM_SUMMARY with the shipped amount, which the purchase and lost summaries show.
     */
    private static final String ITEM_SUMMARY = "SELECT ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE, "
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
            + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT, "
            + " SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT "
            + " FROM VIEW_INV_VOUCHER "
            + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
            + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE "
            + " ORDER BY CATEGORY_ID ASC, ITEM_NAME ASC, PACKING DESC ";

    public ArrayList<InvVoucher> getSalesSummary(long from, long to) {
        return summary("SALE", from, to);
    }

    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to) {
        return summary("PURCHASE", from, to);
    }

    public ArrayList<InvVoucher> getProformaSummary(long from, long to) {
        return summary("PROFORMA", from, to);
    }

    public ArrayList<InvVoucher> getLostSummary(long from, long to) {
        return summary("BREAKAGE", from, to);
    }

    /**
     * Items of proforma vouchers not yet converted to a sale, of any date.
     */
    public ArrayList<InvVoucher> getNonConvertedProformaItems() {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(NON_CONVERTED_PRFORMA_ITEMS);
        return db.getAll();
    }

    private ArrayList<InvVoucher> summary(String vchGroup, long from, long to) {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(ITEM_SUMMARY);
        db.bindParam(vchGroup);
        db.bindParam(from);
        db.bindParam(to);
        return db.getAll();
    }

}
