/*
 * Builds a per-item stock statement for a chosen date range in a Swing table, with opening, inward
 * (PURCHASE), outward (SALE), lost (BREAKAGE) and closing quantities, each also shown in BL and
 * LPL by multiplying the count by the item's per-sub-unit BL and LPL. The three setupUI overloads
 * must run before loadAll, because loadAll uses the table, date pickers, labels and info layer
 * they store. loadAll fills one row per stock item, then overwrites columns in stages: period
 * movements, opening adjusted by earlier vouchers, closing, label totals, and finally quantity
 * text with near-empty rows removed. Each stage reads values the previous stage wrote into the
 * table, so their order matters.
 */
package px.beverage.pos.excize.stmt;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.model.InvStock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.stock.Stock_ListLoader;
import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.stockio.InvStatement;

import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils__InvStatement_BLLPL {

    public Utils__InvStatement_BLLPL(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The model is cast to DefaultTableModel, so the table passed in must use one or a
     * ClassCastException is thrown. All count, BL and LPL columns are right-aligned, and the info
     * layer that loadAll reports progress on is created here.
     */
    public void setupUI(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);

        tStyle.changeHeader();

        tStyle.cellAlign(COL_PKG, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.cellAlign(COL_OP_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OP_BL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OP_LPL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.cellAlign(COL_IN_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_IN_BL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_IN_LPL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.cellAlign(COL_OUT_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OUT_BL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_OUT_LPL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.cellAlign(COL_LST_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_LST_BL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_LST_LPL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.cellAlign(COL_CL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CL_BL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CL_LPL, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.clearRows();
        tStyle.autoResize();

        info = new InfoLayer(frame, true).build("Please wait.. while loading");
    }

    /**
     * Defaults the range to the current month, with the first value from Duration going to the
     * from-picker and the second to the to-picker.
     */
    public void setupUI(JXDatePicker pkrF, JXDatePicker pkrT) {
        this.pkrF = pkrF;
        this.pkrT = pkrT;

        long[] month = new Duration().getThisMonth();
        pkrF.setDateInMillis(month[0]);
        pkrT.setDateInMillis(month[1]);
    }

    public void setupUI(JLabel l_inwardBL, JLabel l_outwardBl, JLabel l_OpeningBl,
            JLabel l_OpeningLpl, JLabel l_ClosingBl, JLabel l_ClosingLpl) {
        this.l_inwardBL = l_inwardBL;
        this.l_outwardBl = l_outwardBl;
        this.l_OpeningBl = l_OpeningBl;
        this.l_OpeningLpl = l_OpeningLpl;
        this.l_ClosingBl = l_ClosingBl;
        this.l_ClosingLpl = l_ClosingLpl;
    }

    /**
     * f is the first millisecond of the from-day and t the last millisecond of the to-day, so both
     * end days are included whole.
     */
    public void loadAll() {
        tStyle.clearRows();

        long f = new DateSetter().getFirstMillisOfDay(pkrF);
        long t = new DateSetter().getLastMillisOfDay(pkrT);

        info.setMessage("Loading items. Please wait..");
        invStock = new Stock_ListLoader().loadAll(true);
        setTableItems();

        info.setMessage("Loading transactions. Please wait..");
        periodVchList = new InvStatement().getInvStatement(f, t);
        setIO();

        info.setMessage("Loading opening. Please wait..");
        // The opening query runs from 0 to f - 1, which takes in every voucher dated before the
        // report starts, so opening reflects all earlier movement.
        openingVchList = new InvStatement().getInvStatement(0, f - 1);
        setOpening();

        info.setMessage("Calculating closing. Please wait..");
        setClosing();

        setTotal();

        info.setMessage("Finalising report...");
        setCleanUp();
        info.hideLayer();
    }

    /**
     * Seeds one row per stock item, in the column order fixed by the COL_ constants, with the
     * stored opening figures and zero in every movement and closing cell that later stages
     * overwrite.
     */
    private void setTableItems() {
        tStyle.clearRows();

        for (InvStock inv : invStock) {
            tModel.addRow(
                    new Object[]{
                        inv.getInvId(), // COL_ITEM_ID
                        inv.getItemName(), // COL_ITEM_NAME
                        String.valueOf(inv.getPacking()), // COL_PKG

                        String.valueOf(inv.getOpeningStock()), // COL_OP_QNTY
                        Decimals.get3(inv.getOpeningBL()), // COL_OP_BL
                        Decimals.get3(inv.getOpeningLPL()), // COL_OP_LPL

                        "0", // COL_IN_QNTY
                        "0", // COL_IN_BL
                        "0", // COL_IN_LPL

                        "0", // COL_OUT_QNTY
                        "0", // COL_OUT_BL
                        "0", // COL_OUT_LPL

                        "0", // COL_LST_QNTY
                        "0", // COL_LST_BL
                        "0", // COL_LST_LPL

                        "0", // COL_CL_QNTY
                        "0", // COL_CL_BL
                        "0" // COL_CL_LPL
                    }
            );
        }
    }

    /**
     * Relies on setTableItems having just added one row per stock item, so each row's item id can
     * be matched back to the stock list.
     */
    private void setIO() {
        for (int i = 0; i < table.getRowCount(); i++) {
            long itemId = tStyle.getLong(i, COL_ITEM_ID);

            info.setMessage("Calculating item at row " + (i + 1));

            setToTable(i, itemId);
        }
    }

    /**
     * Finds the item by a linear scan; if ids repeat the last match wins. It then sums this row's
     * period vouchers by group into the inward, outward and lost column sets.
     */
    private void setToTable(int row, long invId) {
        InvStock inv = new InvStock();

        for (InvStock i : invStock) {
            if (invId == i.getInvId()) {
                inv = i;
            }
        }

        BigDecimal itemUnit = new BigDecimal(inv.getItemUnitValue());
        BigDecimal blInBtls = new BigDecimal(inv.getBLInSubUnit());
        BigDecimal lplInBtls = new BigDecimal(inv.getLPLInSubUnit());

        BigDecimal ioQnty = BigDecimal.ZERO;
        BigDecimal qntyBl = BigDecimal.ZERO;
        BigDecimal qntyLpl = BigDecimal.ZERO;

//        <editor-fold defaultstate="collapsed" desc=" INWARD ">
        for (InvVoucher vch : periodVchList) {
            // Only this item's PURCHASE vouchers count as inward. Each adds its billed quantity,
            // plus that quantity times the per-sub-unit BL and LPL.
            if (vch.getItemId() == invId
                    && vch.getVchGroup().equals("PURCHASE")) {
                BigDecimal vchQnty = new BigDecimal(vch.getQntyBilledd());
                ioQnty = ioQnty.add(vchQnty);
                qntyBl = qntyBl.add(vchQnty.multiply(blInBtls));
                qntyLpl = qntyLpl.add(vchQnty.multiply(lplInBtls));
            }
        }
        // Counts are stored unscaled, while BL and LPL are rounded half-even to 3 places; for
        // example 12 bottles at 0.75 BL each gives 9.00, stored as 9.000.
        table.setValueAt(ioQnty, row, COL_IN_QNTY);
        table.setValueAt(qntyBl.setScale(3, RoundingMode.HALF_EVEN), row, COL_IN_BL);
        table.setValueAt(qntyLpl.setScale(3, RoundingMode.HALF_EVEN), row, COL_IN_LPL);
//        </editor-fold>

//        <editor-fold defaultstate="collapsed" desc=" OUTWARD ">
        ioQnty = BigDecimal.ZERO;
        qntyBl = BigDecimal.ZERO;
        qntyLpl = BigDecimal.ZERO;

        // Same accumulation for SALE vouchers into the outward columns, after the three running
        // totals have been reset to zero.
        for (InvVoucher vch : periodVchList) {
            if (vch.getItemId() == invId
                    && vch.getVchGroup().equals("SALE")) {
                BigDecimal vchQnty = new BigDecimal(vch.getQntyBilledd());
                ioQnty = ioQnty.add(vchQnty);
                qntyBl = qntyBl.add(vchQnty.multiply(blInBtls));
                qntyLpl = qntyLpl.add(vchQnty.multiply(lplInBtls));
            }
        }
        table.setValueAt(ioQnty, row, COL_OUT_QNTY);
        table.setValueAt(qntyBl.setScale(3, RoundingMode.HALF_EVEN), row, COL_OUT_BL);
        table.setValueAt(qntyLpl.setScale(3, RoundingMode.HALF_EVEN), row, COL_OUT_LPL);
//        </editor-fold>

//        <editor-fold defaultstate="collapsed" desc=" LOST ">
        ioQnty = BigDecimal.ZERO;
        qntyBl = BigDecimal.ZERO;
        qntyLpl = BigDecimal.ZERO;

        // Same accumulation for BREAKAGE vouchers into the lost columns.
        for (InvVoucher vch : periodVchList) {
            if (vch.getItemId() == invId
                    && vch.getVchGroup().equals("BREAKAGE")) {
                BigDecimal vchQnty = new BigDecimal(vch.getQntyBilledd());
                ioQnty = ioQnty.add(vchQnty);
                qntyBl = qntyBl.add(vchQnty.multiply(blInBtls));
                qntyLpl = qntyLpl.add(vchQnty.multiply(lplInBtls));
            }
        }
        table.setValueAt(ioQnty, row, COL_LST_QNTY);
        table.setValueAt(qntyBl.setScale(3, RoundingMode.HALF_EVEN), row, COL_LST_BL);
        table.setValueAt(qntyLpl.setScale(3, RoundingMode.HALF_EVEN), row, COL_LST_LPL);
//        </editor-fold>
    }

    /**
     * Starts from the stored opening count in the table and applies every voucher dated before the
     * range. For example, a stored 10 with earlier purchases of 24, sales of 6 and breakage of 1
     * gives 10 + 24 - 6 - 1 = 27.
     */
    private void setOpening() {

        for (int row = 0; row < table.getRowCount(); row++) {
            BigDecimal opQ = tStyle.getBigDecimal(row, COL_OP_QNTY);
            BigDecimal opBL = tStyle.getBigDecimal(row, COL_OP_BL);
            BigDecimal opLpL = tStyle.getBigDecimal(row, COL_OP_LPL);

            long itemId = tStyle.getLong(row, COL_ITEM_ID);

            InvStock inv = new InvStock();

            for (InvStock i : invStock) {
                if (itemId == i.getInvId()) {
                    inv = i;
                }
            }
            BigDecimal itemUnit = new BigDecimal(inv.getItemUnitValue());
            BigDecimal blInBtls = new BigDecimal(inv.getBLInSubUnit());
            BigDecimal lplInBtls = new BigDecimal(inv.getLPLInSubUnit());

            for (InvVoucher vch : openingVchList) {
                // openingVchList holds only vouchers before the start date, so no period movement
                // is counted twice here.
                if (vch.getItemId() == itemId) {
                    if (vch.getVchGroup().equals("BREAKAGE")) {
                        opQ = opQ.subtract(new BigDecimal(vch.getQntyBilledd()));
                    }
                    if (vch.getVchGroup().equals("SALE")) {
                        opQ = opQ.subtract(new BigDecimal(vch.getQntyBilledd()));
                    }
                    if (vch.getVchGroup().equals("PURCHASE")) {
                        opQ = opQ.add(new BigDecimal(vch.getQntyBilledd()));
                    }
                }
            }

            // BL and LPL are recomputed from the adjusted count, replacing the stored opening BL
            // and LPL that setTableItems put in the row.
            opBL = opQ.multiply(blInBtls);
            opLpL = opQ.multiply(lplInBtls);

            table.setValueAt(opQ, row, COL_OP_QNTY);
            table.setValueAt(opBL.setScale(3, RoundingMode.HALF_EVEN), row, COL_OP_BL);
            table.setValueAt(opLpL.setScale(3, RoundingMode.HALF_EVEN), row, COL_OP_LPL);

        }
    }

    /**
     * Must run after setIO and setOpening, since it reads their results back from the table.
     */
    private void setClosing() {

        // The totals are reset on every call so that running loadAll again does not add onto the
        // previous report's sums.
        openingBl = BigDecimal.ZERO;
        openingLpl = BigDecimal.ZERO;
        inwardBl = BigDecimal.ZERO;
        inwardLpl = BigDecimal.ZERO;
        outwardBl = BigDecimal.ZERO;
        outwardLpl = BigDecimal.ZERO;
        lostBl = BigDecimal.ZERO;
        lostLpl = BigDecimal.ZERO;
        closingBl = BigDecimal.ZERO;
        closingLpl = BigDecimal.ZERO;

        for (int row = 0; row < table.getRowCount(); row++) {

            BigDecimal opQnty = tStyle.getBigDecimal(row, COL_OP_QNTY);
            BigDecimal opBl = tStyle.getBigDecimal(row, COL_OP_BL);
            BigDecimal opLpl = tStyle.getBigDecimal(row, COL_OP_LPL);

            BigDecimal inQnty = tStyle.getBigDecimal(row, COL_IN_QNTY);
            BigDecimal inBl = tStyle.getBigDecimal(row, COL_IN_BL);
            BigDecimal inLpl = tStyle.getBigDecimal(row, COL_IN_LPL);

            BigDecimal outQnty = tStyle.getBigDecimal(row, COL_OUT_QNTY);
            BigDecimal outBl = tStyle.getBigDecimal(row, COL_OUT_BL);
            BigDecimal outLpl = tStyle.getBigDecimal(row, COL_OUT_LPL);

            BigDecimal lstQnty = tStyle.getBigDecimal(row, COL_LST_QNTY);
            BigDecimal lstBl = tStyle.getBigDecimal(row, COL_LST_BL);
            BigDecimal lstLpl = tStyle.getBigDecimal(row, COL_LST_LPL);

            // Closing equals opening plus inward minus outward minus lost, applied alike to
            // counts, BL and LPL; for example 27 + 12 - 8 - 1 = 30.
            BigDecimal clQnty = opQnty.add(inQnty).subtract(outQnty).subtract(lstQnty);
            BigDecimal clBl = opBl.add(inBl).subtract(outBl).subtract(lstBl);
            BigDecimal clLpl = opLpl.add(inLpl).subtract(outLpl).subtract(lstLpl);

            table.setValueAt(clQnty, row, COL_CL_QNTY);
            table.setValueAt(clBl.setScale(3, RoundingMode.HALF_EVEN), row, COL_CL_BL);
            table.setValueAt(clLpl.setScale(3, RoundingMode.HALF_EVEN), row, COL_CL_LPL);

            // The report totals add the 3-place values already written to the table, so they match
            // the rows shown.
            openingBl = openingBl.add(opBl);
            openingLpl = openingLpl.add(opLpl);
            inwardBl = inwardBl.add(inBl);
            inwardLpl = inwardLpl.add(inLpl);
            outwardBl = outwardBl.add(outBl);
            outwardLpl = outwardLpl.add(outLpl);
            lostBl = lostBl.add(lstBl);
            lostLpl = lostLpl.add(lstLpl);
            closingBl = closingBl.add(clBl);
            closingLpl = closingLpl.add(clLpl);
        }

    }

    /**
     * Totals are formatted through Decimals.get2; only the inward and outward labels get a "BL"
     * suffix.
     */
    private void setTotal() {
        l_inwardBL.setText(Decimals.get2(inwardBl) + "BL");
        l_outwardBl.setText(Decimals.get2(outwardBl) + "BL");
        l_OpeningBl.setText(Decimals.get2(openingBl));
        l_OpeningLpl.setText(Decimals.get2(openingLpl));
        l_ClosingBl.setText(Decimals.get2(closingBl));
        l_ClosingLpl.setText(Decimals.get2(closingLpl));
    }

    /**
     * Walks rows from last to first so that removing a row does not shift the rows still to be
     * visited.
     */
    private void setCleanUp() {
        for (int row = table.getRowCount() - 1; row > -1; row--) {

            long itemId = tStyle.getLong(row, COL_ITEM_ID);

            int opQ = tStyle.getInt(row, COL_OP_QNTY);
            int inQ = tStyle.getInt(row, COL_IN_QNTY);
            int ouQ = tStyle.getInt(row, COL_OUT_QNTY);
            int lsQ = tStyle.getInt(row, COL_LST_QNTY);
            int clQ = tStyle.getInt(row, COL_CL_QNTY);

            // A row is dropped when its five counts add up to zero, which is the case for an item
            // with no opening, no movement and no closing stock.
            int total = opQ + inQ + ouQ + lsQ + clQ;

            // Falls back to a conversion of 1 when no stock item matches the row's id.
            int unitConverson = 1;
            for (InvStock stk : invStock) {
                if (stk.getInvId() == itemId) {
                    unitConverson = stk.getItemUnitValue();
                }
            }

            // The numeric counts are replaced by text from StockFactory built with the item's unit
            // value, so this must be the last stage that reads counts from the table.
            String OPENING_Q = sf.getStockInString(opQ, unitConverson);
            String INWARD_Q = sf.getStockInString(inQ, unitConverson);
            String OUTWARD_Q = sf.getStockInString(ouQ, unitConverson);
            String LOST_Q = sf.getStockInString(lsQ, unitConverson);
            String CLOSING_Q = sf.getStockInString(clQ, unitConverson);

            table.setValueAt(OPENING_Q, row, COL_OP_QNTY);
            table.setValueAt(INWARD_Q, row, COL_IN_QNTY);
            table.setValueAt(OUTWARD_Q, row, COL_OUT_QNTY);
            table.setValueAt(LOST_Q, row, COL_LST_QNTY);
            table.setValueAt(CLOSING_Q, row, COL_CL_QNTY);

            if (total == 0) {
                tModel.removeRow(row);
            }
        }
    }

    /**
     * The headers line up one to one with the exported columns.
     */
    public void exportToXL() {
        String[] headers = {"ITEM NAME", "PKG",
            "OPENING STOCK", "OPENING BL", "OPENING LPL",
            "INWARD STOCK", "INWARD BL", "INWARD LPL",
            "OUTWARD STOCK", "OUTWARD BL", "OUTWARD LPL",
            "LOST STOCK", "LOST BL", "LOST LPL",
            "CLOSING STOCK", "CLOSING BL", "CLOSING LPL"
        };

        // Column 0, the item id, is left out; columns 1 to 17 map to the 17 headers in order.
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};

        Table_XLSExport export = new Table_XLSExport(table, headers, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    /**
     * Used only by setCleanUp to turn counts into display text.
     */
    StockFactory sf = new StockFactory();

    /**
     * Loaded at the start of each loadAll and searched by item id in every later stage.
     */
    ArrayList<InvStock> invStock = new ArrayList<>();
    /**
     * Vouchers dated before the from-date, used by setOpening.
     */
    ArrayList<InvVoucher> openingVchList = new ArrayList<>();
    /**
     * Vouchers inside the selected range, used by setIO for inward, outward and lost.
     */
    ArrayList<InvVoucher> periodVchList = new ArrayList<>();

    /**
     * Report-wide sums filled by setClosing and read by setTotal.
     */
    BigDecimal openingBl;
    BigDecimal openingLpl;
    BigDecimal inwardBl;
    BigDecimal inwardLpl;
    BigDecimal outwardBl;
    BigDecimal outwardLpl;
    BigDecimal lostBl;
    BigDecimal lostLpl;
    BigDecimal closingBl;
    BigDecimal closingLpl;

    TableStyle tStyle;
    JInternalFrame frame;
    JTable table;
    DefaultTableModel tModel;

    JXDatePicker pkrF;
    JXDatePicker pkrT;
    JLabel l_inwardBL;
    JLabel l_outwardBl;
    JLabel l_OpeningBl;
    JLabel l_OpeningLpl;
    JLabel l_ClosingBl;
    JLabel l_ClosingLpl;

    InfoLayer info;

    /**
     * Column indexes must match the order of the values built in setTableItems and the export
     * headers.
     */
    private static int COL_ITEM_ID = 0;
    private static int COL_ITEM_NAME = 1;
    private static int COL_PKG = 2;

    private static int COL_OP_QNTY = 3;
    private static int COL_OP_BL = 4;
    private static int COL_OP_LPL = 5;

    private static int COL_IN_QNTY = 6;
    private static int COL_IN_BL = 7; // Summ
    private static int COL_IN_LPL = 8; // Summ

    private static int COL_OUT_QNTY = 9;
    private static int COL_OUT_BL = 10; // Summ
    private static int COL_OUT_LPL = 11; // Summ

    private static int COL_LST_QNTY = 12;
    private static int COL_LST_BL = 13; // Summ
    private static int COL_LST_LPL = 14; // Summ

    private static int COL_CL_QNTY = 15;
    private static int COL_CL_BL = 16; // Summ
    private static int COL_CL_LPL = 17; // Summ
}
