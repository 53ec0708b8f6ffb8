/*
 * Shows the purchase register of a period: every bill with its quantity, charges, taxes, rebate
 * and payable, and the period's totals below. The constructor hands the table, date pickers and
 * seven total labels to Utils_P_Register, adds its shortcuts and loads once through LoadDatewise.
 * The Load button and Enter on the to-date call LoadDatewise again.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Utils_P_Register;

/**
 * The purchase register of the application's period: every bill with its charges, taxes, rebate
 * and payable, and the period's totals. Enter opens the bill.
 */
public class P_Register extends P_Period_Frame {

    public P_Register() {
        initComponents();
        util = new Utils_P_Register(this);
        util.setupTable(Table);
        util.setupUI(DT_From, DT_To);
        // The labels are passed by position, so their order must follow the parameters of setUI.
        util.setupUI(L_ItemTotal, L_Adv, L_Fees, L_Vat, L_TCS, L_InvoiceCount, L_GrandTotal);
        util.addShortCuts();
        util.LoadDatewise();
    }

    private void initComponents() {
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportToXls());

        setupFrame("PURCHASE REGISTER", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, Btn_Print, Btn_Excel);
        // Nineteen columns, including the bill id and the ledger id.
        addTable("ID", "INVOICE NO", "DATE", "LEDGER ID", "LEDGER A/C", "QNTY", "MRP", "ITEM TOTAL", "DISC",
                "INSURANCE", "CST", "OTHER CHARGE", "EXCISE DUTY", "FEES", "VAT", "TCS", "TOTAL", "REBATE",
                "PAYABLE");
        // Totals added after this call are 130 wide.
        JPanel bottom = addTotals(130);
        L_InvoiceCount = total(bottom, "INVOICES");
        L_ItemTotal = total(bottom, "ITEM TOTAL");
        L_Adv = total(bottom, "EXCISE DUTY");
        L_Fees = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TCS = total(bottom, "TCS");
        L_GrandTotal = total(bottom, "GRAND TOTAL");

        onLoad(() -> util.LoadDatewise());

        pack();
    }

    Utils_P_Register util;

    private JLabel L_ItemTotal;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
    private JLabel L_InvoiceCount;
    private JLabel L_GrandTotal;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
