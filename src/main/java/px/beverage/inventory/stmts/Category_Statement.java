/*
 * Builds a window with a read-only table of opening, inward, outward, lost and closing quantities
 * and values per category and packing, above a search field, a from/to date pair and Load and
 * Print buttons. The constructor first creates the widgets, then gives the table, the pickers and
 * the search field to a Utils__Category_Statement helper, fills both dates and asks the helper for
 * the first load. The buttons send later loads and printing to the same helper.
 */
package px.beverage.inventory.stmts;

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

import globals.DateSetter;

/**
 * Opening, inward, outward, lost and closing quantity and value per category and packing over a
 * period.
 */
public class Category_Statement extends JInternalFrame {

    public Category_Statement() {
        // The widgets must exist before the next lines hand them to the helper.
        initComponents();
        util = new Utils__Category_Statement(this);
        util.setupTable(table);
        util.setPickers(DP_From, DP_To);
        util.setShortcuts(TF_Search);
        DateSetter ds = new DateSetter();
        // Both pickers are filled before loadData runs, so the first load starts with a date in
        // each picker.
        ds.setFirstDateOfMonth(DP_From);
        ds.setDateToday(DP_To);
        util.loadData();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY ID", "CATEGORY", "GROUP", "PACKING", "BTLS", "ITEM OPENING", "ITEM VALUE",
            "OP QTY", "OP VALUE", "IN QTY", "IN VALUE", "OUT QTY", "OUT VALUE", "LOST QTY", "LOST VALUE",
            "CL QTY", "CL VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(16);
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        JButton Btn_Load = new JButton("Load");
        JButton Btn_Print = new JButton("Print");
        // These lambdas read util when clicked, not when built; util is still null while this
        // method runs but is assigned in the constructor right after it returns.
        Btn_Load.addActionListener(e -> util.loadData());
        Btn_Print.addActionListener(e -> util.Print());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);
        top.add(Btn_Print);

        setTitle("Category Statement");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        setSize(1150, 540);
    }

    private Utils__Category_Statement util;
    private JTable table;
    private JTextField TF_Search;
    private JXDatePicker DP_From, DP_To;
}
