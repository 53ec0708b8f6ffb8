/*
 * Lists every ledger of the two party groups with its debit, credit and net balance, and adds up
 * the net balances into receivable and payable totals. The list is loaded once when the window
 * opens; nothing here reloads it. The ledger ID is kept in hidden column 0 so the Enter handler
 * can open Ledger_Statement for the selected row. A database error clears the table and shows
 * Error in both total labels, instead of partial figures.
 */
package accounts.v2.account.ledger.ui;

import accounts.hack.common.WinActions;
import accounts.models.DefaultLedgerGroups;

import app.db.query.DbLoader;
import app.utils.xtra.Decimals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Balances of the party ledgers (SUNDRY DEBTORS and SUNDRY CREDITORS): debit, credit and balance of
 * each, with the total receivable (Dr balances) and payable (Cr balances). Enter on a row opens the
 * ledger's statement.
 */
public class Ledger_Debtors_n_Creditors extends JInternalFrame implements DefaultLedgerGroups {

    public Ledger_Debtors_n_Creditors() {
        initComponents();
        setupUI();
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Ledgers);
        ts.changeHeader();
        // Column 0 holds the ledger ID. It is hidden from view but stays in the model, because the
        // Enter handler reads the id from it.
        ts.HideColumn(0);
        // Columns 3 to 5 hold the amounts and are right-aligned.
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        new TableKeysAction(this, T_Ledgers).setENTER(() -> {
            int row = T_Ledgers.getSelectedRow();
            // With no row selected the row index is -1, and nothing opens.
            if (row >= 0) {
                // Reads the hidden ID of the selected row and opens that ledger's statement.
                new WindowOpener(this).OpenDown(new Ledger_Statement(new TableStyle(T_Ledgers).getLong(row, 0)));
            }
        });
        new WinActions(this).setFocusOnTable(T_Ledgers);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        DefaultTableModel model = (DefaultTableModel) T_Ledgers.getModel();
        // Clears old rows so that a second call does not duplicate the list.
        model.setRowCount(0);
        // An array is used so the result-set lambda can update the totals. Index 0 is receivable
        // and index 1 is payable.
        double[] total = {0, 0};
        new DbLoader()
                .setQuery("SELECT ID, LEDGER_NAME, GROUP_NAME, DEBIT, CREDIT FROM VIEW_LEDGER_LIST "
                        + " WHERE LEDGER_GROUP = ? OR LEDGER_GROUP = ? ORDER BY GROUP_NAME, LEDGER_NAME ")
                .bindParam(SUNDRY_DEBTORS)
                .bindParam(SUNDRY_CREDITORS)
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            double dr = rs.getDouble("DEBIT");
                            double cr = rs.getDouble("CREDIT");
                            // Each ledger adds its net to exactly one total. For example, Dr 500
                            // and Cr 200 add 300 to receivable, while Dr 100 and Cr 250 add 150 to
                            // payable. An equal debit and credit adds 0 to receivable.
                            if (dr >= cr) {
                                total[0] += dr - cr;
                            } else {
                                total[1] += cr - dr;
                            }
                            // The BALANCE column shows the net debit minus credit, formatted by
                            // Statement_Loader.drCr.
                            model.addRow(new Object[]{rs.getLong("ID"), rs.getString("LEDGER_NAME"), rs.getString("GROUP_NAME"),
                                Decimals.get2(dr), Decimals.get2(cr), Statement_Loader.drCr(dr - cr)});
                        }
                    } catch (SQLException ex) {
                        // On failure any rows already added are dropped, and NaN in total[0] marks
                        // the error for the code after the query.
                        System.out.println("Error: " + ex.toString());
                        model.setRowCount(0);
                        total[0] = Double.NaN;
                    }
                });
        // The NaN marker switches both labels to Error and skips the normal formatting.
        if (Double.isNaN(total[0])) {
            L_Receivable.setText("Error");
            L_Payable.setText("Error");
            return;
        }
        L_Receivable.setText(Decimals.get2(total[0]));
        L_Payable.setText(Decimals.get2(total[1]));
    }

    private void initComponents() {
        T_Ledgers = new JTable();
        L_Receivable = new JLabel();
        L_Payable = new JLabel();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("Debtors and Creditors");

        JLabel title = new JLabel("DEBTORS AND CREDITORS");
        title.setFont(new Font("Tahoma", Font.PLAIN, 20));
        title.setForeground(new Color(0, 102, 102));
        title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        getContentPane().add(title, BorderLayout.NORTH);

        // Six columns. ID is first so that hiding column 0 and reading getLong(row, 0) both refer
        // to it.
        T_Ledgers.setModel(Statement_Loader.model("ID", "LEDGER NAME", "GROUP", "DEBIT", "CREDIT", "BALANCE"));
        T_Ledgers.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Ledgers);
        scroll.setPreferredSize(new Dimension(760, 400));
        getContentPane().add(scroll, BorderLayout.CENTER);

        // Two label and value pairs in a single row.
        JPanel bottom = new JPanel(new GridLayout(1, 4, 6, 0));
        bottom.setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        bottom.add(new JLabel("Total Receivable:"));
        bottom.add(L_Receivable);
        bottom.add(new JLabel("Total Payable:"));
        bottom.add(L_Payable);
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private JTable T_Ledgers;
    private JLabel L_Receivable;
    private JLabel L_Payable;
}
