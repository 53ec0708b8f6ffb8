/*
 * A purchase period report window. The constructor first builds the frame and its widgets. It then
 * hands the table, date pickers and total labels to the group summary helper and runs the first
 * load. Every load reads the Packing box at that moment and asks the helper for rows either split
 * by packing or not.
 */
package pos.reports.purchase.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pos.reports.purchase.util.Purchase__ItemGroup__Summary;

import px.beverage.pos.purchase.ui.P_Period_Frame;

/**
 * The purchases of a period by item group, with the packing box by group and packing.
 */
public class Item_Group_Summary extends P_Period_Frame {

    public Item_Group_Summary() {
        // Must run first: it creates the box and the labels that the helper is given below. The
        // table, pickers and load button are not declared here, so they come from P_Period_Frame.
        initComponents();
        util = new Purchase__ItemGroup__Summary(this);
        util.setupUI(Table);
        // 0, 0: the first of this month to today.
        util.setupUI(DT_From, DT_To, 0, 0);
        util.setupUI(L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount);
        load();
    }

    private void load() {
        // The box is read on each call, so the same load serves the constructor, the load button
        // and the box itself.
        if (Chk_Packing.isSelected()) {
            util.Load_WithPacking();
        } else {
            util.Load_WithoutPacking();
        }
    }

    private void initComponents() {
        Chk_Packing = new JCheckBox("Packing");

        setupFrame("PURCHASE | GROUP SUMMARY", 1150, 600);
        addTop(DT_From, DT_To, Chk_Packing, Btn_Load);
        addTable("GROUP ID", "GROUP NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT",
                "EXCISE DUTY", "FEES", "TOTAL");
        JPanel bottom = addTotals(125);
        L_BL = total(bottom, "BL");
        L_LPL = total(bottom, "LPL");
        L_ItemTotal = total(bottom, "PRODUCT TOTAL");
        L_ExciseDuty = total(bottom, "EXCISE DUTY");
        L_TPF = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TotalTax = total(bottom, "TOTAL TAX");
        L_TotalAmount = total(bottom, "TOTAL");

        // These listeners capture only the method. util is read when they fire, and it is assigned
        // right after initComponents returns.
        onLoad(this::load);
        // Ticking or clearing the box reloads at once, without pressing Load.
        Chk_Packing.addActionListener(e -> load());

        pack();
    }

    Purchase__ItemGroup__Summary util;

    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_TPF;
    private JLabel L_Vat;
    private JLabel L_TotalTax;
    private JLabel L_TotalAmount;
    private JCheckBox Chk_Packing;
}
