/*
 * Reports the sale entries of one item over a date range as table rows plus total labels; Enter
 * opens the selected sale and Ctrl+P prints. The three setupUI overloads must run before loading
 * or setShortcuts, because those use the table, model, date pickers and labels they store.
 * load_by_Date replaces list, then loadTable and calculateTotal both read that list. print takes
 * its totals from the label text, so it shows whatever the last calculateTotal wrote.
 */
package pos.hack.sale;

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
import pos.entr.ui.Sales;
import pos.hack.uiKey.WinKey;

import printPreview.Print_JTable;

import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Itemwise {

    /**
     * These are column indexes of the table model. loadTable builds each row array in this order,
     * and print walks columns 0 to 10.
     */
    public static final int tcol_id = 0;
    public static final int tcol_date = 1;
    public static final int tcol_invno = 2;
    public static final int tcol_ledger_ac = 3;
    public static final int tcol_mrp = 4;
    public static final int tcol_qnty = 5;
    public static final int tcol_product_val = 6;
    public static final int tcol_fee = 7;
    public static final int tcol_adv = 8;
    public static final int tcol_vat = 9;
    public static final int tcol_amount = 10;
    // UI component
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

    public Itemwise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * The range runs from the first millisecond of the from-day to the last of the to-day. invId
     * and vchType go to the loader with it.
     */
    public void load_by_Date(String vchType, long invId) {
        long f = ds.getFirstMillisOfDay(dt_from);
        long t = ds.getLastMillisOfDay(dt_to);
        list = new InvVoucher_Loader().byVoucherType(invId, vchType, f, t);
        loadTable();
        calculateTotal();
    }

    /**
     * The MRP column is MRP times the sub-unit quantity of the entry, and the quantity column is
     * that quantity rendered by StockFactory from the item's unit value and unit names. The id is
     * stored as a string and parsed back by the Enter action.
     */
    public void loadTable() {
        new TableStyle(table).ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucher item : list) {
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
     * Money totals are summed as BigDecimal built from each double, and the quantity is summed in
     * sub-units as an int. The invoice label is the number of entries in list. The tax total is
     * VAT plus excise duty plus fees; for example, 10, 5 and 2 give "17.00".
     */
    public void calculateTotal() {
        BigDecimal item_total = new BigDecimal("0");
        BigDecimal ex_duty = new BigDecimal("0");
        BigDecimal vat = new BigDecimal("0");
        BigDecimal fees = new BigDecimal("0");
        BigDecimal mrp = new BigDecimal("0");
        BigDecimal total = new BigDecimal("0");
        int qnty = 0;

        for (InvVoucher item : list) {
            item_total = item_total.add(new BigDecimal(item.getItemTotal()));
            ex_duty = ex_duty.add(new BigDecimal(item.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(item.getVatAmount()));
            fees = fees.add(new BigDecimal(item.getFees()));
            mrp = mrp.add(new BigDecimal(item.getMrp() * item.getIO_QntySubUnit()));
            total = total.add(new BigDecimal(item.getTotalAmount()));
            qnty += item.getIO_QntySubUnit();
        }
        L_Invoice.setText("" + list.size());
        L_ItemTotal.setText(df.format(item_total.doubleValue()));
        L_ExciseDuty.setText(df.format(ex_duty.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_Fees.setText(df.format(fees.doubleValue()));
        L_MRPTotal.setText(df.format(mrp.doubleValue()));
        L_TaxTotal.setText(df.format(vat.add(ex_duty).add(fees).doubleValue()));
        L_TotalAmount.setText(df.format(total.doubleValue()));

        // unit details and item name come from the first entry
        if (list.isEmpty()) {
            // On an empty list the quantity shows zero; the item name stays, as the window shows one item.
            L_TotalQnty.setText("0");
            return;
        }
        // The summed sub-unit quantity is rendered with the first entry's unit settings. The name
        // label joins item name, packing and " ML", so packing 750 reads "... 750 ML".
        L_TotalQnty.setText(sf.getStockInString(qnty,
                list.get(0).getItemUnitValue(),
                list.get(0).getItemUnit(),
                list.get(0).getItemSubUnit()));
        L_ItemName.setText(list.get(0).getItemName() + " " + list.get(0).getPacking() + " ML");
    }

    /**
     * Stores the table and its DefaultTableModel, which loadTable fills. The id column is hidden
     * but still holds the value the Enter action reads.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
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

    public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to) {
        this.dt_from = dt_from;
        this.dt_to = dt_to;
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_ExciseDuty, JLabel L_Fees, JLabel L_Vat, JLabel L_TaxTotal, JLabel L_MRPTotal, JLabel L_Invoice, JLabel L_TotalQnty, JLabel L_TotalAmount, JLabel L_ItemName) {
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
     * The from-date picker and the table are handed to WinKey for its focus keys, so setupUI must
     * have set both first.
     */
    public void setShortcuts() {
        new WinKey(frame).setFocusDuration(dt_from);
        new WinKey(frame).setFocusOnTable(table);
        //1. enter
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With no selection the key is ignored; otherwise the hidden id of the selected
                // row opens that voucher in Sales.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), tcol_id).toString());
                new WindowOpener(frame).Open(new Sales(id));
            }
        });

        //2. CTRL_P
        new WinKeys(frame).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });

    }

    /**
     * Header values are copied from the label text and from the raw picker dates. The loop maps
     * each column's header name to "COLUMN_n", so two columns with the same header name would keep
     * only the later mapping.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("HEADLINE", "SALE SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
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

        for (int count = 0; count < 11; count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/001_pos_itemwise.jasper";

        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    String VCH_TYPE = "SALE";
    /**
     * Stays null until load_by_Date runs, so loadTable and calculateTotal need a load first.
     */
    ArrayList<InvVoucher> list;
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
}
