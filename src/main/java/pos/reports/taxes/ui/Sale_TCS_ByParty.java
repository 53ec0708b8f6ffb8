/*
 * A sale TCS summary window, one row per party. The constructor builds the pickers, load button,
 * table and totals. It hands them to the by-party helper, writes the current month into the
 * pickers, wires the helper's actions and runs the first load. The load button repeats that same
 * load for whatever period the pickers then hold.
 */
package pos.reports.taxes.ui;

import app.utils.xtra.Duration;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Sale_TCS__ByParty;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * TCS collected on sales in a period, one row per party with its PAN. Enter on a party opens its
 * TCS invoices of the period.
 */
public class Sale_TCS_ByParty extends Sale_Report_Window {

    public Sale_TCS_ByParty() {
        super("SALE | TCS SUMMARY", 1000, 560);
        initComponents();
        tcs = new Sale_TCS__ByParty(this);
        tcs.setupUI(Table);
        tcs.setupUI(DT_From, DT_To);
        // The summary opens on the current month.
        long[] month = new Duration().getThisMonth();
        DT_From.setDateInMillis(month[0]);
        DT_To.setDateInMillis(month[1]);
        tcs.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        // Wired before loading, so Enter on a party works as soon as the rows appear.
        tcs.setActions();
        tcs.loadByDate();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        top(DT_From, DT_To, loadButton(DT_To, () -> tcs.loadByDate()));

        // Six columns, one row per party; invoice-level columns are left to the detail window.
        Table = table(
            "LEDGER ID", "LEDGER NAME", "PAN NO", "BILLED", "TCS", "TOTAL"
        );

        L_InvoiceCount = total("INVOICES");
        L_PartyCount = total("PARTIES");
        L_ItemTotal = total("BILLED");
        L_TaxTotal = total("TCS");
        L_GrandTotal = total("TOTAL");

        pack();
    }

    Sale_TCS__ByParty tcs;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
