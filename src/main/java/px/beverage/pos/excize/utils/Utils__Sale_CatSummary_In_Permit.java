/*
 * Builds a per-permit sale register for a date range, summarised by category, from
 * CategoryIO.summaryByPermit. Callers bind the table with setupTable and the pickers with setupUI.
 * LoadDatewise then queries and fills rows while accumulating BigDecimal totals that the label
 * setters format. A wait layer covers the frame during the load. Keyboard shortcuts drive print,
 * export and opening the selected invoice.
 */
package px.beverage.pos.excize.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Sales;

import px.beverage.db.inv.stockio.CategoryIO;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dialog.ui.InfoLayer;
import uistyle.table.style.TableStyle;

public class Utils__Sale_CatSummary_In_Permit {

	public Utils__Sale_CatSummary_In_Permit(JInternalFrame frame) {
		this.frame = frame;
	}

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat df3 = new DecimalFormat("0.000");

	BigDecimal bl;
	BigDecimal lpl;
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal vat;
	BigDecimal fees;
	BigDecimal tcs;
	BigDecimal billedTotal;
	String totalStringQnty;

	JTable table;
	DefaultTableModel model;
	JInternalFrame frame;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	InfoLayer infoLayer;
	long dt_from;
	long dt_to;
	TableStyle ts;

	DateSetter ds = new DateSetter();
	StockFactory sf = new StockFactory();
	ArrayList<InvVoucher> sList;

	public void LoadDatewise() {
		// The layer is shown before the query and hidden after the table is filled, because both
		// steps run on the calling thread.
		this.infoLayer = new InfoLayer(frame, false).build("Please wait...");
		infoLayer.showLayer();
		this.dt_from = ds.getFirstMillisOfDay(dateFrom);
		this.dt_to = ds.getLastMillisOfDay(dateTo);
		sList = new CategoryIO().summaryByPermit("SALE", dt_from, dt_to);
		loadTable();
		infoLayer.hideLayer();
	}

	public void addShortCuts() {
		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);
		// Ctrl+P and Ctrl+E reuse the same print and export routines that other callers invoke
		// directly.
		action.setCtrlP(() -> print());
		action.setCtrlE(() -> exportToXls());

		TableKeysAction tKey = new TableKeysAction(table);
		// Enter reads the hidden id of the selected row through the TableStyle set in setupTable
		// and opens that Sales voucher.
		tKey.setENTER(() -> new WindowOpener(frame).OpenDown(new Sales(ts.getLong(table.getSelectedRow(), TCOL_ID))));
	}

	/**
	 * There is no packing or quantity column here, so BL sits at index 8, whereas the detail
	 * layout puts it at 10.
	 */
	static final int TCOL_ID = 0;
	static final int TCOL_INV_NO = 1;
	static final int TCOL_DATE = 2;
	static final int TCOL_LEDGER_NAME = 3;
	static final int TCOL_ORDER_NO = 4;
	static final int TCOL_ORDER_DATE = 5;
	static final int TCOL_TP_NO = 6;
	static final int TCOL_CATEGORY = 7;
	static final int TCOL_BL = 8;
	static final int TCOL_LPL = 9;
	static final int TCOL_P_VALUE = 10;
	static final int TCOL_EXDUTY = 11;
	static final int TCOL_VAT = 12;
	static final int TCOL_FEES = 13;

	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		// The TableStyle is kept in a field because loadTable and the Enter action use it later,
		// so this must run before either.
		ts = new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ID);

		// qnty align
		ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
		// value align
		ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;

		// The pickers default to the current month, with index 0 as the start and index 1 as the
		// end.
		long[] months = new Duration().getThisMonth();
		dateFrom.setDateInMillis(months[0]);
		dateTo.setDateInMillis(months[1]);
	}

	public void setDate(long f, long t) {
		this.dt_from = f;
		this.dt_to = t;

		dateFrom.setDateInMillis(f);
		dateTo.setDateInMillis(t);
	}

	private void loadTable() {
		// Rows and all totals are reset so that each load starts from zero instead of adding to
		// the previous run.
		ts.clearRows();
		bl = new BigDecimal("0");
		lpl = new BigDecimal("0");
		itemTotal = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		vat = new BigDecimal("0");
		fees = new BigDecimal("0");
		billedTotal = new BigDecimal("0");

		// Starting at 0 marks the first row as a new invoice unless its master id is 0. For ids 5,
		// 5, 7, the invoice fields appear on rows one and three only, which assumes each invoice's
		// rows arrive together.
		long masterId = 0;

		for (InvVoucher item : sList) {

			bl = bl.add(new BigDecimal(item.getQntyBl()));
			lpl = lpl.add(new BigDecimal(item.getQntyLpl()));
			itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLavyAmount()));
			vat = vat.add(new BigDecimal(item.getVatAmount()));
			fees = fees.add(new BigDecimal(item.getFees()));
			billedTotal = billedTotal.add(new BigDecimal(item.getBilledAmount()));

			long newmasterId = item.getMasterId();
			boolean changed = masterId != newmasterId;
			masterId = changed ? masterId = newmasterId : masterId;

			model.addRow(new Object[] { (item.getMasterId()), !changed ? "" : item.getVchNo(),
					!changed ? "" : ds.LongToStrDate(item.getLongDate()), !changed ? "" : item.getLedgerName(),
					!changed ? "" : item.getOrderNo(), !changed ? "" : item.getOrderDate(),
					!changed ? "" : item.getGrNo(), item.getCategoryName(), df3.format(item.getQntyBl()),
					df3.format(item.getQntyLpl()), 
					df.format(item.getItemTotal()),
					df.format(item.getAdvLavyAmount()),
					df.format(item.getVatAmount()),
					df.format(item.getFees())
			});

		}
		model.fireTableDataChanged();
	}

	public void exportToXls() {

		// An empty table stops here with a message instead of opening the export window.
		if (table.getRowCount() == 0) {
			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}

		// Each label pairs by position with the columns array, and the hidden id column is
		// excluded.
		String[] header = new String[] { "INVOICE NO", "DATE", "LEDGER NAME", "PERMIT NO", "PERMIT DATE", "TP NO",
				"CATEGORY", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES" };
		int[] columns = new int[] { TCOL_INV_NO, TCOL_DATE, TCOL_LEDGER_NAME, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_TP_NO, TCOL_CATEGORY, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES };

		Table_XLSExport export = new Table_XLSExport(table, header, columns);
		new WindowOpener(frame).OpenDown(export);
	}

	public void setItemTotal(JLabel tf) {
		tf.setText(df.format(itemTotal));
	}

	public void setMRP(JLabel tf) {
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

	public void setBL(JLabel tf) {
		// BL and LPL are shown with three decimals, while money totals use two.
		tf.setText(df3.format(bl.doubleValue()));
	}

	public void setLPL(JLabel tf) {
		tf.setText(df3.format(lpl.doubleValue()));
	}

	/**
	 * billedTotal comes from each voucher's billed amount, which is not shown as a table column.
	 */
	public void setTotal(JLabel tf) {
		tf.setText(df.format(billedTotal.doubleValue()));
	}

	/**
	 * Counts distinct master ids of the loaded rows, and needs LoadDatewise to have run first.
	 */
	public void setTotalInvoice(JLabel tf) {
		tf.setText(String.valueOf(sList.stream().mapToLong(InvVoucher::getMasterId).distinct().count()));
	}

	public void print() {
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));

		// Every column name, including the hidden id, is mapped to a COLUMN_i key for the report
		// template.
		for (int i = 0; i < table.getColumnCount(); i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/excize_sale_cat_summary_in_permit.jasper";
		Print_JTable print = new Print_JTable("SALES REGISTER", fileName, hm, table);
		new WindowOpener(frame).OpenDown(print);
	}
}
