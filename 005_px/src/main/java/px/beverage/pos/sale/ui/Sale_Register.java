package px.beverage.pos.sale.ui;

import app.utils.xtra.Duration;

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

import px.beverage.pos.sale.util.Sale__Register;

/**
 * The sales register of a period: every invoice with its taxes, rebate and receivable, and the
 * totals. Enter on a row opens the invoice.
 */
public class Sale_Register extends JInternalFrame {

    public Sale_Register() {
        initComponents();
        register = new Sale__Register(this);
        register.setupTable(Table);
        register.setupUI(DT_From, DT_To);
        // The register opens on the current month.
        long[] month = new Duration().getThisMonth();
        register.setDate(month[0], month[1]);
        register.addShortCuts();
        load();
    }

    private void load() {
        register.LoadDatewise();
        register.setItemTotal(L_ItemTotal);
        register.setMRP(L_MRP);
        register.setAdvLavy(L_AdvLavy);
        register.setVat(L_Vat);
        register.setFees(L_Fees);
        register.setTCS(L_TCS);
        register.setTotalTax(L_TotalTax);
        register.setTotal(L_Total);
        register.setRebate(L_Rebate);
        register.setReceivable(TF_Receivable);
        register.setTotalInvoice(L_TotalInvoice);
        register.setTotalQnty(L_TotalQnty);
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_MRP = new JLabel();
        L_AdvLavy = new JLabel();
        L_Vat = new JLabel();
        L_Fees = new JLabel();
        L_TCS = new JLabel();
        L_TotalTax = new JLabel();
        L_Total = new JLabel();
        L_Rebate = new JLabel();
        TF_Receivable = new JTextField(10);
        L_TotalInvoice = new JLabel();
        L_TotalQnty = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | REGISTER");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1250, 620));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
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
            "ID", "INVOICE NO", "DATE", "LEDGER ID", "LEDGER A/C", "QNTY", "MRP", "ITEM TOTAL",
            "EXCISE DUTY", "FEES", "VAT", "ADJUSTMENT", "TCS", "TOTAL", "REBATE", "RECEIVABLE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_TotalInvoice, "INVOICES");
        total(bottom, L_TotalQnty, "QNTY");
        total(bottom, L_MRP, "MRP");
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_AdvLavy, "EXCISE DUTY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        total(bottom, L_TotalTax, "TOTAL TAX");
        total(bottom, L_Total, "TOTAL");
        total(bottom, L_Rebate, "REBATE");
        total(bottom, TF_Receivable, "RECEIVABLE");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        TF_Receivable.setEditable(false);
        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());
        Btn_Print.addActionListener(e -> register.printSaleRegister());
        Btn_Excel.addActionListener(e -> register.exportToXls());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale__Register register;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_MRP;
    private JLabel L_AdvLavy;
    private JLabel L_Vat;
    private JLabel L_Fees;
    private JLabel L_TCS;
    private JLabel L_TotalTax;
    private JLabel L_Total;
    private JLabel L_Rebate;
    private JTextField TF_Receivable;
    private JLabel L_TotalInvoice;
    private JLabel L_TotalQnty;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
