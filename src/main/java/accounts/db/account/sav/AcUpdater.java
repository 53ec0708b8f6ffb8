package accounts.db.account.sav;

import app.db.query.DbUpdater;

/**
 * Renumbers the LEDGER_ACCOUNT rows of one voucher type and number, e.g. the "RBT SALE" rows of a
 * sale whose voucher number changed.
 */
public class AcUpdater {

    String voucherType;
    String oldVchNo;

    public AcUpdater(String voucherType, String oldVchNo) {
        this.voucherType = voucherType;
        this.oldVchNo = oldVchNo;
    }

    /**
     * True when at least one row was renumbered; a voucher without such rows gives false.
     */
    public boolean updateVchNo(String newVchNo) {
        int rows = new DbUpdater()
                .setQuery("UPDATE LEDGER_ACCOUNT SET VOUCHER_NO = ?, MODIFY_ON = ? WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? ")
                .bindParam(newVchNo)
                .bindParam(System.currentTimeMillis())
                .bindParam(voucherType)
                .bindParam(oldVchNo)
                .executeRow();
        return rows > 0;
    }

}
