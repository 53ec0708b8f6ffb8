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

import px.beverage.pos.purchase.utils.Party__Summery;

/**
 * One row per supplier with the purchases of the period. Enter or I opens the items bought from
 * the supplier, L the supplier's ledger statement, Ctrl+P prints.
 */
public class P_Party_Summary extends JInternalFrame {

    public P_Party_Summary() {
        initComponents();
        util = new Party__Summery(this);
        util.setupUI(Table);
        util.setupUI(DT_From, DT_To);
        util.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Party);
        util.shortCuts();
        util.LoadAll();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_Billed = new JLabel();
        L_ExDuty = new JLabel();
        L_Vat = new JLabel();
        L_Fees = new JLabel();
        L_TCS = new JLabel();
        L_TotalTax = new JLabel();
        L_GrandTotal = new JLabel();
        L_Invoice = new JLabel();
        L_Party = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("PURCHASE | PARTY SUMMARY");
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
            "LEDGER ID", "LEDGER NAME", "DATE FROM", "DATE TO", "INVOICE", "ITEM TOTAL", "ADV LEVY",
            "FEES", "VAT", "TCS", "TOTAL TAX", "GRAND TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Party, "PARTIES");
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_Billed, "ITEM TOTAL");
        total(bottom, L_ExDuty, "ADV LEVY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        total(bottom, L_TotalTax, "TOTAL TAX");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.LoadAll());
        DT_To.addActionListener(e -> util.LoadAll());
        Btn_Print.addActionListener(e -> util.print());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(110, 44));
        panel.add(label);
    }

    Party__Summery util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_Billed;
    private JLabel L_ExDuty;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_GrandTotal;
    private JLabel L_Invoice;
    private JLabel L_Party;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
