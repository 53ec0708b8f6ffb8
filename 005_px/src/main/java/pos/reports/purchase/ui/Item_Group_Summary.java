package pos.reports.purchase.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.purchase.util.Purchase__ItemGroup__Summary;

/**
 * The purchases of a period by item group, with the packing box by group and packing.
 */
public class Item_Group_Summary extends JInternalFrame {

    public Item_Group_Summary() {
        initComponents();
        util = new Purchase__ItemGroup__Summary(this);
        util.setupUI(Table);
        // 0, 0: the first of this month to today.
        util.setupUI(DT_From, DT_To, 0, 0);
        util.setupUI(L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount);
        load();
    }

    private void load() {
        if (Chk_Packing.isSelected()) {
            util.Load_WithPacking();
        } else {
            util.Load_WithoutPacking();
        }
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_BL = new JLabel();
        L_LPL = new JLabel();
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_TPF = new JLabel();
        L_Vat = new JLabel();
        L_TotalTax = new JLabel();
        L_TotalAmount = new JLabel();
        Chk_Packing = new JCheckBox("Packing");
        Btn_Load = new JButton("Load");

        setTitle("PURCHASE | GROUP SUMMARY");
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
        top.add(DT_From);
        top.add(DT_To);
        top.add(Chk_Packing);
        top.add(Btn_Load);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "GROUP ID", "GROUP NAME", "PACKING", "QNTY", "BL", "LPL", "PRODUCT TOTAL", "VAT",
            "EXCISE DUTY", "FEES", "TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_BL, "BL");
        total(bottom, L_LPL, "LPL");
        total(bottom, L_ItemTotal, "PRODUCT TOTAL");
        total(bottom, L_ExciseDuty, "EXCISE DUTY");
        total(bottom, L_TPF, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TotalTax, "TOTAL TAX");
        total(bottom, L_TotalAmount, "TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());
        Chk_Packing.addActionListener(e -> load());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(125, 44));
        panel.add(label);
    }

    Purchase__ItemGroup__Summary util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_TPF;
    private JLabel L_Vat;
    private JLabel L_TotalTax;
    private JLabel L_TotalAmount;
    private JCheckBox Chk_Packing;
    private JButton Btn_Load;
}
