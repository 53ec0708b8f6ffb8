package pos.entr.ui;

/**
 * Purchase order to a supplier: priced at cost, moves no stock (IO "N/A") and posts no ledger.
 */
public class Purchase_Order extends Entry_Window {

    public Purchase_Order() {
        super("PURCHASE ORDER");
        setCodes("PURCHASE ORDER", "PURCHASE ORDER", "PURCHASE ORDER", "N/A", "N/A", false, false);
        newVoucher();
    }

    public Purchase_Order(long masterId) {
        super("PURCHASE ORDER");
        setCodes("PURCHASE ORDER", "PURCHASE ORDER", "PURCHASE ORDER", "N/A", "N/A", false, false);
        openVoucher(masterId);
    }

    @Override
    void windowActions() {
        posPrint.printWithShortcut("purchase_order");
        addButton("PRINT", () -> {
            if (saved()) {
                posPrint.PurchaseOrder(true);
            }
        });
    }
}
