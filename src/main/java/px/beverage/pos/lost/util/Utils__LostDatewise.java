/*
 * Lists lost-stock vouchers in a table, loaded either by date range through LostLoader.loadByDate
 * or by search text through loadSearchResult. The result is kept in list, which loadTable and
 * loadTotal both read. The setupUI overloads store the table, the pickers and the total labels, so
 * they must be called before any load. setupKeys then binds ENTER to open the selected voucher in
 * its entry window and DELETE to open a Delete window for it.
 */
package px.beverage.pos.lost.util;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.lost.LostLoader;
import pos.entr.ui.Delete;
import pos.entr.ui.Godown_Breakage;
import pos.entr.ui.Transit_Lost;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__LostDatewise {

    public Utils__LostDatewise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * A date load refreshes both the table and the totals from the same list, with the table
     * first.
     */
    public void loadByDate() {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        list = new LostLoader().loadByDate(f, t);
        loadTable();
        loadTotal();
    }

    /**
     * The search text is upper-cased before the query. Only the table is refreshed here, so the
     * total labels keep the figures from the last date load.
     */
    public void LoadSearch() {
        list = new LostLoader().loadSearchResult(tf_Search.getText().toUpperCase());
        loadTable();
    }

    public void loadTable() {
        // Rows are cleared before the empty check, so an empty result leaves an empty table rather
        // than the previous rows.
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            // Cell order must match the static indexes: id at _id (0), voucher type at _vch_type
            // (3), weight at _qnty (7) and grand total at _grand_total (8).
            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getVchType(),
                item.getLedgerName(),
                item.getOrderNo(),
                item.getBillNo(),
                item.getWeight(),
                df.format(item.getGrandTotal())
            });

        }

    }

    public void setupUI(JTable table, JTextField tf_Search) {
        this.table = table;
        this.tf_Search = tf_Search;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column _id is hidden from view, yet ENTER and DELETE read the voucher id from it for the
        // selected row.
        ts.HideColumn(_id);
        ts.cellAlign(_qnty,ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(_grand_total,ts.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
        // Any value not above zero, including a negative one, falls back. The from picker goes to
        // the first date of the month through the DateSetter, and the to picker is set through its
        // setLastMillisOfDay.
        if (f > 0) {
            dt_from.setDateInMillis(f);
        } else {
            ds.setFirstDateOfMonth(dt_from);
        }
        if (t > 0) {
            dt_to.setDateInMillis(t);
        } else {
            ds.setLastMillisOfDay(dt_to);
        }
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;

    }

    public void loadTotal() {
        // calculate must run before the getters are read. The figures cover whatever list holds at
        // that moment, which may be the last search result.
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();
        L_InvoiceCount.setText(t.getTotalRow() + "");
        L_PartyCount.setText(t.getTotalLedger() + "");
        L_ItemTotal.setText(t.getItemTotal());
        L_TaxTotal.setText(t.getTaxTotal());
        L_GrandTotal.setText(t.getGrandTotal());

    }

    public void setupKeys() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dt_from);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        TableKeysAction tkey = new TableKeysAction(table);

        // open the voucher in the entry window matching its type
        tkey.setENTER(() -> {
            // For example, a row whose type is exactly "TRANSIT LOST" opens Transit_Lost, and
            // every other type opens Godown_Breakage. The comparison is case-sensitive.
            long id = ts.getLong(table.getSelectedRow(), _id);
            String vchType = ts.getString(table.getSelectedRow(), _vch_type);
            new WindowOpener(frame).OpenDown(vchType.equals("TRANSIT LOST") ? new Transit_Lost(id) : new Godown_Breakage(id));

        });
        
        // The deletion itself happens in the Delete window; this only opens it with the selected
        // voucher id.
        tkey.setDELETE(()->{
            long id = ts.getLong(table.getSelectedRow(), _id);
            new WindowOpener(frame).OpenDown(new Delete(id,"TL"));
        });
    }
    JTable table;
    DefaultTableModel model;
    JXDatePicker dt_from, dt_to;
    JInternalFrame frame;
    JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
    JTextField tf_Search;
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Indexes into the table columns that match the cell order in loadTable. _id and _vch_type are
     * used by the key actions.
     */
    static int _id = 0,
            _vch_type = 3,
            _qnty=7,
            _grand_total=8;

    TableStyle ts;

}
