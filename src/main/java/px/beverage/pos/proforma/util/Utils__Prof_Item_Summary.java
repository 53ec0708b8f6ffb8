/*
 * Drives a proforma item-summary screen. The caller gives it the frame, then wires in the table
 * and search field, the two date pickers and five total labels through the three setupUI
 * overloads. Only after that should it call loadByDate, setShortcuts or print. loadByDate turns
 * the picked dates into a millisecond range, fetches the summary rows into sList, refills the
 * table from that list and writes BL, LPL and billed totals into the labels. Enter on a row opens
 * an Itemwise window for that row's item id over the same range, and print passes the label totals
 * and the table to a Jasper report preview.
 */
package px.beverage.pos.proforma.util;

import app.comp.db.CompanyData;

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

import pos.ui.sale.Itemwise;

import printPreview.Print_JTable;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Prof_Item_Summary {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dt_from, dt_to;
    DefaultTableModel model;
    JTextField TF_Search;
    JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;

    public Utils__Prof_Item_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before loadByDate or setShortcuts, because populateTable adds rows through the
     * cached model and the Enter action reads from table. The cast means the table's model has to
     * be a DefaultTableModel.
     */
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
        ts.cellAlign(tcol_exduty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_tpf, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);

        //set filter on table
        TableRowFilter filter = new TableRowFilter(table);
        // table.getValueAt in the Enter action takes view row indexes, so the id it reads belongs
        // to the row the user sees, whatever the search text leaves showing.
        filter.filterOnKeyPress(TF_Search);
    }

    /**
     * A value of 0 or less for f or t means none was given, so that picker falls back to a
     * default: from goes to the first day of the current month and to goes to today. For example,
     * f=0 with t>0 sets only the from picker to month start and takes the to date as given.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        if (f > 0) {
            dt_from.setDateInMillis(f);
        } else {
            //set current month, first date in DateFrom
            ds.setFirstDateOfMonth(dt_from);
        }
        if (t > 0) {
            dt_to.setDateInMillis(t);
        } else {            
            //set current date in DateTo
            ds.setDateToday(dt_to);
        }
    }

    /**
     * These labels must be set before loadByDate, because loadTotal writes to every one of them
     * without a null check.
     */
    public void setupUI(JLabel L_Item, JLabel L_Qnty, JLabel L_Billed, JLabel L_BL, JLabel L_LPL) {
        this.L_Item = L_Item;
        this.L_Qnty = L_Qnty;
        this.L_Billed = L_Billed;
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
    }

    public void loadByDate() {
        // The same two calls build the range in the Enter action, so the drill-down window covers
        // the same period as this list.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // This replaces sList outright, and populateTable and loadTotal both read it, so they must
        // follow in this order.
        sList = new ItemSummaryList().getProformaSummary(f, t);
        populateTable();
        loadTotal();
    }

    /**
     * Each value is formatted first (BL and LPL to three decimals, amount to two) and then parsed
     * back, so the totals add up exactly the figures shown in the table. For example, two rows
     * with BL 0.0004 each add as 0.000 + 0.000 = 0.000 rather than showing 0.001. On an empty list
     * every total reads 0.
     */
    public void loadTotal() {
        BigDecimal bl = new BigDecimal("0");
        BigDecimal lpl = new BigDecimal("0");
        BigDecimal amount = new BigDecimal("0");
        for (InvVoucher io : sList) {
            bl = bl.add(new BigDecimal(dff.format(io.getQntyBl())));
            lpl = lpl.add(new BigDecimal(dff.format(io.getQntyLpl())));
            amount = amount.add(new BigDecimal(df.format(io.getBilledAmount())));
        }

        // The item count is the size of the full list, not the number of rows left visible by the
        // search filter. The quantity label is emptied rather than totalled.
        L_Item.setText("" + sList.size());
        L_LPL.setText("" + lpl);
        L_BL.setText("" + bl);
        L_Billed.setText("" + amount);
        L_Qnty.setText("");
    }

    /**
     * Column indexes for the table. They must match the order of values in the row array built in
     * populateTable; tcol_id is what the Enter action parses.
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
    private static final int tcol_exduty = 9;
    private static final int tcol_tpf = 10;
    private static final int tcol_amount = 11;

    private void populateTable() {
        // Old rows are cleared first so that a reload replaces them instead of appending.
        new TableStyle(table).ClearRows();
        for (InvVoucher io : sList) {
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
                df.format(io.getBilledAmount())
            });
        }
        model.fireTableDataChanged();
        // Selecting the first row lets Enter work without a click. The guard is needed because
        // setRowSelectionInterval(0, 0) throws IllegalArgumentException on an empty table.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    public void setShortcuts() {
        TableKeysAction tKey = new TableKeysAction(table);
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnSearch(TF_Search);
        wKey.setFocusOnTable(table);
        //enter on Table
        tKey.setENTER(() -> {
            // If no row is selected, getSelectedRow returns -1 and getValueAt fails, so this
            // relies on the selection that populateTable makes.
            long l = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
            long f = ds.getFirstMillisOfDay(dt_from);
            long t = ds.getLastMillisOfDay(dt_to);
            new WindowOpener(frame).OpenDown(new Itemwise(l, f, t));
        });
    }

    public void print() {
        //CUSTOM HEADER INFORMATION
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "SOLD ITEM SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        // The totals come from the label texts, so loadByDate should have run before printing.
        hm.put("TOTAL_ITEM", "" + L_Item.getText());
        hm.put("TOTAL_QNTY", "" + L_Qnty.getText());
        hm.put("TOTAL_BL", "" + L_BL.getText());
        hm.put("TOTAL_LPL", "" + L_LPL.getText());
        hm.put("TOTAL_AMOUNT", "" + L_Billed.getText());

        //CUSTOM TABLE HEADER
        for (int count = 0; count < 8; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "info/print/001_pos_item_summery.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * These helpers are shared by every method: df formats money to two decimals, and dff formats
     * BL and LPL to three.
     */
    StockFactory sf = new StockFactory();
    DateSetter ds = new DateSetter();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    ArrayList<InvVoucher> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();

}
