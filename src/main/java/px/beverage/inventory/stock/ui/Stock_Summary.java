/*
 * Builds a stock summary: one read-only row per item with opening, inward, outward, lost and
 * closing stock and the opening and closing values, plus a grid of inventory-wide counts and
 * totals below. load fetches the items from Stock_ListLoader and formats each quantity through
 * StockFactory in the item's units. It then fills the footer from two sources: quantity totals
 * that StockFactory sums over the same list, and counts and values from a StockCounter. The
 * constructor styles the table once and ties the search field to a row filter; Reload reruns load.
 */
package px.beverage.inventory.stock.ui;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.model.InvStock;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;

import uiAction.table.TableRowFilter;
import uistyle.table.style.TableStyle;

/**
 * Opening, inward, outward, lost and closing stock of every item, with the stock counts and the
 * stock values of the whole inventory below.
 */
public class Stock_Summary extends JInternalFrame {

    public Stock_Summary() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 0 holds the item ID; it stays in the model but is hidden from view.
        ts.HideColumn(0);
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        // Columns 3 to 9 are the quantity and value columns, right-aligned so the figures line up.
        for (int c = 3; c <= 9; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        // The filter acts on the table's rows as keys are typed, so searching needs no reload.
        new TableRowFilter(table).filterOnKeyPress(TF_Search);
        load();
    }

    private void load() {
        ArrayList<InvStock> list = new Stock_ListLoader().loadSummary();
        // Old rows are cleared first, so Reload replaces the table instead of adding a second
        // copy.
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (InvStock s : list) {
            // The unit value is read once per item and passed, with the unit and sub-unit names,
            // to every getStockInString call in the row.
            int uv = s.getItemUnitValue();
            // Each value is the quantity times the item value in two decimals; an opening stock of
            // 30 at 12.5 gives "375.00".
            model.addRow(new Object[]{
                String.valueOf(s.getInvId()),
                s.getItemName(),
                String.valueOf(s.getPacking()),
                sf.getStockInString(s.getOpeningStock(), uv, s.getItemUnit(), s.getItemSubUnit()),
                df.format(s.getOpeningStock() * s.getItemValue()),
                sf.getStockInString(s.getInwardStock(), uv, s.getItemUnit(), s.getItemSubUnit()),
                sf.getStockInString(s.getOutwardStock(), uv, s.getItemUnit(), s.getItemSubUnit()),
                sf.getStockInString(s.getLostStock(), uv, s.getItemUnit(), s.getItemSubUnit()),
                sf.getStockInString(s.getClosingStock(), uv, s.getItemUnit(), s.getItemSubUnit()),
                df.format(s.getClosingStock() * s.getItemValue())
            });
        }
        ts.autoResize();

        // The footer's opening and closing values come from the counter, not from the row values
        // above, while its quantity totals are summed over the loaded list.
        StockCounter counter = new StockCounter();
        double[] ioc = counter.getInOutClosingValues();
        L_Items.setText(String.valueOf(counter.getTotalItems()));
        L_Groups.setText(String.valueOf(counter.getTotalGroups()));
        L_Categories.setText(String.valueOf(counter.getTotalCategory()));
        L_Opening.setText(sf.getTotalOpeningStock(list));
        L_Inward.setText(sf.getTotalInwardStock(list));
        L_Outward.setText(sf.getTotalOutwardStock(list));
        L_Closing.setText(sf.getTotalClosingStock(list));
        L_OpValue.setText(df.format(counter.getTotalOpeningValue()));
        // ioc[0] is shown as the inward value and ioc[1] as the outward value; no other element of
        // the array is read here.
        L_InValue.setText(df.format(ioc[0]));
        L_OutValue.setText(df.format(ioc[1]));
        L_ClValue.setText(df.format(counter.getTotalClosingValue()));
    }

    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "OPENING", "OP VALUE", "INWARD", "OUTWARD", "LOST", "CLOSING",
            "CL VALUE"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TF_Search = new JTextField(20);
        JButton Btn_Load = new JButton("Reload");
        Btn_Load.addActionListener(e -> load());
        L_Items = new JLabel();
        L_Groups = new JLabel();
        L_Categories = new JLabel();
        L_Opening = new JLabel();
        L_Inward = new JLabel();
        L_Outward = new JLabel();
        L_Closing = new JLabel();
        L_OpValue = new JLabel();
        L_InValue = new JLabel();
        L_OutValue = new JLabel();
        L_ClValue = new JLabel();

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Search"));
        top.add(TF_Search);
        top.add(Btn_Load);

        // Zero rows and eight columns lay the grid out as four caption-value pairs per line, with
        // as many lines as needed.
        JPanel totals = new JPanel(new GridLayout(0, 8, 8, 2));
        totals.setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
        totals.add(new JLabel("Items"));
        totals.add(L_Items);
        totals.add(new JLabel("Groups"));
        totals.add(L_Groups);
        totals.add(new JLabel("Categories"));
        totals.add(L_Categories);
        // Two blank labels fill the fourth pair of the first line, so Opening starts the second
        // line.
        totals.add(new JLabel(""));
        totals.add(new JLabel(""));
        totals.add(new JLabel("Opening"));
        totals.add(L_Opening);
        totals.add(new JLabel("Inward"));
        totals.add(L_Inward);
        totals.add(new JLabel("Outward"));
        totals.add(L_Outward);
        totals.add(new JLabel("Closing"));
        totals.add(L_Closing);
        totals.add(new JLabel("Opening Value"));
        totals.add(L_OpValue);
        totals.add(new JLabel("Inward Value"));
        totals.add(L_InValue);
        totals.add(new JLabel("Outward Value"));
        totals.add(L_OutValue);
        totals.add(new JLabel("Closing Value"));
        totals.add(L_ClValue);

        setTitle("Stock Summary");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(totals, BorderLayout.SOUTH);
        setSize(1050, 560);
    }

    private final StockFactory sf = new StockFactory();
    /**
     * Rounds to two decimals with the default HALF_EVEN mode, e.g. 2.125 gives "2.12".
     */
    private final DecimalFormat df = new DecimalFormat("0.00");
    private TableStyle ts;
    private JTable table;
    private JTextField TF_Search;
    private JLabel L_Items, L_Groups, L_Categories, L_Opening, L_Inward, L_Outward, L_Closing;
    private JLabel L_OpValue, L_InValue, L_OutValue, L_ClValue;
}
