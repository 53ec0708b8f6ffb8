/*
 * Builds a per-category closing-stock summary table with totals, and loads its data off the event
 * thread. setupUI(table, labels, search) must run before LoadAll, because LoadAll clears rows
 * through the TableStyle that setupUI creates. LoadAll fetches the category summary into sList.
 * Back on the event thread, PopulateTable fills the rows and rebuilds the sums, and then Total
 * writes them to the labels. The int column-index fields at the bottom tie the row layout written
 * by PopulateTable to the hidden, aligned and exported columns, so all of them must change
 * together.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.ClStock_CatSummary;
import px.beverage.db.models.StrStocks;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Closing_Stock_Category {

    /**
     * Replaced on every load by the background step of LoadAll, and read by PopulateTable in
     * done(), which runs only after that step has finished.
     */
    ArrayList<InvStock> sList;

    JInternalFrame frame;
    JTable table;
    JLabel L_TotalGroups, L_Closing_Value, L_Closing_stock, l_Date, l_Valuation;

    /**
     * Running sums reset to zero on each PopulateTable call and read by Total, so they only ever
     * reflect the most recent load.
     */
    int TotalGroups, Closing_stock;
    double Closing_Value;

    BigDecimal bl, lpl;

    JTextField TF_Search;
    DefaultTableModel model;
    TableStyle ts;

    public Utils__Closing_Stock_Category(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Binds the widgets and creates ts, which LoadAll and PopulateTable use to clear rows, so this
     * must be called before either of them.
     */
    public void setupUI(JTable table,
            JLabel L_TotalGroups,
            JLabel L_Closing_stock,
            JLabel L_Closing_Value,
            JTextField TF_Search) {
        this.table = table;
        this.L_TotalGroups = L_TotalGroups;
        this.L_Closing_Value = L_Closing_Value;
        this.L_Closing_stock = L_Closing_stock;
        this.TF_Search = TF_Search;

        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        // The category id and items columns stay in the model but are hidden from view; the ENTER
        // handler still reads the id column.
        ts.HideColumn(category_id);
        ts.HideColumn(items);

        ts.cellAlign(packing, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(items, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(closing_stock, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(closing_bl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(closing_lpl, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(closing_value, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JLabel l_Date, JLabel l_Valuation) {
        this.l_Date = l_Date;
        this.l_Valuation = l_Valuation;
        // Shows today's date from the system clock once, at setup time; a reload does not refresh
        // it.
        l_Date.setText(new DateTimes().getStrDate(System.currentTimeMillis()));
    }

    public void LoadAll() {
        // Rows are cleared at once on the calling thread, so the table stays empty during the
        // scheduling delay and while the fetch runs.
        ts.clearRows();
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                sList = new ClStock_CatSummary().getCatSummary();
                return null;
            }

            @Override
            protected void done() {
                // PopulateTable must run before Total, because Total shows the row count and the
                // sums that PopulateTable has just rebuilt.
                PopulateTable();
                Total();
            }
        };
        // The worker starts after a 300 ms delay on its own single-thread scheduler. A SwingWorker
        // is a Runnable, so doInBackground runs on that thread, while done() still runs on the
        // event thread. The scheduler ends after that one run.
        ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
        ex.schedule(worker, 300, TimeUnit.MILLISECONDS);
        ex.shutdown();
    }

    public void Total() {
        // The group count is taken from the table, which gets exactly one row per summary entry.
        L_TotalGroups.setText(table.getRowCount() + "");
        L_Closing_stock.setText(Closing_stock + " BTLS");
        // Uses two fixed decimals, so for example 1234.5 is shown as 1234.50.
        L_Closing_Value.setText(df.format(Closing_Value));
    }

    private void PopulateTable() {
        ts.ClearRows();

        Closing_stock = 0;
        Closing_Value = 0d;

        // An empty summary leaves the table empty and both sums at zero, so Total then shows 0, 0
        // BTLS and 0.00.
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // The sums use the raw closing count and value of each entry, before any formatting
            // for display.
            Closing_stock += item.getClosingStock();
            Closing_Value += item.getClosingValue();
            BigDecimal bl = new BigDecimal(item.getBLInSubUnit())
                    .multiply(new BigDecimal(item.getClosingStock()));
            BigDecimal lpl = new BigDecimal(item.getLPLInSubUnit())
                    .multiply(new BigDecimal(item.getClosingStock()));

            // The values must stay in the order of the column-index fields. The hidden items
            // column always gets "0", closing stock is written through StrStocks with the unit
            // value, BL and LPL use three decimals, and value uses two.
            model.addRow(
                    new Object[]{
                        item.getItemCategoryId(),
                        item.getItemCategoryName(),
                        item.getItemGroupName(),
                        String.valueOf(item.getPacking()),
                        String.valueOf(0),
                        StrStocks.getStrStock(item.getClosingStock(), item.getItemUnitValue()),
                        Decimals.get3(item.getClosingBL()),
                        Decimals.get3(item.getClosingLPL()),
                        Decimals.get2(item.getClosingValue())
                    }
            );
        }
    }

    public void shortCut() {
        WinKeysAction acttion = new WinKeysAction(frame);
        acttion.setFocusOnTable(table);
        acttion.setFocusOnSearch(TF_Search);
        acttion.setF5(() -> {
            LoadAll();
        });
        new TableRowFilter(table).filterOnKeyPress(TF_Search);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            // With no row selected the index is -1, so the handler returns before it reads any
            // cell.
            if (table.getSelectedRow() < 0) {
                return;
            }
            long categoryId = Long.parseLong(table.getValueAt(table.getSelectedRow(), category_id).toString());
            int packing = Integer.parseInt(table.getValueAt(table.getSelectedRow(), this.packing).toString());
        });
    }

    public void exportToXL() {
        // Headers and column indexes pair up by position; the id, packing and items columns are
        // left out of the export.
        String[] header = {"CATEGORY NAME", "GROUP NAME", "CLOSING", "BL", "LPL", "CLOSING VALUE"};
        int[] columns = {category_name, group_name, closing_stock, closing_bl, closing_lpl, closing_value};
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));
    }

    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();

    /**
     * Instance field initializers run before the constructor body, so these indexes are already
     * set when setupUI uses them.
     */
    int category_id = 0;
    int category_name = 1;
    int group_name = 2;
    int packing = 3;
    int items = 4;
    int closing_stock = 5;
    int closing_bl = 6;
    int closing_lpl = 7;
    int closing_value = 8;
}
