/*
 * Lists sale or purchase vouchers of a date range in a Swing table with their billed and rebate
 * amounts, and binds keys that clear a voucher's rebate or open the voucher. setupTable must run
 * first, because every other method uses the table it stores. Load_By_Date fills rList and redraws
 * the rows, and LoadSum totals the same rList into two text fields. The Delete key passes the
 * row's hidden id to Rebate_Delete and removes the row only when that succeeds; Ctrl+Enter opens
 * the Sales or Purchase window for the id.
 */
package pos.hack.rebate;

import globals.DateSetter;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

import styles.TableCellAlign;

import uistyle.table.style.TableStyle;

public class Rebate__Sale {

    JTable table;

    /**
     * Column 0 holds the voucher id that the key actions read, so it is hidden rather than
     * dropped. Column 3 is hidden because PopulateTable always puts an empty string there. The
     * billed and rebate columns (5 and 6) are right-aligned.
     */
    public void setupTable(JTable table) {
        this.table = table;
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.HideColumn(3);

        TableCellAlign tc = new TableCellAlign();
        tc.alignRight(table, 5);
        tc.alignRight(table, 6);
    }

    /**
     * The period runs from the first millisecond of the from-day to the last of the to-day; each
     * load replaces rList and the rows.
     */
    public void Load_By_Date(JXDatePicker dtFrom, JXDatePicker dtTo, String vchType) {
        DateSetter ds = new DateSetter();
        long f = ds.getFirstMillisOfDay(dtFrom);
        long t = ds.getLastMillisOfDay(dtTo);
        rList = new VchMasterLoader().loadByDate(f, t, vchType);
        PopulateTable();
    }

    /**
     * Sums over rList, not over the table rows, and shows two decimals; for example, billed
     * amounts 120 and 80.5 give "200.50". An empty rList shows "0.00" in both fields.
     */
    public void LoadSum(JTextField tfBilled, JTextField tfRebate) {
        BigDecimal billed = new BigDecimal("0");
        BigDecimal rebate = new BigDecimal("0");
        for (InvVoucherMaster r : rList) {
            billed = billed.add(new BigDecimal(r.getTotalAmountBilled()));
            rebate = rebate.add(new BigDecimal(r.getRbtAmount()));
        }
        tfBilled.setText(df.format(billed.doubleValue()));
        tfRebate.setText(df.format(rebate.doubleValue()));
    }

    /**
     * Rows are cleared first so a reload does not append to the old ones. Each row follows the
     * column layout that setupTable hides and aligns: id, date text, voucher number, blank, ledger
     * name, billed and rebate.
     */
    public void PopulateTable() {
        new TableStyle(table).ClearRows();
        DefaultTableModel mdl = (DefaultTableModel) table.getModel();
        DateSetter ds = new DateSetter();
        for (InvVoucherMaster r : rList) {
            mdl.addRow(new Object[]{
                r.getId(),
                ds.LongToStrDate(r.getLongDate()),
                r.getVoucherNo(),
                "",
                r.getLedgerName(),
                df.format(r.getTotalAmountBilled()),
                df.format(r.getRbtAmount())
            });
        }
    }

    /**
     * All three keys work while focus is anywhere inside the table. VchType is captured by the
     * actions and chooses the ledger posting on delete and the window on Ctrl+Enter; only "SALE"
     * and "PURCHASE" match.
     */
    public void shortCuts(JInternalFrame frame, String VchType) {
        int focused = JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT;
        String key_enter = "ENTER";
        String key_ctrl_enter = "CTRL_ENTER";
        String key_delete = "DELETE";

        KeyStroke ENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        KeyStroke CTRLENTER = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, false);
        KeyStroke DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false);

        //0. enter
        table.getInputMap(focused).put(ENTER, key_enter);
        // Enter is bound to an action that does nothing, which replaces whatever Enter did in this
        // input map.
        table.getActionMap().put(key_enter, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
            }
        });

        // 1.delete
        table.getInputMap(focused).put(DELETE, key_delete);
        table.getActionMap().put(key_delete, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With no selection the row is -1, so the key is ignored.
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                long master_id = Long.parseLong(table.getValueAt(row, 0).toString());
                // The dialog offers Yes, No and Cancel; YES_OPTION equals OK_OPTION, so only Yes
                // goes on.
                int confirm = JOptionPane.showConfirmDialog(null, "Recored will be deleted. Proceed? ");
                if (confirm != JOptionPane.OK_OPTION) {
                    return;
                }
                Rebate_Delete del = new Rebate_Delete(master_id);
                // The row is removed only when the rebate delete reports success; rList still
                // keeps the voucher.
                if (del.delete(VchType)) {
                    DefaultTableModel mdl = (DefaultTableModel) table.getModel();
                    mdl.removeRow(row);
                }
            }
        });
        // 2.ctrl+enter
        table.getInputMap(focused).put(CTRLENTER, key_ctrl_enter);
        table.getActionMap().put(key_ctrl_enter, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                long master_id = Long.parseLong(table.getValueAt(row, 0).toString());
                // The window is opened on the desktop pane of the frame passed in.
                if (VchType.equals("SALE")) {
                    new WindowOpen().open(new Sales(master_id), frame.getDesktopPane());
                }
                if (VchType.equals("PURCHASE")) {
                    new WindowOpen().open(new Purchase(master_id), frame.getDesktopPane());
                }
            }
        });
    }

    /**
     * Starts empty, so LoadSum or PopulateTable before any load gives zeros or no rows.
     */
    ArrayList<InvVoucherMaster> rList = new ArrayList<InvVoucherMaster>();
    DecimalFormat df = new DecimalFormat("0.00");
}
