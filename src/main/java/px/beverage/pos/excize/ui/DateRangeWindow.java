package px.beverage.pos.excize.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/**
 * The frame the date-range report windows share: the title with a close mark, a bar with the From
 * and To pickers and Load (Enter in the "to" picker loads too), the read-only table of the given
 * columns and a grey footer for the totals. A window adds its own parts to the bar and the footer
 * with the methods below, packs, and hands the components to its util class.
 */
public abstract class DateRangeWindow extends JInternalFrame {

    protected DateRangeWindow(String title, String... columns) {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel(title);
        l_Title.setFont(new Font("Tahoma", 0, 22));
        l_Title.setForeground(new Color(0, 102, 102));
        l_Title.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
        top.add(l_Title, BorderLayout.WEST);
        JLabel l_Close = new JLabel("[x]");
        l_Close.setFont(new Font("Tahoma", 0, 14));
        l_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        l_Close.setBorder(BorderFactory.createEmptyBorder(8, 10, 4, 10));
        l_Close.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                doDefaultCloseAction();
            }
        });
        top.add(l_Close, BorderLayout.EAST);

        bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        PK_From = new JXDatePicker();
        PK_To = new JXDatePicker();
        bar.add(new JLabel("From"));
        bar.add(PK_From);
        bar.add(new JLabel("To"));
        bar.add(PK_To);
        // Enter in the "to" picker loads the range, like the Load button.
        PK_To.addActionListener(e -> load());
        Btn_Load = button("Load", this::load);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(new Object [][] {}, columns) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        JScrollPane scroll = new JScrollPane(Table);
        scroll.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        getContentPane().add(scroll, BorderLayout.CENTER);

        foot = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        foot.setBackground(new Color(204, 204, 204));
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
    }

    /** Shows the rows of the range; Load and Enter in the "to" picker call it. */
    protected abstract void load();

    /** A button at the end of the bar. */
    protected JButton button(String text, Runnable action) {
        JButton b = new JButton(text);
        b.addActionListener(e -> action.run());
        bar.add(b);
        return b;
    }

    /** The search field at the end of the bar, after its caption. */
    protected JTextField searchField() {
        JTextField tf = new JTextField(16);
        bar.add(new JLabel("Search"));
        bar.add(tf);
        return tf;
    }

    /** The red message line at the end of the bar. */
    protected JLabel messageLabel() {
        JLabel l = new JLabel();
        l.setForeground(new Color(204, 0, 0));
        bar.add(l);
        return l;
    }

    /** A total at the end of the footer: its caption and the bold label the util fills. */
    protected JLabel total(String caption) {
        JLabel l = new JLabel();
        l.setFont(new Font("Tahoma", 1, 14));
        l.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel(caption));
        foot.add(l);
        return l;
    }

    /** A total at the end of the footer, shown in a read-only field. */
    protected JTextField totalField(String caption) {
        JTextField tf = new JTextField(8);
        tf.setEditable(false);
        foot.add(new JLabel(caption));
        foot.add(tf);
        return tf;
    }

    protected final JPanel bar;
    protected final JPanel foot;
    protected final JTable Table;
    protected final JXDatePicker PK_From;
    protected final JXDatePicker PK_To;
    protected final JButton Btn_Load;
}
