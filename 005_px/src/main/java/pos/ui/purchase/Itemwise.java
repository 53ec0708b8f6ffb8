package pos.ui.purchase;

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

/**
 * The purchases of one item in a period, one row per bill line. Enter opens the bill, Ctrl+P
 * prints.
 */
public class Itemwise extends JInternalFrame {

    public Itemwise(long itemId, long from, long to) {
        this.itemId = itemId;
        initComponents();
        util = new pos.hack.purchase.Itemwise(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        DT_From.setDateInMillis(from);
        DT_To.setDateInMillis(to);
        util.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TaxTotal, L_MRPTotal, L_Invoice, L_TotalQnty, L_TotalAmount, L_ItemName);
        util.setShortcuts();
        util.load_by_Date("PURCHASE", itemId);
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_Fees = new JLabel();
        L_Vat = new JLabel();
        L_TaxTotal = new JLabel();
        L_MRPTotal = new JLabel();
        L_Invoice = new JLabel();
        L_TotalQnty = new JLabel();
        L_TotalAmount = new JLabel();
        L_ItemName = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("PURCHASE | ITEMWISE");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        L_ItemName.setFont(new Font("Tahoma", 1, 16));
        top.add(L_ItemName);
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
            "ID", "DATE", "INVOICE NO", "LEDGER A/C", "MRP", "QNTY", "PRODUCT VALUE", "FEES", "ADV LEVY",
            "VAT", "AMOUNT"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_TotalQnty, "QNTY");
        total(bottom, L_MRPTotal, "MRP");
        total(bottom, L_ItemTotal, "PRODUCT VALUE");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_ExciseDuty, "ADV LEVY");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TaxTotal, "TAX TOTAL");
        total(bottom, L_TotalAmount, "AMOUNT");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.load_by_Date("PURCHASE", itemId));
        DT_To.addActionListener(e -> util.load_by_Date("PURCHASE", itemId));
        Btn_Print.addActionListener(e -> util.print());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(110, 44));
        panel.add(label);
    }

    long itemId;
    pos.hack.purchase.Itemwise util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TaxTotal;
    private JLabel L_MRPTotal;
    private JLabel L_Invoice;
    private JLabel L_TotalQnty;
    private JLabel L_TotalAmount;
    private JLabel L_ItemName;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
