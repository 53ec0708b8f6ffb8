package pos.ui.sale;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.sale.Monthly_TaxSummary;

/**
 * Sales and their taxes in each of the last twelve months, with the totals.
 */
public class Tax_Monthly_Summary extends JInternalFrame {

    public Tax_Monthly_Summary() {
        initComponents();
        summary = new Monthly_TaxSummary();
        summary.setupTable(Table);
        summary.populateTable();
        summary.LoadTotal(L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS);
    }

    private void initComponents() {
        Table = new JTable();
        L_Invoice = new JLabel();
        L_Billed = new JLabel();
        L_Adv = new JLabel();
        L_Fees = new JLabel();
        L_Vat = new JLabel();
        L_TCS = new JLabel();

        setTitle("SALE | MONTHLY TAX SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1000, 560));
        getContentPane().setLayout(new BorderLayout());

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH", "INVOICE", "BILLED", "ADV LEVY", "FEES", "VAT", "TCS"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_Invoice, "INVOICES");
        total(bottom, L_Billed, "BILLED");
        total(bottom, L_Adv, "ADV LEVY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TCS, "TCS");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Monthly_TaxSummary summary;

    private JTable Table;
    private JLabel L_Invoice;
    private JLabel L_Billed;
    private JLabel L_Adv;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TCS;
}
