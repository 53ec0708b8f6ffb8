/*
 * A sale TCS detail window with two modes. The no-argument constructor lists the current month,
 * optionally grouped by party. The other constructor opens on one party and a given period, and it
 * hides the group box. Both constructors end in load(), and the load button and group box also
 * call load(). That keeps the chosen mode for every reload.
 */
package pos.reports.taxes.ui;

import app.utils.xtra.Duration;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Sale_TCS__Detail;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Sale invoices of a period that carry TCS, with the party's PAN; grouped by party when the box is
 * ticked. Opened for one party, it lists that party's invoices only.
 */
public class Sale_TCS_Detail extends Sale_Report_Window {

    /**
     * General mode: ledgerId is left at its field default of 0, so load() takes the date path.
     */
    public Sale_TCS_Detail() {
        super("SALE | TCS DETAIL", 1100, 580);
        initComponents();
        detail = new Sale_TCS__Detail(this);
        detail.setupUI(Table);
        detail.setupUI(DT_From, DT_To);
        // The list opens on the current month.
        long[] month = new Duration().getThisMonth();
        DT_From.setDateInMillis(month[0]);
        DT_To.setDateInMillis(month[1]);
        detail.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        load();
    }

    /**
     * For example, (42, f, t) puts f and t into the pickers as milliseconds, and load() calls
     * loadByParty(42). A ledgerId of 0 or below takes the date path instead, with the box hidden
     * and unticked, so the rows stay ungrouped.
     */
    public Sale_TCS_Detail(long ledgerId, long f, long t) {
        super("SALE | TCS DETAIL", 1100, 580);
        // Set before initComponents and load, so that every listener created later already sees
        // the party.
        this.ledgerId = ledgerId;
        initComponents();
        detail = new Sale_TCS__Detail(this);
        detail.setupUI(Table);
        detail.setupUI(DT_From, DT_To);
        DT_From.setDateInMillis(f);
        DT_To.setDateInMillis(t);
        detail.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        // The box's listener stays attached, but load() ignores the box while ledgerId is above 0.
        CHK_GroupByParty.setVisible(false);
        load();
    }

    /**
     * A window opened for one party (ledger id above 0) reloads that party only.
     */
    private void load() {
        if (ledgerId > 0) {
            detail.loadByParty(ledgerId);
        } else {
            detail.loadByDate(CHK_GroupByParty.isSelected());
        }
    }

    private void initComponents() {
        DT_From = date("FROM");
        DT_To = date("TO");
        CHK_GroupByParty = new JCheckBox("Group by Party");
        // The load button calls load() rather than the helper directly, so a one-party window
        // stays on its party.
        top(DT_From, DT_To, CHK_GroupByParty, loadButton(DT_To, this::load),
                button("Excel", () -> detail.exportToXls()));

        Table = table(
            "ID", "DATE", "INVOICE NO", "LEDGER A/C", "PAN NO", "BILLED AMOUNT", "TCS", "TOTAL"
        );

        L_InvoiceCount = total("INVOICES");
        L_PartyCount = total("PARTIES");
        L_ItemTotal = total("BILLED");
        L_TaxTotal = total("TCS");
        L_GrandTotal = total("TOTAL");

        CHK_GroupByParty.addActionListener(e -> load());

        pack();
    }

    Sale_TCS__Detail detail;
    long ledgerId;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JCheckBox CHK_GroupByParty;
}
