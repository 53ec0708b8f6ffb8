package pos.hack.rebate;

import pos.model.InvVoucherMaster;

/**
 * Built around one voucher master id; the caller passes the voucher type to delete.
 */
public class Rebate_Delete {

    long masterId;
    long partyLedgerId;
    long rebateLedgerId;
    InvVoucherMaster Ivm;

    public Rebate_Delete(long masterId) {
        this.masterId = masterId;
    }

    // deletion is not performed; always reports failure
    public boolean delete(String VoucherType) {
        boolean ok = false;
        return ok;
    }
}
