package pos.db.purchase;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.InvVoucherMaster;

/**
 * Loads the purchases on which TCS was charged. VIEW_PURCHASE_MASTER carries the party's PAN
 * itself. The builder methods only set up the query; get() runs it.
 */
public class Purchase_TCS {

    /**
     * INVOICE_COUNT is 1 on each row, so summing it counts the invoices.
     */
    static final String BY_DATE = "SELECT VPM.*, 1 AS INVOICE_COUNT FROM VIEW_PURCHASE_MASTER VPM "
            + " WHERE VPM.TCS > 0 AND ( VPM.LONGDATE >= ? AND VPM.LONGDATE <= ? ) "
            + " ORDER BY VPM.LONGDATE ASC, VPM.SL_NO ASC";

    static final String BY_DATE_GROUP_PARTY = "SELECT VPM.*, 1 AS INVOICE_COUNT FROM VIEW_PURCHASE_MASTER VPM "
            + " WHERE VPM.TCS > 0 AND ( VPM.LONGDATE >= ? AND VPM.LONGDATE <= ? ) "
            + " ORDER BY VPM.LEDGER_NAME ASC, VPM.LONGDATE ASC, VPM.SL_NO ASC";

    /**
     * Bind the ledger id before the dates.
     */
    static final String BY_PARTY = "SELECT VPM.*, 1 AS INVOICE_COUNT FROM VIEW_PURCHASE_MASTER VPM "
            + " WHERE VPM.TCS > 0 AND VPM.LEDGER_ID = ? AND ( VPM.LONGDATE >= ? AND VPM.LONGDATE <= ? ) "
            + " ORDER BY VPM.LONGDATE ASC, VPM.SL_NO ASC";

    DbObject<InvVoucherMaster> db;

    /**
     * Purchases dated from..to, both inclusive, oldest first; with groupParty the rows of each
     * party come together, parties by name.
     */
    public Purchase_TCS getByDate(long dateFrom, long dateTo, boolean groupParty) {
        db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(groupParty ? BY_DATE_GROUP_PARTY : BY_DATE);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        return this;
    }

    public Purchase_TCS getByParty(long ledgerId, long dateFrom, long dateTo) {
        db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(BY_PARTY);
        db.bindParam(ledgerId);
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
