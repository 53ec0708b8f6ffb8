package pos.ui.sale_order;

import globals.DateSetter;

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
 * Sale orders: the latest ones on opening, those of a date range on Load (with their count and
 * amount), or those matching the search text (Enter in the search field). Enter on a row opens the
 * order. pos.hack.sale_order.Datewise does the work.
 */
public class Datewise extends JInternalFrame {

    public Datewise() {
        initComponents();
        h = new pos.hack.sale_order.Datewise();
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(PK_From);
        ds.setDateToday(PK_To);
        h.addShortCuts(this, Table);
        h.LoadLatest(Table);
    }

    private void load() {
        h.LoadDatewise(Table, PK_From, PK_To);
        h.LoadTotal(TF_Invoice, TF_Amount, PK_From, PK_To);
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("SALE ORDERS");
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

        JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 4));
        PK_From = new JXDatePicker();
        PK_To = new JXDatePicker();
        bar.add(new JLabel("From"));
        bar.add(PK_From);
        bar.add(new JLabel("To"));
        bar.add(PK_To);
        // Enter in the "to" picker loads the range, like the Load button.
        PK_To.addActionListener(e -> load());
        Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());
        bar.add(Btn_Load);
        TF_Search = new JTextField(16);
        bar.add(new JLabel("Search"));
        bar.add(TF_Search);
        TF_Search.addActionListener(e -> h.LoadSearch(Table, TF_Search));
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ID", "DATE", "VOUCHER NO", "LEDGER ID", "LEDGER", "BILLED", "TAX", "GRAND TOTAL"
            }
        ) {
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        JScrollPane scroll = new JScrollPane(Table);
        scroll.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        getContentPane().add(scroll, BorderLayout.CENTER);

        JPanel foot = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        foot.setBackground(new Color(204, 204, 204));
        TF_Invoice = new JTextField(8);
        TF_Invoice.setEditable(false);
        foot.add(new JLabel("Orders"));
        foot.add(TF_Invoice);
        TF_Amount = new JTextField(8);
        TF_Amount.setEditable(false);
        foot.add(new JLabel("Amount"));
        foot.add(TF_Amount);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final pos.hack.sale_order.Datewise h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JTextField TF_Invoice;
    private JTextField TF_Amount;
}
