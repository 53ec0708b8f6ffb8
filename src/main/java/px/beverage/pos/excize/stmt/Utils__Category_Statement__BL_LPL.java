/*
 * Fills a Swing table with one row per category, packing and unit value, then computes a stock
 * statement over a date range. For each row it gives quantities with their BL and LPL amounts for
 * opening, inward (PURCHASE), outward (SALE), breakage (BREAKAGE) and closing. setupTable must run
 * first, because it binds the table, model, style helper and wait layer that every other method
 * uses. loadAllItems then seeds rows with zero placeholders, and loadByDate fills them through a
 * fixed chain of passes, each reading cells that earlier passes wrote through the TCOL_ indices.
 * Totals, printing, keyboard shortcuts and Excel export all read the finished table.
 */
package px.beverage.pos.excize.stmt;

import app.comp.db.CompanyData;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.Statement_OfCategory;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__Category_Statement__BL_LPL
{
    /**
     * Keeps the owning frame, which later serves as the parent for the wait layer, key bindings
     * and opened windows; the table itself is attached by setupTable.
     */
    public Utils__Category_Statement__BL_LPL(JInternalFrame frame) {
        this.frame = frame;
        
    }
    
    /**
     * Must be called before any loading, total, print or export method, since it assigns the
     * table, model, tStyle and info fields they all use. The item opening, unit value and per-unit
     * BL/LPL columns are hidden because they are calculation inputs rather than report output.
     */
    public void setupTable(JTable table, JLabel l_Message) {
        this.l_Message = l_Message;
        this.table = table;
        model = (DefaultTableModel)table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        // setup hidden columns
        tStyle.HideColumn(TCOL_ITEM_OPENING);
        tStyle.HideColumn(TCOL_BTLS_IN_CASE);
        tStyle.HideColumn(TCOL_BL_IN_UNIT);
        tStyle.HideColumn(TCOL_LPL_IN_UNIT);
        // Right-aligns the fifteen numeric report columns, indices 7 through 21.
        for (int col = TCOL_OP_QNTY; col <= TCOL_CL_LPL; col++) {
            tStyle.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
        }
        
        tStyle.autoResize();
        info = new InfoLayer(frame, false).build("Please wait...");
    }
    
    public void setDatePkrs(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        // Seeds both pickers from the application-wide duration; loadByDate writes the chosen
        // range back into it, so that range is what the pickers show next time.
        long[] duration = Duration.getAppDuration();
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }
    
    /**
     * Replaces all rows with one per record from loadWithBLnLPL, and the value order must match
     * the TCOL_ indices. The fifteen "0" strings fill columns 7 to 21 so later passes can parse
     * every cell as a number, and the unit value lands last at index 22. When the list is empty it
     * returns with the table cleared and no rows.
     */
    public void loadAllItems() {
        tStyle.clearRows();
        info.setMessage("Please wait while loading categories");
        stockList = new Statement_OfCategory().loadWithBLnLPL();
        if (stockList.isEmpty()) {
            return;
        }
        info.setMessage("Aligning items. Please wait");
        for (InvStock t : stockList) {
            model.addRow(new Object[] {
                String.valueOf(t.getItemCategoryId()),
                t.getItemCategoryName(),
                t.getItemGroupName(),
                String.valueOf(t.getPacking()),
                t.getOpeningStock(),
                String.valueOf(t.getBLInSubUnit()),
                String.valueOf(t.getLPLInSubUnit()),
                "0","0","0","0","0","0","0","0","0","0","0","0","0","0","0",
                String.valueOf(t.getItemUnitValue())
                
            });
        }
    }
    
    public void loadByDate() {
        // The range runs from the first millisecond of the start day to the last millisecond of
        // the end day, so both end days are included in full.
        dateFrom = DatePkrs.getFirstMillis(pkrFrom);
        dateTo   = DatePkrs.getLastMillis(pkrTo);
        Duration.setAppDuration(dateFrom, dateTo);
        info.setMessage("Please wait while loading transaction.");
        /*Statement for all Activities*/
        ioList = new Statement_OfCategory().statementSummary(dateFrom, dateTo);        
        // The order is required: LoadClosing reads the quantities written by LoadIO and
        // LoadOpening. cleanUP replaces those integers with StrStocks text, so it must come after
        // every arithmetic pass. checkError reads only the id, packing and unit value columns,
        // which cleanUP leaves untouched.
        LoadIO();
        LoadOpening(dateFrom);
        LoadClosing();
        cleanUP();
        checkError();
        info.hideLayer();
    }
    
    /**
     * Makes three passes over the rows, one each for PURCHASE, SALE and BREAKAGE. A summary record
     * matches a row when its category id, item unit value and packing all equal the row's cells.
     * Any cell with no matching record keeps the "0" written by loadAllItems.
     */
    private void LoadIO() {
        info.setMessage("Checking inward.");
        long catId;
        int conversion;
        int packing;
        BigDecimal bl, lpl;
        int rowCount = table.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            // The key and per-unit values are read again in every pass, because a pass writes only
            // its own three output columns.
            catId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            conversion = Integer.parseInt(table.getValueAt(i, TCOL_BTLS_IN_CASE).toString());
            packing  = Integer.parseInt(table.getValueAt(i, TCOL_PACKING).toString());
            bl  = new BigDecimal(table.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            lpl = new BigDecimal(table.getValueAt(i, TCOL_LPL_IN_UNIT).toString());

            for (StockIO io : ioList) {
                if (
                        catId       == io.getCategoryId() && 
                        conversion  == io.getItemUnitValue() &&
                        packing     == io.getPacking() && 
                        io.getVchGroup().equals("PURCHASE")) {
                    // BL and LPL amounts are the per-unit value times the sub-unit quantity,
                    // formatted to three decimals by dff. For example, 0.750 BL per unit with a
                    // quantity of 24 gives 18.000.
                    bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                    lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));
                    // The quantity is stored as an int rather than a string, and LoadClosing reads
                    // it back with tStyle.getInt.
                    table.setValueAt(io.getQntySubUnit(), i, TCOL_IN_QNTY);
                    table.setValueAt(dff.format(bl.doubleValue()), i, TCOL_IN_BL);
                    table.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_IN_LPL);
                }
            }
        }
        // Same matching as the inward pass, but for SALE records, writing into the outward
        // columns.
        info.setMessage("Checking outward");
        for (int i = 0; i < rowCount; i++) {
            catId = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            conversion = Integer.parseInt(table.getValueAt(i, TCOL_BTLS_IN_CASE).toString());
            packing = Integer.parseInt(table.getValueAt(i, TCOL_PACKING).toString());
            bl  = new BigDecimal(table.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            lpl = new BigDecimal(table.getValueAt(i, TCOL_LPL_IN_UNIT).toString());
            for (StockIO io : ioList) {
                if (
                        catId       == io.getCategoryId() && 
                        conversion  == io.getItemUnitValue() && 
                        packing     == io.getPacking() &&
                        io.getVchGroup().equals("SALE")) {
                    bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                    lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));                    
                    table.setValueAt(io.getQntySubUnit(), i, TCOL_OUT_QNTY);
                    table.setValueAt(dff.format(bl.doubleValue()), i, TCOL_OUT_BL);
                    table.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_OUT_LPL);
                }
            }
        }
        
        // Same matching again for BREAKAGE records, writing into the loss columns.
        info.setMessage("Checking breakage and lost");
        for (int i = 0; i < rowCount; i++) {
            catId       = Long.parseLong(table.getValueAt(i, TCOL_ITEM_ID).toString());
            conversion  = Integer.parseInt(table.getValueAt(i, TCOL_BTLS_IN_CASE).toString());
            packing     = Integer.parseInt(table.getValueAt(i, TCOL_PACKING).toString());
            bl  = new BigDecimal(table.getValueAt(i, TCOL_BL_IN_UNIT).toString());
            lpl = new BigDecimal(table.getValueAt(i, TCOL_LPL_IN_UNIT).toString());
            for (StockIO io : ioList) {
                if (
                        catId       == io.getCategoryId() && 
                        conversion  == io.getItemUnitValue() && 
                        packing     == io.getPacking() &&
                        io.getVchGroup().equals("BREAKAGE")) {
                    bl = bl.multiply(new BigDecimal(io.getQntySubUnit()));
                    lpl = lpl.multiply(new BigDecimal(io.getQntySubUnit()));                    
                    table.setValueAt(io.getQntySubUnit(), i, TCOL_LOST_QNTY);
                    table.setValueAt(dff.format(bl.doubleValue()), i, TCOL_LOST_BL);
                    table.setValueAt(dff.format(lpl.doubleValue()), i, TCOL_LOST_LPL);
                }
            }
        }
    }
    
    /**
     * Derives each row's opening as its item opening plus the PURCHASE minus the SALE and BREAKAGE
     * sub-unit quantities from getOpeningList. loadByDate passes the range start as the bound for
     * that list. Records are matched on the same three-value key used by LoadIO.
     */
    private void LoadOpening(long to) {
        info.setMessage("Checking opening");
        ioOpening = new Statement_OfCategory().getOpeningList(to);
        int rows = table.getRowCount();
        for (int i=0; i<rows; i++) {
            int t_in=0, t_out=0, t_lose=0;
            // get values
            long catId          = tStyle.getLong(i, TCOL_ITEM_ID);
            int packing         = tStyle.getInt(i, TCOL_PACKING);
            int convert         = tStyle.getInt(i, TCOL_BTLS_IN_CASE);
            int itemOpening         = tStyle.getInt(i, TCOL_ITEM_OPENING);
            BigDecimal bl       = tStyle.getBigDecimal(i, TCOL_BL_IN_UNIT);
            BigDecimal lpl      = tStyle.getBigDecimal(i, TCOL_LPL_IN_UNIT);
            for (InvVoucher io : ioOpening) {
                if (io.getCategoryId()      ==catId && 
                    io.getPacking()         ==packing && 
                    io.getItemUnitValue()   ==convert) {
                    // The three group checks are independent, so a record whose group is none of
                    // these is counted nowhere.
                    if (io.getVchGroup().equals("PURCHASE")) {
                        t_in += io.getIO_QntySubUnit();
                    } 
                    if (io.getVchGroup().equals("SALE")) {
                        t_out +=  io.getIO_QntySubUnit();
                    } 
                    if (io.getVchGroup().equals("BREAKAGE")) {
                        t_lose +=  io.getIO_QntySubUnit();
                    }
                }
            }
            // For example, an item opening of 10, with 24 in, 12 out and 2 lost, gives an opening
            // stock of 10 + 24 − (12 + 2) = 20.
            int openingStock = itemOpening + (t_in) - (t_out + t_lose);
            bl = bl.multiply(new BigDecimal(openingStock));
            lpl = lpl.multiply(new BigDecimal(openingStock));
            table.setValueAt(openingStock, i, TCOL_OP_QNTY);
            // Opening BL and LPL are formatted to two decimals with df, unlike the three decimals
            // used by the IO columns.
            table.setValueAt(df.format(bl), i, TCOL_OP_BL);
            table.setValueAt(df.format(lpl), i, TCOL_OP_LPL);
        }
    }
    
    /**
     * Computes each row's closing only from cells in the same row, so LoadIO and LoadOpening must
     * already have run.
     */
    private void LoadClosing() {
        info.setMessage("Calculating closing");
        int rows = table.getRowCount();
        for (int i=0; i<rows; i++) {
            BigDecimal bl       = tStyle.getBigDecimal(i, TCOL_BL_IN_UNIT);
            BigDecimal lpl      = tStyle.getBigDecimal(i, TCOL_LPL_IN_UNIT);            
            int t_in            = tStyle.getInt(i, TCOL_IN_QNTY);
            int t_out           = tStyle.getInt(i, TCOL_OUT_QNTY);
            int t_lose          = tStyle.getInt(i, TCOL_LOST_QNTY);
            int open            = tStyle.getInt(i, TCOL_OP_QNTY);
            // Continuing the example, an opening of 20 with 24 in, 12 out and 2 lost gives a
            // closing of 20 + 24 − (12 + 2) = 30.
            int clStock         = open + t_in - (t_out + t_lose);
            bl  = bl.multiply(new BigDecimal(clStock));
            lpl = lpl.multiply(new BigDecimal(clStock));
            table.setValueAt(clStock, i, TCOL_CL_QNTY);
            // The closing BL and LPL values written here are parsed back by loadTotal with new
            // BigDecimal.
            table.setValueAt(Decimals.get3(bl), i, TCOL_CL_BL);
            table.setValueAt(Decimals.get3(lpl), i, TCOL_CL_LPL);
        }
    }
    
    /**
     * Sums the opening and closing BL and LPL columns over every visible row and shows them with
     * three decimals. Each call restarts the four totals from zero, so repeated calls do not
     * accumulate. The cells must hold numeric text, which they do only after loadByDate.
     */
    public void loadTotal(JTextField TF_OpBl, JTextField TF_OpLPL, JTextField TF_ClBl, 
            JTextField TF_ClLPL) {
        model.fireTableDataChanged();        
        opBL  = new BigDecimal("0");
        opLPL = new BigDecimal("0");
        clBL  = new BigDecimal("0");
        clLPL = new BigDecimal("0");
        // If any cell fails to parse, the catch prints the error. The totals then keep the sums of
        // the rows before the failing one, and the text fields are still set.
        try {
            for (int i = 0; i < table.getRowCount(); i++) {
                String opbl     = table.getValueAt(i, TCOL_OP_BL).toString();
                String oplpl    = table.getValueAt(i, TCOL_OP_LPL).toString();
                String clbl     = table.getValueAt(i, TCOL_CL_BL).toString();
                String cllpl    = table.getValueAt(i, TCOL_CL_LPL).toString();
                opBL    = opBL.add(new BigDecimal(opbl));
                opLPL   = opLPL.add(new BigDecimal(oplpl));
                clBL    = clBL.add(new BigDecimal(clbl));
                clLPL   = clLPL.add(new BigDecimal(cllpl));
            }
        } catch(Exception ex) {
            System.out.println(""+ ex.toString());
        }
        TF_OpBl.setText(dff.format(opBL.doubleValue()));
        TF_OpLPL.setText(dff.format(opLPL.doubleValue()));
        TF_ClBl.setText(dff.format(clBL.doubleValue()));
        TF_ClLPL.setText(dff.format(clLPL.doubleValue()));
    }
    
    /**
     * Walks the rows from the bottom up, so removing row i does not shift any row not yet visited.
     */
    private void cleanUP() {
        info.setMessage("Finalizing report, please wait...");
        int rows = table.getRowCount();
        for (int i=rows-1; i>-1; i--) {   
            /*Getting rows*/
            int op   = tStyle.getInt(i, TCOL_OP_QNTY);
            int in   = tStyle.getInt(i, TCOL_IN_QNTY);
            int out  = tStyle.getInt(i, TCOL_OUT_QNTY);
            int lose = tStyle.getInt(i, TCOL_LOST_QNTY);
            int cl   = tStyle.getInt(i, TCOL_CL_QNTY);
            
            int btls = tStyle.getInt(i, TCOL_BTLS_IN_CASE);
            
            // A row is removed only when its five quantities sum to zero, for example a category
            // with no opening, movement or closing in the range.
            int total = op + in + out + lose + cl;
            
            if (total == 0) {
                model.removeRow(i);
            } else {
                // Each kept quantity is turned into StrStocks text using the row's case count.
                // After this no pass can read these cells with getInt again.
                table.setValueAt(StrStocks.getStrStk(op , btls, true), i, TCOL_OP_QNTY);
                table.setValueAt(StrStocks.getStrStk(in , btls, true), i, TCOL_IN_QNTY);
                table.setValueAt(StrStocks.getStrStk(out , btls, true), i, TCOL_OUT_QNTY);
                table.setValueAt(StrStocks.getStrStk(lose , btls, true), i, TCOL_LOST_QNTY);
                table.setValueAt(StrStocks.getStrStk(cl , btls, true), i, TCOL_CL_QNTY);
            }
        }
        model.fireTableDataChanged();
    }
    
    /**
     * Flags any row whose category id, packing and unit value are shared by another row. LoadIO
     * and LoadOpening match on exactly these three values, so duplicate rows would each receive
     * the same transactions. The count includes the row itself, so a count of 1 means the key is
     * unique.
     */
    private void checkError() {
        int rows = table.getRowCount()-1;
        for (int i=rows; i>=0; i--) {
            long cat      = tStyle.getLong(i, TCOL_ITEM_ID);
            int size      = tStyle.getInt(i, TCOL_PACKING);
            int btls      = tStyle.getInt(i, TCOL_BTLS_IN_CASE);
            int count       = 0;
            
            for (int j=0; j<=rows; j++) {
                long j_cat      = tStyle.getLong(j, TCOL_ITEM_ID);
                int j_size      = tStyle.getInt(j, TCOL_PACKING);
                int j_btls      = tStyle.getInt(j, TCOL_BTLS_IN_CASE);
                
                if (cat == j_cat && size == j_size && btls == j_btls) {
                    count++;
                }
            }
            // Scanning from the bottom, the first hit is the highest-index duplicate. For example,
            // if rows 3 and 7 share a key, the message names row 8, which is 1-based, and selects
            // it.
            if (count > 1) {
                l_Message.setText("BL & LPL mismatch found in row no : " + (i + 1));
                table.setRowSelectionAllowed(true);
                table.setRowSelectionInterval(i, i);
                break;
            } else {
                // Clears the message for each unique row, so the label ends empty only when no
                // duplicate is found before the loop finishes.
                l_Message.setText("");
            }
        }
    }
    
    public void setShortcuts(JTextField tf) {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf);
        wKey.setFocusOnTable(table);
        new TableRowFilter(table).filter(tf.getText().toUpperCase());
        TableKeysAction tkey = new TableKeysAction(table);
        Action print = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Print();
            }
        };
        new TableKeys(table).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(print);
        // Enter opens a detail window for the selected row, passing the same three key values that
        // the statement passes match on.
        tkey.runOnKey(KeyEvent.VK_ENTER, ()->{
           long catId = tStyle.getLong(table.getSelectedRow(), TCOL_ITEM_ID);
           int packing = tStyle.getInt(table.getSelectedRow(), TCOL_PACKING);
           int btlsInCase = tStyle.getInt(table.getSelectedRow(), TCOL_BTLS_IN_CASE);
           new WindowOpener(frame).OpenDown(new Category_Statement__BL_LPL_Detail(catId, packing, btlsInCase));
        });
    }
    
    /**
     * Builds the report parameters and opens a print preview of the current table through the
     * compiled report file.
     */
    public void Print() {
        Map hm = new HashMap();
        DateSetter ds = new DateSetter();
        hm.put("COMPANY_NAME", Application.COMPANY_NAME);                
        // Both puts use the key COMPANY_NAME, so the company record's name is the value the map
        // keeps.
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress() + " " + CompanyData.getCompany().getCity());
        // The date range comes from the last loadByDate; before any load both values are 0.
        hm.put("DATE_FROM", ds.LongToStrDate(dateFrom));
        hm.put("DATE_TO", ds.LongToStrDate(dateTo));
        hm.put("OP_VALUE", "" + df.format(0L));
        hm.put("CL_VALUE", "" + df.format(0L));
        // Maps the header names of columns 0 to 21 to the placeholders COLUMN_0 through COLUMN_21.
        // Column 22, the unit value, is not passed to the report.
        for (int i = 0; i <=21; i++) {
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }
        
        String fileName = "info/print/001_category_statement_BL_LPL.jasper";
        Print_JTable pt = new Print_JTable("INVENTORY STATEMENT SUMMARY", fileName, hm, table);
        new WindowOpener().openDown(frame.getDesktopPane(), pt);
    }
    
    public void setValueType(int type) {
        ItemValueType = type;
    }    
    
    /**
     * Asks for a directory starting at the home directory and exports only when the user approves.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            // Header and columns are parallel arrays of 17 entries in the same order, so a change
            // to one must be mirrored in the other. They leave out the id, group, item opening,
            // per-unit BL/LPL and unit value columns.
            String[] header = {
                "CATEGORY",	//1
                "PACKING",	//3
                "OPENING",	//7
                "OPENING BL",	//8
                "OPENING LPL",	//9
                "INWARD QNTY",	//10
                "INWARD BL",	//11
                "INWARD LPL",	//12
                "OUTWARD QNTY",	//13
                "OUTWARD BL",	//14
                "OUTWARD LPL",	//15
                "LOST QNTY",	//16
                "LOST BL",	//17
                "LOST LPL",	//18
                "CLOSING QNTY",	//19
                "CLOSING BL",	//20
                "CLOSING LPL"	//21
            };
            int[] columns = {
                TCOL_CATEGORY,	//1
		TCOL_PACKING,	//3
		TCOL_OP_QNTY,	//7
		TCOL_OP_BL,	//8
		TCOL_OP_LPL,	//9
		TCOL_IN_QNTY,	//10
		TCOL_IN_BL,	//11
		TCOL_IN_LPL,	//12
		TCOL_OUT_QNTY,	//13
		TCOL_OUT_BL,	//14
		TCOL_OUT_LPL,	//15
		TCOL_LOST_QNTY,	//16
		TCOL_LOST_BL,	//17
		TCOL_LOST_LPL,	//18
		TCOL_CL_QNTY,	//19
		TCOL_CL_BL,	//20
		TCOL_CL_LPL	//21
            };
            
            Table_To_Excel toEx = new Table_To_Excel()
                .setColumnNames(header)
                .setColumns(columns)
                .setFileName(dc.getSelectedFile()+"/LPL_BL_Of_Category")
                .setTable(table);
            toEx.export();
        }
    }   

    /**
     * df gives two decimals and is used for the opening BL and LPL; dff gives three decimals and
     * is used for the IO columns and totals.
     */
    DecimalFormat df    = new DecimalFormat("0.00");
    DecimalFormat dff   = new DecimalFormat("0.000");
    StockFactory sf     = new StockFactory();
    SimpleDateFormat sdf= new SimpleDateFormat(Application.DATE_FORMAT);
    
    /**
     * stockList is filled by loadAllItems, ioList by loadByDate, and ioOpening by LoadOpening.
     */
    ArrayList<InvStock> stockList = new ArrayList<InvStock>();
    ArrayList<StockIO> ioList = new ArrayList<>();
    ArrayList<InvVoucher> ioOpening = new ArrayList<>();
    
    JInternalFrame frame;
    JTable table;
    JLabel l_Message;
    DefaultTableModel model;
    TableStyle tStyle;
    InfoLayer info;
    
    /**
     * Both fields hold 0 until loadByDate sets them; Print reads them for the report dates.
     */
    long dateFrom, dateTo = 0;
    JXDatePicker pkrFrom, pkrTo;
    
    /*TOTALS*/
    BigDecimal opBL, opLPL;
    /**
     * Opening and closing totals, rebuilt from zero on each loadTotal call.
     */
    BigDecimal clBL, clLPL;
    
    /**
     * INDICES OF TABLE COLUMNS
     * DO NOT CHANGE THE INDEX POSITION
     * -------------------------------
     * 0  ==> category id
     * 1  ==> category name
     * 2  ==> item group name
     * 3  ==> packing;
     * 4  ==> item opening stock
     * 5  ==> BL in unit
     * 6  ==> LPL in unit
     * 7  ==> opening (Quantity)
     * 8  ==> opening (BL)
     * 9  ==> opening (LPL)
     * 10 ==> inward (Quantity)
     * 11 ==> inward (BL)
     * 12 ==> inward (LPL)
     * 13 ==> outward (Quantiy)
     * 14 ==> outward (BL)
     * 15 ==> outward (LPL)
     * 16 ==> br & lost (Quantiy)
     * 17 ==> br & lost (BL)
     * 18 ==> br & lost (LPL)
     * 19 ==> closing (Quantity)
     * 20 ==> closing (BL)
     * 21 ==> closing (LPL)
     * 22 ==> item unit value
    */

    private static final int TCOL_ITEM_ID = 0;
    private static final int TCOL_CATEGORY = 1;
    private static final int TCOL_GROUPS = 2;
    private static final int TCOL_PACKING = 3;
    private static final int TCOL_ITEM_OPENING = 4;
    /**
     * Both hold BL and LPL per single sub-unit; every BL and LPL report column is one of these
     * values times a quantity.
     */
    private static final int TCOL_BL_IN_UNIT = 5;
    private static final int TCOL_LPL_IN_UNIT = 6;
    
    /**
     * Columns 7 to 21 come in groups of three per stage (quantity, BL, LPL), which is the range
     * setupTable right-aligns.
     */
    private static final int TCOL_OP_QNTY = 7;
    private static final int TCOL_OP_BL = 8;
    private static final int TCOL_OP_LPL = 9;
    
    private static final int TCOL_IN_QNTY = 10;
    private static final int TCOL_IN_BL = 11;
    private static final int TCOL_IN_LPL = 12;
    
    private static final int TCOL_OUT_QNTY = 13;
    private static final int TCOL_OUT_BL = 14;
    private static final int TCOL_OUT_LPL = 15;
    
    private static final int TCOL_LOST_QNTY = 16;
    private static final int TCOL_LOST_BL = 17;
    private static final int TCOL_LOST_LPL = 18;
    
    private static final int TCOL_CL_QNTY = 19;
    private static final int TCOL_CL_BL = 20;
    private static final int TCOL_CL_LPL = 21;
    
    /**
     * Index 22 holds the item unit value that loadAllItems writes last. The matching passes
     * compare it with getItemUnitValue(), and cleanUP passes it to StrStocks as the per-case
     * count.
     */
    private static final int TCOL_BTLS_IN_CASE = 22;
    
    private int ItemValueType = 0;
}
