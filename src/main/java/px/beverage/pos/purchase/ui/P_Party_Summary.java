/*
 * Lists one row per supplier with its purchases over a period: the first and last dates, the
 * invoice count and the amount and tax columns. The constructor hands the table, date pickers and
 * nine total labels to Party__Summery, adds its shortcuts and loads once through LoadAll. The Load
 * button and Enter on the to-date call LoadAll again.
 */
package px.beverage.pos.purchase.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import px.beverage.pos.purchase.utils.Party__Summery;

/**
 * One row per supplier with the purchases of the period. Enter or I opens the items bought from
 * the supplier, L the supplier's ledger statement, Ctrl+P prints.
 */
public class P_Party_Summary extends P_Period_Frame {

    public P_Party_Summary() {
        initComponents();
        util = new Party__Summery(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        // The nine labels are passed by position, so their order must match the parameters of
        // setUI, not the order they are laid out in.
        util.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Party);
        util.shortCuts();
        util.LoadAll();
    }

    private void initComponents() {
        Btn_Print = newButton("Print", () -> util.print());

        setupFrame("PURCHASE | PARTY SUMMARY", 1150, 600);
        addTop(DT_From, DT_To, Btn_Load, Btn_Print);
        // DATE FROM and DATE TO are per supplier, next to its invoice count.
        addTable("LEDGER ID", "LEDGER NAME", "DATE FROM", "DATE TO", "INVOICE", "ITEM TOTAL", "ADV LEVY",
                "FEES", "VAT", "TCS", "TOTAL TAX", "GRAND TOTAL");
        // Totals added after this call are 110 wide.
        JPanel bottom = addTotals(110);
        L_Party = total(bottom, "PARTIES");
        L_Invoice = total(bottom, "INVOICES");
        L_Billed = total(bottom, "ITEM TOTAL");
        L_ExDuty = total(bottom, "ADV LEVY");
        L_Fees = total(bottom, "FEES");
        L_Vat = total(bottom, "VAT");
        L_TCS = total(bottom, "TCS");
        L_TotalTax = total(bottom, "TOTAL TAX");
        L_GrandTotal = total(bottom, "GRAND TOTAL");

        onLoad(() -> util.LoadAll());

        pack();
    }

    Party__Summery util;

    private JLabel L_Billed;
    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    private JLabel L_Invoice;
    private JLabel L_Party;
    private JButton Btn_Print;
}
