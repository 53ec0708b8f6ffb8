/*
 * Lists purchase vouchers either by a date range or by search text, rebuilding a table one row per
 * voucher; date loads also fill summary labels computed by Datewise__MasterTotal. Both loads run
 * the loader on a SwingWorker, replace the shared list in the background and rebuild rows in
 * done(). setupUI(table, search) must run before any load or setupKeys, and the picker and label
 * overloads must run before loadByDate. Key bindings open the selected voucher for viewing or
 * deletion, print the table and export it to XLS.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.entr.ui.Delete;
import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__P_Datewise {
	JTable table;
	DefaultTableModel model;
	JXDatePicker dt_from;
	JXDatePicker dt_to;
	JInternalFrame frame;

	JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
	JTextField tf_Search;

	TableStyle ts;

	public Utils__P_Datewise(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table, JTextField tf_Search) {
		this.table = table;
		this.tf_Search = tf_Search;
		model = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(_id);

		ts.cellAlign(_item_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_tax_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_payable, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
	}

	/**
	 * A value of zero or less means no date was given: the from-picker then falls back to the
	 * first day of the month and the to-picker to today, both through DateSetter.
	 */
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;

		if (f > 0) {
			dt_from.setDateInMillis(f);
		} else {
			ds.setFirstDateOfMonth(dt_from);
		}

		if (t > 0) {
			dt_to.setDateInMillis(t);
		} else {
			ds.setDateToday(dt_to);
		}

	}

	public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount,
			JLabel L_PartyCount) {
		this.L_ItemTotal = L_ItemTotal;
		this.L_TaxTotal = L_TaxTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_InvoiceCount = L_InvoiceCount;
		this.L_PartyCount = L_PartyCount;

	}

	public void loadByDate() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// From-day start and to-day end are used so that vouchers on both boundary days
				// are included.
				long f = ds.getFirstMillisOfDay(dt_from);
				long t = ds.getLastMillisOfDay(dt_to);
				list = new PurchaseMaster__Loader().byDate(f, t);
				return null;
			}

			@Override
			protected void done() {
				loadTable();
				loadTotal();
			}
		};
		worker.execute();
	}

	/**
	 * The search text is upper-cased before it reaches the loader. Only the table is rebuilt here,
	 * so the summary labels keep the figures from the last date load.
	 */
	public void LoadSearch() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				list = new PurchaseMaster__Loader().search(tf_Search.getText().toUpperCase());
				return null;
			}

			@Override
			protected void done() {
				loadTable();
			}
		};
		worker.execute();
	}

	/**
	 * Rows are cleared first, so an empty result leaves an empty table. The id goes in as a String
	 * at column 0 and is read back by getId through ts.getLong.
	 */
	public void loadTable() {
		ts.ClearRows();
		if (list.isEmpty()) {
			return;
		}

		for (InvVoucherMaster item : list) {
			model.addRow(new Object[] { String.valueOf(item.getId()), ds.LongToStrDate(item.getLongDate()),
					item.getVoucherNo(), item.getVchType(), item.getLedgerName(), item.getBillNo(), item.getOrderNo(),
					df.format(item.getItemTotal()), df.format(item.getTotalTax()), df.format(item.getGrandTotal()),
					df.format(getGT(item)) });
		}

	}

	/**
	 * Example: item 1000 − discount 50 − adjustment 10 + charge 20 + tax 126 = 1086. This fills
	 * column 10 ("GRAND TOTAL"), while column 9 ("PAYABLE") shows the stored grand total.
	 */
	private double getGT(InvVoucherMaster item) {
		return item.getItemTotal() - item.getDiscountAmount() - item.getAdjustment() + item.getChargedAmount()
				+ item.getTotalTax();
	}

	/**
	 * Totals come from the same list the table shows, already formatted as strings by
	 * Datewise__MasterTotal.
	 */
	public void loadTotal() {
		Datewise__MasterTotal t = new Datewise__MasterTotal(list);
		t.calculate();

		L_InvoiceCount.setText("" + t.getTotalRow());
		L_PartyCount.setText("" + t.getTotalLedger());
		L_ItemTotal.setText(t.getItemTotal());
		L_TaxTotal.setText(t.getTaxTotal());
		L_GrandTotal.setText(t.getGrandTotal());
	}

	/**
	 * Requires the table and both pickers' setupUI to have run, since those fields are bound here.
	 * DELETE opens the Delete window with the selected id and the type "I".
	 */
	public void setupKeys() {
		WinKeysAction wKey = new WinKeysAction(frame);

		wKey.setFocusDuration(dt_from);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tf_Search);

		wKey.setCtrlP(() -> print());
		wKey.setCtrlE(() -> exportXls());

		TableKeysAction tKey = new TableKeysAction(frame, table);
		tKey.setENTER(() -> new WindowOpener(frame).OpenDown(new Purchase(getId())));
		tKey.setDELETE(() -> new WindowOpener(frame).OpenDown(new Delete(getId(), "I")));
	}

	private long getId() {
		return ts.getLong(table.getSelectedRow(), _id);
	}

	/**
	 * Each column name is mapped to "COLUMN_" plus its view index, next to the two date strings
	 * the report uses.
	 */
	public void print() {
		@SuppressWarnings("rawtypes")
		Map cols = new HashMap<>();
		cols.put("DATE_FROM", DatePkrs.getStrDate(dt_from));
		cols.put("DATE_TO", DatePkrs.getStrDate(dt_to));

		for (int count = 0; count < table.getColumnCount(); count++) {
			cols.put(table.getColumnName(count), "COLUMN_" + count);
		}
		String fileName = "info/print/pos_purchase_datewise.jasper";
		Print_JTable PT = new Print_JTable("PURCHASE SUMMARY", fileName, cols, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	/**
	 * Headers pair by position with columns 1, 3, 4, 5, 6, 7, 8, 9 and 10. This skips the hidden
	 * id (0) and the voucher number (2), so "CATEGORY" reads the voucher type, "SUPPLIER INVOICE"
	 * the bill number and "PERMIT NO" the order number.
	 */
	public void exportXls() {
		
		String[] headers = {"DATE",
				"CATEGORY",					
				"LEDGER A/C",				
				"SUPPLIER INVOICE",			
				"PERMIT NO",				
				"ITEM TOTAL",				
				"TAX TOTAL",				
				"PAYABLE",					
				"GRAND TOTAL", 				
			
		};


		int columns[] = { 1,3,4,5,6, 7,8,9,10 };

		Table_XLSExport xls = new Table_XLSExport(table, headers, columns);

		new WindowOpener(frame).OpenDown(xls);
	}

	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	/**
	 * These indexes are static and shared by all instances. They must match the value order in
	 * loadTable's addRow.
	 */
	static int _id = 0;
	static int _item_total = 7;
	static int _tax_total = 8;
	static int _payable = 9;
	static int _grand_total = 10;

}
