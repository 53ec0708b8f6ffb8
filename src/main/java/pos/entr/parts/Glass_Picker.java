/*
 * Generic drop-down pick list drawn on an internal frame's glass pane. Subclasses supply find,
 * cells and picked, and listen hooks the key and mouse handlers to the text field and the table.
 * search fills list and the table in the same order, so a table row index is also an index into
 * list, which pick relies on. The panel uses a null layout so the scroll pane can be placed under
 * the field by absolute bounds.
 */
package pos.entr.parts;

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
 * A pick list shown as the frame's glass pane under a text field: each key typed lists the rows
 * that match the text; Down/Up move the selection, Enter or a click hides the list and hands the
 * row on, Escape or a click outside hides it.
 */
abstract class Glass_Picker<T> extends JPanel {

    /**
     * width is the minimum list width and height the fixed list height, both used by showGlass.
     */
    Glass_Picker(JTextField tf, JInternalFrame frame, String[] columns, int width, int height) {
        this.tf = tf;
        this.frame = frame;
        this.width = width;
        this.height = height;
        initComponents(columns);
    }

    /** The rows that match the text. */
    abstract ArrayList<T> find(String text);

    /** The cells of one row of the list. */
    abstract Object[] cells(T row);

    /** Hands on the picked row. */
    abstract void picked(T row);

    /**
     * Call once, after the subclass holds what picked needs; each call adds another set of
     * listeners.
     */
    void listen() {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Navigation keys act only while the list is showing; otherwise Up, Down, Enter
                // and Escape reach the field as usual.
                if (!isShowing()) {
                    return;
                }
                int row = Table.getSelectedRow();
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_DOWN:
                        // Clamped at the last row: with 3 rows and row 2 selected, min(3, 2) = 2.
                        // With an empty list min gives -1, which select ignores.
                        select(Math.min(row + 1, Table.getRowCount() - 1));
                        e.consume();
                        break;
                    case KeyEvent.VK_UP:
                        // From row 0, or with no selection (-1), Up gives 0.
                        select(Math.max(row - 1, 0));
                        e.consume();
                        break;
                    case KeyEvent.VK_ENTER:
                        // consume stops Enter from going on to the field's other handlers.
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
                // These keys are handled in keyPressed or move focus. Skipping them keeps a key
                // release from rerunning the search and resetting the selection to row 0.
                if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP || key == KeyEvent.VK_ENTER
                        || key == KeyEvent.VK_ESCAPE || key == KeyEvent.VK_TAB) {
                    return;
                }
                // Every other key release, Backspace included, reruns the search with the trimmed
                // text.
                search(tf.getText().trim());
            }
        });
        Table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // rowAtPoint returns -1 outside any row, which pick ignores.
                pick(Table.rowAtPoint(e.getPoint()));
            }
        });
    }

    /** Lists the rows that match the text, and shows the list; an empty text hides it. */
    public void search(String text) {
        if (text.isEmpty()) {
            hideGlass();
            return;
        }
        // list is replaced before the table is refilled, keeping the two in step.
        list = find(text);
        new TableStyle(Table).ClearRows();
        DefaultTableModel model = (DefaultTableModel) Table.getModel();
        for (T row : list) {
            model.addRow(cells(row));
        }
        // Shows the list even when find returns nothing, leaving it empty; select(0) then returns
        // early.
        showGlass();
        select(0);
    }

    private void select(int row) {
        if (row < 0 || row >= Table.getRowCount()) {
            return;
        }
        Table.setRowSelectionInterval(row, row);
        // Scrolls so that a row reached by the keys stays in view.
        Table.scrollRectToVisible(Table.getCellRect(row, 0, true));
    }

    private void pick(int row) {
        // Checks against list rather than the table, since list is what gets indexed.
        if (row < 0 || row >= list.size()) {
            return;
        }
        // Hidden before picked runs, so the receiver sees the frame without the list over it.
        hideGlass();
        picked(list.get(row));
    }

    private void showGlass() {
        // The frame's glass pane is set only the first time; later searches reuse it.
        if (frame.getGlassPane() != this) {
            frame.setGlassPane(this);
        }
        // The field's location is converted to root-pane coordinates because the glass pane covers
        // the root pane. The list goes just below the field and is at least width wide: a 300-wide
        // field with width 500 gives a 500-wide list.
        Point p = SwingUtilities.convertPoint(tf.getParent(), tf.getLocation(), frame.getRootPane());
        Scroll.setBounds(p.x, p.y + tf.getHeight(), Math.max(tf.getWidth(), width), height);
        setVisible(true);
        revalidate();
        repaint();
    }

    private void hideGlass() {
        // Hides only when this panel is the glass pane, so a glass pane set by something else is
        // left alone.
        if (frame.getGlassPane() == this) {
            setVisible(false);
        }
    }

    private void initComponents(String[] columns) {
        // Non-opaque, so the frame shows through the rest of the glass pane.
        setOpaque(false);
        setLayout(null);
        Table = new JTable(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(24);
        // Not focusable, so focus and typing stay in the text field while the list is in use.
        Table.setFocusable(false);
        Scroll = new JScrollPane(Table);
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

    final JTextField tf;
    final JInternalFrame frame;
    private final int width;
    private final int height;
    private ArrayList<T> list = new ArrayList<>();
    private JTable Table;
    private JScrollPane Scroll;
}
