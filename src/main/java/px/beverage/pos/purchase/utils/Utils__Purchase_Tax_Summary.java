/*
 * Drives a Swing purchase tax summary screen. The owning frame first hands over its table, date
 * pickers, search field and total labels through the setup methods, and only then can loading,
 * shortcuts, printing or export run. loadByDate fetches purchase vouchers for the chosen date
 * range on a scheduler thread into the shared list. Its done() step then refills the table and the
 * total labels from that same list on the event thread. Enter opens the selected voucher, Ctrl+P
 * prints the table through a report template, and Ctrl+E exports chosen columns to a spreadsheet.
 */
package px.beverage.pos.purchase.utils;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import printPreview.Print_JTable;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_Tax_Summary {
    
    /**
     * The frame is used for window key bindings and as the parent for every window this class
     * opens.
     */
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    
    public Utils__Purchase_Tax_Summary(JInternalFrame frame) {
        this.frame = frame;
    }
    
    /**
     * The TCOL constants must match the table model's column order, because hiding and alignment
     * go by index; the ID and ledger ID columns stay in the model but are hidden.
     */
    public void setupTable(JTable table) {
        this.table=table;
        model=(DefaultTableModel) table.getModel();
        TableStyle ts=new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);
        
        ts.cellAlign(TCOL_TYPE, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TPF, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BILLED_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXCISE_DUTY, TableStyle.CELL_ALIGN_RIGHT);
        
        ts.autoResize();
    }
    
    /**
     * Sets the defaults to the first day of the current month through today.
     */
    public void setupDatePiker(JXDatePicker dPikerFrom,JXDatePicker dPikerTo) {
        this.dPikerFrom=dPikerFrom;
        this.dPikerTo=dPikerTo;
        ds.setFirstDateOfMonth(dPikerFrom);
        ds.setDateToday(dPikerTo);
    }
    
    public void setupUI(JTextField tfSearch,JLabel L_ItemTotal,JLabel L_ExciseDuty,JLabel L_Vat,JLabel L_TPF,JLabel L_TotalTax) {
        this.tfSearch=tfSearch;
        this.L_ItemTotal=L_ItemTotal;
        this.L_ExciseDuty=L_ExciseDuty;
        this.L_Vat=L_Vat;
        this.L_TPF=L_TPF;
        this.L_TotalTax=L_TotalTax;
    }
    
    public void setDutyType(String dutyType) {
        this.dutyTypes=dutyType;
    }
    
    /**
     * The first load waits 800 ms and later loads wait 1 ms. shutdown() stops new tasks, but the
     * already scheduled worker still runs, because ScheduledThreadPoolExecutor by default executes
     * delayed tasks that exist at shutdown.
     */
    public void loadByDate() {
        
        SwingWorker<Void,Void> workr=new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {                
                long from = ds.getFirstMillisOfDay(dPikerFrom);
                long to = ds.getLastMillisOfDay(dPikerTo);
                
                // "NONE" loads every voucher in range. Any other value passes true only for "Y",
                // so "N" or any other string passes false.
                if (dutyTypes.equals("NONE")) {
                    list=new PurchaseMaster__Loader().byDate(from, to);
                }
                else {
                    list=new PurchaseMaster__Loader().byDate(from, to,dutyTypes.equals("Y"));
                }
                return null;
            }
            
            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground. On failure the table and totals
                // keep their old content and loadTime is not incremented, so the next load waits
                // 800 ms again.
                try {
                    get();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                loadTable();
                loadTotal();
                loadTime++;
            }
        };
        ScheduledExecutorService ex=Executors.newSingleThreadScheduledExecutor();
        ex.schedule(workr, loadTime==0?800:1, TimeUnit.MILLISECONDS);
        ex.shutdown();
    }
    
    /**
     * Must run after a successful load, because list stays null until the first one. The excise
     * duty label shows the advance levy total.
     */
    public void loadTotal() {
        Datewise__MasterTotal t=new Datewise__MasterTotal(list);
        t.calculate();
        this.L_TotalTax.setText(t.getTaxTotal());
        this.L_ItemTotal.setText(t.getItemTotal());
        this.L_ExciseDuty.setText(t.getAdvLavy());
        this.L_Vat.setText(t.getVat());
        this.L_TPF.setText(t.getFees());
    }
    
    /**
     * Needs setupTable, setupDatePiker and setupUI first, since it binds keys to the table, the
     * from picker and the search field.
     */
    public void addShortCuts() {
        WinKeysAction wKey=new WinKeysAction(frame);
        wKey.setFocusDuration(dPikerFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tfSearch);
        wKey.setCtrlP(()->{ print(); });
        wKey.setCtrlE(()->{ exportToXL(); });
        
        TableKeysAction tKey=new TableKeysAction(table);
        tKey.setENTER(()->{
            // The model keeps list order; the search filter only hides rows in the view.
            long id=list.get(table.convertRowIndexToModel(table.getSelectedRow())).getId();
            new WindowOpener(frame).OpenDown(new Purchase(id));
        });
        
        // Typing in the search field hides non-matching view rows; getRowCount in exportToXL
        // counts only the rows still visible.
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
    }
    
    /**
     * Appends one row per voucher in list order, so model row i is always list index i, which the
     * Enter handler relies on.
     */
    public void loadTable() {
        new TableStyle(table).ClearRows();
        
        for(InvVoucherMaster item:list) {
            Calendar cl=Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());
            // A voucher whose fees are exactly 0 is typed "CS", for example fees 0.0. Any other
            // value, for example 12.5, gives "IMFL".
            String permit_Type=item.getFees() == 0 ? "CS" : "IMFL";
            
            // The array order must follow the TCOL constants. The last cell is VAT plus fees plus
            // advance levy, so 100 + 20 + 30 is shown as "150.00".
            model.addRow(
                            new Object[]{
                                            item.getId(),
                                            item.getOrderNo(),
                                            item.getOrderDate(),
                                            item.getVoucherNo(),
                                            ds.LongToStrDate(item.getLongDate()),
                                            item.getLedgerId(),
                                            item.getLedgerName(),
                                            item.getWeight(),
                                            permit_Type,
                                            df.format(item.getTotalAmountBilled()),
                                            df.format(item.getAdvLevy()),
                                            df.format(item.getFees()),
                                            df.format(item.getVat()),
                                            df.format(item.getVat()+item.getFees()+ item.getAdvLevy()),
                            });
        }
    }
    
    /**
     * The map carries the header values and the totals read back from the labels. For each column
     * 0 to 13 it also maps the header name to a positional "COLUMN_n" name, so two headers with
     * the same name would overwrite each other.
     */
    public void print() {
        
        Map hm=new HashMap();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        // Dates are formatted from the pickers' current values, not from the range of the last
        // load.
        hm.put("DATE_FROM", ""+ds.LongToStrDate(dPikerFrom.getDateInMillis()));
        hm.put("DATE_TO", ""+ds.LongToStrDate(dPikerTo.getDateInMillis()));
        
        hm.put("TOTAL_ADV", L_ExciseDuty.getText());
        hm.put("TOTAL_TPF", L_TPF.getText());
        hm.put("TOTAL_VAT", L_Vat.getText());
        hm.put("TOTAL", L_TotalTax.getText());
        
        hm.put(table.getColumnName(0), "COLUMN_0");
        hm.put(table.getColumnName(1), "COLUMN_1");
        hm.put(table.getColumnName(2), "COLUMN_2");
        hm.put(table.getColumnName(3), "COLUMN_3");
        hm.put(table.getColumnName(4), "COLUMN_4");
        hm.put(table.getColumnName(5), "COLUMN_5");
        hm.put(table.getColumnName(6), "COLUMN_6");
        hm.put(table.getColumnName(7), "COLUMN_7");
        hm.put(table.getColumnName(8), "COLUMN_8");
        hm.put(table.getColumnName(9), "COLUMN_9");
        hm.put(table.getColumnName(10), "COLUMN_10");
        hm.put(table.getColumnName(11), "COLUMN_11");
        hm.put(table.getColumnName(12), "COLUMN_12");
        hm.put(table.getColumnName(13), "COLUMN_13");
        
        String fileName = "info/print/001_purchase_tax_detail.jasper";
        Print_JTable pt=new Print_JTable("TAX SUMMARY",fileName,hm,table);
        new WindowOpener(frame).Open(pt);
    }
    
    /**
     * Exports every column except the hidden ID and ledger ID columns. colName gives the
     * spreadsheet headers by position in col, so both arrays must stay in step.
     */
    public void exportToXL() {
        if (table.getRowCount()==0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }
        int col[]= {TCOL_PERMIT_NO,TCOL_PERMIT_DATE,TCOL_INVOICE_NO,TCOL_INVOICE_DATE,TCOL_LEDGER_NAME,TCOL_QNTY,TCOL_TYPE,TCOL_BILLED_AMOUNT,TCOL_EXCISE_DUTY,TCOL_TPF,TCOL_VAT,TCOL_TOTAL};
        String colName[]= {"PERMIT NO","PERMIT DATE","INVOICE NO","INVOICE DATE","LEDGER_NAME","QNTY","TYPE","BILLED AMOUNT","EXCISE DUTY","IP/TP FEES","VAT","TOTAL TAX"};
        Table_XLSExport xls=new Table_XLSExport(table, colName, col);
        new WindowOpener(frame).OpenDown(xls);
    }
    
    /**
     * df always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DateSetter ds=new DateSetter();
    DecimalFormat df=new DecimalFormat("0.00");
    
    JXDatePicker dPikerFrom;
    JXDatePicker dPikerTo;
    JTextField tfSearch;
    JLabel L_ItemTotal;
    JLabel L_ExciseDuty;
    JLabel L_Vat;
    JLabel L_TPF;
    JLabel L_TotalTax;    
    
    /**
     * Replaced as a whole on each successful load and shared by the table, the totals and the
     * Enter handler.
     */
    ArrayList<InvVoucherMaster> list;
    String dutyTypes="NONE";
    /**
     * Counts successful loads; only whether it is zero affects the scheduling delay.
     */
    int loadTime=0;
    
    /**
     * Model column indexes used for styling, export and row layout; they must match the order of
     * the row array in loadTable.
     */
    public static int TCOL_ID=0;
    public static int TCOL_PERMIT_NO=1;
    public static int TCOL_PERMIT_DATE=2;
    public static int TCOL_INVOICE_NO=3;
    public static int TCOL_INVOICE_DATE=4;
    public static int TCOL_LEDGER_ID=5;
    public static int TCOL_LEDGER_NAME=6;
    public static int TCOL_QNTY=7;
    public static int TCOL_TYPE=8;
    public static int TCOL_BILLED_AMOUNT=9;
    public static int TCOL_EXCISE_DUTY=10;
    public static int TCOL_TPF=11;
    public static int TCOL_VAT=12;
    public static int TCOL_TOTAL=13;
}
