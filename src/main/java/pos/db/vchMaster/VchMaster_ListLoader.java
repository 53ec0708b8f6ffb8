package pos.db.vchMaster;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.InvVoucherMaster;

/**
 * Loads the vouchers of one master view (sale, purchase order, adjustment, breakage ...), newest
 * first. Date bounds are inclusive and in the long units of LONGDATE.
 */
public class VchMaster_ListLoader {

    private final String view;

    public VchMaster_ListLoader(String view) {
        this.view = view;
    }

    public ArrayList<InvVoucherMaster> loadByDate(long dateFrom, long dateTo) {
        return list("SELECT * FROM " + view + " WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE DESC, SL_NO DESC",
                dateFrom, dateTo);
    }

    /**
     * Vouchers whose party, voucher number or order (permit) number contains the text. Callers
     * pass it in upper case.
     */
    public ArrayList<InvVoucherMaster> loadSearchResult(String text) {
        String like = "%" + text + "%";
        return list("SELECT * FROM " + view
                + " WHERE UPPER(LEDGER_NAME) LIKE ? OR UPPER(VOUCHER_NO) LIKE ? OR UPPER(ORDER_NO) LIKE ? "
                + " ORDER BY LONGDATE DESC, SL_NO DESC", like, like, like);
    }

    protected static ArrayList<InvVoucherMaster> list(String query, Object... params) {
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(query);
        for (Object p : params) {
            db.bindParam(p);
        }
        return db.getAll();
    }

}
