package px.beverage.pos.sale.ui;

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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Sale invoices of one party in a period. Enter on a row opens the invoice, L the party's
 * statement; Ctrl+P prints.
 */
public class Partywise extends JInternalFrame {

    public Partywise(long ledgerId, long f, long t) {
        this.ledgerId = ledgerId;
        initComponents();
        partywise = new px.beverage.pos.sale.util.Partywise(this);
        partywise.setupUI(Table);
        partywise.setupUI(DT_From, DT_To);
        DT_From.setDateInMillis(f);
        DT_To.setDateInMillis(t);
        partywise.setUI(L_Billed, L_ExDuty, L_Vat, L_Fees, L_TCS, L_TotalTax, L_GrandTotal, L_Invoice, L_Qnty);
        partywise.shortCuts();
        partywise.loadByDate(ledgerId);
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
        L_Qnty = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | PARTYWISE");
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
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "ADV LEVY",
            "FEES", "VAT", "TCS", "TAX AMOUNT", "GRAND TOTAL"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_Qnty, "QNTY");
        total(bottom, L_Billed, "ITEM TOTAL");
        total(bottom, L_ExDuty, "ADV LEVY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        total(bottom, L_TotalTax, "TAX AMOUNT");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> partywise.loadByDate(ledgerId));
        DT_To.addActionListener(e -> partywise.loadByDate(ledgerId));
        Btn_Print.addActionListener(e -> partywise.print());
        Btn_Excel.addActionListener(e -> partywise.exportXLS());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    px.beverage.pos.sale.util.Partywise partywise;
    long ledgerId;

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
    private JLabel L_Qnty;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
