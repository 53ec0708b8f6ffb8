package px.beverage.pos.sale.ui;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Party__Summery;

/**
 * One row per party with its sales of the period. On a party: Enter opens its invoices of the
 * period, I the items sold to it, L its statement; Ctrl+P prints.
 */
public class Party_Summery extends Sale_Report_Window {

    public Party_Summery() {
        super("SALE | PARTY SUMMARY", 1150, 600);
        initComponents();
        summary = new Party__Summery(this);
        summary.setupUI(Table);
        // The period starts on the first of this month and ends today.
        summary.setupUI(DT_From, DT_To);
        summary.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Party);
        summary.shortCuts();
        summary.LoadAll();
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        top(DT_From, DT_To, loadButton(DT_To, () -> summary.LoadAll()), button("Print", () -> summary.print()));

        Table = table(
            "LEDGER ID", "LEDGER NAME", "DATE FROM", "DATE TO", "INVOICE", "ITEM TOTAL", "ADV LEVY",
            "FEES", "VAT", "TCS", "TOTAL TAX", "GRAND TOTAL"
        );

        L_Invoice = total("INVOICES");
        L_Party = total("PARTIES");
        L_Billed = total("ITEM TOTAL");
        L_ExDuty = total("ADV LEVY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TCS = total("TCS");
        L_TotalTax = total("TOTAL TAX");
        L_GrandTotal = total("GRAND TOTAL");

        pack();
    }

    Party__Summery summary;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_Billed;
    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    private JLabel L_Invoice;
    private JLabel L_Party;
}
