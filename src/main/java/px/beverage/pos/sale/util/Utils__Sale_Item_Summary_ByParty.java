/*
 * Loads one party's voucher lines for a date range, optionally split by packing, into an 11-column
 * JTable, writes totals into labels, and prints the table with those totals. A caller sets it up
 * in order: constructor, setupTable, both setupUI overloads, then loadByDate with a voucher type
 * and ledger. The date range is read from and written back to the shared Duration, so the range
 * chosen here becomes the default the next time setupUI reads it. The packing checkbox controls
 * both the loader query and the layout of each row.
 */
package px.beverage.pos.sale.util;

import app.utils.xtra.Duration;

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

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Sale_Item_Summary_ByParty{

    /**
     * Unlike the detail variant, the voucher type and ledger are passed to each loadByDate call
     * instead of being fixed here.
     */
    public Utils__Sale_Item_Summary_ByParty(JInternalFrame frame) {
        this.frame = frame;
    }

    JTable table;
    DefaultTableModel model;
    TableStyle ts;

    /**
     * Must run before loadByDate, because populateTable writes through model and ts. Column 2 is
     * centred and columns 3 onward are right-aligned.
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
    JXDatePicker  pkrFrom, pkrTo;
    JCheckBox chkPkg, chkVendor;
    /**
     * Both pickers start at the range stored in Duration: index 0 is the from-date and index 1 the
     * to-date. Both checkboxes are kept, but only chkPkg is read by the loading and table code.
     */
    public void setupUI(JXDatePicker PkrFrom, JXDatePicker PkrTo, JCheckBox pkg, JCheckBox chkVendor){
        pkrFrom         = PkrFrom;
        pkrTo           = PkrTo;
        chkPkg          = pkg;
        this.chkVendor  = chkVendor;
        long duration[] = Duration.getAppDuration();
        PkrFrom.setDateInMillis(duration[0]);
        PkrTo.setDateInMillis(duration[1]);
    }
    
    
    JLabel L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount;
    JLabel L_TotalItem, L_TotalQnty;
    JLabel L_BL, L_LPL;
    JLabel L_LedgerName;
    /**
     * Must run before loadByDate, because calculateTotal writes to these labels. LedgerName is
     * read only by print.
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
     * Voucher lines from the last loadByDate, null until it runs. calculateTotal and LoadTotal
     * iterate it directly.
     */
    ArrayList<InvVoucher> list;
    
   /**
    * The range covers the first millisecond of the from-day through the last millisecond of the
    * to-day. It is stored in Duration before the query, so the range is remembered even if the
    * load fails. The chkPkg state is passed to the loader and read again in populateTable, so
    * toggling it needs a reload to keep rows and layout in step.
    */
   public void loadByDate(String VchType, long ledgerId){
        long f  = DatePkrs.getFirstMillis(pkrFrom);
        long t  = DatePkrs.getLastMillis(pkrTo);
        Duration.setAppDuration(f, t);
        list      = new Inv_Voucher_Items_Loader().byParty(VchType, ledgerId, f, t, chkPkg.isSelected());
        populateTable();
        calculateTotal();
        showInvoiceNumber = false;
   } 
   
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    /**
     * BL, LPL and the total amount are rounded per line before summing. For example, two lines of
     * 0.5004 LPL show as 1.000, not 1.001. Other money totals are summed exactly and rounded only
     * for display.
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
            item_total         = item_total.add(new BigDecimal(vch.getItemTotal()));
            advLavy            = advLavy.add(new BigDecimal(vch.getAdvLavyAmount()));
            vat                = vat.add(new BigDecimal(vch.getVatAmount()));
            fees               = fees.add(new BigDecimal(vch.getFees()));
            amount             = amount.add(new BigDecimal(df.format((vch.getTotalAmount()))));
        }
        // Unit suffixes are added to the label text, for example "3 Items" and "1.000 BL", and
        // print passes these strings unchanged to the report.
        L_TotalItem.setText(list.size()+" Items");
        L_BL.setText(dff.format(bl.doubleValue())+" BL");
        L_LPL.setText(dff.format(lpl.doubleValue())+" LPL");
        L_ItemTotal.setText(df.format(item_total.doubleValue()));
        L_ExciseDuty.setText(df.format(advLavy.doubleValue()));
        L_Fees.setText(df.format(fees.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_TotalAmount.setText(df.format(amount.doubleValue()));
        L_TotalQnty.setText(sf.getIOTotal_InvVch(list));
    }
   
    
    /**
     * Writes plain double sums, without per-line rounding, into caller-supplied fields. Its labels
     * get no unit suffix, unlike calculateTotal's. The local formats shadow the fields of the same
     * name.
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
     * Clears first, then adds 11 cells per row in both branches, as print expects. With packing
     * selected, column 2 holds the packing and column 3 the stock text. Otherwise both columns are
     * left blank, and the remaining columns match in both branches.
     */
    private void populateTable(){
        ts.clearRows();
        if(chkPkg.isSelected()){
            for(InvVoucher vch:list){
                            model.addRow(new Object[]{
                                String.valueOf(vch.getItemId()),
                                vch.getItemName(),
                                String.valueOf(vch.getPacking()),
                                StrStocks.getStrStock(vch.getIO_QntySubUnit(), vch.getItemUnitValue()),
                                dff.format(vch.getQntyBl()),
                                dff.format(vch.getQntyLpl()),
                                df.format(vch.getItemTotal()),
                                df.format(vch.getAdvLavyAmount()),
                                df.format(vch.getVatAmount()),
                                df.format(vch.getFees()),
                                df.format(vch.getTotalAmount())
                            });
            }
        } else {
            for(InvVoucher vch:list){
                            model.addRow(new Object[]{
                                String.valueOf(vch.getItemId()),
                                vch.getItemName(),
                                "",
                                "",
                                dff.format(vch.getQntyBl()),
                                dff.format(vch.getQntyLpl()),
                                df.format(vch.getItemTotal()),
                                df.format(vch.getAdvLavyAmount()),
                                df.format(vch.getVatAmount()),
                                df.format(vch.getFees()),
                                df.format(vch.getTotalAmount())
                            });
            }
        }
            
    }

    /**
     * Binds focus keys for the from-picker and the table, and binds Ctrl+P to print.
     */
    public void shortcuts(){
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        
        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK,"CTRL_P").setAction(new AbstractAction() {
              @Override public void actionPerformed(ActionEvent e) {
                  print();
              }
            });
    
    }
    
    /**
     * Dates come from the pickers as formatted by DatePkrs, and totals come from label text,
     * including the unit suffixes set by calculateTotal.
     */
    public void print(){
        HashMap<String,String> hm     = new HashMap<>();
        hm.put("HEADLINE", "ITEMS SOLD TO PARTY");
        hm.put("DATE_FROM", ""+DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", ""+DatePkrs.getStrDate(pkrTo));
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
        
        // Maps each of the first 11 header names to COLUMN_n, so the table needs at least 11
        // columns. Two headers with the same name would keep only the later index.
        for(int count=0;count<11;count++){
            hm.put(table.getColumnName(count), "COLUMN_"+count);
        }
        
        // Uses the same report template and title as the detail variant, filled from this table's
        // current cells.
        String fileName = "info/print/pos_item_party_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    
}
