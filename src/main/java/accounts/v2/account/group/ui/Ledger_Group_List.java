/*
 * Lists ledger groups from VIEW_LEDGER_GROUP with a count of active ledgers in each, loaded once
 * when the window opens. The constructor builds the table, styles it and wires the keys, then
 * fills it through load. Nothing reloads it, so later changes show only in a newly opened window.
 */
package accounts.v2.account.group.ui;

import accounts.hack.common.WinActions;

import app.db.query.DbLoader;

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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.win.WinKeys;

import uistyle.table.style.TableStyle;

/**
 * The ledger groups with the group each sits under, its nature and how many active ledgers it
 * holds.
 */
public class Ledger_Group_List extends JInternalFrame {

    public Ledger_Group_List() {
        initComponents();
        setupUI();
        load();
    }

    private void setupUI() {
        TableStyle ts = new TableStyle(T_Groups);
        ts.changeHeader();
        // Column 0 keeps each row's group ID but stays hidden; column 4, LEDGERS, is right-aligned
        // as a number.
        ts.HideColumn(0);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
        new WinActions(this).setFocusOnTable(T_Groups);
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
        // The correlated subquery counts LEDGER_MASTER rows whose CHILD_GROUP_ID is this group and
        // whose IS_ACTIVE is 'YES'; a group with no such ledger gets 0, since COUNT(*) over no
        // rows is 0. Rows sort by nature, then group name.
        new DbLoader()
                .setQuery("SELECT G.ID, G.GROUP_NAME, G.PARENT_GROUP_NAME, G.NATURE, "
                        + " (SELECT COUNT(*) FROM LEDGER_MASTER LM WHERE LM.CHILD_GROUP_ID = G.ID AND LM.IS_ACTIVE = 'YES') AS LEDGERS "
                        + " FROM VIEW_LEDGER_GROUP G ORDER BY G.NATURE, G.GROUP_NAME ")
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            // Values go in model column order ID, GROUP NAME, UNDER, NATURE,
                            // LEDGERS; the ID stays a long in the hidden column.
                            model.addRow(new Object[]{rs.getLong("ID"), rs.getString("GROUP_NAME"),
                                rs.getString("PARENT_GROUP_NAME"), rs.getString("NATURE"), rs.getInt("LEDGERS")});
                        }
                    } catch (SQLException ex) {
                        // On a SQL error the rows already added stay in the table, the error is
                        // printed to standard output, and a dialog tells the user.
                        System.out.println("Error: " + ex.toString());
                        JOptionPane.showMessageDialog(this, "Could not load the ledger group list: " + ex.getMessage(),
                                "Ledger Groups", JOptionPane.ERROR_MESSAGE);
                    }
                });
    }

    private void initComponents() {
        T_Groups = new JTable();

        setClosable(true);
        setResizable(true);
        setTitle("Ledger Groups");

        JLabel title = new JLabel("LEDGER GROUPS");
        title.setFont(new Font("Tahoma", Font.PLAIN, 20));
        title.setForeground(new Color(0, 102, 102));
        title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        getContentPane().add(title, BorderLayout.NORTH);

        T_Groups.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"ID", "GROUP NAME", "UNDER", "NATURE", "LEDGERS"}) {
            // Read-only, since the window only lists groups.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Groups.setRowHeight(22);
        JScrollPane scroll = new JScrollPane(T_Groups);
        scroll.setPreferredSize(new Dimension(640, 420));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JTable T_Groups;
}
