/*
 * Lists every outward entry of one item over a date range: date, ledger, voucher number, permit
 * number and date, and quantity. A footer shows the entry count and the summed quantity. The item
 * combo box and the items list are filled in the same order, so the selected index picks the item
 * record. The period starts at the first of the year and ends today, and the table stays empty
 * until Load is pressed.
 */
package inventory.reports.statement.ui;

import app.utils.xtra.DateTimes;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_LedgerAnalyser;
import inventory.model.StockIO;
import inventory.model.ViewInventory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;

import px.beverage.db.inv.master.InventoryListLoader;

import uistyle.table.style.TableStyle;

/**
 * Every outward entry of one item in a period, with the party and the permit (order) number and
 * date it went out on.
 */
public class Stock_Ledger_Analysis_With_Permit extends JInternalFrame {

    /**
     * Column 5, the quantity, is right-aligned. Each combo entry is the item name followed by its
     * packing, so items with the same name but a different packing stay apart.
     */
    public Stock_Ledger_Analysis_With_Permit() {
        initComponents();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        items = new InventoryListLoader().LoadAll();
        for (ViewInventory item : items) {
            Box_Item.addItem(item.getItemName() + " " + item.getPacking());
        }
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(DP_From);
        ds.setDateToday(DP_To);
    }

    /**
     * Fetches the outward summary for the selected item over whole days From to To, refills the
     * table, and updates the footer.
     */
    private void load() {
        int i = Box_Item.getSelectedIndex();
        // An empty item list gives -1, and then nothing is loaded.
        if (i < 0) {
            return;
        }
        DateSetter ds = new DateSetter();
        ArrayList<StockIO> list = new Stock_LedgerAnalyser().getSaleSummary(items.get(i).getId(),
                ds.getFirstMillisOfDay(DP_From), ds.getLastMillisOfDay(DP_To));
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Sums the raw counts before any formatting, so the footer total is exact and not rebuilt
        // from strings.
        int total = 0;
        for (StockIO io : list) {
            total += io.getQntySubUnit();
            model.addRow(new Object[]{
                new DateTimes().getStrDate(io.getLongDate()),
                io.getLedgerName(),
                io.getVchNo(),
                io.getOrderNo(),
                io.getOrderDate(),
                sf.getStockInString(io.getQntySubUnit(), io.getItemUnitValue(), io.getItemUnit(), io.getItemSubUnit())
            });
        }
        ts.autoResize();
        // Example: three rows of 12, 24 and 6 give "3 entries" and a total of 42, formatted with
        // the selected item's unit value and unit names.
        L_Total.setText(list.size() + " entries   " + sf.getStockInString(total, items.get(i).getSubUnitValue(),
                items.get(i).getUnit(), items.get(i).getSubUnit()));
    }

    /**
     * The table is read-only. QNTY is the only numeric column and holds formatted text.
     */
    private void initComponents() {
        table = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "DATE", "LEDGER", "VCH NO", "PERMIT NO", "PERMIT DATE", "QNTY"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        Box_Item = new JComboBox<>();
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        L_Total = new JLabel();
        JButton Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Item"));
        top.add(Box_Item);
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bottom.add(L_Total);

        setTitle("Stock Ledger Analysis | Permit");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(950, 500);
    }

    private final StockFactory sf = new StockFactory();
    private TableStyle ts;
    private ArrayList<ViewInventory> items = new ArrayList<>();
    private JTable table;
    private JComboBox<String> Box_Item;
    private JXDatePicker DP_From, DP_To;
    private JLabel L_Total;
}
