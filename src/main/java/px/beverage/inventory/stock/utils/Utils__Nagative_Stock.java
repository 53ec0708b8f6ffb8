/*
 * Lists inventory items in a table, chosen by how their stock compares with a threshold, and shows
 * item counts on labels. Each load method replaces sList with data from Stock_ListLoader and then
 * redraws the table. loadAll, loadZero and loadNegative pass a comparison symbol and 0 to the
 * loader. loadFiltered loads every item and leaves the comparison, made in whole cases, to
 * loadFilteredTable in memory. setupUI must run first, because both table methods add rows through
 * the model it captures, and setCount fills its labels from StockCounter independently of the
 * list.
 */
package px.beverage.inventory.stock.utils;

import app.utils.files.Table_XLSExport;

import inventory.db.stock.StockCounter;
import inventory.db.stock.StockFactory;
import inventory.model.InvStock;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.db.inv.stock.Stock_ListLoader;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Nagative_Stock {

    /**
     * Starts empty, so a table method called before any load just clears the table and returns.
     */
    ArrayList<InvStock> sList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0.00");
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    StockFactory sf = new StockFactory();

    public Utils__Nagative_Stock(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Captures the model that both table methods add rows to, and aligns the packing and stock
     * columns by the column constants.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void loadAll() {
        // The loader receives the comparison symbol and the threshold; these three methods differ
        // only in the symbol they pass, "<=", "=" and "<", each against 0.
        sList = new Stock_ListLoader().loadZeroStock("<=", 0);
        loadTable();
    }

    public void loadZero() {
        sList = new Stock_ListLoader().loadZeroStock("=", 0);
        loadTable();
    }

    public void loadNegative() {
        sList = new Stock_ListLoader().loadZeroStock("<", 0);
        loadTable();
    }

    public void loadFiltered(String symbol, int stock) {
        // Every item is loaded, with the loader's flag set to true, and the symbol and threshold
        // are applied afterwards by loadFilteredTable rather than by the loader.
        sList = new Stock_ListLoader().loadAll(true);
        loadFilteredTable(symbol, stock);
    }

    public void setCount(JLabel total, JLabel zero, JLabel negative) {
        StockCounter counter = new StockCounter();
        int total_item = counter.getTotalItems();
        int zero_item = counter.getZeroStockCount();
        int negative_item = counter.getNegativeStockCount();

        // Each count gets an " Items" suffix, so for example 7 is shown as "7 Items".
        total.setText(total_item + " Items");
        zero.setText(zero_item + " Items");
        negative.setText(negative_item + " Items");
    }

    /**
     * Positions of the values in the row arrays built by both table methods and by the export;
     * they must match the columns of the table's model.
     */
    static final int TCOL_ID = 0;
    static final int TCOL_ITEM_NAME = 1;
    static final int TCOL_PACKING = 2;
    static final int TCOL_OPENING = 3;
    static final int TCOL_INWARD = 4;
    static final int TCOL_OUTWARD = 5;
    static final int TCOL_LOST = 6;
    static final int TCOL_CLOSING = 7;

    public void loadTable() {
        // A fresh TableStyle is made only to clear the rows, and this happens before the list is
        // checked, so an empty list leaves an empty table.
        new TableStyle(table).ClearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // Packing is shown joined to the unit value by a dot, so packing 750 with unit value
            // 12 gives "750.12". Each stock column is rendered from its count together with the
            // unit value, unit and sub-unit.
            model.addRow(new Object[]{
                item.getInvId(),
                item.getItemName(),
                item.getPacking() + "." + item.getItemUnitValue(),
                item.getStockInString(item.getOpeningStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getInwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getOutwardStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getLostStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                item.getStockInString(item.getClosingStock(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),});
        }
    }

    public void loadFilteredTable(String symbol, int cases) {
        new TableStyle(table).ClearRows();
        if (sList.isEmpty()) {
            return;
        }

        for (InvStock item : sList) {
            // Closing stock is turned into whole cases, and the int cast cuts toward zero. For
            // example, 30 with 12 per case gives 2, and -30 gives -2.
            double __case = item.getClosingStock() / item.getItemUnitValue();
            int closing = (int) __case;

            // Only "<", ">" and "=" add rows, and any other symbol leaves the table empty. Since
            // the symbol equals at most one of them, each item is added at most once.
            if (symbol.equals("<") && closing < cases) {
                System.out.println("Loading less than " + closing);

                // These rows use the raw packing and the two-argument stock format, unlike the
                // dotted packing and unit names written by loadTable.
                model.addRow(new Object[]{
                    item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue()),});
            }

            if (symbol.equals(">") && closing > cases) {
                model.addRow(new Object[]{
                    item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue()),});
            }

            if (symbol.equals("=") && closing == cases) {
                model.addRow(new Object[]{
                    item.getInvId(),
                    item.getItemName(),
                    item.getPacking(),
                    item.getStockInString(item.getOpeningStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getInwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getOutwardStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getLostStock(), item.getItemUnitValue()),
                    item.getStockInString(item.getClosingStock(), item.getItemUnitValue()),});
            }
        }
    }

    public void exportToXL() {
        // Headers pair by position with the column indexes below, covering all eight columns.
        String[] header = {"SL NO",
            "ITEM NAME",
            "PACKING",
            "OPENING",
            "INWARD",
            "OUTWARD",
            "LOST",
            "CLOSEING"
        };

        int[] columns = {
            TCOL_ID,
            TCOL_ITEM_NAME,
            TCOL_PACKING,
            TCOL_OPENING,
            TCOL_INWARD,
            TCOL_OUTWARD,
            TCOL_LOST,
            TCOL_CLOSING
        };
        new WindowOpener(frame).OpenDown(new Table_XLSExport(table, header, columns));
    }
}
