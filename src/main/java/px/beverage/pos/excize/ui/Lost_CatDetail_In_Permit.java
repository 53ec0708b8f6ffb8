package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Lost_CatDetail_In_Permit;

/**
 * Breakage vouchers of a date range split by item category and packing, with quantity, BL, LPL,
 * product value and duties. Enter opens the transit-loss voucher.
 */
public class Lost_CatDetail_In_Permit extends PermitWindow {

    public Lost_CatDetail_In_Permit() {
        super("TRANSIT LOST | CATEGORY DETAIL IN PERMIT", false,
                "ID", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE", "CATEGORY", "PACKING", "QNTY", "BL",
                "LPL", "P.VALUE", "EX DUTY", "VAT", "FEES");
        h = new Utils__Lost_CatDetail_In_Permit(this);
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

    private final Utils__Lost_CatDetail_In_Permit h;
}
