/*
 * Lists each purchase bill from one supplier over a period, with its charges, taxes, rebate and
 * payable, and totals below. The ledger id goes straight to the Utils__P_Partywise constructor and
 * is not kept in the frame. The util gets the table, date pickers and nine total labels, adds its
 * shortcuts and loads the period. The Load button and Enter on the to-date reload it the same way.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils__P_Partywise;

/**
 * The purchases from one supplier over the application's period, with their totals. Enter opens
 * the bill, Ctrl+P prints.
 */
public class P_Partywise extends P_Period_Frame {

    public P_Partywise(long ledgerId) {
        initComponents();
        util = new Utils__P_Partywise(this, ledgerId);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        // Passed by position; the order must follow the parameters of setUI.
        util.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Qnty);
        util.shortCuts();
        util.loadByDate();
    }

    private void initComponents() {
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportXls());

        setupFrame("PURCHASE | PARTYWISE DETAIL", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, Btn_Print, Btn_Excel);
        // Eighteen columns, the bill id first.
        addTable("ID", "DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "DISC",
                "INSURANCE", "EXT CHARGE", "CST AMOUNT", "ADV LAVY", "FEES", "VAT", "TCS", "GRAND TOTAL",
                "REBATE", "PAYABLE");
        // Totals added after this call are 110 wide.
        JPanel bottom = addTotals(110);
        L_Invoice = total(bottom, "INVOICES");
        L_Qnty = total(bottom, "QNTY");
        L_Billed = total(bottom, "ITEM TOTAL");
        L_ExDuty = total(bottom, "ADV LEVY");
        L_Fees = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TCS = total(bottom, "TCS");
        L_TotalTax = total(bottom, "TOTAL TAX");
        L_GrandTotal = total(bottom, "GRAND TOTAL");

        onLoad(() -> util.loadByDate());

        pack();
    }

    Utils__P_Partywise util;

    private JLabel L_Billed;
    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    private JLabel L_Invoice;
    private JLabel L_Qnty;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
