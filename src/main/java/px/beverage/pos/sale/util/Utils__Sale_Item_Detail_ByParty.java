/*
 * Loads one party's voucher lines for a date range into a JTable with one row per line, writes
 * quantity and money totals into labels, and prints the table together with those totals. A caller
 * sets it up in order: constructor, setupTable, both setupUI overloads, then loadByDate. The
 * fields table, model, ts, list and the labels are shared by every later call. loadByDate fills
 * the rows, totals the loaded list, then blanks repeated item cells, and print reads back whatever
 * those steps left in the table and labels.
 */
package px.beverage.pos.sale.util;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;

import printPreview.Print_JTable;

import px.beverage.models.pos.InvVoucher;

import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Sale_Item_Detail_ByParty{

    JTable table;
    /**
     * vchType and ledgerId replace the field defaults "SALE" and 1, and are the only voucher
     * filter that loadByDate passes to the loader besides the dates.
     */
    public Utils__Sale_Item_Detail_ByParty(JInternalFrame frame, String vchType, long ledgerId) {
        this.frame = frame;
        this.vchType = vchType;
        this.ledgerId = ledgerId;
    }
    

    DefaultTableModel model;
    TableStyle ts;

    /**
     * Must run before loadByDate, because populateTable writes through model and ts. Column 2 is
     * centred and every column from 3 on is right-aligned, so with 11 columns that is columns 3 to
     * 10.
     */
    public void setupTable(JTable table){
        this.table = table;
        model    = (DefaultTableModel) table.getModel();
        ts       = new TableStyle(table);
        ts.changeHeader();
        ts.clearRows();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        for (int i = 3; i < table.getColumnCount(); i++) {
            ts.cellAlign(i, TableStyle.CELL_ALIGN_RIGHT);
        }
        ts.autoResize();
    }
    
    
    JInternalFrame frame;
    JXDatePicker dateFrom, dateTo;
    JCheckBox chkPkg;
    /**
     * The default range runs from the first day of the current month through today, so the first
     * load covers month-to-date.
     */
    public void setupUI(JXDatePicker PkrFrom, JXDatePicker PkrTo){
        this.dateFrom     = PkrFrom;
        this.dateTo       = PkrTo;
        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);
    }
    
    
    JLabel L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount;
    JLabel L_TotalItem, L_TotalQnty;
    JLabel L_BL, L_LPL;
    JLabel L_LedgerName;
    /**
     * Must run before loadByDate, because calculateTotal writes to these labels. LedgerName is
     * only read by print, for the report header.
     */
    public void setupUI(
        JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_Fees, JLabel L_Vat, JLabel L_TotalAmount,
        JLabel L_TotalItem, JLabel L_TotalQnty, JLabel L_BL, JLabel L_LPL, JLabel LedgerName
    ){
        this.L_ItemTotal     = L_ItemTotal;
        this.L_ExciseDuty        = L_ExciseDuty;
        this.L_Fees          = L_Fees;
        this.L_Vat           = L_Vat;
        this.L_TotalAmount   = L_TotalAmount;
        
        this.L_TotalItem     = L_TotalItem;
        this.L_TotalQnty     = L_TotalQnty;
        
        this.L_BL            = L_BL;
        this.L_LPL           = L_LPL;
        
        this.L_LedgerName    = LedgerName;
    }
    
    
    /**
     * Holds the voucher lines from the last loadByDate and is null until then, so calculateTotal
     * and LoadTotal need a load first.
     */
    ArrayList<InvVoucher> list;
    String vchType = "SALE";
    long ledgerId = 1;
    
   /**
    * f is the first millisecond of the from-day and t the last millisecond of the to-day, so both
    * end days are included. populateTable must come before removeDuplicate, which reads cells from
    * the table. calculateTotal sums the list, not the table, so the blanked cells do not change
    * the totals.
    */
   public void loadByDate(){
        long f  = ds.getFirstMillisOfDay(dateFrom);
        long t  = ds.getLastMillisOfDay(dateTo);
        list    = new Inv_Voucher_Items_Loader().byPartyAllItems(vchType, ledgerId, f, t);
        populateTable();
        calculateTotal();
        removeDuplicate();
        showInvoiceNumber = true;
   } 
   
   
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    /**
     * BL and LPL are rounded to three decimals per line, and the total amount to two, before
     * summing. For example, two lines of 0.5004 BL add as 0.500 + 0.500 = 1.000, whereas summing
     * first would show 1.001. Item total, duty, VAT and fees are summed from their exact double
     * values and rounded only when shown.
     */
    public void calculateTotal(){
        BigDecimal bl           = new BigDecimal("0");
        BigDecimal lpl          = new BigDecimal("0");
        BigDecimal item_total   = new BigDecimal("0.00");
        BigDecimal advLavy          = new BigDecimal("0.00");
        BigDecimal vat          = new BigDecimal("0.00");
        BigDecimal fees         = new BigDecimal("0.00");
        BigDecimal amount       = new BigDecimal("0");
        for(InvVoucher vch:list){
            bl                 = bl.add(new BigDecimal(dff.format(vch.getQntyBl())));
            lpl                = lpl.add(new BigDecimal(dff.format(vch.getQntyLpl())));
            // new BigDecimal(double) keeps the exact binary value of the double, so rounding
            // happens once, in the setText calls below.
            item_total         = item_total.add(new BigDecimal(vch.getItemTotal()));
            advLavy            = advLavy.add(new BigDecimal(vch.getAdvLavyAmount()));
            vat                = vat.add(new BigDecimal(vch.getVatAmount()));
            fees               = fees.add(new BigDecimal(vch.getFees()));
            amount             = amount.add(new BigDecimal(df.format((vch.getTotalAmount()))));
        }
        // Counts voucher lines, not distinct items, so the same item sold on two vouchers counts
        // twice.
        L_TotalItem.setText(""+list.size());
        L_BL.setText(dff.format(bl.doubleValue()));
        L_LPL.setText(dff.format(lpl.doubleValue()));
        L_ItemTotal.setText(df.format(item_total.doubleValue()));
        L_ExciseDuty.setText(df.format(advLavy.doubleValue()));
        L_Fees.setText(df.format(fees.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_TotalAmount.setText(df.format(amount.doubleValue()));
        L_TotalQnty.setText(sf.getIOTotal_InvVch(list));
    }
   
    
    /**
     * Computes a separate set of totals into caller-supplied fields using plain double sums, with
     * no per-line rounding. qnty is an int sum of sub-unit quantities. The local formats shadow
     * the fields of the same name, and no instance label is touched except the ones passed in.
     */
    public void LoadTotal(
                            JLabel L_TotalItem, JLabel L_TotalAmount,
                            JTextField TF_Qnty, 
                            JTextField TF_bl, JTextField TF_lpl,
                            JTextField TF_pVal, JTextField TF_Vat, JTextField TF_Adv, JTextField TF_Fees
                         )
    {
        int totlaItem = list.size();
        int qnty = 0;
        double bl = 0;
        double lpl = 0;
        double pVal = 0;
        double adv = 0;
        double vat = 0;
        double fees = 0;
        double total = 0;
        
        DecimalFormat df    = new DecimalFormat("0.00");
        DecimalFormat dff   = new DecimalFormat("0.000");
        
        for(InvVoucher vch:list){
            qnty += vch.getIO_QntySubUnit();
            bl += vch.getQntyBl();
            lpl +=vch.getQntyLpl();
            pVal +=vch.getProductValue();
            adv +=vch.getAdvLavyAmount();
            vat +=vch.getVatAmount();
            fees +=vch.getFees();
            total +=vch.getTotalAmount();
        }
            
        L_TotalItem.setText(""+totlaItem);
        L_TotalAmount.setText(df.format(total));
        
        TF_Qnty.setText(""+qnty);
        TF_Qnty.setText(""+qnty);
        TF_bl.setText(dff.format(bl));
        TF_lpl.setText(dff.format(lpl));
        TF_pVal.setText(df.format(pVal));
        TF_Vat.setText(df.format(vat));
        TF_Adv.setText(df.format(adv));
        TF_Fees.setText(df.format(fees));
    }
    
    boolean showInvoiceNumber=false;
    DecimalFormat df    = new DecimalFormat("0.00");
    DecimalFormat dff   = new DecimalFormat("0.000");
    /**
     * Clears first so a reload replaces rows rather than appending them. Each row has 11 cells, in
     * order: id, name, packing, voucher no, date, stock text, product value, duty, VAT, fees,
     * total. print relies on this count.
     */
    private void populateTable(){
        ts.clearRows();
        for(InvVoucher vch:list){
                        model.addRow(new Object[]{
                            String.valueOf(vch.getItemId()),
                            vch.getItemName(),
                            String.valueOf(vch.getPacking()),
                            vch.getVchNo(),
                            ds.LongToStrDate(vch.getLongDate()),
                            sf.getStockInString(vch.getIO_QntySubUnit(), 
                                    vch.getItemUnitValue(), vch.getItemUnit(), vch.getItemSubUnit()),
                            df.format(vch.getProductValue()),
                            df.format(vch.getAdvLavyAmount()),
                            df.format(vch.getVatAmount()),
                            df.format(vch.getFees()),
                            df.format(vch.getTotalAmount())
                        });
        }
            
    }

    
    // blanks id, name and packing on rows that repeat the item of the row above
    public void  removeDuplicate(){
        // Returns at once for an empty table.
        int rows = table.getRowCount();
        if(rows==0) return;
        
        // Runs bottom-up so each row is compared with the unmodified id above it. With three rows
        // of id 7, i=2 blanks row 2 and i=1 blanks row 1. Top-down, row 1 would be blanked first,
        // and row 2 would then be compared against "" and stay filled. Only adjacent repeats are
        // blanked.
        for(int i=rows-1;i>0;i--){
            String curStr    = table.getValueAt(i,0).toString();
            String prev      = table.getValueAt(i-1,0).toString(); 
            if(curStr.equals(prev)){
                table.setValueAt("", i, 0);
                table.setValueAt("", i, 1);
                table.setValueAt("", i, 2);
            }
        }
    }

    /**
     * Binds focus keys for the date picker and the table, and binds Ctrl+P to print.
     */
    public void shortcuts(){
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dateFrom);
        wKey.setFocusOnTable(table);
        
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK,"CTRL_P").setAction(new AbstractAction() {
              @Override public void actionPerformed(ActionEvent e) {
                  print();
              }
            });
    
    }
    
    /**
     * Report parameters come from label text, so they reflect the last calculateTotal and not the
     * live list.
     */
    public void print(){
        HashMap<String,String> hm     = new HashMap<>();
        hm.put("HEADLINE", "ITEMS SOLD TO PARTY");
        hm.put("DATE_FROM", ""+ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", ""+ds.LongToStrDate(dateTo.getDateInMillis()));
        hm.put("LEDGER_NAME", ""+L_LedgerName.getText());
        hm.put("TOTAL_ITEM", ""+L_TotalItem.getText());
        hm.put("TOTAL_BL", ""+L_BL.getText());
        hm.put("TAX_LPL", ""+L_LPL.getText());
        hm.put("ITEM_TOTAL", ""+L_ItemTotal.getText());
        hm.put("TOTAL_QNTY", ""+L_TotalQnty.getText());
        hm.put("TOTAL_FEES", ""+L_Fees.getText());
        hm.put("TOTAL_EX_DUTY", ""+L_ExciseDuty.getText());
        hm.put("TOTAL_VAT", ""+L_Vat.getText());
        hm.put("AMOUNT_TOTAL", ""+L_TotalAmount.getText());
        
        // Maps each of the first 11 header names to COLUMN_n for the report, so the table needs at
        // least 11 columns. Two headers with the same name would leave only the later index.
        for(int count=0;count<11;count++){
            hm.put(table.getColumnName(count), "COLUMN_"+count);
        }
        
        
        String fileName = "info/print/pos_item_party_summary.jasper";
        // The report is filled from the table's current cells, including cells blanked by
        // removeDuplicate.
        Print_JTable PT           = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
}
