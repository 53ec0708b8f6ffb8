package pos.reports.taxes.ui;

import app.utils.xtra.Duration;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.reports.taxes.util.Sale_TCS__Detail;

/**
 * Sale invoices of a period that carry TCS, with the party's PAN; grouped by party when the box is
 * ticked. Opened for one party, it lists that party's invoices only.
 */
public class Sale_TCS_Detail extends JInternalFrame {

    public Sale_TCS_Detail() {
        initComponents();
        detail = new Sale_TCS__Detail(this);
        detail.setupUI(Table);
        detail.setupUI(DT_From, DT_To);
        // The list opens on the current month.
        long[] month = new Duration().getThisMonth();
        DT_From.setDateInMillis(month[0]);
        DT_To.setDateInMillis(month[1]);
        detail.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        load();
    }

    public Sale_TCS_Detail(long ledgerId, long f, long t) {
        this.ledgerId = ledgerId;
        initComponents();
        detail = new Sale_TCS__Detail(this);
        detail.setupUI(Table);
        detail.setupUI(DT_From, DT_To);
        DT_From.setDateInMillis(f);
        DT_To.setDateInMillis(t);
        detail.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        CHK_GroupByParty.setVisible(false);
        load();
    }

    /**
     * A window opened for one party (ledger id above 0) reloads that party only.
     */
    private void load() {
        if (ledgerId > 0) {
            detail.loadByParty(ledgerId);
        } else {
            detail.loadByDate(CHK_GroupByParty.isSelected());
        }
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
        CHK_GroupByParty = new JCheckBox("Group by Party");
        Btn_Load = new JButton("Load");
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | TCS DETAIL");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1100, 580));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(CHK_GroupByParty);
        top.add(Btn_Load);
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

        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());
        CHK_GroupByParty.addActionListener(e -> load());
        Btn_Excel.addActionListener(e -> detail.exportToXls());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Sale_TCS__Detail detail;
    long ledgerId;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_TaxTotal;
    private JLabel L_GrandTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JCheckBox CHK_GroupByParty;
    private JButton Btn_Load;
    private JButton Btn_Excel;
}
