package pos.entr.parts;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import uistyle.table.style.TableStyle;

/**
 * Party picker shown as the frame's glass pane under the ledger-name field: each key typed lists
 * the ledgers whose name holds the text; Down/Up move the selection, Enter or a click hands the
 * ledger to the LedgerSetter and hides the list, Escape hides it.
 */
public class Glass_LedgerLoader extends JPanel {

    public Glass_LedgerLoader(JTextField tfLedgerName, JInternalFrame frame) {
        this.tf = tfLedgerName;
        this.frame = frame;
        initComponents();
    }

    public void setActions(LedgerSetter setter) {
        this.setter = setter;
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (!isShowing()) {
                    return;
                }
                int row = LedgerTable.getSelectedRow();
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_DOWN:
                        select(Math.min(row + 1, LedgerTable.getRowCount() - 1));
                        e.consume();
                        break;
                    case KeyEvent.VK_UP:
                        select(Math.max(row - 1, 0));
                        e.consume();
                        break;
                    case KeyEvent.VK_ENTER:
                        pick(row);
                        e.consume();
                        break;
                    case KeyEvent.VK_ESCAPE:
                        hideGlass();
                        e.consume();
                        break;
                    default:
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP || key == KeyEvent.VK_ENTER
                        || key == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_TAB) {
                    return;
                }
                search(tf.getText().trim());
            }
        });
        LedgerTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pick(LedgerTable.rowAtPoint(e.getPoint()));
            }
        });
    }

    /** Lists the ledgers whose name holds the text, and shows the list; an empty text hides it. */
    public void search(String text) {
        if (text.isEmpty()) {
            hideGlass();
            return;
        }
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE UPPER(LEDGER_NAME) LIKE ? ORDER BY LEDGER_NAME FETCH FIRST 50 ROWS ONLY")
                .bindParam("%" + text.toUpperCase() + "%");
        list = db.getAll();
        new TableStyle(LedgerTable).ClearRows();
        DefaultTableModel model = (DefaultTableModel) LedgerTable.getModel();
        for (Ledgers l : list) {
            model.addRow(new Object[]{l.getLedgerName(), l.getAddress(), l.getPhoneNo()});
        }
        showGlass();
        select(0);
    }

    private void select(int row) {
        if (row < 0 || row >= LedgerTable.getRowCount()) {
            return;
        }
        LedgerTable.setRowSelectionInterval(row, row);
        LedgerTable.scrollRectToVisible(LedgerTable.getCellRect(row, 0, true));
    }

    private void pick(int row) {
        if (row < 0 || row >= list.size()) {
            return;
        }
        Ledgers ledger = list.get(row);
        hideGlass();
        setter.setLedgerDetail(ledger);
    }

    private void showGlass() {
        if (frame.getGlassPane() != this) {
            frame.setGlassPane(this);
        }
        Point p = SwingUtilities.convertPoint(tf.getParent(), tf.getLocation(), frame.getRootPane());
        int w = Math.max(tf.getWidth(), 500);
        Scroll.setBounds(p.x, p.y + tf.getHeight(), w, 220);
        setVisible(true);
        revalidate();
        repaint();
    }

    private void hideGlass() {
        if (frame.getGlassPane() == this) {
            setVisible(false);
        }
    }

    private void initComponents() {
        setOpaque(false);
        setLayout(null);
        LedgerTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"LEDGER NAME", "ADDRESS", "PHONE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        LedgerTable.setFont(new Font("Tahoma", 0, 14));
        LedgerTable.setRowHeight(24);
        LedgerTable.setFocusable(false);
        Scroll = new JScrollPane(LedgerTable);
        Scroll.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2));
        add(Scroll);
        // clicks outside the list close it
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                hideGlass();
            }
        });
    }

    JTextField tf;
    JInternalFrame frame;
    LedgerSetter setter;
    ArrayList<Ledgers> list = new ArrayList<>();
    private JTable LedgerTable;
    private JScrollPane Scroll;
}
