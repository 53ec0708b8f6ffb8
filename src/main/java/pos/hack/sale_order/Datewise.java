/*
 * Fills a sale-order list table from SaleOrderMaster__Loader's loadLatest, loadByDate or
 * loadSearchResult, and shows invoice count and amount totals from Sale_Order_Counter. Each loader
 * method hands its list to loadTable, which sets column widths and alignment, empties the model
 * and adds one row per order. addShortCuts lets the user open the selected order in a Sale_Order
 * window on the frame's desktop. The order's id sits in hidden column 0.
 */
package pos.hack.sale_order;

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

import pos.db.sale_order.SaleOrderMaster__Loader;
import pos.db.sale_order.Sale_Order_Counter;
import pos.model.SaleOrderMaster;
import pos.ui.sale_order.Sale_Order;

import styles.TableCellAlign;
import styles.TableHead;

public class Datewise {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Uses the default locale's symbols, so the decimal separator shown here may differ from '.'.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public void LoadLatest(JTable table) {
        ArrayList<SaleOrderMaster> list = new SaleOrderMaster__Loader().loadLatest();
        loadTable(table, list);
    }

    /**
     * The range runs from DateSetter's first millisecond of dateFrom's day to its last millisecond
     * of dateTo's day, so both end days are included in full.
     */
    public void LoadDatewise(JTable table, JXDatePicker dateFrom, JXDatePicker dateTo) {
        DateSetter ds = new DateSetter();
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        ArrayList<SaleOrderMaster> list = new SaleOrderMaster__Loader().loadByDate(from, to);
        loadTable(table, list);
    }

    public void LoadSearch(JTable table, JTextField tf) {
        ArrayList<SaleOrderMaster> list = new SaleOrderMaster__Loader().loadSearchResult(tf.getText().toUpperCase());
        loadTable(table, list);
    }

    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, JXDatePicker dt_from, JXDatePicker dt_to) {
        DateSetter ds = new DateSetter();
        Sale_Order_Counter counter=new Sale_Order_Counter();
        // Count and amount use the same range bounds as LoadDatewise, computed again for each
        // call.
        int invoice = counter.gettotalInvoice(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        double amount = counter.gettotalAmount(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        tf_invoice.setText("" + invoice);
        tf_amount.setText(df.format(amount));
    }

    /**
     * Enter and Ctrl+Enter run the same code, and each opens Sale_Order for the selected row.
     */
    public void addShortCuts(JInternalFrame frame, JTable table) {

        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";

        String key_ctrl_p = "CTRL_P";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, false);

        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                // Needs a selected row: with none, getSelectedRow returns -1 and getValueAt
                // throws. Column 0 holds the order id that loadTable writes.
                Sale_Order add = new Sale_Order(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());

            }
        };
        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();
                Sale_Order add = new Sale_Order(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };
        Action __ctrl_p = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets these keys fire while the table or a component
        // inside it, such as a cell editor, has focus.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);

    }
    /**
     * Each row carries eight values: id, formatted date, voucher no, ledger id, ledger name,
     * billed total, tax and grand total. Columns 0 and 3 get width 0, which hides the ids but
     * keeps them in the model, and the three money columns are right-aligned.
     */
    public void loadTable(JTable table, ArrayList<SaleOrderMaster> list){
        new Thread(new TableHead(table)).start();
        ColumnSize(table,0,0);
        ColumnSize(table,3,0);
        TableCellAlign align=new TableCellAlign();
        align.alignRight(table, 5);
        align.alignRight(table, 6);
        align.alignRight(table, 7);

        ResetTable(table);
        DefaultTableModel model=(DefaultTableModel) table.getModel();

        if (list.size() > 0) {
            for (SaleOrderMaster item : list) {
                Calendar cl = Calendar.getInstance();
                // The Calendar only round-trips getLongDate, so the date column shows getLongDate
                // formatted with Application.DATE_FORMAT.
                cl.setTimeInMillis(item.getLongDate());
                model.addRow(new Object[]{item.getId(), sdf.format(cl.getTimeInMillis()),
                    item.getVoucherNo(), item.getLedgerId(), item.getLedgerName(),
                    df.format(item.getTotalAmountBilled()), df.format(item.getTaxAmount()), df.format(item.getGrandTotal())
                });

            }

        }

    }
    /**
     * Setting minimum, preferred and maximum width to one value fixes the column at that width; a
     * width of 0 hides it from view.
     */
    private void ColumnSize(JTable table, int column,int size){
            table.getColumnModel().getColumn(column).setMinWidth(size);
            table.getColumnModel().getColumn(column).setPreferredWidth(size);
            table.getColumnModel().getColumn(column).setMaxWidth(size);
    }
    private void ResetTable(JTable table){
        DefaultTableModel model=(DefaultTableModel)table.getModel();
        int rows=model.getRowCount();
        if(rows>0){
            // Always removing row 0 avoids the index shift that removing row i would meet after
            // earlier removals; three rows take three removeRow(0) calls.
            for(int i=0;i<rows;i++){
                model.removeRow(0);
            }
        }
    }

}
