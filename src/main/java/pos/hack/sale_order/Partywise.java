/*
 * Shows the sale orders of one ledger in a table, either all of them or those within a date range,
 * with matching invoice count and amount totals from Sale_Order_Counter. Both load methods pass
 * their list to loadTable, which hides the id column, right-aligns the money columns, empties the
 * model and adds one row per order. addShortCuts binds Ctrl+Enter to open the selected order, F3
 * to focus the search field and L to open the ledger's statement, all on the given frame's
 * desktop.
 */
package pos.hack.sale_order;

import accounts.v2.account.ledger.ui.Ledger_Statement;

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

public class Partywise {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    public void LoadAll(JTable table, long ledgerId) {
        ArrayList<SaleOrderMaster> list = new SaleOrderMaster__Loader().loadByLedger(ledgerId);
        loadTable(table, list);
    }

    /**
     * Bounds come from DateSetter's first millisecond of dateFrom's day and last millisecond of
     * dateTo's day, so both end days are covered.
     */
    public void LoadDatewise(JTable table, long ledgerId, JXDatePicker dateFrom, JXDatePicker dateTo) {
        DateSetter ds = new DateSetter();
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        ArrayList<SaleOrderMaster> list = new SaleOrderMaster__Loader().loadByDateAndLedger(ledgerId, from, to);
        loadTable(table, list);
    }

    /**
     * The L action captures ledgerID, while Ctrl+Enter takes the order id from the table's
     * selected row.
     */
    public void addShortCuts(JInternalFrame frame, JTable table, JTextField TF_Search, long ledgerID) {
        String key_ctrl_enter = "CTRL_ENTER";

        String key_f3 = "F3";
        String key_l = "L";
        String key_down = "DOWN";

        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke F3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false);
        KeyStroke L = KeyStroke.getKeyStroke(KeyEvent.VK_L, 0, false);
        KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0, false);

        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();

                // Column 0 holds the order id. With no row selected, getSelectedRow returns -1 and
                // getValueAt throws.
                Sale_Order add = new Sale_Order(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };
        Action __f3 =new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent event) {
               TF_Search.grabFocus();
            }

        };
        Action __l=new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // A plain L key press reaches this frame-level binding even while the user types
                // in a text field such as TF_Search. The action returns early in that case and
                // does not open the statement.
                JComponent comp = (JComponent) frame.getFocusOwner();
                if (comp instanceof JTextField) {
                    return;
                }
                WindowOpen win = new WindowOpen();
                Ledger_Statement ls = new Ledger_Statement(ledgerID);
                win.openDown(ls, frame.getDesktopPane());

            }
        };
        Action __down=new AbstractAction() {
            @Override
             public void actionPerformed(ActionEvent e) {
                if(!table.isFocusOwner()){
                     table.requestFocusInWindow();
                     table.grabFocus();
                     table.setRowSelectionInterval(0, 0);
                }
            }
        };

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);

        // F3 and L are registered on both the table and the frame, so they fire while focus is
        // anywhere inside either.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F3, key_f3);
        table.getActionMap().put(key_f3, __f3);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F3, key_f3);
        frame.getActionMap().put(key_f3, __f3);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(L, key_l);
        table.getActionMap().put(key_l, __l);
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(L, key_l);
        frame.getActionMap().put(key_l, __l);

    }
    /**
     * Counts and sums the ledger's orders from the start of dt_from's day to the end of dt_to's
     * day, the same span that LoadDatewise uses.
     */
    public void LoadTotal(long ledgerId,JTextField tf_invoice, JTextField tf_amount, JXDatePicker dt_from, JXDatePicker dt_to) {
        DateSetter ds = new DateSetter();
        Sale_Order_Counter counter=new Sale_Order_Counter();
        int invoice = counter.gettotalInvoice(ledgerId,ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        double amount = counter.gettotalAmount(ledgerId,ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        tf_invoice.setText("" + invoice);
        tf_amount.setText(df.format(amount));
    }
    /**
     * Works like the other LoadTotal, but covers all of the ledger's orders with no date bounds.
     */
    public void LoadTotal(long ledgerId,JTextField tf_invoice, JTextField tf_amount) {
        Sale_Order_Counter counter=new Sale_Order_Counter();
        int invoice = counter.gettotalInvoice(ledgerId);
        double amount = counter.gettotalAmount(ledgerId);

        tf_invoice.setText("" + invoice);
        tf_amount.setText(df.format(amount));
    }

    /**
     * Each row carries fifteen values: id, date, voucher no, order no, order date, billed total,
     * advance levy, fees, VAT, TCS, total tax, discount, adjustment, other charge and grand total.
     * Columns 5 to 14 hold the amounts and are right-aligned, and column 0 is hidden at width 0.
     */
    public void loadTable(JTable table, ArrayList<SaleOrderMaster> list) {
        ColumnSize(table, 0, 0);

        TableCellAlign align = new TableCellAlign();
        align.alignRight(table, 5);
        align.alignRight(table, 6);
        align.alignRight(table, 7);
        align.alignRight(table, 8);
        align.alignRight(table, 9);
        align.alignRight(table, 10);
        align.alignRight(table, 11);
        align.alignRight(table, 12);
        align.alignRight(table, 13);
        align.alignRight(table, 14);

        ResetTable(table);
        DefaultTableModel model = (DefaultTableModel) table.getModel();

        if (list.size() > 0) {
            for (SaleOrderMaster item : list) {
                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());
                // Amounts go into the model as the getters return them, without passing through
                // df, so how they look depends on the table's renderers.
                model.addRow(new Object[]{item.getId(), sdf.format(cl.getTimeInMillis()),
                    item.getVoucherNo(), item.getOrderNo(),
                    item.getOrderDate(),
                    item.getTotalAmountBilled(),item.getAdvLevy(),item.getFees(),item.getVat(),item.getTcs(),
                    item.getTotalTax(), item.getDiscountAmount(),item.getAdjustment(),item.getChargedAmount(),item.getGrandTotal()
                });

            }

        }

    }

    /**
     * Equal minimum, preferred and maximum widths pin the column. A width of 0 hides it, but its
     * value stays in the model for the Ctrl+Enter action.
     */
    private void ColumnSize(JTable table, int column, int size) {
        table.getColumnModel().getColumn(column).setMinWidth(size);
        table.getColumnModel().getColumn(column).setPreferredWidth(size);
        table.getColumnModel().getColumn(column).setMaxWidth(size);
    }

    private void ResetTable(JTable table) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int rows = model.getRowCount();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                // Removing index 0 each time keeps the index valid as the model shrinks.
                model.removeRow(0);
            }
        }
    }

}
