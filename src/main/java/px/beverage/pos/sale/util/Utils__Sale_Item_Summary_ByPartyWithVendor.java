/*
 * Drives a sales-by-party report window. loadByDate reads the two date pickers and stores them as
 * the application duration. It then loads the voucher item rows for one party and the full ledger
 * list, fills the table and vendor combo, and writes the totals to the labels. filterTableItem
 * rebuilds the rows from the same loaded list and narrows them to one vendor. setupTable and both
 * setupUI overloads must run before loadByDate, because loading uses the pickers, table, model,
 * combo and labels; print then sends those label texts, the selected vendor and the table to a
 * print preview.
 */
package px.beverage.pos.sale.util;

import accounts.db.ledger.loader.LedgerList2;
import accounts.models.Ledgers;

import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;

import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Sale_Item_Summary_ByPartyWithVendor {

    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JInternalFrame frame;
    JComboBox cBox;
    JXDatePicker pkrFrom, pkrTo;
    /**
     * Filled by calculateTotal and read back by print; L_LedgerName is only read here, in print,
     * so its text comes from whoever supplied the label.
     */
    JLabel L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName;

    public Utils__Sale_Item_Summary_ByPartyWithVendor(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 3 is centred and every column from 4 to the last is right-aligned, which covers the
     * stock, BL, LPL and amount cells that populateTable writes.
     */
    public void setupTable(JTable table, JComboBox cBox) {
        this.table = table;
        this.cBox = cBox;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.clearRows();

        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);

        for (int i = 4; i < table.getColumnCount(); i++) {
            ts.cellAlign(i, TableStyle.CELL_ALIGN_RIGHT);
        }
        ts.autoResize();

    }

    /**
     * duration[0] is used as the start and duration[1] as the end, in milliseconds; loadByDate
     * writes the chosen range back through Duration.setAppDuration.
     */
    public void setupUI(JXDatePicker pkrFrom, JXDatePicker pkrTo) {
        this.pkrFrom = pkrFrom;
        this.pkrTo = pkrTo;
        long[] duration = Duration.getAppDuration();
        pkrFrom.setDateInMillis(duration[0]);
        pkrTo.setDateInMillis(duration[1]);
    }

    public void setupUI(JLabel L_ItemTotal,
            JLabel L_ExciseDuty,
            JLabel L_Fees,
            JLabel L_Vat,
            JLabel L_TotalAmount,
            JLabel L_TotalItem,
            JLabel L_TotalQnty,
            JLabel L_BL,
            JLabel L_LPL,
            JLabel LedgerName) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_ExciseDuty = L_ExciseDuty;
        this.L_Fees = L_Fees;
        this.L_Vat = L_Vat;
        this.L_TotalAmount = L_TotalAmount;
        this.L_TotalItem = L_TotalItem;
        this.L_TotalQnty = L_TotalQnty;
        this.L_BL = L_BL;
        this.L_LPL = L_LPL;
        this.L_LedgerName = LedgerName;

    }
    /**
     * Holds the loaded voucher rows read by populateTable, calculateTotal, LoadTotal and
     * filterTableItem; it stays null until loadByDate runs, and ledgerList is used only to turn
     * vendor ids into names.
     */
    ArrayList<InvVoucher> list;
    ArrayList<Ledgers> ledgerList;

    /**
     * The range runs from the from-picker's first millisecond value to the to-picker's last, so
     * both end days are included. The combo must be emptied before populateTable, which adds
     * entries only while the combo holds fewer items than the vendor list.
     */
    public void loadByDate(String VchType, long ledgerId) {
        long f = DatePkrs.getFirstMillis(pkrFrom);
        long t = DatePkrs.getLastMillis(pkrTo);
        Duration.setAppDuration(f, t);
        list = new Inv_Voucher_Items_Loader().byParty(VchType, ledgerId, f, t, true);
        ledgerList = new LedgerList2().getAll();
        // The vendor list is rebuilt for the newly loaded rows.
        cBox.removeAllItems();
        populateTable();
        calculateTotal();

        showInvoiceNumber = false;
    }

    /**
     * BL and LPL are rounded to three places with dff, and each total amount to two places with
     * df, before they are added, so those totals match the shown row values. For example, BL
     * values 1.2346 and 2.0004 become 1.235 and 2.000, giving 3.235. Item total, duty, VAT and
     * fees are added unrounded and only formatted at the end.
     */
    public void calculateTotal() {
        BigDecimal bl = new BigDecimal("0");
        BigDecimal lpl = new BigDecimal("0");
        BigDecimal item_total = new BigDecimal("0.00");
        BigDecimal advLavy = new BigDecimal("0.00");
        BigDecimal vat = new BigDecimal("0.00");
        BigDecimal fees = new BigDecimal("0.00");
        BigDecimal amount = new BigDecimal("0");

        for (InvVoucher vch : list) {
            bl = bl.add(new BigDecimal(dff.format(vch.getQntyBl())));
            lpl = lpl.add(new BigDecimal(dff.format(vch.getQntyLpl())));
            item_total = item_total.add(new BigDecimal(vch.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(vch.getAdvLavyAmount()));
            vat = vat.add(new BigDecimal(vch.getVatAmount()));

            fees = fees.add(new BigDecimal(vch.getFees()));

            amount = amount.add(new BigDecimal(df.format(vch.getTotalAmount())));
        }
        L_TotalItem.setText(list.size() + " Items");
        L_BL.setText(dff.format(bl.doubleValue()) + " BL");
        L_LPL.setText(dff.format(lpl.doubleValue()) + " LPL");
        L_ItemTotal.setText(df.format(item_total.doubleValue()));
        L_ExciseDuty.setText(df.format(advLavy.doubleValue()));
        L_Fees.setText(df.format(fees.doubleValue()));
        L_Vat.setText(df.format(vat.doubleValue()));
        L_TotalAmount.setText(df.format(amount.doubleValue()));
        // The quantity text is computed by StockFactory over the whole loaded list, not just the
        // rows a vendor filter leaves in the table.
        L_TotalQnty.setText(sf.getIOTotal_InvVch(list));

    }

    /**
     * Writes to fields passed in by the caller rather than to the stored labels, and sums raw
     * doubles without per-row rounding, so its last digit can differ from calculateTotal. The
     * quantity is summed as an int in sub-units, and the list must already be loaded.
     */
    public void LoadTotal(JLabel L_TotalItem,
            JLabel L_TotalAmount,
            JTextField TF_Qnty,
            JTextField TF_bl,
            JTextField TF_lpl,
            JTextField TF_pVal,
            JTextField TF_Vat,
            JTextField TF_Adv,
            JTextField TF_Fees) {

        int totlaItem = list.size();
        int qnty = 0;
        double bl = 0;
        double lpl = 0;
        double pVal = 0;
        double adv = 0;
        double vat = 0;
        double fees = 0;
        double total = 0;

        DecimalFormat df = new DecimalFormat("0.00");
        DecimalFormat dff = new DecimalFormat("0.000");

        for (InvVoucher vch : list) {
            qnty += vch.getIO_QntySubUnit();
            bl += vch.getQntyBl();
            lpl += vch.getQntyLpl();
            pVal += vch.getProductValue();
            adv += vch.getAdvLavyAmount();
            vat += vch.getVatAmount();
            fees += vch.getFees();
            total += vch.getTotalAmount();
        }

        L_TotalItem.setText("" + totlaItem);
        L_TotalAmount.setText(df.format(total));

        TF_Qnty.setText("" + qnty);
        TF_Qnty.setText("" + qnty);
        TF_bl.setText(dff.format(bl));
        TF_lpl.setText(dff.format(lpl));
        TF_pVal.setText(df.format(pVal));
        TF_Vat.setText(df.format(vat));
        TF_Adv.setText(df.format(adv));
        TF_Fees.setText(df.format(fees));

    }

    /**
     * Column 1 first gets the vendor id as text so that ts.getLong can read it back, and is then
     * overwritten with the ledger name whose id matches. An id with no matching ledger keeps its
     * numeric text, and that text also becomes a combo entry.
     */
    private void populateTable() {
        ts.clearRows();
        for (InvVoucher vch : list) {
            model.addRow(new Object[]{
                "" + vch.getItemId(),
                "" + vch.getItemVendorId(),
                vch.getItemName(),
                "" + vch.getPacking(),
                StrStocks.getStrStock(vch.getIO_QntySubUnit(), vch.getItemUnitValue()),
                Decimals.get3(vch.getQntyBl()),
                Decimals.get3(vch.getQntyLpl()),
                Decimals.get2(vch.getTotalAmount())
            });
        }

        //replace vendor id with the matching ledger name
        for (int i = 0; i < table.getRowCount(); i++) {
            long vendorId = ts.getLong(i, 1);
            for (Ledgers ledgers : ledgerList) {
                if (ledgers.getId() == vendorId) {
                    table.setValueAt(ledgers.getLedgerName(), i, 1);
                }
            }
        }
        //setting vendor name in cbox
        List<String> vendors = new ArrayList<>();
        vendors.add("NONE");
        for (int i = 0; i < table.getRowCount(); i++) {
            vendors.add(ts.getString(i, 1));
        }
        // The HashSet removes duplicate vendor names; "NONE" is put back first. The combo is
        // filled once per load, not again by each filter.
        Set<String> items = new HashSet<String>(vendors);
        vendors = new ArrayList<>(items);
        vendors.remove("NONE");
        vendors.add(0, "NONE");

        for (String str : vendors) {
            // The guard stops a second call from appending again. With three distinct vendors plus
            // "NONE", the list has 4 entries; after the first load the combo holds 4, so a later
            // call from filterTableItem adds nothing. Vendors after "NONE" come in HashSet
            // iteration order, not table order.
            if (cBox.getItemCount() < vendors.size()) {
                cBox.addItem(str);
            }
        }

    }

    /**
     * Rebuilds from list first, so each filter applies to the full data and not to an earlier
     * filtered view. An empty string or "NONE" shows all rows. Matching is exact.
     */
    public void filterTableItem(String str) {
        populateTable();
        if (str.isEmpty() || str.equals("NONE")) {
            return;
        }
        // Rows are walked from the bottom so that removing row i does not shift the rows still to
        // be checked.
        for (int i = table.getRowCount() - 1; i > -1; i--) {
            String vName = ts.getString(i, 1);
            if (!vName.equals(str)) {
                model.removeRow(i);
            }
        }
        model.fireTableDataChanged();
    }

    /**
     * Registers the from-picker and the table with WinKeysAction for its focus keys, and binds
     * Ctrl+P on the frame to print.
     */
    public void shortcuts() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(pkrFrom);
        wKey.setFocusOnTable(table);
        new WinKeys(frame)
                .setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        print();
                    }
                });
    }

    /**
     * Column names map to "COLUMN_n" placeholders for the jasper layout. The selected vendor is
     * read from the combo, so this runs after loadByDate has filled it.
     */
    public void print() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "ITEMS SOLD TO PARTY");
        hm.put("DATE_FROM", "" + DatePkrs.getStrDate(pkrFrom));
        hm.put("DATE_TO", "" + DatePkrs.getStrDate(pkrTo));
        hm.put("LEDGER_NAME", "" + L_LedgerName.getText());
        hm.put("TOTAL_ITEM", "" + L_TotalItem.getText());
        hm.put("TOTAL_BL", "" + L_BL.getText());
        hm.put("TAX_LPL", "" + L_LPL.getText());
        hm.put("ITEM_TOTAL", "" + L_ItemTotal.getText());
        hm.put("TOTAL_QNTY", "" + L_TotalQnty.getText());
        hm.put("TOTAL_FEES", "" + L_Fees.getText());
        hm.put("TOTAL_EX_DUTY", "" + L_ExciseDuty.getText());
        hm.put("TOTAL_VAT", "" + L_Vat.getText());
        hm.put("AMOUNT_TOTAL", "" + L_TotalAmount.getText());
        hm.put("VENDOR_NAME","" + cBox.getSelectedItem().toString());
        for (int count = 0; count < table.getColumnCount(); count++) {
            hm.put(table.getColumnName(count), "COLUMN_" + count);
        }

        String fileName = "info/print/pos_item_party_summary_with_vendor.jasper";
        Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }
    /**
     * df gives two decimals for money and dff three for BL and LPL; these are shared by
     * calculateTotal and print, while LoadTotal declares its own copies.
     */
    DateSetter ds = new DateSetter();
    StockFactory sf = new StockFactory();
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dff = new DecimalFormat("0.000");

    boolean showInvoiceNumber = false;

}
