/*
 * Builds an item-wise voucher report inside an internal frame. The three setupUI overloads bind a
 * table, two date pickers and ten summary labels. load_by_Date then fetches one voucher type for
 * one id between the picked days into list, loadTable writes one row per voucher, and
 * calculateTotal fills the labels. Keyboard shortcuts open the selected voucher in a Purchase
 * window or print the report. All setupUI calls must come before loading, shortcuts or printing,
 * and printing copies the labels as last computed.
 */
package pos.hack.purchase;

import app.comp.db.CompanyData;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.inv_voucher.InvVoucher_Loader;
import pos.entr.ui.Purchase;
import pos.hack.uiKey.WinKey;

import printPreview.Print_JTable;

import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Itemwise {

    /**
     * Only keeps the frame; the table, pickers and labels stay null until the setupUI methods run.
     */
    public Itemwise(JInternalFrame frame) {
        this.frame = frame;
    }

    public void load_by_Date(String vchType, long invId) {
        // The lower bound is DateSetter's first millisecond of dt_from's day and the upper bound
        // its last millisecond of dt_to's day, so the same day in both pickers still spans a full
        // day.
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        // list has no other assignment, so loadTable and calculateTotal throw NullPointerException
        // if they run before this method has run once.
        list = new InvVoucher_Loader().byVoucherType(invId, vchType, f, t);
        loadTable();
        calculateTotal();
    }

    public void loadTable() {
        // Clearing first makes a reload replace rows instead of appending them; an empty result
        // leaves the table empty.
        new TableStyle(table).ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucher item : list) {
            // The cell order must match the tcol_ constants. Column 0 holds the master id as text,
            // which the Enter key parses back. The MRP cell is unit MRP times the sub-unit
            // quantity, e.g. MRP 40 with 6 sub-units shows "240.00".
            model.addRow(new Object[]{
                String.valueOf(item.getMasterId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVchNo(),
                item.getLedgerName(),
                df.format(item.getMrp() * item.getIO_QntySubUnit()),
                sf.getStockInString(item.getIO_QntySubUnit(), item.getItemUnitValue(), item.getItemUnit(), item.getItemSubUnit()),
                df.format(item.getItemTotal()),
                df.format(item.getFees()),
                df.format(item.getAdvLavyAmount()),
                df.format(item.getVatAmount()),
                df.format(item.getTotalAmount())
            });
        }
        model.fireTableDataChanged();
    }

    /**
     * Totals come from list, not from the table cells, so they are not built from two-decimal
     * rounded text; each double becomes an exact BigDecimal before adding.
     */
    public void calculateTotal() {
        BigDecimal item_total = new BigDecimal("0");
        BigDecimal ex_duty = new BigDecimal("0");
        BigDecimal vat = new BigDecimal("0");
        BigDecimal fees = new BigDecimal("0");
        BigDecimal mrp = new BigDecimal("0");
        BigDecimal total = new BigDecimal("0");
        // Quantity is summed in sub-units and converted to units only once, at the end.
        int qnty =0;

        for (InvVoucher item : list) {
            item_total = item_total.add(new BigDecimal(item.getItemTotal()));
            ex_duty = ex_duty.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            mrp = mrp.add(new BigDecimal(item.getMrp() * item.getIO_QntySubUnit()));
            total = total.add(new BigDecimal(item.getTotalAmount()));
            qnty += item.getIO_QntySubUnit();
        }

        // The invoice label counts entries in list, one per table row.
        L_Invoice.setText("" + list.size());
        L_ItemTotal.setText(df.format(item_total.doubleValue()));
        L_ExciseDuty.setText(df.format(ex_duty.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_Fees.setText(df.format(fees.doubleValue()));
        L_MRPTotal.setText(df.format(mrp.doubleValue()));
        // Tax total is vat plus excise plus fees, e.g. 12.50 + 30.00 + 2.50 shows "45.00".
        L_TaxTotal.setText(df.format(vat.add(ex_duty).add(fees).doubleValue()));
        L_TotalAmount.setText(df.format(total.doubleValue()));
        // unit and item name come from the first entry
        if (list.isEmpty()) {
            // With an empty list, the quantity shows zero; the item name stays, as the window shows one item.
            L_TotalQnty.setText("0");
            return;
        }
        // The summed sub-unit quantity is expressed with the first entry's unit value and unit
        // names, so it is correct only when every row uses the same units.
        L_TotalQnty.setText(sf.getStockInString(qnty, list.get(0).getItemUnitValue(), list.get(0).getItemUnit(), list.get(0).getItemSubUnit()));
        L_ItemName.setText(list.get(0).getItemName() + " "+ list.get(0).getPacking() +" ML");
    }

    /**
     * The id column is hidden but stays in the model, where the Enter action reads it; the seven
     * money and quantity columns are right-aligned.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(tcol_id);

        ts.cellAlign(tcol_mrp, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_product_val, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_fee, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_adv, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_vat, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    /**
     * load_by_Date, setShortcuts and print all read these pickers.
     */
    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_ExciseDuty,
            JLabel L_Fees, JLabel L_Vat, JLabel L_TaxTotal,
            JLabel L_MRPTotal, JLabel L_Invoice, JLabel L_TotalQnty, JLabel L_TotalAmount, JLabel L_ItemName) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_TaxTotal = L_TaxTotal;
        this.L_MRPTotal = L_MRPTotal;
        this.L_Invoice = L_Invoice;
        this.L_TotalQnty = L_TotalQnty;
        this.L_TotalAmount = L_TotalAmount;
        this.L_ItemName = L_ItemName;
    }

    /**
     * Needs frame, table and dt_from already set, so call it after setupUI.
     */
    public void setShortcuts() {

        new WinKey(frame).setFocusDuration(dt_from);
        new WinKey(frame).setFocusOnTable(table);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // With no row selected, Enter does nothing.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // A cell that is not a whole number would throw NumberFormatException here.
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
                new WindowOpener(frame).Open(new Purchase(id));
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
    }

    /**
     * Summary values are copied as label text, so calculateTotal should have run for the current
     * list.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "PURCHASE SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        // Prints the picker dates as picked, not the day bounds used for the query.
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dt_from.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dt_to.getDateInMillis()));
        hm.put("ITEM_NAME", "" + L_ItemName.getText());

        hm.put("TOTAL_INVOICE", "" + L_Invoice.getText());
        hm.put("TOTAL_MRP", "" + L_MRPTotal.getText());
        hm.put("ITEM_TOTAL", "" + L_ItemTotal.getText());
        hm.put("TOTAL_QNTY", "" + L_TotalQnty.getText());

        hm.put("TOTAL_FEES", "" + L_Fees.getText());
        hm.put("TOTAL_EX_DUTY", "" + L_ExciseDuty.getText());
        hm.put("TOTAL_VAT", "" + L_Vat.getText());
        hm.put("TAX_TOTAL", "" + L_TaxTotal.getText());
        hm.put("AMOUNT_TOTAL", "" + L_TotalAmount.getText());

        // Maps each of the 11 header names to COLUMN_n for the report template; two headers with
        // the same name would keep only the later index.
        for (int count = 0; count < 11; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/001_pos_itemwise.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;

    JXDatePicker dt_from;
    JXDatePicker dt_to;

    JLabel L_ItemTotal;
    JLabel L_ExciseDuty;
    JLabel L_Fees;
    JLabel L_Vat;
    JLabel L_TaxTotal;
    JLabel L_MRPTotal;
    JLabel L_Invoice;
    JLabel L_TotalQnty;
    JLabel L_TotalAmount;
    JLabel L_ItemName;

    String VCH_TYPE = "SALE";

    ArrayList<InvVoucher> list;

    /**
     * Two-decimal format with DecimalFormat's default half-even rounding, used for every money
     * cell and label.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();

    /**
     * Column indexes; they must match the cell order in loadTable and the 11 columns mapped in
     * print.
     */
    final public static int tcol_id = 0;
    final public static int tcol_date = 1;
    final public static int tcol_invno = 2;
    final public static int tcol_ledger_ac = 3;
    final public static int tcol_mrp = 4;
    final public static int tcol_qnty = 5;
    final public static int tcol_product_val = 6;
    final public static int tcol_fee = 7;
    final public static int tcol_adv = 8;
    final public static int tcol_vat = 9;
    final public static int tcol_amount = 10;

}
