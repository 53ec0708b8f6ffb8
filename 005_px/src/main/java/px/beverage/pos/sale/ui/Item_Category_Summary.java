package px.beverage.pos.sale.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.sale.util.Sale__ItemCategory__Summary;

/**
 * Sales of a period per item category, and per packing when the packing box is ticked.
 */
public class Item_Category_Summary extends JInternalFrame {

    public Item_Category_Summary() {
        initComponents();
        summary = new Sale__ItemCategory__Summary(this);
        summary.setupUI(Table);
        // 0, 0: the period is the current month.
        summary.setupUI(DT_From, DT_To, CHK_Packing, 0, 0);
        summary.setupUI(L_BL, L_LPL, L_ItemTotal, L_ExciseDuty, L_TPF, L_Vat, L_TotalTax, L_TotalAmount);
        summary.loadAll();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        CHK_Packing = new JCheckBox("Packing");
        L_BL = new JLabel();
        L_LPL = new JLabel();
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_TPF = new JLabel();
        L_Vat = new JLabel();
        L_TotalTax = new JLabel();
        L_TotalAmount = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("SALE | CATEGORY SUMMARY");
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
        top.add(DT_From);
        top.add(DT_To);
        top.add(CHK_Packing);
        top.add(Btn_Load);
        top.add(Btn_Print);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT", "EXCISE DUTY",
            "FEES", "AMOUNT"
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
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_ExciseDuty, "EXCISE DUTY");
        total(bottom, L_TPF, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TotalTax, "TOTAL TAX");
        total(bottom, L_TotalAmount, "AMOUNT");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> summary.loadAll());
        DT_To.addActionListener(e -> summary.loadAll());
        CHK_Packing.addActionListener(e -> summary.loadAll());
        Btn_Print.addActionListener(e -> summary.print());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale__ItemCategory__Summary summary;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JCheckBox CHK_Packing;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_TPF;
    private JLabel L_Vat;
    private JLabel L_TotalTax;
    private JLabel L_TotalAmount;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
