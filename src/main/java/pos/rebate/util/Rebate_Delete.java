/*
 * Deletes a voucher's rebate, and only if that succeeds strips the item discounts and reposts the
 * sale or purchase ledger; the result reports the rebate deletion alone.
 */
package pos.rebate.util;

import pos.db.entr.VchItems_Save;
import pos.db.entr.VchRebate_Save;
import pos.db.posLedger.Update_OnPurchase;
import pos.db.posLedger.Update_OnSale;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

public class Rebate_Delete {

    public Rebate_Delete(InvVoucherMaster vch, InvVoucherType vType) {
        this.vType = vType;
        this.vch = vch;
    }
    InvVoucherType vType;
    InvVoucherMaster vch;

    public boolean delete(String VoucherType) {
        boolean ok = new VchRebate_Save().delete(vch.getId());

        if (ok) {
            new VchItems_Save().removeDiscount(vch.getId());
            
            // Groups other than SALE and PURCHASE get no ledger update.
            if (vch.getVchGroup().equals("SALE")) {
                new Update_OnSale(vch,vType).update();
            }
            if (vch.getVchGroup().equals("PURCHASE")) {
                new Update_OnPurchase(vch,vType).update();
            }
        }

        return ok;
    }
}
