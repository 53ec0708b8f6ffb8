/*
 * Lays out a purchase category summary: period pickers, a packing checkbox, load and print
 * controls, an eleven-column table and eight total labels. The constructor passes the table, then
 * the pickers with the checkbox, then the labels to a Utils__Purchase_Cat_Summary helper through
 * three setupUI overloads. loadAll runs once at construction, again from onLoad, and again on each
 * toggle of the checkbox.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils__Purchase_Cat_Summary;

/**
 * The purchases of a period by item category, with the packing box by category and packing.
 */
public class Purchase_Cat_Summary extends P_Period_Frame {

    public Purchase_Cat_Summary() {
        initComponents();
        util = new Utils__Purchase_Cat_Summary(this);
        util.setupUI(Table);
        // 0, 0: the current month.
        util.setupUI(DT_From, DT_To, Chk_Packing, 0, 0);
        // All eight arguments are JLabels, so a swapped pair still compiles and shows one total
        // under another's title; keep this order in step with the helper's parameters.
        util.setupUI(L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount);
        util.loadAll();
    }

    private void initComponents() {
        Chk_Packing = new JCheckBox("Packing");
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE | CATEGORY SUMMARY", 1150, 600);
        addTop(DT_From, DT_To, Chk_Packing, Btn_Load, Btn_Print);
        addTable("ID", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT", "EXCISE DUTY", "FEES",
                "AMOUNT");
        JPanel bottom = addTotals(120);
        L_BL = total(bottom, "BL");
        L_LPL = total(bottom, "LPL");
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_ExciseDuty = total(bottom, "EXCISE DUTY");
        L_TPF = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TotalTax = total(bottom, "TOTAL TAX");
        L_TotalAmount = total(bottom, "AMOUNT");

        onLoad(() -> util.loadAll());
        // Each toggle reloads at once, without waiting for Load.
        Chk_Packing.addActionListener(e -> util.loadAll());

        pack();
    }

    Utils__Purchase_Cat_Summary util;

    private JCheckBox Chk_Packing;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_TPF;
    private JLabel L_Vat;
    private JLabel L_TotalTax;
    private JLabel L_TotalAmount;
    private JButton Btn_Print;
}
