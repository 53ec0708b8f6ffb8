/*
 * Shows purchase taxes month by month. initComponents builds an eight-column table and six total
 * labels. Monthly_TaxSummary then prepares the table, fills it, and writes the totals into the
 * labels in that order, so the rows exist before any totals are shown.
 */
package pos.ui.purchase;

import javax.swing.JLabel;
import javax.swing.JPanel;

import pos.hack.purchase.Monthly_TaxSummary;

import px.beverage.pos.purchase.ui.P_Report_Frame;

/**
 * Purchase taxes of each of the last twelve months, this month last, with their totals.
 */
public class Tax_Monthly_Summary extends P_Report_Frame {

    public Tax_Monthly_Summary() {
        initComponents();
        Monthly_TaxSummary summary = new Monthly_TaxSummary();
        summary.setupTable(Table);
        summary.populateTable();
        // The labels are matched to totals by position, in the same order as the table's columns
        // from INVOICE on.
        summary.LoadTotal(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS);
    }

    private void initComponents() {

        setupFrame("PURCHASE | MONTHLY TAX SUMMARY", 1000, 560);
        addTable("SL NO", "MONTH", "INVOICE", "BILLED", "ADV LEVY", "FEES", "VAT", "TCS");
        JPanel bottom = addTotals(130);
        L_Invoice = total(bottom, "INVOICES");
        L_Billed = total(bottom, "BILLED");
        L_Adv = total(bottom, "ADV LEVY");
        L_Fees = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TCS = total(bottom, "TCS");

        pack();
    }

    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
}
