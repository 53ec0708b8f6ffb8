/*
 * Lists one party's sale invoices between two dates, using the frame, top row, table and totals
 * that Sale_Report_Window builds. The constructor stores the ledger id and builds the components.
 * It then hands the table, pickers and total labels to the helper and loads, and Load, Enter on
 * the to-date, Print and Excel all go through that same helper.
 */
package px.beverage.pos.sale.ui;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Sale invoices of one party in a period. Enter on a row opens the invoice, L the party's
 * statement; Ctrl+P prints.
 */
public class Partywise extends Sale_Report_Window {

    public Partywise(long ledgerId, long f, long t) {
        super("SALE | PARTYWISE", 1150, 600);
        this.ledgerId = ledgerId;
        initComponents();
        partywise = new px.beverage.pos.sale.util.Partywise(this);
        partywise.setupUI(Table);
        partywise.setupUI(DT_From, DT_To);
        // The pickers are set after setupUI, so the range the caller passed is what they hold when
        // loadByDate first runs.
        DT_From.setDateInMillis(f);
        DT_To.setDateInMillis(t);
        // All nine parameters are JLabels, so a swapped argument still compiles; the order must
        // follow setUI's parameters.
        partywise.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Qnty);
        partywise.shortCuts();
        partywise.loadByDate(ledgerId);
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        top(DT_From, DT_To, loadButton(DT_To, () -> partywise.loadByDate(ledgerId)),
                button("Print", () -> partywise.print()), button("Excel", () -> partywise.exportXLS()));

        Table = table(
            "ID", "DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "ADV LEVY",
            "FEES", "VAT", "TCS", "TAX AMOUNT", "GRAND TOTAL"
        );

        L_Invoice = total("INVOICES");
        L_Qnty = total("QNTY");
        L_Billed = total("ITEM TOTAL");
        L_ExDuty = total("ADV LEVY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TCS = total("TCS");
        L_TotalTax = total("TAX AMOUNT");
        L_GrandTotal = total("GRAND TOTAL");

        pack();
    }

    px.beverage.pos.sale.util.Partywise partywise;
    long ledgerId;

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
    private JLabel L_Qnty;
}
