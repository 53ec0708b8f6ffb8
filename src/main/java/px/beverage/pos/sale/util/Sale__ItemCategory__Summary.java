/*
 * Builds a per-category sales summary for a date range. It fills a Swing table with one row per
 * InvVoucher returned by CatSummaryList, writes column totals into eight labels, and hands the
 * table to a Jasper print preview. The three setupUI overloads store the table, the date pickers
 * with the packing checkbox, and the total labels in shared fields. All three must run before
 * loadAll or print, which read those fields. loadAll replaces the list, refills the rows and then
 * recomputes the totals from that same list.
 */
package px.beverage.pos.sale.util;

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

public class Sale__ItemCategory__Summary {

    public Sale__ItemCategory__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The table's model must be a DefaultTableModel or the cast throws ClassCastException; the
     * alignment calls address columns by the index constants declared below.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(_packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_bl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_exduty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_vat, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tpf, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_amount, TableStyle.CELL_ALIGN_RIGHT);

    }

    /**
     * f and t are used only when positive; zero or a negative value falls back to element 0
     * (start) or element 1 (end) of Duration.getThisMonth(), so f = 0 with t > 0 opens at the
     * month's start and ends at t.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, JCheckBox chkPacking, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        this.chkPacking = chkPacking;
        long month[] = new Duration().getThisMonth();
        dt_from.setDateInMillis(f > 0 ? f : month[0]);
        dt_to.setDateInMillis(t > 0 ? t : month[1]);
    }

    public void setupUI(JLabel L_BL, JLabel L_LPL, JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_TPF, JLabel L_Vat, JLabel L_TotalTax, JLabel L_TotalAmount) {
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
     * Turns the pickers into millisecond bounds with DateSetter's first and last millisecond of
     * the chosen days, then queries with the checkbox state; loadTable reads the same checkbox
     * again to pick the row layout.
     */
    public void loadAll() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);

        sList = new CatSummaryList().getSalesSummary(f, t, chkPacking.isSelected());

        loadTable();
        calculateTotal();
    }

    private void loadTable() {
        ts.clearRows();
        // With packing selected, each row shows the packing and a stock string that StrStocks
        // builds from billed quantity and unit value. Otherwise the packing cell is empty and the
        // quantity is the raw billed count with a suffix, so 24 becomes "24 BTLS". Cells are
        // positional: VAT sits at 7 and the AdvLavy amount at 8, matching _vat and _exduty.
        if (chkPacking.isSelected()) {
            for (InvVoucher io : sList) {
                model.addRow(new Object[]{
                    String.valueOf(io.getCategoryId()),
                    io.getCategoryName(),
                    String.valueOf(io.getPacking()),
                    StrStocks.getStrStock(io.getQntyBilledd(), io.getItemUnitValue()),
                    dff.format(io.getQntyBl()),
                    dff.format(io.getQntyLpl()),
                    df.format(io.getItemTotal()),
                    df.format(io.getVatAmount()),
                    df.format(io.getAdvLavyAmount()),
                    df.format(io.getFees()),
                    df.format(io.getBilledAmount())
                });
            }
        } else {
            for (InvVoucher io : sList) {
                model.addRow(new Object[]{
                    String.valueOf(io.getCategoryId()),
                    io.getCategoryName(),
                    "",
                    io.getQntyBilledd() + " BTLS",
                    dff.format(io.getQntyBl()),
                    dff.format(io.getQntyLpl()),
                    df.format(io.getItemTotal()),
                    df.format(io.getVatAmount()),
                    df.format(io.getAdvLavyAmount()),
                    df.format(io.getFees()),
                    df.format(io.getBilledAmount())
                });
            }
        }

        model.fireTableDataChanged();

    }

    /**
     * All eight accumulators are reset first so a second load does not add onto the first; an
     * empty list leaves every label at zero, shown as 0.000 for volumes and 0.00 for money.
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
        // Total tax is derived rather than read per row: the excise figure (taken from the AdvLavy
        // amount) plus fees plus VAT, so 10 + 2 + 3 gives 15.00.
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
     * Report parameters are the headline, the two picker dates as strings, and each column header
     * name mapped to a COLUMN_n placeholder; the header at index 4 maps to COLUMN_4, and two equal
     * header names would share one key, with the later index winning.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "REPORTS OF OUTWARD CATEGORIES");
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));

        // The count 11 matches the column constants _id through _amount.
        for (int count = 0; count < 11; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/pos_category_summary.jasper";
        Print_JTable PT = new Print_JTable("REPORTS OF OUTWARD CATEGORIES", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * df gives two decimals for money, so 5 becomes 5.00; dff gives three for BL and LPL volumes,
     * so 1.5 becomes 1.500.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    /**
     * Replaced on every loadAll; loadTable and calculateTotal both read whichever list is current.
     */
    ArrayList<InvVoucher> sList = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    DateSetter ds = new DateSetter();
    TableStyle ts;
    JXDatePicker dt_from, dt_to;
    JCheckBox chkPacking;
    JLabel L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount;
    BigDecimal bl, lpl, itemTotal, exciseDuty, tpf, vat, totalTax, totalAmount;

    /**
     * Model column indexes for the 11 cells of each row, used for alignment and as the positional
     * order of the values in addRow.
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
