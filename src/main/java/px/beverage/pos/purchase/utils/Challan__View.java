/*
 * Backs a purchase challan list. Once given the frame, the setupUI overloads take the table, two
 * date pickers and five total labels. loadByDate fetches PURCHASE voucher masters in the picked
 * range into cdList, writes one row per voucher with its advance levy, VAT and fee challans and
 * their sum, and then totals the three taxes into the labels. Enter opens a Purchase window for
 * the selected row's id, and print passes the label totals and the table to a Jasper report
 * preview.
 */
package px.beverage.pos.purchase.utils;

import app.comp.db.CompanyData;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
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

import px.beverage.posdb.vchmaster.VchMasterLoader;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Challan__View {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JXDatePicker dateFrom, dateTo;
    JLabel L_exDuty, L_vat, L_fees, L_totalTax, L_totalOrder;

    public Challan__View(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the voucher id and is hidden. Columns 6, 9, 12 and 13 hold the levy, VAT, fee
     * and row-total amounts, matching the order of values in populateTable.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        TableStyle ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(0);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();

    }

    /**
     * Unlike an overload that takes preset times, this always overwrites the pickers with the
     * first day of the current month and today.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        //set current month, first date in DateFrom
        ds.setFirstDateOfMonth(dateFrom);
        //set current date in DateTo
        ds.setDateToday(dateTo);
    }

    public void setupUI(JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_totalTax, JLabel L_totalOrder) {
        this.L_exDuty = L_exDuty;
        this.L_vat = L_vat;
        this.L_fees = L_fees;
        this.L_totalTax = L_totalTax;
        this.L_totalOrder = L_totalOrder;
    }

    public void setActions() {
        TableKeysAction tKey = new TableKeysAction(table);
        //enter on table
        tKey.setENTER(() -> {
            // The value at column 0 of the selected row is parsed as the voucher id. Nothing
            // selects a row after loading, so with no selection getSelectedRow returns -1 and the
            // lookup fails.
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Purchase(id));
        });
    }

    public void loadByDate() {
        long f = ds.getFirstMillisOfDay(dateFrom);
        long t = ds.getLastMillisOfDay(dateTo);
        //load by VchType and Date
        cdList = new VchMasterLoader().loadByDate(f, t, "PURCHASE");
        populateTable();
        calculateTotal();
    }

    private void populateTable() {
        new TableStyle(table).ClearRows();
        for (InvVoucherMaster ch : cdList) {
            // The last column adds the three doubles before formatting. For example, levy 12.5,
            // VAT 3.25 and fees 1 give "16.75".
            model.addRow(new Object[]{
                String.valueOf(ch.getId()),
                ds.LongToStrDate(ch.getLongDate()),
                ch.getOrderNo(),
                ch.getOrderDate(),
                ch.getAdvChallanNo(),
                ch.getAdvChallanDate(),
                df.format(ch.getAdvLevy()),
                ch.getVatChallanNo(),
                ch.getVatChallanDate(),
                df.format(ch.getVat()),
                ch.getTpfChallanNo(),
                ch.getTpfChallanDate(),
                df.format(ch.getFees()),
                df.format(ch.getAdvLevy() + ch.getVat() + ch.getFees())
            });
        }
    }

    /**
     * new BigDecimal(double) takes the exact binary value of each amount, and rounding to two
     * decimals happens only when the labels are written. The tax total is levy plus VAT plus fees,
     * and the order count is the number of vouchers loaded.
     */
    private void calculateTotal() {
        BigDecimal exd = new BigDecimal("0");
        BigDecimal vat = new BigDecimal("0");
        BigDecimal tpf = new BigDecimal("0");
        BigDecimal total = new BigDecimal("0");
        for (InvVoucherMaster ch : cdList) {
            exd = exd.add(new BigDecimal(ch.getAdvLevy()));
            vat = vat.add(new BigDecimal(ch.getVat()));
            tpf = tpf.add(new BigDecimal(ch.getFees()));
        }
        total = exd.add(vat).add(tpf);

        L_exDuty.setText(df.format(exd.doubleValue()));
        L_vat.setText(df.format(vat.doubleValue()));
        L_fees.setText(df.format(tpf.doubleValue()));
        L_totalTax.setText(df.format(total.doubleValue()));
        L_totalOrder.setText("" + cdList.size());
    }

    public void print() {
        Map<String, String> hm = new HashMap<>();
        hm.put("COMPANY_NAME", "" + CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", "" + CompanyData.getCompany().getAddress());
        // The duration is the text shown in each picker's editor, not a value rebuilt from
        // milliseconds.
        hm.put("DURATION", "From: " + dateFrom.getEditor().getText() + "  To: " + dateTo.getEditor().getText());
        hm.put("ADV_TOTAL", L_exDuty.getText());
        hm.put("VAT_TOTAL", L_vat.getText());
        hm.put("FEE_TOTAL", L_fees.getText());
        hm.put("TAX_TOTAL", L_totalTax.getText());

        // Only columns 0 to 12 get a COLUMN_n mapping keyed by header name, so the row-total
        // column 13 has none.
        for (int col = 0; col < 13; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }
        String fileName = "info/print/001_challan_detail.jasper";
        Print_JTable PT = new Print_JTable("CHALLAN DETAIL", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    DateSetter ds = new DateSetter();
    DecimalFormat df = new DecimalFormat("0.00");

    ArrayList<InvVoucherMaster> cdList;
}
