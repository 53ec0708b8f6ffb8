/*
 * Shows an inventory statement of every item over a date range, with opening, inward, outward,
 * lost and closing quantities and values. It also shows the opening and closing value totals in a
 * footer. Inv__Statement__Summary does the loading, filtering, shortcuts, printing and export,
 * using the table and the controls this frame builds. Each load sets the valuation first, then
 * loads the items, then the range, then the totals. The frame opens on the current month and loads
 * at once.
 */
package inventory.ui.stock;

import inventory.db.stock.StockIO_StatementLoader;
import inventory.hack.stock.Inv__Statement__Summary;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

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

import globals.DateSetter;

/**
 * Opening, inward, outward, lost and closing quantity and value of every item over a period,
 * valued without tax, with tax or at MRP.
 */
public class Inv_Statement_Summary extends JInternalFrame {

    /**
     * The helper is created after initComponents because it is handed the table and the search
     * field.
     */
    public Inv_Statement_Summary() {
        initComponents();
        util = new Inv__Statement__Summary(this);
        util.setupUI(table);
        util.setTableFilter(TF_Search);
        util.setShortcuts(TF_Search);
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfMonth(DP_From);
        ds.setDateToday(DP_To);
        load();
    }

    private void load() {
        // The array order matches the combo labels, so index 0 "Without Tax" gives WITHOUT_TAX,
        // index 1 "With Tax" gives WITH_TAX, and index 2 gives MRP_VALUE. A combo box built from
        // an array starts with its first entry selected, so the index is never -1 here.
        int[] types = {StockIO_StatementLoader.WITHOUT_TAX, StockIO_StatementLoader.WITH_TAX, StockIO_StatementLoader.MRP_VALUE};
        // The valuation is set before anything is loaded, so the value columns and the footer
        // totals below use it.
        util.setValueType(types[Box_ValueType.getSelectedIndex()]);
        util.loadAllItems();
        util.loadByDate(DP_From, DP_To);
        util.loadTotal(L_OpValue, L_ClValue);
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ITEM ID", "ITEM NAME", "UNIT VALUE", "ITEM VALUE", "PACKING", "ITEM OPENING", "OPENING",
            "OP VALUE", "INWARD", "IN VALUE", "OUTWARD", "OUT VALUE", "LOST", "LOST VALUE", "CLOSING",
            "CL VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(16);
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        Box_ValueType = new JComboBox<>(new String[]{"Without Tax", "With Tax", "MRP Value"});
        L_OpValue = new JLabel();
        L_ClValue = new JLabel();
        JButton Btn_Load = new JButton("Load");
        JButton Btn_Print = new JButton("Print");
        JButton Btn_Export = new JButton("Export");
        Btn_Load.addActionListener(e -> load());
        // Print and Export work on the helper's current table contents. The date or valuation
        // changes matter only once Load has run again.
        Btn_Print.addActionListener(e -> util.Print());
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Box_ValueType);
        top.add(Btn_Load);
        top.add(Btn_Print);
        top.add(Btn_Export);

        // A horizontal gap of 16 pixels keeps each caption apart from the previous value label.
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(new JLabel("Opening Value:"));
        bottom.add(L_OpValue);
        bottom.add(new JLabel("Closing Value:"));
        bottom.add(L_ClValue);

        setTitle("Inventory Statement");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1150, 560);
    }

    private Inv__Statement__Summary util;
    private JTable table;
    private JTextField TF_Search;
    private JXDatePicker DP_From, DP_To;
    private JComboBox<String> Box_ValueType;
    private JLabel L_OpValue, L_ClValue;
}
