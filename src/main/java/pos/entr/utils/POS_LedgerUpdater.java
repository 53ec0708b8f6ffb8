/*
 * Routes ledger work for one inventory voucher to the sale or purchase ledger updater, chosen by
 * the voucher group read once at construction. Each call builds a fresh Update_OnSale or
 * Update_OnPurchase from the stored master and type. Groups other than SALE and PURCHASE do
 * nothing.
 */
package pos.entr.utils;

import accounts.db.account.sav.AcUpdater;

import pos.db.posLedger.Update_OnPurchase;
import pos.db.posLedger.Update_OnSale;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

import px.beverage.models.POSVch;

public class POS_LedgerUpdater implements POSVch {

    String VCH_GROUP = "SALE";
    String VCH_TYPE = "SALE";
    String VCH_NO = "2018-19/1";
    InvVoucherType vType;
    InvVoucherMaster vchMaster;

    /**
     * This constructor leaves vType null, and the ledger updaters receive that null.
     */
    public POS_LedgerUpdater(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
        // The group is copied once, so changing the master's group afterwards does not change
        // which updater the methods below pick.
        VCH_GROUP = vchMaster.getVchGroup();
        VCH_TYPE = vchMaster.getVchType();
        VCH_NO = vchMaster.getVoucherNo();
    }

    public POS_LedgerUpdater(InvVoucherMaster vchMaster, InvVoucherType vType) {
        this.vType = vType;
        this.vchMaster = vchMaster;
        VCH_GROUP = vchMaster.getVchGroup();
        VCH_TYPE = vchMaster.getVchType();
        VCH_NO = vchMaster.getVoucherNo();
    }

    public void update() {

        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).update();
        }
        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).update();
        }

    }

    public void delete() {
        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).deleteVch();
        }
        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).deleteVch();
        }

    }

    /**
     * The master must already hold the new number. Rows under the old number are renamed to
     * vchMaster.getVoucherNo(), both in the voucher ledger and in the two rebate accounts for that
     * group.
     */
    public void updateVoucherNo(String oldVchNo) {
        if (VCH_GROUP.equals("SALE")) {
            new Update_OnSale(vchMaster, vType).changeVoucherNo(oldVchNo);
            new AcUpdater("REBATE ON SALE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
            new AcUpdater("RBT SALE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
        }
        if (VCH_GROUP.equals("PURCHASE")) {
            new Update_OnPurchase(vchMaster, vType).changeVoucherNo(oldVchNo);
            new AcUpdater("REBATE ON PURCHASE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
            new AcUpdater("RBT PURCHASE", oldVchNo).updateVchNo(vchMaster.getVoucherNo());
        }

    }
}
