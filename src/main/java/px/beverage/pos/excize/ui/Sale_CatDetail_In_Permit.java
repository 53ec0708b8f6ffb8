package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Sale_CatDetail_In_Permit;

/**
 * Sale invoices of a date range split by item category (and packing when Packing is ticked), with
 * quantity, BL, LPL, product value and duties. Enter opens the invoice.
 */
public class Sale_CatDetail_In_Permit extends PermitWindow {

    public Sale_CatDetail_In_Permit() {
        super("OUTWARD CATEGORY DETAIL IN PERMIT", true,
                "ID", "INV NO", "DATE", "LEDGER", "PERMIT NO", "PERMIT DATE", "TP NO", "CATEGORY",
                "PACKING", "QNTY", "BL", "LPL", "P.VALUE", "EX DUTY", "VAT", "FEES");
        h = new Utils__Sale_CatDetail_In_Permit(this);
        h.setupTable(Table);
        h.setupUI(PK_From, PK_To, CB_Packing);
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

    private final Utils__Sale_CatDetail_In_Permit h;
}
