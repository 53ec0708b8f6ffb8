package pos.entr.parts;

import inventory.model.ViewInventory;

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

import px.beverage.db.inv.master.InventoryListLoader;
import px.beverage.models.xtra.Preference;

import uistyle.table.style.TableStyle;

/**
 * Item picker shown as the frame's glass pane under an item field: each key typed lists the items
 * whose code or name holds the text (packing order from preference 101); Down/Up move the
 * selection, Enter or a click hands the item to the ItemLoader (which hides the glass pane).
 */
public class Glass__InventoryPicker extends JPanel {

    public Glass__InventoryPicker(JTextField tf, JInternalFrame frame) {
        this.tf = tf;
        this.frame = frame;
        initComponents();
    }

    public void addActions(ItemLoader loader) {
        this.loader = loader;
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (!isShowing()) {
                    return;
                }
                int row = ItemTable.getSelectedRow();
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_DOWN:
                        select(Math.min(row + 1, ItemTable.getRowCount() - 1));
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
        ItemTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pick(ItemTable.rowAtPoint(e.getPoint()));
            }
        });
    }

    /** Lists the items whose code or name holds the text, and shows the list; empty text hides it. */
    public void search(String text) {
        if (text.isEmpty()) {
            hideGlass();
            return;
        }
        list = new InventoryListLoader().LoadForSale(text, "YES".equals(Preference.getValue(101)));
        new TableStyle(ItemTable).ClearRows();
        DefaultTableModel model = (DefaultTableModel) ItemTable.getModel();
        for (ViewInventory v : list) {
            model.addRow(new Object[]{v.getItemCode(), v.getItemName(), v.getPacking(), v.getMRP(), v.getStrStock()});
        }
        showGlass();
        select(0);
    }

    private void select(int row) {
        if (row < 0 || row >= ItemTable.getRowCount()) {
            return;
        }
        ItemTable.setRowSelectionInterval(row, row);
        ItemTable.scrollRectToVisible(ItemTable.getCellRect(row, 0, true));
    }

    private void pick(int row) {
        if (row < 0 || row >= list.size()) {
            return;
        }
        loader.LoadInLayer(list.get(row));
        hideGlass();
    }

    private void showGlass() {
        if (frame.getGlassPane() != this) {
            frame.setGlassPane(this);
        }
        Point p = SwingUtilities.convertPoint(tf.getParent(), tf.getLocation(), frame.getRootPane());
        int w = Math.max(tf.getWidth(), 600);
        Scroll.setBounds(p.x, p.y + tf.getHeight(), w, 260);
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
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"CODE", "ITEM NAME", "PACKING", "MRP", "STOCK"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        ItemTable.setFont(new Font("Tahoma", 0, 14));
        ItemTable.setRowHeight(24);
        ItemTable.setFocusable(false);
        Scroll = new JScrollPane(ItemTable);
        Scroll.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102), 2));
        add(Scroll);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                hideGlass();
            }
        });
    }

    JTextField tf;
    JInternalFrame frame;
    ItemLoader loader;
    ArrayList<ViewInventory> list = new ArrayList<>();
    private JTable ItemTable;
    private JScrollPane Scroll;
}
