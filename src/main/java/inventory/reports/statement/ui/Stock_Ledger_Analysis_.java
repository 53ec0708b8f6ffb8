/*
 * Shows, for a ledger picked as the supplier and a date range, each item bought from it with the
 * purchased quantity, the outward quantity and the part of that outward sent to the same ledger.
 * Picking a row in the left table fills the right table with the ledgers that item went out to.
 * load reads the dates once and keeps them in from and to, so itemSelected works over the same
 * period. The items list and the left table's rows are filled in the same order, which lets a
 * table row be mapped back to its StockIO. Nothing loads until Load is pressed.
 */
package inventory.reports.statement.ui;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_LedgerAnalyser;
import inventory.model.StockIO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import globals.DateSetter;

import uistyle.table.style.TableStyle;

/**
 * The items bought from one ledger in a period, how much of each went out again (and how much
 * of that to the same ledger), and for the selected item the ledgers it went out to.
 */
public class Stock_Ledger_Analysis_ extends JInternalFrame {

    /**
     * Column 0, the item id, is hidden but stays in the model. The combo box is filled in the same
     * order as ledgers, so a combo index is also an index into that list.
     */
    public Stock_Ledger_Analysis_() {
        initComponents();
        ts = new TableStyle(T_Items);
        ts.changeHeader();
        ts.HideColumn(0);
        for (int c = 3; c <= 5; c++) {
            ts.cellAlign(c, TableStyle.CELL_ALIGN_RIGHT);
        }
        new TableStyle(T_Ledgers).changeHeader();
        new TableStyle(T_Ledgers).cellAlign(1, TableStyle.CELL_ALIGN_RIGHT);
        ledgers = new LedgerList2().getAll();
        for (Ledgers l : ledgers) {
            Box_Ledger.addItem(l.getLedgerName());
        }
        DateSetter ds = new DateSetter();
        ds.setFirstDateOfYear(DP_From);
        ds.setDateToday(DP_To);
    }

    /**
     * Clears both tables and rebuilds the item rows for the selected ledger. Each item costs three
     * analyser queries plus one call to getOutwardLedgers.
     */
    private void load() {
        int l = Box_Ledger.getSelectedIndex();
        // An empty combo box gives -1, and then the tables are left as they are.
        if (l < 0) {
            return;
        }
        long ledgerId = ledgers.get(l).getId();
        DateSetter ds = new DateSetter();
        // Kept in fields because itemSelected queries the same period later.
        from = ds.getFirstMillisOfDay(DP_From);
        to = ds.getLastMillisOfDay(DP_To);
        Stock_LedgerAnalyser analyser = new Stock_LedgerAnalyser();
        items = analyser.getPurchaseSummary(ledgerId, from, to);
        ts.ClearRows();
        ((DefaultTableModel) T_Ledgers.getModel()).setRowCount(0);
        DefaultTableModel model = (DefaultTableModel) T_Items.getModel();
        for (StockIO io : items) {
            int uv = io.getItemUnitValue();
            // The purchase total counts only this ledger. The loop below sums the outward
            // quantities to every ledger that getOutwardLedgers returns for the item in the
            // period.
            int purchased = analyser.getPurchasedQnty(ledgerId, io.getItemId(), from, to);
            int outward = 0;
            for (StockIO out : analyser.getOutwardLedgers(io.getItemId(), from, to)) {
                outward += out.getQntySubUnit();
            }
            // The outward part that went back to the chosen ledger itself.
            int toLedger = analyser.getOutward(ledgerId, io.getItemId(), from, to);
            // Each quantity is a count formatted with the item's unit value and unit names by
            // StockFactory.
            model.addRow(new Object[]{
                String.valueOf(io.getItemId()),
                io.getItemName(),
                String.valueOf(io.getPacking()),
                sf.getStockInString(purchased, uv, io.getItemUnit(), io.getItemSubUnit()),
                sf.getStockInString(outward, uv, io.getItemUnit(), io.getItemSubUnit()),
                sf.getStockInString(toLedger, uv, io.getItemUnit(), io.getItemSubUnit())
            });
        }
        ts.autoResize();
    }

    /**
     * Refills the right table for the selected item. It uses from and to from the last load, not
     * what the date pickers show now.
     */
    private void itemSelected() {
        int row = T_Items.getSelectedRow();
        if (row < 0) {
            return;
        }
        // Converts the view row to a model row so that any sorting of the table still finds the
        // matching entry in items.
        StockIO item = items.get(T_Items.convertRowIndexToModel(row));
        DefaultTableModel model = (DefaultTableModel) T_Ledgers.getModel();
        model.setRowCount(0);
        for (StockIO out : new Stock_LedgerAnalyser().getOutwardLedgers(item.getItemId(), from, to)) {
            model.addRow(new Object[]{
                out.getLedgerName(),
                sf.getStockInString(out.getQntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit())
            });
        }
    }

    private void initComponents() {
        T_Items = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM NAME", "PACKING", "PURCHASED", "OUTWARD", "OUTWARD TO THIS LEDGER"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Ledgers = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"WENT TO LEDGER", "QNTY"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        T_Items.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selection events fire several times while the user is still choosing. Waiting until
        // adjusting ends runs the query once per final selection.
        T_Items.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                itemSelected();
            }
        });
        Box_Ledger = new JComboBox<>();
        DP_From = new JXDatePicker();
        DP_To = new JXDatePicker();
        JButton Btn_Load = new JButton("Load");
        Btn_Load.addActionListener(e -> load());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Bought from"));
        top.add(Box_Ledger);
        top.add(new JLabel("From"));
        top.add(DP_From);
        top.add(new JLabel("To"));
        top.add(DP_To);
        top.add(Btn_Load);

        // Puts the item table on the left and the per-ledger outward table on the right, with the
        // divider starting at 640 pixels.
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(T_Items), new JScrollPane(T_Ledgers));
        split.setDividerLocation(640);

        setTitle("Stock Ledger Analysis");
        setClosable(true);
        setResizable(true);
        setMaximizable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(split, BorderLayout.CENTER);
        setSize(1000, 520);
    }

    private final StockFactory sf = new StockFactory();
    private TableStyle ts;
    private ArrayList<Ledgers> ledgers = new ArrayList<>();
    private ArrayList<StockIO> items = new ArrayList<>();
    private long from, to;
    private JTable T_Items, T_Ledgers;
    private JComboBox<String> Box_Ledger;
    private JXDatePicker DP_From, DP_To;
}
