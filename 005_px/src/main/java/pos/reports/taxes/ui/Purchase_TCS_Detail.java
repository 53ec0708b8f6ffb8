package pos.reports.taxes.ui;

import conf.Application;

import globals.DateSetter;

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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Purchase_TCS__Detail;

/**
 * The purchases of a period that carry TCS, by date or grouped by party. The search text filters
 * the rows; Enter opens the bill.
 */
public class Purchase_TCS_Detail extends JInternalFrame {

    public Purchase_TCS_Detail() {
        initComponents();
        util = new Purchase_TCS__Detail(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To);
        // The helper sets no period: this month to today.
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DT_From);
        ds.setDateToday(DT_To);
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.setAction();
        util.loadByDate(Chk_GroupByParty.isSelected());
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
        Chk_GroupByParty = new JCheckBox("Group by Party");
        Btn_Load = new JButton("Load");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | TCS DETAIL");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1100, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        TF_Search.setBorder(BorderFactory.createTitledBorder("SEARCH"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Chk_GroupByParty);
        top.add(Btn_Load);
        top.add(TF_Search);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "INVOICE NO", "LEDGER A/C", "PAN NO", "BILLED AMOUNT", "TCS", "TOTAL"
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
        total(bottom, L_ItemTotal, "BILLED");
        total(bottom, L_TaxTotal, "TCS");
        total(bottom, L_GrandTotal, "TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.loadByDate(Chk_GroupByParty.isSelected()));
        DT_To.addActionListener(e -> util.loadByDate(Chk_GroupByParty.isSelected()));
        Chk_GroupByParty.addActionListener(e -> util.loadByDate(Chk_GroupByParty.isSelected()));
        Btn_Excel.addActionListener(e -> util.exportToXls());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Purchase_TCS__Detail util;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JCheckBox Chk_GroupByParty;
    private JButton Btn_Load;
    private JButton Btn_Excel;
}
