package pos.ui.sale_order;

import globals.DateSetter;

import javax.swing.JTextField;

import px.beverage.pos.excize.ui.DateRangeWindow;

/**
 * Sale orders: the latest ones on opening, those of a date range on Load (with their count and
 * amount), or those matching the search text (Enter in the search field). Enter on a row opens the
 * order. pos.hack.sale_order.Datewise does the work.
 */
public class Datewise extends DateRangeWindow {

    public Datewise() {
        super("SALE ORDERS",
                "ID", "DATE", "VOUCHER NO", "LEDGER ID", "LEDGER", "BILLED", "TAX", "GRAND TOTAL");
        initComponents();
        h = new pos.hack.sale_order.Datewise();
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(PK_From);
        ds.setDateToday(PK_To);
        h.addShortCuts(this, Table);
        h.LoadLatest(Table);
    }

    protected void load() {
        h.LoadDatewise(Table, PK_From, PK_To);
        h.LoadTotal(TF_Invoice, TF_Amount, PK_From, PK_To);
    }

    private void initComponents() {
        TF_Search = searchField();
        TF_Search.addActionListener(e -> h.LoadSearch(Table, TF_Search));
        TF_Invoice = totalField("Orders");
        TF_Amount = totalField("Amount");
        pack();
    }

    private final pos.hack.sale_order.Datewise h;
    private JTextField TF_Search;
    private JTextField TF_Invoice;
    private JTextField TF_Amount;
}
