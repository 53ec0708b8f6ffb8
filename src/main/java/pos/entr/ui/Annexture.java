/*
 * Read-only annexure of a saved sale. The constructor builds the empty widgets first and loads the
 * master by id. It then hands the widgets to Sale__Annexure in this order: table columns, header
 * fields, party and duty totals, the item rows of IO type "O", and finally the quantity, BL and
 * LPL footer. initComponents must run before these calls because they fill its fields.
 */
package pos.entr.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.entr.utils.Sale__Annexure;
import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

/**
 * Annexure of a saved sale invoice: its items grouped by category with BL/LPL, product value and
 * the duties per unit and in total, under the invoice, permit and party details.
 */
public class Annexture extends JInternalFrame {

    public Annexture(long masterId) {
        super("ANNEXURE", true, true, true, true);
        initComponents();
        InvVoucherMaster master = new VchMasterLoader().loadById(masterId);
        Sale__Annexure annexure = new Sale__Annexure(this);
        annexure.setupTable(ItemTable);
        annexure.LoadInvoiceDetail(master, L_InvoiceNo, TF_InvoiceDate, TF_OrderNo, TF_OrderDate);
        // Same method name with a different set of arguments: this overload fills the party and
        // the duty totals.
        annexure.LoadInvoiceDetail(master, TF_LedgerName, TF_ProductValue, TF_AdvLavy, TF_Vat, TF_Fees);
        // "O" selects the outgoing (sale) item rows of the voucher.
        annexure.LoadTable(masterId, "O");
        // The footer totals are filled after the table rows have been loaded.
        annexure.LoadInvoiceDetail(master, L_Qnty, L_Lpl, L_Bl);
    }

    private void initComponents() {
        L_InvoiceNo = new JLabel();
        L_InvoiceNo.setFont(new Font("Tahoma", 1, 16));
        TF_InvoiceDate = field();
        TF_OrderNo = field();
        TF_OrderDate = field();
        TF_LedgerName = field();
        TF_ProductValue = field();
        TF_AdvLavy = field();
        TF_Vat = field();
        TF_Fees = field();
        L_Qnty = new JLabel();
        L_Lpl = new JLabel();
        L_Bl = new JLabel();
        // Seventeen columns, including ID and ITEM ID; setupTable receives this table from the
        // constructor.
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM ID", "ITEM", "MRP", "QNTY", "UNIT", "BL", "LPL", "PRICE", "PRODUCT VALUE",
            "FEE/UNIT", "FEES", "ADV/UNIT", "ADV", "VAT/UNIT", "VAT", "TOTAL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        ItemTable.setRowHeight(24);

        // A GridLayout with zero rows and one column stacks the two header rows at equal heights.
        JPanel head = new JPanel(new GridLayout(0, 1));
        head.add(row(new JLabel("INVOICE NO."), L_InvoiceNo, new JLabel("DATE"), TF_InvoiceDate,
                new JLabel("PERMIT NO."), TF_OrderNo, new JLabel("DATE"), TF_OrderDate));
        head.add(row(new JLabel("PARTY"), TF_LedgerName, new JLabel("PRODUCT VALUE"), TF_ProductValue,
                new JLabel("ADV"), TF_AdvLavy, new JLabel("VAT"), TF_Vat, new JLabel("FEES"), TF_Fees));
        JPanel foot = row(new JLabel("QNTY"), L_Qnty, new JLabel("   BL"), L_Bl, new JLabel("   LPL"), L_Lpl);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        getContentPane().add(foot, BorderLayout.SOUTH);
        setSize(1150, 600);
    }

    /**
     * Read-only ten-column field shared by all the header values.
     */
    private static JTextField field() {
        JTextField tf = new JTextField(10);
        tf.setEditable(false);
        return tf;
    }

    /**
     * Lays the given components out left to right in one flow row, in argument order.
     */
    private static JPanel row(java.awt.Component... parts) {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (java.awt.Component c : parts) {
            p.add(c);
        }
        return p;
    }

    private JLabel L_InvoiceNo, L_Qnty, L_Lpl, L_Bl;
    private JTextField TF_InvoiceDate, TF_OrderNo, TF_OrderDate, TF_LedgerName, TF_ProductValue, TF_AdvLavy, TF_Vat, TF_Fees;
    private JTable ItemTable;
}
