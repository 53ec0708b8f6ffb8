package px.beverage.pos.sale.ui;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.comp.Popup__Sale_Datewise;
import px.beverage.pos.sale.util.Datewise__View;

/**
 * Sale invoices of a period, newest first, with their totals. Enter in the search field lists the
 * invoices whose party, invoice or order number matches. On a row: Enter opens the invoice, L the
 * party's statement, C the category details; the right-click menu holds the annexure, delivery
 * challan and delete.
 */
public class Datewise extends Sale_Report_Window {

    public Datewise() {
        // 0, 0: the period is the current month.
        this(0L, 0L);
    }

    public Datewise(long f, long t) {
        super("SALE | DATEWISE VIEW", 1150, 600);
        initComponents();
        view = new Datewise__View(this);
        view.setupUI(Table, TF_Search);
        view.setupUI(DT_From, DT_To, f, t);
        view.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        view.setupKeys();
        view.addShortCuts(this, Table);
        Table.setComponentPopupMenu(new Popup__Sale_Datewise(this, Table));
        view.loadByDate();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        TF_Search = titled(new JTextField(20), "SEARCH");
        // Enter on the to-date, like the Load button, reloads the period.
        top(DT_From, DT_To, loadButton(DT_To, () -> view.loadByDate()), TF_Search,
                button("Print", () -> view.print()), button("Excel", () -> view.exportXls()));

        Table = table(
            "ID", "DATE", "INVOICE NO", "LEDGER ID", "LEDGER NAME", "ORDER NO", "ORDER DATE", "QNTY",
            "BILLED AMOUNT", "TAX AMOUNT", "GRAND TOTAL", "TP NO"
        );

        L_InvoiceCount = total("INVOICES");
        L_PartyCount = total("PARTIES");
        L_ItemTotal = total("ITEM TOTAL");
        L_TaxTotal = total("TAX TOTAL");
        L_GrandTotal = total("GRAND TOTAL");

        TF_Search.addActionListener(e -> view.LoadSearch());

        pack();
    }

    Datewise__View view;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
