package px.beverage.pos.lost.ui;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.beverage.pos.excize.ui.DateRangeWindow;
import px.beverage.pos.lost.util.Utils__LostDatewise;

/**
 * Breakage vouchers (transit losses and godown breakages) of a date range, or those matching the
 * search text (Enter in the search field). Enter on a row opens the voucher in its entry window,
 * Delete opens its delete window.
 */
public class LostDatewise extends DateRangeWindow {

    public LostDatewise() {
        super("TRANSIT LOSS | BY DATE",
                "ID", "DATE", "VOUCHER NO", "VCH TYPE", "LEDGER", "PERMIT NO", "BILL NO", "QNTY", "GRAND TOTAL");
        initComponents();
        h = new Utils__LostDatewise(this);
        h.setupUI(Table, TF_Search);
        h.setupUI(PK_From, PK_To, 0, 0);
        h.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        h.setupKeys();
        load();
    }

    protected void load() {
        h.loadByDate();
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

    private final Utils__LostDatewise h;
    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
