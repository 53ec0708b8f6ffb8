/*
 * Builds a category-level transit-loss register: it queries breakage detail rows by permit for a
 * date range, fills a table with one row per category line and sums the litres and money columns.
 * Rows of the same voucher are grouped visually by blanking the voucher columns after the first
 * row, which relies on the query returning each voucher's rows next to each other. setupTable and
 * setupUI must run before LoadDatewise, which reads the pickers and the stored model. Totals sit
 * in fields rebuilt by loadTable and read by the label setters, while export, print and Enter read
 * back from the table.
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

import px.beverage.db.inv.stockio.CategoryIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Lost_CatDetail_In_Permit {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    
    BigDecimal bl, lpl;
    BigDecimal itemTotal, advLavy, vat, fees, tcs, billedTotal;
    
    String totalStringQnty;

    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    
    long dt_from, dt_to;
    
    DateSetter ds = new DateSetter();

    /**
     * StockFactory turns a sub-unit quantity and a unit value into the quantity text of each row.
     */
    StockFactory sf = new StockFactory();
    
    /**
     * Null until the first LoadDatewise; loadTable and setTotalInvoice both iterate it.
     */
    ArrayList<InvVoucher> sList;

    public Utils__Lost_CatDetail_In_Permit(JInternalFrame frame) {
        this.frame = frame;
    }

    
        /**
         * Unlike the per-voucher register, every returned row is shown, because there is no
         * order-number filter here.
         */
        public void LoadDatewise() {
        
        
        // Whole-day bounds, from the first millisecond of the start date to the last millisecond
        // of the end date.
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to   = ds.getLastMillisOfDay(dateTo);        
        
        sList = new CategoryIO().detailByPermit("BREAKAGE", dt_from, dt_to, true);
        
        loadTable();
        
        
    }

    public void addShortCuts() {
        
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);
        
        // Enter opens the transit-loss window for the hidden voucher id of the selected row. With no
        // selection, getSelectedRow returns -1.
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                new WindowOpener(frame).Open(new Transit_Lost( Long.parseLong( table.getValueAt(table.getSelectedRow(), TCOL_ID).toString() )));
            }
        });        
    }
    
    /**
     * Stores the table and casts its model to DefaultTableModel, since loadTable adds rows through
     * it; the id column is hidden but stays in the model.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model=(DefaultTableModel) table.getModel();
        
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.HideColumn(TCOL_ID);
        
        //alignment
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        
                ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
        
                ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
        

        ts.autoResize();    

        
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        long[] months = new Duration().getThisMonth();
                
        dateFrom.setDateInMillis(months[0]);
        dateTo.setDateInMillis(months[1]);
    }
    
    /**
     * Moves both pickers to the given range; LoadDatewise recomputes dt_from and dt_to from the
     * pickers, so these field values last only until the next load.
     */
    public void setDate(long from, long to){
        dt_from = from;
        dt_to =to;
        dateFrom.setDateInMillis(from);
        dateTo.setDateInMillis(to);
    }
    
    /**
     * Model column indexes 0 to 13; they must match the row array in loadTable, and
     * printSaleRegister loops over exactly 14 columns.
     */
    static final int    TCOL_ID         = 0;
    static final int TCOL_INV_NO = 1;
    static final int TCOL_DATE = 2;
    static final int TCOL_ORDER_NO = 3;
    static final int TCOL_ORDER_DATE = 4;
    
    static final int    TCOL_CATEGORY     = 5;
    static final int    TCOL_PACKING         = 6;
    
    static final int    TCOL_QNTY       = 7;
    static final int    TCOL_BL         = 8;
    static final int    TCOL_LPL        = 9;
    static final int TCOL_P_VALUE = 10;
    static final int TCOL_EXDUTY = 11;
    static final int TCOL_VAT = 12;
    
    static final int    TCOL_FEES     = 13;

    private void loadTable() {
        new TableStyle(table).ClearRows();
        
        // Reset on each load so the totals cover only the current range.
        bl=new BigDecimal("0");
        lpl=new BigDecimal("0");

        //values
        itemTotal=new BigDecimal("0");
        advLavy=new BigDecimal("0");
        vat=new BigDecimal("0");
        
        fees=new BigDecimal("0");
        billedTotal=new BigDecimal("0");
        // Tracks the voucher of the previous row; because it starts at 0, the first row shows its
        // voucher columns unless its master id is 0.
        long masterId = 0;
        for(InvVoucher item: sList){

            // Totals add every category row, so a voucher split over three rows contributes all
            // three lines.
            bl          = bl.add(new BigDecimal(item.getQntyBl()));
            lpl          = lpl.add(new BigDecimal(item.getQntyLpl()));
            
            itemTotal   = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy     = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat         = vat.add(new BigDecimal(item.getVatAmount()));
            fees         = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));
            
            // voucher columns are shown only on the first row of each voucher
            long newmasterId = item.getMasterId();
            // Example: master ids 5, 5, 7 give changed as true, false, true, so rows one and three
            // show the invoice, date and permit fields and row two shows blanks.
            boolean changed = masterId != newmasterId;
            // Net effect: masterId takes newmasterId when they differ and is unchanged otherwise.
            masterId = changed ? masterId = newmasterId : masterId;
                        // The id column always holds the master id, even on blanked rows, so Enter
                        // opens the right voucher from any of its rows.
                        model.addRow(new Object[]{
                    item.getMasterId(), //TCOL_ID           
                        !changed ? "" : item.getVchNo(), //TCOL_INV_NO        
                        !changed ? "" : ds.LongToStrDate(item.getLongDate()), //TCOL_DATE         
                        !changed ? "" : item.getOrderNo(), //TCOL_ORDER_NO         
                        !changed ? "" : item.getOrderDate(), //TCOL_ORDER_DATE        
                        item.getCategoryName(), //TCOL_CATEGORY           
                        item.getPacking(), //TCOL_PACKING       
                        sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue()), //TCOL_QNTY        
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

        // Returns with a message when there is nothing to export.
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }

        String[] header = {"INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", 
            "QNTY", "CATEGORY", "PACKING",
            "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES"};
        // Paired with header by position: QNTY, CATEGORY and PACKING line up with TCOL_QNTY,
        // TCOL_CATEGORY and TCOL_PACKING, and the hidden id is omitted.
        int[] columns = new int[]{TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_CATEGORY, TCOL_PACKING, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);

        new WindowOpener(frame).OpenDown(export);
    }
    
    /**
     * These setters read totals from the last loadTable run, so call them after LoadDatewise.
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
     * billedTotal has no table column and is shown only through this label.
     */
    public void setTotal(JLabel tf){
        tf.setText(df.format(billedTotal.doubleValue()));        
    }
    
        /**
         * This counts distinct vouchers, so a voucher split over several category rows is counted once.
         */
        public void setTotalInvoice(JLabel tf){
        tf.setText(String.valueOf(sList.stream().mapToLong(InvVoucher::getMasterId).distinct().count()));        
    }
    

    public void printSaleRegister() {
        Map hm = new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());        
        hm.put("DATE_FROM", "" +ds.LongToStrDate(dateFrom.getDateInMillis()));        
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
        
        // Maps each of the 14 column header names to a COLUMN_i key for the report template,
        // alongside the company details and the picker dates.
        for (int i = 0; i < 14; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/001_sales_register.jasper";

        Print_JTable PT = new Print_JTable("TRANSIT LOST REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    
}
