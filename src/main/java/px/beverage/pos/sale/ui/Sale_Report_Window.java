package px.beverage.pos.sale.ui;

import conf.Application;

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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/**
 * The Swing parts the report windows of the Sale menu share: a closable, resizable frame with a
 * row of controls on top, a read-only table in the middle and the captioned totals at the bottom
 * right. A window builds its own components with these, in that order, then packs.
 */
public abstract class Sale_Report_Window extends JInternalFrame {

    protected Sale_Report_Window(String title, int width, int height) {
        setTitle(title);
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(width, height));
        getContentPane().setLayout(new BorderLayout());
    }

    /**
     * The row above the table: these components from the left.
     */
    protected void top(JComponent... parts) {
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        for (JComponent part : parts) {
            top.add(part);
        }
        getContentPane().add(top, BorderLayout.NORTH);
    }

    /**
     * The table of these columns, no cell editable, in the middle.
     */
    protected JTable table(String... columns) {
        JTable table = new JTable();
        table.setFont(new Font("Tahoma", 0, 14));
        table.setRowHeight(28);
        table.setModel(new DefaultTableModel(new Object[][]{}, columns) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        return table;
    }

    /**
     * A new total label under this caption, after the totals already in the bottom row.
     */
    protected JLabel total(String caption) {
        return total(new JLabel(), caption);
    }

    protected <T extends JComponent> T total(T label, String caption) {
        if (bottom == null) {
            bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
            getContentPane().add(bottom, BorderLayout.SOUTH);
        }
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        bottom.add(label);
        return label;
    }

    protected static <T extends JComponent> T titled(T c, String caption) {
        c.setBorder(BorderFactory.createTitledBorder(caption));
        return c;
    }

    /**
     * A date picker in the application's date format under this caption.
     */
    protected static JXDatePicker date(String caption) {
        JXDatePicker date = new JXDatePicker();
        date.setFormats(Application.DATE_FORMAT);
        return titled(date, caption);
    }

    /**
     * The label that names the party, item or invoice of the window, above the table.
     */
    protected static JLabel heading() {
        JLabel heading = new JLabel();
        heading.setFont(new Font("Tahoma", 1, 16));
        return heading;
    }

    protected static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    /**
     * The Load button; Enter on the to-date loads as well.
     */
    protected static JButton loadButton(JXDatePicker to, Runnable action) {
        to.addActionListener(e -> action.run());
        return button("Load", action);
    }

    private JPanel bottom;
}
