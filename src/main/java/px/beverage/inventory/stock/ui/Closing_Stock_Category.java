/*
 * Shows a read-only table of closing stock, BL, LPL and closing value per category and packing,
 * with a search field and a footer of totals. The constructor builds the widgets and passes them
 * in two setupUI calls to a Utils__Closing_Stock_Category helper, then registers shortcuts and
 * loads. Export sends the table to exportToXL through the same helper. This window has no date
 * picker or Load button: the as-on date is a plain label that the helper is given.
 */
package px.beverage.inventory.stock.ui;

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

import px.beverage.inventory.stock.utils.Utils__Closing_Stock_Category;

/**
 * Closing stock, BL, LPL and value per category and packing.
 */
public class Closing_Stock_Category extends JInternalFrame {

    public Closing_Stock_Category() {
        initComponents();
        util = new Utils__Closing_Stock_Category(this);
        // The table, the three footer labels and the search field go in together; the date and
        // valuation labels follow in a second overload, both before LoadAll.
        util.setupUI(table, L_TotalGroups, L_Closing_stock, L_Closing_Value, TF_Search);
        util.setupUI(L_Date, L_Valuation);
        util.shortCut();
        util.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "CATEGORY ID", "CATEGORY NAME", "GROUP NAME", "PACKING", "ITEMS", "CLOSING", "BL", "LPL",
            "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Returning false for every cell keeps the loaded figures from being edited in
                // place.
                return false;
            }
        });
        TF_Search = new JTextField(20);
        L_TotalGroups = new JLabel();
        L_Closing_stock = new JLabel();
        L_Closing_Value = new JLabel();
        L_Date = new JLabel();
        L_Valuation = new JLabel();
        JButton Btn_Export = new JButton("Export");
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(new JLabel("Closing stock as on"));
        top.add(L_Date);
        top.add(Btn_Export);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(L_TotalGroups);
        bottom.add(new JLabel("Closing:"));
        bottom.add(L_Closing_stock);
        bottom.add(new JLabel("Closing Value:"));
        bottom.add(L_Closing_Value);

        setTitle("Closing Stock | By Category");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 520);
    }

    private Utils__Closing_Stock_Category util;
    private JTable table;
    private JTextField TF_Search;
    private JLabel L_TotalGroups, L_Closing_stock, L_Closing_Value, L_Date, L_Valuation;
}
