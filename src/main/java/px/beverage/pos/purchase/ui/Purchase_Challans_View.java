/*
 * Lays out a purchase challans window: period pickers, load and print controls, a fourteen-column
 * table and five total labels. The constructor passes these to a Challan__View helper, sets its
 * actions and loads the period once, and onLoad loads it again.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Challan__View;

/**
 * The duty, VAT and fee challans of the purchases of a period. Enter opens the purchase.
 */
public class Purchase_Challans_View extends P_Period_Frame {

    public Purchase_Challans_View() {
        initComponents();
        util = new Challan__View(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        // The labels go in a different order from the one they are laid out in: L_TotalOrder is
        // shown first but passed last. The screen order comes from the total calls and the
        // helper's mapping from this argument order, so change both together.
        util.setupUI(L_ExDuty, L_Vat, L_Fees, L_TotalTax, L_TotalOrder);
        util.setActions();
        util.loadByDate();
    }

    private void initComponents() {
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE CHALLANS VIEW", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, Btn_Print);
        addTable("ID", "DATE", "PERMIT NO", "PERMIT DATE", "ADV CHALLAN NO", "ADV CHALLAN DATE", "ADV AMOUNT",
                "VAT CHALLAN NO", "VAT CHALLAN DATE", "VAT AMOUNT", "TPF CHALLAN NO", "TPF CHALLAN DATE",
                "TPF AMOUNT", "TOTAL");
        JPanel bottom = addTotals(130);
        L_TotalOrder = total(bottom, "PURCHASES");
        L_ExDuty = total(bottom, "ADV");
        L_Vat = total(bottom, "VAT");
        L_Fees = total(bottom, "TPF");
        L_TotalTax = total(bottom, "TOTAL");

        onLoad(() -> util.loadByDate());

        pack();
    }

    Challan__View util;

    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TotalTax;
    private JLabel L_TotalOrder;
    private JButton Btn_Print;
}
