package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Lost_CatSummary_In_Permit;

/**
 * Breakage vouchers of a date range split by item category, with BL, LPL, product value and
 * duties. Enter opens the transit-loss voucher.
 */
public class Lost_CatSummary_In_Permit extends PermitWindow {

    public Lost_CatSummary_In_Permit() {
        super("TRANSIT LOST | CATEGORY SUMMARY IN PERMIT", false,
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "CATEGORY", "BL", "LPL", "P.VALUE",
                "EX DUTY", "VAT", "FEES");
        h = new Utils__Lost_CatSummary_In_Permit(this);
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

    private final Utils__Lost_CatSummary_In_Permit h;
}
