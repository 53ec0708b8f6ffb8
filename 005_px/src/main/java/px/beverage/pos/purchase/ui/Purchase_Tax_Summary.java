package px.beverage.pos.purchase.ui;

import conf.Application;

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

import px.beverage.pos.purchase.utils.Utils__Purchase_Tax_Summary;

/**
 * Duty, fees and VAT of each purchase of a period, all purchases or those whose duty was paid by
 * the company or by the supplier. The search text filters the rows; Enter opens the bill, Ctrl+P
 * prints, Ctrl+E exports.
 */
public class Purchase_Tax_Summary extends JInternalFrame {

    public Purchase_Tax_Summary() {
        initComponents();
        util = new Utils__Purchase_Tax_Summary(this);
        util.setupTable(Table);
        util.setupDatePiker(DT_From, DT_To);
        util.setupUI(TF_Search, L_ItemTotal, L_ExciseDuty, L_Vat, L_TPF, L_TotalTax);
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
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        TF_Search = new JTextField(20);
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_Vat = new JLabel();
        L_TPF = new JLabel();
        L_TotalTax = new JLabel();
        Box_DutyType = new JComboBox<>(new String[]{"ALL", "DUTY PAID BY SELF", "DUTY PAID BY SUPPLIER"});
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");
        Btn_Excel = new JButton("Excel");

        setTitle("PURCHASE | TAX DETAILS");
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
        top.add(Btn_Print);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "PERMIT NO", "PERMIT DATE", "INVOICE NO", "INVOICE DATE", "LEDGER ID", "LEDGER NAME",
            "QNTY", "TYPE", "BILLED AMOUNT", "EXCISE DUTY", "IP/TP FEES", "VAT", "TOTAL TAX"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_ExciseDuty, "EXCISE DUTY");
        total(bottom, L_TPF, "IP/TP FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TotalTax, "TOTAL TAX");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> util.loadByDate());
        DT_To.addActionListener(e -> util.loadByDate());
        Box_DutyType.addActionListener(e -> dutyTypeChanged());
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

    Utils__Purchase_Tax_Summary util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JTextField TF_Search;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Vat;
    private JLabel L_TPF;
    private JLabel L_TotalTax;
    private JComboBox<String> Box_DutyType;
    private JButton Btn_Load;
    private JButton Btn_Print;
    private JButton Btn_Excel;
}
