package pos.db.sale;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.InvVoucherMaster;

/**
 * Loads the sales on which TCS was collected, each with the party's PAN. The builder methods only
 * set up the query; get() runs it. Example: new Sale_TCS().getByDate(f, t, false).get().
 */
public class Sale_TCS {

    /**
     * One row per sale. INVOICE_COUNT is 1 on each row, so summing it counts the invoices. The
     * LEFT JOIN keeps parties without an address book row.
     */
    static final String SELECT_SALES = "SELECT VSM.*, AB.PAN_IT_NO, 1 AS INVOICE_COUNT "
            + " FROM VIEW_SALE_MASTER VSM "
            + " LEFT JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = VSM.LEDGER_ID ";

    static final String BY_DATE = SELECT_SALES
            + " WHERE VSM.TCS > 0 AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) "
            + " ORDER BY VSM.LONGDATE ASC, VSM.SL_NO ASC";

    static final String BY_DATE_GROUP_PARTY = SELECT_SALES
            + " WHERE VSM.TCS > 0 AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) "
            + " ORDER BY VSM.LEDGER_NAME ASC, VSM.LONGDATE ASC, VSM.SL_NO ASC";

    /**
     * Bind the ledger id before the dates.
     */
    static final String BY_PARTY = SELECT_SALES
            + " WHERE VSM.TCS > 0 AND VSM.LEDGER_ID = ? AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) "
            + " ORDER BY VSM.LONGDATE ASC, VSM.SL_NO ASC";

    /**
     * One row per party, the amounts summed under the same names the sale rows use.
     */
    static final String PARTY_SUMMARY = "SELECT VSM.LEDGER_ID, VSM.LEDGER_NAME, AB.PAN_IT_NO, "
            + " COUNT(VSM.ID) AS INVOICE_COUNT, "
            + " SUM(VSM.TOTAL_AMOUNT_BILLED) AS TOTAL_AMOUNT_BILLED, "
            + " SUM(VSM.ITEM_TOTAL) AS ITEM_TOTAL, "
            + " SUM(VSM.TAX_AMOUNT) AS TAX_AMOUNT, "
            + " SUM(VSM.TCS) AS TCS, "
            + " SUM(VSM.GRAND_TOTAL) AS GRAND_TOTAL "
            + " FROM VIEW_SALE_MASTER VSM "
            + " LEFT JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = VSM.LEDGER_ID "
            + " WHERE VSM.TCS > 0 AND ( VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ) "
            + " GROUP BY VSM.LEDGER_ID, VSM.LEDGER_NAME, AB.PAN_IT_NO "
            + " ORDER BY VSM.LEDGER_NAME ASC";

    DbObject<InvVoucherMaster> db;

    /**
     * Sales dated from..to, both inclusive, oldest first; with groupParty the rows of each party
     * come together, parties by name.
     */
    public Sale_TCS getByDate(long dateFrom, long dateTo, boolean groupParty) {
        db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(groupParty ? BY_DATE_GROUP_PARTY : BY_DATE);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return this;
    }

    public Sale_TCS getByParty(long ledgerId, long dateFrom, long dateTo) {
        db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(BY_PARTY);
        db.bindParam(ledgerId);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return this;
    }

    /**
     * Totals per party over sales dated from..to.
     */
    public Sale_TCS partySummary(long dateFrom, long dateTo) {
        db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(PARTY_SUMMARY);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return this;
    }

    /**
     * Runs the query set up last. An empty list when nothing matches.
     */
    public ArrayList<InvVoucherMaster> get() {
        return db.getAll();
    }

}
