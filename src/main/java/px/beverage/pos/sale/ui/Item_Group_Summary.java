/*
 * Sets up a sale group summary in which the frame, not the helper, picks the load. load() calls
 * Load_WithPacking or Load_WithoutPacking of a Sale__ItemGroup__Summary helper, according to the
 * packing checkbox. The constructor sets up the helper's table, pickers and eight labels and calls
 * load() once; the load button and each toggle of the checkbox call it again.
 */
package px.beverage.pos.sale.ui;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__ItemGroup__Summary;

/**
 * Sales of a period per item group, and per packing when the packing box is ticked.
 */
public class Item_Group_Summary extends Sale_Report_Window {

    public Item_Group_Summary() {
        super("SALE | GROUP SUMMARY", 1150, 600);
        initComponents();
        summary = new Sale__ItemGroup__Summary(this);
        summary.setupUI(Table);
        // 0, 0: the period starts on the first of this month and ends today.
        summary.setupUI(DT_From, DT_To, 0, 0);
        summary.setupUI(L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount);
        load();
    }

    /**
     * A JCheckBox starts unticked, so the first call, from the constructor, takes
     * Load_WithoutPacking; ticking the box calls this again and takes Load_WithPacking.
     */
    private void load() {
        if (CHK_Packing.isSelected()) {
            summary.Load_WithPacking();
        } else {
            summary.Load_WithoutPacking();
        }
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        CHK_Packing = new JCheckBox("Packing");
        // this::load keeps the button on the same choice between the two loads as the checkbox.
        top(DT_From, DT_To, CHK_Packing, loadButton(DT_To, this::load),
                button("Print", () -> summary.print()), button("Excel", () -> summary.exportToXls()));

        Table = table(
            "GROUP ID", "GROUP NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT",
            "EXCISE DUTY", "FEES", "TOTAL"
        );

        L_BL = total("BL");
        L_LPL = total("LPL");
        L_ItemTotal = total("ITEM TOTAL");
        L_ExciseDuty = total("EXCISE DUTY");
        L_TPF = total("FEES");
        L_Vat = total("VAT");
        L_TotalTax = total("TOTAL TAX");
        L_TotalAmount = total("AMOUNT");

        CHK_Packing.addActionListener(e -> load());

        pack();
    }

    Sale__ItemGroup__Summary summary;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_TPF;
    private JLabel L_Vat;
    private JLabel L_TotalTax;
    private JLabel L_TotalAmount;
    private JCheckBox CHK_Packing;
}
