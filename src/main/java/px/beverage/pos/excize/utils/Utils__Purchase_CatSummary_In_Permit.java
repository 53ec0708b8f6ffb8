/*
 * Builds a date-ranged purchase report in a Swing table, grouped by permit and category, with
 * running totals for labels, spreadsheet export and printing. The hosting frame calls setupUI and
 * setupTable first, then LoadDatewise. LoadDatewise reads the two pickers, fetches InvVoucher rows
 * through CategoryIO, and refills the table while summing the BigDecimal totals. The set* label
 * methods only format those totals, so they show the figures from the latest load. The Enter
 * shortcut, export and print all read back from the same table.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.CategoryIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_CatSummary_In_Permit {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    /**
     * Running totals rebuilt from zero by each loadTable. They stay null until the first load, so
     * the label setters need LoadDatewise to have run first.
     */
    BigDecimal bl, lpl, itemTotal, advLavy, vat, fees, tcs, billedTotal;
    
    
    String totalStringQnty;
    
    JTable table;
    DefaultTableModel model;
    
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    long dt_from, dt_to;
    DateSetter ds = new DateSetter();
    
    StockFactory sf = new StockFactory();
    
    /**
     * Rows from the latest query. setTotalInvoice reads this list directly, so it also needs a
     * prior load.
     */
    ArrayList<InvVoucher> sList;
    
    public Utils__Purchase_CatSummary_In_Permit(JInternalFrame internalFrame) {
       this.frame = internalFrame;
    }
 
    /**
     * The pickers decide the range, not the fields set by setDate. From is widened to the first
     * millisecond of its day and to is widened to the last, so a single-day range covers the whole
     * day.
     */
    public void LoadDatewise() {
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to = ds.getLastMillisOfDay(dateTo);
        
        // "PURCHASE" selects the voucher kind for the permit summary. The result replaces sList
        // wholesale before the table is rebuilt.
        sList = new CategoryIO().summaryByPermit("PURCHASE", dt_from, dt_to);
        loadTable();
    }

    public void addShortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);
        
        TableKeysAction tKey = new TableKeysAction(table);
        // The voucher id is read from column TCOL_ID of the selected row, which setupTable hides
        // but keeps in the model.
        tKey.setENTER(() -> {
            new WindowOpener(frame).OpenDown(new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
        });
    }

    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.HideColumn(TCOL_ID);
        
        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.autoResize();
       
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        
        // Default range is the current month, with index 0 as its start and index 1 as its end.
        long[] months = new Duration().getThisMonth();
        dateFrom.setDateInMillis(months[0]);
        dateTo.setDateInMillis(months[1]);
    }

    /**
     * Updates both the fields and the pickers. LoadDatewise recomputes the fields from the
     * pickers, so the picker values are what a later load uses.
     */
    public void setDate(long from, long to) {
        dt_from = from;
        dt_to = to;
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
    }

    private void loadTable() {
        new TableStyle(table).ClearRows();

        // Totals restart at zero on every load so that repeated loads do not accumulate.
        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        vat = new BigDecimal("0");
        fees = new BigDecimal("0");
        billedTotal = new BigDecimal("0");
        
        // Holds the voucher id of the previous row. It starts at 0, so the first row with a
        // nonzero id counts as a new voucher.
        long masterId = 0;
        
        for (InvVoucher item : sList) {
            bl = bl.add(new BigDecimal(item.getQntyBl()));
            lpl = lpl.add(new BigDecimal(item.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));
            
            // voucher details are shown only on the first row of each voucher
            long newmasterId = item.getMasterId();
            // Rows of one voucher must be adjacent in sList for this grouping to work. With master
            // ids 5, 5, 7, the first and third rows show invoice number, date and permit fields,
            // while the second row shows blanks for them.
            boolean changed = masterId != newmasterId;
            masterId = changed ? (masterId = newmasterId) : masterId;
            
            
                     // Values go in TCOL_* order. The master id is always filled, so every row,
                     // even a blanked one, can open its voucher. billedTotal is summed but has no
                     // column; it reaches the UI only through setTotal.
                     model.addRow(new Object[]{
                        item.getMasterId(),
                        !changed ? "" : item.getVchNo(),
                        !changed ? "" : ds.LongToStrDate(item.getLongDate()),
                        !changed ? "" : item.getOrderNo(),
                        !changed ? "" : item.getOrderDate(),
                        item.getCategoryName(),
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
        if(table.getRowCount() == 0){
           JOptionPane.showMessageDialog(null, "No data to export"); 
           return;
        }
        // Pairs with columns by position, 11 entries each. The hidden ID column is left out of the
        // export.
        String[] header = {"INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "CATEGORY", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES"};
        int[] columns = {TCOL_INV_NO,   TCOL_DATE,   TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_CATEGORY, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }
    
    /**
     * Column indices shared by setupTable, loadTable, the Enter shortcut and export. They must
     * follow the order of values in loadTable's addRow.
     */
    final static int TCOL_ID = 0;
    final static int TCOL_INV_NO = 1;
    final static int TCOL_DATE = 2;
    final static int TCOL_ORDER_NO = 3; 
    final static int TCOL_ORDER_DATE = 4;   
    final static int TCOL_CATEGORY = 5;
    final static int TCOL_BL = 6;
    final static int TCOL_LPL = 7;
    final static int TCOL_P_VALUE = 8;
    final static int TCOL_EXDUTY = 9;
    final static int TCOL_VAT = 10;
    final static int TCOL_FEES = 11;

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

    /**
     * This counts distinct vouchers, not list entries. A voucher with three categories adds 1.
     */
    public void setTotalInvoice(JLabel tf) {
        tf.setText(String.valueOf(sList.stream().map(InvVoucher::getMasterId).distinct().count()));
    }

    public void printSaleRegister() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
        
        // Each column title is mapped to a COLUMN_i key, so the report template can look up table
        // columns by position.
        for (int i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/001_sales_register.jasper";

        Print_JTable PT = new Print_JTable("INWARD REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
