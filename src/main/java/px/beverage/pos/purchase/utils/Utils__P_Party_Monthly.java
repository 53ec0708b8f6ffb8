/*
 * Shows one ledger's purchases month by month across the financial year in a Swing table, with
 * column totals, printing and Excel export. Callers supply the labels and name field through the
 * two setUI overloads, then call setupTable and setLedger, before populateTable. populateTable
 * writes one row per month, setTotalInvoice fills each row from a per-month summary query, and
 * LoadTotal sums the table cells into labels and fields. print reads those fields, so it needs a
 * prior LoadTotal. mList keeps each month's date range at the same index as its table row, which
 * the key actions use to turn a selected row into dates.
 */
package px.beverage.pos.purchase.utils;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import pos.model.InvVoucherMaster;

import printPreview.Print_JTable;

import px.beverage.pos.purchase.ui.P_Partywise;
import px.beverage.pos.purchase.ui.Purchase_Item_Summary;
import px.beverage.posdb.p.Purchase_Sum;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__P_Party_Monthly {

    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Month ranges from FYMonths, with index i matching table row i. It is replaced on every
     * populateTable, so the row-to-date lookups in addShortCuts follow the latest load.
     */
    List<FYMonths.FYDates> mList ;

    JTable table;
    DefaultTableModel mdl;

    public Utils__P_Party_Monthly(JInternalFrame frame) {
        this.frame = frame;
    }

    final String MONTH_YEAR = "MMM yyyy";
    TableStyle ts;
    JInternalFrame frame;

    JLabel L_Invoice;
    JLabel L_ItemTotal;
    JLabel L_GrandTotal;
    JLabel L_Rebate;
    JLabel L_Receiable;

    JTextField tfLedgerName;
    JLabel L_Balance;
    int invoice;
    /**
     * Running totals for the table columns, reset and filled by LoadTotal and read by print.
     * Before the first LoadTotal they are null.
     */
    BigDecimal billed;
    BigDecimal advLavy;
    BigDecimal fees;
    BigDecimal vat;
    BigDecimal tcs;
    BigDecimal grandTotal;
    BigDecimal rebate;
    BigDecimal receviable;

    /**
     * Needs table and frame set, so call it after setupTable. mList is only read when a key is
     * pressed, which needs a prior populateTable.
     */
    public void addShortCuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        TableKeysAction tKey = new TableKeysAction(table);

        wKey.setFocusOnTable(table);

        tKey.setENTER(() -> {
            long f = mList.get(table.getSelectedRow()).getDatFrom();
            long t = mList.get(table.getSelectedRow()).getDatTo();

            // Duration is set before opening P_Partywise because Utils__P_Partywise.setupUI seeds
            // its date pickers from Duration.getAppDuration. The party window therefore opens on
            // the chosen month.
            Duration.setAppDuration(f, t);
            new WindowOpener(frame).Open(new P_Partywise(ledger.getId()));
        });


        // Ctrl+Enter passes only the month's dates to Purchase_Item_Summary, so that summary is not
        // tied to this ledger.
        tKey.setCtrlENTER(() -> {
            long f = mList.get(table.getSelectedRow()).getDatFrom();
            long t = mList.get(table.getSelectedRow()).getDatTo();

            Duration.setAppDuration(f, t);
            new WindowOpener(frame).Open(new Purchase_Item_Summary(f, t));
        });

    }

    /**
     * The table is expected to have at least 11 columns. Columns 0 and 1 (serial number and month)
     * keep their default alignment, the invoice count is centred and the money columns 2 to 10 are
     * right-aligned.
     */
    public void setupTable(JTable table) {
        this.table = table;
        mdl = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        ts.cellAlign(2, ts.CELL_ALIGN_CENTER);
        ts.cellAlign(3, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(4, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, ts.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, ts.CELL_ALIGN_RIGHT);

        ts.autoResize();
    }

    public void loadLedgerBalance() {

        // The ledger is fetched again by id, so the balance shows the stored value rather than the
        // Ledgers object given to setLedger.
        Ledgers reloaded = new LedgerLoader().getLedger(ledger.getId());
        L_Balance.setText(df.format(reloaded.getBalance()) + " "
                + reloaded.getCrdr());
    }

    public void populateTable() {
        ts.ClearRows();

        mList = new FYMonths().getMonths();

        int count = 1;
        for (FYMonths.FYDates fyDat : mList) {
            // Only the serial number and month name are written here; columns 2 to 10 stay empty
            // until setTotalInvoice fills them.
            mdl.addRow(new Object[]{"" + count, fyDat.getStrMonth()});
            count++;
        }

        table.grabFocus();
        table.setRowSelectionAllowed(true);
        // Selecting row 0 assumes FYMonths returned at least one month.
        table.setRowSelectionInterval(0, 0);
        if (frame.getGlassPane().isVisible()) {
            frame.getGlassPane().setVisible(false);
        }

        // Order matters. LoadTotal parses every cell in columns 2 to 10, so setTotalInvoice must
        // fill them first or the parse fails on empty cells.
        setTotalInvoice();

        LoadTotal();
    }

    /**
     * Totals are rebuilt from the formatted strings in the table, so they add the two-decimal
     * values shown. For example, monthly billed cells "100.50" and "200.25" give 300.75. Advance
     * levy, fees, VAT and TCS are only kept in fields for print; the five labels show invoices,
     * billed, grand total, rebate and receivable.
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
            // Column 2 holds String.valueOf of an integer count, so Integer.parseInt can read it
            // back.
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
        L_GrandTotal.setText(df.format(grandTotal));
        L_ItemTotal.setText(df.format(billed));
        L_Rebate.setText(df.format(rebate));
        L_Receiable.setText(df.format(receviable));
    }

    public void setTotalInvoice() {

        DateSetter ds = new DateSetter();

        Purchase_Sum sum = new Purchase_Sum();
        for (int i = 0; i < mList.size(); i++) {

            long first = mList.get(i).getDatFrom();
            long last = mList.get(i).getDatTo();

            // Runs one summary query per month for the current ledger, so setLedger must have been
            // called.
            InvVoucherMaster master = sum.getMonthlySummary(ledger.getId(), first, last);

            // The receivable subtracts the discount amount, which fills the REBATE column. For
            // example, a grand total of 1000.00 with a discount of 25.50 gives 974.50 in column
            // 10.
            double reciveable = master.getGrandTotal() - master.getDiscountAmount();

            table.setValueAt(String.valueOf(master.getTotalInvoice()), i, 2);
            table.setValueAt(df.format(master.getTotalAmountBilled()), i, 3);
            table.setValueAt(df.format(master.getAdvLevy()), i, 4);
            table.setValueAt(df.format(master.getFees()), i, 5);
            table.setValueAt(df.format(master.getVat()), i, 6);
            table.setValueAt(df.format(master.getTcs()), i, 7);
            table.setValueAt(df.format(master.getGrandTotal()), i, 8);
            table.setValueAt(df.format(master.getDiscountAmount()), i, 9);
            table.setValueAt(df.format(reciveable), i, 10);
        }
    }

    public void setUI(JLabel L_Invoice, JLabel L_ItemTotal, JLabel L_GrandTotal, JLabel L_Rebate, JLabel L_Receiable) {
        this.L_Invoice = L_Invoice;
        this.L_ItemTotal = L_ItemTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_Rebate = L_Rebate;
        this.L_Receiable = L_Receiable;
    }

    public void setUI(JTextField tfLedgerName, JLabel L_Balance) {
        this.tfLedgerName = tfLedgerName;
        this.L_Balance = L_Balance;
    }

    /**
     * The map carries the company header, the totals and, for each column header name, a COLUMN_n
     * placeholder so the .jasper layout can find the cells. The loop assumes exactly 11 columns.
     */
    public void print() {

        Map<String, String> map = new HashMap< >();
        map.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        map.put("ADDRESS", CompanyData.getCompany().getAddress());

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
        Print_JTable PT = new Print_JTable("PURCHASE SUMMARY", fileName, map, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * Opens a directory chooser rooted at the user's home directory. Cancelling does nothing;
     * otherwise all 11 columns are written under the fixed base name Purchase_Monthly_Summary
     * inside the chosen directory, with headers paired in order with the column indexes.
     */
    public void exportToXL() {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

        int retValue = dc.showSaveDialog(null);

        if (retValue == JFileChooser.APPROVE_OPTION) {

            String[] header = {"SL NO.", "MONTH-YEAR", "INVOICE", "BILLED", "AD. LEVY", "TP/IP FEES", "VAT", "TCS", "GRAND TOTAL", "REBATE", "TOTAL"};
            int[] columns = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/Purchase_Monthly_Summary")
                    .setTable(table);

            toEx.export();
        }
    }

    /**
     * tfLedgerName must already be supplied through setUI, because setLedger writes the ledger
     * name into it straight away.
     */
    public void setLedger(Ledgers ledger) {

        this.ledger = ledger;
        tfLedgerName.setText(ledger.getLedgerName());
    }

    /**
     * Current ledger, read by the summary query, the Enter shortcut and loadLedgerBalance.
     */
    Ledgers ledger;
}
