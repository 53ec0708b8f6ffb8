/*
 * Shows one party's sale invoices for a date range. loadByDate remembers the ledger id and loads
 * that party's sale masters from the start of the from-day to the end of the to-day. It then fills
 * the table with one row per invoice and totals the amount columns into the labels using
 * BigDecimal. setupUI and setUI must wire the table, pickers and labels before loading. ledgerId
 * and list then serve as the state read by loadTable, countTotal, print, the L shortcut and
 * exportXLS. Keys open the selected invoice or the party's ledger statement, print, or close the
 * frame, and exportXLS sends the visible columns to a spreadsheet export window.
 */
package px.beverage.pos.sale.util;

import accounts.db.ledger.LedgerLoader;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.comp.db.CompanyData;
import app.utils.files.Table_XLSExport;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Partywise {

    JInternalFrame frame;
    JTable table;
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
    JLabel L_qnty;
    DefaultTableModel model;
    TableStyle ts;

    public Partywise(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) this.table.getModel();
        ts = new TableStyle(this.table);
        ts.changeHeader();
        ts.ClearRows();

        // Column 0 carries the voucher id; it is hidden from view but stays in the model, where
        // the ENTER action reads it.
        ts.HideColumn(0);

        // Right-aligns columns 5 to 12, the weight column and every amount column.
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);

    }

    public void loadByDate(long ledgerId) {
        // Kept so that print and the L shortcut act on the party loaded last.
        this.ledgerId = ledgerId;
        this.list = new SaleMaster__Loader().loadByDate(ledgerId, ds.getFirstMillisOfDay(dateFrom), ds.getLastMillisOfDay(dateTo));
        loadTable();
        countTotal();
    }

    public void countTotal() {
        // set Sales Sum 
        BigDecimal basic = new BigDecimal("0.00");
        BigDecimal advLavy = new BigDecimal("0.00");
        BigDecimal vat = new BigDecimal("0.00");
        BigDecimal fees = new BigDecimal("0.00");
        BigDecimal tcs = new BigDecimal("0.00");
        BigDecimal totaLTax = new BigDecimal("0.00");
        BigDecimal totaAmount = new BigDecimal("0.00");
        // Adds every amount column over the loaded invoices and rounds only when df formats the
        // labels, e.g. rows of 10.005 and 20.004 total 30.009, shown as "30.01".
        for (InvVoucherMaster item : list) {
            basic = basic.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
            vat = vat.add(new BigDecimal(item.getVat()));
            fees = fees.add(new BigDecimal(item.getFees()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            totaLTax = totaLTax.add(new BigDecimal(item.getTotalTax()));
            totaAmount = totaAmount.add(new BigDecimal(item.getGrandTotal()));
        }
        L_billed.setText(df.format(basic));
        L_exDuty.setText(df.format(advLavy));
        L_vat.setText(df.format(vat));
        L_fees.setText(df.format(fees));
        L_tcs.setText(df.format(tcs));
        L_totalTax.setText(df.format(totaLTax));
        L_grandTotal.setText(df.format(totaAmount));
        // The invoice count is simply the number of loaded rows.
        L_invoice.setText("" + list.size());
    }

    public void shortCuts() {
        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the hidden voucher id from column 0 of the selected row and opens that
                // sale voucher.
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                new WindowOpener(frame).Open(new Sales(id));
            }
        });
        new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A first ESC press hides a visible glass-pane overlay, and only a press without
                // the overlay closes the frame.
                if (frame.getGlassPane().isVisible()) {
                    frame.getGlassPane().setVisible(false);
                } else {
                    frame.doDefaultCloseAction();
                }
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
        
        new TableKeys(table).setKey(KeyEvent.VK_L, "L")
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // Uses the stored ledgerId rather than the selected row, since every row
                        // belongs to the same party.
                        new WindowOpener(frame).Open(new Ledger_Statement(ledgerId));
                    }
                });
    }

    /**
     * The labels must be set before loadByDate, because countTotal writes into them.
     */
    public void setUI(JLabel L_billed, JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_tcs, JLabel L_totalTax, JLabel L_grandTotal, JLabel L_invoice, JLabel L_qnty) {
        this.L_billed = L_billed;
        this.L_exDuty = L_exDuty;
        this.L_vat = L_vat;
        this.L_fees = L_fees;
        this.L_tcs = L_tcs;
        this.L_totalTax = L_totalTax;
        this.L_grandTotal = L_grandTotal;
        this.L_invoice = L_invoice;
        this.L_qnty = L_qnty;
    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();
    /**
     * Starts empty, so loadTable before any load only clears the table and countTotal shows zero
     * totals.
     */
    ArrayList<InvVoucherMaster> list = new ArrayList<>();
    /**
     * Stays 0 until loadByDate stores a party.
     */
    long ledgerId;

    public void loadTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (InvVoucherMaster item : list) {
            // Row layout is 13 columns: hidden id, date, voucher number, order number, order date,
            // weight, then seven amounts. print and exportXLS assume this order.
            model.addRow(new Object[]{
                item.getId(),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getOrderNo(),
                item.getOrderDate(),
                item.getWeight(),
                df.format(item.getItemTotal()),
                df.format(item.getAdvLevy()),
                df.format(item.getFees()),
                df.format(item.getVat()),
                df.format(item.getTcs()),
                df.format(item.getTotalTax()),
                df.format(item.getGrandTotal())
            });
        }
        model.fireTableDataChanged();
    }

    public void print() {
        // Loads the party's ledger record for the report heading; appending "" turns a null name
        // or address into the text "null".
        Ledgers ledger_master = new LedgerLoader().getLedger(ledgerId);
        Map<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "SALE SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());
        hm.put("LEDGER_NAME", ledger_master.getLedgerName() + "");
        hm.put("LEDGER_ADDRESS", ledger_master.getAddress() + "");
        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

        // Counts rows directly instead of reading the invoice label.
        hm.put("TOTAL_INVOICE", "" + list.size());

        hm.put("ITEM_TOTAL", "" + L_billed.getText());
        hm.put("TOTAL_ADV_LAVY", "" + L_exDuty.getText());
        hm.put("TOTAL_VAT", "" + L_vat.getText());
        hm.put("TOTAL_FEES", "" + L_fees.getText());
        hm.put("TOTAL_TCS", "" + L_tcs.getText());
        hm.put("TOTAL_TAX_AMOUNT", "" + L_totalTax.getText());
        hm.put("TOTAl_AMOUNT", "" + L_grandTotal.getText());

        // Covers all 13 headers, including the hidden id column, each mapped to its COLUMN_n
        // placeholder.
        for (int col = 0; col < 13; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/001_pos_partywise.jasper";
        Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

    public void exportXLS() {
        // Each title pairs with the entry at the same position in columns below, so both arrays
        // must keep the same length and order.
        String header[] = {
            "DATE",
            "INVOICE NO",
            "ORDER NO",
            "ORDER DATE",
            "QNTY",
            "ITEM TOTAL",
            "ADV LEVY",
            "FEES",
            "VAT",
            "TCS",
            "TAX AMOUNT",
            "GRAND TOTAL"
        };
        
        // Skips model column 0, so the hidden voucher id never reaches the export.
        int[] columns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        Table_XLSExport export = new Table_XLSExport(table, header, columns);
        new WindowOpener(frame).OpenDown(export);
    }
}
