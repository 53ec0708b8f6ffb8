/*
 * Opens as an internal frame titled with the voucher number of the given POS_Components, builds a
 * read-only table and a footer of total labels, and hands them to a Utils_ExciseSummary, which
 * fills them. The packing checkbox and the print button go straight to that helper's loadData and
 * print. Ticking or unticking the box therefore re-runs the same load that the constructor does
 * last.
 */
package pos.entr.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.entr.utils.POS_Components;
import pos.entr.utils.Utils_ExciseSummary;

/**
 * Excise summary of the voucher open in an entry window: its items by category (and packing when
 * ticked) with quantity, BL, LPL and the duties, and their totals; printable.
 */
class Excise_Summary extends JInternalFrame {

    Excise_Summary(POS_Components pos) {
        // The four true flags make the frame resizable, closable, maximizable and iconifiable. pos
        // must already hold a master, because its voucher number is read here for the title.
        super("EXCISE SUMMARY | " + pos.getMaster().getVoucherNo(), true, true, true, true);
        initComponents();
        // initComponents must run first, because the helper is handed components that must already
        // exist. The first loadData comes last, once the table, labels and checkbox are all
        // registered with the helper.
        Utils_ExciseSummary util = new Utils_ExciseSummary(this, pos);
        util.setTable(SummaryTable);
        util.setLabels(L_BlTotal, L_LplTotal, L_Adv, L_Fees, L_Vat);
        util.setCheckBox(Chk_Packing);
        Chk_Packing.addActionListener(e -> util.loadData());
        Btn_Print.addActionListener(e -> util.print());
        util.loadData();
    }

    private void initComponents() {
        SummaryTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY_ID", "CATEGORY", "PACKING", "QNTY", "BL", "LPL", "VAT", "ADV", "FEES"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // No cell can be edited from the screen, so the rows change only through code.
                return false;
            }
        });
        SummaryTable.setRowHeight(24);
        // Each total shows 0 until the first load replaces it.
        L_BlTotal = new JLabel("0");
        L_LplTotal = new JLabel("0");
        L_Adv = new JLabel("0");
        L_Fees = new JLabel("0");
        L_Vat = new JLabel("0");
        Chk_Packing = new JCheckBox("By packing");
        Btn_Print = new JButton("PRINT");
        JPanel foot = new JPanel(new FlowLayout(FlowLayout.LEFT));
        foot.add(Chk_Packing);
        foot.add(new JLabel("   BL"));
        foot.add(L_BlTotal);
        foot.add(new JLabel("   LPL"));
        foot.add(L_LplTotal);
        foot.add(new JLabel("   ADV"));
        foot.add(L_Adv);
        foot.add(new JLabel("   FEES"));
        foot.add(L_Fees);
        foot.add(new JLabel("   VAT"));
        foot.add(L_Vat);
        foot.add(Btn_Print);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(SummaryTable), BorderLayout.CENTER);
        getContentPane().add(foot, BorderLayout.SOUTH);
        setSize(900, 400);
    }

    private JTable SummaryTable;
    private JLabel L_BlTotal, L_LplTotal, L_Adv, L_Fees, L_Vat;
    private JCheckBox Chk_Packing;
    private JButton Btn_Print;
}
