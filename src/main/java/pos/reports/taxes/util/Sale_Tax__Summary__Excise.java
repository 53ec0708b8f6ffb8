/*
 * Builds an excise sale tax summary table from sale vouchers that carry PAN numbers, over a date
 * range. setupTable, setupDatePiker and setupUI bind the widgets. LoadByDate then fills the shared
 * list, which loadTable draws in list order and loadTotal sums into the labels. Ctrl+P prints the
 * table through a Jasper layout, using the label totals as report values. Enter on a row opens
 * that sale voucher. exportToXL writes the visible columns to Excel. The TCOL constants fix the
 * column positions that every one of these methods relies on.
 */
package pos.reports.taxes.util;

import app.comp.db.CompanyData;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import printPreview.Print_JTable;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.OnWinKey;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Sale_Tax__Summary__Excise {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;

    public Sale_Tax__Summary__Excise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Hides the id and ledger id columns, which are kept only for lookups, and right-aligns the
     * quantity and money columns.
     */
    public void setupTable(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();

        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);

        ts.cellAlign(TCOL_TYPE, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TPF, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BILLED_AMOUNT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXCISE_DUTY, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();

    }

    /**
     * Presets the range through DateSetter, with the start on the first of the month and the end
     * on today.
     */
    public void setupDatePiker(JXDatePicker dPikerFrom, JXDatePicker dPikerTo) {
        this.dPikerFrom = dPikerFrom;
        this.dPikerTo = dPikerTo;

        ds.setFirstDateOfMonth(dPikerFrom);
        ds.setDateToday(dPikerTo);
    }

    public void setupUI(JTextField tfSearch, JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_Vat, JLabel L_TPF, JLabel L_TotalTax) {
        this.tfSearch = tfSearch;
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_Vat = L_Vat;
        this.L_TPF = L_TPF;
        this.L_TotalTax = L_TotalTax;
    }

    public void LoadByDate() {
        long from = ds.getFirstMillisOfDay(dPikerFrom);
        long to = ds.getLastMillisOfDay(dPikerTo);

        list = new SaleMaster__Loader().loadWithPanNo(from, to);
        loadTable();
        loadTotal();
    }

    public void LoadSearch(JTextField tf) {
    }

    /**
     * The excise duty label shows the advance levy total computed by Datewise__MasterTotal.
     */
    public void loadTotal() {
        Datewise__MasterTotal t = new Datewise__MasterTotal(list);
        t.calculate();

        L_TotalTax.setText(t.getTaxTotal());
        L_ItemTotal.setText(t.getItemTotal());
        L_ExciseDuty.setText(t.getAdvLavy());
        L_Vat.setText(t.getVat());
        L_TPF.setText(t.getFees());
    }

    /**
     * The Enter action uses the selected view row as an index into list. This works only while
     * table rows stay in the same order as list, as loadTable adds them, so sorting or filtering
     * the table would open the wrong voucher.
     */
    public void addShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(dPikerFrom);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tfSearch);

        wKey.runOnKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P", new OnWinKey() {
            @Override
            public void run() {
                print();
            }
        });

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                if (row < 0) {
                    return;
                }
                long id = list.get(row).getId();
                Sales add = new Sales(id);
                new WindowOpener(frame).OpenDown(add);
            }
        });

    }

    /**
     * Each row's values follow TCOL_ID through TCOL_TOTAL in order. The type is "CS" when fees are
     * exactly zero, otherwise "IMFL". The total tax adds VAT, fees and advance levy: 10 + 5 + 20
     * gives "35.00".
     */
    public void loadTable() {
        new TableStyle(table).ClearRows();

        for (InvVoucherMaster item : list) {
            Calendar cl = Calendar.getInstance();
            cl.setTimeInMillis(item.getLongDate());

            String permit_Type = item.getFees() == 0 ? "CS" : "IMFL";

            model.addRow(new Object[]{
                item.getId(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getVoucherNo(),
                ds.LongToStrDate(item.getLongDate()),
                item.getLedgerId(),
                item.getLedgerName(),
                item.getWeight(),
                permit_Type,
                df.format(item.getTotalAmountBilled()),
                df.format(item.getAdvLevy()),
                df.format(item.getFees()),
                df.format(item.getVat()),
                df.format(item.getVat() + item.getFees() + item.getAdvLevy())
            });
        }
    }

    /**
     * The totals are read from the labels, so loadTotal must have run for the report to match the
     * table. Each column header is mapped to a "COLUMN_n" placeholder for indices 0 to 13.
     */
    public void print() {

        Map hm = new HashMap();
        DateSetter ds = new DateSetter();

        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        hm.put("DATE_FROM", "" + ds.LongToStrDate(dPikerFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dPikerTo.getDateInMillis()));

        hm.put("ADV", L_ExciseDuty.getText());
        hm.put("TPF", L_TPF.getText());
        hm.put("VAT", L_Vat.getText());
        hm.put("TOTAL", L_TotalTax.getText());

        hm.put(table.getColumnName(0), "COLUMN_0");
        hm.put(table.getColumnName(1), "COLUMN_1");
        hm.put(table.getColumnName(2), "COLUMN_2");
        hm.put(table.getColumnName(3), "COLUMN_3");
        hm.put(table.getColumnName(4), "COLUMN_4");
        hm.put(table.getColumnName(5), "COLUMN_5");
        hm.put(table.getColumnName(6), "COLUMN_6");
        hm.put(table.getColumnName(7), "COLUMN_7");
        hm.put(table.getColumnName(8), "COLUMN_8");
        hm.put(table.getColumnName(9), "COLUMN_9");
        hm.put(table.getColumnName(10), "COLUMN_10");
        hm.put(table.getColumnName(11), "COLUMN_11");
        hm.put(table.getColumnName(12), "COLUMN_12");
        hm.put(table.getColumnName(13), "COLUMN_13");

        String fileName = "info/print/001_Sale_Revenue.jasper";
        Print_JTable pt = new Print_JTable("TAX SUMMARY", fileName, hm, table);
        new WindowOpener(frame).Open(pt);

    }

    /**
     * The twelve columns leave out the hidden id and ledger id. Each header in colName pairs by
     * position with the index in col.
     */
    public void exportToXL() {

        int[] col = {
            TCOL_PERMIT_NO, TCOL_PERMIT_DATE,
            TCOL_INVOICE_NO, TCOL_INVOICE_DATE,
            TCOL_LEDGER_NAME, TCOL_QNTY, TCOL_TYPE, TCOL_BILLED_AMOUNT,
            TCOL_EXCISE_DUTY, TCOL_TPF, TCOL_VAT, TCOL_TOTAL
        };
        String[] colName = {
            "PERMIT NO", "PERMIT DATE",
            "INVOICE NO", "INVOICE DATE",
            "LEDGER_NAME", "QNTY", "TYPE", "BILLED AMOUNT",
            "EXCISE DUTY", "IP/TP FEES", "VAT", "TOTAL TAX"
        };
        new Table_To_Excel()
                .setTable(table)
                .setColumns(col)
                .setColumnNames(colName)
                .setFileName("TAX_SUMMARY")
                .export();

    }

    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");

    JXDatePicker dPikerFrom;
    JXDatePicker dPikerTo;
    JTextField tfSearch;

    JLabel L_ItemTotal;
    JLabel L_ExciseDuty;
    JLabel L_Vat;
    JLabel L_TPF;
    JLabel L_TotalTax;

    ArrayList<InvVoucherMaster> list;

    /**
     * These are column indices in the table model.
     */
    public static int TCOL_ID = 0;
    public static int TCOL_PERMIT_NO = 1;
    public static int TCOL_PERMIT_DATE = 2;
    public static int TCOL_INVOICE_NO = 3;
    public static int TCOL_INVOICE_DATE = 4;
    public static int TCOL_LEDGER_ID = 5;
    public static int TCOL_LEDGER_NAME = 6;
    public static int TCOL_QNTY = 7;
    public static int TCOL_TYPE = 8;
    public static int TCOL_BILLED_AMOUNT = 9;
    public static int TCOL_EXCISE_DUTY = 10;
    public static int TCOL_TPF = 11;
    public static int TCOL_VAT = 12;
    public static int TCOL_TOTAL = 13;
}
