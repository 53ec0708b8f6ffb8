package pos.parts.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.function.LongConsumer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.db.vchMaster.Vch_LedgerLoader;
import pos.model.VchLedger;

/**
 * Glass pane that lists the parties having vouchers of one voucher type, filtered by what is typed
 * in its search field. Enter (on the field or on a row) or a double click hands the chosen party's
 * ledger id on and hides the pane.
 */
public class VchTypeLedger_Search extends JPanel {

    public VchTypeLedger_Search(String vchType, LongConsumer onSelect) {
        this.vchType = vchType;
        this.onSelect = onSelect;
        initComponents();
        show(new Vch_LedgerLoader().getLedgers(vchType));
    }

    public JTextField getTF_Search() {
        return TF_Search;
    }

    private void show(ArrayList<VchLedger> ledgers) {
        list = ledgers;
        model.setRowCount(0);
        for (VchLedger l : list) {
            model.addRow(new Object[]{l.getLedgerName(), l.getLedgerAddress(), l.getLedgerPhone()});
        }
        if (!list.isEmpty()) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    private void select(int row) {
        if (row < 0 || row >= list.size()) {
            return;
        }
        setVisible(false);
        onSelect.accept(list.get(row).getLedgerId());
    }

    private void initComponents() {
        TF_Search = new JTextField();
        model = new DefaultTableModel(new Object[][]{}, new String[]{"PARTY", "ADDRESS", "PHONE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        table = new JTable(model);
        JPanel box = new JPanel(new java.awt.BorderLayout(4, 4));
        JLabel title = new JLabel("SELECT PARTY");

        setOpaque(false);
        setLayout(new GridBagLayout());
        title.setFont(new Font("Tahoma", 1, 14));
        title.setForeground(new Color(0, 102, 102));
        TF_Search.setFont(new Font("Tahoma", 0, 14));
        table.setRowHeight(22);
        box.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2));
        box.setPreferredSize(new Dimension(600, 360));
        box.add(title, java.awt.BorderLayout.NORTH);
        box.add(TF_Search, java.awt.BorderLayout.SOUTH);
        box.add(new JScrollPane(table), java.awt.BorderLayout.CENTER);
        add(box);

        TF_Search.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    select(table.getSelectedRow());
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                } else {
                    show(new Vch_LedgerLoader().getSearchResult(vchType, TF_Search.getText().trim().toUpperCase()));
                }
            }
        });
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();
                    select(table.getSelectedRow());
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    select(table.getSelectedRow());
                }
            }
        });
    }

    /** The pane dims the window behind the list. */
    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(new Color(0, 0, 0, 80));
        g.fillRect(0, 0, getWidth(), getHeight());
        super.paintComponent(g);
    }

    String vchType;
    LongConsumer onSelect;
    ArrayList<VchLedger> list = new ArrayList<>();
    private JTextField TF_Search;
    private JTable table;
    private DefaultTableModel model;
}
