/*
 * Builds a date-ranged sales register by permit in a Swing table, one row per InvVoucher from
 * ItemsIO, with BigDecimal totals for labels, Excel export to a chosen folder and printing. The
 * host calls setupUI and setupTable first; setupTable creates the TableStyle that LoadDatewise
 * uses to clear rows, so it must come before any load. LoadDatewise takes the day bounds from the
 * pickers, refills the table and sums totals in loadTable, then computes an outward stock quantity
 * string for the same range. The label setters, Enter shortcut, export and print all read what the
 * latest load left behind.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Sales;
import pos.hack.stockio.Stock_QntyIO;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.ItemsIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Sale_BLLPL_byPermit {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    /**
     * Running totals rebuilt from zero on each load. They stay null until the first load, so the
     * label setters need LoadDatewise to have run first.
     */
    BigDecimal bl, lpl, itemTotal, advLavy, vat,
            fees, tcs, billedTotal;

    /**
     * Assigned only in setupTable, and LoadDatewise depends on it.
     */
    TableStyle ts;

    String totalStringQnty;

    JTable table;
    DefaultTableModel model;

    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;

    long dt_from, dt_to;
    DateSetter ds = new DateSetter();

    ArrayList<InvVoucher> sList;

    public Utils__Sale_BLLPL_byPermit(JInternalFrame internalFrame) {
        this.frame = internalFrame;
    }

    public void LoadDatewise() {
        ts.clearRows();
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        // The range is widened to cover whole days: from starts at the first millisecond of its
        // day, and to ends at the last millisecond of its day.
        dt_to = ds.getLastMillisOfDay(dateTo);
        sList = new ItemsIO().byPermit("SALE", dt_from, dt_to);
        loadTable();
        calculateQnty();
    }

    private void calculateQnty() {
        // This placeholder is held only until the Stock_QntyIO result two lines below replaces it.
        totalStringQnty = "NILL";
        // "O" selects outward movements over the same range as the table, so the quantity string
        // and the rows describe one period.
        ArrayList<StockIO> io = new Stock_IO_Loader().getInOut(dt_from, dt_to, "O");
        totalStringQnty = new Stock_QntyIO(io).getTotalOutwardStock();
    }

    public void addShortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        TableKeysAction tKey = new TableKeysAction(table);

        tKey.setENTER(() -> {
            // Opens the sales voucher whose id sits in the hidden ID column of the selected row.
            new WindowOpener(frame).OpenDown(new Sales(getSelectedId()));
        });
    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) this.table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.ClearRows();

        // The column is hidden rather than removed, so getSelectedId can still read column 0 from
        // the model.
        ts.HideColumn(TCOL_ID);

        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);

        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    private long getSelectedId() {
        // Column TCOL_ID holds the master id that loadTable placed there. toString and then
        // parseLong turn the cell object back into a long.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        // Default range: index 0 is the start of the current month and index 1 is its end.
        long[] month = new Duration().getThisMonth();
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        dateFrom.setDateInMillis(month[0]);
        dateTo.setDateInMillis(month[1]);
    }

    private void loadTable() {
        new TableStyle(table).ClearRows();

        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        vat = new BigDecimal("0");
        fees = new BigDecimal("0");
        billedTotal = new BigDecimal("0");

        // Every entry gets its own row with all voucher fields filled. billedTotal is summed but
        // has no column; it reaches the UI only through setTotal.
        for (InvVoucher item : sList) {
            bl = bl.add(new BigDecimal(item.getQntyBl()));
            lpl = lpl.add(new BigDecimal(item.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));

            // Values follow TCOL_ID through TCOL_FEES in order, 14 per row. Changing a TCOL
            // constant means changing this array to match.
            model.addRow(new Object[]{
                item.getMasterId(),
                item.getVchNo(),
                ds.LongToStrDate(item.getLongDate()),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getGrNo(),
                item.getTotalItem(),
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
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }
        // The chooser opens at the user's home directory, and its selection is used as the target
        // folder.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        // The formatted range bounds become part of the file name, so exports of different periods
        // get different names.
        String strF = ds.LongToStrDate(dt_from);
        String strT = ds.LongToStrDate(dt_to);

        // Export only runs when the dialog is approved. Any other result leaves without writing a
        // file.
        if (retValue == JFileChooser.APPROVE_OPTION) {
            // Pairs with columns by position, 11 entries each. The ID, TCOL_LEDGER and TCOL_TP_NO
            // columns are left out of the export.
            String[] header = {"INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES"};
            int[] columns = {
                TCOL_INV_NO,
                TCOL_DATE,
                TCOL_ORDER_NO,
                TCOL_ORDER_DATE,
                TCOL_QNTY,
                TCOL_BL,
                TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES
            };

            // The file name is the selected folder, then LPL_N_BL_, then the from and to dates
            // joined by an underscore. Any extension is left to Table_To_Excel.
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/LPL_N_BL_" + strF + "_" + strT)
                    .setTable(table);
            toEx.export();
        }
    }

    /**
     * Column indices shared by setupTable, loadTable, getSelectedId, export and print. They must
     * match the order of values in loadTable's addRow.
     */
    final static int TCOL_ID = 0;
    final static int TCOL_INV_NO = 1;
    final static int TCOL_DATE = 2;
    final static int TCOL_LEDGER = 3;
    final static int TCOL_ORDER_NO = 4;
    final static int TCOL_ORDER_DATE = 5;
    final static int TCOL_TP_NO = 6;
    final static int TCOL_QNTY = 7;
    final static int TCOL_BL = 8;
    final static int TCOL_LPL = 9;
    final static int TCOL_P_VALUE = 10;
    final static int TCOL_EXDUTY = 11;
    final static int TCOL_VAT = 12;
    final static int TCOL_FEES = 13;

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
        tf.setText(df3.format(bl.doubleValue()));
    }

    public void setLPL(JLabel tf) {
        tf.setText(df3.format(lpl.doubleValue()));
    }

    public void setTotal(JLabel tf) {
        tf.setText(df.format(billedTotal.doubleValue()));
    }

    public void setTotalInvoice(JLabel tf) {
        // Counts list entries, not distinct master ids, so a voucher that appears in several
        // entries is counted once per entry.
        tf.setText(String.valueOf(sList.size()));
    }

    public void printSaleRegister() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

        // 14 is the number of columns from TCOL_ID to TCOL_FEES. Each column title maps to a
        // COLUMN_i key that the report template uses to find columns by position.
        for (int i = 0; i < 14; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/001_sales_register.jasper";

        // Uses the same template file as the purchase summary, with only the title differing.
        Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
