package px.beverage.pos.purchase.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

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

import px.beverage.pos.purchase.utils.Utils__Purchase_Item_Summary;

/**
 * The items purchased in a period, one row per item, filtered as the search text is typed. Enter
 * opens the item's purchases, F5 reloads, Ctrl+P prints.
 */
public class Purchase_Item_Summary extends JInternalFrame {

    public Purchase_Item_Summary() {
        this(0, 0);
    }

    /**
     * A bound of 0 takes the first of this month (from) or today (to).
     */
    public Purchase_Item_Summary(long from, long to) {
        initComponents();
        util = new Utils__Purchase_Item_Summary(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To, from, to);
        util.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        util.setShortcuts();
        util.loadByDate();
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

        setTitle("PURCHASE | ITEM SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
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

        Btn_Load.addActionListener(e -> util.loadByDate());
        DT_To.addActionListener(e -> util.loadByDate());
        Btn_Print.addActionListener(e -> util.print());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(150, 44));
        panel.add(label);
    }

    Utils__Purchase_Item_Summary util;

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
