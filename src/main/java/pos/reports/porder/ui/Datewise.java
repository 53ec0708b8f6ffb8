package pos.reports.porder.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;

import pos.reports.porder.util.PurchaseOrder__Datewise;

import px.beverage.pos.excize.ui.DateRangeWindow;

/**
 * Purchase orders of a date range (first of the month to today at first), or those matching the
 * search text (Enter in the search field). Enter on a row opens the order, Delete opens its delete
 * window; PurchaseOrder__Datewise does the work.
 */
public class Datewise extends DateRangeWindow {

    public Datewise() {
        super("PURCHASE ORDERS",
                "ID", "DATE", "VOUCHER NO", "LEDGER ID", "LEDGER NAME", "QNTY", "BILLED", "TAX", "GRAND TOTAL");
        initComponents();
        h = new PurchaseOrder__Datewise(this);
        h.setupUI(Table);
        h.setupUI(PK_From, PK_To, TF_Search);
        h.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        h.setupKeys();
        load();
    }

    protected void load() {
        h.LoadDatewise();
    }

    private void initComponents() {
        TF_Search = searchField();
        TF_Search.addActionListener(e -> h.LoadSearch());
        L_ItemTotal = total("Item Total");
        L_TaxTotal = total("Tax Total");
        L_GrandTotal = total("Grand Total");
        L_InvoiceCount = total("Vouchers");
        L_PartyCount = total("Parties");
        pack();
    }

    private final PurchaseOrder__Datewise h;
    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
