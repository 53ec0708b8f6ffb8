/*
 * Lists the proforma vouchers of a date range in a table, with voucher, party and amount totals
 * below it. The constructor builds the total labels, styles the table and sets the range from the
 * first of this month to today, then loads once. load fetches the vouchers of type "PROFORMA" into
 * the shared list field, and loadTable and loadTotal both read that list, so the fetch has to come
 * first. Enter on a row reads the hidden id column to open that proforma.
 */
package px.beverage.pos.proforma.ui;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import pos.entr.ui.ProformaInvoice;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import px.beverage.pos.excize.ui.DateRangeWindow;
import px.beverage.posdb.vchmaster.VchMasterLoader;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Proforma invoices of a date range (first of the month to today at first), newest first, with
 * their totals. Enter on a row opens the proforma.
 */
public class Datewise extends DateRangeWindow {

    public Datewise() {
        super("PROFORMA INVOICES",
                "ID", "DATE", "VOUCHER NO", "LEDGER ID", "LEDGER NAME", "QNTY", "BILLED", "TAX", "GRAND TOTAL");
        initComponents();
        // Kept so loadTable can add rows straight to the table's model.
        model = (DefaultTableModel) Table.getModel();
        ts = new TableStyle(Table);
        ts.changeHeader();
        // Column 0 (voucher id) and column 3 (ledger id) stay in the model but are hidden; the
        // Enter action still reads the id from column 0.
        ts.HideColumn(0);
        ts.HideColumn(3);
        // Columns 5 to 8 are QNTY, BILLED, TAX and GRAND TOTAL, aligned right as numbers.
        for (int col = 5; col <= 8; col++) {
            ts.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        ts.autoResize();
        ds.setFirstDateOfMonth(PK_From);
        ds.setDateToday(PK_To);
        setupKeys();
        load();
    }

    protected void load() {
        // The range runs from the first millisecond of the from-day to the last millisecond of the
        // to-day, so vouchers dated on either end day are included; with from equal to to, the
        // whole of that one day is listed. The new list replaces the old one.
        list = new VchMasterLoader().loadByDate(ds.getFirstMillisOfDay(PK_From), ds.getLastMillisOfDay(PK_To), "PROFORMA");
        loadTable();
        loadTotal();
    }

    private void loadTable() {
        // Clearing first keeps a reload from appending the new rows after the old ones.
        ts.ClearRows();
        for (InvVoucherMaster item : list) {
            // The three amounts are formatted with two decimals, so 1234.5 shows as 1234.50; the
            // quantity is shown as it is.
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerId(),
                item.getLedgerName(),
                item.getWeight(),
                df.format(item.getTotalAmountBilled()),
                df.format(item.getTaxAmount()),
                df.format(item.getGrandTotal())
            });
        }
        model.fireTableDataChanged();
    }

    private void loadTotal() {
        // The totals are worked out from the same list as the rows, so the labels always match the
        // table.
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        // Concatenating with "" turns the counts into label text.
        L_InvoiceCount.setText("" + t.getTotalRow());
        L_PartyCount.setText("" + t.getTotalLedger());
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());
    }

    private void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setFocusDuration(PK_From);
        wKey.setFocusOnTable(Table);
        // Enter on a row opens that proforma in its entry window.
        new TableKeysAction(Table).setENTER(() -> new WindowOpener(this).OpenDown(
                new ProformaInvoice(ts.getLong(Table.getSelectedRow(), 0))));
    }

    private void initComponents() {
        L_ItemTotal = total("Item Total");
        L_TaxTotal = total("Tax Total");
        L_GrandTotal = total("Grand Total");
        L_InvoiceCount = total("Vouchers");
        L_PartyCount = total("Parties");
        pack();
    }

    private final DateSetter ds = new DateSetter();
    private final DecimalFormat df = new DecimalFormat("0.00");
    private ArrayList<InvVoucherMaster> list = new ArrayList<>();
    private DefaultTableModel model;
    private TableStyle ts;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
