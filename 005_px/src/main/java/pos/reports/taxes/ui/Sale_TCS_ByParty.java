package pos.reports.taxes.ui;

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
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Sale_TCS__ByParty;

/**
 * TCS collected on sales in a period, one row per party with its PAN. Enter on a party opens its
 * TCS invoices of the period.
 */
public class Sale_TCS_ByParty extends JInternalFrame {

    public Sale_TCS_ByParty() {
        initComponents();
        tcs = new Sale_TCS__ByParty(this);
        tcs.setupUI(Table);
        tcs.setupUI(DT_From, DT_To);
        // The summary opens on the current month.
        long[] month = new Duration().getThisMonth();
        DT_From.setDateInMillis(month[0]);
        DT_To.setDateInMillis(month[1]);
        tcs.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        tcs.setActions();
        tcs.loadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_TaxTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_InvoiceCount = new JLabel();
        L_PartyCount = new JLabel();
        Btn_Load = new JButton("Load");

        setTitle("SALE | TCS SUMMARY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1000, 560));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Btn_Load);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "LEDGER ID", "LEDGER NAME", "PAN NO", "BILLED", "TCS", "TOTAL"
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

        Btn_Load.addActionListener(e -> tcs.loadByDate());
        DT_To.addActionListener(e -> tcs.loadByDate());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale_TCS__ByParty tcs;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JButton Btn_Load;
}
