/*
 * Shows a purchase report that lists each permit's item groups and case and bottle quantities for
 * a chosen date range, with Swing keyboard shortcuts, printing and spreadsheet export. The owning
 * window hands over its table, date pickers and labels through the setupUI overloads; these must
 * come before loadByDate, because loadTable relies on the table style and model they set.
 * loadByDate runs the query off the event thread, then fills the table and the case and bottle
 * totals. The table rows, the totals and the stored list are the shared state that print and getId
 * read.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.p.P_GroupReport;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_ItemGroupsInPermit {

    JTable table;
    DefaultTableModel model;
    JXDatePicker pkrFrom;
    JXDatePicker pkrTo;
    JInternalFrame frame;

    JLabel L_totalCase;
    JLabel l_totalBtls;
    JLabel L_InvoiceCount;
    JLabel L_PartyCount;
    JTextField tf_Search;
    /**
     * Bottle total; with totalCase below, loadTable rebuilds it on each load, and loadTotal and
     * print read it.
     */
    int totalBtls;

    public Utils__P_ItemGroupsInPermit(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);

        ts.changeHeader();
        ts.HideColumn(_id);
        ts.cellAlign(_total_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * Both pickers start at the shared app duration, so this report opens on the same period as
     * other windows.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.pkrFrom = dt_from;
        this.pkrTo = dt_to;
        long[] period = Duration.getAppDuration();
        pkrFrom.setDateInMillis(period[0]);
        pkrTo.setDateInMillis(period[1]);
    }

    public void setupUI(JLabel L_totalCase, JLabel L_TotalBtls, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.l_totalBtls = L_TotalBtls;
        this.L_totalCase = L_totalCase;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void loadByDate() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Widens the range to the first millisecond of the start day and the last
                // millisecond of the end day, so both end days are fully included.
                long f = DatePkrs.getFirstMillis(pkrFrom);
                long t = DatePkrs.getLastMillis(pkrTo);
                // Writes the chosen range back to the shared app duration, so windows opened later
                // use it.
                Duration.setAppDuration(f, t);
                list = new P_GroupReport().getPermitwiseSummary(f, t);
                return null;
            }

            @Override
            protected void done() {
                // done runs on the event dispatch thread, so the table and labels are only touched
                // there, after the query has finished.
                loadTable();
                loadTotal();
            }
        };
        worker.execute();
    }

    public void loadTable() {
        ts.clearRows();
        // Resets both totals before summing, so reloading does not add to the figures of the last
        // run.
        totalBtls = 0;
        totalCase = 0;
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucher item : list) {
            totalBtls += item.getQntyInSubUnit();
            totalCase += item.getQntyInUnit();
            // Column 0 holds the voucher id and column 6 holds the quantity text; for example 5
            // cases and 12 bottles give "5 CS 12 BTLS".
            model.addRow(new Object[]{
                String.valueOf(item.getMasterId()),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getOrderDate(),
                ds.LongToStrDate(item.getLongDate()),
                item.getGroupName(),
                item.getQntyInUnit() + " CS " + item.getQntyInSubUnit() + " BTLS",});
        }
    }

    public void loadTotal() {
        l_totalBtls.setText(String.valueOf(totalBtls));
        L_totalCase.setText(String.valueOf(totalCase));
    }

    public void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setCtrlP(() -> {
            print();
        });

        wKey.setCtrlE(() -> {
            exportXls();
        });

        TableKeysAction tKey = new TableKeysAction(frame, table);
        tKey.setENTER(() -> {
            // Enter opens the purchase voucher whose id sits in the selected row.
            new WindowOpener(frame).OpenDown(new Purchase(getId()));
        });
    }

    /**
     * Reads the voucher id from column 0, which setupUI hides.
     */
    private long getId() {
        return ts.getLong(table.getSelectedRow(), _id);
    }

    public void print() {

        Map cols = new HashMap<>();
        cols.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
        cols.put("DATE_TO", DatePkrs.getStrDate(pkrTo));

        cols.put("TOTAL_CASE", "" + totalCase);
        cols.put("TOTAL_BTLS", "" + totalBtls);

        // Maps each visible header name to a COLUMN_n key, which Print_JTable's report template
        // uses to find the table column.
        for (int count = 0; count < table.getColumnCount(); count++) {
            cols.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/pos_permitwise_groups.jasper";

        Print_JTable PT = new Print_JTable("PURCHASE SUMMARY", fileName, cols, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportXls() {

        String[] headers = new String[]{"LEDGER A/C", "PERMIT NO", "PERMIT DATE", "UNLOAD ON", "TYPE", "QNTY"};
        // Exports columns 1 to 6 and leaves out the hidden id column 0; the headers are listed in
        // the same order.
        int[] columns = new int[]{1, 2, 3, 4, 5, 6};

        Table_XLSExport xls = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(xls);
    }

    int totalCase = 0;
    TableStyle ts;
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucher> list = new ArrayList<>();
    /**
     * Column indexes: _id is the hidden voucher id and _total_qnty is the right-aligned quantity
     * text.
     */
    static int _id = 0;
    static int _total_qnty = 6;
}
