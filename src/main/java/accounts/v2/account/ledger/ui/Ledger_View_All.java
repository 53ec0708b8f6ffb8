/*
 * Lists the ledgers that LedgerList2.getAll returns in a read-only table. The table's first
 * column, the ledger ID, is hidden but kept in the model. The constructor builds the widgets, then
 * wires styling, the search filter and the keys, then fills the rows, and each step needs the
 * fields the one before created. Enter reads the hidden ID from the selected row to open a
 * Ledger_Statement below this frame, and Escape disposes the frame.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Every active ledger with its group, city and phone. Typing in the search field filters the rows;
 * Enter on a row opens the ledger's statement.
 */
public class Ledger_View_All extends JInternalFrame {

    public Ledger_View_All() {
        initComponents();
        setupUI();
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Ledgers);
        ts.changeHeader();
        // Column 0 holds the ID; hiding it keeps the value in the model so the Enter action below
        // can still read it.
        ts.HideColumn(0);
        ts.autoResize();
        new TableRowFilter(T_Ledgers).filterOnKeyPress(TF_Search);
        new TableKeysAction(this, T_Ledgers).setENTER(() -> {
            int row = T_Ledgers.getSelectedRow();
            // getSelectedRow gives -1 when nothing is selected, so Enter on an empty or unselected
            // table opens nothing.
            if (row >= 0) {
                new WindowOpener(this).OpenDown(new Ledger_Statement(new TableStyle(T_Ledgers).getLong(row, 0)));
            }
        });
        WinActions wa = new WinActions(this);
        wa.setFocusOnSearch(TF_Search);
        wa.setFocusOnTable(T_Ledgers);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void load() {
        DefaultTableModel model = (DefaultTableModel) T_Ledgers.getModel();
        // Clearing first keeps a second call from appending duplicates; the array order must match
        // the five columns set in initComponents.
        model.setRowCount(0);
        for (Ledgers l : new LedgerList2().getAll()) {
            model.addRow(new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), l.getCity(), l.getPhoneNo()});
        }
    }

    private void initComponents() {
        TF_Search = new JTextField();
        T_Ledgers = new JTable();

        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        setTitle("List of Ledgers");

        JPanel top = new JPanel(new BorderLayout(0, 5));
        top.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        JLabel title = new JLabel("LEDGERS");
        title.setFont(new Font("Tahoma", Font.PLAIN, 20));
        title.setForeground(new Color(0, 102, 102));
        top.add(title, BorderLayout.NORTH);
        top.add(TF_Search, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.NORTH);

        // A model whose cells cannot be edited; column 0 here is the ID read back on Enter.
        T_Ledgers.setModel(Statement_Loader.model("ID", "LEDGER NAME", "GROUP", "CITY", "PHONE"));
        T_Ledgers.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Ledgers);
        scroll.setPreferredSize(new Dimension(760, 420));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JTextField TF_Search;
    private JTable T_Ledgers;
}
