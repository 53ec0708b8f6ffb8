/*
 * Drives a date-wise purchase order report inside an internal frame. The three setupUI overloads
 * store the table, the date pickers with the search field, and the total labels. setupKeys then
 * binds shortcuts to those stored components, so it must run after all the setups. LoadDatewise
 * fetches orders for the chosen range, fills the table and refreshes the totals, while LoadSearch
 * refills the table only. Enter on a row opens that order and Delete opens a delete window, both
 * keyed by the hidden id column.
 */
package pos.reports.porder.util;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchaseOrder.PurchaseOrder__Loader;
import pos.entr.ui.Delete;
import pos.entr.ui.Purchase_Order;
import pos.model.InvVoucherMaster;
import pos.reports.common.uiKey.WinKey;
import pos.reports.common.util.Datewise__MasterTotal;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeys;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class PurchaseOrder__Datewise {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker pickF;
    JXDatePicker pickT;
    JTextField tf_search;
    JLabel L_ItemTotal;
    JLabel L_GrandTotal;
    JLabel L_TaxTotal;
    JLabel L_InvoiceCount;
    JLabel L_PartyCount;
    /**
     * These are model column indexes; loadTable builds each row in the same order, so the
     * constants and the row array must change together.
     */
    private static final int tcol_id = 0;
    private static final int tcol_date = 1;
    private static final int tcol_inv_no = 2;
    private static final int tcol_ledger_id = 3;
    private static final int tcol_ledger_ac = 4;
    private static final int tcol_qnty = 5;
    private static final int tcol_billed = 6;
    private static final int tcol_tax = 7;
    private static final int tcol_gtotal = 8;
    TableStyle ts;

    public PurchaseOrder__Datewise(JInternalFrame frame) {
        this.frame = frame;
    }

    public void LoadDatewise() {
        // f is the first millisecond of the From day and t the last of the To day, so both end
        // days are included in full.
        long f = ds.getFirstMillisOfDay(pickF);
        long t = ds.getLastMillisOfDay(pickT);
        list = new PurchaseOrder__Loader().loadByDate(f, t);
        loadTable();
        loadTotal();
    }

    public void LoadSearch() {
        // The text is uppercased before it reaches the loader, and the total labels keep whatever
        // the last date load set.
        list = new PurchaseOrder__Loader().loadSearchResult(tf_search.getText().toUpperCase());
        loadTable();
    }

    public void loadTable() {
        // Rows are cleared first, so an empty result shows an empty table rather than the previous
        // rows.
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : list) {

            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());
            model.addRow(new Object[]{String.valueOf(item.getId()),
                        ds.LongToStrDate(cl.getTimeInMillis()), // date
                        item.getVoucherNo(), // voucher No
                        item.getLedgerId(), // party id
                        item.getLedgerName(), // party name
                        item.getWeight(),
                        df.format(item.getTotalAmountBilled()), // billed
                        df.format(item.getTaxAmount()), // tax total
                        df.format(item.getGrandTotal()), // gtotal
                    });
        }
        model.fireTableDataChanged();
    }

    public void loadTotal() {

        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText("" + t.getTotalRow());
        // The party count label is fixed text and is not taken from the totals helper.
        L_PartyCount.setText("N/A");
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());
    }

    /**
     * This must run before any load, because loadTable writes through model and ts. The id and
     * ledger id columns stay in the model but are hidden from view.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(tcol_id);
        ts.HideColumn(tcol_ledger_id);
        ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_billed, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_tax, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_gtotal, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setupUI(JXDatePicker pickF,
            JXDatePicker pickT,
            JTextField tf_search) {
        this.tf_search = tf_search;
        this.pickF = pickF;
        this.pickT = pickT;
        // The default range runs from the first date of the month, as set by DateSetter, up to
        // today.
        ds.setFirstDateOfMonth(pickF);
        ds.setDateToday(pickT);
    }

    public void setupUI(
            JLabel L_ItemTotal,
            JLabel L_TaxTotal,
            JLabel L_GrandTotal,
            JLabel L_InvoiceCount,
            JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    public void setupKeys() {
        WinKey wKey = new WinKey(frame);
        wKey.setFocusDuration(pickF);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_search);

        Action open_order = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The id is read from the row selected at the moment Enter is pressed.
                new WindowOpener(frame).OpenDown(new Purchase_Order(getId()));
            }
        };
        /*------------table keys----------------*/
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(open_order);

        TableKeysAction tKey = new TableKeysAction(frame, table);
        tKey.runOnKey(KeyEvent.VK_DELETE, new OnTableKey() {

            @Override
            public void run() {
                new WindowOpener(frame).OpenDown(new Delete(getId(), "N/A"));
            }
        });

    }

    private long getId() {
        // Parses the id column of the selected row from its text. A row must be selected, since
        // getSelectedRow returns -1 when none is.
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The list starts empty so loadTable and loadTotal work before any fetch; each load replaces
     * it with the loader's result.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
}
