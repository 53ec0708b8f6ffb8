/*
 * Builds a per-item report of "BREAKAGE" and "TRANSIT LOST" permit rows for a date range, shown in
 * a JTable with running totals. Callers first call setupTable and setupUI, then LoadDatewise,
 * which fetches rows through ItemsIO. LoadDatewise then fills the table and sums the amounts into
 * shared BigDecimal fields. The label setters read those fields after a load. addShortCuts,
 * exportToXls and printSaleRegister work on the filled table and open their windows from the
 * owning frame.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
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
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Transit_Lost;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.ItemsIO;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Lost_ItemDetail_With_PermitNo {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    /**
     * Running totals are rebuilt from zero on every loadTable and stay null until the first load.
     */
    BigDecimal bl, lpl;
    BigDecimal itemTotal;
    BigDecimal advLavy;
    BigDecimal vat;
    BigDecimal fees;
    BigDecimal tcs;
    BigDecimal billedTotal;
    String totalStringQnty;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    JXDatePicker dateFrom;
    JXDatePicker dateTo;
    long dt_from, dt_to;
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    ArrayList<InvVoucher> sList;
    /**
     * Column indexes into the form's table model are used in three ways. Rows are added by
     * position, and styling, export and the Enter action find cells by these numbers, so they must
     * match the model's column order.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_CATEGORY = 1;
    static final int TCOL_ITEM_NAME = 2;
    static final int TCOL_PACKING = 3;
    static final int TCOL_INV_NO = 4;
    static final int TCOL_DATE = 5;
    static final int TCOL_ORDER_NO = 6;
    static final int TCOL_ORDER_DATE = 7;
    static final int TCOL_QNTY = 8;
    static final int TCOL_BL = 9;
    static final int TCOL_LPL = 10;
    static final int TCOL_P_VALUE = 11;
    static final int TCOL_EXDUTY = 12;
    static final int TCOL_VAT = 13;
    static final int TCOL_FEES = 14;

    public Utils__Lost_ItemDetail_With_PermitNo(JInternalFrame f) {
        this.frame = f;
    }

    /**
     * The range covers whole days, from the start of the from-day to the last millisecond of the
     * to-day. It reads the pickers and the model, so setupUI and setupTable must already have run.
     */
    public void LoadDatewise() {
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to = ds.getLastMillisOfDay(dateTo);
        sList = new ItemsIO().getItemsInPermits("BREAKAGE", "TRANSIT LOST", dt_from, dt_to);
        loadTable();
    }

    public void addShortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);
        // Enter is bound through TableKeys to open the voucher in the transit-loss window with
        // Open. The summary report uses OpenDown instead.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Needs a selected row. The voucher id from the hidden column is opened in the
                // transit-loss window.
                new WindowOpener(frame).Open(new Transit_Lost(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
            }
        });
    }

    public void setupTable(javax.swing.JTable table) {
        this.table = table;
        // The cast requires the table to use a DefaultTableModel, because loadTable appends rows
        // through it.
        model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        // The voucher id stays in the model but is hidden, so the Enter action can still read it.
        ts.HideColumn(TCOL_ID);
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setupUI(final JXDatePicker dateFrom, final JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        // Index 0 is the start and index 1 the end of the current month, so the pickers open on
        // this month.
        long months[] = new Duration().getThisMonth();
        dateFrom.setDateInMillis(months[0]);
        dateTo.setDateInMillis(months[1]);
    }

    /**
     * LoadDatewise recomputes dt_from and dt_to from the pickers, so these dates take effect
     * through the pickers.
     */
    public void setDate(long f, long t) {
        this.dt_from = f;
        this.dt_to = t;
        dateFrom.setDateInMillis(f);
        dateTo.setDateInMillis(t);
    }

    private void loadTable() {
        TableStyle ts = new TableStyle(table);
        // Clearing the rows and resetting every total keeps a reload from doubling either of them.
        ts.ClearRows();
        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        vat = new BigDecimal("0");
        fees = new BigDecimal("0");
        billedTotal = new BigDecimal("0");
        long itemId = 0;
        for (InvVoucher item : sList) {
            bl = bl.add(new BigDecimal(item.getQntyBl()));
            lpl = lpl.add(new BigDecimal(item.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            // billedTotal has no table column and is shown only through setTotal.
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));
            // category and item name are shown only on the first row of each item
            long newItemId = item.getItemId();
            // Only the previous row is compared, so an item's rows must be adjacent in sList. For
            // item ids 3, 3, 8 the category and name appear on the first and third rows. The
            // tracker starts at 0, so the first row always shows them unless its item id is 0.
            boolean changed = itemId != newItemId;
            itemId = changed ? newItemId : itemId;
            // Values go in TCOL order. Voucher number, date and permit appear on every row, while
            // category and name are blanked when the item repeats.
            model.addRow(new Object[]{
                item.getMasterId(),
                !changed ? "" : item.getCategoryName(),
                !changed ? "" : item.getItemName(),
                String.valueOf(item.getPacking()),
                item.getVchNo(),
                ds.LongToStrDate(item.getLongDate()),
                item.getOrderNo(),
                item.getOrderDate(),
                StrStocks.getStrStock(item.getIO_QntySubUnit(), item.getItemUnitValue()),
                df3.format(item.getQntyBl()),
                df3.format(item.getQntyLpl()),
                df.format(item.getItemTotal()),
                df.format(item.getAdvLavyAmount()),
                df.format(item.getVatAmount()),
                df.format(item.getFees())
            });
        }
        model.fireTableDataChanged();
    }

    public void exportToXls() {
        // An empty table shows a message and exports nothing.
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }
        String[] header = {"INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "CATEGORY", "PACKING", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES"};
        // The columns pair up by position with header, for example QNTY with TCOL_QNTY. This puts
        // quantity before category and packing, unlike the on-screen order, and leaves out the
        // hidden id and item name.
        int[] columns = {TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_CATEGORY, TCOL_PACKING,
            TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * The pattern gives two decimals, so 1234.5 is shown as "1234.50".
     */
    public void setItemTotal(JLabel tf) {
        tf.setText(df.format(itemTotal));
    }

    public void setMRP(JLabel tf) {
    }

    public void setAdvLavy(JLabel tf) {
        tf.setText(df.format(advLavy));
    }

    public void setVat(JLabel tf) {
        tf.setText(df.format(vat));
    }

    public void setFees(JLabel tf) {
        tf.setText(df.format(fees));
    }

    public void setBL(JLabel tf) {
        // The total is converted to double and shown to three decimals.
        tf.setText(df3.format(bl.doubleValue()));
    }

    public void setLPL(JLabel tf) {
        tf.setText(df3.format(lpl.doubleValue()));
    }

    public void setTotal(JLabel tf) {
        tf.setText(df.format(billedTotal.doubleValue()));
    }

    public void setTotalInvoice(JLabel tf) {
        // This counts the rows of sList, one per table row, so a voucher spread over several items
        // is counted once per row.
        tf.setText(String.valueOf(sList.size()));
    }

    public void printSaleRegister() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
        // This maps the header names of columns 0 to 13 to "COLUMN_" plus their index, including
        // the hidden id column. Column 14, fees, is not in the loop.
        for (int i = 0; i < 14; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/001_sales_register.jasper";
        Print_JTable PT = new Print_JTable("TRANSIT LOST REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
