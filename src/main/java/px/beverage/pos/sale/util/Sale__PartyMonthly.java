/*
 * Builds a month-by-month sale summary for one ledger over the financial-year months that FYMonths
 * supplies, with an invoice count and amounts for each month and totals shown in labels. The
 * caller wires it up in order: the two setUI calls and setupTable store the widgets, setLedger
 * needs tfLedgerName already set, and populateTable then needs the ledger, table and style.
 * populateTable writes one row per month, setTotalInvoice fills each row from Sale_Sum by the same
 * index into mList, and LoadTotal reads those cells back into the total fields that print uses.
 * Keyboard shortcuts open detail windows for the selected month's date range.
 */
package px.beverage.pos.sale.util;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;
import app.utils.xtra.FYMonths;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import printPreview.Print_JTable;

import px.beverage.pos.sale.ui.Item_Summery;
import px.beverage.pos.sale.ui.Partywise;
import px.beverage.posdb.sale.Sale_Sum;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * This_class_for_ledger_wise_monthly_summary_report_
 */
public class Sale__PartyMonthly {

    /**
     * The frame is the parent for every window this class opens, and its glass pane is hidden once
     * populateTable finishes.
     */
    public Sale__PartyMonthly(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Add_ShortCut_keys_to_table
     */
    public void addShortCuts() {

        // setupTable must have stored the table first. Both handlers use the selected row as an
        // index into mList, which works because populateTable adds rows in mList order.
        TableKeysAction tKey = new TableKeysAction(table);

        tKey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                long f = mList.get(row).getDatFrom();
                long t = mList.get(row).getDatTo();

                // Plain Enter opens the party-wise sale view for this ledger, limited to the
                // selected month's from and to dates.
                new WindowOpener(frame).Open(new Partywise(ledger.getId(), f, t));
            }
        });

        tKey.runOnKey(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK, new OnTableKey() {
            @Override
            public void run() {
                int row = table.getSelectedRow();
                long f = mList.get(row).getDatFrom();
                long t = mList.get(row).getDatTo();

                // Ctrl+Enter opens the item summary for the same month range, passing no ledger
                // id.
                new WindowOpener(frame).Open(new Item_Summery(f, t));
            }
        });

    }

    /**
     * Setup_JTable
     */
    public void setupTable(JTable table) {
        this.table = table;
        // The cast assumes the table was built with a DefaultTableModel; populateTable adds rows
        // through mdl.
        mdl = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        // The invoice count is centred and every amount column is right-aligned; the serial and
        // month columns keep the default alignment.
        ts.cellAlign(TCOL_TOTAL_INVOICE, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(TCOL_TOTAL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_ADVT_LEVY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_GRAND_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_REBATE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL_RECEIVEABLE, TableStyle.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    /**
     * get_ledger_detail_from_ledger_id
     * set_ledger_balance
     */
    public void loadLedgerBalance() {
        // Reloads the ledger by id instead of reading the stored object, so the label shows the
        // current balance followed by the getCrdr value.
        Ledgers reloaded = new LedgerLoader().getLedger(ledger.getId());
        L_Balance.setText(df.format(reloaded.getBalance()) + " " + reloaded.getCrdr());
    }

    /**
     * monthly_sale_record_to_table
     * table_data
     * srl_no
     * month_name_from_date_from_to
     */
    public void populateTable() {

        // Clearing first stops a second call from appending another full set of month rows.
        ts.ClearRows();

        // mList is kept as a field because setTotalInvoice and both shortcut handlers index into
        // it by table row.
        mList = new FYMonths().getMonths();

        int count = 1;
        // Only the serial and month cells are set here; the other columns stay empty until
        // setTotalInvoice fills them.
        for (FYMonths.FYDates fyDat : mList) {
            mdl.addRow(new Object[]{
                //srl_no
                "" + count,
                //month-year
                fyDat.getStrMonth()
            });
            count++;
        }

        table.grabFocus();
        table.setRowSelectionAllowed(true);
        // Selecting row 0 needs at least one month row to exist.
        table.setRowSelectionInterval(0, 0);

        if (frame.getGlassPane().isVisible()) {
            frame.getGlassPane().setVisible(false);
        }

        // setTotalInvoice must run before LoadTotal, because LoadTotal parses every amount cell
        // and an empty cell would fail there.
        setTotalInvoice();
        LoadTotal();
    }

    /**
     * table_total_amount_record_
     * set_total
     */
    public void LoadTotal() {
        // Totals are rebuilt from zero on each call by reading the formatted strings back out of
        // the table, so they match what is shown. For two months billed at 1200.50 and 799.50, the
        // billed total is 2000.00. advLavy, fees, vat and tcs get no label and are read only by
        // print.
        invoice = 0;
        billed = new BigDecimal("0");        //TCOL_TOTAL_BILLED
        advLavy = new BigDecimal("0");        //TCOL_TOTAL_ADVT_LEVY
        fees = new BigDecimal("0");        //TCOL_TOTAL_FEES
        vat = new BigDecimal("0");        //TCOL_TOTAL_VAT
        tcs = new BigDecimal("0");        //TCOL_TOTAL_TCS
        rebate = new BigDecimal("0");        //TCOL_TOTAL_REBATE
        grandTotal = new BigDecimal("0");        //TCOL_TOTAL_GRAND_TOTAL
        receviable = new BigDecimal("0");        //TCOL_TOTAL_RECEIVEABLE

        for (int i = 0; i < table.getRowCount(); i++) {
            // Each cell holds a string that setTotalInvoice wrote, so parsing relies on df
            // producing plain numbers such as 1234.50.
            invoice = invoice + Integer.parseInt(table.getValueAt(i, TCOL_TOTAL_INVOICE).toString());
            billed = billed.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_BILLED).toString()));
            advLavy = advLavy.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_ADVT_LEVY).toString()));
            fees = fees.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_FEES).toString()));
            vat = vat.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_VAT).toString()));
            tcs = tcs.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_TCS).toString()));
            grandTotal = grandTotal.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_GRAND_TOTAL).toString()));
            rebate = rebate.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_REBATE).toString()));
            receviable = receviable.add(new BigDecimal(table.getValueAt(i, TCOL_TOTAL_RECEIVEABLE).toString()));
        }

        //L_Invoice
        L_Invoice.setText("" + invoice);
        //L_GrandTotal
        L_GrandTotal.setText(df.format(grandTotal));
        //L_ItemTotal
        L_ItemTotal.setText(df.format(billed));
        //L_Rebate
        L_Rebate.setText(df.format(rebate));
        //L_Receiable
        L_Receiable.setText(df.format(receviable));
    }

    /**
     * monthly_summary_of_ledger_to_table
     * number_of_invoice
     * amounts
     */
    public void setTotalInvoice() {
        // Runs one getMonthlySummary query per month for this ledger and writes the result for
        // mList entry i into row i.
        Sale_Sum sum = new Sale_Sum();

        for (int i = 0; i < mList.size(); i++) {
            long first = mList.get(i).getDatFrom();
            long last = mList.get(i).getDatTo();

            InvVoucherMaster master = sum.getMonthlySummary(ledger.getId(), first, last);
            // Receivable is grand total minus discount, so 1000.00 − 50.00 gives 950.00. The same
            // discount also appears in the rebate column.
            double reciveable = master.getGrandTotal() - master.getDiscountAmount();

            // Every value is stored as a string: the count unformatted, and the amounts through df
            // with two decimals.
            table.setValueAt(String.valueOf(master.getTotalInvoice()), i, TCOL_TOTAL_INVOICE);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, TCOL_TOTAL_BILLED);
            table.setValueAt(df.format(master.getAdvLevy()), i, TCOL_TOTAL_ADVT_LEVY);
            table.setValueAt(df.format(master.getFees()), i, TCOL_TOTAL_FEES);
            table.setValueAt(df.format(master.getVat()), i, TCOL_TOTAL_VAT);
            table.setValueAt(df.format(master.getTcs()), i, TCOL_TOTAL_TCS);
            table.setValueAt(df.format(master.getGrandTotal()), i, TCOL_TOTAL_GRAND_TOTAL);
            table.setValueAt(df.format(master.getDiscountAmount()), i, TCOL_TOTAL_REBATE);
            table.setValueAt(df.format(reciveable), i, TCOL_TOTAL_RECEIVEABLE);
        }
    }

    /**
     * UI
     * total_layer
     */
    public void setUI(
            JLabel L_Invoice, JLabel L_ItemTotal, JLabel L_GrandTotal,
            JLabel L_Rebate, JLabel L_Receiable) {
        // These five labels receive the totals that LoadTotal writes, so they must be set before
        // populateTable runs.
        this.L_Invoice = L_Invoice;
        this.L_ItemTotal = L_ItemTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_Rebate = L_Rebate;
        this.L_Receiable = L_Receiable;
    }

    /**
     * ui
     * ledger_name
     * balance
     */
    public void setUI(JTextField tfLedgerName, JLabel L_Balance) {
        // tfLedgerName must be set before setLedger writes into it, and L_Balance before
        // loadLedgerBalance runs.
        this.tfLedgerName = tfLedgerName;
        this.L_Balance = L_Balance;
    }

    /**
     * print_ledger_wise_monthly_summary
     * monthly_summary_report
     * header_with_table_information_
     * company_address_
     */
    public void print() {
        // The report parameters use the totals from the last LoadTotal call, so the printout
        // reflects the table as last populated.
        Map<String, String> map = new HashMap();
        map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        map.put("ADDRESS", CompanyData.getCompany().getAddress());

        //TOTAL_INVOICE
        map.put("T_INVOICE", String.valueOf(invoice));
        //TOTAL_BILLED_AMOUNT
        map.put("T_BILLED", df.format(billed.doubleValue()));
        //TOTAL_ADV_LEVY
        map.put("T_ADV_LEVY", df.format(advLavy.doubleValue()));
        //TOTAL_TP_IP_FEES
        map.put("T_FEES", df.format(fees.doubleValue()));
        //TOTAL_VAT_AMOUNT
        map.put("T_VAT", df.format(vat.doubleValue()));
        //TOTAL_TCS_AMOUNT
        map.put("T_TCS", df.format(tcs.doubleValue()));
        //TOTAL_GRAND_TOTAL_AMOUNT
        map.put("T_GRAND_TOTAL", df.format(grandTotal.doubleValue()));
        //TOTAL_REBATE_AMOUNT
        map.put("T_REBATE", df.format(rebate.doubleValue()));
        //TOTAL_RECEIVABLE
        map.put("T_RECEIVABLE", df.format(receviable.doubleValue()));

        //TABLE_COLUMN
        for (int col = 0; col < 11; col++) {
            // Maps each of the first 11 column headers (indexes 0 to 10, up to
            // TCOL_TOTAL_RECEIVEABLE) to a COLUMN_n placeholder that the report template reads.
            map.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/001_monthly_summary.jasper";
        // The print preview receives the table itself, together with the parameter map and the
        // compiled report file.
        Print_JTable PT = new Print_JTable("SALES SUMMARY", fileName, map, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * export_to_excel_
     */
    public void exportToXL() {

        // Headers pair with the columns array by position; the TCS column appears in neither.
        String header[] = {
            "SL NO.",
            "MONTH-YEAR",
            "INVOICE",
            "BILLED",
            "AD. LEVY",
            "TP/IP FEES",
            "VAT",
            "GRAND TOTAL",
            "REBATE",
            "TOTAL"
        };

        // Index 0 is the serial-number column, which has no named constant.
        int columns[] = {
            0,
            TCOL_MONTH,
            TCOL_TOTAL_INVOICE,
            TCOL_TOTAL_BILLED,
            TCOL_TOTAL_ADVT_LEVY,
            TCOL_TOTAL_FEES,
            TCOL_TOTAL_VAT,
            TCOL_TOTAL_GRAND_TOTAL,
            TCOL_TOTAL_REBATE,
            TCOL_TOTAL_RECEIVEABLE
        };

        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);

    }

    /**
     * set_ledger_and_show_ledger_name
     */
    public void setLedger(Ledgers ledger) {
        // populateTable, loadLedgerBalance and the Enter shortcut all take their ledger id from
        // this stored ledger.
        this.ledger = ledger;

        tfLedgerName.setText(ledger.getLedgerName());
    }

    /**
     * decimal_format
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * months_of_financial_year
     */
    List<FYMonths.FYDates> mList;

    final String MONTH_YEAR = "MMM yyyy";

    /**
     * Created in setupTable and reused by populateTable to clear rows.
     */
    TableStyle ts;
    /**
     * Ui_Components
     * table_components
     */
    //table
    JTable table;

    JInternalFrame frame;

    //JLabel_components_for_totals_
    JLabel L_Invoice, L_ItemTotal, L_GrandTotal, L_Rebate, L_Receiable;

    JTextField tfLedgerName;

    JLabel L_Balance;

    /**
     * Totals rebuilt by LoadTotal and read by print; the BigDecimal fields stay null until
     * LoadTotal first runs.
     */
    int invoice;
    BigDecimal billed, advLavy, fees, vat, tcs, grandTotal, rebate, receviable;

    DefaultTableModel mdl;

    Ledgers ledger;

    /**
     * table_column_constants
     */
    final int TCOL_MONTH = 1;
    /**
     * Every read and write goes through these indexes, so they must match the table's column
     * order.
     */
    final int TCOL_TOTAL_INVOICE = 2;
    final int TCOL_TOTAL_BILLED = 3;
    final int TCOL_TOTAL_ADVT_LEVY = 4;
    final int TCOL_TOTAL_FEES = 5;
    final int TCOL_TOTAL_VAT = 6;
    final int TCOL_TOTAL_TCS = 7;
    final int TCOL_TOTAL_GRAND_TOTAL = 8;
    final int TCOL_TOTAL_REBATE = 9;
    final int TCOL_TOTAL_RECEIVEABLE = 10;
}
