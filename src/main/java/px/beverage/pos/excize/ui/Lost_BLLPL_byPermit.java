package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Lost_BLLPL_byPermit;

/**
 * Breakage vouchers of a date range that carry a permit, with quantity, BL, LPL, product value and
 * duties. Enter opens the transit-loss voucher.
 */
public class Lost_BLLPL_byPermit extends PermitWindow {

    public Lost_BLLPL_byPermit() {
        super("TRANSIT LOST | SUMMARY BY PERMIT", false,
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL", "P.VALUE",
                "EX DUTY", "VAT", "FEES");
        h = new Utils__Lost_BLLPL_byPermit(this);
        h.setupTable(Table);
        h.setupUI(PK_From, PK_To);
        h.addShortCuts();
        load();
    }

    protected void load() {
        h.LoadDatewise();
        showTotals(h::setItemTotal, h::setMRP, h::setAdvLavy, h::setVat, h::setFees, h::setBL, h::setLPL,
                h::setTotal, h::setTotalInvoice);
    }

    void printReport() {
        h.printSaleRegister();
    }

    void exportReport() {
        h.exportToXls();
    }

    private final Utils__Lost_BLLPL_byPermit h;
}
