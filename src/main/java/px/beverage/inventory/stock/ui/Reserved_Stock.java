/*
 * Shows, per item, the closing stock beside the proforma stock and the reserved stock in a
 * read-only table, with a search field, a zero-stock box and two footer labels. The constructor
 * builds the widgets and passes a Utils__Reserved_Stock helper the table and labels, then the
 * search controls. It lets the helper wire its actions and then loads; Load and Export go to the
 * same helper.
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

import px.beverage.inventory.stock.utils.Utils__Reserved_Stock;

/**
 * Closing stock against the quantity held by proforma invoices not yet converted to sales.
 */
public class Reserved_Stock extends JInternalFrame {

    public Reserved_Stock() {
        initComponents();
        util = new Utils__Reserved_Stock(this);
        // Both setupUI calls and setActions come before LoadAll, so the helper holds the table,
        // labels and filters when it first fills the rows.
        util.setupUI(table, L_TotalItem, L_ClosingStock);
        util.setupUI(TF_Search, CB_ZeroStock);
        util.setActions();
        util.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "BTLS/CASE", "PACKING", "CATEGORY", "CLOSING STOCK",
            "PROFORMA STOCK", "RESERVED STOCK"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // No cell can be edited, so the table shows only what the helper loaded.
                return false;
            }
        });
        TF_Search = new JTextField(20);
        CB_ZeroStock = new JCheckBox("Show zero stock");
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
        JButton Btn_Load = new JButton("Load");
        JButton Btn_Export = new JButton("Export");
        // util is read when a button is clicked; it is null while this method runs and is set just
        // after it.
        Btn_Load.addActionListener(e -> util.LoadAll());
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(CB_ZeroStock);
        top.add(Btn_Load);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(L_TotalItem);
        bottom.add(new JLabel("Closing:"));
        bottom.add(L_ClosingStock);

        setTitle("Reserved Stocks");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 520);
    }

    private Utils__Reserved_Stock util;
    private JTable table;
    private JTextField TF_Search;
    private JCheckBox CB_ZeroStock;
    private JLabel L_TotalItem, L_ClosingStock;
}
