/*
 * Drives a date-wise sales screen whose widgets are handed in through three setupUI overloads.
 * loadByDate and LoadSearch fetch InvVoucherMaster records into the shared list on a worker
 * thread, then fill the table on the event thread. Only loadByDate also refreshes the total
 * labels. print and exportXls pass the filled table to report and spreadsheet windows.
 * addShortCuts and setupKeys bind keys that open sale or ledger windows using the id columns of
 * the selected row. The setupUI calls must come first, because the loaders use the model, the
 * table style, the date pickers and the labels they store.
 */
package px.beverage.pos.sale.util;

import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;
import pos.reports.common.uiKey.DataLoader;
import pos.reports.common.uiKey.TableKey;
import pos.reports.common.uiKey.WinKey;
import pos.reports.common.util.Datewise__MasterTotal;
import pos.ui.sale.Sale_Category_Details_ById;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Datewise__View {

    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from;
    JXDatePicker dt_to;
    JInternalFrame frame;
    JLabel L_ItemTotal;
    JLabel L_GrandTotal;
    JLabel L_TaxTotal;
    JLabel L_InvoiceCount;
    JLabel L_PartyCount;
    JTextField tf_Search;

    /**
     * Created in setupUI(JTable, JTextField), and needed by loadTable to clear old rows.
     */
    TableStyle ts;

    public Datewise__View(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Queries from the first millisecond of the from date to the last millisecond of the to date,
     * so both end days are included whole.
     */
    public void loadByDate() {

        SwingWorker task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                long f = ds.getFirstMillisOfDay(dt_from);
                long t = ds.getLastMillisOfDay(dt_to);
                list = new SaleMaster__Loader().loadByDate(f, t);
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows any exception from doInBackground; the dialog is shown and the
                // method returns early, leaving the table and totals untouched.
                try {
                    get();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frame, "Could not load sales.", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                loadTable();
                loadTotal();
            }

        };

        task.execute();

    }

    /**
     * Replaces the list with search results for the upper-cased search text and redraws the table;
     * the total labels are not recomputed.
     */
    public void LoadSearch() {

        SwingWorker task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {

                list = new SaleMaster__Loader().loadSearchResult(tf_Search.getText().toUpperCase());
                return null;
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(frame, "Could not load search results.", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                loadTable();

            }

        };

        task.execute();

    }

    /**
     * Binds keys on the given table with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while
     * the table or a component inside it has focus. It uses the parameters rather than the stored
     * fields.
     */
    public void addShortCuts(JInternalFrame frame, JTable table) {

        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";
        String key_ctrl_p = "CTRL_P";
        String key_c = "C";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke CTRL_P = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke C = KeyStroke.getKeyStroke(KeyEvent.VK_C, 0, false);

        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                // Enter and Ctrl+Enter both open the sale whose id sits in column _id of the
                // selected row.
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };

        Action __ctrl_enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                Sales add = new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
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
                // The plain C key opens category details for the selected sale id.
                Sale_Category_Details_ById add = new Sale_Category_Details_ById(Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString()));
                win.openDown(add, frame.getDesktopPane());
            }
        };

        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ENTER, key_enter);
        table.getActionMap().put(key_enter, __enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, __ctrl_enter);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_P, key_ctrl_p);
        table.getActionMap().put(key_ctrl_p, __ctrl_p);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(C, key_c);
        table.getActionMap().put(key_c, __c);

    }

    /**
     * Each record becomes one row whose positions match the static column indexes: 0 id, 3 ledger
     * id, 7 weight, 8 to 10 amounts and 11 GR number. An empty list leaves the table cleared.
     */
    public void loadTable() {

        ts.clearRows();
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            // Amounts are formatted with two decimals, so 1234.5 shows as "1234.50".
            model.addRow(new Object[]{String.valueOf(item.getId()), ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                String.valueOf(item.getLedgerId()),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getWeight(),
                df.format(item.getItemTotal()),
                df.format(item.getTotalTax()),
                df.format(item.getGrandTotal()),
                item.getGrNo()
            }
            );

        }

    }

    public void print() {

        // Maps each column header to a placeholder named after its position; for example, the
        // header at index 2 maps to "COLUMN_2" for the report template.
        Map<String, String> hm = new HashMap<String, String>();
        for (int col = 0; col < table.getColumnCount(); col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_sale_datewise.jasper";
        Print_JTable win = new Print_JTable("SALES REPORT", fileName, hm, table);

        new WindowOpener(frame).OpenDown(win);

    }

    public void exportXls() {

        // headers and columns are parallel arrays, so header k labels table column columns[k]. For
        // example, "TP NO" takes column 11, the GR number, and "QNTY" takes column 7. The id
        // columns 0 and 3 are not exported.
        String[] headers = {"DATE", "INVOICE NO", "LEDGER NAME", "ORDER NO", "ORDER DATE", "TP NO", "QNTY", "BILLED AMOUNT", "TAX AMOUNT", "GRAND TOTAL"};
        int[] columns = {1, 2, 4, 5, 6, 11, 7, 8, 9, 10};

        Table_XLSExport export = new Table_XLSExport(table, headers, columns);

        new WindowOpener(frame).OpenDown(export);

    }

    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;

        // The cast needs the table to use a DefaultTableModel, because rows are appended through
        // it.
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // The id and ledger-id columns are hidden from view but still hold the values that the
        // shortcuts read.
        ts.HideColumn(_id);
        ts.HideColumn(_ledger_id);
        ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_billed_amount, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_tax_amount, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * A value of 0 for f or t means none was given, and that end falls back to the current month.
     * For example, f = 0 with a set t gives the start of this month through t.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {

        this.dt_from = dt_from;
        this.dt_to = dt_to;
        long[] duration = new Duration().getThisMonth();
        dt_from.setDateInMillis(f == 0L ? duration[0] : f);
        dt_to.setDateInMillis(t == 0L ? duration[1] : t);
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {

        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;

    }

    /**
     * calculate() must run before the getters read the totals. The labels come from the third
     * setupUI overload and are null until it is called.
     */
    public void loadTotal() {

        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText(t.getTotalRow() + "");
        L_PartyCount.setText(t.getTotalLedger() + "");
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());

    }

    /**
     * Reads the stored pickers, table and search field, so call it after setupUI. Enter opens the
     * sale for the selected row, and L opens the ledger statement for the id in column _ledger_id.
     */
    public void setupKeys() {

        WinKey wKey = new WinKey(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);

        TableKey tkey = new TableKey(table);
        tkey.onKeyEnter(new DataLoader() {
            @Override
            public void load() {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString());
                new WindowOpener(frame).OpenDown(new Sales(id));
            }
        });
        
        tkey.onKeyL(new DataLoader() {
            @Override
            public void load() {
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), _ledger_id).toString());
                new WindowOpener(frame).OpenDown(new Ledger_Statement(id));
            }
        });

    }

    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    DateTimes dtTime = new DateTimes();
    /**
     * The workers replace this list with each load rather than adding to it; the event thread
     * reads it in done().
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();

    /**
     * These indexes must match the row layout in loadTable and the columns of the table model.
     */
    static int _id = 0;
    static int _ledger_id = 3;
    static int _qnty = 7;
    static int _billed_amount = 8;
    static int _tax_amount = 9;
    static int _grand_total = 10;

}
