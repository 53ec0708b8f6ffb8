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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__Item__Summary;

/**
 * Items sold in a period with their quantities, BL, LPL and amounts. Typing in the search field
 * filters the rows; Enter on an item opens its sales of the period; F5 reloads and Ctrl+P prints.
 */
public class Item_Summery extends JInternalFrame {

    public Item_Summery() {
        // 0, 0: the period is the current month.
        this(0L, 0L);
    }

    public Item_Summery(long f, long t) {
        initComponents();
        summary = new Sale__Item__Summary(this);
        summary.setupUI(Table, TF_Search);
        summary.setupUI(DT_From, DT_To, f, t);
        summary.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        summary.setShortcuts();
        summary.loadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        TF_Search = new JTextField(20);
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_Item = new JLabel();
        L_Qnty = new JLabel();
        L_Billed = new JLabel();
        L_BL = new JLabel();
        L_LPL = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("SALE | ITEM SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        TF_Search.setBorder(BorderFactory.createTitledBorder("SEARCH"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Btn_Load);
        top.add(TF_Search);
        top.add(Btn_Print);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ITEM ID", "ITEM NAME", "PACKING", "INVOICE", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT",
            "EXCISE DUTY", "FEES", "AMOUNT"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Item, "ITEMS");
        total(bottom, L_Qnty, "QNTY");
        total(bottom, L_BL, "BL");
        total(bottom, L_LPL, "LPL");
        total(bottom, L_Billed, "AMOUNT");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> summary.loadByDate());
        DT_To.addActionListener(e -> summary.loadByDate());
        Btn_Print.addActionListener(e -> summary.print());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale__Item__Summary summary;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_Item;
    private JLabel L_Qnty;
    private JLabel L_Billed;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
