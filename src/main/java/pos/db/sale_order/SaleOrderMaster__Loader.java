package pos.db.sale_order;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.SaleOrderMaster;

/**
 * Loads sale orders from VIEW_SALE_ORDER_MASTER. Date bounds are inclusive and in the long units
 * of LONGDATE.
 */
public class SaleOrderMaster__Loader {

    /**
     * The newest orders, at most 1000 of them.
     */
    static final String LATEST = "SELECT * FROM VIEW_SALE_ORDER_MASTER "
            + " ORDER BY LONGDATE DESC, SL_NO DESC FETCH FIRST 1000 ROWS ONLY";

    static final String BY_DATE = "SELECT * FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE DESC, SL_NO DESC";

    /**
     * The same pattern is bound three times: party, voucher number and order number.
     */
    static final String SEARCH = "SELECT * FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE UPPER(LEDGER_NAME) LIKE ? OR UPPER(VOUCHER_NO) LIKE ? OR UPPER(ORDER_NO) LIKE ? "
            + " ORDER BY LONGDATE DESC, SL_NO DESC";

    static final String BY_LEDGER = "SELECT * FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? ORDER BY LONGDATE ASC, SL_NO ASC";

    /**
     * Bind the ledger id before the dates.
     */
    static final String BY_LEDGER_AND_DATE = "SELECT * FROM VIEW_SALE_ORDER_MASTER "
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY LONGDATE ASC, SL_NO ASC";

    public ArrayList<SaleOrderMaster> loadLatest() {
        DbObject<SaleOrderMaster> db = new DbObject<>(SaleOrderMaster.class);
        db.setQuery(LATEST);
        return db.getAll();
    }

    /**
     * Orders dated from..to, newest first.
     */
    public ArrayList<SaleOrderMaster> loadByDate(long dateFrom, long dateTo) {
        DbObject<SaleOrderMaster> db = new DbObject<>(SaleOrderMaster.class);
        db.setQuery(BY_DATE);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return db.getAll();
    }

    /**
     * Orders whose party, voucher number or order number contains the text. Callers pass it in
     * upper case.
     */
    public ArrayList<SaleOrderMaster> loadSearchResult(String text) {
        String like = "%" + text + "%";
        DbObject<SaleOrderMaster> db = new DbObject<>(SaleOrderMaster.class);
        db.setQuery(SEARCH);
        db.bindParam(like);
        db.bindParam(like);
        db.bindParam(like);
        return db.getAll();
    }

    /**
     * Every order of one party, whatever its date, oldest first.
     */
    public ArrayList<SaleOrderMaster> loadByLedger(long ledgerId) {
        DbObject<SaleOrderMaster> db = new DbObject<>(SaleOrderMaster.class);
        db.setQuery(BY_LEDGER);
        db.bindParam(ledgerId);
        return db.getAll();
    }

    /**
     * One party's orders dated from..to, oldest first.
     */
    public ArrayList<SaleOrderMaster> loadByDateAndLedger(long ledgerId, long dateFrom, long dateTo) {
        DbObject<SaleOrderMaster> db = new DbObject<>(SaleOrderMaster.class);
        db.setQuery(BY_LEDGER_AND_DATE);
        db.bindParam(ledgerId);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return db.getAll();
    }

}
