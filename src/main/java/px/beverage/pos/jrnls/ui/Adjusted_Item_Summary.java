/*
 * Summarises, per item, the stock lost over a date range, with loading, search, shortcuts and
 * totals done in Utils__Adjusted_Item_Summary. initComponents lays out the table, the From/To bar
 * with Load and a search field, and a footer of five total labels. The constructor hands these to
 * the util, sets its shortcuts and loads the period once. Load reads the range again by date.
 */
package px.beverage.pos.jrnls.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.pos.jrnls.utils.Utils__Adjusted_Item_Summary;

/**
 * Items lost from stock (IO "TL") in a period, one row per item; Enter opens the item's
 * movements and Ctrl+P prints.
 */
public class Adjusted_Item_Summary extends JInternalFrame {

    public Adjusted_Item_Summary() {
        initComponents();
        util = new Utils__Adjusted_Item_Summary(this);
        util.setupUI(table, TF_Search);
        util.setupUI(DP_From, DP_To, 0L, 0L);
        // The parameter order is item count, quantity, amount, BL, LPL, while the footer shows
        // Amount last. Keep both in step when changing either one.
        util.setupUI(L_Item, L_Qnty, L_Billed, L_BL, L_LPL);
        util.setShortcuts();
        // Loads last, once the util holds every component it uses.
        util.loadByDate();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "INVOICES", "QNTY", "BL", "LPL", "ITEM TOTAL", "VAT", "ADV", "FEES", "AMOUNT"}) {
            // The cells cannot be edited, so the table shows only what the util loads.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // The search field gets no listener here; it reaches the util together with the table.
        TF_Search = new JTextField(16);
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        L_Item = new JLabel();
        L_Qnty = new JLabel();
        L_Billed = new JLabel();
        L_BL = new JLabel();
        L_LPL = new JLabel();
        JButton Btn_Load = new JButton("Load");
        // util is read when Load is clicked, after the constructor has assigned it.
        Btn_Load.addActionListener(e -> util.loadByDate());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);
        top.add(new JLabel("Search"));
        top.add(TF_Search);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(new JLabel("Items:"));
        bottom.add(L_Item);
        bottom.add(new JLabel("Qnty:"));
        bottom.add(L_Qnty);
        bottom.add(new JLabel("BL:"));
        bottom.add(L_BL);
        bottom.add(new JLabel("LPL:"));
        bottom.add(L_LPL);
        bottom.add(new JLabel("Amount:"));
        // The Amount caption shows L_Billed, the third label passed to the util.
        bottom.add(L_Billed);

        setTitle("Stock Adjustments | Item Summary");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 500);
    }

    private Utils__Adjusted_Item_Summary util;
    private JTable table;
    private JTextField TF_Search;
    private JXDatePicker DP_From, DP_To;
    private JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
}
