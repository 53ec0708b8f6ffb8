/*
 * An abstract internal frame: subclasses supply the rows through defaultLoad and search, and
 * handle the chosen ledger in onLedgerSelect. The list field and the table stay in step by index:
 * setList stores the ledgers and setTableItem copies them into rows in the same order, and
 * selectRow maps a selected table row back into that list. The constructor builds the widgets and
 * wires the keys before calling defaultLoad, so the table exists by then.
 */
package accounts.v2.account.ledger.ui;

import accounts.models.Ledgers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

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
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;

/**
 * Ledger picker: a search field over a table of ledgers. The subclass fills the list (defaultLoad
 * when the search is empty, search otherwise) and acts on the ledger the user picks with Enter or a
 * double click. Esc closes the picker.
 */
public abstract class LedgerSelector extends JInternalFrame {

    /**
     * Row i of the table model is element i of this list; after setList, call setTableItem before
     * the user can pick, or a pick may return the ledger of another row or fail when the list is
     * shorter.
     */
    ArrayList<Ledgers> list = new ArrayList<>();

    public LedgerSelector() {
        initComponents();
        setupUI();
        // defaultLoad runs from this constructor, before any subclass constructor body, so
        // subclass fields set there are not yet assigned when it runs.
        defaultLoad();
    }

    public abstract void defaultLoad();

    public abstract void search(String str);

    public abstract void onLedgerSelect(Ledgers ledger);

    public void setList(ArrayList<Ledgers> list) {
        this.list = list;
    }

    /**
     * Refills the table from the list, one row per ledger.
     */
    public void setTableItem() {
        DefaultTableModel model = (DefaultTableModel) T_Ledgers.getModel();
        model.setRowCount(0);
        for (Ledgers l : list) {
            // Shows the city, or the address when the city is null or empty, in the CITY/ADDRESS
            // column; the id goes into hidden column 0.
            String city = l.getCity() == null || l.getCity().isEmpty() ? l.getAddress() : l.getCity();
            model.addRow(new Object[]{l.getId(), l.getLedgerName(), l.getGroupName(), city, l.getPhoneNo()});
        }
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Ledgers);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.autoResize();

        // Runs on every key release, arrows and Shift included; the trimmed text chooses
        // defaultLoad when empty and search otherwise, so clearing the field brings back the
        // default list.
        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                String text = TF_Search.getText().trim();
                if (text.isEmpty()) {
                    defaultLoad();
                } else {
                    search(text);
                }
            }
        });

        TableKeysAction tka = new TableKeysAction(this, T_Ledgers);
        tka.setENTER(this::selectRow);
        T_Ledgers.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click picks a ledger; a single click just selects the row.
                if (e.getClickCount() == 2) {
                    selectRow();
                }
            }
        });

        WinKeysAction wka = new WinKeysAction(this);
        wka.setFocusOnSearch(TF_Search);
        wka.setFocusOnTable(T_Ledgers);
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    private void selectRow() {
        // With no row selected nothing happens; convertRowIndexToModel turns the view row into a
        // model row, which matches the list index, so a sorted table still gives the right ledger.
        int row = T_Ledgers.getSelectedRow();
        if (row < 0) {
            return;
        }
        onLedgerSelect(list.get(T_Ledgers.convertRowIndexToModel(row)));
    }

    private void initComponents() {
        L_Title = new JLabel("Select Ledger");
        TF_Search = new JTextField();
        T_Ledgers = new JTable();

        setClosable(true);
        setResizable(true);
        setTitle("Select Ledger");

        JPanel top = new JPanel(new BorderLayout(0, 5));
        top.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        L_Title.setFont(new Font("Tahoma", Font.BOLD, 16));
        L_Title.setForeground(new Color(0, 102, 102));
        top.add(L_Title, BorderLayout.NORTH);
        TF_Search.setFont(new Font("Tahoma", Font.PLAIN, 14));
        top.add(TF_Search, BorderLayout.CENTER);
        getContentPane().add(top, BorderLayout.NORTH);

        // Read-only cells, so Enter and double clicks pick a ledger instead of starting an edit.
        T_Ledgers.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"ID", "LEDGER NAME", "GROUP", "CITY/ADDRESS", "PHONE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Ledgers.setRowHeight(24);
        JScrollPane scroll = new JScrollPane(T_Ledgers);
        scroll.setPreferredSize(new java.awt.Dimension(700, 400));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JLabel L_Title;
    private JTextField TF_Search;
    private JTable T_Ledgers;
}
