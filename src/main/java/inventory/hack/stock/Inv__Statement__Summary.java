/*
 * Builds an inventory statement summary in a Swing table. loadAllItems adds one row per item from
 * the stock loader. loadByDate then fills inward, outward and lost quantities for a date range,
 * works out opening and closing stock and their values, rewrites the quantities through StrStocks
 * and drops rows with no stock or movement. The table cells hold all the intermediate state, and
 * each step reads cells written by the step before, so setupUI, loadAllItems and loadByDate must
 * run in that order. Totals, filtering, shortcuts, printing and spreadsheet export all read the
 * finished table.
 */
package inventory.hack.stock;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.StockIO_StatementLoader;
import inventory.model.InvStock;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.models.StrStocks;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Inv__Statement__Summary {

    /**
     * Keeps the frame for the info layer, the window key bindings and the opening of print and
     * export windows.
     */
    public Inv__Statement__Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Must run before any other method, since the table, model and tStyle fields are only assigned
     * here. The table model must be a DefaultTableModel with at least the 16 columns named by the
     * TCOL constants. Columns 0, 2, 3 and 5 (id, unit value, item value, stored opening) are
     * hidden but still read by the calculations.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.HideColumn(TCOL_ITEM_ID);
        tStyle.HideColumn(TCOL_ITEM_VALUE);
        tStyle.HideColumn(TCOL_ITEM_UNIT_VALUE);
        tStyle.HideColumn(TCOL_ITEM_OPENING);
        tStyle.cellAlign(TCOL_OPENING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_OP_VAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_INWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_IN_VAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_OUTWARD, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_OUT_VAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_LOST, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_LOST_VAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_CLOSING, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(TCOL_CL_VALUE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.autoResize();
        infoLayer = new InfoLayer(frame, true).build("Please wait....");
    }

    /**
     * Reads ItemValueType, so setValueType must be called before this to have an effect. Each row
     * holds 16 cells: six from the item, then "0" in every movement and value cell, so the later
     * integer parsing in cleanUP finds a number even where no movement matches.
     */
    public void loadAllItems() {
        tStyle.clearRows();
        stockList = new StockIO_StatementLoader().loadItems(ItemValueType);
        if (stockList.isEmpty()) {
            return;
        }
        for (InvStock item : stockList) {
            model.addRow(new Object[]{
                String.valueOf(item.getInvId()),
                item.getItemName(),
                String.valueOf(item.getItemUnitValue()),
                Decimals.get2(item.getItemValue()),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getOpeningStock()),
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0",
                "0"
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * Starts at the first millisecond of the from date and ends at the last millisecond of the to
     * date, so both whole days are included. The dates are kept in fields for Print.
     */
    public void loadByDate(JXDatePicker dtFrom, JXDatePicker dtTo) {
        DateSetter ds = new DateSetter();
        dateFrom = ds.getFirstMillisOfDay(dtFrom);
        dateTo = ds.getLastMillisOfDay(dtTo);
        infoLayer.setMessage("Loading items. Please wait...");

        System.out.println("From: " + dateFrom);
        System.out.println("To: " + dateTo);

        // The steps below must stay in this order. LoadClosing parses the opening and movement
        // cells as plain integers, and cleanUP later replaces them with StrStocks text. Calling
        // LoadClosing after cleanUP would make that parsing fail on the rewritten cells.
        ioList = new StockIO_StatementLoader().statementSummary(dateFrom, dateTo);
        infoLayer.setMessage("Loading inward and outward. Please wait...");
        LoadIO();
        infoLayer.setMessage("Loading opening. Please wait...");
        LoadOpening(dateFrom);
        infoLayer.setMessage("Calculating closing stock. Please wait...");
        LoadClosing();

        infoLayer.setMessage("Cleaning up the report. Please wait...");
        cleanUP();
        infoLayer.hideLayer();
    }

    /**
     * For each visible row, scans the whole loaded movement list three times, once per type code
     * "I", "O" and "TL". When several entries share an item and type, each one overwrites the
     * cell, so the last match in the list is what remains. Each value cell is quantity times the
     * hidden item value; for example, 12 units at 2.5 give 30.0 before Decimals.get2.
     */
    private void LoadIO() {
        //INWARD LOADING
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("I")) {
                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_INWARD);
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_IN_VAL);
                }
            }
        }
        //OUTWARD LOADING
        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("O")) {
                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_OUTWARD);
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_OUT_VAL);
                }
            }
        }
        //LOST LOADING
        for (int i = 0; i < rowCount; i++) {
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            double value = tStyle.getDouble(i, TCOL_ITEM_VALUE);
            for (StockIO io : ioList) {
                if (itemId == io.getItemId() && io.getIoType().equals("TL")) {
                    table.setValueAt(String.valueOf(io.getQntySubUnit()), i, TCOL_LOST);
                    table.setValueAt(Decimals.get2(io.getQntySubUnit() * value), i, TCOL_LOST_VAL);
                }
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Unlike LoadIO, this adds up every matching movement before the period. Example: stored
     * opening 100, inward 40, outward 25, lost 5 gives 100 + 40 - (25 + 5) = 110. The opening
     * value is then the item value times 110. The parameter receives dateFrom.
     */
    private void LoadOpening(long to) {
        ioOpening = new StockIO_StatementLoader().getOpeningList(to);
        int rows = table.getRowCount();
        BigDecimal val = BigDecimal.ZERO;
        for (int i = 0; i < rows; i++) {
            int t_in = 0;
            int t_out = 0;
            int t_lose = 0;
            long itemId = tStyle.getLong(i, TCOL_ITEM_ID);
            int itemOpening = tStyle.getInt(i, TCOL_ITEM_OPENING);
            // val is replaced for every row before it is multiplied, so no product carries over
            // from the previous row.
            val = tStyle.getBigDecimal(i, TCOL_ITEM_VALUE);
            for (StockIO io : ioOpening) {
                if (io.getItemId() == itemId) {
                    if (io.getIoType().equals("I")) {
                        t_in += io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("O")) {
                        t_out += io.getQntySubUnit();
                    }
                    if (io.getIoType().equals("TL")) {
                        t_lose += io.getQntySubUnit();
                    }
                }
            }
            int openingStock = itemOpening + t_in - (t_out + t_lose);
            val = val.multiply(new BigDecimal(openingStock));
            table.setValueAt(String.valueOf(openingStock), i, TCOL_OPENING);
            table.setValueAt(Decimals.get2(val), i, TCOL_OP_VAL);
        }
        model.fireTableDataChanged();
    }

    /**
     * Uses the period's own movements on top of the opening from LoadOpening. Example: opening
     * 110, inward 30, outward 50, lost 0 gives a closing of 90, valued at item value times 90.
     * Empty cells count as 0.
     */
    private void LoadClosing() {
        int rows = table.getRowCount();
        BigDecimal val = BigDecimal.ZERO;
        for (int i = 0; i < rows; i++) {
            val = new BigDecimal((table.getValueAt(i, TCOL_ITEM_VALUE).toString()));
            int t_in = table.getValueAt(i, TCOL_INWARD).toString().isEmpty() ? 0 : Integer.parseInt((table.getValueAt(i, TCOL_INWARD).toString()));
            int t_out = table.getValueAt(i, TCOL_OUTWARD).toString().isEmpty() ? 0 : Integer.parseInt((table.getValueAt(i, TCOL_OUTWARD).toString()));
            int t_lose = table.getValueAt(i, TCOL_LOST).toString().isEmpty() ? 0 : Integer.parseInt((table.getValueAt(i, TCOL_LOST).toString()));
            int open = table.getValueAt(i, TCOL_OPENING).toString().isEmpty() ? 0 : Integer.parseInt((table.getValueAt(i, TCOL_OPENING).toString()));
            int clStock = open + t_in - (t_out + t_lose);
            val = val.multiply(new BigDecimal(clStock));
            table.setValueAt(String.valueOf(clStock), i, TCOL_CLOSING);
            table.setValueAt(Decimals.get2(val), i, TCOL_CL_VALUE);
        }
        model.fireTableDataChanged();
    }

    /**
     * Sums the opening and closing value columns over all rows left after cleanUP; those columns
     * are not rewritten there. Each cell must parse as a BigDecimal, so this only works after
     * loadByDate has filled them. The results are shown with two decimals through df.
     */
    public void loadTotal(JLabel TF_OpValue, JLabel TF_ClValue) {
        opValue = new BigDecimal("0");
        clValue = new BigDecimal("0");

        for (int i = 0; i < table.getRowCount(); i++) {
            String o = table.getValueAt(i, TCOL_OP_VAL).toString();
            String c = table.getValueAt(i, TCOL_CL_VALUE).toString();
            opValue = opValue.add(new BigDecimal(o));
            clValue = clValue.add(new BigDecimal(c));
        }
        TF_OpValue.setText(df.format(opValue.doubleValue()));
        TF_ClValue.setText(df.format(clValue.doubleValue()));
    }

    /**
     * Walks the rows from last to first, so removing a row does not shift the indices of rows not
     * yet visited.
     */
    private void cleanUP() {
        int rows = table.getRowCount();
        //removes row if no stock
        for (int i = rows - 1; i > -1; i--) {
            int unitValue = Integer.parseInt(table.getValueAt(i, TCOL_ITEM_UNIT_VALUE).toString());
            int op = Integer.parseInt(table.getValueAt(i, TCOL_OPENING).toString());
            int in = Integer.parseInt(table.getValueAt(i, TCOL_INWARD).toString());
            int out = Integer.parseInt(table.getValueAt(i, TCOL_OUTWARD).toString());
            int lose = Integer.parseInt(table.getValueAt(i, TCOL_LOST).toString());
            int cl = Integer.parseInt(table.getValueAt(i, TCOL_CLOSING).toString());
            // Adds absolute values so that negative and positive quantities cannot cancel out. A
            // row is removed only when all five quantities are zero.
            int total = ( op < 0 ? op * -1 : op )+ ( in < 0 ? in * -1 : in )+ ( out < 0 ? out * -1 : out )+ ( lose < 0 ? lose * -1 : lose )+ (cl < 0 ? cl * -1 : cl);
            
            // A zero quantity becomes an empty cell, except closing, which is always converted by
            // StrStocks using the item's unit value. Rows that are removed are still rewritten
            // first.
            String opStock = (op == 0 ? "" : StrStocks.getStrStk(op, unitValue));
            String inStock = (in == 0 ? "" : StrStocks.getStrStk(in, unitValue));
            String outStock = (out == 0 ? "" : StrStocks.getStrStk(out, unitValue));
            String lostStock = (lose == 0 ? "" : StrStocks.getStrStk(lose, unitValue));
            String cloStock = StrStocks.getStrStk(cl, unitValue);
            table.setValueAt(opStock, i, TCOL_OPENING);
            table.setValueAt(inStock, i, TCOL_INWARD);
            table.setValueAt(outStock, i, TCOL_OUTWARD);
            table.setValueAt(lostStock, i, TCOL_LOST);
            table.setValueAt(cloStock, i, TCOL_CLOSING);
            if (total == 0) {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    public void setTableFilter(JTextField tf) {
        tf.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // The Down key moves into the table and selects the first row, if any. Any other key
                // filters rows by the field text in upper case.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    if (table.getRowCount() > 0) {
                        table.setRowSelectionInterval(0, 0);
                    }
                } else {
                    new TableRowFilter(table).filter(tf.getText().toUpperCase());
                }
            }
        });
    }

    /**
     * Binds Ctrl+P to Print and F3 to move focus back to the filter field. Must run after setupUI,
     * since the table key binding reads the table field.
     */
    public void setShortcuts(JTextField tf) {
        Action print = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Print();
            }

        };
        // Ctrl+P is bound on both the table and the frame so printing works from either.
        new TableKeys(table).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        new WinKeys(frame).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);

        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                tf.grabFocus();
            }

        });
    }

    /**
     * The date range comes from the last loadByDate call, so printing before any load passes the
     * default zero dates. Each of the 16 column names is mapped to a COLUMN_index key for the
     * report file, in model column order.
     */
    public void Print() {
        Map<String, String> hm = new HashMap<>();
        DateTimes dTimes = new DateTimes();
        DateSetter ds = new DateSetter();
        hm.put("DATE_FROM", dTimes.getStrDate(dateFrom));
        hm.put("DATE_TO", dTimes.getStrDate(dateTo));

        for (int i = 0; i < 16; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/inv_inventory_statement.jasper";
        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), pt);
    }

    /**
     * Stored for the next loadAllItems call. It defaults to StockIO_StatementLoader.WITHOUT_TAX.
     */
    public void setValueType(int type) {
        this.ItemValueType = type;
    }

    /**
     * Exports only the 12 visible columns; the hidden id, unit value, item value and stored
     * opening columns are left out. The header array and the column array are matched by position,
     * so both must change together.
     */
    public void exportToXL() {
        String[] header = {
            "ITEM NAME",
            "PACKING",
            "OPENING",
            "OPENING VALUE",
            "INWARD",
            "INWARD VALUE",
            "OUTWARD",
            "OUTWARD VALUE",
            "LOST",
            "LOST VALUE",
            "CLOSING",
            "CLOSING VALUE"};

        int[] columns = {
            TCOL_ITEM_NAME,
            TCOL_PACKING,
            TCOL_OPENING,
            TCOL_OP_VAL,
            TCOL_INWARD,
            TCOL_IN_VAL,
            TCOL_OUTWARD,
            TCOL_OUT_VAL,
            TCOL_LOST,
            TCOL_LOST_VAL,
            TCOL_CLOSING,
            TCOL_CL_VALUE};

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }
    /**
     * Formats the totals in loadTotal with two decimal places.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * Item rows from the last loadAllItems call.
     */
    ArrayList<InvStock> stockList = new ArrayList<>();
    /**
     * Movements for the selected period, read by LoadIO.
     */
    ArrayList<StockIO> ioList = new ArrayList<>();
    /**
     * Movements before the period, summed by LoadOpening.
     */
    ArrayList<StockIO> ioOpening = new ArrayList<>();
    JInternalFrame frame;
    InfoLayer infoLayer;
    JTable table;
    DefaultTableModel model;
    TableStyle tStyle;
    /**
     * Set by loadByDate and read by Print.
     */
    long dateFrom, dateTo;
    /**
     * Totals from the last loadTotal call.
     */
    BigDecimal opValue, clValue;
    //COLUMN INDEX
    private static final int TCOL_ITEM_ID = 0,
            TCOL_ITEM_NAME = 1,
            TCOL_ITEM_UNIT_VALUE = 2,
            TCOL_ITEM_VALUE = 3;
    private static final int TCOL_PACKING = 4,
            TCOL_ITEM_OPENING = 5,
            TCOL_OPENING = 6,
            TCOL_OP_VAL = 7,
            TCOL_INWARD = 8,
            TCOL_IN_VAL = 9;
    private static final int TCOL_OUTWARD = 10,
            TCOL_OUT_VAL = 11,
            TCOL_LOST = 12,
            TCOL_LOST_VAL = 13,
            TCOL_CLOSING = 14,
            TCOL_CL_VALUE = 15;
    /**
     * Passed to the loader in loadAllItems; changed only through setValueType.
     */
    private int ItemValueType = StockIO_StatementLoader.WITHOUT_TAX;

}
