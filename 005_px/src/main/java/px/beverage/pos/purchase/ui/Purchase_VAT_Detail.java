package px.beverage.pos.purchase.ui;

import conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Utils__Purchase_VAT_Detail;

/**
 * The VAT return list of a period: each purchase with the supplier's TIN, the bill and permit, and
 * the MRP value behind its VAT. Enter in the search field lists the purchases whose party matches;
 * Enter on a row opens the bill, Ctrl+E exports.
 */
public class Purchase_VAT_Detail extends JInternalFrame {

    public Purchase_VAT_Detail() {
        initComponents();
        util = new Utils__Purchase_VAT_Detail(this);
        util.setupUI(Table, TF_Search);
        util.setupUI(DT_From, DT_To);
        // The helper sets no period: this month to today.
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DT_From);
        ds.setDateToday(DT_To);
        util.setupUI(L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount);
        util.setDutyType("NONE");
        util.addShortCuts();
        util.loadByDate();
    }

    /**
     * The box's rows in order: every purchase, duty paid by self (Y), duty paid by the supplier (N).
     */
    private void dutyTypeChanged() {
        String[] types = {"NONE", "Y", "N"};
        util.setDutyType(types[Box_DutyType.getSelectedIndex()]);
        util.loadByDate();
    }

    private void initComponents() {
        Table = new JTable();
        TF_Search = new JTextField(20);
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_TaxTotal = new JLabel();
        L_InvoiceCount = new JLabel();
        L_PartyCount = new JLabel();
        Box_DutyType = new JComboBox<>(new String[]{"ALL", "DUTY PAID BY SELF", "DUTY PAID BY SUPPLIER"});
        Btn_Load = new JButton("Load");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | VAT RETURN");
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
        top.add(Box_DutyType);
        top.add(Btn_Load);
        top.add(TF_Search);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "LEDGER NAME", "TIN NO", "SUPPL. INV NO", "SUPPL. INV. DT", "PERMIT NO",
            "PERMIT DATE", "INVOICE TOTAL", "MRP VALUE", "VAT AMOUNT"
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
        total(bottom, L_TaxTotal, "VAT");
        total(bottom, L_GrandTotal, "GRAND TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.loadByDate());
        DT_To.addActionListener(e -> util.loadByDate());
        Box_DutyType.addActionListener(e -> dutyTypeChanged());
        TF_Search.addActionListener(e -> util.LoadSearch());
        Btn_Excel.addActionListener(e -> util.exportToXL());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__Purchase_VAT_Detail util;

    private JTable Table;
    private JTextField TF_Search;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JLabel L_ItemTotal;
    private JLabel L_GrandTotal;
    private JLabel L_TaxTotal;
    private JLabel L_InvoiceCount;
    private JLabel L_PartyCount;
    private JComboBox<String> Box_DutyType;
    private JButton Btn_Load;
    private JButton Btn_Excel;
}
