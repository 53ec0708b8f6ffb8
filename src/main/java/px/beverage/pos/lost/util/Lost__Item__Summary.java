/*
 * Shows a per-item summary of lost stock for a date range. loadByDate takes its bounds from the
 * two date pickers, fetches the rows through ItemSummaryList.getLostSummary into sList, fills the
 * table and then sums the totals into five labels. The three setupUI overloads store the table,
 * the pickers and the labels in fields that these later calls read, so all three must run before
 * loadByDate. setShortcuts also needs the table, the from picker and the search field to be set.
 * Ctrl+P passes the table and a .jasper report file to a Print_JTable window, with each column
 * header mapped to a numbered report field.
 */
package px.beverage.pos.lost.util;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Lost__Item__Summary {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;

    JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;

    public Lost__Item__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column alignment uses the tcol_ indexes, which must match the order in which populateTable
     * adds cells. The search field filters the table rows on each key press through
     * TableRowFilter.
     */
    public void setupUI(JTable table, JTextField TF_Search) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.TF_Search = TF_Search;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(tcol_packing, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_invoice, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_qnty, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_bl, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_lpl, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_item_total, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vat, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_adv, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_fee, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, ts.CELL_ALIGN_RIGHT);
        ts.autoResize();
        TableRowFilter filter = new TableRowFilter(table);
        filter.filterOnKeyPress(TF_Search);
    }

    /**
     * Zero means no date was given, and the picker falls back to the first date of the month (from)
     * or today (to). A positive value is used as is. A negative value matches no branch and leaves
     * the picker unchanged.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        if (f > 0) {
            dt_from.setDateInMillis(f);
        }
        if (t > 0) {
            dt_to.setDateInMillis(t);
        }
        if (f == 0) {
            ds.setFirstDateOfMonth(dt_from);
        }
        if (t == 0) {
            ds.setDateToday(dt_to);
        }
    }

    public void setupUI(JLabel L_Item, JLabel L_Qnty, JLabel L_Billed, JLabel L_BL, JLabel L_LPL) {
        this.L_Item = L_Item;
        this.L_Qnty = L_Qnty;
        this.L_Billed = L_Billed;
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
    }

    /**
     * Replaces sList with a fresh query result, then refreshes the table before the totals.
     * loadTotal reads the same sList, so it must run after the query, and it needs the labels
     * given to setupUI.
     */
    public void loadByDate() {
        long f = DatePkrs.getFirstMillis(dt_from);
        long t = DatePkrs.getLastMillis(dt_to);

        sList = new ItemSummaryList().getLostSummary(f, t);
        populateTable();
        loadTotal();
    }

    public void loadTotal() {
        BigDecimal bl = new BigDecimal("0");
        BigDecimal lpl = new BigDecimal("0");
        BigDecimal amount = new BigDecimal("0");
        for (InvVoucher io : sList) {

            // Each value is formatted to three decimals and parsed back before it is added, so the
            // total is the sum of the rounded figures shown in the table rather than of the raw
            // doubles. For example, 1.2344 twice gives 1.234 + 1.234 = 2.468, where the raw sum
            // would round to 2.469. The amount is rounded the same way to two decimals.
            bl = bl.add(new BigDecimal(dff.format(io.getQntyBl())));
            lpl = lpl.add(new BigDecimal(dff.format(io.getQntyLpl())));
            amount = amount.add(new BigDecimal(df.format(io.getShippedAmount())));
        }
        // With an empty list the loop adds nothing, so the item label shows 0 and the BigDecimal
        // totals show "0". The quantity label text comes from StrStocks.getIOTotal over the whole
        // list.
        L_Item.setText(sList.size() + "");
        L_LPL.setText(lpl + "");
        L_BL.setText(bl + "");
        L_Billed.setText(amount + "");
        L_Qnty.setText(StrStocks.getIOTotal(sList));
    }

    private void populateTable() {
        new TableStyle(table).clearRows();
        for (InvVoucher io : sList) {
            // Cells are added in tcol_ order. The quantity cell is getQntyBilledd turned into text
            // by the StockFactory using the item's unit value; BL and LPL use three decimals and
            // the money columns use two.
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                io.getItemName(),
                String.valueOf(io.getPacking()),
                String.valueOf(io.getInvoiceCount()),
                sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()),
                dff.format(io.getQntyBl()),
                dff.format(io.getQntyLpl()),
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvLavyAmount()),
                df.format(io.getFees()),
                df.format(io.getShippedAmount())
            });
        }
        model.fireTableDataChanged();
        // Selecting the first row gives table.getSelectedRow() a valid row for the ENTER action;
        // an empty table gets no selection.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Focus keys move to the from picker, the table and the search field, and Ctrl+P runs print.
     */
    public void setShortcuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(TF_Search);
        wKey.setCtrlP(() -> {
            print();
        });
        tKey.setENTER(() -> {
            long itemId = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
            long f = ds.getFirstMillisOfDay(dt_from);
            long t = ds.getLastMillisOfDay(dt_to);
        });
    }

    public void print() {
        // The report's DATE_FROM and DATE_TO are read from the pickers at print time.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("DATE_FROM", ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", ds.LongToStrDate(dt_to.getDateInMillis()));

        // map each column header to its report field name
        for (int count = 0; count < 12; count++) {
            // The bound of 12 is the column count given by the tcol_ constants (0 to 11). A column
            // added to the table is only mapped if this limit is raised to match.
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "info/print/pos_lost_item_summary.jasper";
        Print_JTable PT = new Print_JTable("LOST ITEMS", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    DateSetter ds = new DateSetter();
    /**
     * Holds the rows of the last loadByDate. It starts empty, so totals computed before any load
     * show zero counts.
     */
    ArrayList<InvVoucher> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();
    /**
     * Table model column indexes, in the order populateTable fills each row. setupUI aligns
     * columns by these indexes.
     */
    private static final int tcol_id = 0;
    private static final int tcol_item_name = 1;
    private static final int tcol_packing = 2;
    private static final int tcol_invoice = 3;
    private static final int tcol_qnty = 4;
    private static final int tcol_bl = 5;
    private static final int tcol_lpl = 6;
    private static final int tcol_item_total = 7;
    private static final int tcol_vat = 8;
    private static final int tcol_adv = 9;
    private static final int tcol_fee = 10;
    private static final int tcol_amount = 11;
}
