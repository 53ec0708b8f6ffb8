/*
 * Shows the closing stock of each item as on a chosen date, with BL, LPL, product, MRP, VAT, adv.,
 * fees and with-tax columns, a search field, a zero-stock box and two footer labels. The
 * constructor builds the widgets and gives a Utils__ClosingStockGroupByCat helper the table, date
 * picker and footer labels, then the search controls. It lets the helper wire its actions, sets
 * the picker to today and loads. The picker is handed to the helper instead of being read here, so
 * Load calls LoadAll with no arguments.
 */
package px.beverage.inventory.stock.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;

import px.beverage.inventory.stock.utils.Utils__ClosingStockGroupByCat;

/**
 * Closing stock of every item on a date, under category headings with category totals.
 */
public class Closing_Stock_GroupByCategory extends JInternalFrame {

    public Closing_Stock_GroupByCategory() {
        initComponents();
        util = new Utils__ClosingStockGroupByCat(this);
        util.setupUI(table, DP_Date, L_TotalItem, L_ClosingStock);
        util.setupUI(TF_Search, CB_ZeroStock);
        util.setActions();
        // Today goes into the picker after the helper holds it and before LoadAll, so the first
        // load finds a date there.
        new DateSetter().setDateToday(DP_Date);
        util.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "STOCK", "BL", "LPL", "PRODUCT VALUE", "MRP VALUE",
            "VAT", "ADV.", "FEES", "WITH TAX"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(20);
        CB_ZeroStock = new JCheckBox("Show zero stock");
        DP_Date = new JXDatePicker();
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
        JButton Btn_Load = new JButton("Load");
        JButton Btn_Export = new JButton("Export");
        // Both buttons read util when clicked; it is assigned in the constructor right after this
        // method returns.
        Btn_Load.addActionListener(e -> util.LoadAll());
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(CB_ZeroStock);
        top.add(new JLabel("As on"));
        top.add(DP_Date);
        top.add(Btn_Load);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(L_TotalItem);
        bottom.add(L_ClosingStock);

        setTitle("Closing Stock with Category");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1100, 560);
    }

    private Utils__ClosingStockGroupByCat util;
    private JTable table;
    private JTextField TF_Search;
    private JCheckBox CB_ZeroStock;
    /**
     * Read by the helper, which received it in setupUI; nothing in this class reads its date.
     */
    private JXDatePicker DP_Date;
    private JLabel L_TotalItem, L_ClosingStock;
}
