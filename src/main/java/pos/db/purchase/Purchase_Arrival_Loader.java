package pos.db.purchase;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Arrivals of purchased stock: what each purchase brought in ("I" lines) and what was lost on the
 * way. A transit loss is a BREAKAGE voucher of its own whose PARENT_ID is the purchase, holding
 * "TL" lines. Losses are counted with the purchase they belong to, so every method selects by the
 * purchase date, from..to, both inclusive.
 */
public class Purchase_Arrival_Loader {

    static final String PURCHASES_IN_RANGE = "SELECT ID FROM VIEW_PURCHASE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ? ";

    static final String INVOICE_COUNT = "SELECT COUNT(DISTINCT ID) AS TOTAL FROM VIEW_PURCHASE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";

    static final String PARTY_COUNT = "SELECT COUNT(DISTINCT LEDGER_ID) AS TOTAL FROM VIEW_PURCHASE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";

    /**
     * A line belongs to the purchase that is its parent when it is a transit loss, and to its own
     * master otherwise. Bind the IO type, then from, to.
     */
    static final String ARRIVAL_LINES = " FROM VIEW_INV_VOUCHER "
            + " WHERE IO_TYPE = ? AND ( CASE WHEN IO_TYPE = 'TL' THEN PARENT_ID ELSE MASTER_ID END ) IN ( "
            + PURCHASES_IN_RANGE + " ) ";

    static final String BL_SUM = "SELECT SUM(QNTY_BL) AS TOTAL " + ARRIVAL_LINES;

    static final String LPL_SUM = "SELECT SUM(QNTY_LPL) AS TOTAL " + ARRIVAL_LINES;

    /**
     * One row per purchase, quantities in sub units under QNTY_BILLED.
     */
    static final String INWARD = "SELECT MASTER_ID, LEDGER_ID, LEDGER_NAME, ORDER_NO, ORDER_DATE, LONGDATE, "
            + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_BILLED, SUM(QNTY_BL) AS QNTY_BL "
            + " FROM VIEW_INV_VOUCHER "
            + " WHERE IO_TYPE = 'I' AND MASTER_ID IN ( " + PURCHASES_IN_RANGE + " ) "
            + " GROUP BY MASTER_ID, LEDGER_ID, LEDGER_NAME, ORDER_NO, ORDER_DATE, LONGDATE "
            + " ORDER BY LONGDATE ASC, MASTER_ID ASC";

    /**
     * One row per purchase that had a transit loss, the purchase id under PARENT_ID.
     */
    static final String LOST = "SELECT PARENT_ID, "
            + " SUM(IO_QNTY_SUB_UNIT) AS QNTY_BILLED, SUM(QNTY_BL) AS QNTY_BL "
            + " FROM VIEW_INV_VOUCHER "
            + " WHERE IO_TYPE = 'TL' AND PARENT_ID IN ( " + PURCHASES_IN_RANGE + " ) "
            + " GROUP BY PARENT_ID";

    public int getInvoiceCount(long dateFrom, long dateTo) {
        return new DbLoader()
                .setQuery(INVOICE_COUNT)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getCount();
    }

    /**
     * The number of different parties purchased from.
     */
    public int getPartyCount(long dateFrom, long dateTo) {
        return new DbLoader()
                .setQuery(PARTY_COUNT)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getCount();
    }

    /**
     * Bulk litres of the lines of one IO type: "I" for what the purchases brought in, "TL" for
     * what was lost in transit.
     */
    public double getBlSum(long dateFrom, long dateTo, String ioType) {
        return new DbLoader()
                .setQuery(BL_SUM)
                .bindParam(ioType)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getDoubleValue(1);
    }

    /**
     * London proof litres, as getBlSum.
     */
    public double getLplSum(long dateFrom, long dateTo, String ioType) {
        return new DbLoader()
                .setQuery(LPL_SUM)
                .bindParam(ioType)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getDoubleValue(1);
    }

    /**
     * What each purchase brought in, oldest first.
     */
    public ArrayList<InvVoucher> getInward(long dateFrom, long dateTo) {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(INWARD);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return db.getAll();
    }

    /**
     * What was lost on the way, per purchase.
     */
    public ArrayList<InvVoucher> getLost(long dateFrom, long dateTo) {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(LOST);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return db.getAll();
    }

}
