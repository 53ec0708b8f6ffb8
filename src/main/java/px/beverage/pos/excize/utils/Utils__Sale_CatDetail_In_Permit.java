/*
 * Builds a per-permit sale register for a date range, split by category and, when the checkbox is
 * ticked, by packing. Callers bind the table with setupTable and the pickers and checkbox with
 * setupUI. LoadDatewise then fetches vouchers from CategoryIO.detailByPermit, and loadTable fills
 * the rows while summing totals into BigDecimal fields. The label setters, export and print read
 * those totals and rows, so they reflect the most recent load.
 */
package px.beverage.pos.excize.utils;

import accounts.hack.common.WinActions;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.entr.ui.Sales;

import printPreview.Print_JTable;

import px.beverage.db.inv.stockio.CategoryIO;
import px.beverage.db.models.StrStocks;
import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Sale_CatDetail_In_Permit {

	public Utils__Sale_CatDetail_In_Permit(JInternalFrame frame) {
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

	JCheckBox chkPkg;
	JTable table;
	DefaultTableModel model;
	JInternalFrame frame;
	JXDatePicker dateFrom;
	JXDatePicker dateTo;
	long dt_from;
	long dt_to;

	DateSetter ds = new DateSetter();
	StockFactory sf = new StockFactory();
	ArrayList<InvVoucher> sList;

	/**
	 * The range runs from the first millisecond of the start day to the last millisecond of the
	 * end day, so both end days are included.
	 */
	public void LoadDatewise() {
		this.dt_from = ds.getFirstMillisOfDay(dateFrom);
		this.dt_to = ds.getLastMillisOfDay(dateTo);
		// The checkbox state is read here for the query and again in loadTable for the row layout,
		// so both agree for a single load.
		sList = new CategoryIO().detailByPermit("SALE", dt_from, dt_to, chkPkg.isSelected());
		loadTable();
	}

	public void addShortCuts() {
		WinActions action = new WinActions(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(dateFrom);

		TableKeys key = new TableKeys(table);
		key.setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The invoice id comes from the hidden id column of the selected row and opens the
				// matching Sales window.
				new WindowOpener(frame).Open(new Sales(Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_ID).toString())));
			}
		});

	}

	/**
	 * These indexes must match the element order of the row arrays built in loadTable and the
	 * columns of the table model.
	 */
	static final int TCOL_ID = 0;
	static final int TCOL_INV_NO = 1;
	static final int TCOL_DATE = 2;
	static final int TCOL_LEDGER_NAME = 3;
	static final int TCOL_ORDER_NO = 4;
	static final int TCOL_ORDER_DATE = 5;
	static final int TCOL_TP_NO = 6;
	static final int TCOL_CATEGORY = 7;
	static final int TCOL_PACKING = 8;
	static final int TCOL_QNTY = 9;
	static final int TCOL_BL = 10;
	static final int TCOL_LPL = 11;
	static final int TCOL_P_VALUE = 12;
	static final int TCOL_EXDUTY = 13;
	static final int TCOL_VAT = 14;
	static final int TCOL_FEES = 15;

	/**
	 * This must run before any load, because loadTable adds rows through the model captured here.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		TableStyle ts = new TableStyle(table);

		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ID);

		ts.cellAlign(TCOL_PACKING, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_QNTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_LPL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_P_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXDUTY, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo, JCheckBox chkPkg) {
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.chkPkg = chkPkg;

		// Element 0 of getThisMonth is written to the start picker and element 1 to the end
		// picker, so the pickers open on the current month.
		long[] months = new Duration().getThisMonth();
		dateFrom.setDateInMillis(months[0]);
		dateTo.setDateInMillis(months[1]);
	}

	/**
	 * LoadDatewise recomputes dt_from and dt_to from the pickers, so the pickers set here are what
	 * a later load actually uses.
	 */
	public void setDate(long f, long t) {

		this.dt_from = f;
		this.dt_to = t;

		dateFrom.setDateInMillis(f);
		dateTo.setDateInMillis(t);
	}

	private void loadTable() {
		// Rows and every running total are reset so that a repeated load does not add to the
		// previous sums.
		new TableStyle(table).ClearRows();
		bl = new BigDecimal("0");
		lpl = new BigDecimal("0");
		itemTotal = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		vat = new BigDecimal("0");
		fees = new BigDecimal("0");
		billedTotal = new BigDecimal("0");

		// Starting at 0 means the first row counts as a new invoice unless its master id is 0. For
		// master ids 5, 5, 7, the invoice fields show on rows one and three and are blank on row
		// two. This relies on rows of one invoice being adjacent.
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

			// With packing shown, the packing and quantity cells are filled, and the quantity
			// string is built by StrStocks from the sub-unit quantity and the unit value. Without
			// packing, both cells are blank strings so the later columns keep their indexes.
			if (chkPkg.isSelected()) {
				model.addRow(new Object[] { (item.getMasterId()), !changed ? "" : item.getVchNo(),
						!changed ? "" : ds.LongToStrDate(item.getLongDate()), !changed ? "" : item.getLedgerName(),
						!changed ? "" : item.getOrderNo(), !changed ? "" : item.getOrderDate(),
						!changed ? "" : item.getGrNo(), item.getCategoryName(), String.valueOf(item.getPacking()), StrStocks.getStrStock(item.getIO_QntySubUnit(), item.getItemUnitValue()),
						df3.format(item.getQntyBl()), df3.format(item.getQntyLpl()),
						df.format(item.getItemTotal()), 
						df.format(item.getAdvLavyAmount()), 
						df.format(item.getVatAmount()),
						df.format(item.getFees())
				});
			} else {
				model.addRow(new Object[] { (item.getMasterId()), !changed ? "" : item.getVchNo(),
						!changed ? "" : ds.LongToStrDate(item.getLongDate()), !changed ? "" : item.getLedgerName(),
						!changed ? "" : item.getOrderNo(), !changed ? "" : item.getOrderDate(),
						!changed ? "" : item.getGrNo(), item.getCategoryName(), "","", df3.format(item.getQntyBl()),
						df3.format(item.getQntyLpl()), 
						df.format(item.getItemTotal()), 
						df.format(item.getAdvLavyAmount()),
						df.format(item.getVatAmount()),
						df.format(item.getFees())
				});

			}

		}
		model.fireTableDataChanged();
	}

	public void exportToXls() {

		// Row count is checked on the table, so an empty load shows the message instead of opening
		// the export window.
		if (table.getRowCount() == 0) {
			JOptionPane.showMessageDialog(null, "No data to export");
			return;
		}

		// Header labels pair by position with the columns array below. The hidden id column is
		// left out of the export.
		String[] header = new String[] { "INVOICE NO", "DATE", "LEDGER AC", "PERMIT NO", "PERMIT DATE", "TP NO",
				"QNTY", "CATEGORY", "PACKING", "BL", "LPL", "PRODUCT VALUE", "EXCISE DUTY", "VAT", "FEES" };
		int[] columns = new int[] { TCOL_INV_NO, TCOL_DATE, TCOL_LEDGER_NAME, TCOL_ORDER_NO, TCOL_ORDER_DATE, TCOL_TP_NO, TCOL_QNTY, TCOL_CATEGORY, TCOL_PACKING, TCOL_BL, TCOL_LPL, TCOL_P_VALUE, TCOL_EXDUTY, TCOL_VAT, TCOL_FEES };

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

	/**
	 * Litre quantities use three decimals, while money totals use two.
	 */
	public void setBL(JLabel tf) {
		tf.setText(df3.format(bl.doubleValue()));
	}

	public void setLPL(JLabel tf) {
		tf.setText(df3.format(lpl.doubleValue()));
	}

	/**
	 * billedTotal is summed from each voucher's billed amount, which has no column of its own in
	 * the table.
	 */
	public void setTotal(JLabel tf) {
		tf.setText(df.format(billedTotal.doubleValue()));
	}

	public void setTotalInvoice(JLabel tf) {
		// An invoice that spans several category rows counts once. Master ids 5, 5, 7 give 2.
		tf.setText(String.valueOf(sList.stream().mapToLong(InvVoucher::getMasterId).distinct().count()));
	}

	public void print() {
		Map<String, String> hm = new HashMap<String, String>();
		hm.put("DATE_FROM", "" + ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", "" + ds.LongToStrDate(dateTo.getDateInMillis()));
		hm.put("HEADLINE", "EXCISE REPORT");

		// Column names at indexes 0 to 13 are mapped to the COLUMN_i keys that the report template
		// reads.
		for (int i = 0; i < 14; i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}

		String fileName = "info/print/excise_category_detail.jasper";

		Print_JTable PT = new Print_JTable("SALES REGISTER", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);

	}

}
