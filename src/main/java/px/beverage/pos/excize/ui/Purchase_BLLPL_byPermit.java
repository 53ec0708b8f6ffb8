package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Purchase_BLLPL_byPermit;

/**
 * Purchases of a date range with their permit, quantity, BL, LPL, product value and duties, one
 * row per bill. Enter opens the bill.
 */
public class Purchase_BLLPL_byPermit extends PermitWindow {

    public Purchase_BLLPL_byPermit() {
        super("INWARD SUMMARY BY PERMIT", false,
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL", "P.VALUE",
                "EX DUTY", "VAT", "FEES");
        h = new Utils__Purchase_BLLPL_byPermit(this);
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

    private final Utils__Purchase_BLLPL_byPermit h;
}
