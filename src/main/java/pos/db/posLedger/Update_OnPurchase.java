package pos.db.posLedger;

import accounts.models.DefaultLedgerGroups;
import accounts.models.DefaultLedgers;

import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

/**
 * Posts a purchase voucher (any type of the PURCHASE group, UBOND too) to the ledgers, the mirror
 * of a sale: party Cr grand total; purchase ledger Dr item total; duties, CST, TCS (receivable),
 * extra charge and insurance Dr; adjustment and discount Cr; round off on its side. A stored
 * rebate posts "REBATE ON PURCHASE" Cr on the rebate ledger and "RBT PURCHASE" Dr on the party.
 * See LedgerPosting.
 */
public class Update_OnPurchase {

    private static final String REBATE_ON_PURCHASE = "REBATE ON PURCHASE";
    private static final String RBT_PURCHASE = "RBT PURCHASE";

    LedgerPosting posting;

    /**
     * vType may be null; the voucher type is then looked up by the master's VCH_TYPE.
     */
    public Update_OnPurchase(InvVoucherMaster master, InvVoucherType vType) {
        this.posting = new LedgerPosting(master, vType, false, REBATE_ON_PURCHASE, RBT_PURCHASE);
    }

    /**
     * Rewrites the voucher's rows from its current amounts, so calling it again changes nothing.
     * A voucher deleted meanwhile (IS_ACTIVE no longer 'Y') loses its rows. The purchase ledger is
     * the voucher type's ledger when it is in PURCHASE ACCOUNTS, else DefaultLedgers.PURCHASE_ACCOUNT.
     */
    public void update() {
        posting.update(DefaultLedgerGroups.PURCHASE_ACCOUNTS, DefaultLedgers.PURCHASE_ACCOUNT);
    }

    /**
     * Removes the voucher's rows, rebate rows included.
     */
    public void deleteVch() {
        posting.deleteVch();
    }

    /**
     * Moves the voucher's rows from oldVchNo to master.getVoucherNo(). The rebate rows are
     * renumbered by AcUpdater.
     */
    public void changeVoucherNo(String oldVchNo) {
        posting.changeVoucherNo(oldVchNo);
    }

}
