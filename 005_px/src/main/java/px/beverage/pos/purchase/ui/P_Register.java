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

import px.beverage.pos.purchase.utils.Utils_P_Register;

/**
 * The purchase register of the application's period: every bill with its charges, taxes, rebate
 * and payable, and the period's totals. Enter opens the bill.
 */
public class P_Register extends JInternalFrame {

    public P_Register() {
        initComponents();
        util = new Utils_P_Register(this);
        util.setupTable(Table);
        util.setupUI(DT_From, DT_To);
        util.setupUI(L_ItemTotal, L_Adv, L_Fees, L_Vat, L_TCS, L_InvoiceCount, L_GrandTotal);
        util.addShortCuts();
        util.LoadDatewise();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_Adv = new JLabel();
        L_Fees = new JLabel();
        L_Vat = new JLabel();
        L_TCS = new JLabel();
        L_InvoiceCount = new JLabel();
        L_GrandTotal = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE REGISTER");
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
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "INVOICE NO", "DATE", "LEDGER ID", "LEDGER A/C", "QNTY", "MRP", "ITEM TOTAL", "DISC",
            "INSURANCE", "CST", "OTHER CHARGE", "EXCISE DUTY", "FEES", "VAT", "TCS", "TOTAL", "REBATE",
            "PAYABLE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_InvoiceCount, "INVOICES");
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_Adv, "EXCISE DUTY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.LoadDatewise());
        DT_To.addActionListener(e -> util.LoadDatewise());
        Btn_Print.addActionListener(e -> util.print());
        Btn_Excel.addActionListener(e -> util.exportToXls());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils_P_Register util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
    private JLabel L_InvoiceCount;
    private JLabel L_GrandTotal;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
