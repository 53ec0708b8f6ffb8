package pos.db.sale;

import app.db.query.DbLoader;

/**
 * Counts and totals of sale vouchers dated from..to, both inclusive. Each method runs one
 * aggregate over VIEW_SALE_MASTER and returns 0 when nothing matches or the query fails.
 */
public class Sale_Counter {

    static final String COUNT_INVOICE = "SELECT COUNT(ID) AS TOTAL FROM VIEW_SALE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    static final String SUM_GRAND_TOTAL = "SELECT SUM(GRAND_TOTAL) AS TOTAL FROM VIEW_SALE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    static final String SUM_ITEM_TOTAL = "SELECT SUM(ITEM_TOTAL) AS TOTAL FROM VIEW_SALE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ";

    public int gettotalInvoice(long dateFrom, long dateTo) {
        return new DbLoader()
                .setQuery(COUNT_INVOICE)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getCount();
    }

    /**
     * The sum of grand totals.
     */
    public double gettotalAmount(long dateFrom, long dateTo) {
        return new DbLoader()
                .setQuery(SUM_GRAND_TOTAL)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getDoubleValue(1);
    }

    /**
     * The sum of item totals, before discount, charges and taxes.
     */
    public double getItemTotal(long dateFrom, long dateTo) {
        return new DbLoader()
                .setQuery(SUM_ITEM_TOTAL)
                .bindParam(dateFrom)
                .bindParam(dateTo)
                .getDoubleValue(1);
    }

}
