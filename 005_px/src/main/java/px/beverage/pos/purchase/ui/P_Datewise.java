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

import px.beverage.pos.purchase.utils.Utils__P_Datewise;

/**
 * Purchases of a period, newest first, with their totals. Enter in the search field lists the
 * purchases whose party matches; Enter on a row opens the bill, Delete opens its deletion, Ctrl+P
 * prints and Ctrl+E exports.
 */
public class P_Datewise extends JInternalFrame {

    public P_Datewise() {
        initComponents();
        util = new Utils__P_Datewise(this);
        util.setupUI(Table, TF_Search);
        // 0, 0: the period starts on the first of this month and ends today.
        util.setupUI(DT_From, DT_To, 0, 0);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.setupKeys();
        util.loadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        TF_Search = new JTextField(20);
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_TaxTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_InvoiceCount = new JLabel();
        L_PartyCount = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | DATEWISE VIEW");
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
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "VOUCHER NO", "CATEGORY", "LEDGER A/C", "SUPPLIER INVOICE", "PERMIT NO",
            "ITEM TOTAL", "TAX TOTAL", "PAYABLE", "GRAND TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_InvoiceCount, "INVOICES");
        total(bottom, L_PartyCount, "PARTIES");
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_TaxTotal, "TAX TOTAL");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        // Enter on the to-date, like the Load button, reloads the period.
        Btn_Load.addActionListener(e -> util.loadByDate());
        DT_To.addActionListener(e -> util.loadByDate());
        TF_Search.addActionListener(e -> util.LoadSearch());
        Btn_Print.addActionListener(e -> util.print());
        Btn_Excel.addActionListener(e -> util.exportXls());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__P_Datewise util;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
