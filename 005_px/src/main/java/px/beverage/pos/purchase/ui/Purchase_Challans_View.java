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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Challan__View;

/**
 * The duty, VAT and fee challans of the purchases of a period. Enter opens the purchase.
 */
public class Purchase_Challans_View extends JInternalFrame {

    public Purchase_Challans_View() {
        initComponents();
        util = new Challan__View(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        util.setupUI(L_ExDuty, L_Vat, L_Fees, L_TotalTax, L_TotalOrder);
        util.setActions();
        util.loadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ExDuty = new JLabel();
        L_Vat = new JLabel();
        L_Fees = new JLabel();
        L_TotalTax = new JLabel();
        L_TotalOrder = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("PURCHASE CHALLANS VIEW");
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
        top.add(Btn_Load);
        top.add(Btn_Print);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "PERMIT NO", "PERMIT DATE", "ADV CHALLAN NO", "ADV CHALLAN DATE", "ADV AMOUNT",
            "VAT CHALLAN NO", "VAT CHALLAN DATE", "VAT AMOUNT", "TPF CHALLAN NO", "TPF CHALLAN DATE",
            "TPF AMOUNT", "TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_TotalOrder, "PURCHASES");
        total(bottom, L_ExDuty, "ADV");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_Fees, "TPF");
        total(bottom, L_TotalTax, "TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.loadByDate());
        DT_To.addActionListener(e -> util.loadByDate());
        Btn_Print.addActionListener(e -> util.print());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Challan__View util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TotalTax;
    private JLabel L_TotalOrder;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
