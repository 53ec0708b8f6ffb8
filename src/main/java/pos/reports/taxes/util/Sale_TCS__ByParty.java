/*
 * Builds a per-party sale TCS summary for a date range. loadByDate reads the two pickers, fetches
 * one row per party and fills both the table and the total labels from the same list. All three
 * setupUI overloads must run before loadByDate, because it reads the pickers, the model and the
 * labels. The Enter key maps the selected row back into that list to find the party's ledger id.
 */
package pos.reports.taxes.util;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.Sale_TCS;
import pos.db.vchMaster.MasterListSum;
import pos.model.InvVoucherMaster;
import pos.reports.taxes.ui.Sale_TCS_Detail;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

/**
 * Shows one sale TCS row per party for a date range. Enter opens that party's detail for the same
 * range.
 */
public class Sale_TCS__ByParty {

    /**
     * The frame anchors the window key bindings and is the parent for the detail window opened on
     * Enter.
     */
    public Sale_TCS__ByParty(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 0 holds the ledger id and is hidden. Columns 3 to 5 hold money values.
        ts.HideColumn(0);
        ts.cellAlign(3, CELL_ALIGN_RIGHT);
        ts.cellAlign(4, CELL_ALIGN_RIGHT);
        ts.cellAlign(5, CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public void setupUI(JLabel L_ItemTotal,
            JLabel L_TaxTotal,
            JLabel L_GrandTotal,
            JLabel L_InvoiceCount,
            JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadByDate() {

        // From is the first millisecond of its day and to is the last millisecond of its day, so
        // both end days are fully included.
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        // The list is replaced on each load, and the Enter handler reads this same list later.
        list = new Sale_TCS().partySummary(from, to).get();
        loadTable();
        loadSum();
    }

    private void loadSum() {
        MasterListSum sum = new MasterListSum();
        sum.sum(list);

        // This label uses the amount without TCS, not the item total.
        L_ItemTotal.setText(sum.getWithoutTCS());
        L_TaxTotal.setText(sum.getTcs());
        L_GrandTotal.setText(sum.getGrandTotal());
        L_PartyCount.setText("" + sum.getLedgerCount());
        L_InvoiceCount.setText("" + sum.getInvoiceCount());
    }

    public void loadTable() {
        ts.ClearRows();
        // With an empty list the table stays cleared.
        if (list.isEmpty()) {
            return;
        }

        // Column 3 adds the billed amount and the tax amount, so 1000.00 billed with 180.00 tax
        // shows 1180.00.
        for (InvVoucherMaster item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getLedgerId()),
                item.getLedgerName(),
                item.getPanNumber(),
                df.format(item.getTotalAmountBilled() + item.getTaxAmount()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal())
            });
        }
    }

    /**
     * The table field is read here, so setupUI(JTable) has to be called first.
     */
    public void setActions() {
        WinKeysAction act = new WinKeysAction(frame);
        act.setFocusOnTable(table);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                // The dates are read again when the key is pressed, so the detail window uses the
                // current picker values, not the ones from the last load.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // The selected view row is used directly as a list index, which holds only while
                // the table rows keep the list's order.
                long ledgerId = list.get(table.getSelectedRow()).getLedgerId();
                long f = ds.getFirstMillisOfDay(dateFrom);
                long t = ds.getLastMillisOfDay(dateTo);

                new WindowOpener(frame).OpenDown(new Sale_TCS_Detail(ledgerId, f, t));

            }
        });
    }

    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JXDatePicker dateFrom, dateTo;
    JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
    /**
     * The pattern always gives two decimals and at least one integer digit, so 0.5 shows as 0.50.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
