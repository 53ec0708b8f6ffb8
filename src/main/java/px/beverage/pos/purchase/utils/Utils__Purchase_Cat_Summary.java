/*
 * Builds a category-wise purchase summary in a Swing internal frame. The three setupUI overloads
 * bind the table, the date pickers with the packing checkbox, and the totals labels; all three
 * must run before loadAll. loadAll fetches InvVoucher rows from CatSummaryList for the picker
 * range, fills the table, then sums the same list into the labels. The packing checkbox is passed
 * to the query and also picks the row layout. print maps the table's column names into a jasper
 * report preview opened through WindowOpener.
 */
package px.beverage.pos.purchase.utils;

import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchitem.CatSummaryList;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_Cat_Summary {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    JXDatePicker dt_from, dt_to;
    JCheckBox chkPacking;
    JLabel L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount;
    /**
     * Totals are rebuilt from zero by calculateTotal on every load and only feed the labels, so
     * between loads they hold the last figures shown.
     */
    BigDecimal bl;
    BigDecimal lpl;
    BigDecimal itemTotal;
    BigDecimal exciseDuty;
    BigDecimal tpf;
    BigDecimal vat;
    BigDecimal totalTax;
    BigDecimal totalAmount;
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00"),
            dff = new DecimalFormat("0.000");
    /**
     * Holds the last query result; setItemsInTable and calculateTotal both read it, so the table
     * rows and the label totals always come from the same list.
     */
    ArrayList<InvVoucher> sList = new ArrayList<InvVoucher>();

    /**
     * These indexes match the order of values in both addRow arrays in setItemsInTable, so moving
     * a table column means changing these and both row builders together.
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

    public Utils__Purchase_Cat_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();
        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_vat, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_exduty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tpf, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_amount, TableStyle.CELL_ALIGN_RIGHT);
    }

    /**
     * A positive f or t is used as given, while zero or a negative value falls back to element 0
     * or 1 of the array from Duration.getThisMonth.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JCheckBox chkPacking,
            long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.chkPacking = chkPacking;
        long month[] = new Duration().getThisMonth();
        dt_from.setDateInMillis(f > 0 ? f : month[0]);
        dt_to.setDateInMillis(t > 0 ? t : month[1]);
    }

    public void setupUI(JLabel L_BL, JLabel L_LPL, JLabel L_ItemTotal, JLabel L_ExciseDuty,
            JLabel L_TPF, JLabel L_Vat, JLabel L_TotalTax, JLabel L_TotalAmount) {
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_TPF = L_TPF;
        this.L_Vat = L_Vat;
        this.L_TotalTax = L_TotalTax;
        this.L_TotalAmount = L_TotalAmount;
    }

    public void loadAll() {
        // Widths are reapplied on each load, so they override any width the user dragged since the
        // last load.
        ts.setColumnWidth(_packing, 60);
        ts.setColumnWidth(_qnty, 120);
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // sList must be replaced before the two steps below, because both iterate it; the packing
        // flag read here is read again in setItemsInTable to choose the row layout.
        sList = new CatSummaryList().getPurchaseSummary(f, t, chkPacking.isSelected());
        setItemsInTable();
        calculateTotal();
    }

    private void setItemsInTable() {
        ts.clearRows();
        // With packing checked, each row shows its packing and a quantity built by
        // StrStocks.getStrStock from the billed count and item unit value. Unchecked, packing is
        // blank and the raw billed count gets a BTLS suffix, e.g. 24 becomes "24 BTLS".
        if (chkPacking.isSelected()) {
            for (InvVoucher io : sList) {
                model.addRow(new Object[]{
                    String.valueOf(io.getCategoryId()), // ID
                    io.getCategoryName(), // CATEGORY NAME
                    String.valueOf(io.getPacking()), // PACKING
                    StrStocks.getStrStock(io.getQntyBilledd(), io.getItemUnitValue()),
                    dff.format(io.getQntyBl()), // QNTY BL
                    dff.format(io.getQntyLpl()), // QNTY LPL
                    df.format(io.getItemTotal()),
                    df.format(io.getVatAmount()),
                    df.format(io.getAdvLavyAmount()), // ADVANCE LAVY
                    df.format(io.getFees()),
                    df.format(io.getBilledAmount())
                });
            }
        } else {
            for (InvVoucher io : sList) {
                model.addRow(new Object[]{
                    String.valueOf(io.getCategoryId()), // ID
                    io.getCategoryName(), // CATEGORY NAME
                    "", // PACKING
                    io.getQntyBilledd() + " BTLS", // STOCK
                    dff.format(io.getQntyBl()), // QNTY BL
                    dff.format(io.getQntyLpl()), // QNTY LPL
                    df.format(io.getItemTotal()),
                    df.format(io.getVatAmount()),
                    df.format(io.getAdvLavyAmount()), // ADVANCE LAVY
                    df.format(io.getFees()),
                    df.format(io.getBilledAmount())
                });
            }
        }
        // Rows were added through the model, so this notifies the table of the rebuilt contents in
        // one event.
        model.fireTableDataChanged();
    }

    /**
     * Each double is wrapped with new BigDecimal(double), which keeps its exact binary value, so
     * sums may carry long tails. They are rounded only when formatted for the labels, to three
     * places for BL and LPL and two for the money columns.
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

        for (InvVoucher io : sList) {
            bl = bl.add(new BigDecimal(io.getQntyBl()));
            lpl = lpl.add(new BigDecimal(io.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(io.getItemTotal()));
            exciseDuty = exciseDuty.add(new BigDecimal(io.getAdvLavyAmount()));
            tpf = tpf.add(new BigDecimal(io.getFees()));
            vat = vat.add(new BigDecimal(io.getVatAmount()));
            totalAmount = totalAmount.add(new BigDecimal(io.getBilledAmount()));
        }
        // Total tax is the advance levy (shown as excise duty) plus fees plus VAT, e.g. 100.00 +
        // 5.00 + 18.00 gives 123.00. It is not added into totalAmount, which is only the sum of
        // billed amounts.
        totalTax = exciseDuty.add(tpf).add(vat);
        L_BL.setText(dff.format(bl.doubleValue()));
        L_LPL.setText(dff.format(lpl.doubleValue()));
        L_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        L_ExciseDuty.setText(df.format(exciseDuty.doubleValue()));
        L_TPF.setText(df.format(tpf.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_TotalTax.setText(df.format(totalTax.doubleValue()));
        L_TotalAmount.setText(df.format(totalAmount.doubleValue()));
    }

    /**
     * The dates printed come straight from the pickers, so they can differ from the range of the
     * last load if the pickers changed since.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("HEADLINE", "REPORTS OF INWARD CATEGORIES");
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        // The loop is fixed at 11, matching columns 0 to 10 above, so the table must have at least
        // eleven columns or getColumnName fails.
        for (int count = 0; count < 11; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }
        String fileName = "info/print/pos_category_summary.jasper";
        Print_JTable PT = new Print_JTable("REPORTS OF OUTWARD CATEGORIES", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
