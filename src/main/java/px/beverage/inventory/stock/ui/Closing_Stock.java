/*
 * Shows the closing stock of every item in a read-only table, with its MRP, product, VAT, ex duty
 * (adv.), fees and closing values, and a footer of totals. The constructor builds the widgets and
 * hands them to a Closing__Stock helper: first the table and footer labels, then the search field
 * and zero-stock box. The helper then sets the table and frame shortcuts before the first LoadAll.
 * Load reloads the stock, As on Date sends the end of the picked day to loadByDate, and Export
 * goes to exportToXL.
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

import px.beverage.inventory.stock.utils.Closing__Stock;

/**
 * Closing (current) stock of every item with its values; "As on" recomputes the closing stock
 * from the opening and the movements up to the end of the chosen day.
 */
public class Closing_Stock extends JInternalFrame {

    public Closing_Stock() {
        initComponents();
        util = new Closing__Stock(this);
        util.setupUI(table, L_TotalItem, L_ClosingStock, L_ProductValue, L_ClosingVal, L_Vat, L_Adv, L_Fees);
        // The second setupUI overload takes the search and filter controls; both calls come before
        // LoadAll, so the helper has every widget when it first fills the table.
        util.setupUI(TF_Search, CB_ZeroStock);
        util.TableShortcuts();
        util.frameShortCuts();
        // Today is put in the picker only for the As on Date button; the first load here is
        // LoadAll, which is not given a date.
        new DateSetter().setDateToday(DP_Date);
        util.LoadAll();
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "CODE", "ITEM NAME", "PACKING", "CATEGORY", "CLOSING STOCK", "MRP VALUE",
            "PRODUCT VALUE", "VAT VALUE", "EX DUTY (ADV) VALUE", "FEES VALUE", "CLOSING VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(20);
        CB_ZeroStock = new JCheckBox("Show zero stock");
        DP_Date = new JXDatePicker();
        JButton Btn_Load = new JButton("Load");
        JButton Btn_AsOn = new JButton("As on Date");
        JButton Btn_Export = new JButton("Export");
        L_TotalItem = new JLabel();
        L_ClosingStock = new JLabel();
        L_ProductValue = new JLabel();
        L_ClosingVal = new JLabel();
        L_Vat = new JLabel();
        L_Adv = new JLabel();
        L_Fees = new JLabel();

        Btn_Load.addActionListener(e -> util.LoadAll());
        // The last millisecond of the chosen day is passed, so movements made at any time on that
        // day fall inside the bound.
        Btn_AsOn.addActionListener(e -> util.loadByDate(new DateSetter().getLastMillisOfDay(DP_Date)));
        Btn_Export.addActionListener(e -> util.exportToXL());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(CB_ZeroStock);
        top.add(Btn_Load);
        top.add(DP_Date);
        top.add(Btn_AsOn);
        top.add(Btn_Export);

        // Gaps of 16 px across and 4 px down keep the footer totals apart.
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 4));
        bottom.add(L_TotalItem);
        bottom.add(L_ClosingStock);
        bottom.add(new JLabel("Product:"));
        bottom.add(L_ProductValue);
        bottom.add(new JLabel("VAT:"));
        bottom.add(L_Vat);
        bottom.add(new JLabel("Adv.:"));
        bottom.add(L_Adv);
        bottom.add(new JLabel("Fees:"));
        bottom.add(L_Fees);
        bottom.add(new JLabel("Closing Value:"));
        bottom.add(L_ClosingVal);

        setTitle("Closing Stock");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1100, 560);
    }

    private Closing__Stock util;
    private JTable table;
    private JTextField TF_Search;
    private JCheckBox CB_ZeroStock;
    private JXDatePicker DP_Date;
    private JLabel L_TotalItem, L_ClosingStock, L_ProductValue, L_ClosingVal, L_Vat, L_Adv, L_Fees;
}
