/*
 * Fills a TCS certificate view for one party. The sale vouchers with TCS in the picked date range
 * go into the table, and the party's name, address and PAN go into text fields. The setupUI
 * overloads must run before loadByParty, which uses the pickers, table and party fields they
 * store.
 */
package pos.reports.taxes.util;

import accounts.db.ledger.LedgerListLoader__POS;
import accounts.models.Ledgers;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.Sale_TCS;
import pos.model.InvVoucherMaster;

import uistyle.table.style.TableStyle;

import static uistyle.table.style.TableStyle.CELL_ALIGN_RIGHT;

public class Sale_TCS__Certificate {

    public Sale_TCS__Certificate(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The id column is hidden but kept in the model; the billed, TCS and total columns are
     * right-aligned.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(_tcs__id);

        ts.cellAlign(_tcs__billed, CELL_ALIGN_RIGHT);
        ts.cellAlign(_tcs__amount, CELL_ALIGN_RIGHT);
        ts.cellAlign(_tcs__total, CELL_ALIGN_RIGHT);
        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

    }

    public void setupUI(JTextField TF_LedgerName,
            JTextField TF_Address,
            JTextField TF_Pan) {
        this.TF_LedgerName = TF_LedgerName;
        this.TF_Address = TF_Address;
        this.TF_Pan = TF_Pan;
    }

    public void setupUI(JTextField TF_1Q,
            JTextField TF_2Q,
            JTextField TF_3Q,
            JTextField TF_4Q) {
        this.TF_1Q = TF_1Q;
        this.TF_2Q = TF_2Q;
        this.TF_3Q = TF_3Q;
        this.TF_4Q = TF_4Q;

    }

    /**
     * Both end days of the range are included. The table is filled before the party fields, and
     * both use the same ledgerId.
     */
    public void loadByParty(long ledgerId) {

        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);

        list = new Sale_TCS().getByParty(ledgerId, from, to).get();
        loadTable();
        loadPartyDetail(ledgerId);
    }

    public void loadPartyDetail(long ledgerId) {
        Ledgers ledger = new LedgerListLoader__POS().LoadDataById(ledgerId);

        TF_LedgerName.setText(ledger.getLedgerName());
        // Address and city are joined with a comma and a space. The ledger is fetched by id on
        // every call.
        TF_Address.setText(ledger.getAddress() + ", " + ledger.getCity());
        TF_Pan.setText(ledger.getPanItNo());
    }

    public void loadTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }

        // The billed cell uses getTotalAmountBilled, while the purchase TCS detail shows the item
        // total in the same position.
        for (InvVoucherMaster item : list) {

            model.addRow(new Object[]{
                String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerName(),
                item.getPanNumber(),
                df.format(item.getTotalAmountBilled()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal())
            });
        }

    }

    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list;

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JXDatePicker dateFrom, dateTo;
    JTextField TF_LedgerName, TF_Address, TF_Pan;
    JTextField TF_1Q, TF_2Q, TF_3Q, TF_4Q;

    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Only the indexes used for styling are named. Rows are built as id, date, voucher number,
     * ledger, PAN, billed, TCS, total.
     */
    private static final int _tcs__id = 0;

    private static final int _tcs__billed = 5;
    private static final int _tcs__amount = 6;
    private static final int _tcs__total = 7;
}
