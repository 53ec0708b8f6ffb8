/*
 * Lists one party's purchase vouchers for a chosen date range, with column totals, opening a
 * voucher on Enter, printing and Excel export. The ledger id is fixed at construction. setupUI for
 * the table, setupUI for the date pickers and setUI for the labels must all run before loadByDate.
 * loadByDate stores the range as the app-wide duration, loads the vouchers into list, then
 * loadTable and countTotal both read that list. print depends on the ledger that loadByDate
 * reloads and on the pickers' current dates.
 */
package px.beverage.pos.purchase.utils;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;

import printPreview.Print_JTable;

import px.beverage.posdb.p.P_MasterLoader;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_Partywise {

    JInternalFrame frame;
    JTable table;
    JXDatePicker dateFrom;
    JXDatePicker dateTo;

    JLabel L_billed;
    JLabel L_exDuty;
    JLabel L_vat;
    JLabel L_fees;
    JLabel L_tcs;
    JLabel L_totalTax;
    JLabel L_grandTotal;
    JLabel L_invoice;
    JLabel L_qnty;

    DefaultTableModel model;

    TableStyle ts;

    public Utils__P_Partywise(JInternalFrame frame, long ledgerId) {
        this.frame = frame;
        this.ledgerId = ledgerId;
    }

    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        // Column 0 holds the voucher id; it is hidden from view but still read by the Enter
        // shortcut.
        ts.HideColumn(TCOL_ID);

        ts.cellAlign(TCOL_ITEM_TOTAL, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_DISC, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXT_CHARGE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_INSURANCE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_CST, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TCS, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GRAND_TOTAL, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_REBATE, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_PAYABLE, ts.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * The pickers start on the app-wide duration, which the monthly view sets to the selected
     * month before opening this window.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;

        long[] duration = Duration.getAppDuration();
        dateFrom.setDateInMillis(duration[0]);
        dateTo.setDateInMillis(duration[1]);
    }

    public void loadByDate() {
        ts.clearRows();
        // The ledger is reloaded on each load so print shows the current ledger name.
        ledgr = new LedgerLoader().getLedger(ledgerId);

        // Taking the first millisecond of the from-day and the last millisecond of the to-day
        // makes both end days count in full.
        long f = DatePkrs.getFirstMillis(dateFrom);
        long t = DatePkrs.getLastMillis(dateTo);

        // The range is saved app-wide so other windows opened later start on the same dates.
        Duration.setAppDuration(f, t);

        list = new P_MasterLoader().getByParty(ledgerId, f, t);
        loadTable();
        countTotal();
    }

    /**
     * Totals come from the loaded vouchers rather than the table cells, so they add the unrounded
     * values and round only when formatted. The invoice label shows list.size, the number of
     * vouchers, not the sum of any column.
     */
    public void countTotal() {
        BigDecimal basic = new BigDecimal("0.00");
        BigDecimal advLavy = new BigDecimal("0.00");
        BigDecimal vat = new BigDecimal("0.00");
        BigDecimal fees = new BigDecimal("0.00");
        BigDecimal tcs = new BigDecimal("0.00");
        BigDecimal totaLTax = new BigDecimal("0.00");
        BigDecimal totaAmount = new BigDecimal("0.00");

        for (InvVoucherMaster item : list) {
            // new BigDecimal(double) keeps the exact binary value of each amount; df rounds to two
            // decimals only at display.
            basic = basic.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
            vat = vat.add(new BigDecimal(item.getVat()));
            fees = fees.add(new BigDecimal(item.getFees()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            totaLTax = totaLTax.add(new BigDecimal(item.getTotalTax()));
            totaAmount = totaAmount.add(new BigDecimal(item.getGrandTotal()));
        }
        L_billed.setText(df.format(basic));
        L_exDuty.setText(df.format(advLavy));
        L_vat.setText(df.format(vat));
        L_fees.setText(df.format(fees));
        L_tcs.setText(df.format(tcs));
        L_totalTax.setText(df.format(totaLTax));
        L_grandTotal.setText(df.format(totaAmount));
        L_invoice.setText("" + list.size());
    }

    public void shortCuts() {
        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            // With no row selected, getSelectedRow returns -1, so Enter does nothing.
            if (table.getSelectedRow() < 0) {
                return;
            }
            // Reads the voucher id from the hidden column to open that purchase in its own window.
            long id = ts.getLong(table.getSelectedRow(), TCOL_ID);
            new WindowOpener(frame).Open(new Purchase(id));
        });

        action.setCtrlP(() -> print());
    }

    public void setUI(JLabel L_billed, JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_tcs, JLabel L_totalTax, JLabel L_grandTotal, JLabel L_invoice, JLabel L_qnty) {
        this.L_billed = L_billed;
        this.L_exDuty = L_exDuty;
        this.L_vat = L_vat;
        this.L_fees = L_fees;
        this.L_tcs = L_tcs;
        this.L_totalTax = L_totalTax;
        this.L_grandTotal = L_grandTotal;
        this.L_invoice = L_invoice;
        this.L_qnty = L_qnty;
    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();

    /**
     * Starts empty so countTotal and loadTable work before any load; loadByDate replaces it with
     * each query result.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    long ledgerId;
    Ledgers ledgr;

//    COLUMN INDEXES OF THE TABLE; THE SAME INDEXES ARE USED AS COLUMN_n IN THE .jasper FILE.
    private static final int TCOL_ID = 0;
    private static final int TCOL_DATE = 1;
    private static final int TCOL_INVOICE_NO = 2;
    private static final int TCOL_ORDERNO = 3;
    private static final int TCOL_ORDERDT = 4;
    private static final int TCOL_QNTY = 5;
    private static final int TCOL_ITEM_TOTAL = 6;
    private static final int TCOL_DISC = 7;
    private static final int TCOL_INSURANCE = 8;
    private static final int TCOL_EXT_CHARGE = 9;
    private static final int TCOL_CST = 10;
    private static final int TCOL_ADV = 11;
    private static final int TCOL_FEE = 12;
    private static final int TCOL_VAT = 13;
    private static final int TCOL_TCS = 14;
    private static final int TCOL_GRAND_TOTAL = 15;
    private static final int TCOL_REBATE = 16;
    private static final int TCOL_PAYABLE = 17;

    /**
     * Rows are appended, not replaced, so the table has to be cleared first, as loadByDate does.
     * The cell order must match the TCOL_ indexes. Payable is grand total minus rebate amount; for
     * example, 1180.00 with a rebate of 30.00 gives 1150.00.
     */
    public void loadTable() {
        // An empty result leaves the table empty, and countTotal then shows zero totals.
        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            model.addRow(new Object[]{
                item.getId(),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getTotalQnty(),
                Decimals.get2(item.getItemTotal()),
                Decimals.get2(item.getDiscountAmount()),
                Decimals.get2(item.getInsuranceCharge()),
                Decimals.get2(item.getChargedAmount()),
                Decimals.get2(item.getCstAmount()),
                Decimals.get2(item.getAdvLevy()),
                Decimals.get2(item.getFees()),
                Decimals.get2(item.getVat()),
                Decimals.get2(item.getTcs()),
                Decimals.get2(item.getGrandTotal()),
                Decimals.get2(item.getRbtAmount()),
                Decimals.get2(item.getGrandTotal() - item.getRbtAmount())
            });
        }

        model.fireTableDataChanged();
    }

    /**
     * ledgr is only set by loadByDate, so printing needs a prior load. Ctrl+P from shortCuts also
     * calls this method.
     */
    public void print() {


        Map< String, String> hm = new HashMap< >();
        hm.put("HEADLINE", "PURCHASE SUMMARY"); //Will be printed in "Report Headline"
        hm.put("LEDGER_NAME", "" + ledgr.getLedgerName());
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(dateFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(dateTo));

        //MAPS EACH COLUMN NAME TO "COLUMN_0, COLUMN_1, ... etc".
        for (int col = 0; col < table.getColumnCount(); col++) {
            // Every column is mapped, including the hidden id column, so the COLUMN_n indexes
            // match the TCOL_ constants.
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_purchase_partywise.jasper";
        Print_JTable PT = new Print_JTable("PURCHASE BY PARTY ", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * The export leaves out the hidden id column. The 17 headings are paired in order with the 17
     * column indexes, so both arrays must change together.
     */
    public void exportXls() {

        String headline[] = {"DATE", "INVOICE NO", "ORDER NO", "ORDER DATE", "QNTY", "ITEM TOTAL", "DISC", "INSURANCE", "EXT CHARGE", "CST AMOUNT", "ADV LAVY", "FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE", "PAYABLE"};
        int columns[] = {TCOL_DATE, TCOL_INVOICE_NO, TCOL_ORDERNO, TCOL_ORDERDT, TCOL_QNTY, TCOL_ITEM_TOTAL, TCOL_DISC, TCOL_INSURANCE, TCOL_EXT_CHARGE, TCOL_CST, TCOL_ADV, TCOL_FEE, TCOL_VAT, TCOL_TCS, TCOL_GRAND_TOTAL, TCOL_REBATE, TCOL_PAYABLE};

        Table_XLSExport export = new Table_XLSExport(table, headline, columns);
        new WindowOpener(frame).Open(export);

    }

}
