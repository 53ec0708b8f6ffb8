/*
 * Packing is off here, so the category split has no packing column. The constructor gives the
 * table and date pickers to the util, adds its shortcuts and then loads once. Each load has the
 * util read the range before handing it the nine footer labels. Print and Excel also go to the
 * util.
 */
package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Purchase_CatSummary_In_Permit;

/**
 * Purchases of a date range split by item category, with BL, LPL, product value and duties. Enter
 * opens the bill.
 */
public class Purchase_CatSummary_In_Permit extends PermitWindow {

    public Purchase_CatSummary_In_Permit() {
        super("INWARD CATEGORY SUMMARY IN PERMIT", false,
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "CATEGORY", "BL", "LPL", "P.VALUE",
                "EX DUTY", "VAT", "FEES");
        h = new Utils__Purchase_CatSummary_In_Permit(this);
        h.setupTable(Table);
        h.setupUI(PK_From, PK_To);
        h.addShortCuts();
        // load uses h, so it runs only after the util is set up.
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

    private final Utils__Purchase_CatSummary_In_Permit h;
}
