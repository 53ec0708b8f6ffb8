/*
 * Builds an excise summary table of purchase records. loadTable re-styles the table and then fills
 * it. The permit type is derived from the fee, and the amounts are formatted to two decimals.
 * LoadTotal asks Purchase_Counter for the invoice count and amount between the two picked dates
 * and shows them. SetCountToTextField sums a column. addShortCuts receives the frame and table as
 * arguments instead of stored state. Its Enter keys open a purchase window for the id in hidden
 * column 0 of the selected row.
 */
package pos.hack.purchase;

import conf.Application;

import globals.DateSetter;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.Purchase_Counter;
import pos.entr.ui.Purchase;
import pos.model.PurchaseMaster;

import styles.TableCellAlign;
import styles.TableHead;

public class Tax__Summary__Excise {
    
    /**
     * Formats each record's millisecond date for column 4.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    
    public void LoadLatest(JTable table) {
       
    }
    
    
     public void LoadDatewise(JTable table,JXDatePicker dateFrom,JXDatePicker  dateTo) {
         DateSetter ds = new DateSetter();
         ds.getFirstMillisOfDay(dateFrom);
              ds.getLastMillisOfDay(dateTo);
        }
     
     
    public void LoadSearch(JTable table,JTextField tf) {
        
    }
    
    
    /**
     * Both counter queries get the same bounds. The start comes from DateSetter for the from
     * picker and the end for the to picker. The invoice count is shown as a plain integer and the
     * amount with two decimals.
     */
    public void LoadTotal( JTextField tf_invoice, JTextField tf_amount,JXDatePicker dt_from,JXDatePicker dt_to) {
        DateSetter ds = new DateSetter();
        
        Purchase_Counter counter=new Purchase_Counter();
        int invoice = counter.gettotalInvoice(ds.getFirstMillisOfDay(dt_from),ds.getLastMillisOfDay(dt_to));
        double amount = counter.gettotalAmount(ds.getFirstMillisOfDay(dt_from),ds.getLastMillisOfDay(dt_to));
        
        tf_invoice.setText("" + invoice);
        tf_amount.setText(df.format(amount));

    }
    
    
    /**
     * Sums one column as doubles with two decimals. Every cell must parse as a number. With no
     * rows the field shows 0.00.
     */
    public void SetCountToTextField(JTable jTable1,int positation,JTextField TF){
         double total=0;
        for(int i=0;i< jTable1.getRowCount();i++){
                double Amount=Double.parseDouble(jTable1.getValueAt(i,positation).toString());
                total=Amount+total;
            }
        TF.setText(df.format(total));
    }
    
     /**
      * Binds keys on the given table only. The frame is used for its desktop pane when a purchase
      * window opens.
      */
     public void addShortCuts(JInternalFrame frame,JTable table){
        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";
        String key_ctrl_p = "CTRL_P";
        
        
        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, false);
        
        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                        WindowOpen win=new WindowOpen();
                        // Needs a selected row. The record id in column 0 is parsed as a long, and
                        // it can still be read because ColumnSize only narrows that column to zero
                        // width.
                        Purchase add =new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(),0).toString()));
                        win.openDown(add,frame.getDesktopPane());
                
            }
        };
        
        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                        WindowOpen win=new WindowOpen();
                        // Ctrl+Enter does exactly what Enter does.
                        Purchase add =new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(),0).toString()));
                        win.openDown(add,frame.getDesktopPane());
                
            }
        };
        
        Action __ctrl_p = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
               
            }
        };
        
        
        // These bindings fire while focus is in the table or its children. They replace JTable's
        // default Enter action of moving down a row.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);
        
    
    }
    /**
     * Applies the column styling on every call before clearing and refilling, so the widths and
     * alignment follow each load. The 12 added cells must keep the index order the styling
     * assumes.
     */
    public void loadTable(JTable table,ArrayList<PurchaseMaster> list) {
        // Header styling runs in a separate new thread each call, alongside the row loading below.
        new Thread(new TableHead(table)).start();
        // Zero width hides the record id and ledger id. Both stay in the view at their indexes, so
        // getValueAt(row, 0) in the shortcuts still reads the id.
        ColumnSize(table, 0, 0);
        ColumnSize(table, 5, 0);
        
       TableCellAlign align=new TableCellAlign();
       // Column 7 holds the permit text and is centred. Columns 8 to 11 hold billed total, advance
       // levy, fees and VAT and are right-aligned.
       align.alignCenter(table, 7);
       align.alignRight(table, 8);
       align.alignRight(table, 9);
       align.alignRight(table, 10);
       align.alignRight(table, 11);
        
        ResetTable(table);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {

            for (PurchaseMaster item : list) {
            Calendar cl=Calendar.getInstance();
                    cl.setTimeInMillis(item.getLongDate());
            // Compares the fee to exactly zero. A fee of 0.0 gives CS, while 0.004 gives IMFL even
            // though its fee column shows 0.00.
            String permit_Type=(item.getFees()==0) ? "CS":"IMFL";
            


            model.addRow(new Object[]{
                item.getId(),item.getOrderNo(),item.getOrderDate(),item.getVoucherNo()
                ,sdf.format(cl.getTimeInMillis()),item.getLedgerId(),item.getLedgerName(),
                permit_Type,df.format(item.getTotalAmountBilled()),df.format(item.getAdvLevy()),
                df.format(item.getFees()),df.format(item.getVat())
            });

            }
        }

    }

    
    
      private void ColumnSize(JTable table,int column,int size){
        table.getColumnModel().getColumn(column).setMinWidth(size);
        table.getColumnModel().getColumn(column).setPreferredWidth(size);
        table.getColumnModel().getColumn(column).setMaxWidth(size);
    }
      
      
      /**
       * Removes row 0 once for each row counted up front, because indices shift after each
       * removal.
       */
      private void ResetTable(JTable table){
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int rows=model.getRowCount();
        if(rows>0){
            for(int i=0;i<rows;i++){
                model.removeRow(0);
            }
        
        }
      }
}
