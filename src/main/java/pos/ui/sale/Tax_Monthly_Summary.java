/*
 * Shows sales and their taxes month by month. initComponents builds an eight-column table and six
 * total labels. Monthly_TaxSummary then sets up the table, fills it, and writes the totals, in
 * that order.
 */
package pos.ui.sale;

import javax.swing.JLabel;
import javax.swing.JTable;

import pos.hack.sale.Monthly_TaxSummary;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Sales and their taxes in each of the last twelve months, with the totals.
 */
public class Tax_Monthly_Summary extends Sale_Report_Window {

    public Tax_Monthly_Summary() {
        super("SALE | MONTHLY TAX SUMMARY", 1000, 560);
        initComponents();
        summary = new Monthly_TaxSummary();
        summary.setupTable(Table);
        summary.populateTable();
        // The labels are matched to totals by position, in the same order as the table's columns
        // from INVOICE on.
        summary.LoadTotal(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS);
    }

    private void initComponents() {
        Table = table(
            "SL NO", "MONTH", "INVOICE", "BILLED", "ADV LEVY", "FEES", "VAT", "TCS"
        );

        L_Invoice = total("INVOICES");
        L_Billed = total("BILLED");
        L_Adv = total("ADV LEVY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TCS = total("TCS");

        pack();
    }

    Monthly_TaxSummary summary;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
}
