/*
 * Shows one row per month of a financial year with sales totals for each month, and grand totals
 * in eight labels. setupTable and setUI must run before populateTable. populateTable takes the
 * month list from FYMonths, then setTotalInvoice runs one summary query per month to fill columns
 * 2–10, and LoadTotal sums those cells. F3 opens the year selector, which calls back setFY to
 * rebuild. Enter and Ctrl+Enter open the date-wise and item summary windows for the selected
 * month's range. print and exportToXL send the current table and totals out.
 */
package px.beverage.pos.sale.util;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.FYMonths;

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

import printPreview.Print_JTable;

import px.beverage.pos.sale.ui.Datewise;
import px.beverage.pos.sale.ui.Item_Summery;
import px.beverage.posdb.sale.Sale_Sum;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.glass.ui.FYSelectr;
import uistyle.glass.util.OnFYSelect;
import uistyle.table.style.TableStyle;

public class Sale__Monthly implements OnFYSelect {

    public Sale__Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    public void addShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(this.table);

        wKey.setF3(() -> {
            new WindowOpener(frame).OpenDown(new FYSelectr(this));
        });

        // The selected row is used directly as an index into fyMonths. This relies on table rows
        // staying in the order populateTable added them.
        tKey.setENTER(() -> {
            int row = table.getSelectedRow();
            long f = fyMonths.get(row).getDatFrom();
            long t = fyMonths.get(row).getDatTo();
            new WindowOpener(frame).Open(new Datewise(f, t));
        });

        tKey.setCtrlENTER(() -> {
            int row = table.getSelectedRow();
            long f = fyMonths.get(row).getDatFrom();
            long t = fyMonths.get(row).getDatTo();
            new WindowOpener(frame).Open(new Item_Summery(f, t));
        });
    }

    /**
     * Called back by FYSelectr with the chosen year. Rows are cleared first because populateTable
     * only appends.
     */
    @Override
    public void setFY(String year) {
        currentFY = year;
        ts.clearRows();
        populateTable();
    }

    public void setupTable(JTable table) {
        this.table = table;
        mdl = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    public void populateTable() {
        int count1 = 1;
        // An empty currentFY gives FYMonths' default year, and any other value gives the months of
        // that year. Column 0 is a 1-based serial and column 1 is the month label.
        fyMonths = (currentFY.isEmpty()) ? new FYMonths().getMonths() : new FYMonths().getMonths(currentFY);
        for (FYMonths.FYDates fyDate : fyMonths) {
            mdl.addRow(new Object[]{String.valueOf(count1), fyDate.getStrMonth()});
            count1++;
        }
        // Order matters here: LoadTotal parses the cells that setTotalInvoice has just written.
        setTotalInvoice();
        LoadTotal();
    }

    /**
     * Totals are summed from the formatted cell strings rather than by querying again: column 2 as
     * an int, columns 3–10 as BigDecimal. Every row must already hold values there. grandTotal has
     * no label, but print uses it.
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
            invoice = invoice + Integer.parseInt(table.getValueAt(i, 2).toString());
            billed = billed.add(new BigDecimal(table.getValueAt(i, 3).toString()));
            advLavy = advLavy.add(new BigDecimal(table.getValueAt(i, 4).toString()));
            fees = fees.add(new BigDecimal(table.getValueAt(i, 5).toString()));
            vat = vat.add(new BigDecimal(table.getValueAt(i, 6).toString()));
            tcs = tcs.add(new BigDecimal(table.getValueAt(i, 7).toString()));
            grandTotal = grandTotal.add(new BigDecimal(table.getValueAt(i, 8).toString()));
            rebate = rebate.add(new BigDecimal(table.getValueAt(i, 9).toString()));
            receviable = receviable.add(new BigDecimal(table.getValueAt(i, 10).toString()));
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

    /**
     * Runs one query per month. Receivable is grand total minus rebate. Example: 1000.00 grand and
     * 50.00 rebate give 950.00 in column 10. Row i matches fyMonths element i.
     */
    public void setTotalInvoice() {
        for (int i = 0; i < fyMonths.size(); i++) {
            long first = fyMonths.get(i).getDatFrom();
            long last = fyMonths.get(i).getDatTo();
            InvVoucherMaster master = new Sale_Sum().getMonthlySummary(first, last);

            double reciveable = master.getGrandTotal() - (master.getRbtAmount());
            table.setValueAt(String.valueOf(master.getTotalInvoice()), i, 2);
            table.setValueAt(df.format(master.getItemTotal()), i, 3);
            table.setValueAt(df.format(master.getAdvLevy()), i, 4);
            table.setValueAt(df.format(master.getFees()), i, 5);
            table.setValueAt(df.format(master.getVat()), i, 6);
            table.setValueAt(df.format(master.getTcs()), i, 7);
            table.setValueAt(df.format(master.getGrandTotal()), i, 8);
            table.setValueAt(df.format(master.getRbtAmount()), i, 9);
            table.setValueAt(df.format(reciveable), i, 10);
        }
    }

    public void setUI(JLabel L_Invoice, JLabel L_Billed, JLabel L_Adv,
            JLabel L_Fees, JLabel L_Vat, JLabel L_TCS, JLabel L_Rebate, JLabel L_Receiable) {
        this.L_Invoice = L_Invoice;
        this.L_Billed = L_Billed;
        this.L_Adv = L_Adv;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_TCS = L_TCS;
        this.L_Rebate = L_Rebate;
        this.L_Receiable = L_Receiable;

    }

    /**
     * Reads the total fields that LoadTotal sets. They stay null until it has run, so call this
     * after populateTable. All eleven column names map to COLUMN_n placeholders.
     */
    public void print() {

        Map<String, String> map = new HashMap<>();
        map.put("T_INVOICE", String.valueOf(invoice));
        map.put("T_BILLED", df.format(billed.doubleValue()));
        map.put("T_ADV_LEVY", df.format(advLavy.doubleValue()));
        map.put("T_FEES", df.format(fees.doubleValue()));
        map.put("T_VAT", df.format(vat.doubleValue()));
        map.put("T_TCS", df.format(tcs.doubleValue()));
        map.put("T_GRAND_TOTAL", df.format(grandTotal.doubleValue()));
        map.put("T_REBATE", df.format(rebate.doubleValue()));
        map.put("T_RECEIVABLE", df.format(receviable.doubleValue()));
        for (int col = 0; col < 11; col++) {
            map.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/001_monthly_summary.jasper";
        Print_JTable PT = new Print_JTable("SALES SUMMARY", fileName, map, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * The headers and the column list cover all eleven table columns in table order.
     */
    public void exportToXL() {
        String[] header = {"SL NO.", "MONTH-YEAR", "INVOICE", "ITEM TOTAL", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE", "TOTAL"};
        int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }

    DecimalFormat df = new DecimalFormat("0.00");
    DefaultTableModel mdl;

    JTable table;
    /**
     * Element i gives the date range of table row i.
     */
    List<FYMonths.FYDates> fyMonths = new ArrayList<>();
    /**
     * An empty value means the default financial year.
     */
    String currentFY = "";
    TableStyle ts;
    JInternalFrame frame;
    JLabel L_Invoice, L_Billed, L_Adv, L_Fees, L_Vat, L_TCS, L_Rebate, L_Receiable;
    int invoice;
    BigDecimal billed, advLavy, fees, vat, tcs, grandTotal, rebate, receviable;
}
