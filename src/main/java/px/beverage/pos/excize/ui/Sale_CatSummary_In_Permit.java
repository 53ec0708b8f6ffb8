package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Sale_CatSummary_In_Permit;

/**
 * Sale invoices of a date range split by item category, with BL, LPL, product value and duties.
 * Enter opens the invoice.
 */
public class Sale_CatSummary_In_Permit extends PermitWindow {

    public Sale_CatSummary_In_Permit() {
        super("OUTWARD CATEGORY SUMMARY IN PERMIT", false,
                "ID", "INV NO", "DATE", "LEDGER", "PERMIT NO", "PERMIT DATE", "TP NO", "CATEGORY", "BL",
                "LPL", "P.VALUE", "EX DUTY", "VAT", "FEES");
        h = new Utils__Sale_CatSummary_In_Permit(this);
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
        h.print();
    }

    void exportReport() {
        h.exportToXls();
    }

    private final Utils__Sale_CatSummary_In_Permit h;
}
