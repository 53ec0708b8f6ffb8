/*
 * Fills one table row per month of the fiscal year, in the order FYMonths.getMonths returns them.
 * Each month runs its own query over the cash-in-hand and bank ledger postings up to that month's
 * end, so a month's opening is computed from the postings and not carried from the row before. The
 * three sums come back through an array the result callback writes, and Statement_Loader supplies
 * both the table model and the Dr/Cr text of the balances.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.account.sav.AcOpener;
import accounts.hack.common.WinActions;
import accounts.models.DefaultLedgerGroups;

import app.db.query.DbLoader;
import app.utils.xtra.Decimals;
import app.utils.xtra.FYMonths;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.win.WinKeys;

import uistyle.table.style.TableStyle;

/**
 * Cash and bank month by month over the fiscal year: the balance of the cash-in-hand and bank
 * ledgers at the start of each month (opening balances count in the first month's opening), the
 * money in (debits) and out (credits) during the month, and the closing balance.
 */
public class CashFlow_Monthly extends JInternalFrame implements DefaultLedgerGroups {

    public CashFlow_Monthly() {
        initComponents();
        setupUI();
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Months);
        ts.changeHeader();
        // Columns 1 to 4, OPENING to CLOSING, are right-aligned; column 0 holds the month name.
        for (int c = 1; c <= 4; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        new WinActions(this).setFocusOnTable(T_Months);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        DefaultTableModel model = (DefaultTableModel) T_Months.getModel();
        model.setRowCount(0);
        for (FYMonths.FYDates m : new FYMonths().getMonths()) {
            double[] v = {0, 0, 0};
            boolean[] failed = {false};
            // The nine placeholders bind in order: the month start and the opening voucher type
            // for each of the three sums, then the two group ids and the month end. Opening takes
            // every posting before the month start plus all OPENING rows; IN and OUT take debits
            // and credits from the month start on, leaving OPENING rows out so no amount counts
            // twice. With opening rows of 10000 debit, 4000 in and 6000 out, the first month shows
            // opening 10000, in 4000, out 6000 and closing 8000.
            new DbLoader()
                    .setQuery("SELECT "
                            + " COALESCE(SUM(CASE WHEN LONGDATE < ? OR VOUCHER_TYPE = ? THEN DEBIT - CREDIT ELSE 0 END), 0), "
                            + " COALESCE(SUM(CASE WHEN LONGDATE >= ? AND VOUCHER_TYPE <> ? THEN DEBIT ELSE 0 END), 0), "
                            + " COALESCE(SUM(CASE WHEN LONGDATE >= ? AND VOUCHER_TYPE <> ? THEN CREDIT ELSE 0 END), 0) "
                            + " FROM VIEW_LEDGER_ACCOUNT WHERE (LEDGER_GROUP = ? OR LEDGER_GROUP = ?) AND LONGDATE <= ? ")
                    .bindParam(m.getDatFrom())
                    .bindParam(AcOpener.VOUCHER_TYPE)
                    .bindParam(m.getDatFrom())
                    .bindParam(AcOpener.VOUCHER_TYPE)
                    .bindParam(m.getDatFrom())
                    .bindParam(AcOpener.VOUCHER_TYPE)
                    .bindParam(CASH_IN_HAND)
                    .bindParam(BANK_ACCOUNTS)
                    .bindParam(m.getDatTo())
                    .load((ResultSet rs) -> {
                        try {
                            // The sums are wrapped in COALESCE and the query has no GROUP BY, so
                            // it returns one row; v keeps its zeros if it returns none.
                            if (rs.next()) {
                                v[0] = rs.getDouble(1);
                                v[1] = rs.getDouble(2);
                                v[2] = rs.getDouble(3);
                            }
                        } catch (SQLException ex) {
                            failed[0] = true;
                            System.out.println("Error: " + ex.toString());
                        }
                    });
            // A failed month gets a row with its name and blank amounts, and the loop goes on to
            // the next month.
            if (failed[0]) {
                model.addRow(new Object[]{m.getStrMonth(), "", "", "", ""});
                continue;
            }
            // Closing is opening plus in minus out, so a negative closing means more credit than
            // debit on cash and bank.
            model.addRow(new Object[]{m.getStrMonth(), Statement_Loader.drCr(v[0]), Decimals.get2(v[1]),
                Decimals.get2(v[2]), Statement_Loader.drCr(v[0] + v[1] - v[2])});
        }
    }

    private void initComponents() {
        T_Months = new JTable();

        setClosable(true);
        setResizable(true);
        setTitle("Cash Flow");

        JLabel title = new JLabel("CASH FLOW");
        title.setFont(new Font("Tahoma", Font.PLAIN, 20));
        title.setForeground(new Color(0, 102, 102));
        title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        getContentPane().add(title, BorderLayout.NORTH);

        T_Months.setModel(Statement_Loader.model("MONTH", "OPENING", "IN", "OUT", "CLOSING"));
        T_Months.setRowHeight(24);
        JScrollPane scroll = new JScrollPane(T_Months);
        scroll.setPreferredSize(new Dimension(700, 330));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JTable T_Months;
}
