/*
 * Shows one table row per ledger group with its summed postings up to the end of a chosen day,
 * plus total debit and credit labels below. The constructor builds the widgets, then wires styles
 * and keys, sets the picker to today and only then loads, so the first query has a date. load runs
 * again on each picker action. It clears the model, sums rows into one-element arrays the result
 * callback can change, and on a SQL error empties the table and blanks the totals.
 */
package accounts.v2.account.group.ui;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeys;

import uistyle.table.style.TableStyle;

/**
 * Totals per ledger group as on a date: debit, credit and the Dr or Cr balance of the postings of
 * the group's ledgers, ordered by nature. Enter on the date reloads.
 */
public class Group_Summary extends JInternalFrame {

    public Group_Summary() {
        initComponents();
        setupUI();
        new DateSetter().setDateToday(dt_AsOn);
        load();
    }

    /**
     * Column indexes 3 to 5 are DEBIT, CREDIT and BALANCE in the model set by initComponents;
     * changing the column list means changing these indexes.
     */
    private void setupUI() {
        TableStyle ts = new TableStyle(T_Groups);
        ts.changeHeader();
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        dt_AsOn.addActionListener(e -> load());
        WinActions wa = new WinActions(this);
        wa.setFocusOnTable(T_Groups);
        wa.setFocusDuration(dt_AsOn);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        DefaultTableModel model = (DefaultTableModel) T_Groups.getModel();
        model.setRowCount(0);
        // One-element arrays because the lambda below cannot assign local variables; total[0] is
        // debit and total[1] credit, summed over every group row.
        double[] total = {0, 0};
        boolean[] failed = {false};
        // The last millisecond of the picked day is bound, so postings at any time on that day
        // pass LONGDATE <= ?. Each result row is one nature, parent group and group combination.
        new DbLoader()
                .setQuery("SELECT GROUP_NAME, PARENT_GROUP_NAME, NATURE, SUM(DEBIT) AS DEBIT, SUM(CREDIT) AS CREDIT "
                        + " FROM VIEW_LEDGER_ACCOUNT WHERE LONGDATE <= ? "
                        + " GROUP BY NATURE, PARENT_GROUP_NAME, GROUP_NAME ORDER BY NATURE, GROUP_NAME ")
                .bindParam(new DateSetter().getLastMillisOfDay(dt_AsOn))
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            double dr = rs.getDouble("DEBIT");
                            double cr = rs.getDouble("CREDIT");
                            total[0] += dr;
                            total[1] += cr;
                            // b = dr - cr picks the side: debit 1000 and credit 1500 give b =
                            // -500, shown as the amount 500 with " Cr"; a b of zero or more is
                            // marked " Dr".
                            double b = dr - cr;
                            model.addRow(new Object[]{rs.getString("GROUP_NAME"), rs.getString("PARENT_GROUP_NAME"),
                                rs.getString("NATURE"), Decimals.get2(dr), Decimals.get2(cr),
                                Decimals.get2(Math.abs(b)) + (b < 0 ? " Cr" : " Dr")});
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        // Rows added before the error are removed and failed is set, so neither
                        // the table nor the totals show only part of the groups.
                        model.setRowCount(0);
                        failed[0] = true;
                        JOptionPane.showMessageDialog(this, "Could not load group totals: " + ex.getMessage(),
                                "Group Summary", JOptionPane.ERROR_MESSAGE);
                    }
                });
        // Blank after a failure; otherwise the sums over all group rows of every nature, so they
        // are grand totals of all postings up to the date.
        L_TotalDr.setText(failed[0] ? "" : Decimals.get2(total[0]));
        L_TotalCr.setText(failed[0] ? "" : Decimals.get2(total[1]));
    }

    private void initComponents() {
        dt_AsOn = new JXDatePicker();
        T_Groups = new JTable();
        L_TotalDr = new JLabel();
        L_TotalCr = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Group Summary");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(new JLabel("GROUP SUMMARY as on"));
        top.add(dt_AsOn);
        getContentPane().add(top, BorderLayout.NORTH);

        // Cells are read-only; BALANCE holds text with its Dr/Cr suffix, not a number.
        T_Groups.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"GROUP", "UNDER", "NATURE", "DEBIT", "CREDIT", "BALANCE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Groups.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Groups);
        scroll.setPreferredSize(new Dimension(760, 400));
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
    private JTable T_Groups;
    private JLabel L_TotalDr;
    private JLabel L_TotalCr;
}
