/*
 * Drives a date-ranged, category-level purchase-by-permit report. setupUI stores the date pickers
 * and the packing checkbox and seeds the current month, setupTable styles the JTable, and
 * LoadDatewise fetches detail rows from CategoryIO and fills the table while summing BL, LPL,
 * value, duty, VAT, fees and billed amount. Each row is one category line of a voucher, and
 * consecutive rows of the same voucher show the invoice and permit fields only once. The checkbox
 * is read on every load, both for the query and for each row. Label setters show the totals
 * afterwards, and export, print and the ENTER shortcut act on the filled table.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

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
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.CategoryIO;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_CatDetail_In_Permit {
    
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * df renders money to two decimals and df3 renders BL and LPL quantities to three; the rows
     * and the label setters share them.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df3 = new DecimalFormat("0.000");
    
    /**
     * Totals rebuilt from zero by each loadTable call; null until the first load.
     */
    BigDecimal bl, lpl;
    
    BigDecimal itemTotal, advLavy, vat, fees, tcs,billedTotal;
    String totalStringQnty;
    /**
     * Packing toggle set by setupUI. It is passed to the query and checked per row to fill or
     * blank the packing and quantity cells.
     */
    JCheckBox chkPkg;
    
    JTable table;
    
    DefaultTableModel model;
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    
    long dt_from, dt_to;
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    /**
     * Detail rows of the last load; several entries can share one master id, so its size counts
     * lines, not vouchers.
     */
    ArrayList<InvVoucher> sList;
    
    /**
     * Column indexes in model order. loadTable's addRow arrays, the export columns and the loop of
     * 14 in print all follow them; column 0 holds the master id and is hidden.
     */
    final static int TCOL_ID         = 0;
    final static int TCOL_INV_NO     = 1;
    final static int TCOL_DATE       = 2;
    final static int TCOL_ORDER_NO   = 3;
    final static int TCOL_ORDER_DATE = 4;
    
    final static int TCOL_CATEGORY   = 5;
    final static int TCOL_PACKING    = 6;
    final static int TCOL_QNTY       = 7;
    
    final static int TCOL_BL         = 8;
    final static int TCOL_LPL        = 9;
    final static int TCOL_P_VALUE    = 10;
    final static int TCOL_EXDUTY     = 11;
    final static int TCOL_VAT        = 12;
    final static int TCOL_FEES       = 13;
    
    public Utils__Purchase_CatDetail_In_Permit (JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * Needs setupUI and setupTable first, since chkPkg, the pickers, table and model are set
     * there; each call replaces the previous rows and totals.
     */
    public void LoadDatewise () {
        
        dt_from =  ds.getFirstMillisOfDay(dateFrom);
        dt_to   =  ds.getLastMillisOfDay(dateTo);
        sList   = new CategoryIO().detailByPermit("PURCHASE", dt_from, dt_to, chkPkg.isSelected());
        
        loadTable();
    }
    
    
    /**
     * Binds focus shortcuts for the table and start date, and maps ENTER on the table to open the
     * selected voucher through WindowOpener.Open.
     */
    public void addShortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        new TableKeys(table)
                .setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(
                            new AbstractAction(){
                               @Override
                               public void actionPerformed(ActionEvent e) {

                                   // ENTER opens the voucher for the selected row's hidden id.
                                   // With no row selected, getSelectedRow gives -1 and nothing
                                   // opens.
                                   if (table.getSelectedRow() < 0) {
                                       return;
                                   }
                                   // The id cell holds the master id that loadTable added, parsed
                                   // back to a long for the Purchase window.
                                   new WindowOpener(frame).Open(
                                            new Purchase(
                                               Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID ).toString())
                                            ));
                               }

                            }
                );
    } 

    /**
     * Must run before loads: it keeps the table's model, which has to be a DefaultTableModel or
     * the cast throws; the TableStyle made here only styles and is not kept.
     */
    public void setupTable(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        
        ts.HideColumn(TCOL_ID);
        ts.cellAlign (TCOL_PACKING,TableStyle.CELL_ALIGN_CENTER);  
        ts.cellAlign (TCOL_QNTY,TableStyle.CELL_ALIGN_RIGHT);  
        
        ts.cellAlign (TCOL_P_VALUE  ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_FEES     ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_VAT      ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_EXDUTY   ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_LPL      ,TableStyle.CELL_ALIGN_RIGHT);  
        ts.cellAlign (TCOL_BL       ,TableStyle.CELL_ALIGN_RIGHT);  
       
        ts.autoResize();
    }
    
    /**
     * Stores the pickers and the checkbox for later loads, and seeds the range with the current
     * month from index 0 and index 1 of getThisMonth.
     */
    public void setupUI (JXDatePicker dateFrom, JXDatePicker dateTo, JCheckBox chkPkg) {
            this.dateFrom   = dateFrom;
            this.dateTo     = dateTo;
            this.chkPkg     = chkPkg;
            
            long months[] = new Duration().getThisMonth();
 
            dateFrom.setDateInMillis( months[0]) ;
            dateTo.setDateInMillis( months[1]);
    }
    
    /**
     * Sets both the cached bounds and the pickers. LoadDatewise recomputes the bounds from the
     * pickers as the first and last millisecond of their days, so the pickers decide what the next
     * load fetches.
     */
    public void setDate(long f, long t) {
        dt_from = f;
        dt_to   = t;
        dateFrom.setDateInMillis( f);
        dateTo.setDateInMillis( t);
    } 

    /**
     * Clears the rows and rebuilds them with the totals. Every detail row adds into BigDecimal
     * sums, and rounding happens only when a setter or a cell formats a value.
     */
    private void loadTable() {
        new TableStyle(table).ClearRows();
        bl       = new BigDecimal("0");
        lpl      = new BigDecimal("0");
        itemTotal= new BigDecimal("0");
        advLavy  = new BigDecimal("0");
        vat      = new BigDecimal("0");
        fees     = new BigDecimal("0");
        billedTotal = new BigDecimal("0");

        // Master id of the previous row; starting at 0 makes the first row count as a new voucher
        // whenever its id is not 0.
        long masterId = 0;
        
        for(InvVoucher item : sList) {
            // add total
            bl          =   bl.add(new BigDecimal(item.getQntyBl()));
            lpl         =   lpl.add(new BigDecimal(item.getQntyLpl()));
            itemTotal   = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy     = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
            vat         = vat.add(new BigDecimal(item.getVatAmount()));
            fees        = fees.add(new BigDecimal(item.getFees()));
            billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));

            // invoice fields are shown only on the first row of each voucher
            long newmasterId = item.getMasterId();
            // Only the previous row is compared, so the grouping relies on rows of one voucher
            // arriving together; e.g. ids 5, 5, 7 give a full row, a row with blank invoice and
            // permit cells, then a full row.
            boolean changed = masterId != newmasterId;
            masterId = changed
                    ? masterId = newmasterId
                    : masterId;
            // With packing selected, the row shows the packing and a stock quantity that StrStocks
            // builds from the sub-unit quantity and the unit value. Otherwise both cells are
            // blank, while the BL, LPL and amount cells are filled either way.
            if(chkPkg.isSelected()) {
                model.addRow(new Object []{
                                            // ROW DATA
                                            item.getMasterId(),//TCOL_ID
                                            !changed ? "" : item.getVchNo(),//TCOL_INV_NO

                                            !changed? "" : ds.LongToStrDate(item.getLongDate()),//TCOL_DATE
                                            !changed ? "" : item.getOrderNo(),///TCOL_ORDER_NO
                                            !changed ? "" : item.getOrderDate(),//TCOL_ORDER_DATE
                                            
                                            item.getCategoryName(),//TCOL_CATEGORY   
                                            String.valueOf(item.getPacking()),//TCOL_PACKING
                                            StrStocks.getStrStock(item.getIO_QntySubUnit(), item.getItemUnitValue()),//TCOL_QNTY
               
                                            df3.format(item.getQntyBl()),//TCOL_BL
                                            df3.format(item.getQntyLpl()),//TCOL_LPL
                                            df.format(item.getItemTotal()),//TCOL_P_VALUE
                                            df.format(item.getAdvLavyAmount()),//TCOL_EXDUTY
                                            df.format(item.getVatAmount()),//TCOL_VAT
                                            df.format(item.getFees()),//TCOL_FEES
                });
            }
            else {
                model.addRow(new Object []{
                                            // ROW DATA
                                            item.getMasterId(),//TCOL_ID
                                            !changed ? "" : item.getVchNo(),//TCOL_INV_NO

                                            !changed? "" : ds.LongToStrDate(item.getLongDate()),//TCOL_DATE
                                            !changed ? "" : item.getOrderNo(),///TCOL_ORDER_NO
                                            !changed ? "" : item.getOrderDate(),//TCOL_ORDER_DATE
                                            
                                            item.getCategoryName(),//TCOL_CATEGORY   
                                            "",//TCOL_PACKING
                                            "",//TCOL_QNTY
               
                                            df3.format(item.getQntyBl()),//TCOL_BL
                                            df3.format(item.getQntyLpl()),//TCOL_LPL
                                            df.format(item.getItemTotal()),//TCOL_P_VALUE
                                            df.format(item.getAdvLavyAmount()),//TCOL_EXDUTY
                                            df.format(item.getVatAmount()),//TCOL_VAT
                                            df.format(item.getFees()),//TCOL_FEES
                });
            }
            
          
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
        String [] header ={ "INVOICE NO", "DATE", "PERMIT NO", "PERMIT DATE", "QNTY",   
                            "CATEGORY", "PACKING", //5 , 6
                            "BL"     ,   "LPL", 
                            "PRODUCT VALUE", "EXCISE DUTY"  , "VAT",  
                            "FEES", 
                          };

        int [] columns = { TCOL_INV_NO, TCOL_DATE, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_QNTY, TCOL_CATEGORY, TCOL_PACKING, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES};
        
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
     * billedTotal sums each line's billed amount, which has no table column, so only this label
     * shows it.
     */
    public void setTotal (JLabel tf) {
        tf.setText(df.format(billedTotal.doubleValue()));
    }

    public void setTotalInvoice (JLabel tf) {
        // Counts distinct vouchers, not detail rows, so a voucher spread over three categories
        // counts once.
        tf.setText(String.valueOf(sList.stream().mapToLong(InvVoucher::getMasterId).distinct().count()));
    }
    
    /**
     * Sends the EXCISE REPORT headline, the picker dates, and each column's header text mapped to
     * a COLUMN_i placeholder, along with the table, to the jasper template shown through
     * Print_JTable.
     */
    public void print() {
        
        Map<String,String> hm = new HashMap<>();
        hm.put("HEADLINE", "EXCISE REPORT");
        
        hm.put("DATE_FROM", ""+ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", ""+ds.LongToStrDate(dateTo.getDateInMillis()));
        
        // The bound of 14 covers model columns TCOL_ID through TCOL_FEES; getColumnName reads the
        // table's columns by these indexes.
        for( int i = 0; i < 14; i++) {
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
