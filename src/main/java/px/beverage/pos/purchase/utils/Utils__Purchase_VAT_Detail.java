/*
 * Backs a purchase VAT detail screen. Three setupUI overloads take the table and search field, the
 * date pickers and the total labels, and all must run before loading. loadByDate fetches vouchers
 * for the date range, optionally by duty flag, and sorts them by date ascending. It then rebuilds
 * the table and totals from the shared list on the event thread. Each row shows an MRP value
 * worked back from its VAT, LoadSearch replaces the list with search results without touching the
 * totals, and Ctrl+E exports selected columns.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.PurchaseMaster__Loader;
import pos.db.purchase.PurchaseTaxes;
import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;
import pos.reports.common.util.Datewise__MasterTotal;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_VAT_Detail {

	JTable table;
	DefaultTableModel model;

	JInternalFrame frame;

	JLabel L_ItemTotal;
	JLabel L_GrandTotal;
	JLabel L_TaxTotal;
	JLabel L_InvoiceCount;
	JLabel L_PartyCount;
	JTextField tf_Search;
	JXDatePicker dt_from;
	JXDatePicker dt_to;

	public Utils__Purchase_VAT_Detail(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Hides the ID column and right-aligns the three amount columns. The style object is kept,
	 * because loadTable clears rows through it.
	 */
	public void setupUI(JTable table, JTextField tf_Search) {
		this.table = table;
		this.table = table;
		this.tf_Search = tf_Search;

		this.model = (DefaultTableModel) table.getModel();

		this.ts = new TableStyle(table);
		ts.changeHeader();

		ts.HideColumn(_id);

		ts.cellAlign(_invoice_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_mrp_value, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_vat_amount, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.dt_from = dateFrom;
		this.dt_to = dateTo;
	}

	public void setupUI(JLabel L_ItemTotal, JLabel L_GrandTotal, JLabel L_TaxTotal, JLabel L_InvoiceCount,
			JLabel L_PartyCount) {

		this.L_ItemTotal = L_ItemTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_TaxTotal = L_TaxTotal;
		this.L_InvoiceCount = L_InvoiceCount;
		this.L_PartyCount = L_PartyCount;
	}

	public void setDutyType(String dutyType) {
		this.dutyTypes = dutyType;
	}

	public void loadByDate() {

		SwingWorker<Void, Void> workr = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long from = ds.getFirstMillisOfDay(dt_from);
				long to = ds.getLastMillisOfDay(dt_to);

				if (dutyTypes.equals("NONE")) {
					list = new PurchaseMaster__Loader().byDate(from, to);
				} else {
					list = new PurchaseMaster__Loader().byDate(from, to, dutyTypes.equals("Y"));
				}
				// Sorts ascending by date. Long.compare avoids the overflow a subtraction of longs
				// could give, and vouchers with equal dates keep the loader's order because
				// Collections.sort is stable.
				Collections.sort(list, (o1, o2) -> Long.compare(o1.getLongDate(), o2.getLongDate()));
				return null;
			}

			@Override
			protected void done() {
				// On failure the old table and totals stay and loadTime stays unchanged, so the
				// next load again waits 800 ms.
				try {
					get();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				loadTable();
				loadTotal();
				loadTime++;
			}
		};
		ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
		ex.schedule(workr, loadTime == 0 ? 800 : 1, TimeUnit.MILLISECONDS);
		ex.shutdown();
	}

	/**
	 * Runs on the calling thread with the search text upper-cased; the total labels still show the
	 * figures from the last date load.
	 */
	public void LoadSearch() {
		list = new PurchaseTaxes().search(tf_Search.getText().toUpperCase()).get();
		loadTable();
	}

	/**
	 * Invoice and party counts are converted to text with string concatenation.
	 */
	public void loadTotal() {
		Datewise__MasterTotal t = new Datewise__MasterTotal(list);
		t.calculate();

		this.L_ItemTotal.setText(t.getItemTotal());
		this.L_TaxTotal.setText(t.getVat());
		this.L_GrandTotal.setText(t.getGrandTotal());
		this.L_InvoiceCount.setText(t.getTotalRow() + "");
		this.L_PartyCount.setText(t.getTotalLedger() + "");
	}

	public void addShortCuts() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusDuration(dt_from);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tf_Search);

		wKey.setCtrlP(() -> {
			print();
		});
		wKey.setCtrlE(() -> {
			exportToXL();
		});

		TableKeysAction tKey = new TableKeysAction(table);

		tKey.setENTER(() -> {
			int row = table.getSelectedRow();
			// With no selected row, Enter does nothing.
			if (row < 0)
				return;
			// The view row is used directly as a list index, which holds because loadTable adds
			// rows in list order.
			long id = list.get(row).getId();
			new WindowOpener(frame).OpenDown(new Purchase(id));
		});
	}

	/**
	 * Clears old rows first, so an empty list leaves an empty table.
	 */
	private void loadTable() {

		ts.clearRows();

		if (list.isEmpty())
			return;

		for (InvVoucherMaster item : list) {
			// MRP value derived back from the VAT amount at a 19.25% rate
			BigDecimal vat = new BigDecimal(item.getVat());
			// Worked at 6 decimals with half-even rounding before multiplying. A VAT of 19.25
			// gives 1.000000 × 100, shown as "100.00", and 38.50 gives "200.00".
			BigDecimal mrpValue = vat.divide(new BigDecimal("19.25"), 6, RoundingMode.HALF_EVEN)
					.multiply(new BigDecimal("100"));

			// The ID is stored as text, and the cell order must match the underscore column
			// constants.
			model.addRow(new Object[] { String.valueOf(item.getId()), ds.LongToStrDate(item.getLongDate()), item.getLedgerName(),
					item.getSaleTaxNo(), item.getBillNo(), item.getBillDate(), item.getOrderNo(), item.getOrderDate(),
					df.format(item.getGrandTotal()), df.format(mrpValue.doubleValue()), df.format(item.getVat()) });
		}
	}

	public void print() {
		JOptionPane.showMessageDialog(null, "Document cannotbe printed. Unknown Error.");
	}

	/**
	 * Exports every column except the hidden ID. The order-number columns are headed as permit
	 * number and permit date.
	 */
	public void exportToXL() {
		if (table.getRowCount() == 0) {
			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}

		int col[] = { _date, _ledger_ac, _tin_no, _suppl_inv, _suppl_inv_date, _order_no, _order_date, _invoice_total, _mrp_value, _vat_amount };
		String colName[] = { "DATE", "LEDGER NAME", "TIN NO", "SUPPL. INV NO", "SUPPL. INV. DT", "PERMIT NO",
				"PERMIT DATE", "INVOICE TOTAL", "MRP VALUE", "VAT AMOUNT" };

		Table_XLSExport xls = new Table_XLSExport(table, colName, col);
		new WindowOpener(frame).OpenDown(xls);
	}

	String dutyTypes = "NONE";
	int loadTime = 0;

	TableStyle ts;

	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();

	/**
	 * Starts empty rather than null, so loadTable and loadTotal before the first load see no rows.
	 */
	ArrayList<InvVoucherMaster> list = new ArrayList<>();

	/**
	 * Model column indexes shared by setupUI, loadTable and exportToXL.
	 */
	static int _id = 0;
	static int _date = 1;
	static int _ledger_ac = 2;
	static int _tin_no = 3;
	static int _suppl_inv = 4;
	static int _suppl_inv_date = 5;
	static int _order_no = 6;
	static int _order_date = 7;
	static int _invoice_total = 8;
	static int _mrp_value = 9;
	static int _vat_amount = 10;
}
