/*
 * Lists stock adjustment vouchers over a date range, with reading, searching and totals done in
 * Utils__AdjstDatewise. initComponents builds the table, the From/To bar with Load and Search, and
 * a footer of five labels. The constructor then passes these to the util in three setupUI calls,
 * sets its keys and loads the period. Load reads the range again by date, and Enter in the search
 * field runs the util's search.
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

import px.beverage.pos.jrnls.utils.Utils__AdjstDatewise;

/**
 * Stock adjustment vouchers (inward and outward) in a period; Enter opens the voucher.
 */
public class AdjstDatewise extends JInternalFrame {

    public AdjstDatewise() {
        initComponents();
        util = new Utils__AdjstDatewise(this);
        util.setupUI(table, TF_Search);
        util.setupUI(DP_From, DP_To, 0L, 0L);
        // The labels go in the order item total, tax, grand total, voucher count, ledger count,
        // which is not the footer's order. Swapping arguments here would show a figure under the
        // wrong caption.
        util.setupUI(L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount);
        util.setupKeys();
        // The first load comes last, after the util holds the table, pickers, labels and keys it
        // reads and fills.
        util.loadByDate();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "DATE", "VOUCHER NO", "VCH TYPE", "LEDGER", "QNTY", "GRAND TOTAL"}) {
            // The cells are read-only, so the table shows only what the util loads.
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(16);
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        L_ItemTotal = new JLabel();
        L_TaxTotal = new JLabel();
        L_GrandTotal = new JLabel();
        L_InvoiceCount = new JLabel();
        L_PartyCount = new JLabel();
        JButton Btn_Load = new JButton("Load");
        // The lambda reads util when Load is clicked, which is after the constructor has assigned
        // it, so it is fine to build the button before the util exists.
        Btn_Load.addActionListener(e -> util.loadByDate());
        // This listener runs the search when Enter is pressed in the field.
        TF_Search.addActionListener(e -> util.LoadSearch());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);
        top.add(new JLabel("Search"));
        top.add(TF_Search);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(new JLabel("Vouchers:"));
        bottom.add(L_InvoiceCount);
        bottom.add(new JLabel("Ledgers:"));
        bottom.add(L_PartyCount);
        bottom.add(new JLabel("Item Total:"));
        bottom.add(L_ItemTotal);
        bottom.add(new JLabel("Tax:"));
        bottom.add(L_TaxTotal);
        bottom.add(new JLabel("Grand Total:"));
        bottom.add(L_GrandTotal);

        setTitle("Stock Adjustments | View by Date");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(950, 500);
    }

    private Utils__AdjstDatewise util;
    private JTable table;
    private JTextField TF_Search;
    private JXDatePicker DP_From, DP_To;
    private JLabel L_ItemTotal, L_TaxTotal, L_GrandTotal, L_InvoiceCount, L_PartyCount;
}
