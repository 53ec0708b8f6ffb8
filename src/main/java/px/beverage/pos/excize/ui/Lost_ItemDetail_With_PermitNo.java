package px.beverage.pos.excize.ui;

import px.beverage.pos.excize.utils.Utils__Lost_ItemDetail_With_PermitNo;

/**
 * Items lost in transit in a date range, by category and item, with the permit of each loss,
 * quantity, BL, LPL, product value and duties. Enter opens the transit-loss voucher.
 */
public class Lost_ItemDetail_With_PermitNo extends PermitWindow {

    public Lost_ItemDetail_With_PermitNo() {
        super("TRANSIT LOST | ITEM DETAIL", false,
                "ID", "CATEGORY", "ITEM NAME", "PACKING", "INV NO", "DATE", "PERMIT NO", "PERMIT DATE",
                "QNTY", "BL", "LPL", "P.VALUE", "EX DUTY", "VAT", "FEES");
        h = new Utils__Lost_ItemDetail_With_PermitNo(this);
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

    private final Utils__Lost_ItemDetail_With_PermitNo h;
}
