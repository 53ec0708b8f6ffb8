/*
 * Builds a two-sided balance sheet up to the end of the picked day. load reads group balances into
 * a left list for liabilities and a right list for assets, and adds the period result and any
 * opening mismatch to the left. It then lays the two lists side by side in one table, row by row,
 * summing each side into its total label. The period result comes from Purchase_Sale and
 * Expense_Income from the fiscal year's start, with opening stock taken just before that start and
 * closing stock at the date.
 */
package accounts.v2.bsheet.ui;

import accounts.db.account.sav.AcOpener;

import app.db.query.DbLoader;
import app.utils.xtra.DateTimes;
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
import java.util.ArrayList;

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

import pos.ui.pl_acc.Expense_Income;
import pos.ui.pl_acc.Purchase_Sale;

import uiAction.win.WinKeys;

import uistyle.table.style.TableStyle;

/**
 * Balance sheet as on a date, from V_BALANCE_SHEET: liability groups on the left, asset groups
 * (with the stock in hand) on the right. The left side also carries the profit or loss from the
 * start of the fiscal year to the date (PROFIT & LOSS A/C, a loss as a negative amount) and the
 * difference in opening balances (ledger openings that do not match each other, plus the opening
 * stock), so both sides total the same. Enter on the date reloads.
 */
public class Balance_Sheet extends JInternalFrame {

    public Balance_Sheet() {
        initComponents();
        setupUI();
        // Today's date is set before load reads the picker.
        new DateSetter().setDateToday(dt_AsOn);
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Sheet);
        ts.changeHeader();
        ts.cellAlign(1, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        // Enter on the date picker fires its action and reloads for the new date.
        dt_AsOn.addActionListener(e -> load());
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        long asOn = new DateSetter().getLastMillisOfDay(dt_AsOn);
        long fyStart = new DateTimes().getFirstMillisOfFY();
        ArrayList<Object[]> left = new ArrayList<>();
        ArrayList<Object[]> right = new ArrayList<>();
        boolean[] failed = {false};
        new DbLoader()
                .setQuery("SELECT NATURE, PARENT_GROUP_NAME, GROUP_NAME, SUM(BALANCE) FROM V_BALANCE_SHEET "
                        + " WHERE LONGDATE <= ? GROUP BY NATURE, PARENT_GROUP_NAME, GROUP_NAME "
                        + " ORDER BY PARENT_GROUP_NAME, GROUP_NAME ")
                .bindParam(asOn)
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            // Groups that net to under half a cent are left out; a NATURE other
                            // than LIABILITY or ASSET is dropped as well.
                            double balance = rs.getDouble(4);
                            if (Math.abs(balance) < 0.005) {
                                continue;
                            }
                            if ("LIABILITY".equals(rs.getString(1))) {
                                // Liabilities are negated and assets kept as read: a liability
                                // group summing to -800 shows 800.00 under LIABILITIES.
                                left.add(new Object[]{rs.getString(3), -balance});
                            } else if ("ASSET".equals(rs.getString(1))) {
                                right.add(new Object[]{rs.getString(3), balance});
                            }
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        failed[0] = true;
                    }
                });

        // A failed read clears the sheet and both labels, shows an error and skips the stock and
        // profit work below.
        if (failed[0]) {
            ((DefaultTableModel) T_Sheet.getModel()).setRowCount(0);
            L_TotalLiabilities.setText("");
            L_TotalAssets.setText("");
            JOptionPane.showMessageDialog(this, "Could not load the balance sheet groups.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // One millisecond before the fiscal year starts, so stock entered from the start of the
        // year is not counted as opening stock.
        double openingStock = stock(fyStart - 1);
        double closingStock = stock(asOn);
        Purchase_Sale ps = new Purchase_Sale(fyStart, asOn);
        double gross = ps.getTrading(openingStock, closingStock);
        Expense_Income ei = new Expense_Income(fyStart, asOn);
        // The trading result goes in getNetPL's first argument when Purchase_Sale reports a profit
        // and in its second otherwise; the net is entered as it comes when Expense_Income reports
        // a profit and negated otherwise.
        double net = ps.isProfit() ? ei.getNetPL(gross, 0) : ei.getNetPL(0, gross);
        left.add(new Object[]{"PROFIT & LOSS A/C", ei.isProfit() ? net : -net});

        // Net of the opening-balance vouchers up to the date, plus the opening stock value:
        // openings netting 1000 on the debit side with opening stock of 200 put 1200.00 on the
        // left.
        double difference = new DbLoader()
                .setQuery("SELECT COALESCE(SUM(DEBIT - CREDIT), 0) FROM VIEW_LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND LONGDATE <= ? ")
                .bindParam(AcOpener.VOUCHER_TYPE)
                .bindParam(asOn)
                .getDoubleValue(1) + openingStock;
        if (Math.abs(difference) >= 0.005) {
            left.add(new Object[]{"DIFFERENCE IN OPENING BALANCES", difference});
        }

        DefaultTableModel model = (DefaultTableModel) T_Sheet.getModel();
        model.setRowCount(0);
        double totalLeft = 0, totalRight = 0;
        // The table runs to the longer side, leaving blank cells on the shorter: 3 liabilities and
        // 5 assets give 5 rows, with the left cells of rows 4 and 5 empty.
        for (int i = 0; i < Math.max(left.size(), right.size()); i++) {
            Object[] row = {"", "", "", ""};
            if (i < left.size()) {
                row[0] = left.get(i)[0];
                row[1] = Decimals.get2((double) left.get(i)[1]);
                // Totals add the unrounded amounts; only the cells and labels are rounded to two
                // places.
                totalLeft += (double) left.get(i)[1];
            }
            if (i < right.size()) {
                row[2] = right.get(i)[0];
                row[3] = Decimals.get2((double) right.get(i)[1]);
                totalRight += (double) right.get(i)[1];
            }
            model.addRow(row);
        }
        L_TotalLiabilities.setText(Decimals.get2(totalLeft));
        L_TotalAssets.setText(Decimals.get2(totalRight));
    }

    /**
     * Value of the stock in hand up to the date: the stock rows of V_BALANCE_SHEET (ledger id 0).
     */
    private static double stock(long upTo) {
        // COALESCE gives 0 when there are no stock rows up to the date.
        return new DbLoader()
                .setQuery("SELECT COALESCE(SUM(BALANCE), 0) FROM V_BALANCE_SHEET WHERE LEDGER_ID = 0 AND LONGDATE <= ? ")
                .bindParam(upTo)
                .getDoubleValue(1);
    }

    private void initComponents() {
        dt_AsOn = new JXDatePicker();
        T_Sheet = new JTable();
        L_TotalLiabilities = new JLabel();
        L_TotalAssets = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Balance Sheet");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(new JLabel("BALANCE SHEET as on"));
        top.add(dt_AsOn);
        getContentPane().add(top, BorderLayout.NORTH);

        // Columns 1 and 3 hold amounts and are right-aligned by setupUI; no cell can be edited.
        T_Sheet.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"LIABILITIES", "AMOUNT", "ASSETS", "AMOUNT"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Sheet.setRowHeight(24);
        JScrollPane scroll = new JScrollPane(T_Sheet);
        scroll.setPreferredSize(new Dimension(820, 360));
        getContentPane().add(scroll, BorderLayout.CENTER);

        JPanel bottom = new JPanel(new GridLayout(1, 4, 6, 0));
        bottom.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        bottom.add(new JLabel("Total Liabilities:"));
        bottom.add(L_TotalLiabilities);
        bottom.add(new JLabel("Total Assets:"));
        bottom.add(L_TotalAssets);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private JXDatePicker dt_AsOn;
    private JTable T_Sheet;
    private JLabel L_TotalLiabilities;
    private JLabel L_TotalAssets;
}
