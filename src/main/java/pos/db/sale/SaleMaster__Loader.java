package pos.db.sale;

import java.util.ArrayList;

import pos.db.vchMaster.VchMaster_ListLoader;
import pos.model.InvVoucherMaster;

/**
 * Loads sale vouchers from VIEW_SALE_MASTER. Date bounds are inclusive and in the long units of
 * LONGDATE.
 */
public class SaleMaster__Loader extends VchMaster_ListLoader {

    /**
     * Bind the ledger id before the dates.
     */
    static final String BY_LEDGER = "SELECT * FROM VIEW_SALE_MASTER "
            + " WHERE LEDGER_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY LONGDATE ASC, SL_NO ASC";

    static final String REGISTER = "SELECT * FROM VIEW_SALE_MASTER "
            + " WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE ASC, SL_NO ASC";

    /**
     * The LEFT JOIN keeps sales whose party has no address book row; their numbers read "".
     */
    static final String WITH_PAN_NO = "SELECT VSM.*, AB.PAN_IT_NO, AB.SALES_TAX_NO "
            + " FROM VIEW_SALE_MASTER VSM "
            + " LEFT JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = VSM.LEDGER_ID "
            + " WHERE VSM.LONGDATE >= ? AND VSM.LONGDATE <= ? ORDER BY VSM.LONGDATE ASC, VSM.SL_NO ASC";

    public SaleMaster__Loader() {
        super("VIEW_SALE_MASTER");
    }

    /**
     * One party's sales, oldest first. With three longs the first is the ledger id.
     */
    public ArrayList<InvVoucherMaster> loadByDate(long ledgerId, long dateFrom, long dateTo) {
        return list(BY_LEDGER, ledgerId, dateFrom, dateTo);
    }

    /**
     * Oldest first, with rebate, adjustment and quantity columns as the view carries them.
     */
    public ArrayList<InvVoucherMaster> loadSaleRegister(long dateFrom, long dateTo) {
        return list(REGISTER, dateFrom, dateTo);
    }

    /**
     * Oldest first, each sale with the party's PAN and sales tax numbers.
     */
    public ArrayList<InvVoucherMaster> loadWithPanNo(long dateFrom, long dateTo) {
        return list(WITH_PAN_NO, dateFrom, dateTo);
    }

}
