package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__Purchase_Item_Summary;

/**
 * The items purchased in a period, one row per item, filtered as the search text is typed. Enter
 * opens the item's purchases, F5 reloads, Ctrl+P prints.
 */
public class Purchase_Item_Summary extends P_Period_Frame {

    public Purchase_Item_Summary() {
        this(0, 0);
    }

    /**
     * A bound of 0 takes the first of this month (from) or today (to).
     */
    public Purchase_Item_Summary(long from, long to) {
        initComponents();
        util = new Utils__Purchase_Item_Summary(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To, from, to);
        util.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        util.setShortcuts();
        util.loadByDate();
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE | ITEM SUMMARY", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, TF_Search, Btn_Print);
        addTable("ITEM ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
                "EXCISE DUTY", "FEES", "AMOUNT");
        JPanel bottom = addTotals(150);
        L_Item = total(bottom, "ITEMS");
        L_Qnty = total(bottom, "QNTY");
        L_BL = total(bottom, "BL");
        L_LPL = total(bottom, "LPL");
        L_Billed = total(bottom, "AMOUNT");

        onLoad(() -> util.loadByDate());

        pack();
    }

    Utils__Purchase_Item_Summary util;

    private JTextField TF_Search;
    private JLabel L_Item;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JButton Btn_Print;
}
