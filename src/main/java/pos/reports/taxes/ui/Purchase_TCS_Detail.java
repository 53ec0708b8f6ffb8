/*
 * A purchase TCS report window. The constructor builds the widgets and passes the table, search
 * field, pickers and total labels to the TCS detail helper. It then fills in the period, wires the
 * helper's actions and runs a date load. Each load, from the constructor, the load button or the
 * group box, passes the box's state at that moment.
 */
package pos.reports.taxes.ui;

import globals.DateSetter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pos.reports.taxes.util.Purchase_TCS__Detail;

import px.beverage.pos.purchase.ui.P_Period_Frame;

/**
 * The purchases of a period that carry TCS, by date or grouped by party. The search text filters
 * the rows; Enter opens the bill.
 */
public class Purchase_TCS_Detail extends P_Period_Frame {

    public Purchase_TCS_Detail() {
        // Runs before the helper exists. It must create the search field, box and labels that are
        // handed over next.
        initComponents();
        util = new Purchase_TCS__Detail(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To);
        // The helper sets no period: this month to today.
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DT_From);
        // The dates go into the same picker objects already given to the helper, and this happens
        // before the first load at the end of the constructor.
        ds.setDateToday(DT_To);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        // Wires the helper's own actions, such as Enter on a row, before any rows are loaded.
        util.setAction();
        util.loadByDate(Chk_GroupByParty.isSelected());
    }

    private void initComponents() {
        TF_Search = newSearchField();
        Chk_GroupByParty = new JCheckBox("Group by Party");
        // The lambda reads util only on a click, after the constructor has set it.
        Btn_Excel = newButton("Excel", () -> util.exportToXls());

        setupFrame("PURCHASE | TCS DETAIL", 1100, 600);
        addTop(DT_From, DT_To, Chk_GroupByParty, Btn_Load, TF_Search, Btn_Excel);
        addTable("ID", "DATE", "INVOICE NO", "LEDGER A/C", "PAN NO", "BILLED AMOUNT", "TCS", "TOTAL");
        JPanel bottom = addTotals(130);
        L_InvoiceCount = total(bottom, "INVOICES");
        L_PartyCount = total(bottom, "PARTIES");
        L_ItemTotal = total(bottom, "BILLED");
        L_TaxTotal = total(bottom, "TCS");
        L_GrandTotal = total(bottom, "TOTAL");

        onLoad(() -> util.loadByDate(Chk_GroupByParty.isSelected()));
        // Toggling grouping reloads the whole period straight away, with the new flag.
        Chk_GroupByParty.addActionListener(e -> util.loadByDate(Chk_GroupByParty.isSelected()));

        pack();
    }

    Purchase_TCS__Detail util;

    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JCheckBox Chk_GroupByParty;
    private JButton Btn_Excel;
}
