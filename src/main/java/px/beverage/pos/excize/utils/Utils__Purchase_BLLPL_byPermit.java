/*
 * Drives a date-ranged purchase-by-permit report screen. setupUI seeds the two date pickers with
 * the current month, and setupTable styles the supplied JTable. LoadDatewise then reads the
 * pickers, fetches voucher rows from ItemsIO and fills the table, summing BL, LPL, value, duty,
 * VAT, fees and billed amount as it goes. The label setters show those sums, so they must follow a
 * load. addShortCuts, exportToXls and printSaleRegister all act on the filled table, opening a
 * purchase voucher, a spreadsheet export or a print preview through WindowOpener on the owning
 * frame.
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

import pos.entr.ui.Purchase;
import pos.hack.stockio.Stock_QntyIO;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.ItemsIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_BLLPL_byPermit {
    
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * df renders money to two decimals and df3 renders BL and LPL quantities to three; the table
     * rows and the label setters both use them.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    
    /**
     * Running totals that each loadTable call rebuilds from zero; they stay null until the first
     * load.
     */
    BigDecimal bl, lpl;
    
    BigDecimal itemTotal, advLavy, vat, fees, tcs,billedTotal;
    String totalStringQnty;
    
    TableStyle ts;
    
    JTable table;
    
    DefaultTableModel model;
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    
    /**
     * Epoch-millisecond bounds of the last load, widened to the start of the first day and the end
     * of the last day; calculateQnty reuses them for its stock query.
     */
    long dt_from, dt_to;
    DateSetter ds = new DateSetter();
    /**
     * Vouchers from the last load, one per table row, so setTotalInvoice counting this list equals
     * the row count.
     */
    ArrayList<InvVoucher> sList;
    
    /**
     * Model column indexes, which must match the order of values in loadTable's addRow; column 0
     * carries the voucher master id and is hidden.
     */
    final static int TCOL_ID         = 0;
    final static int TCOL_INV_NO     = 1;
    final static int TCOL_DATE       = 2;
    final static int TCOL_ORDER_NO   = 3;
    final static int TCOL_ORDER_DATE = 4;
    final static int TCOL_QNTY       = 5;
    final static int TCOL_BL         = 6;
    final static int TCOL_LPL        = 7;
    final static int TCOL_P_VALUE    = 8;
    final static int TCOL_EXDUTY     = 9;
    final static int TCOL_VAT        = 10;
    final static int TCOL_FEES       = 11;
    
    public Utils__Purchase_BLLPL_byPermit (JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Requires setupUI and setupTable first, because ts, table, dateFrom and dateTo are only
     * assigned there.
     */
    public void LoadDatewise () {
        ts.clearRows();
        
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to  = ds.getLastMillisOfDay(dateTo);

        // Fetches PURCHASE vouchers for the range; loadTable then rebuilds both the rows and the
        // totals from this list.
        sList = new ItemsIO().byPermit("PURCHASE", dt_from, dt_to);
        loadTable();
        
        calculateQnty();
    
    }
    /**
     * Queries stock movements flagged "O" over the range of the last load and keeps the total
     * outward stock as text in totalStringQnty.
     */
    private void calculateQnty() {
        totalStringQnty = "NILL";
        
        ArrayList<StockIO> io = new Stock_IO_Loader()
                .getInOut(dt_from, dt_to, "O");

        totalStringQnty = new Stock_QntyIO(io).getTotalOutwardStock();
        
        
    }

    /**
     * Binds focus shortcuts for the table and the start date, and makes ENTER open the selected
     * row's purchase voucher below this frame, using getSelectedId.
     */
    public void addShortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(()-> new WindowOpener(frame).OpenDown(new Purchase(getSelectedId())));
    } 

    /**
     * Must run before any load: it keeps the table's model, which has to be a DefaultTableModel or
     * the cast throws ClassCastException.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.HideColumn(TCOL_ID);
        ts.cellAlign (TCOL_QNTY     ,TableStyle.CELL_ALIGN_RIGHT);  
        
        ts.cellAlign (TCOL_P_VALUE  ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_FEES     ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_VAT      ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_EXDUTY   ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_LPL      ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_BL       ,TableStyle.CELL_ALIGN_RIGHT);  
       
        ts.autoResize();
    }
    /**
     * Parses the id cell of the selected row back to a long; loadTable put the voucher's master id
     * in that cell.
     */
    private long getSelectedId() {
        return Long.parseLong( 
                table.getValueAt(table.getSelectedRow(), TCOL_ID ).toString()
              );
    }
    
    /**
     * Keeps the pickers for later loads and prints, and presets them to the current month, with
     * the start in month[0] and the end in month[1].
     */
    public void setupUI (JXDatePicker dateFrom, JXDatePicker dateTo) {
        long month[] = new Duration().getThisMonth();
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        
        dateFrom.setDateInMillis( month[0]);
        dateTo.setDateInMillis( month[1]);
    }
    
    /**
     * Clears the rows, zeroes every total, then adds one row per voucher while summing. The sums
     * are BigDecimal, so repeated additions add no rounding, and rounding happens only when df or
     * df3 formats a value; e.g. BL values 1.5 and 0.75 sum to 2.25 and show as 2.250.
     */
    private void loadTable() {
        new TableStyle(table).ClearRows();
        bl = new BigDecimal("0");
        lpl = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        vat = new BigDecimal("0");
        fees = new BigDecimal("0");
        billedTotal = new BigDecimal("0");

        for(InvVoucher item : sList) {
            
            bl = bl.add(new BigDecimal(item.getQntyBl()));
            lpl = lpl.add(new BigDecimal(item.getQntyLpl()));
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));
            
            model.addRow(new Object []{
                                        item.getMasterId(),//TCOL_ID
                                        item.getVchNo(),//TCOL_INV_NO
                                        ds.LongToStrDate(item.getLongDate()),//TCOL_DATE
                                        item.getOrderNo(),//TCOL_ORDER_NO
                                        item.getOrderDate(),//TCOL_ORDER_DATE
                                        item.getTotalItem(),//TCOL_QNTY       
                                        df3.format(item.getQntyBl()),//TCOL_BL
                                        df3.format(item.getQntyLpl()),//TCOL_LPL
                                        df.format(item.getItemTotal()),//TCOL_P_VALUE
                                        df.format(item.getAdvLavyAmount()),//TCOL_EXDUTY
                                        df.format(item.getVatAmount()),//TCOL_VAT
                                        df.format(item.getFees()),//TCOL_FEES
                                    });
        }
        model.fireTableDataChanged();
    }
    
    public void exportToXls() {
        // An empty table only shows a message, and no export window opens.
        if( table.getRowCount() == 0 ) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }
        
        // header and columns are parallel: header[i] titles model column columns[i], and the
        // hidden id column is left out. A new column needs an entry in both arrays at the same
        // position.
        String [] header ={ "INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE",   
                            "QNTY",    
                            "BL"        ,   "LPL", 
                            "PRODUCT VALUE", "EXCISE DUTY"  , "VAT",  
                            "FEES"
                          };

        int [] columns = { TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};
        
        Table_XLSExport export = new Table_XLSExport(
                              table, 
                              header, 
                              columns
                              );
        
        new WindowOpener(frame).OpenDown(export);
    }
    /**
     * The label setters read the totals of the last load; before any load those totals are null
     * and formatting them fails.
     */
    public void setItemTotal (JLabel tf) {
        tf.setText(df.format(itemTotal));
    }

    public void setMRP (JLabel tf) {

    }

    public void setAdvLavy (JLabel tf) {
        tf.setText(df.format(advLavy));
    }

    public void setVat (JLabel tf) {
        tf.setText(df.format(vat));
    }

    public void setFees (JLabel tf) {
        tf.setText(df.format(fees));
    }

    /**
     * Formatted through double with three decimals, so a BL sum of 12.3456 shows as 12.346.
     */
    public void setBL (JLabel tf) {
        tf.setText(df3.format(bl.doubleValue()));
    }

    public void setLPL (JLabel tf) {
        tf.setText(df3.format(lpl.doubleValue()));
    }
    
    /**
     * billedTotal sums each voucher's billed amount, which has no table column, so only this label
     * shows it.
     */
    public void setTotal (JLabel tf) {
        tf.setText(df.format(billedTotal.doubleValue()));
    }

    public void setTotalInvoice (JLabel tf) {
        tf.setText(String.valueOf(sList.size()));
    }
    
    /**
     * Builds the report parameters: company name and address, the picker dates, and each table
     * column's header text mapped to a COLUMN_i placeholder. These go with the table to the jasper
     * template shown through Print_JTable.
     */
    public void printSaleRegister() {
        
        Map<String,String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        
        hm.put("DATE_FROM", ""+ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", ""+ds.LongToStrDate(dateTo.getDateInMillis()));
        
        for( int i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        
        String fileName = "info/print/001_sales_register.jasper";
        Print_JTable PT = new Print_JTable("INWARD REGISTER",
                                       fileName, hm,
                                       table
                                 );

        new WindowOpener(frame).OpenDown(PT);
    }
}
