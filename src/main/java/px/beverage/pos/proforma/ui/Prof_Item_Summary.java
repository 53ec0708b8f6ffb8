package px.beverage.pos.proforma.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.pos.excize.ui.DateRangeWindow;
import px.beverage.pos.proforma.util.Utils__Prof_Item_Summary;

/**
 * Items of the proformas of a date range, with their quantity, BL, LPL and amounts. The search
 * field filters the rows as it is typed; Enter on a row opens the item's invoices; Ctrl+P or Print
 * previews the list.
 */
public class Prof_Item_Summary extends DateRangeWindow {

    public Prof_Item_Summary() {
        super("PROFORMA ITEM SUMMARY",
                "ITEM ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
                "EXCISE DUTY", "FEES", "AMOUNT");
        initComponents();
        h = new Utils__Prof_Item_Summary(this);
        h.setupUI(Table, TF_Search);
        h.setupUI(PK_From, PK_To, 0, 0);
        h.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        h.setShortcuts();
        load();
    }

    protected void load() {
        h.loadByDate();
    }

    private void initComponents() {
        TF_Search = searchField();
        button("Print", () -> h.print());
        L_Item = total("Items");
        L_Qnty = total("Qnty");
        L_Billed = total("Amount");
        L_BL = total("BL");
        L_LPL = total("LPL");
        pack();
    }

    private final Utils__Prof_Item_Summary h;
    private JTextField TF_Search;
    private JLabel L_Item;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_BL;
    private JLabel L_LPL;
}
