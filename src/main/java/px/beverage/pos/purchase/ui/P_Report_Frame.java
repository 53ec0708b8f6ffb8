package px.beverage.pos.purchase.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * What the purchase report windows share: a closable frame with a row of controls above a table
 * and a row of totals below it, each total a bold label under its caption. A window lays itself
 * out through these methods, top first, and hands the table, its controls and totals to its util.
 */
public abstract class P_Report_Frame extends JInternalFrame {

    protected final JTable Table = new JTable();

    /** The width of a total; {@link #addTotals(int)} sets it. */
    private int totalWidth = 130;

    protected void setupFrame(String title, int width, int height) {
        setTitle(title);
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(width, height));
        getContentPane().setLayout(new BorderLayout());
    }

    /** The row above the table, the parts left to right. */
    protected JPanel addTop(JComponent... parts) {
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        for (JComponent part : parts) {
            top.add(part);
        }
        getContentPane().add(top, BorderLayout.NORTH);
        return top;
    }

    /** The table with these headers, its cells not editable. */
    protected void addTable(String... columns) {
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);
    }

    /** The row below the table. */
    protected JPanel addBottom() {
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        getContentPane().add(bottom, BorderLayout.SOUTH);
        return bottom;
    }

    /** The row below the table, for totals of this width. */
    protected JPanel addTotals(int width) {
        totalWidth = width;
        return addBottom();
    }

    /** A new total under this caption, added to the panel. */
    protected JLabel total(JPanel panel, String caption) {
        JLabel label = new JLabel();
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(totalWidth, 44));
        panel.add(label);
        return label;
    }

    protected JButton newButton(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    protected JTextField newSearchField() {
        JTextField search = new JTextField(20);
        search.setBorder(BorderFactory.createTitledBorder("SEARCH"));
        return search;
    }
}
