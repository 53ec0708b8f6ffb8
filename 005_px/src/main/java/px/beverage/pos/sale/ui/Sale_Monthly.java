package px.beverage.pos.sale.ui;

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

import px.beverage.pos.sale.util.Sale__Monthly;

/**
 * Sales of the twelve months of the financial year. F3 picks another financial year; on a month,
 * Enter opens its invoices and Ctrl+Enter its item summary.
 */
public class Sale_Monthly extends JInternalFrame {

    public Sale_Monthly() {
        initComponents();
        monthly = new Sale__Monthly(this);
        monthly.setupTable(Table);
        monthly.setUI(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receivable);
        monthly.addShortCuts();
        monthly.populateTable();
    }

    private void initComponents() {
        Table = new JTable();
        L_Invoice = new JLabel();
        L_Billed = new JLabel();
        L_Adv = new JLabel();
        L_Fees = new JLabel();
        L_Vat = new JLabel();
        L_TCS = new JLabel();
        L_Rebate = new JLabel();
        L_Receivable = new JLabel();
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | MONTHLY SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH-YEAR", "INVOICE", "ITEM TOTAL", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
            "GRAND TOTAL", "REBATE", "RECEIVABLE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_Billed, "ITEM TOTAL");
        total(bottom, L_Adv, "AD. LEVY");
        total(bottom, L_Fees, "TP/IP FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        total(bottom, L_Rebate, "REBATE");
        total(bottom, L_Receivable, "RECEIVABLE");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Print.addActionListener(e -> monthly.print());
        Btn_Excel.addActionListener(e -> monthly.exportToXL());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale__Monthly monthly;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
    private JLabel L_Rebate;
    private JLabel L_Receivable;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
