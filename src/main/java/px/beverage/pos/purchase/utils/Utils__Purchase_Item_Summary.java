/*
 * Builds an item-wise purchase summary in a Swing internal frame. The setupUI overloads bind the
 * table with its search field (alignment and key-press row filtering), the date pickers and the
 * totals labels. loadByDate fetches InvVoucher rows from ItemSummaryList, fills the table, selects
 * the first row, then loadTotal sums the same list into the labels. setShortcuts wires Enter on a
 * row to open an Itemwise window, F5 to reload and Ctrl+P to print. print reads its totals from
 * the label text, so it reflects the last loadTotal.
 */
package px.beverage.pos.purchase.utils;

import app.utils.xtra.Decimals;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.uiKey.WinKey;
import pos.ui.purchase.Itemwise;

import printPreview.Print_JTable;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Purchase_Item_Summary {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;
    JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00"),
            dff = new DecimalFormat("0.000");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucher> sList = new ArrayList<InvVoucher>();
    List<Long> itemIdList = new ArrayList<Long>();

    /**
     * These indexes follow the value order in populateTable's row array. tcol_id is also read back
     * by the Enter action to parse the item id.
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

    public Utils__Purchase_Item_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table, JTextField TF_Search) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        this.TF_Search = TF_Search;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_invoice, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_bl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vat, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_adv, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_fee, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        // Typing in TF_Search filters the visible rows. The Enter action reads cells with
        // table.getValueAt, which takes view rows, so a filtered view still yields the selected
        // row's own id.
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }

    /**
     * A positive date is set as given. Exactly 0 falls back to ds.setFirstDateOfMonth (from) or
     * ds.setDateToday (to), and a negative value leaves the picker unchanged.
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
     * sList is replaced before populateTable and loadTotal so both work on the same fetched rows.
     */
    public void loadByDate() {
        long f = DatePkrs.getFirstMillis(dt_from);
        long t = DatePkrs.getLastMillis(dt_to);
        sList = new ItemSummaryList().getPurchaseSummary(f, t);
        populateTable();
        loadTotal();
    }

    /**
     * Each value is first formatted, to three places for BL and LPL and two for the amount, then
     * parsed into BigDecimal, so items are rounded before summing. For example, two LPL values of
     * 0.1236 add as 0.124 + 0.124 = 0.248, not 0.2472.
     */
    public void loadTotal() {
        BigDecimal bl = new BigDecimal("0"),
                lpl = new BigDecimal("0"),
                amount = new BigDecimal("0");
        for (InvVoucher io : sList) {
            bl = bl.add(new BigDecimal(dff.format(io.getQntyBl())));
            lpl = lpl.add(new BigDecimal(dff.format(io.getQntyLpl())));
            amount = amount.add(new BigDecimal(df.format(io.getBilledAmount())));
        }
        // The item count is the number of summary rows, not a quantity.
        L_Item.setText("" + sList.size());
        L_LPL.setText(Decimals.get2(lpl));
        L_BL.setText(Decimals.get2(bl));
        L_Billed.setText(Decimals.get2(amount));
        // The quantity label is computed from the whole list by StrStocks.getIOTotal rather than
        // from the sums above.
        L_Qnty.setText(StrStocks.getIOTotal(sList));

    }

    private void populateTable() {
        new TableStyle(table).ClearRows();
        for (InvVoucher io : sList) {
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()), // ID
                io.getItemName(), // ITEM NAME
                String.valueOf(io.getPacking()), // PACKING
                String.valueOf(io.getInvoiceCount()),
                sf.getStockInString(io.getQntyBilledd(), io.getItemUnitValue()), // STOCK
                dff.format(io.getQntyBl()), // QNTY BL
                dff.format(io.getQntyLpl()), // QNTY LPL
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvLavyAmount()), // ADVANCE LAVY
                df.format(io.getFees()),
                df.format(io.getBilledAmount())});
        }
        model.fireTableDataChanged();
        // Selecting row 0 gives the Enter shortcut a row right after a load. An empty result skips
        // it, since setRowSelectionInterval(0, 0) on an empty table throws.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * This must run after the setupUI overloads, because the key bindings use the pickers, search
     * field and table bound there.
     */
    public void setShortcuts() {
        new WinKey(frame).setFocusDuration(dt_from);
        new WinKey(frame).setFocusOnSearch(TF_Search);
        new WinKey(frame).setFocusOnTable(table);
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "enter").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = table.getSelectedRow();
                // With no selected row, for example an empty or fully filtered table, Enter does
                // nothing.
                if (row < 0) {
                    return;
                }
                // The item id is parsed from the ID cell string written by populateTable. The
                // bounds are read fresh from the pickers, so Itemwise gets the current picker
                // dates even if they were changed without reloading.
                long l = Long.parseLong(table.getValueAt(row, tcol_id).toString());
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                new WindowOpener(frame).OpenDown(new Itemwise(l, f, t));
            }
        });
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // F5 refetches with the current picker dates and rebuilds both the table and the
                // totals.
                loadByDate();
            }
        });
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
    }

    /**
     * The totals come from label text set by loadTotal. Each table column name is mapped to a
     * COLUMN_n key for the report template, with n the column's position.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("TITLE", "PURCHASED ITEMS");
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dt_from));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(dt_to));
        hm.put("TOTAL_ITEM", "" + L_Item.getText());
        hm.put("TOTAL_QNTY", "" + L_Qnty.getText());
        hm.put("TOTAL_BL", "" + L_BL.getText());
        hm.put("TOTAL_LPL", "" + L_LPL.getText());
        hm.put("TOTAL_AMOUNT", "" + L_Billed.getText());
        for (int count = 0; count < table.getColumnCount(); count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "info/print/pos_item_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
