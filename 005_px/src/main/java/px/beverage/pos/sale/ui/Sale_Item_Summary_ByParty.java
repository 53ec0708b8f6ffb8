package px.beverage.pos.sale.ui;

import accounts.db.ledger.LedgerLoader;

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

import px.beverage.pos.sale.util.Utils__Sale_Item_Summary_ByParty;

/**
 * Items sold to one party in a period, per packing when the packing box is ticked. The period
 * starts as the application's current duration and each load makes it the current one. Ctrl+P
 * prints.
 */
public class Sale_Item_Summary_ByParty extends JInternalFrame {

    public Sale_Item_Summary_ByParty(long ledgerId) {
        this.ledgerId = ledgerId;
        initComponents();
        summary = new Utils__Sale_Item_Summary_ByParty(this);
        summary.setupTable(Table);
        summary.setupUI(DT_From, DT_To, CHK_Packing, CHK_Vendor);
        summary.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName);
        L_LedgerName.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        summary.shortcuts();
        summary.loadByDate("SALE", ledgerId);
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
        CHK_Packing = new JCheckBox("Packing");
        CHK_Vendor = new JCheckBox("Vendor");
        L_ItemTotal = new JLabel();
        L_ExciseDuty = new JLabel();
        L_Fees = new JLabel();
        L_Vat = new JLabel();
        L_TotalAmount = new JLabel();
        L_TotalItem = new JLabel();
        L_TotalQnty = new JLabel();
        L_BL = new JLabel();
        L_LPL = new JLabel();
        L_LedgerName = new JLabel();
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("ITEMS SOLD TO PARTY");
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
        top.add(L_LedgerName);
        top.add(DT_From);
        top.add(DT_To);
        top.add(CHK_Packing);
        top.add(Btn_Load);
        top.add(Btn_Print);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ITEM ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "EXCISE DUTY", "VAT",
            "FEES", "AMOUNT"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 6));
        total(bottom, L_TotalItem, "ITEMS");
        total(bottom, L_TotalQnty, "QNTY");
        total(bottom, L_BL, "BL");
        total(bottom, L_LPL, "LPL");
        total(bottom, L_ItemTotal, "ITEM TOTAL");
        total(bottom, L_ExciseDuty, "EXCISE DUTY");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_TotalAmount, "AMOUNT");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        L_LedgerName.setFont(new Font("Tahoma", 1, 16));
        Btn_Load.addActionListener(e -> summary.loadByDate("SALE", ledgerId));
        DT_To.addActionListener(e -> summary.loadByDate("SALE", ledgerId));
        CHK_Packing.addActionListener(e -> summary.loadByDate("SALE", ledgerId));
        Btn_Print.addActionListener(e -> summary.print());

        pack();
    }

    private void total(JPanel panel, JComponent label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(130, 44));
        panel.add(label);
    }

    Utils__Sale_Item_Summary_ByParty summary;
    long ledgerId;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
    private JCheckBox CHK_Packing;
    private JCheckBox CHK_Vendor;
    private JLabel L_ItemTotal;
    private JLabel L_ExciseDuty;
    private JLabel L_Fees;
    private JLabel L_Vat;
    private JLabel L_TotalAmount;
    private JLabel L_TotalItem;
    private JLabel L_TotalQnty;
    private JLabel L_BL;
    private JLabel L_LPL;
    private JLabel L_LedgerName;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
