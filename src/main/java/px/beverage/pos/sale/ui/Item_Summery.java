package px.beverage.pos.sale.ui;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__Item__Summary;

/**
 * Items sold in a period with their quantities, BL, LPL and amounts. Typing in the search field
 * filters the rows; Enter on an item opens its sales of the period; F5 reloads and Ctrl+P prints.
 */
public class Item_Summery extends Sale_Report_Window {

    public Item_Summery() {
        // 0, 0: the period is the current month.
        this(0L, 0L);
    }

    public Item_Summery(long f, long t) {
        super("SALE | ITEM SUMMARY", 1150, 600);
        initComponents();
        summary = new Sale__Item__Summary(this);
        summary.setupUI(Table, TF_Search);
        summary.setupUI(DT_From, DT_To, f, t);
        summary.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        summary.setShortcuts();
        summary.loadByDate();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        TF_Search = titled(new JTextField(20), "SEARCH");
        top(DT_From, DT_To, loadButton(DT_To, () -> summary.loadByDate()), TF_Search,
                button("Print", () -> summary.print()));

        Table = table(
            "ITEM ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
            "EXCISE DUTY", "FEES", "AMOUNT"
        );

        L_Item = total("ITEMS");
        L_Qnty = total("QNTY");
        L_BL = total("BL");
        L_LPL = total("LPL");
        L_Billed = total("AMOUNT");

        pack();
    }

    Sale__Item__Summary summary;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_Item;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_BL;
    private JLabel L_LPL;
}
