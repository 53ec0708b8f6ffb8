package px.beverage.pos.purchase.ui;

import accounts.models.Ledgers;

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

import px.beverage.pos.purchase.utils.Utils__P_Party_Monthly;

/**
 * The twelve months of the fiscal year with the purchases from one supplier, and the supplier's
 * balance. Enter opens the supplier's purchases of the month, Ctrl+Enter the month's item summary.
 */
public class P_Party_Monthly extends JInternalFrame {

    public P_Party_Monthly(Ledgers ledger) {
        initComponents();
        util = new Utils__P_Party_Monthly(this);
        util.setupTable(Table);
        util.setUI(L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Payable);
        util.setUI(TF_LedgerName, L_Balance);
        util.setLedger(ledger);
        util.loadLedgerBalance();
        util.populateTable();
        util.addShortCuts();
    }

    private void initComponents() {
        Table = new JTable();
        L_Invoice = new JLabel();
        L_ItemTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_Rebate = new JLabel();
        L_Payable = new JLabel();
        TF_LedgerName = new JTextField(30);
        L_Balance = new JLabel();
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | PARTYWISE VIEW");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 620));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        TF_LedgerName.setFont(new Font("Tahoma", 1, 14));
        TF_LedgerName.setEditable(false);
        TF_LedgerName.setBorder(BorderFactory.createTitledBorder("SUPPLIER"));
        top.add(TF_LedgerName);
        total(top, L_Balance, "BALANCE");
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS",
            "GRAND TOTAL", "REBATE", "PAYABLE"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_ItemTotal, "BILLED");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        total(bottom, L_Rebate, "REBATE");
        total(bottom, L_Payable, "PAYABLE");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Print.addActionListener(e -> util.print());
        Btn_Excel.addActionListener(e -> util.exportToXL());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__P_Party_Monthly util;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_Rebate;
    private JLabel L_Payable;
    private JTextField TF_LedgerName;
    private JLabel L_Balance;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
