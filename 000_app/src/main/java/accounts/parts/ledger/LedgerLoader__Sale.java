package accounts.parts.ledger;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Party picker shown as the glass pane of a sale window, under the ledger name field. Typing in
 * the field lists the ledgers whose name contains the text; Down moves into the list; Enter or a
 * double-click takes the ledger (its name goes into the field and getLedger returns it); Esc in
 * the list closes it.
 */
public class LedgerLoader__Sale extends JPanel {

    public LedgerLoader__Sale(JInternalFrame frame, JTextField tfLedgerName) {
        this.frame = frame;
        this.tfLedgerName = tfLedgerName;

        setOpaque(false);
        setLayout(null);
        model = new DefaultTableModel(new Object[]{"LEDGER NAME", "CITY / ADDRESS", "PHONE"}, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        scroll = new JScrollPane(table);
        add(scroll);

        tfLedgerName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    if (table.getRowCount() > 0) {
                        table.requestFocus();
                        table.setRowSelectionInterval(0, 0);
                    }
                } else if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_ESCAPE) {
                    loadList(tfLedgerName.getText());
                }
            }
        });

        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();
                    select();
                } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    setVisible(false);
                    tfLedgerName.requestFocus();
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    select();
                }
            }
        });
    }

    /**
     * The ledger last taken from the list; an empty Ledgers (id 0) before any.
     */
    public Ledgers getLedger() {
        return ledger;
    }

    private void loadList(String text) {
        model.setRowCount(0);
        list = text.trim().isEmpty() ? new ArrayList<>() : new LedgerList2().search(text);
        for (Ledgers l : list) {
            model.addRow(new Object[]{l.getLedgerName(), l.getCity().isEmpty() ? l.getAddress() : l.getCity(), l.getPhoneNo()});
        }
        Point p = SwingUtilities.convertPoint(tfLedgerName, 0, tfLedgerName.getHeight(), frame.getRootPane());
        scroll.setBounds(p.x, p.y, Math.max(tfLedgerName.getWidth(), 500), 250);
        revalidate();
        repaint();
    }

    private void select() {
        int row = table.getSelectedRow();
        if (row < 0) {
            return;
        }
        ledger = list.get(table.convertRowIndexToModel(row));
        tfLedgerName.setText(ledger.getLedgerName());
        setVisible(false);
        tfLedgerName.requestFocus();
        tfLedgerName.transferFocus();
    }

    JInternalFrame frame;
    JTextField tfLedgerName;
    JTable table;
    JScrollPane scroll;
    DefaultTableModel model;
    ArrayList<Ledgers> list = new ArrayList<>();
    Ledgers ledger = new Ledgers();
}
