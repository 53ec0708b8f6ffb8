package pos.db.posLedger;

import accounts.models.DefaultLedgerGroups;
import accounts.models.DefaultLedgers;

import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

/**
 * Posts a sale voucher to the ledgers: party Dr grand total; sales ledger Cr item total; duties,
 * CST, TCS, extra charge and insurance Cr; adjustment and discount Dr; round off on its side. A
 * stored rebate posts "REBATE ON SALE" Dr on the rebate ledger and "RBT SALE" Cr on the party.
 * See LedgerPosting.
 */
public class Update_OnSale {

    private static final String REBATE_ON_SALE = "REBATE ON SALE";
    private static final String RBT_SALE = "RBT SALE";

    LedgerPosting posting;

    /**
     * vType may be null; the voucher type is then looked up by the master's VCH_TYPE.
     */
    public Update_OnSale(InvVoucherMaster master, InvVoucherType vType) {
        this.posting = new LedgerPosting(master, vType, true, REBATE_ON_SALE, RBT_SALE);
    }

    /**
     * Rewrites the voucher's rows from its current amounts, so calling it again changes nothing.
     * A voucher deleted meanwhile (IS_ACTIVE no longer 'Y') loses its rows. The sales ledger is the
     * voucher type's ledger when it is in SALES ACCOUNTS, else DefaultLedgers.SALE_ACCOUNT.
     */
    public void update() {
        posting.update(DefaultLedgerGroups.SALES_ACCOUNTS, DefaultLedgers.SALE_ACCOUNT);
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
