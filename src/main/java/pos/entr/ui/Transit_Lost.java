package pos.entr.ui;

import pos.model.InvVoucherMaster;

/**
 * Transit loss of a purchase: a BREAKAGE voucher of type TRANSIT LOST whose parent is the
 * purchase bill (PARENT_ID), with the bill's party, permit and bill numbers; its lines take the
 * lost quantities out of stock (IO "TL") at cost. Opened new from the Purchase window, or by id.
 */
public class Transit_Lost extends Entry_Window {

    public Transit_Lost(long masterId) {
        super("TRANSIT LOST");
        setCodes("BREAKAGE", "TRANSIT LOST", "BREAKAGE", "TL", "N/A", true, false);
        openVoucher(masterId);
    }

    /** A new transit-loss voucher against the saved purchase bill. */
    public Transit_Lost(InvVoucherMaster purchase) {
        super("TRANSIT LOST");
        this.purchase = purchase;
        setCodes("BREAKAGE", "TRANSIT LOST", "BREAKAGE", "TL", "N/A", true, false);
        newVoucher();
        TF_LedgerName.setText(purchase.getLedgerName());
        TF_Address.setText(purchase.getAddress());
    }

    @Override
    void prepareMaster(InvVoucherMaster master) {
        master.setParentId(purchase.getId());
        master.setLedgerId(purchase.getLedgerId());
        master.setLedgerName(purchase.getLedgerName());
        master.setOrderNo(purchase.getOrderNo());
        master.setOrderDate(purchase.getOrderDate());
        master.setBillNo(purchase.getBillNo());
        master.setBillDate(purchase.getBillDate());
        master.setLongDate(purchase.getLongDate());
    }

    @Override
    void windowActions() {
        L_Message.setText("Loss against purchase " + (purchase == null ? "" : purchase.getVoucherNo()));
    }

    InvVoucherMaster purchase;
}
