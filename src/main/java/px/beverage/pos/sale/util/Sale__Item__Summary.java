/*
 * Builds a sold-item summary for a day range and shows it in a table, with totals in five labels.
 * The three setupUI overloads hand in the table and search field, the two date pickers, and the
 * labels, and they must run before loadByDate or setShortcuts, which read those fields. loadByDate
 * queries per-item sales into sList, then populateTable fills the rows and loadTotal sums them.
 * setShortcuts binds Enter to an item-wise detail window for the selected row, F5 to reload, and
 * Ctrl+P to print. print reads its totals back from the label text, so it reflects the last load.
 */
package px.beverage.pos.sale.util;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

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
import pos.ui.sale.Itemwise;

import printPreview.Print_JTable;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.ItemSummaryList;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale__Item__Summary {

    public Sale__Item__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The model is cast to DefaultTableModel, so the table must use that model type. The numeric
     * columns are right-aligned and packing and invoice count are centred, using the tcol indices.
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

        // Typing in the search field filters the visible rows, so view row indices can differ from
        // model indices from then on.
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
    }

    /**
     * f and t are epoch millis, and a value of zero or less falls back to the current month from
     * Duration. Example: with f = 0 and t > 0, the from-picker gets the month start and the
     * to-picker gets t.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        long[] duration = new Duration().getThisMonth();
        dt_from.setDateInMillis(f > 0 ? f : duration[0]);
        dt_to.setDateInMillis(t > 0 ? t : duration[1]);
    }

    public void setupUI(JLabel L_Item, JLabel L_Qnty, JLabel L_Billed, JLabel L_BL, JLabel L_LPL) {
        this.L_Item = L_Item;
        this.L_Qnty = L_Qnty;
        this.L_Billed = L_Billed;
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
    }

    /**
     * The range is widened to whole days, from the first millisecond of the from-day to the last
     * millisecond of the to-day, so sales on the to-date are counted. sList is replaced, so the
     * table and totals always match the latest query.
     */
    public void loadByDate() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        this.sList = new ItemSummaryList().getSalesSummary(f, t);
        populateTable();
        loadTotal();
    }

    /**
     * Each value is formatted first (3 decimals for BL and LPL, 2 for amount) and then added as a
     * BigDecimal, so the totals equal the sum of the printed figures. Example: adding the doubles
     * 0.1 and 0.2 gives 0.30000000000000004, but "0.100" plus "0.200" gives 0.300.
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

        // The item total is the number of summary rows, one per item returned by the query.
        L_Item.setText("" + sList.size());
        L_LPL.setText("" + lpl);
        L_BL.setText("" + bl);
        L_Billed.setText("" + amount);
        L_Qnty.setText("" + StrStocks.getIOTotal(sList));

    }

    /**
     * The order of the row array must match the tcol constants. The id is stored as a String,
     * which the Enter handler parses back. The quantity column is a stock string built by
     * StockFactory from billed quantity and unit value.
     */
    private void populateTable() {
        new TableStyle(table).clearRows();
        for (InvVoucher r : sList) {
            model.addRow(new Object[]{String.valueOf(r.getItemId()), r.getItemName(), String.valueOf(r.getPacking()),
                String.valueOf(r.getInvoiceCount()), sf.getStockInString(r.getQntyBilledd(), r.getItemUnitValue()),
                dff.format(r.getQntyBl()), dff.format(r.getQntyLpl()),
                df.format(r.getItemTotal()), df.format(r.getVatAmount()),
                df.format(r.getAdvLavyAmount()), df.format(r.getFees()),
                df.format(r.getBilledAmount())
            });
        }
        model.fireTableDataChanged();

        // The first row is selected so that Enter works right after a load. The guard is needed
        // because setRowSelectionInterval throws on an empty table.
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    public void setShortcuts() {
        new WinKey(frame).setFocusDuration(dt_from);
        new WinKey(frame).setFocusOnSearch(TF_Search);
        new WinKey(frame).setFocusOnTable(table);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "enter").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // getSelectedRow and getValueAt both use view indices, so the id read is the one
                // the user sees selected, even while the search filter is on. Does nothing when no
                // row is selected.
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                long l = Long.parseLong(table.getValueAt(row, tcol_id).toString());
                // The range is read again from the pickers rather than from the last load, so
                // edited dates reach the detail window even without pressing F5.
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                new WindowOpener(frame).OpenDown(new Itemwise(l, f, t));
            }
        });

        // F5 reruns the query with whatever dates the pickers now hold.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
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
     * The totals come from label text, so this should follow loadTotal. Otherwise the labels still
     * show whatever they held before.
     */
    public void print() {

        HashMap<String, String> hm = new HashMap<>();

        hm.put("HEADLINE", "SOLD ITEM SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        hm.put("TOTAL_ITEM", "" + L_Item.getText());
        hm.put("TOTAL_QNTY", "" + L_Qnty.getText());
        hm.put("TOTAL_BL", "" + L_BL.getText());
        hm.put("TOTAL_LPL", "" + L_LPL.getText());
        hm.put("TOTAL_AMOUNT", "" + L_Billed.getText());

        // Column names 0–7, from id through item total, are mapped to COLUMN_0…COLUMN_7
        // placeholders for the report.
        for (int count = 0; count < 8; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        // This is a relative path to the compiled Jasper template that Print_JTable fills.
        String fileName = "info/print/001_pos_item_summery.jasper";

        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    JInternalFrame frame;
    StockFactory sf = new StockFactory();

    JTable table;
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    DefaultTableModel model;
    JTextField TF_Search;
    JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
    /**
     * Gives the day-boundary millis and the date strings used for the query and the print header.
     */
    DateSetter ds = new DateSetter();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Two-decimal format used for money columns and totals.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Three-decimal format used for the BL and LPL quantities.
     */
    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * Holds the result of the last query. It starts empty, so loadTotal before any load shows zero
     * everywhere.
     */
    ArrayList<InvVoucher> sList = new ArrayList<>();
    List<Long> itemIdList = new ArrayList<>();
    /**
     * These are model column indices, in the same order populateTable adds values.
     */
    private static final int
            tcol_id = 0,
            tcol_item_name = 1,
            tcol_packing = 2,
            tcol_invoice = 3,
            tcol_qnty = 4,
            tcol_bl = 5,
            tcol_lpl = 6,
            tcol_item_total = 7,
            tcol_vat = 8,
            tcol_exduty = 9,
            tcol_tpf = 10,
            tcol_amount = 11;
}
