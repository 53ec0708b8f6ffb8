/*
 * Shows sales per month of the financial year, with no date pickers. The helper gets the table and
 * the eight total labels, adds its shortcuts, then fills the table once when the window opens. The
 * Print and Excel buttons hand off to the helper.
 */
package px.beverage.pos.sale.ui;

import javax.swing.JLabel;
import javax.swing.JTable;

import px.beverage.pos.sale.util.Sale__Monthly;

/**
 * Sales of the twelve months of the financial year. F3 picks another financial year; on a month,
 * Enter opens its invoices and Ctrl+Enter its item summary.
 */
public class Sale_Monthly extends Sale_Report_Window {

    public Sale_Monthly() {
        super("SALE | MONTHLY SUMMARY", 1150, 600);
        initComponents();
        monthly = new Sale__Monthly(this);
        monthly.setupTable(Table);
        // The eight JLabel parameters are positional, so this order must follow setUI's; a swap
        // still compiles.
        monthly.setUI(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receivable);
        monthly.addShortCuts();
        monthly.populateTable();
    }

    private void initComponents() {
        top(button("Print", () -> monthly.print()), button("Excel", () -> monthly.exportToXL()));

        Table = table(
            "SL NO", "MONTH-YEAR", "INVOICE", "ITEM TOTAL", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
            "GRAND TOTAL", "REBATE", "RECEIVABLE"
        );

        // The totals sit in the bottom row left to right in creation order.
        L_Invoice = total("INVOICES");
        L_Billed = total("ITEM TOTAL");
        L_Adv = total("AD. LEVY");
        L_Fees = total("TP/IP FEES");
        L_Vat = total("VAT");
        L_TCS = total("TCS");
        L_Rebate = total("REBATE");
        L_Receivable = total("RECEIVABLE");

        pack();
    }

    Sale__Monthly monthly;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
    private JLabel L_Rebate;
    private JLabel L_Receivable;
}
