package pos.reports.taxes.ui;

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

import pos.reports.taxes.util.Sale_Tax__Summary__Excise;

/**
 * Sale invoices of a period with their permit, excise duty, TP/IP fees and VAT, and the totals.
 * Enter on a row opens the invoice; Ctrl+P prints.
 */
public class Sale_Tax_Summary_Excise extends JInternalFrame {

    public Sale_Tax_Summary_Excise() {
        initComponents();
        summary = new Sale_Tax__Summary__Excise(this);
        summary.setupTable(Table);
        // The period starts on the first of this month and ends today.
        summary.setupDatePiker(DT_From, DT_To);
        summary.setupUI(TF_Search, L_ItemTotal, L_ExciseDuty, L_Vat, L_TPF, L_TotalTax);
        summary.addShortCuts();
        summary.LoadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        TF_Search = new JTextField(20);
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_Vat = new JLabel();
        L_TPF = new JLabel();
        L_TotalTax = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | TAX SUMMARY ALL");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1250, 600));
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
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "PERMIT NO", "PERMIT DATE", "INVOICE NO", "INVOICE DATE", "LEDGER ID", "LEDGER NAME",
            "QNTY", "TYPE", "BILLED AMOUNT", "EXCISE DUTY", "TP/IP FEES", "VAT", "TOTAL TAX"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_ItemTotal, "BILLED");
        total(bottom, L_ExciseDuty, "EXCISE DUTY");
        total(bottom, L_TPF, "TP/IP FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TotalTax, "TOTAL TAX");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> summary.LoadByDate());
        DT_To.addActionListener(e -> summary.LoadByDate());
        TF_Search.addActionListener(e -> summary.LoadSearch(TF_Search));
        Btn_Print.addActionListener(e -> summary.print());
        Btn_Excel.addActionListener(e -> summary.exportToXL());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale_Tax__Summary__Excise summary;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Vat;
    private JLabel L_TPF;
    private JLabel L_TotalTax;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
