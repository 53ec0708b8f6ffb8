/*
 * Proforma voucher window. Both constructors set the same codes; one starts a blank voucher and
 * the other loads an existing master by id. Its actions add a print shortcut, a PRINT button and a
 * window for extras and discount.
 */
package pos.entr.ui;

import pos.entr.parts.XtraWin_Proforma;

/**
 * Proforma invoice: priced like a sale but moves no stock (IO "N/A") and posts no ledger.
 */
public class ProformaInvoice extends Entry_Window {

    public ProformaInvoice() {
        super("PROFORMA INVOICE");
        setCodes("PROFORMA", "PROFORMA", "PROFORMA", "N/A", "N/A", false, true);
        newVoucher();
    }

    public ProformaInvoice(long masterId) {
        super("PROFORMA INVOICE");
        setCodes("PROFORMA", "PROFORMA", "PROFORMA", "N/A", "N/A", false, true);
        openVoucher(masterId);
    }

    @Override
    void windowActions() {
        posPrint.printWithShortcut("proforma");
        addButton("PRINT", () -> {
            // Both buttons do nothing unless saved() returns true.
            if (saved()) {
                posPrint.Proforma(true);
            }
        });
        addButton("EXTRA / DISCOUNT", () -> {
            if (saved()) {
                open(new XtraWin_Proforma(pos));
            }
        });
    }
}
