package px.beverage.pos.excize.ui;

import java.util.function.Consumer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * The by-permit windows of the Excise menu: the date range, Packing where the rows can be split by
 * packing, Print and Excel, and the same nine totals, which the window's util fills.
 */
abstract class PermitWindow extends DateRangeWindow {

    PermitWindow(String title, boolean packing, String... columns) {
        super(title, columns);
        if (packing) {
            CB_Packing = new JCheckBox("Packing");
            bar.add(CB_Packing, bar.getComponentZOrder(Btn_Load));
        } else {
            CB_Packing = null;
        }
        button("Print", this::printReport);
        button("Excel", this::exportReport);
        L_ItemTotal = total("Product Value");
        L_MRP = total("MRP");
        L_AdvLavy = total("Excise Duty");
        L_Vat = total("VAT");
        L_Fees = total("Fees");
        L_BL = total("BL");
        L_LPL = total("LPL");
        L_Total = total("Total");
        L_TotalInvoice = total("Invoices");
        pack();
    }

    abstract void printReport();

    abstract void exportReport();

    /** Hands each footer label to the util's setter of that total. */
    void showTotals(Consumer<JLabel> itemTotal, Consumer<JLabel> mrp, Consumer<JLabel> advLavy,
            Consumer<JLabel> vat, Consumer<JLabel> fees, Consumer<JLabel> bl, Consumer<JLabel> lpl,
            Consumer<JLabel> total, Consumer<JLabel> totalInvoice) {
        itemTotal.accept(L_ItemTotal);
        mrp.accept(L_MRP);
        advLavy.accept(L_AdvLavy);
        vat.accept(L_Vat);
        fees.accept(L_Fees);
        bl.accept(L_BL);
        lpl.accept(L_LPL);
        total.accept(L_Total);
        totalInvoice.accept(L_TotalInvoice);
    }

    final JCheckBox CB_Packing;
    private final JLabel L_ItemTotal;
    private final JLabel L_MRP;
    private final JLabel L_AdvLavy;
    private final JLabel L_Vat;
    private final JLabel L_Fees;
    private final JLabel L_BL;
    private final JLabel L_LPL;
    private final JLabel L_Total;
    private final JLabel L_TotalInvoice;
}
