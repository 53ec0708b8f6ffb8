package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__P_Datewise;

/**
 * Purchases of a period, newest first, with their totals. Enter in the search field lists the
 * purchases whose party matches; Enter on a row opens the bill, Delete opens its deletion, Ctrl+P
 * prints and Ctrl+E exports.
 */
public class P_Datewise extends P_Period_Frame {

    public P_Datewise() {
        initComponents();
        util = new Utils__P_Datewise(this);
        util.setupUI(Table, TF_Search);
        // 0, 0: the period starts on the first of this month and ends today.
        util.setupUI(DT_From, DT_To, 0, 0);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.setupKeys();
        util.loadByDate();
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportXls());

        setupFrame("PURCHASE | DATEWISE VIEW", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, TF_Search, Btn_Print, Btn_Excel);
        addTable("ID", "DATE", "VOUCHER NO", "CATEGORY", "LEDGER A/C", "SUPPLIER INVOICE", "PERMIT NO",
                "ITEM TOTAL", "TAX TOTAL", "PAYABLE", "GRAND TOTAL");
        JPanel bottom = addTotals(130);
        L_InvoiceCount = total(bottom, "INVOICES");
        L_PartyCount = total(bottom, "PARTIES");
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_TaxTotal = total(bottom, "TAX TOTAL");
        L_GrandTotal = total(bottom, "GRAND TOTAL");

        onLoad(() -> util.loadByDate());
        TF_Search.addActionListener(e -> util.LoadSearch());

        pack();
    }

    Utils__P_Datewise util;

    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
