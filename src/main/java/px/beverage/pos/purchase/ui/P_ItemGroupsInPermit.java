/*
 * Shows the cases and bottles of each item group in each purchase permit of a period. The frame is
 * laid out first; the table, search field, date pickers and total labels are then handed to
 * Utils__P_ItemGroupsInPermit, which sets the keys and loads the period. The button lambdas and
 * the load action read the util field only when they run. This lets them be wired up before the
 * util exists.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__P_ItemGroupsInPermit;

/**
 * Cases and bottles of each item group in each purchase permit of the application's period. Enter
 * opens the purchase, Ctrl+P prints, Ctrl+E exports.
 */
public class P_ItemGroupsInPermit extends P_Period_Frame {

    public P_ItemGroupsInPermit() {
        initComponents();
        util = new Utils__P_ItemGroupsInPermit(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To);
        util.setupUI(L_TotalCase, L_TotalBtls, L_InvoiceCount, L_PartyCount);
        util.setupKeys();
        util.loadByDate();
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportXls());

        setupFrame("PERMITWISE SUMMARY OF ITEM GROUPS", 1100, 600);
        addTop(DT_From, DT_To, Btn_Load, TF_Search, Btn_Print, Btn_Excel);
        addTable("ID", "LEDGER A/C", "PERMIT NO", "PERMIT DATE", "UNLOAD ON", "TYPE", "QNTY");
        JPanel bottom = addTotals(120);
        L_InvoiceCount = total(bottom, "INVOICES");
        L_PartyCount = total(bottom, "PARTIES");
        L_TotalCase = total(bottom, "CASES");
        L_TotalBtls = total(bottom, "BOTTLES");

        // The Load button and Enter on the to-date both reload the period through the util.
        onLoad(() -> util.loadByDate());

        pack();
    }

    Utils__P_ItemGroupsInPermit util;

    private JTextField TF_Search;
    private JLabel L_TotalCase;
    private JLabel L_TotalBtls;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
