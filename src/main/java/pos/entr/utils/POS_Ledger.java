/*
 * Loads the ledger named by a voucher master's ledger id and copies its name, address and phone
 * into text fields. setLedgerDetail must run before getLedger or any setter, because until then
 * the ledger is null and the setters would throw.
 */
package pos.entr.utils;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import javax.swing.JTextField;

import pos.model.InvVoucherMaster;

public class POS_Ledger {

    public POS_Ledger(InvVoucherMaster vchMaster) {
        this.vchMaster = vchMaster;
    }

    /**
     * Returns this so the load can be chained with getLedger or a setter.
     */
    public POS_Ledger setLedgerDetail() {
        ledgerMaster = new LedgerListLoader__POS().LoadDataById(vchMaster.getLedgerId());
        return this;
    }

    public Ledgers getLedger(){
        return this.ledgerMaster;
    }
    
    public void setLedgerName(JTextField tf) {
        tf.setText(ledgerMaster.getLedgerName());
    }

    public void setLedgerAddress(JTextField tf) {
        tf.setText(ledgerMaster.getAddress());
    }

    public void setLedgerPhone(JTextField tf) {
        tf.setText(ledgerMaster.getPhoneNo());
    }
    InvVoucherMaster vchMaster;
    Ledgers ledgerMaster;
    public static final int
            VCH_TYPE__SALE = 1,
            VCH_TYPE__PURCHASE = 2,
            VCH_TYPE__SALE_RETURN = 3,
            VCH_TYPE__PURCHASE_RETURN = 4;
}
