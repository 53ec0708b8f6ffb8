/*
 * Builds a transit-loss register for one date range: it queries breakage vouchers by permit, keeps
 * those that carry an order number, fills a Swing table with one row per voucher and sums bulk
 * litres, proof litres and the money columns. The caller must call setupTable and setupUI before
 * LoadDatewise, because loading reads the stored table, model, style helper and date pickers. The
 * running totals live in fields that loadTable resets and refills, and the label setters read them
 * afterwards, so they reflect only the last load. Export, print and the Enter shortcut all read
 * back from the filled table.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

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

import pos.entr.ui.Transit_Lost;
import pos.hack.stockio.Stock_QntyIO;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.ItemsIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Lost_BLLPL_byPermit {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    
    /**
     * Running totals rebuilt on each loadTable; bl and lpl are shown with three decimals, the
     * money totals with two.
     */
    BigDecimal bl, lpl;
    BigDecimal itemTotal, advLavy, vat, fees, tcs, billedTotal;
    
    String totalStringQnty;
    TableStyle ts;
    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    
    long dt_from, dt_to;
    
    DateSetter ds = new DateSetter();
    
    /**
     * tList holds every voucher the permit query returned; sList holds the subset shown in the
     * table, and its size is the invoice count.
     */
    ArrayList<InvVoucher> tList = new ArrayList();
    ArrayList<InvVoucher> sList = new ArrayList();

    public Utils__Lost_BLLPL_byPermit(JInternalFrame frame) {
        this.frame = frame;
    }

    
        /**
         * Converts the pickers to a whole-day range, from the first millisecond of the start date
         * to the last of the end date, so vouchers timed late on the end date are included.
         */
        public void LoadDatewise() {
        
        ts.clearRows();
        
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to   = ds.getLastMillisOfDay(dateTo);        
        
        sList = new ArrayList<>();
        
        tList = new ItemsIO().byPermit("BREAKAGE",dt_from, dt_to);
        
        // Only vouchers with a non-empty order number, shown as the permit number, reach the table
        // and the totals; the rest stay in tList only.
        for(InvVoucher vch: tList){
            if (!vch.getOrderNo().isEmpty()) {
                sList.add(vch);
            }    
        }
        
        loadTable();
        
        calculateQnty();
        
    }


    private void calculateQnty() {
        totalStringQnty = "NILL";
        // Loads outward ("O") stock movements over the same range and keeps their total, as text,
        // in totalStringQnty.
        ArrayList<StockIO> io = new Stock_IO_Loader().getInOut(dt_from, dt_to, "O");
        
        totalStringQnty = new Stock_QntyIO(io).getTotalOutwardStock();
    }
    

    public void addShortCuts() {
        
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);
        
        TableKeysAction tKey = new TableKeysAction(table);
        // Enter opens the transit-loss window for the voucher id held in the hidden first column
        // of the selected row.
        tKey.setENTER(()->{
            new WindowOpener(frame).OpenDown(new Transit_Lost(getSelectedId()));
        });
    }
    
    /**
     * Must run before LoadDatewise: it stores the table, its DefaultTableModel and the ts style
     * helper that loading clears.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model=(DefaultTableModel) table.getModel();
        
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.HideColumn(TCOL_ID);
        
        //alignments
        
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);        
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.autoResize();    

        
    }

    /**
     * Reads the id cell of the selected row and parses it as a long; with no row selected,
     * getSelectedRow gives -1.
     */
    private long getSelectedId() {
        
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString());
    }

    /**
     * Presets both pickers to the current month as returned by Duration, with the start in
     * month[0] and the end in month[1].
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        long[] month = new Duration().getThisMonth();
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        
        dateFrom.setDateInMillis(month[0]);
        dateTo.setDateInMillis(month[1]);
    }
    
    /**
     * Model column indexes; they must match the order of the row array built in loadTable and the
     * table's model columns.
     */
    static final int    TCOL_ID         = 0;
    static final int TCOL_INV_NO = 1;
    static final int TCOL_DATE = 2;
    static final int TCOL_ORDER_NO = 3;
    static final int TCOL_ORDER_DATE = 4;
    static final int    TCOL_QNTY       = 5;
    static final int    TCOL_BL         = 6;
    static final int    TCOL_LPL        = 7;
    static final int TCOL_P_VALUE = 8;
    static final int TCOL_EXDUTY = 9;
    static final int TCOL_VAT = 10;
    
    static final int    TCOL_FEES     = 11;

    private void loadTable() {
        new TableStyle(table).ClearRows();
        
        // Totals are reset to zero here, so a repeated load never adds onto an earlier range.
        bl=new BigDecimal("0");
        lpl=new BigDecimal("0");

        //values
        itemTotal=new BigDecimal("0");
        advLavy=new BigDecimal("0");
        vat=new BigDecimal("0");
        
        fees=new BigDecimal("0");
        billedTotal=new BigDecimal("0");

        for(InvVoucher item: sList){

            // new BigDecimal(double) keeps the exact binary value of each double, so sums can
            // carry long fractions until formatted; for example, BL values 1.5 and 2.25 sum to
            // 3.75, shown as 3.750.
            bl          = bl.add(new BigDecimal(item.getQntyBl()));
            lpl          = lpl.add(new BigDecimal(item.getQntyLpl()));
            
            itemTotal   = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy     = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat         = vat.add(new BigDecimal(item.getVatAmount()));
            fees         = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));
                model.addRow(new Object[]{
                    item.getMasterId(), //TCOL_ID           
                        item.getVchNo(), //TCOL_INV_NO        
                        ds.LongToStrDate(item.getLongDate()), //TCOL_DATE         
                        item.getOrderNo(), //TCOL_ORDER_NO         
                        item.getOrderDate(), //TCOL_ORDER_DATE        
                        item.getTotalItem(), //TCOL_QNTY           
                        df3.format(item.getQntyBl()), //TCOL_BL       
                        df3.format(item.getQntyLpl()), //TCOL_LPL        
                        df.format(item.getItemTotal()), //TCOL_P_VALUE          
                        df.format(item.getAdvLavyAmount()), //TCOL_EXDUTY           
                        df.format(item.getVatAmount()), //TCOL_VAT      
                        df.format(item.getFees())//TCOL_FEES            
                });
        
        }
        
        model.fireTableDataChanged();
        
    }

    public void exportToXls() {

        // Returns with a message when the table has no rows, so no empty export window opens.
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }

        String[] header = {"INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", 
            "QNTY", 
            "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES"};
        // Paired with header by position; the hidden id column is left out, giving 11 exported
        // columns.
        int[] columns = new int[]{TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};

        Table_XLSExport exp = new Table_XLSExport(table, header, columns);

        new WindowOpener(frame).OpenDown(exp);
    }
    
    /**
     * The label setters read totals from the last loadTable run, so they are meant to be called
     * after LoadDatewise.
     */
    public void setItemTotal(JLabel tf){
        tf.setText(df.format(itemTotal));
        
    }
    
    public void setMRP(JLabel tf){        
    }
    
    public void setAdvLavy(JLabel tf){
        tf.setText(df.format(advLavy));        
    }
    
    public void setVat(JLabel tf){
        tf.setText(df.format(vat));        
    }    
    
    public void setFees(JLabel tf){
        tf.setText(df.format(fees));        
    }    
    
    public void setBL(JLabel tf){
        tf.setText(df3.format(bl.doubleValue()));        
    }    
    
    
    public void setLPL(JLabel tf){
        tf.setText(df3.format(lpl.doubleValue()));        
    }    
    
    /**
     * billedTotal is summed but has no table column; it appears only through this label.
     */
    public void setTotal(JLabel tf){
        tf.setText(df.format(billedTotal.doubleValue()));        
    }
    
        /**
         * Counts the filtered vouchers in sList, which is one per table row.
         */
        public void setTotalInvoice(JLabel tf){
        tf.setText(String.valueOf(sList.size()));        
    }
    

    public void printSaleRegister() {
        Map hm = new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());        
        hm.put("DATE_FROM", "" +ds.LongToStrDate(dateFrom.getDateInMillis()));        
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
        
        // Maps each column's header name to a COLUMN_i key for the report, alongside the company
        // details and the picker dates.
        for (int i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/001_sales_register.jasper";

        Print_JTable PT = new Print_JTable("TRANSIT LOST REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    
}
