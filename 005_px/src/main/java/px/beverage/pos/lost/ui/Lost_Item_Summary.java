package px.beverage.pos.lost.ui;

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

import px.beverage.pos.lost.util.Lost__Item__Summary;

/**
 * Items lost in the breakage vouchers of a date range, with their quantity, BL, LPL and amounts.
 * The search field filters the rows as it is typed; Ctrl+P or Print previews the list.
 */
public class Lost_Item_Summary extends JInternalFrame {

    public Lost_Item_Summary() {
        initComponents();
        h = new Lost__Item__Summary(this);
        h.setupUI(Table, TF_Search);
        h.setupUI(PK_From, PK_To, 0, 0);
        h.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        h.setShortcuts();
        load();
    }

    private void load() {
        h.loadByDate();
    }

    private void initComponents() {
        setBackground(new Color(240, 240, 240));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new BorderLayout());
        JLabel l_Title = new JLabel("TRANSIT LOSS | ITEM SUMMARY");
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
        Btn_Print = new JButton("Print");
        Btn_Print.addActionListener(e -> h.print());
        bar.add(Btn_Print);
        top.add(bar, BorderLayout.SOUTH);
        getContentPane().add(top, BorderLayout.NORTH);

        Table = new JTable();
        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(26);
        Table.setModel(new DefaultTableModel(
            new Object [][] {},
            new String [] {
                "ITEM ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
                "EXCISE DUTY", "FEES", "AMOUNT"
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
        L_Item = new JLabel();
        L_Item.setFont(new Font("Tahoma", 1, 14));
        L_Item.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Items"));
        foot.add(L_Item);
        L_Qnty = new JLabel();
        L_Qnty.setFont(new Font("Tahoma", 1, 14));
        L_Qnty.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Qnty"));
        foot.add(L_Qnty);
        L_Billed = new JLabel();
        L_Billed.setFont(new Font("Tahoma", 1, 14));
        L_Billed.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("Amount"));
        foot.add(L_Billed);
        L_BL = new JLabel();
        L_BL.setFont(new Font("Tahoma", 1, 14));
        L_BL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("BL"));
        foot.add(L_BL);
        L_LPL = new JLabel();
        L_LPL.setFont(new Font("Tahoma", 1, 14));
        L_LPL.setForeground(new Color(0, 102, 102));
        foot.add(new JLabel("LPL"));
        foot.add(L_LPL);
        getContentPane().add(foot, BorderLayout.SOUTH);

        setPreferredSize(new Dimension(1100, 560));
        pack();
    }

    private final Lost__Item__Summary h;
    private JTable Table;
    private JXDatePicker PK_From;
    private JXDatePicker PK_To;
    private JTextField TF_Search;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JLabel L_Item;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_BL;
    private JLabel L_LPL;
}
