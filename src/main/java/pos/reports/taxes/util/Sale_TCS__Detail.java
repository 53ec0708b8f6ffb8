/*
 * Shows a sale TCS detail report in a Swing table. The three setupUI overloads must run first: one
 * binds the table, one the date pickers and one the total labels. loadByDate or loadByParty then
 * fetches vouchers for the picked day range into the shared list. The list is drawn into the table
 * by loadTable and summed into the labels by loadSum. exportToXls writes the visible rows to an
 * Excel file in a directory the user picks.
 */
package pos.reports.taxes.util;

import exporter.Table_To_Excel;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.Sale_TCS;
import pos.db.vchMaster.MasterListSum;
import pos.model.InvVoucherMaster;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Sale_TCS__Detail {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    TableStyle ts;
    JXDatePicker dateFrom;
    JXDatePicker dateTo;

    public Sale_TCS__Detail(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 holds the voucher id and is hidden; columns 5 to 7 hold amounts and are
     * right-aligned. Any existing rows are cleared.
     */
    public void setupUI(JTable table) {
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        ts.HideColumn(0);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);

        ts.ClearRows();
        ts.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
        this.L_ItemTotal = L_ItemTotal;
        this.L_TaxTotal = L_TaxTotal;
        this.L_GrandTotal = L_GrandTotal;
        this.L_InvoiceCount = L_InvoiceCount;
        this.L_PartyCount = L_PartyCount;
    }

    /**
     * The range runs from the first millisecond of the from-date to the last millisecond of the
     * to-date, so both end days are included in full.
     */
    public void loadByDate(boolean groupParty) {
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new Sale_TCS().getByDate(from, to, groupParty).get();
        loadTable();
        loadSum();
    }

    public void loadByParty(long ledgerId) {
        long from = ds.getFirstMillisOfDay(dateFrom);
        long to = ds.getLastMillisOfDay(dateTo);
        list = new Sale_TCS().getByParty(ledgerId, from, to).get();
        loadTable();
        loadSum();
    }

    /**
     * Totals come from the same list shown in the table, so labels and rows always describe one
     * query. The party and invoice counts are numbers, so they are turned into strings by
     * concatenation.
     */
    private void loadSum() {
        MasterListSum sum = new MasterListSum();
        sum.sum(list);

        L_ItemTotal.setText(sum.getWithoutTCS());
        L_TaxTotal.setText(sum.getTcs());
        L_GrandTotal.setText(sum.getGrandTotal());
        L_PartyCount.setText("" + sum.getLedgerCount());
        L_InvoiceCount.setText("" + sum.getInvoiceCount());

    }

    /**
     * Needs list to have been set by a load method. Rows are cleared first, so an empty result
     * leaves a blank table. Amounts use two decimals, for example 1234.5 becomes "1234.50".
     */
    public void loadTable() {
        ts.ClearRows();

        if (list.isEmpty()) {
            return;
        }

        for (InvVoucherMaster item : list) {
            model.addRow(new Object[]{String.valueOf(item.getId()),
                ds.LongToStrDate(item.getLongDate()),
                item.getVoucherNo(),
                item.getLedgerName(),
                item.getPanNumber(),
                df.format(item.getTotalAmountBilled()),
                df.format(item.getTcs()),
                df.format(item.getGrandTotal())
            });

        }

    }

    /**
     * Exports columns 1 to 7 only, leaving out the hidden id. The file name joins the chosen
     * directory, "TCS_Detail" and both picker dates.
     */
    public void exportToXls() {
        if (table.getRowCount() == 0) {
            JOptionPane.showMessageDialog(null, "No data to export");
            return;
        }

        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);

        String strF = ds.LongToStrDate(dateFrom.getDateInMillis());
        String strT = ds.LongToStrDate(dateTo.getDateInMillis());

        if (retValue == JFileChooser.APPROVE_OPTION) {
            String[] header = {"DATE", "INVOICE NO", "LEDGER A/C", "PAN NO", "BILLED AMOUNT", "TCS", "TOTAL"};
            int[] columns = {1, 2, 3, 4, 5, 6, 7};

            new Table_To_Excel()
                    .setColumnNames(header)
                    .setColumns(columns)
                    .setFileName(dc.getSelectedFile() + "/" + "TCS_Detail" + strF + "_" + strT)
                    .setTable(table)
                    .export();
        }
    }

    DateSetter ds = new DateSetter();
    ArrayList<InvVoucherMaster> list;

    JLabel L_ItemTotal;
    JLabel L_GrandTotal;
    JLabel L_TaxTotal;
    JLabel L_InvoiceCount;
    JLabel L_PartyCount;

    DecimalFormat df = new DecimalFormat("0.00");

}
