/*
 * Summarises one ledger month by month over the fiscal year. For each FYMonths entry, load() runs
 * one query on VIEW_LEDGER_ACCOUNT that gives the month's debit and credit and the closing balance
 * at the month's end, and adds one row in the same order. The months list is shared with the Enter
 * handler: row i of the model is month i of the list. The handler writes that month into the
 * program-wide Duration and then opens Ledger_Statement, which reads the period from there.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;

import app.db.query.DbLoader;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import styles.ComboBoxItem;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * One ledger month by month over the fiscal year: debit and credit of each month and the closing
 * balance at its end. Enter on a month opens the ledger's statement of that month.
 */
public class Ledger_Statement_Monthly extends JInternalFrame {

    /**
     * Rebuilt on every load in the same order as the rows, so a model row index is also an index
     * into this list.
     */
    List<FYMonths.FYDates> months;

    public Ledger_Statement_Monthly() {
        initComponents();
        setupUI();
        loadLedgers();
        // Filling the combo may already fire the listener. This explicit call makes sure the table
        // is built once the ledgers are listed.
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Months);
        ts.changeHeader();
        ts.cellAlign(1, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        // Editable with autocompletion. Typed text that matches no item gives ledgerId() 0, and
        // the table then shows zero figures.
        C_Ledger.setEditable(true);
        AutoCompleteDecorator.decorate(C_Ledger);
        C_Ledger.addActionListener(e -> load());
        new TableKeysAction(this, T_Months).setENTER(() -> {
            int row = T_Months.getSelectedRow();
            long id = ledgerId();
            // Enter does nothing without both a selected row and a real ledger.
            if (row >= 0 && id > 0) {
                // Maps the view row to the model row, which is the same position in months.
                FYMonths.FYDates month = months.get(T_Months.convertRowIndexToModel(row));
                // Sets the program-wide period, and the value stays after this window closes. Any
                // Ledger_Statement opened later, from any window, starts with this month.
                Duration.setAppDuration(month.getDatFrom(), month.getDatTo());
                new WindowOpener(this).OpenDown(new Ledger_Statement(id));
            }
        });
        new WinActions(this).setFocusOnTable(T_Months);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void loadLedgers() {
        // Every ledger is offered here, not just one group.
        for (Ledgers l : new LedgerList().all().get()) {
            C_Ledger.addItem(new ComboBoxItem(l.getId(), l.getLedgerName()));
        }
    }

    private long ledgerId() {
        Object item = C_Ledger.getSelectedItem();
        // Returns 0 when the selection is typed text or empty.
        return item instanceof ComboBoxItem ? ((ComboBoxItem) item).getId() : 0;
    }

    private void load() {
        DefaultTableModel model = (DefaultTableModel) T_Months.getModel();
        // Clears old rows so that changing the ledger replaces the table rather than appending to
        // it.
        model.setRowCount(0);
        long id = ledgerId();
        months = new FYMonths().getMonths();
        for (FYMonths.FYDates m : months) {
            // v[0] is the month's debit, v[1] the month's credit and v[2] the net balance up to
            // the month's end. failed marks a query error for this month only.
            double[] v = {0, 0, 0};
            boolean[] failed = {false};
            new DbLoader()
                    .setQuery("SELECT COALESCE(SUM(CASE WHEN LONGDATE >= ? THEN DEBIT ELSE 0 END), 0), "
                            + " COALESCE(SUM(CASE WHEN LONGDATE >= ? THEN CREDIT ELSE 0 END), 0), "
                            + " COALESCE(SUM(DEBIT - CREDIT), 0) "
                            + " FROM VIEW_LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND LONGDATE <= ? ")
                    .bindParam(m.getDatFrom())
                    .bindParam(m.getDatFrom())
                    .bindParam(id)
                    .bindParam(m.getDatTo())
                    .load((ResultSet rs) -> {
                        try {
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
            // A failed month shows its name with blank figures, and the remaining months are still
            // queried.
            if (failed[0]) {
                model.addRow(new Object[]{m.getStrMonth(), "", "", ""});
            } else {
                model.addRow(new Object[]{m.getStrMonth(), Decimals.get2(v[0]), Decimals.get2(v[1]), Statement_Loader.drCr(v[2])});
            }
        }
    }

    private void initComponents() {
        C_Ledger = new JComboBox<>();
        T_Months = new JTable();

        setClosable(true);
        setResizable(true);
        setTitle("Ledger Statements");

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        JLabel title = new JLabel("LEDGER");
        title.setFont(new Font("Tahoma", Font.PLAIN, 18));
        title.setForeground(new Color(0, 102, 102));
        top.add(title);
        C_Ledger.setPreferredSize(new Dimension(360, 26));
        top.add(C_Ledger);
        getContentPane().add(top, BorderLayout.NORTH);

        // Four columns, filled in the order of the rows that load() adds.
        T_Months.setModel(Statement_Loader.model("MONTH", "DEBIT", "CREDIT", "CLOSING"));
        T_Months.setRowHeight(24);
        JScrollPane scroll = new JScrollPane(T_Months);
        scroll.setPreferredSize(new Dimension(620, 330));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JComboBox<ComboBoxItem> C_Ledger;
    private JTable T_Months;
}
