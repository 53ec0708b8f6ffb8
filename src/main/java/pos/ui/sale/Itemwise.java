/*
 * Shows the sales of one item over a date range. initComponents builds the heading, pickers, the
 * load and print buttons, the eleven-column table and nine total labels. The constructor then
 * gives all of these to a pos.hack.sale.Itemwise helper and loads with "SALE" and the item id. The
 * load button repeats exactly that call.
 */
package pos.ui.sale;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Sales of one item in a period, one row per invoice line. Enter on a row opens the invoice;
 * Ctrl+P prints.
 */
public class Itemwise extends Sale_Report_Window {

    public Itemwise(long itemId, long f, long t) {
        super("SALE | ITEMWISE", 1150, 600);
        // itemId is set before initComponents, but the button lambdas read both itemId and
        // itemwise only when clicked, after the constructor has assigned them.
        this.itemId = itemId;
        initComponents();
        itemwise = new pos.hack.sale.Itemwise(this);
        itemwise.setupUI(Table);
        itemwise.setupUI(DT_From, DT_To);
        // The range is put into the pickers before the first load_by_Date at the end of the
        // constructor.
        DT_From.setDateInMillis(f);
        DT_To.setDateInMillis(t);
        // Matched by position: this argument order, not the order of the total() calls, decides
        // which figure each label shows.
        itemwise.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TaxTotal, L_MRPTotal, L_Invoice, L_TotalQnty, L_TotalAmount, L_ItemName);
        itemwise.setShortcuts();
        itemwise.load_by_Date("SALE", itemId);
    }

    private void initComponents() {
        L_ItemName = heading();
        DT_From = date("FROM");
        DT_To = date("TO");
        top(L_ItemName, DT_From, DT_To, loadButton(DT_To, () -> itemwise.load_by_Date("SALE", itemId)),
                button("Print", () -> itemwise.print()));

        Table = table(
            "ID", "DATE", "INVOICE NO", "LEDGER A/C", "MRP", "QNTY", "PRODUCT VALUE", "FEES",
            "ADV LEVY", "VAT", "AMOUNT"
        );

        L_Invoice = total("INVOICES");
        L_TotalQnty = total("QNTY");
        L_MRPTotal = total("MRP");
        L_ItemTotal = total("PRODUCT VALUE");
        L_ExciseDuty = total("ADV LEVY");
        L_Fees = total("FEES");
        L_Vat = total("VAT");
        L_TaxTotal = total("TAX TOTAL");
        L_TotalAmount = total("AMOUNT");

        pack();
    }

    pos.hack.sale.Itemwise itemwise;
    long itemId;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TaxTotal;
    private JLabel L_MRPTotal;
    private JLabel L_Invoice;
    private JLabel L_TotalQnty;
    private JLabel L_TotalAmount;
    private JLabel L_ItemName;
}
