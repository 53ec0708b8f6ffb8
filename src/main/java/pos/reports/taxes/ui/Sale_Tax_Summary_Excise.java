/*
 * A sale tax summary window. The constructor builds the pickers, search field, buttons, table and
 * totals. It then passes them to the excise summary helper, which also sets the period and adds
 * the shortcuts, and finally loads by date. The load button reloads by date. Enter in the search
 * field runs the helper's search, and the Print and Excel buttons hand their work to the helper.
 */
package pos.reports.taxes.ui;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Sale_Tax__Summary__Excise;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Sale invoices of a period with their permit, excise duty, TP/IP fees and VAT, and the totals.
 * Enter on a row opens the invoice; Ctrl+P prints.
 */
public class Sale_Tax_Summary_Excise extends Sale_Report_Window {

    public Sale_Tax_Summary_Excise() {
        super("SALE | TAX SUMMARY ALL", 1250, 600);
        initComponents();
        summary = new Sale_Tax__Summary__Excise(this);
        // The table goes to the helper before any rows are loaded, so that it is set up first.
        summary.setupTable(Table);
        // The period starts on the first of this month and ends today.
        summary.setupDatePiker(DT_From, DT_To);
        // Five totals, with no invoice or party count and no grand total label.
        summary.setupUI(TF_Search, L_ItemTotal, L_ExciseDuty, L_Vat, L_TPF, L_TotalTax);
        summary.addShortCuts();
        summary.LoadByDate();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        TF_Search = titled(new JTextField(20), "SEARCH");
        top(DT_From, DT_To, loadButton(DT_To, () -> summary.LoadByDate()), TF_Search,
                button("Print", () -> summary.print()), button("Excel", () -> summary.exportToXL()));

        // Fourteen columns, giving each invoice's permit and every tax figure side by side.
        Table = table(
            "ID", "PERMIT NO", "PERMIT DATE", "INVOICE NO", "INVOICE DATE", "LEDGER ID", "LEDGER NAME",
            "QNTY", "TYPE", "BILLED AMOUNT", "EXCISE DUTY", "TP/IP FEES", "VAT", "TOTAL TAX"
        );

        L_ItemTotal = total("BILLED");
        L_ExciseDuty = total("EXCISE DUTY");
        L_TPF = total("TP/IP FEES");
        L_Vat = total("VAT");
        L_TotalTax = total("TOTAL TAX");

        // Search passes the field itself, so the helper reads its text when Enter is pressed.
        TF_Search.addActionListener(e -> summary.LoadSearch(TF_Search));

        pack();
    }

    Sale_Tax__Summary__Excise summary;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Vat;
    private JLabel L_TPF;
    private JLabel L_TotalTax;
}
