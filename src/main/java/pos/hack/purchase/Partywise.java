/*
 * Drives a party-wise purchase report inside an internal frame. The setupUI overloads bind a
 * 13-column table, the date pickers and a ledger search panel used as glass pane, and setUI binds
 * the summary labels. loadTable renders the held list of PurchaseMaster entries, countTotal sums
 * the same list into the labels, and print sends those labels and the ledger's details to a
 * report. shortCuts wires Enter, F3, Escape, Ctrl+P and L, so it needs the table, pickers and
 * panel set first.
 */
package pos.hack.purchase;

import accounts.db.ledger.LedgerLoader;
import accounts.hack.common.WinActions;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.comp.db.CompanyData;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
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
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Purchase;
import pos.hack.globalActions.Action_Manager;
import pos.model.PurchaseMaster;
import pos.parts.common.VchTypeLedger_Search;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Partywise {

    /**
     * Only keeps the frame; everything else is bound by the setup methods.
     */
    public Partywise(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the id and is hidden but still read by Enter; columns 5 to 12, weight through
     * grand total, are right-aligned.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        ts = new TableStyle(table);
        ts.changeHeader();
        ts.ClearRows();
        ts.HideColumn(0);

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

    /**
     * The search field is taken from the panel here, so showGlass can focus it; the pickers are
     * preset through DateSetter.
     */
    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, VchTypeLedger_Search panel) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.glass = panel;

        this.TF_Search = glass.getTF_Search();

        ds.setFirstDateOfMonth(dateFrom);
        ds.setDateToday(dateTo);
    }

    public void showGlass() {
        // Returns when any glass pane is already showing, so pressing F3 again does not reinstall
        // it or move focus.
        if (frame.getGlassPane().isVisible()) {
            return;
        }

        frame.setGlassPane(glass);
        frame.getGlassPane().setVisible(true);
        TF_Search.grabFocus();
        // Mouse input is blocked while the search panel is up, leaving it to the keyboard.
        new Action_Manager().BlockMouseinGlass(frame);
    }

    public void loadByDate(long ledgerId) {
    }

    /**
     * list starts empty, so before any data every money label shows "0.00" and the invoice label
     * "0"; DecimalFormat formats BigDecimal directly.
     */
    public void countTotal() {

        BigDecimal billed = new BigDecimal("0.00");
        BigDecimal advLavy = new BigDecimal("0.00");
        BigDecimal vat = new BigDecimal("0.00");
        BigDecimal fees = new BigDecimal("0.00");
        BigDecimal tcs = new BigDecimal("0.00");
        BigDecimal totaLTax = new BigDecimal("0.00");
        BigDecimal totaAmount = new BigDecimal("0.00");

        // Each double becomes an exact BigDecimal, so sums carry no extra rounding until
        // formatted.
        for (PurchaseMaster item : list) {
            billed = billed.add(new BigDecimal(item.getItemTotal()));
            advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
            vat = vat.add(new BigDecimal(item.getVat()));
            fees = fees.add(new BigDecimal(item.getFees()));
            tcs = tcs.add(new BigDecimal(item.getTcs()));
            totaLTax = totaLTax.add(new BigDecimal(item.getTotalTax()));
            totaAmount = totaAmount.add(new BigDecimal(item.getGrandTotal()));
        }
        L_billed.setText(df.format(billed));
        L_exDuty.setText(df.format(advLavy));
        L_vat.setText(df.format(vat));
        L_fees.setText(df.format(fees));
        L_tcs.setText(df.format(tcs));
        L_totalTax.setText(df.format(totaLTax));
        L_grandTotal.setText(df.format(totaAmount));
        L_invoice.setText("" + list.size());
    }

    /**
     * Call after both setupUI overloads; the actions read table, frame and the glass pane.
     */
    public void shortCuts() {

        WinActions action = new WinActions(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(dateFrom);

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Reads the id from hidden column 0; non-numeric text would throw
                // NumberFormatException.
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                new WindowOpener(frame).Open(new Purchase(id));
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                showGlass();
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Escape first dismisses a visible glass pane, and only a second press closes the
                // frame.
                if (frame.getGlassPane().isVisible()) {
                    frame.getGlassPane().setVisible(false);
                } else {
                    frame.doDefaultCloseAction();
                }
            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_L, "L").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the statement for the ledgerId field, whatever row is selected.
                new WindowOpener(frame).Open(new Ledger_Statement(ledgerId));
            }
        });

    }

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
    JInternalFrame frame;
    JTable table;
    JXDatePicker dateFrom;
    JXDatePicker dateTo;
    VchTypeLedger_Search glass;
    JLabel L_billed;
    JLabel L_exDuty;
    JLabel L_vat;
    JLabel L_fees;
    JLabel L_tcs;
    JLabel L_totalTax;
    JLabel L_grandTotal;
    JLabel L_invoice;
    JLabel L_qnty;
    JTextField TF_Search;

    DefaultTableModel model;
    TableStyle ts;

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();

    /**
     * Starting empty lets loadTable and countTotal run before any data is present.
     */
    ArrayList<PurchaseMaster> list = new ArrayList<>();
    /**
     * Ledger used by the L key and by print for the name and address in the report header.
     */
    long ledgerId;

    /**
     * Clears first so a reload replaces rows; returns on an empty list with the table left empty.
     */
    public void loadTable() {
        ts.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (PurchaseMaster item : list) {
            // Thirteen cells, in the order that the alignment in setupUI and the 13-column loop in
            // print assume.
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

    /**
     * Looks the ledger up by ledgerId at print time. TOTAL_INVOICE comes from list.size(), while
     * the other totals are copied from label text.
     */
    public void print() {

        LedgerLoader ll = new LedgerLoader();
        Ledgers ledger_master = ll.getLedger(ledgerId);

        Map<String, String> hm = new HashMap<>();
        hm.put("HEADLINE", "PURCHASE SUMMARY");
        hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
        hm.put("ADDRESS", CompanyData.getCompany().getAddress());

        hm.put("LEDGER_NAME", "" + ledger_master.getLedgerName());
        hm.put("LEDGER_ADDRESS", "" + ledger_master.getAddress());

        hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
        hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

        hm.put("TOTAL_INVOICE", "" + list.size());
        hm.put("ITEM_TOTAL", "" + L_billed.getText());
        hm.put("TOTAL_ADV_LAVY", "" + L_exDuty.getText());
        hm.put("TOTAL_VAT", "" + L_vat.getText());
        hm.put("TOTAL_FEES", "" + L_fees.getText());
        hm.put("TOTAL_TCS", "" + L_tcs.getText());
        hm.put("TOTAL_TAX_AMOUNT", "" + L_totalTax.getText());
        hm.put("TOTAl_AMOUNT", "" + L_grandTotal.getText());

        // Maps each header name to COLUMN_n for the report template; duplicate header names would
        // keep only the later index.
        for (int col = 0; col < 13; col++) {
            hm.put(table.getColumnName(col), "COLUMN_" + col);
        }

        String fileName = "info/print/001_pos_partywise.jasper";
        Print_JTable PT = new Print_JTable("SALE PARTYWISE REPORT", fileName, hm, table);
        new WindowOpener(frame).OpenDown(PT);
    }

}
