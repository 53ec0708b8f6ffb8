/*
 * Builds a stock statement for each category and packing size over a date range, with opening,
 * inward, outward, breakage and closing quantities and values. setupTable and setPickers must run
 * before loadData. loadData then runs its steps in a fixed order. loadDb fetches categories, stock
 * entries and voucher summaries, and setCategories adds one row per category entry with zeroed
 * figures. setItemOpening and setOpening fill the opening columns, setIO fills the movements for
 * the period, and loadClosing derives closing from all of them. Each step reads cells written by
 * the steps before it, so the order cannot change.
 */
package px.beverage.inventory.stmts;

import app.comp.db.CompanyData;
import app.utils.xtra.Decimals;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.db.inv.stockio.Statement_OfCategory;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeys;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

/**
 *
 * @summary 1. OpeningStock 2. OpeningValue 3. Inward Stock 4. Inward Value 5.
 * Outward Stock 6. Outward Value 7. Closing Stock 8. ClosingValue
 *
 */
public class Utils__Category_Statement {

    public Utils__Category_Statement(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Keeps the table, its model and a TableStyle for the other methods. The bottle column and the
     * two item opening columns are hidden but stay in the model, because setOpening reads the item
     * opening figures from them. Columns 7 to 16, opening quantity through closing value, are
     * right-aligned.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        style = new TableStyle(table);
        style.changeHeader();
        style.HideColumn(TCOL_BTLS);
        style.HideColumn(TCOL_ITEM_OPENING);
        style.HideColumn(TCOL_ITEM_VALUE);
        for (int col = TCOL_OP_QNTY; col <= TCOL_CL_VALUE; col++) {
            style.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        style.autoResize();
    }

    public void setPickers(JXDatePicker dtFrom, JXDatePicker dtTo) {
        pkrFrom = dtFrom;
        pkrTo = dtTo;
    }

    /**
     * The InfoLayer message changes before each step, so the user sees which stage is running. The
     * layer is hidden only after the closing figures are written.
     */
    public void loadData() {
        infoLayer = new InfoLayer(frame, true).build("Please wait...");
        style.clearRows();
        infoLayer.setMessage("Loading items. Please wait..");
        loadDb();
        
        infoLayer.setMessage("Setting up categories. Please wait..");
        setCategories();
        
        infoLayer.setMessage("Loading opening. Please wait..");
        setItemOpening();//1. TOTAL OPENING QUANTITY AND VALUE
        infoLayer.setMessage("Calculating opening. Please wait..");
        setOpening();// 2. OPENNING QUANTITY AND VALUE
        
        infoLayer.setMessage("Loading inward and outward. Please wait..");//3. INWARD, 4. OUTWARD, 5. LOSE
        setIO();
        
        infoLayer.setMessage("Calculating closing. Please wait..");//6. CALCULATE
        loadClosing();
        infoLayer.hideLayer();
    }

    private void loadDb() {
        // Start is the first millisecond of the from date and end is the last millisecond of the
        // to date, so both days are fully included.
        dateFrom = DatePkrs.getFirstMillis(pkrFrom);
        dateTo = DatePkrs.getLastMillis(pkrTo);
        catList = new Statement_OfCategory().getCategories();
        stockList = new Stock_ListLoader().loadAll();
        // Opening movements cover everything from time zero to one millisecond before the start.
        // No voucher time can fall in both the opening list and the period list.
        ioOpening = new Statement_OfCategory().
                stmtSummaryWithValue(0, dateFrom - 1);
        ioList = new Statement_OfCategory().
                stmtSummaryWithValue(dateFrom, dateTo);
    }

    /**
     * All twelve figure cells start at "0", so a row with no matching stock or vouchers still
     * reads as zero in the later steps.
     */
    private void setCategories() {
        for (InvStock item : catList) {
            model.addRow(new Object[]{
                String.valueOf(item.getItemCategoryId()),
                item.getItemCategoryName(),
                item.getItemGroupName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getItemUnitValue()),
                "0","0",//TCOL_ITEM_OPENING,TCOL_ITEM_VALUE
                "0","0",//TCOL_OP_QNTY, TCOL_OP_VALUE
                "0","0",//TCOL_IN_QNTY,TCOL_IN_VALUE
                "0","0",//TCOL_OUT_QNTY, TCOL_OUT_VALUE
                "0","0",//TCOL_LOST_QNTY, TCOL_LOST_VALUE
                "0","0"//TCOL_CL_QNTY, TCOL_CL_VALUE,
            
            });
        }
    }

    /**
     * For each row, adds up the opening stock of entries with the same category id and packing.
     * Each entry is valued at its value per bottle times its opening quantity. Example: 100 per
     * bottle and 30 in stock gives 3000.
     */
    private void setItemOpening() {
        // Every row is compared against every stock entry, so the work grows with rows times
        // entries. A row with no matching entry gets quantity 0 and value zero.
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            long catId = style.getLong(i, TCOL_CATEGORY_ID);
            long size = style.getInt(i, TCOL_PACKING);
            BigDecimal qnty = BigDecimal.ZERO;
            BigDecimal value = BigDecimal.ZERO;
            infoLayer.setMessage("Calculating " + style.getString(i, TCOL_CATEGORY) + " "+size);
            for (InvStock stk : stockList) {
                if (catId == stk.getItemCategoryId() && size == stk.getPacking()) {
                    // ITEM_VALUE_WITH_TAX is already the value of one bottle.
                    BigDecimal btlsValue = new BigDecimal(stk.getItemValueWithTax());
                    BigDecimal q = new BigDecimal(stk.getOpeningStock());
                    BigDecimal tValue = q.multiply(btlsValue);
                    qnty = qnty.add(q);
                    value = value.add(tValue);
                }
            }
            table.setValueAt(String.valueOf(qnty), i, TCOL_ITEM_OPENING);
            table.setValueAt(Decimals.get2(value), i, TCOL_ITEM_VALUE);
        }

    }

    /**
     * For each row, opening equals item opening plus purchases, minus sales and breakage, counting
     * only vouchers before the start date. Values are worked out the same way. Example: item
     * opening 30, purchases 20, sales 15 and breakage 2 give 33. Voucher groups other than
     * PURCHASE, SALE and BREAKAGE are ignored.
     */
    private void setOpening() {
        // The try wraps the whole loop. An exception on one row stops the loop and leaves that row
        // and every later row with the "0" opening written by setCategories. The error goes only
        // to standard error.
        try{

        int rows = table.getRowCount();
        for (int i = 0; i < rows; i++) {
            
                int t_in = 0;
                int t_out = 0;
                int t_lose = 0;

                double v_in = 0;
                double v_out = 0;
                double v_lose = 0;

                long catId = style.getLong(i, TCOL_CATEGORY_ID);
                int packing = style.getInt(i, TCOL_PACKING);
                // These two cells were written by setItemOpening, the step just before this one.
                int itemOpening = style.getInt(i, TCOL_ITEM_OPENING);
                double itemValue = style.getDouble(i, TCOL_ITEM_VALUE);

                for (InvVoucher io : ioOpening) {
                    if (io.getCategoryId() == catId
                            && io.getPacking() == packing) {
                        if (io.getVchGroup().equals("PURCHASE")) {
                            t_in += io.getQntyBilledd();
                            v_in += io.getBilledAmount();
                        }
                        if (io.getVchGroup().equals("SALE")) {
                            t_out += io.getQntyBilledd();
                            v_out += io.getBilledAmount();
                        }
                        if (io.getVchGroup().equals("BREAKAGE")) {
                            t_lose += io.getQntyBilledd();
                            v_lose += io.getBilledAmount();
                        }
                    }
                }
                int openingStock = (itemOpening + t_in) - (t_out + t_lose);
                double openingValu = (itemValue + v_in) - (v_out + v_lose);
                table.setValueAt(String.valueOf(openingStock), i, TCOL_OP_QNTY);//OPENING_STOCK
                table.setValueAt(Decimals.get2(openingValu), i, TCOL_OP_VALUE); // OPENING_VALUE
            
        }
   }catch(Exception ex){
     System.err.println("Error: "+ex.toString());
   }
    }

    /**
     * Makes three passes, one per voucher group. Each match writes its quantity and amount into
     * the row's inward, outward or lost cells, replacing what is there rather than adding to it.
     * Rows with no match keep "0".
     */
    private void setIO() {
        int rowCount = table.getRowCount(); 
        for (int i = 0; i < rowCount; i++) {
            long catId = style.getLong(i, TCOL_CATEGORY_ID);
            int packing = style.getInt(i, TCOL_PACKING);
            for (InvVoucher io : ioList) {
                if (catId == io.getCategoryId()
                        && packing == io.getPacking() && io.getVchGroup().equals("PURCHASE")) {
                    table.setValueAt(io.getQntyBilledd(), i, TCOL_IN_QNTY);
                    table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_IN_VALUE);
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long catId = style.getLong(i, TCOL_CATEGORY_ID);
            int packing = style.getInt(i, TCOL_PACKING);
            for (InvVoucher io : ioList) {
                if (catId == io.getCategoryId()
                        && packing == io.getPacking() && io.getVchGroup().equals("SALE")) {
                    table.setValueAt(io.getQntyBilledd(), i, TCOL_OUT_QNTY);
                    table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_OUT_VALUE);
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            long catId = style.getLong(i, TCOL_CATEGORY_ID);
            int packing = style.getInt(i, TCOL_PACKING);
            for (InvVoucher io : ioList) {
                if (catId == io.getCategoryId()
                        && packing == io.getPacking() && io.getVchGroup().equals("BREAKAGE")) {
                    table.setValueAt(io.getQntyBilledd(), i, TCOL_LOST_QNTY);
                    table.setValueAt(Decimals.get2(io.getBilledAmount()), i, TCOL_LOST_VALUE);
                }
            }
        }
    }

    /**
     * Lists categories with their stored opening stock and value in the item opening columns, with
     * zeros everywhere else and no vouchers loaded. It also replaces stockList with the category
     * list. Rows are cleared first, so an empty list leaves the table empty.
     */
    public void loadAllItems() {
        new TableStyle(table).ClearRows();
        stockList = new Statement_OfCategory().getCategories();
        if (stockList.isEmpty()) {
            return;
        }
        for (InvStock item : stockList) {
            model.addRow(new Object[]{
                String.valueOf(item.getItemCategoryId()),
                item.getItemCategoryName(),
                item.getItemGroupName(),
                String.valueOf(item.getPacking()),
                String.valueOf(item.getItemUnitValue()),
                item.getOpeningStock(),
                Decimals.get2(item.getOpeningValue()),
                "0",
                "0",
                "0", "0",
                "0", "0",
                "0",
                "0",
                "0",
                "0"
            });
        }
    }

    /**
     * Closing equals opening plus inward, minus outward and lost, for both quantity and value.
     * Example: opening 33, inward 10, outward 8 and lost 1 give 34.
     */
    private void loadClosing() {
        int rows = table.getRowCount();
        for (int i = 0; i < rows; i++) {
            BigDecimal opQ = style.getBigDecimal(i, TCOL_OP_QNTY);
            BigDecimal opV = style.getBigDecimal(i, TCOL_OP_VALUE);

            BigDecimal inQ = style.getBigDecimal(i, TCOL_IN_QNTY);
            BigDecimal inV = style.getBigDecimal(i, TCOL_IN_VALUE);

            BigDecimal ouQ = style.getBigDecimal(i, TCOL_OUT_QNTY);
            BigDecimal ouV = style.getBigDecimal(i, TCOL_OUT_VALUE);

            BigDecimal lsQ = style.getBigDecimal(i, TCOL_LOST_QNTY);
            BigDecimal lsV = style.getBigDecimal(i, TCOL_LOST_VALUE);

            BigDecimal clQ = (opQ.add(inQ)).subtract(ouQ).subtract(lsQ);
            BigDecimal clV = (opV.add(inV)).subtract(ouV).subtract(lsV);

            // intValueExact throws ArithmeticException if the closing quantity has a nonzero
            // fraction or does not fit in an int.
            table.setValueAt(String.valueOf(clQ.intValueExact()), i, TCOL_CL_QNTY);
            table.setValueAt(Decimals.get2(clV.doubleValue()), i, TCOL_CL_VALUE);
        }
    }

    /**
     * Wires the search and table focus keys on the frame and filters rows as text is typed into
     * the field. It also binds Ctrl+P to Print.
     */
    public void setShortcuts(JTextField tf) {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf);
        wKey.setFocusOnTable(table);
        new TableRowFilter(table).filterOnKeyPress(tf);
        TableKeysAction tkey = new TableKeysAction(table);
        Action print = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Print();
            }
        };
        new TableKeys(table).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        tkey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                long catId = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_CATEGORY_ID).toString());
                int packing = Integer.parseInt(table.getValueAt(table.getSelectedRow(), TCOL_PACKING).toString());
            }
        });

    }

    /**
     * Passes the company details, the date range from the last loadData, and opening and closing
     * totals fixed at zero, formatted as "0.00".
     */
    public void Print() {
        Map hm = new HashMap();
        DateSetter ds = new DateSetter();
        hm.put("COMPANY_NAME", Application.COMPANY_NAME);
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        hm.put("DATE_FROM", ds.LongToStrDate(dateFrom));
        hm.put("DATE_TO", ds.LongToStrDate(dateTo));
        hm.put("OP_VALUE", "" + df.format(0));
        hm.put("CL_VALUE", "" + df.format(0));

        // Maps each column name to its COLUMN_ key by position.
        for (int i = 0; i < table.getColumnCount(); i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        String fileName = "info/print/001_category_statement_BL_LPL.jasper";
        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm,
                table);
        new WindowOpener().openDown(frame.getDesktopPane(), pt);
    }

    public void setValueType(int type) {
        ItemValueType = type;
    }

    public void exportToXL() {

    }
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    StockFactory sf = new StockFactory();
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    /**
     * catList supplies the rows and stockList supplies the stock entries matched in
     * setItemOpening. ioOpening holds vouchers before the start date, and ioList holds those
     * inside the range.
     */
    ArrayList<InvStock> catList = new ArrayList<>();
    ArrayList<InvStock> stockList = new ArrayList<>();
    ArrayList<InvVoucher> ioList = new ArrayList<>();
    ArrayList<InvVoucher> ioOpening = new ArrayList<>();
    JInternalFrame frame;
    JTable table;
    TableStyle style;
    DefaultTableModel model;
    JXDatePicker pkrFrom, pkrTo;
    InfoLayer infoLayer;
     /**
      * Both stay 0 until loadDb sets them from the pickers.
      */
     long dateFrom, dateTo=0;
    BigDecimal opBL, opLPL, clBL, clLPL;
    /**
     * Model column indexes, in the same order that setCategories writes its values. setupTable
     * hides columns 4 to 6.
     */
    private static final int TCOL_CATEGORY_ID = 0;
    private static final int TCOL_CATEGORY = 1;
    private static final int TCOL_GROUP = 2;
    private static final int TCOL_PACKING = 3;
    private static final int TCOL_BTLS = 4;

    private static final int TCOL_ITEM_OPENING = 5;
    private static final int TCOL_ITEM_VALUE = 6;

    private static final int TCOL_OP_QNTY = 7;
    private static final int TCOL_OP_VALUE = 8;

    private static final int TCOL_IN_QNTY = 9;
    private static final int TCOL_IN_VALUE = 10;

    private static final int TCOL_OUT_QNTY = 11;
    private static final int TCOL_OUT_VALUE = 12;

    private static final int TCOL_LOST_QNTY = 13;
    private static final int TCOL_LOST_VALUE = 14;

    private static final int TCOL_CL_QNTY = 15;
    private static final int TCOL_CL_VALUE = 16;

    private int ItemValueType = 0;
}
