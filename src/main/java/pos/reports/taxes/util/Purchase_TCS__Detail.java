/*
 * Lists purchase vouchers that carry TCS for a date range, or for one party within it, and shows
 * invoice, PAN and amount columns with summary labels from MasterListSum. The setupUI overloads
 * supply the table, search field, pickers and labels; setAction needs the table and search field
 * already in place. Each load replaces list, rebuilds the rows in list order and recomputes the
 * labels from that same list. Enter on a row opens that voucher's purchase window, and exportToXls
 * writes the shown columns to a spreadsheet.
 */
package pos.reports.taxes.util;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.Purchase_TCS;
import pos.db.vchMaster.MasterListSum;
import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Purchase_TCS__Detail {

    public Purchase_TCS__Detail(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The id column stays in the model but is hidden, which is why the export column list below
     * leaves it out.
     */
    public void setupUI(JTable table, JTextField tfSerach) {
        this.tfSerach = tfSerach;
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(_tcs__id);

        ts.cellAlign(_tcs__billed, CELL_ALIGN_RIGHT);
        ts.cellAlign(_tcs__amount, CELL_ALIGN_RIGHT);
        ts.cellAlign(_tcs__total, CELL_ALIGN_RIGHT);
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

    /**
     * The end date is taken to the last millisecond of its day, so it is included. groupParty is
     * passed to Purchase_TCS unchanged.
     */
    public void loadByDate(boolean groupParty) {

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        list = new Purchase_TCS().getByDate(from, to, groupParty).get();
        loadTable();
        loadSum();
    }

    public void loadByParty(long ledgerId) {

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        list = new Purchase_TCS().getByParty(ledgerId, from, to).get();
        loadTable();
        loadSum();
    }

    /**
     * Counts and totals are computed over the whole list, not the filtered view, so typing in the
     * search field does not change them.
     */
    private void loadSum() {
        MasterListSum sum = new MasterListSum();
        sum.sum(list);

        L_ItemTotal.setText(sum.getItemTotal());
        L_TaxTotal.setText(sum.getTcs());
        L_GrandTotal.setText(sum.getGrandTotal());
        L_PartyCount.setText("" + sum.getLedgerCount());
        L_InvoiceCount.setText("" + sum.getInvoiceCount());
    }

    public void setAction() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tfSerach);
        new TableRowFilter(table).filterOnKeyPress(tfSerach);

        TableKeysAction tKey = new TableKeysAction(table);
        // A row must be selected. With none, getSelectedRow returns -1 and the lookup in
        // getSelectedId fails with an exception.
        tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
            new WindowOpener(frame).OpenDown(new Purchase(getSelectedId()));
        });
    }

    private long getSelectedId() {
        // Model row i was added from list element i; the search filter only hides rows in the view.
        return list.get(table.convertRowIndexToModel(table.getSelectedRow())).getId();
    }

    /**
     * Rows are cleared first so a new load replaces the old one; an empty list leaves the table
     * empty.
     */
    public void loadTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerName(),
                item.getPanNumber(),
                df.format(item.getItemTotal()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal())
            });
        }

    }

    public void exportToXls() {

        // getRowCount counts rows in the view, so a search that hides every row also blocks the
        // export.
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        String strF = ds.LongToStrDate(dateFrom.getDateInMillis());
        String strT = ds.LongToStrDate(dateTo.getDateInMillis());

        if (retValue == JFileChooser.APPROVE_OPTION) {

            // header and columns are parallel arrays: entry k of header names the model column in
            // entry k of columns, e.g. "PAN NO" pairs with _tcs_pan (4).
            String[] header = {"DATE", "INVOICE NO", "LEDGER A/C", "PAN NO",
                "BILLED AMOUNT", "TCS", "TOTAL"};

            int[] columns = {_tcs__date, _tcs__invoiceNo, _tcs__ledger, _tcs_pan,
                _tcs__billed, _tcs__amount, _tcs__total};

            // The name joins the chosen folder, the fixed prefix and both picker dates as
            // LongToStrDate formats them. No extension is added here.
            new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/TCS_Detail" + strF + "_" + strT)
                    .setTable(table)
                    .export();

        }
    }

    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JXDatePicker dateFrom, dateTo;
    JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
    JTextField tfSerach;
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * These model column indexes follow the row layout built in loadTable.
     */
    private static final int _tcs__id = 0;
    private static final int _tcs__date = 1;
    private static final int _tcs__invoiceNo = 2;
    private static final int _tcs__ledger = 3;
    private static final int _tcs_pan = 4;

    private static final int _tcs__billed = 5;
    private static final int _tcs__amount = 6;
    private static final int _tcs__total = 7;
}
