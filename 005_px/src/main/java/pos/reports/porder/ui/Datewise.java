package pos.reports.porder.ui;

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

import pos.reports.porder.util.PurchaseOrder__Datewise;

/**
 * Purchase orders of a date range (first of the month to today at first), or those matching the
 * search text (Enter in the search field). Enter on a row opens the order, Delete opens its delete
 * window; PurchaseOrder__Datewise does the work.
 */
public class Datewise extends JInternalFrame {

    public Datewise() {
        initComponents();
        h = new PurchaseOrder__Datewise(this);
        h.setupUI(Table);
        h.setupUI(PK_From, PK_To, TF_Search);
        h.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        h.setupKeys();
        load();
    }

    private void load() {
        h.LoadDatewise();
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("PURCHASE ORDERS");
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
        TF_Search.addActionListener(e -> h.LoadSearch());
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ID", "DATE", "VOUCHER NO", "LEDGER ID", "LEDGER NAME", "QNTY", "BILLED", "TAX", "GRAND TOTAL"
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
        L_ItemTotal = new JLabel();
        L_ItemTotal.setFont(new Font("Tahoma", 1, 14));
        L_ItemTotal.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Item Total"));
        foot.add(L_ItemTotal);
        L_TaxTotal = new JLabel();
        L_TaxTotal.setFont(new Font("Tahoma", 1, 14));
        L_TaxTotal.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Tax Total"));
        foot.add(L_TaxTotal);
        L_GrandTotal = new JLabel();
        L_GrandTotal.setFont(new Font("Tahoma", 1, 14));
        L_GrandTotal.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Grand Total"));
        foot.add(L_GrandTotal);
        L_InvoiceCount = new JLabel();
        L_InvoiceCount.setFont(new Font("Tahoma", 1, 14));
        L_InvoiceCount.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Vouchers"));
        foot.add(L_InvoiceCount);
        L_PartyCount = new JLabel();
        L_PartyCount.setFont(new Font("Tahoma", 1, 14));
        L_PartyCount.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Parties"));
        foot.add(L_PartyCount);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final PurchaseOrder__Datewise h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
}
