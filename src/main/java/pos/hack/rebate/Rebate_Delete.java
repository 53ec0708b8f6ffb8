package pos.hack.rebate;

import pos.db.entr.VchItems_Save;
import pos.db.entr.VchRebate_Save;
import pos.db.posLedger.Update_OnPurchase;
import pos.db.posLedger.Update_OnSale;
import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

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

    /**
     * Zeroes the rebate of the voucher and the discounts of its items, then posts the voucher's
     * ledgers again from the reloaded master.
     */
    public boolean delete(String VoucherType) {
        boolean ok = new VchRebate_Save().delete(masterId);
        if (ok) {
            new VchItems_Save().removeDiscount(masterId);
            Ivm = new VchMasterLoader().loadById(masterId);
            if (VoucherType.equals("SALE")) {
                new Update_OnSale(Ivm, null).update();
            }
            if (VoucherType.equals("PURCHASE")) {
                new Update_OnPurchase(Ivm, null).update();
            }
        }
        return ok;
    }
}
