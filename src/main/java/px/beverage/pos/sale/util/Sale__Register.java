/*
 * Loads sale invoices for a date range into a register table and builds per-column totals and a
 * quantity count, which the label setters, print and Excel export read afterwards. Callers store
 * the date pickers with setupUI and the table with setupTable before calling LoadDatewise.
 * LoadDatewise turns the picked dates into whole-day millisecond bounds, fetches the invoices,
 * rebuilds rows and totals in loadTable, then counts quantity. The setters only display values
 * kept from the last load. Enter on a row opens that invoice by its hidden id.
 */
package px.beverage.pos.sale.util;

import accounts.hack.common.WinActions;

import app.comp.db.CompanyData;

import conf.Application;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.IOCount;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Sale__Register {

    /**
     * The frame is the parent for the invoice window, the print preview, the export window and the
     * window shortcuts.
     */
    public Sale__Register(JInternalFrame f) {
        frame = f;
    }

    public void LoadDatewise() {
        // Widening to the first and last millisecond of the picked days makes both end dates
        // inclusive. dt_from and dt_to are also kept for the quantity count and the export file
        // name.
        dt_from = ds.getFirstMillisOfDay(dateFrom);
        dt_to = ds.getLastMillisOfDay(dateTo);
        sList = new SaleMaster__Loader().loadSaleRegister(dt_from, dt_to);
        //display
        loadTable();
        // Quantity is counted in a separate IOCount query over the same range, not summed from the
        // rows, and is stored as a display string.
        calculateQnty();
    }

    private void calculateQnty() {
        totalStringQnty = new IOCount().getQntyCount("SALE", dt_from, dt_to);
    }

    public void addShortCuts() {

        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        // The table and dateFrom must already be set, because WinActions receives them as focus
        // targets.
        action.setFocusDuration(dateFrom);

        TableKeys tkey = new TableKeys(table);
        tkey.setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // With no selection getSelectedRow returns -1, so the handler does
                        // nothing.
                        if (table.getSelectedRow() < 0) {
                            return;
                        }
                        // The id comes from the TCOL_ID column, which is hidden from view but
                        // still holds item.getId().
                        new WindowOpener(frame).Open(new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
                    }
                });

    }

    public void setupTable(JTable table) {
        this.table = table;
        // The cast assumes a DefaultTableModel; loadTable adds rows through model.
        model = (DefaultTableModel) table.getModel();

        /**
         * Table_style
         */
        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();

        // The id columns stay in the model for lookup and printing but are hidden from view.
        ts.HideColumn(TCOL_ID);
        ts.HideColumn(TCOL_LEDGER_ID);

        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_EXCISE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_ADJST, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_REBATE, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(TCOL_RCV, TableStyle.CELL_ALIGN_RIGHT);


        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * Sets the range and the pickers only; the table is not reloaded. A later LoadDatewise
     * recomputes dt_from and dt_to from the pickers.
     */
    public void setDate(long f, long t) {

        dt_from = f;
        dt_to = t;

        this.dateFrom.setDateInMillis(f);
        this.dateTo.setDateInMillis(t);
    }

    private void loadTable() {

        // Rows and all totals are reset on each load, so repeated loads do not pile up.
        new TableStyle(table)
                .ClearRows();

        mrpValue = new BigDecimal("0");
        itemTotal = new BigDecimal("0");
        advLavy = new BigDecimal("0");
        vat = new BigDecimal("0");
        fees = new BigDecimal("0");
        tcs = new BigDecimal("0");
        total = new BigDecimal("0");
        rebate = new BigDecimal("0");
        receivable = new BigDecimal("0");

        for (InvVoucherMaster item : sList) {

            // MRP is derived from VAT alone: VAT divided by 19.25 at six decimals with half-even
            // rounding, then multiplied by 100. A VAT of 38.50 gives 2.000000 × 100 = 200.000000,
            // shown as 200.00.
            BigDecimal mrp = new BigDecimal(String.valueOf(item.getVat()))
                    .divide(new BigDecimal("19.25"), 6, RoundingMode.HALF_EVEN)
                    .multiply(new BigDecimal("100"));

            mrpValue = mrpValue.add(mrp);
            itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
            vat = vat.add(new BigDecimal(item.getVat()));
            fees = fees.add(new BigDecimal(item.getFees()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            total = total.add(new BigDecimal(item.getGrandTotal()));
            // The adjustment is already off the grand total, so the rebate total holds rebates only.
            rebate = rebate.add(new BigDecimal(item.getRebate()));

            // Row values follow the order of the TCOL_ constants. The receivable cell is grand
            // total minus rebate, so 1180.00 − 30.00 = 1150.00.
            model.addRow(new Object[]{
                item.getId(),                                    //TCOL_ID
                item.getVoucherNo(),                            //TCOL_INV_NO
                ds.LongToStrDate(item.getLongDate()),            //TCOL_DATE
                item.getLedgerId(),                             //TCOL_LEDGER_ID
                item.getLedgerName(),                            //TCOL_LEDGER_AC
                item.getWeight(),                                //TCOL_QNTY
                df.format(mrp.doubleValue()),                   //TCOL_MRP
                df.format(item.getItemTotal()),                    //TCOL_BILLED
                df.format(item.getAdvLevy()), //TCOL_EXCISE
                df.format(item.getFees()),                        //TCOL_FEES
                df.format(item.getVat()),                        //TCOL_VAT
                df.format(item.getAdjustment()), //TCOL_ADJST
                df.format(item.getTcs()),                        //TCOL_TCS
                df.format(item.getGrandTotal()),                   //TCOL_TOTAL
                df.format(item.getRebate()),                    //TCOL_REBATE
                df.format(item.getGrandTotal() - item.getRebate())           //TCOL_RCV
            });

        }

        // The overall receivable is computed once from the summed totals instead of adding up the
        // receivable cells.
        receivable = total.subtract(rebate);

        model.fireTableDataChanged();
    }

    public void exportToXls() {
        // An empty table stops here with a message, before any directory dialog opens.
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        // The date strings come from dt_from and dt_to, the range last loaded or set, not from the
        // pickers.
        String strF = ds.LongToStrDate(dt_from);
        String strT = ds.LongToStrDate(dt_to);

        if (retValue == JFileChooser.APPROVE_OPTION) {

            // Headers pair with the columns array by position; the hidden id and ledger-id columns
            // are not exported.
            String[] header = {"INVOICE NO", "DATE", "LEDGER A/C",
                "QNTY", //weight
                "MRP", //mrp
                "ITEM TOTAL", "EXCISE DUTY", "FEES",
                "VAT", "ADJUSTMENT", "TCS", "TOTAL", "REBATE", "RECEIVABLE"};

            int[] columns = {TCOL_INV_NO, TCOL_DATE, TCOL_LEDGER_AC,
                TCOL_QNTY, //weight
                TCOL_MRP, //mrp
                TCOL_BILLED, TCOL_EXCISE, TCOL_FEES, TCOL_VAT, TCOL_ADJST,
                TCOL_TCS, TCOL_TOTAL, TCOL_REBATE, TCOL_RCV};

            // The file name is the chosen directory, then Sale_Register_, then the from and to
            // dates.
            Table_To_Excel toEx = new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    //fileName
                    .setFileName(dc.getSelectedFile() + "/Sale_Register_" + strF + "_" + strT)
                    .setTable(table);

            toEx.export();
        }

    }

    /**
     * itemTotal
     */
    public void setItemTotal(JLabel tf) {
        // Every label setter shows values from the last loadTable. The totals are null before any
        // load, so LoadDatewise must run first.
        tf.setText(df.format(itemTotal));
    }

    /**
     * mrpValue
     *
     */
    public void setMRP(JLabel tf) {
        tf.setText(df.format(mrpValue));
    }

    public void setAdvLavy(JLabel tf) {
        tf.setText(df.format(advLavy));
    }

    public void setVat(JLabel tf) {
        tf.setText(df.format(vat));
    }

    public void setFees(JLabel tf) {
        tf.setText(df.format(fees));
    }

    /**
     * TCS_sale_amount
     */
    public void setTCS(JLabel tf) {
        tf.setText(df.format(tcs));
    }

    /**
     * vat+adv_lavy+fees+tcs_amount
     */
    public void setTotalTax(JLabel tf) {
        // Total tax is vat + advLavy + fees + tcs, so 100.00 + 20.00 + 5.00 + 1.00 gives 126.00.
        BigDecimal totalTax = vat.add(advLavy).add(fees).add(tcs);
        tf.setText(df.format(totalTax));
    }

    /**
     * total_sale_amount_with_all_tax_
     */
    public void setTotal(JLabel tf) {
        tf.setText(df.format(total));
    }

    public void setRebate(JLabel tf) {
        tf.setText(df.format(rebate));
    }

    public void setReceivable(JTextField tf) {
        tf.setText(df.format(receivable));
    }

    public void setTotalInvoice(JLabel tf) {
        // The invoice count is the number of loaded records, which equals the table's row count
        // after loadTable.
        tf.setText(String.valueOf(sList.size()));
    }

    public void setTotalQnty(JLabel tf) {
        // Shows the string from IOCount as it is, without df formatting.
        tf.setText(totalStringQnty);
    }

    public void printSaleRegister() {

        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        // Unlike the export file name, the printed range is read from the pickers at print time.
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

        //amount_detail_
        hm.put("BILLED_AMOUNT", "" + df.format(itemTotal));
        //tax_amounts
        hm.put("VAT_AMOUNT", "" + df.format(vat));
        hm.put("ADV_AMOUNT", "" + df.format(advLavy));
        hm.put("FEE_AMOUNT", "" + df.format(fees));
        hm.put("MRP_AMOUNT", "" + df.format(mrpValue));

        hm.put("TCS_AMOUNT", "" + df.format(tcs));

        hm.put("REBATE_AMOUNT", "" + df.format(rebate));
        // ROUND_OFF_AMOUNT is always passed as an empty string.
        hm.put("ROUND_OFF_AMOUNT", "");
        hm.put("TOTAL_AMOUNT", "" + df.format(total));
        /**
         * invoice_and_qnty_total
         */
        hm.put("TOTAL_INVOICE", "" + sList.size());
        hm.put("TOTAL_QNTY", "" + totalStringQnty);
        /**
         * table_header_
         */
        for (int i = 0; i < 16; i++) {
            // Maps the headers of all 16 columns, hidden ones included, to COLUMN_n placeholders
            // for the report template.
            hm.put(table.getColumnName(i), "COLUMN_" + i);
        }

        String fileName = "info/print/001_sales_register.jasper";
        Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    /**
     * data_formatter
     */
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);

    /**
     * Two-decimal format used for every amount that is shown, exported or printed.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    BigDecimal mrpValue, itemTotal, advLavy, vat, fees, tcs, total, roundOff, rebate, receivable;

    String totalStringQnty;

    JTable table;

    DefaultTableModel model;

    JInternalFrame frame;

    JXDatePicker dateFrom, dateTo;

    /**
     * Whole-day bounds set by LoadDatewise, or the raw values passed to setDate.
     */
    long dt_from, dt_to;

    DateSetter ds = new DateSetter();

    /**
     * Records from the last load, in the order the loader returned them, with one table row each.
     */
    ArrayList<InvVoucherMaster> sList;

    /**
     * table_columns_defined_constant
     */
    static final int TCOL_ID = 0;
    /**
     * These constants must follow the table's column order; index 0, TCOL_ID, is the hidden
     * invoice id.
     */
    static final int TCOL_INV_NO = 1;
    static final int TCOL_DATE = 2;
    static final int TCOL_LEDGER_ID = 3;
    static final int TCOL_LEDGER_AC = 4;
    static final int TCOL_QNTY = 5;
    static final int TCOL_MRP = 6;
    static final int TCOL_BILLED = 7;
    static final int TCOL_EXCISE = 8;
    static final int TCOL_FEES = 9;
    static final int TCOL_VAT = 10;
    static final int TCOL_ADJST = 11;
    static final int TCOL_TCS = 12;
    static final int TCOL_TOTAL = 13;
    static final int TCOL_REBATE = 14;
    static final int TCOL_RCV = 15;
}
