/*
 * Builds a per-party sale summary screen. LoadAll turns the two date pickers into an inclusive day
 * range and fetches one summary row per party for "SALE" vouchers. It fills the table from that
 * list and writes the column totals into the labels. Both setupUI overloads and setUI must supply
 * the table, pickers and labels before LoadAll, shortCuts or print run, because all of them read
 * those fields. mList is the shared state that loadTable and loadSum both read. Table keys open
 * drill-down windows for the selected party's ledger id, and Ctrl+P prints the table with the
 * label totals as report parameters.
 */
package px.beverage.pos.sale.util;

import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.vchMaster.MasterListSum;
import pos.db.vchMaster.Party_Summary;
import pos.model.InvVoucherMaster;
import pos.model.VchTypes;

import printPreview.Print_JTable;

import px.beverage.pos.sale.ui.Sale_Item_Summary_ByParty;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Party__Summery implements VchTypes {

    JTable table;
    DefaultTableModel model;
    JInternalFrame frame;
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
    JLabel L_party;

    public Party__Summery(JInternalFrame frame) {

        this.frame = frame;
    }

    public void LoadAll() {
        // Widens the picker dates to the first millisecond of the start day and the last
        // millisecond of the end day, so sales at any time on either end date fall inside the
        // range.
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        // Replaces mList on every load; loadTable and loadSum only see data after this assignment.
        mList = new Party_Summary("SALE").getByDate(from, to);
        loadTable();
        loadSum();
    }

    public void loadTable() {

        // Clears the old rows first so a reload does not append to previous results; an empty
        // result therefore leaves an empty table.
        new TableStyle(table).ClearRows();
        if (mList.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : mList) {
            // Cell order must follow the TCOL_ indices. setupUI aligns by them and the shortcuts
            // read the ledger id back from TCOL_LEDGER_ID; df formats amounts to two places, e.g.
            // 1234.5 becomes "1234.50".
            model.addRow(new Object[]{
                String.valueOf(item.getLedgerId()), // TCOL_LEDGER_ID
                item.getLedgerName(), // TCOL_LEDGER_NAME
                ds.LongToStrDate(item.getDurationFrom()),// TCOL_DATE_FROM
                ds.LongToStrDate(item.getDurationTo()), // TCOL_DATE_TO
                String.valueOf(item.getTotalInvoice()), // TCOL_INVOICE
                df.format(item.getItemTotal()), // TCOL_BILLED
                df.format(item.getAdvLevy()), // TCOL_ADV
                df.format(item.getFees()), // TCOL_FEES
                df.format(item.getVat()), // TCOL_VAT
                df.format(item.getTcs()), // TCOL_TCS
                df.format(item.getTotalTax()), // TCOL_TOTAL_TAX
                df.format(item.getGrandTotal()) // TCOL_GRAND_TOTAL
            });
        }
    }

    public void loadSum() {
        MasterListSum sum = new MasterListSum();
        // Totals are computed over the same mList the table shows, so labels and rows stay
        // consistent.
        sum.sum(mList);
        L_billed.setText(sum.getItemTotal());
        L_exDuty.setText(sum.getAdvLavy());
        L_vat.setText(sum.getVat());
        L_fees.setText(sum.getFees());
        L_tcs.setText(sum.getTcs());
        L_totalTax.setText(sum.getTotalTax());
        L_grandTotal.setText(sum.getGrandTotal());
        // The party count is the number of summary rows, while the invoice count is whatever
        // MasterListSum derived from that list.
        L_party.setText("" + mList.size());
        L_invoice.setText("" + sum.getInvoiceCount());
    }

    public void shortCuts() {

        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);
        wKey.setFocusOnTable(table);
        wKey.setFocusDuration(dateFrom);
        tKey.setENTER(() -> {
            // The ledger id was stored as text by loadTable, so it is parsed back to a long from
            // the selected row.
            long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
            long f = ds.getFirstMillisOfDay(dateFrom);
            long t = ds.getLastMillisOfDay(dateTo);
            // Sets the application-wide duration to the same range, since the drill-down windows
            // are opened right after it.
            Duration.setAppDuration(f, t);
            new WindowOpener(frame).Open(new px.beverage.pos.sale.ui.Partywise(ledger_id, f, t));

        });

        tKey.setI(() -> {
            long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
            long f = ds.getFirstMillisOfDay(dateFrom);
            long t = ds.getLastMillisOfDay(dateTo);
            Duration.setAppDuration(f, t);
            // Unlike ENTER, this window receives only the ledger id and no dates.
            new WindowOpener(frame).Open(new Sale_Item_Summary_ByParty(ledger_id));
        });

        tKey.setL(() -> {
            long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
            // Opens the statement with the ledger id alone and does not touch the application
            // duration.
            new WindowOpener(frame).Open(new Ledger_Statement(ledger_id));
        });

        wKey.setCtrlP(() -> {
            print();
        });
    }

    public void setupUI(JTable table) {
        this.table = table;
        // The table's model must be a DefaultTableModel, or this cast throws ClassCastException.
        this.model = (DefaultTableModel) table.getModel();
        TableStyle ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.ClearRows();
        // Centres the invoice count and right-aligns every money column so decimals line up.
        ts.cellAlign(TCOL_INVOICE, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_TAX, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_GRAND_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        // Defaults the range to the first day of the current month through today.
        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);

    }

    public void setUI(JLabel L_billed, JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_tcs, JLabel L_totalTax, JLabel L_grandTotal, JLabel L_invoice, JLabel L_party) {
        this.L_billed = L_billed;
        this.L_exDuty = L_exDuty;
        this.L_vat = L_vat;
        this.L_fees = L_fees;
        this.L_tcs = L_tcs;
        this.L_totalTax = L_totalTax;
        this.L_grandTotal = L_grandTotal;
        this.L_invoice = L_invoice;
        this.L_party = L_party;

    }

    public void print() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "SALE SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        // Uses the raw picker dates for the printed heading, not the widened day bounds used for
        // loading.
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

        // Totals come from the label text, so the printout reflects the last loadSum.
        hm.put("TOTAL_INVOICE", "" + L_invoice.getText());
        hm.put("ITEM_TOTAL", "" + L_billed.getText());
        hm.put("TOTAL_ADV_LAVY", "" + L_exDuty.getText());
        hm.put("TOTAL_VAT", "" + L_vat.getText());
        hm.put("TOTAL_FEES", "" + L_fees.getText());
        hm.put("TOTAL_TCS", "" + L_tcs.getText());
        hm.put("TOTAL_TAX_AMOUNT", "" + L_totalTax.getText());
        hm.put("TOTAl_AMOUNT", "" + L_grandTotal.getText());

        // Maps each of the 12 column headers to a placeholder name, e.g. the header at index 5
        // becomes a key whose value is "COLUMN_5"; two equal headers would share one key.
        for (int count = 0; count < 12; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/001_pos_party_summary.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    /**
     * Stays null until LoadAll assigns it, so loadTable and loadSum must not run first.
     */
    ArrayList<InvVoucherMaster> mList;
    /**
     * Model column indices for the 12 table columns, 0 through 11.
     */
    static final int TCOL_LEDGER_ID = 0;
    static final int TCOL_LEDGER_NAME = 1;
    static final int TCOL_DATE_FROM = 2;
    static final int TCOL_DATE_TO = 3;
    static final int TCOL_INVOICE = 4;
    static final int TCOL_BILLED = 5;
    static final int TCOL_ADV = 6;
    static final int TCOL_FEES = 7;
    static final int TCOL_VAT = 8;
    static final int TCOL_TCS = 9;
    static final int TCOL_TOTAL_TAX = 10;
    static final int TCOL_GRAND_TOTAL = 11;
}
