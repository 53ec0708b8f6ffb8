/*
 * Shows the twelve months of the fiscal year with their purchase figures and totals. The window
 * has no date pickers; the util picks the months. The constructor hands the table and the eight
 * total labels to Utils__P_Monthly, adds its shortcuts and fills the table once. Print and Excel
 * act on what the util holds.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils__P_Monthly;

/**
 * The twelve months of the fiscal year with their purchase figures and totals. F3 picks another
 * fiscal year; Enter opens the register of the month, Ctrl+Enter its item summary.
 */
public class P_Monthly extends P_Report_Frame {

    public P_Monthly() {
        initComponents();
        util = new Utils__P_Monthly(this);
        util.setupTable(Table);
        // The labels are passed by position, so their order must follow the parameters of setUI.
        util.setUI(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Payable);
        util.addShortCuts();
        util.populateTable();
    }

    private void initComponents() {
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportToXL());

        setupFrame("PURCHASE | MONTHLY SUMMARY", 1150, 620);
        addTop(Btn_Print, Btn_Excel);
        // Fifteen columns, one row per month; SL NO numbers the rows.
        addTable("SL NO", "MONTH-YEAR", "INVOICE", "ITEM TOTAL", "DISCOUNT", "CST", "INSURANCE CHARGE",
                "EXT CHARGE", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE", "PAYABLE");
        // Every total added after this call gets a width of 130.
        JPanel bottom = addTotals(130);
        L_Invoice = total(bottom, "INVOICES");
        L_Billed = total(bottom, "ITEM TOTAL");
        L_Adv = total(bottom, "AD. LEVY");
        L_Fees = total(bottom, "TP/IP FEES");
        L_Vat = total(bottom, "VAT");
        L_TCS = total(bottom, "TCS");
        L_Rebate = total(bottom, "REBATE");
        L_Payable = total(bottom, "PAYABLE");

        pack();
    }

    Utils__P_Monthly util;

    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
    private JLabel L_Rebate;
    private JLabel L_Payable;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
