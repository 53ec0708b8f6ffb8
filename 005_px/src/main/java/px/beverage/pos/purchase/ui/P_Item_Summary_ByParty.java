package px.beverage.pos.purchase.ui;

import accounts.db.ledger.LedgerLoader;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.purchase.utils.Item__Summary__ByParty;

/**
 * The items bought from one supplier over the application's period, one row per item, or one row
 * per bill line with its invoice number and date.
 */
public class P_Item_Summary_ByParty extends JInternalFrame {

    public P_Item_Summary_ByParty(long ledgerId) {
        this.ledgerId = ledgerId;
        initComponents();
        util = new Item__Summary__ByParty(this);
        util.setupTable(Table);
        util.setupUI(DT_From, DT_To);
        util.setupUI(L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName);
        L_LedgerName.setText(new LedgerLoader().getLedger(ledgerId).getLedgerName());
        util.shortcuts();
        load();
    }

    /**
     * With invoice numbers, columns 3 and 4 carry the invoice number and date and the quantity
     * moves to column 5, in place of BL and LPL.
     */
    private void load() {
        TableColumnModel cols = Table.getColumnModel();
        if (Chk_Invoice.isSelected()) {
            cols.getColumn(3).setHeaderValue("INVOICE NO");
            cols.getColumn(4).setHeaderValue("DATE");
            cols.getColumn(5).setHeaderValue("QNTY");
            util.loadByDateWithInvoiceNo("PURCHASE", "I", ledgerId);
        } else {
            cols.getColumn(3).setHeaderValue("QNTY");
            cols.getColumn(4).setHeaderValue("BL");
            cols.getColumn(5).setHeaderValue("LPL");
            util.loadByDate("PURCHASE", ledgerId);
        }
        Table.getTableHeader().repaint();
    }

    private void initComponents() {
        Table = new JTable();
        DT_From = new JXDatePicker();
        DT_To = new JXDatePicker();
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
        Chk_Invoice = new JCheckBox("With Invoice No");
        Btn_Load = new JButton("Load");
        Btn_Print = new JButton("Print");

        setTitle("PURCHASE | ITEMS FROM PARTY");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1150, 600));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        L_LedgerName.setFont(new Font("Tahoma", 1, 16));
        top.add(L_LedgerName);
        DT_From.setFormats(Application.DATE_FORMAT);
        DT_To.setFormats(Application.DATE_FORMAT);
        DT_From.setBorder(BorderFactory.createTitledBorder("FROM"));
        DT_To.setBorder(BorderFactory.createTitledBorder("TO"));
        top.add(DT_From);
        top.add(DT_To);
        top.add(Chk_Invoice);
        top.add(Btn_Load);
        top.add(Btn_Print);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "ITEM ID", "ITEM NAME", "PACKING", "QNTY", "BL", "LPL", "ITEM TOTAL", "ADV", "VAT", "FEES",
            "TOTAL"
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
        total(bottom, L_ExciseDuty, "ADV");
        total(bottom, L_Vat, "VAT");
        total(bottom, L_Fees, "FEES");
        total(bottom, L_TotalAmount, "TOTAL");
        getContentPane().add(bottom, BorderLayout.SOUTH);

        Btn_Load.addActionListener(e -> load());
        DT_To.addActionListener(e -> load());
        Chk_Invoice.addActionListener(e -> load());
        Btn_Print.addActionListener(e -> util.print());

        pack();
    }

    private void total(JPanel panel, JLabel label, String caption) {
        label.setFont(new Font("Tahoma", 1, 14));
        label.setBorder(BorderFactory.createTitledBorder(caption));
        label.setPreferredSize(new Dimension(110, 44));
        panel.add(label);
    }

    long ledgerId;
    Item__Summary__ByParty util;

    private JTable Table;
    private JXDatePicker DT_From;
    private JXDatePicker DT_To;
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
    private JCheckBox Chk_Invoice;
    private JButton Btn_Load;
    private JButton Btn_Print;
}
