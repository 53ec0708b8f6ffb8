/*
 * Builds a trial balance up to the end of the picked day. load groups every entry of
 * VIEW_LEDGER_ACCOUNT by ledger, drops ledgers whose sum is zero, and passes each balance through
 * addRow. addRow puts the balance on the debit or credit side and adds it to the matching total.
 * After the ledgers, load sums the opening-balance vouchers and, when they do not net to zero,
 * adds a balancing row with ID 0 that the Enter action will not open. A failed read empties the
 * table and both total labels.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.account.sav.AcOpener;
import accounts.hack.common.WinActions;

import app.db.query.DbLoader;
import app.utils.xtra.Decimals;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Trial balance as on a date: the Dr or Cr balance of every ledger, with the totals of both sides.
 * Opening balances that do not match each other show as DIFFERENCE IN OPENING BALANCES on the short
 * side, so the two totals agree. Enter on the date reloads; Enter on a ledger opens its statement.
 */
public class Trial_Balance extends JInternalFrame {

    /**
     * Particulars shown on the balancing row; no ledger stands behind it.
     */
    static final String OPENING_DIFFERENCE = "DIFFERENCE IN OPENING BALANCES";

    public Trial_Balance() {
        initComponents();
        setupUI();
        // Today's date must be set before load, which reads the picker for its as-on time.
        new DateSetter().setDateToday(dt_AsOn);
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Balances);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        dt_AsOn.addActionListener(e -> load());
        new TableKeysAction(this, T_Balances).setENTER(() -> {
            int row = T_Balances.getSelectedRow();
            // The balancing row carries ID 0, and no selection gives 0 too, so both are passed
            // over by the id > 0 test.
            long id = row < 0 ? 0 : new TableStyle(T_Balances).getLong(row, 0);
            if (id > 0) {
                new WindowOpener(this).OpenDown(new Ledger_Statement(id));
            }
        });
        WinActions wa = new WinActions(this);
        wa.setFocusOnTable(T_Balances);
        wa.setFocusDuration(dt_AsOn);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        // The last millisecond of the picked day, so entries anywhere on that day meet LONGDATE <=
        // asOn.
        long asOn = new DateSetter().getLastMillisOfDay(dt_AsOn);
        DefaultTableModel model = (DefaultTableModel) T_Balances.getModel();
        model.setRowCount(0);
        // One-element holders the lambda can change: total holds the debit and credit sums, failed
        // marks a read error.
        double[] total = {0, 0};
        boolean[] failed = {false};
        new DbLoader()
                .setQuery("SELECT LEDGER_ID, LEDGER_NAME, GROUP_NAME, SUM(DEBIT - CREDIT) AS BALANCE "
                        + " FROM VIEW_LEDGER_ACCOUNT WHERE LONGDATE <= ? "
                        + " GROUP BY LEDGER_ID, LEDGER_NAME, GROUP_NAME "
                        + " HAVING SUM(DEBIT - CREDIT) <> 0 ORDER BY GROUP_NAME, LEDGER_NAME ")
                .bindParam(asOn)
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            double b = rs.getDouble("BALANCE");
                            addRow(model, rs.getLong("LEDGER_ID"), rs.getString("LEDGER_NAME"), rs.getString("GROUP_NAME"), b, total);
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        model.setRowCount(0);
                        failed[0] = true;
                    }
                });
        if (failed[0]) {
            L_TotalDr.setText("");
            L_TotalCr.setText("");
            return;
        }
        // The net of all opening-balance vouchers up to the date; matched openings cancel out and
        // leave zero.
        double difference = new DbLoader()
                .setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM VIEW_LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND LONGDATE <= ? ")
                .bindParam(AcOpener.VOUCHER_TYPE)
                .bindParam(asOn)
                .getDoubleValue(1);
        // Half a cent is the threshold, so a leftover that prints as 0.00 adds no row. The sign is
        // flipped to balance: openings 500 more on the debit side give -500, shown as 500.00 under
        // CREDIT.
        if (Math.abs(difference) >= 0.005) {
            addRow(model, 0, OPENING_DIFFERENCE, "", -difference, total);
        }
        L_TotalDr.setText(Decimals.get2(total[0]));
        L_TotalCr.setText(Decimals.get2(total[1]));
    }

    private static void addRow(DefaultTableModel model, long id, String name, String group, double balance, double[] total) {
        // A debit balance, zero included, goes to DEBIT and total[0]. A credit balance is
        // negative, so subtracting it adds its size to total[1]: -300 adds 300 and shows 300.00
        // under CREDIT.
        if (balance >= 0) {
            total[0] += balance;
        } else {
            total[1] -= balance;
        }
        model.addRow(new Object[]{id, name, group,
            balance >= 0 ? Decimals.get2(balance) : "", balance < 0 ? Decimals.get2(-balance) : ""});
    }

    private void initComponents() {
        dt_AsOn = new JXDatePicker();
        T_Balances = new JTable();
        L_TotalDr = new JLabel();
        L_TotalCr = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Trial Balance");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(new JLabel("TRIAL BALANCE as on"));
        top.add(dt_AsOn);
        getContentPane().add(top, BorderLayout.NORTH);

        // ID in column 0 is hidden by setupUI and read back on Enter; DEBIT and CREDIT are columns
        // 3 and 4, the right-aligned ones.
        T_Balances.setModel(Statement_Loader.model("ID", "LEDGER NAME", "GROUP", "DEBIT", "CREDIT"));
        T_Balances.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Balances);
        scroll.setPreferredSize(new Dimension(760, 420));
        getContentPane().add(scroll, BorderLayout.CENTER);

        JPanel bottom = new JPanel(new GridLayout(1, 4, 6, 0));
        bottom.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        bottom.add(new JLabel("Total Debit:"));
        bottom.add(L_TotalDr);
        bottom.add(new JLabel("Total Credit:"));
        bottom.add(L_TotalCr);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private JXDatePicker dt_AsOn;
    private JTable T_Balances;
    private JLabel L_TotalDr;
    private JLabel L_TotalCr;
}
