/*
 * Builds a purchase summary grouped by item group for a date range and shows it in a Swing table
 * with a row of total labels. Callers wire the table, the two date pickers and the eight labels
 * through the three setupUI overloads, then call one of the two Load methods. Each Load replaces
 * sList from Stock_IO_Group_Loader, refills the table and recomputes the totals from that same
 * list, so the rows and the totals describe the same data. The with-packing mode fills the packing
 * and quantity columns; the other mode hides them.
 */
package pos.reports.purchase.util;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Group_Loader;
import inventory.model.StockIO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.table.style.TableStyle;

import static uistyle.table.style.TableStyle.CELL_ALIGN_CENTER;
import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Purchase__ItemGroup__Summary {

    public Purchase__ItemGroup__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before either Load method, because both fill the model and use the TableStyle set
     * here. Only packing is centred; quantity and the amount columns are right-aligned, and id and
     * group name keep the default.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(_packing, CELL_ALIGN_CENTER);
        ts.cellAlign(_qnty, CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl, CELL_ALIGN_RIGHT);
        ts.cellAlign(_lpl, CELL_ALIGN_RIGHT);
        ts.cellAlign(_item_total, CELL_ALIGN_RIGHT);
        ts.cellAlign(_vat, CELL_ALIGN_RIGHT);
        ts.cellAlign(_exduty, CELL_ALIGN_RIGHT);
        ts.cellAlign(_tpf, CELL_ALIGN_RIGHT);
        ts.cellAlign(_amount, CELL_ALIGN_RIGHT);
    }

    /**
     * A positive millisecond value is used as given. Zero or a negative value falls back to the
     * first day of the current month for the start and today for the end, so (0, 0) opens on
     * month-to-date.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;

        if (f > 0) {
            dt_from.setDateInMillis(f);
        } else {
            ds.setFirstDateOfMonth(dt_from);

        }
        if (t > 0) {
            dt_to.setDateInMillis(t);
        } else {
            ds.setDateToday(dt_to);

        }
    }

    /**
     * calculateTotal writes to all eight labels, so this overload must run before any Load call,
     * or the first setText hits a null field.
     */
    public void setupUI(JLabel L_BL, JLabel L_LPL, JLabel L_ItemTotal,
            JLabel L_ExciseDuty, JLabel L_TPF, JLabel L_Vat,
            JLabel L_TotalTax, JLabel L_TotalAmount) {

        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
        this.L_ItemTotal = L_ItemTotal;

        this.L_ExciseDuty = L_ExciseDuty;
        this.L_TPF = L_TPF;
        this.L_Vat = L_Vat;

        this.L_TotalTax = L_TotalTax;
        this.L_TotalAmount = L_TotalAmount;

    }

    /**
     * The start is moved to the first millisecond of its day and the end to the last, so both end
     * days are included. The string "I" is passed unchanged, as in Load_WithoutPacking.
     */
    public void Load_WithPacking() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        sList = new Stock_IO_Group_Loader().loadWithPacking(f, t, "I");

        loadTableWithPaking();
        calculateTotal();
    }

    public void Load_WithoutPacking() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        sList = new Stock_IO_Group_Loader().load(f, t, "I");
        loadTable();
        calculateTotal();
    }

    /**
     * Rows are cleared first so a repeated load does not add to the old rows. Widths for packing
     * (60) and quantity (120) are set only in this mode; loadTable hides these two columns.
     */
    private void loadTableWithPaking() {

        ts.ClearRows();
        ts.setColumnWidth(_packing, 60);
        ts.setColumnWidth(_qnty, 120);

        for (StockIO io : sList) {

            model.addRow(new Object[]{
                String.valueOf(io.getGroupId()),
                io.getGroupName(),
                String.valueOf(io.getPacking()),
                sf.getStockInString(io.getQntyShipped(), io.getItemUnitValue()),
                dff.format(io.getQntyBL()),
                dff.format(io.getQntyLPL()),
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvAmount()),
                df.format(io.getFeesAmount()),
                df.format(io.getShippedAmount())
            });

        }

        model.fireTableDataChanged();

    }

    /**
     * Uses the same row layout as loadTableWithPaking, with empty strings in the packing and
     * quantity cells so every later cell stays at the index its constant names.
     */
    private void loadTable() {

        ts.ClearRows();
        ts.HideColumn(_packing);
        ts.HideColumn(_qnty);

        for (StockIO io : sList) {
            model.addRow(new Object[]{
                String.valueOf(io.getGroupId()),
                io.getGroupName(),
                "",
                "",
                dff.format(io.getQntyBL()),
                dff.format(io.getQntyLPL()),
                df.format(io.getItemTotal()),
                df.format(io.getVatAmount()),
                df.format(io.getAdvAmount()),
                df.format(io.getFeesAmount()),
                df.format(io.getShippedAmount())
            });

        }

        model.fireTableDataChanged();

    }

    /**
     * Every total is reset to zero before summing, so calling this twice does not double the
     * figures. Values are added as BigDecimal and turned back into double only for display.
     */
    private void calculateTotal() {

        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        exciseDuty = new BigDecimal("0");
        tpf = new BigDecimal("0");
        vat = new BigDecimal("0");
        totalTax = new BigDecimal("0");
        totalAmount = new BigDecimal("0");
        for (StockIO io : sList) {

            bl = bl.add(new BigDecimal(io.getQntyBL()));
            lpl = lpl.add(new BigDecimal(io.getQntyLPL()));
            itemTotal = itemTotal.add(new BigDecimal(io.getItemTotal()));
            exciseDuty = exciseDuty.add(new BigDecimal(io.getAdvAmount()));
            tpf = tpf.add(new BigDecimal(io.getFeesAmount()));
            vat = vat.add(new BigDecimal(io.getVatAmount()));
            totalAmount = totalAmount.add(new BigDecimal(io.getShippedAmount()));

        }

        // Total tax is the sum of the three tax totals, e.g. excise 10.00 + TPF 2.50 + VAT 13.00
        // gives 25.50.
        totalTax = exciseDuty.add(tpf).add(vat);

        // Quantities show three decimals (1.5 becomes 1.500) and money shows two (25.5 becomes
        // 25.50).
        L_BL.setText(dff.format(bl.doubleValue()));
        L_LPL.setText(dff.format(lpl.doubleValue()));
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));

        L_ExciseDuty.setText(df.format(exciseDuty.doubleValue()));
        L_TPF.setText(df.format(tpf.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));

        L_TotalTax.setText(df.format(totalTax.doubleValue()));
        L_TotalAmount.setText(df.format(totalAmount.doubleValue()));
    }

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    ArrayList<StockIO> sList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;

    JXDatePicker dt_from, dt_to;
    JLabel L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount;

    BigDecimal bl, lpl, itemTotal, exciseDuty, tpf, vat, totalTax, totalAmount;

    /**
     * These are model column indexes. Both table loaders build each row array in this order, so a
     * column change means updating these constants and both row literals together.
     */
    private static final int _id = 0;
    private static final int _cat_name = 1;
    private static final int _packing = 2;
    private static final int _qnty = 3;
    private static final int _bl = 4;
    private static final int _lpl = 5;
    private static final int _item_total = 6;
    private static final int _vat = 7;
    private static final int _exduty = 8;
    private static final int _tpf = 9;
    private static final int _amount = 10;
}
