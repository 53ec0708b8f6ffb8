/*
 * Builds a month-by-month purchase summary for one financial year, with one table row per month
 * and a line of totals. populateTable adds a row for each month, and setTotalInvoice then fills
 * that row from a summary query over the month's date range. LoadTotal sums the formatted table
 * cells back into BigDecimal totals for the labels. The fyMonths list shares its order with the
 * table rows, which lets the Enter shortcuts turn a selected row back into a date range.
 * setupTable and setUI must be called before populateTable, and F3 opens a year picker that calls
 * setFY to reload.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import px.beverage.pos.purchase.ui.P_Register;
import px.beverage.pos.purchase.ui.Purchase_Item_Summary;
import px.beverage.posdb.p.Purchase_Sum;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.glass.ui.FYSelectr;
import uistyle.glass.util.OnFYSelect;
import uistyle.table.style.TableStyle;

/**
 * The class acts as the callback for FYSelectr, which passes the chosen year to setFY.
 */
public class Utils__P_Monthly implements OnFYSelect {

    JTable table;
    DefaultTableModel mdl;

    public Utils__P_Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void addShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setF3(() -> {
            new WindowOpener(frame).OpenDown(new FYSelectr(this));
        });

        // Enter sets the shared app duration to the selected month before it opens the register,
        // so the register shows that month.
        tKey.setENTER(() -> {
            int row = table.getSelectedRow();
            long f = fyMonths.get(row).getDatFrom();
            long t = fyMonths.get(row).getDatTo();
            Duration.setAppDuration(f, t);
            new WindowOpener(frame).Open(new P_Register());
        });

        // Ctrl+Enter passes the month range straight to the item summary and leaves the shared app
        // duration as it is.
        tKey.setCtrlENTER(() -> {
            int row = table.getSelectedRow();
            long f = fyMonths.get(row).getDatFrom();
            long t = fyMonths.get(row).getDatTo();
            new WindowOpener(frame).Open(new Purchase_Item_Summary(f, t));
        });

    }

    @Override
    public void setFY(String year) {
        // Clears the old rows first, because populateTable only appends rows.
        this.currentFY = year;
        ts.clearRows();
        populateTable();
    }

    public void setupTable(JTable table) {
        this.table = table;
        this.mdl = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();

        ts.ClearRows();
        ts.cellAlign(INV_COUNT, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(ITEM_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(DISC_A, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(CST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(INSURANCE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(EXT_CHARGE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(EXCISE_DUTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TP_IP_FEE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCS, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(GRAND_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(REBATE_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(PAYABLE, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    public void populateTable() {
        int count = 1;

        // An empty currentFY, the starting value, falls back to the default months from FYMonths;
        // otherwise the months of the given year are used.
        fyMonths = currentFY.isEmpty() ? new FYMonths().getMonths() : new FYMonths().getMonths(currentFY);

        for (FYMonths.FYDates fyDate : fyMonths) {

            // Only the serial number and month name go in here; setTotalInvoice fills the other
            // columns at the same row index.
            mdl.addRow(new Object[]{String.valueOf(count), fyDate.getStrMonth()});
            count++;
        }
        // This order matters: LoadTotal reads the cells that setTotalInvoice has just written.
        setTotalInvoice();
        LoadTotal();
    }

    /**
     * Totals come from the formatted cell text and not from the query results, so they match what
     * the table shows.
     */
    public void LoadTotal() {

        invoice = 0;
        billed = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        fees = new BigDecimal("0");
        vat = new BigDecimal("0");
        tcs = new BigDecimal("0");
        rebate = new BigDecimal("0");
        grandTotal = new BigDecimal("0");
        receviable = new BigDecimal("0");

        for (int i = 0; i < table.getRowCount(); i++) {
            // Every row must hold numeric text in these columns, or the parse fails;
            // setTotalInvoice writes all of them.
            invoice = invoice + Integer.parseInt(table.getValueAt(i, INV_COUNT).toString());
            billed = billed.add(new BigDecimal(table.getValueAt(i, ITEM_TOTAL).toString()));
            advLavy = advLavy.add(new BigDecimal(table.getValueAt(i, EXCISE_DUTY).toString()));
            fees = fees.add(new BigDecimal(table.getValueAt(i, TP_IP_FEE).toString()));
            vat = vat.add(new BigDecimal(table.getValueAt(i, VAT).toString()));
            tcs = tcs.add(new BigDecimal(table.getValueAt(i, TCS).toString()));
            grandTotal = grandTotal.add(new BigDecimal(table.getValueAt(i, GRAND_TOTAL).toString()));
            rebate = rebate.add(new BigDecimal(table.getValueAt(i, REBATE_AMOUNT).toString()));
            receviable = receviable.add(new BigDecimal(table.getValueAt(i, PAYABLE).toString()));
        }

        L_Invoice.setText("" + invoice);
        L_Billed.setText(df.format(billed));
        L_Adv.setText(df.format(advLavy));
        L_Fees.setText(df.format(fees));
        L_Vat.setText(df.format(vat));
        L_TCS.setText(df.format(tcs));
        L_Rebate.setText(df.format(rebate));
        L_Receiable.setText(df.format(receviable));
    }

    public void setTotalInvoice() {

        // Runs one summary query per month, using row i's date range, so the row count and
        // fyMonths must stay aligned.
        for (int i = 0; i < fyMonths.size(); i++) {

            long first = fyMonths.get(i).getDatFrom();
            long last = fyMonths.get(i).getDatTo();

            InvVoucherMaster master = new Purchase_Sum().getMonthlySummary(first, last);
            // Row total built from parts: item total minus discount, plus CST, insurance, extra
            // charge, advance levy, fees, VAT and TCS; for example 1000 - 50 + 0 + 10 + 5 + 100 +
            // 20 + 130 + 2 = 1217.
            double gTotal = master.getItemTotal() - master.getDiscountAmount() + master.getCstAmount() + master.getInsuranceCharge() + master.getChargedAmount() + master.getAdvLevy() + master.getFees() + master.getVat() + master.getTcs();
            // Payable uses the grand total held in the summary record, not gTotal, minus the
            // rebate; for example 1217 - 17 = 1200.00.
            double payableA = master.getGrandTotal() - master.getRbtAmount();

            table.setValueAt(String.valueOf(master.getTotalInvoice()), i, INV_COUNT);
            table.setValueAt(df.format(master.getItemTotal()), i, ITEM_TOTAL);
            table.setValueAt(df.format(master.getDiscountAmount()), i, DISC_A);
            table.setValueAt(df.format(master.getCstAmount()), i, CST);
            table.setValueAt(df.format(master.getInsuranceCharge()), i, INSURANCE);
            table.setValueAt(df.format(master.getChargedAmount()), i, EXT_CHARGE);
            table.setValueAt(df.format(master.getAdvLevy()), i, EXCISE_DUTY);
            table.setValueAt(df.format(master.getFees()), i, TP_IP_FEE);
            table.setValueAt(df.format(master.getVat()), i, VAT);
            table.setValueAt(df.format(master.getTcs()), i, TCS);
            table.setValueAt(df.format(gTotal), i, GRAND_TOTAL);
            table.setValueAt(df.format(master.getRbtAmount()), i, REBATE_AMOUNT);
            table.setValueAt(df.format(payableA), i, PAYABLE);

        }
    }

    /**
     * Must be called before populateTable, since LoadTotal writes to these labels.
     */
    public void setUI(JLabel L_Invoice, JLabel L_Billed, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat, JLabel L_TCS, JLabel L_Rebate, JLabel L_Receiable) {
        this.L_Invoice = L_Invoice;
        this.L_Billed = L_Billed;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_TCS = L_TCS;
        this.L_Rebate = L_Rebate;
        this.L_Receiable = L_Receiable;
    }

    public void print() {

        Map<String, String> map = new HashMap<>();
        map.put("TITLE", "MONTHLY PURCHASE SUMMARY");

        // Maps each column header to a COLUMN_n key, which the report template uses to find the
        // table column.
        for (int col = 0; col < table.getColumnCount(); col++) {
            map.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/pos_purchase_monthly_summary.jasper";

        Print_JTable PT = new Print_JTable("PURCHASE SUMMARY", fileName, map, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportToXL() {
        String[] header = new String[]{"SL NO.", "MONTH-YEAR", "INVOICE", "ITEM TOTAL", "DISCOUNT", "CST", "INSURANCE CHARGE", "EXT CHARGE", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE", "TOTAL"};
        // Exports every column in table order; each header matches the index at the same position.
        int[] columns = new int[]{SL_NO, MONTH, INV_COUNT, ITEM_TOTAL, DISC_A, CST, INSURANCE, EXT_CHARGE, EXCISE_DUTY, TP_IP_FEE, VAT, TCS, GRAND_TOTAL, REBATE_AMOUNT, PAYABLE};
        Table_XLSExport xls = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(xls);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Month ranges for the current year, indexed like the table rows.
     */
    List<FYMonths.FYDates> fyMonths = new ArrayList<>();

    String currentFY = "";
    TableStyle ts;
    JInternalFrame frame;
    JLabel L_Invoice;
    JLabel L_Billed;
    JLabel L_Adv;
    JLabel L_Fees;
    JLabel L_Vat;
    JLabel L_TCS;
    JLabel L_Rebate;
    JLabel L_Receiable;

    int invoice;
    java.math.BigDecimal billed;
    java.math.BigDecimal advLavy;
    java.math.BigDecimal fees;
    java.math.BigDecimal vat;
    java.math.BigDecimal tcs;
    java.math.BigDecimal grandTotal;
    java.math.BigDecimal rebate;
    java.math.BigDecimal receviable;

    /**
     * Column indexes of the summary table; setupTable, setTotalInvoice, LoadTotal and exportToXL
     * all depend on this layout.
     */
    private static final int SL_NO = 0;
    private static final int MONTH = 1;
    private static final int INV_COUNT = 2;
    private static final int ITEM_TOTAL = 3;
    private static final int DISC_A = 4;
    private static final int CST = 5;
    private static final int INSURANCE = 6;
    private static final int EXT_CHARGE = 7;
    private static final int EXCISE_DUTY = 8;
    private static final int TP_IP_FEE = 9;
    private static final int VAT = 10;
    private static final int TCS = 11;
    private static final int GRAND_TOTAL = 12;
    private static final int REBATE_AMOUNT = 13;
    private static final int PAYABLE = 14;

}
