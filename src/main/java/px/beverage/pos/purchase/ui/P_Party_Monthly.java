/*
 * Shows the purchases from one supplier month by month over the fiscal year, with the supplier's
 * balance at the top. The constructor hands the table, the five total labels, the name field and
 * the balance label to Utils__P_Party_Monthly. It then gives the util the ledger, and only after
 * that loads the balance and the months. Shortcuts are added last.
 */
package px.beverage.pos.purchase.ui;

import accounts.models.Ledgers;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import px.beverage.pos.purchase.utils.Utils__P_Party_Monthly;

/**
 * The twelve months of the fiscal year with the purchases from one supplier, and the supplier's
 * balance. Enter opens the supplier's purchases of the month, Ctrl+Enter the month's item summary.
 */
public class P_Party_Monthly extends P_Report_Frame {

    public P_Party_Monthly(Ledgers ledger) {
        initComponents();
        util = new Utils__P_Party_Monthly(this);
        util.setupTable(Table);
        util.setUI(L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Payable);
        util.setUI(TF_LedgerName, L_Balance);
        // The ledger is handed over before the balance and the table are loaded.
        util.setLedger(ledger);
        util.loadLedgerBalance();
        util.populateTable();
        util.addShortCuts();
    }

    private void initComponents() {
        TF_LedgerName = new JTextField(30);
        Btn_Print = newButton("Print", () -> util.print());
        Btn_Excel = newButton("Excel", () -> util.exportToXL());

        setupFrame("PURCHASE | PARTYWISE VIEW", 1150, 620);
        TF_LedgerName.setFont(new Font("Tahoma", 1, 14));
        // The supplier name is shown read-only, under a SUPPLIER caption.
        TF_LedgerName.setEditable(false);
        TF_LedgerName.setBorder(BorderFactory.createTitledBorder("SUPPLIER"));
        JPanel top = addTop(TF_LedgerName);
        // The balance label sits in the top row after the supplier field. It takes the default
        // total width of 130, because addTotals has not been called yet.
        L_Balance = total(top, "BALANCE");
        // Print and Excel are added after the balance, so they appear to its right.
        top.add(Btn_Print);
        top.add(Btn_Excel);
        addTable("SL NO", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
                "GRAND TOTAL", "REBATE", "PAYABLE");
        // Totals added from here on are 130 wide.
        JPanel bottom = addTotals(130);
        L_Invoice = total(bottom, "INVOICES");
        L_ItemTotal = total(bottom, "BILLED");
        L_GrandTotal = total(bottom, "GRAND TOTAL");
        L_Rebate = total(bottom, "REBATE");
        L_Payable = total(bottom, "PAYABLE");

        pack();
    }

    Utils__P_Party_Monthly util;

    private JLabel L_Invoice;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_Rebate;
    private JLabel L_Payable;
    private JTextField TF_LedgerName;
    private JLabel L_Balance;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
