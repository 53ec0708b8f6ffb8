/*
 * Answers count and sum questions over the sale-order view for three filters: a LONGDATE range,
 * one ledger, or both. Each public method builds a fresh DbLoader, binds its longs in the order
 * the placeholders appear in the matching SQL constant, and reads one aggregate column. No state
 * is kept between calls, so they can be made in any order.
 */
package pos.db.sale_order;

import app.db.query.DbLoader;

/**
 * Counts and grand totals of sale orders from VIEW_SALE_ORDER_MASTER. Each method runs one
 * aggregate and returns 0 when nothing matches or the query fails. With three longs the first is
 * the ledger id; with one long it is the ledger id and no date limit applies.
 */
public class Sale_Order_Counter {

    /**
     * Both bounds are inclusive, so a dateFrom equal to dateTo counts only rows with exactly that
     * LONGDATE value.
     */
    static final String COUNT_BY_DATE = "SELECT COUNT(ID) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    static final String COUNT_BY_LEDGER = "SELECT COUNT(ID) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? ";
    /**
     * The parentheses keep the date range together under the ledger test. The placeholders run
     * ledger, from, to, which is the bind order the three-argument methods use.
     */
    static final String COUNT_BY_LEDGER_AND_DATE = "SELECT COUNT(ID) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";

    /**
     * Sums GRAND_TOTAL instead of counting IDs; these three strings feed the gettotalAmount
     * overloads.
     */
    static final String SUM_BY_DATE = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    static final String SUM_BY_LEDGER = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? ";
    static final String SUM_BY_LEDGER_AND_DATE = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ";

    /**
     * Counts orders whose LONGDATE lies in [dateFrom, dateTo].
     */
    public int gettotalInvoice(long dateFrom, long dateTo) {
        return new DbLoader().setQuery(COUNT_BY_DATE)
                .bindParam(dateFrom).bindParam(dateTo)
                .getCount();
    }

    /**
     * getDoubleValue(1) reads the first column of the result, the TOTAL alias.
     */
    public double gettotalAmount(long dateFrom, long dateTo) {
        return new DbLoader().setQuery(SUM_BY_DATE)
                .bindParam(dateFrom).bindParam(dateTo)
                .getDoubleValue(1);
    }

    public int gettotalInvoice(long ledgerId) {
        return new DbLoader().setQuery(COUNT_BY_LEDGER)
                .bindParam(ledgerId)
                .getCount();
    }

    public double gettotalAmount(long ledgerId) {
        return new DbLoader().setQuery(SUM_BY_LEDGER)
                .bindParam(ledgerId)
                .getDoubleValue(1);
    }

    /**
     * The overload is chosen by argument count. With three longs the ledger comes first, so
     * passing a date first would filter on a date as a ledger id.
     */
    public int gettotalInvoice(long ledgerId, long dateFrom, long dateTo) {
        return new DbLoader().setQuery(COUNT_BY_LEDGER_AND_DATE)
                .bindParam(ledgerId).bindParam(dateFrom).bindParam(dateTo)
                .getCount();
    }

    public double gettotalAmount(long ledgerId, long dateFrom, long dateTo) {
        return new DbLoader().setQuery(SUM_BY_LEDGER_AND_DATE)
                .bindParam(ledgerId).bindParam(dateFrom).bindParam(dateTo)
                .getDoubleValue(1);
    }

}
