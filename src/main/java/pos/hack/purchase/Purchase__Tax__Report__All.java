/*
 * Fills a Swing table with one row per purchase record, formatting dates and amounts as text, and
 * sums any numeric column into a text field. setupTable stores the table and styles it. The
 * constructor that takes a frame stores the frame. addShortCuts reads both stored fields, so it
 * needs both set first. Its Enter and Ctrl+Enter keys take the record id from hidden column 0 of
 * the selected row and open a purchase window for that id on the frame's desktop pane. loadTable
 * fills the rows, and their column order must match the hidden and aligned indexes in setupTable.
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

import pos.entr.ui.Purchase;
import pos.model.PurchaseMaster;

import uistyle.table.style.TableStyle;

public class Purchase__Tax__Report__All {
    
    public Purchase__Tax__Report__All() {
    }
    public Purchase__Tax__Report__All(javax.swing.JInternalFrame frame) {
        this.frame=frame;
    }
    /**
     * Turns each record's millisecond date into the text shown in column 4.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Every amount cell loadTable writes is text from this format, so a column sum parses these
     * strings back into doubles.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    JTable table;
    javax.swing.JInternalFrame frame;
   
    /**
     * Must run before addShortCuts, whose key actions read this stored table. It hides column 0
     * (record id) and column 5 (ledger id), which loadTable still fills. It right-aligns the
     * amount columns 7, 8, 9, 12 and 15.
     */
    public void setupTable(JTable table){
        this.table=table;
        TableStyle style = new TableStyle(table);
        style.changeHeader();
        style.HideColumn(0);
        style.HideColumn(5);
        style.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        style.cellAlign(15, TableStyle.CELL_ALIGN_RIGHT);
        style.autoResize();
        
    }
 
    
    
     public void LoadDatewise(JTable table,JXDatePicker dateFrom,JXDatePicker  dateTo) {
         DateSetter ds = new DateSetter();
         ds.getFirstMillisOfDay(dateFrom);
              ds.getLastMillisOfDay(dateTo);
              ArrayList<PurchaseMaster> list = new ArrayList<>();
              loadTable(table, list);
        }
    
     /**
      * Sums one column as doubles and shows the total with two decimals, e.g. 1234.5 shows as
      * "1234.50". Every cell must parse as a number. With no rows it shows 0.00.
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
     * Reads the table and frame fields, so it needs setupTable and the frame constructor first.
     * Otherwise the table lookup below throws a NullPointerException.
     */
    public void addShortCuts(){
        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";
        String key_ctrl_p = "CTRL_P";
        String key_c = "C";
        
        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke KEY_C= KeyStroke.getKeyStroke(KeyEvent.VK_C, 0, false);

        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                        WindowOpen win=new WindowOpen();
                        // A row must be selected, because getSelectedRow gives -1 otherwise.
                        // Column 0 holds the record id that loadTable put there, and it is parsed
                        // as a long to build the purchase window.
                        Purchase add =new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(),0).toString()));
                        win.openDown(add,frame.getDesktopPane());
                
            }
        };
        
        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                        WindowOpen win=new WindowOpen();
                        // Does the same as plain Enter, so either key opens the selected record.
                        Purchase add =new Purchase(Long.parseLong(table.getValueAt(table.getSelectedRow(),0).toString()));
                        win.openDown(add,frame.getDesktopPane());
                
            }
        };
        
        Action __ctrl_p = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
               
              
            }
        };
        
        
        // With WHEN_ANCESTOR_OF_FOCUSED_COMPONENT the key fires while the table or one of its
        // children has focus. This mapping replaces JTable's own Enter binding, which moves to the
        // next row.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);
        
    
    }
    /**
     * Empties the model first, then adds 18 cells per record in a fixed order: id, order number
     * and date, voucher number, formatted date, ledger id and name, billed total, derived value,
     * tax, the three challan groups, advance levy and fees. With an empty list the table ends up
     * empty.
     */
    public void loadTable(JTable table,ArrayList<PurchaseMaster> list) {
        ResetTable(table);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {

            for (PurchaseMaster item : list) {
                Calendar cl=Calendar.getInstance();
                        // The calendar only round-trips the stored millis. sdf.format accepts the
                        // boxed long as a millisecond time.
                        cl.setTimeInMillis(item.getLongDate());
                // Scales the tax amount by 100/19.25, so a tax of 19.25 gives 100.00 and a tax of
                // 38.50 gives 200.00.
                double mrpValue=(item.getTaxAmount()/19.25)*100;
                model.addRow(new Object[]{
                    item.getId(),item.getOrderNo(),item.getOrderDate(),item.getVoucherNo()
                    ,sdf.format(cl.getTimeInMillis()),item.getLedgerId(),item.getLedgerName(),
                    df.format(item.getTotalAmountBilled()),df.format(mrpValue),df.format(item.getTaxAmount()),item.getVatChallanNo(),
                    item.getVatChallanDate(),df.format(item.getAdvLevy()),item.getAdvChallanNo(),item.getAdvChallanDate(),
                    df.format(item.getFees()),item.getTpfChallanNo(),item.getTpfChallanDate()
                });

            }
        }

    }

    
    
      /**
       * Pins a column's width by setting minimum, preferred and maximum to the same size. A size
       * of 0 hides the column without taking it out of the model.
       */
      private void ColumnSize(JTable table,int column,int size){
        table.getColumnModel().getColumn(column).setMinWidth(size);
        table.getColumnModel().getColumn(column).setPreferredWidth(size);
        table.getColumnModel().getColumn(column).setMaxWidth(size);
    }
      
      
      /**
       * Captures the count first and removes index 0 that many times. Each removal shifts the
       * remaining rows up, so removing by a rising index would skip rows and run past the end.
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
