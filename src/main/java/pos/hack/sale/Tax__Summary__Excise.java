/*
 * Lists sale invoices in a table with their tax amounts, and gives keyboard shortcuts that open
 * the sale behind a row. loadTable hides the id and ledger id columns, clears old rows and adds
 * one row per SaleMaster; the shortcuts read that hidden id from column 0 of the selected row.
 * LoadTotal asks Sale_Counter for the invoice count and amount from the start of the from day to
 * the end of the to day. SetCountToTextField sums a numeric column into a field.
 */
package pos.hack.sale;

import conf.Application;

import globals.DateSetter;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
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

import pos.db.sale.Sale_Counter;
import pos.entr.ui.Sales;
import pos.model.SaleMaster;
import pos.ui.sale.Sale_Category_Details_ById;

import styles.TableCellAlign;
import styles.TableHead;

public class Tax__Summary__Excise {

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    public void LoadDatewise(JTable table, JXDatePicker dateFrom, JXDatePicker dateTo) {
        DateSetter ds = new DateSetter();
        long FromDate = ds.getFirstMillisOfDay(dateFrom);
        long ToDate = ds.getLastMillisOfDay(dateTo);

    }

    public void LoadSearch(JTable table, JTextField tf) {

    }

    public void LoadTotal(JTextField tf_invoice, JTextField tf_amount, JXDatePicker dt_from, JXDatePicker dt_to) {
        DateSetter ds = new DateSetter();
        Sale_Counter counter = new Sale_Counter();
        // Both queries span from the first millisecond of dt_from's day to the last of dt_to's, so
        // a one-day range still covers the whole day.
        int invoice = counter.gettotalInvoice(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));
        double amount = counter.gettotalAmount(ds.getFirstMillisOfDay(dt_from), ds.getLastMillisOfDay(dt_to));

        tf_invoice.setText("" + invoice);
        tf_amount.setText(df.format(amount));
    }

    /**
     * With no rows the field shows 0.00. Every cell in the column must parse as a double.
     */
    public void SetCountToTextField(JTable jTable1, int positation, JTextField TF) {
        double total = 0d;
        for (int i = 0; i < jTable1.getRowCount(); i++) {
            double Amount = Double.parseDouble(jTable1.getValueAt(i, positation).toString());
            total = Amount + total;
        }
        TF.setText(df.format(total));
    }

    public void addShortCuts(final javax.swing.JInternalFrame frame, final javax.swing.JTable table) {

        final String key_enter = "ENTER";
        final String key_ctrl_enter = "CTRL_ENTER";
        final String key_ctrl_p = "CTRL_P";
        final String key_c = "C";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, false);
        KeyStroke C = KeyStroke.getKeyStroke(KeyEvent.VK_C, 0, false);

        Action __enter = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();
                // A row must be selected; its id is read from column 0, which loadTable shrinks to
                // zero width but keeps in the table.
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());

            }
        };

        Action __ctrl_enter = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();
                // Ctrl+Enter opens the same Sales window as plain Enter.
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };

        Action __ctrl_p = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

            }
        };

        Action __c = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                WindowOpen win = new WindowOpen();
                // C opens the category details for the same selected sale id.
                Sale_Category_Details_ById add = new Sale_Category_Details_ById(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };

        // All bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT on the table, so they fire while the
        // table or a component inside it, such as a cell editor, has focus.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(C, key_c);
        table.getActionMap().put(key_c, __c);
    }

    public void loadTable(JTable table, ArrayList<SaleMaster> list) {
        new Thread(new TableHead(table)).start();
        // Columns 0 and 5 hold the sale id and ledger id; zero width hides them while keeping the
        // values the shortcuts read.
        ColumnSize(table,0, 0);
        ColumnSize(table,5, 0);

        TableCellAlign align = new TableCellAlign();
        align.alignCenter(table, 7);
        align.alignRight(table, 8);
        align.alignRight(table, 9);
        align.alignRight(table, 10);
        align.alignRight(table, 11);

        // Old rows are cleared after styling and before adding, so each call shows only the given
        // list, and an empty list leaves an empty table.
        ResetTable(table);

        DefaultTableModel model = (DefaultTableModel) table.getModel();
        if (list.size() > 0) {
            for (SaleMaster item : list) {

                Calendar cl = Calendar.getInstance();
                cl.setTimeInMillis(item.getLongDate());
                // Permit type is CS only when fees are exactly 0.0; any other value, even a tiny
                // one left by rounding, gives IMFL.
                String permit_Type = item.getFees() == 0.0 ? "CS" : "IMFL";
                model.addRow(new Object[]{item.getId(),
                    item.getOrderNo(),
                    item.getOrderDate(),
                    item.getVoucherNo(),
                    sdf.format(cl.getTimeInMillis()),
                    item.getLedgerId(),
                    item.getLedgerName(),
                    permit_Type,
                    df.format(item.getTotalAmountBilled()),
                    df.format(item.getAdvLevy()),
                    df.format(item.getFees()),
                    df.format(item.getVat()),

                });

            }
        }
    }

    private void ColumnSize(JTable table, int column, int size) {
        // Equal min, preferred and max widths fix the column, so the user cannot drag it wider.
        table.getColumnModel().getColumn(column).setMinWidth(size);
        table.getColumnModel().getColumn(column).setPreferredWidth(size);
        table.getColumnModel().getColumn(column).setMaxWidth(size);

    }

    private void ResetTable(JTable table) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        int rows = model.getRowCount();
        if (rows > 0) {
            // Removing row 0 every time works because each removal moves later rows up; removing
            // row i would skip every other row.
            for (int i = 0; i < rows; i++) {
                model.removeRow(0);
            }
        }
    }
}
