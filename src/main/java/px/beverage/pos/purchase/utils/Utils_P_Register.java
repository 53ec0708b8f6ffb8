/*
 * Loads purchase vouchers for a date range on a background worker, then rebuilds a Swing table one
 * row per voucher while summing BigDecimal totals that go into summary labels. The shared fields
 * must be set first: setupTable (table, model, style) and both setupUI overloads (pickers,
 * labels), because loadTable and the shortcuts use them directly. The setX(JLabel) methods read
 * totals that exist only after a load has finished. Print and XLS export read the rows already in
 * the table, and Enter on a row opens that voucher using the id kept in a hidden column.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import conf.Application;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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
import pos.entr.ui.Purchase;
import pos.model.InvVoucherMaster;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils_P_Register {

	/**
	 * The frame is the parent for every window opened here: the purchase view, the export and the
	 * print preview.
	 */
	public Utils_P_Register(JInternalFrame f) {
		frame = f;
	}

	/**
	 * The loader runs in doInBackground and replaces sList there; done() runs on the Swing event
	 * thread, so the table is rebuilt there. done() does not call get(), so a loader exception is
	 * not reported here and loadTable runs on whatever sList then holds.
	 */
	public void LoadDatewise() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// These overwrite the range that setupUI put in duration, so the query always uses
				// the pickers' current values rather than the application default.
				duration[0] = DatePkrs.getFirstMillis(pkrFrom);
				duration[1] = DatePkrs.getLastMillis(pkrTo);
				sList = new PurchaseMaster__Loader().register(duration[0], duration[1]);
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
	 * Needs setupTable and the date-picker setupUI first, since table and pkrFrom are passed
	 * straight into the key actions.
	 */
	public void addShortCuts() {
		WinKeysAction action = new WinKeysAction(frame);
		TableKeysAction tKey = new TableKeysAction(table);

		action.setFocusOnTable(table);
		action.setFocusDuration(pkrFrom);
		
		tKey.setENTER(() -> {			
			 // The id is read from the hidden TCOL_ID column of the selected row; hiding it in
			 // setupTable keeps the value available for this lookup.
			 long _id = ts.getLong(table.getSelectedRow(), TCOL_ID);
			 new WindowOpener(frame).OpenDown(new Purchase(_id));
		});

	}

	/**
	 * The table's model must be a DefaultTableModel or the cast fails, and it must hold at least
	 * the 19 columns indexed by the TCOL_ constants, because loadTable adds exactly that many
	 * values per row.
	 */
	public void setupTable(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.HideColumn(TCOL_ID);
		ts.HideColumn(TCOL_LEDGER_ID);

		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_OTHER_CHRGE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_CST, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_DISC_A, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_INSURANCE, TableStyle.CELL_ALIGN_RIGHT);

		ts.cellAlign(TCOL_MRP, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_EXCISE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_REBATE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_PAYABLE, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.pkrFrom = dateFrom;
		this.pkrTo = dateTo;
		duration = Duration.getAppDuration();
		pkrFrom.setDateInMillis(duration[0]);
		pkrTo.setDateInMillis(duration[1]);
	}

	public void setupUI(JLabel L_ItemTotal, JLabel L_Adv, JLabel L_Fees, JLabel L_Vat, JLabel L_TCS,
			JLabel L_InvoiceCount, JLabel L_GrandTotal) {
		this.L_ItemTotal = L_ItemTotal;
		this.L_Adv = L_Adv;
		this.L_Fees = L_Fees;
		this.L_Vat = L_Vat;
		this.L_TCS = L_TCS;
		this.L_InvoiceCount = L_InvoiceCount;
		this.L_GrandTotal = L_GrandTotal;
	}

	/**
	 * Every total is reset here so that a second load does not add onto the figures from the
	 * first.
	 */
	private void loadTable() {
		new TableStyle(table).ClearRows();
		
		mrpValue = new BigDecimal("0");
		itemTotal = new BigDecimal("0");
		advLavy = new BigDecimal("0");
		vat = new BigDecimal("0");
		fees = new BigDecimal("0");
		tcs = new BigDecimal("0");
		total = new BigDecimal("0");
		rebate = new BigDecimal("0");
		receivable = new BigDecimal("0");
		totalExpense = new BigDecimal("0");

		for (InvVoucherMaster item : sList) {

			// The MRP column is derived from VAT: vat ÷ 19.25, kept to 6 places with HALF_EVEN,
			// then × 100. For example, VAT 192.5 gives 10.000000, then 1000.000000. String.valueOf
			// keeps the double's short decimal form; the sums below use new BigDecimal(double) and
			// take its exact binary value instead.
			BigDecimal mrp = new BigDecimal(String.valueOf(item.getVat()))
					.divide(new BigDecimal("19.25"), 6, RoundingMode.HALF_EVEN).multiply(new BigDecimal("100"));

			// The per-row total is rebuilt from its parts. For example, item 1000 − discount 50 +
			// CST 0 + insurance 0 + charge 10 + levy 20 + fees 5 + VAT 100 + TCS 1 = 1086. It
			// fills the TOTAL column, while the stored grand total fills PAYABLE.
			double gTotal = item.getItemTotal() - item.getDiscountAmount() + item.getCstAmount()
					+ item.getInsuranceCharge() + item.getChargedAmount() + item.getAdvLevy() + item.getFees()
					+ item.getVat() + item.getTcs();

			// mrpValue sums the stored MRP total, not the MRP derived above.
			mrpValue = mrpValue.add(new BigDecimal(item.getMrpTotal()));
			itemTotal = itemTotal.add(new BigDecimal(item.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(item.getAdvLevy()));
			vat = vat.add(new BigDecimal(item.getVat()));
			fees = fees.add(new BigDecimal(item.getFees()));
			tcs = tcs.add(new BigDecimal(item.getTcs()));
			total = total.add(new BigDecimal(item.getGrandTotal()));
			rebate = rebate.add(new BigDecimal(item.getRbtAmount()));

			// Values are placed by position and must follow the TCOL_ indexes: charged amount at
			// 11 (OTHER_CHRGE), advance levy at 12 (EXCISE), the rebuilt total at 16, the rebate
			// at 17 and the stored grand total at 18 (PAYABLE).
			model.addRow(new Object[] { 
					item.getId(),
					item.getBillNo(),
					ds.LongToStrDate(item.getLongDate()), 
					item.getLedgerId(),
					item.getLedgerName(), 
					item.getWeight(), 
					Decimals.get2(mrp.doubleValue()),
					Decimals.get2(item.getItemTotal()), Decimals.get2(item.getDiscountAmount()),
					Decimals.get2(item.getInsuranceCharge()),
					Decimals.get2(item.getCstAmount()), Decimals.get2(item.getChargedAmount()),
					Decimals.get2(item.getAdvLevy()),
					Decimals.get2(item.getFees()), 
					Decimals.get2(item.getVat()),
					Decimals.get2(item.getTcs()),
					Decimals.get2(gTotal), 
					Decimals.get2(item.getRbtAmount()),
					Decimals.get2(item.getGrandTotal()) });

		}
		// Receivable is the sum of stored grand totals minus rebates, e.g. 5000 − 200 = 4800. It
		// is shown only through setReceivable.
		receivable = total.subtract(rebate);
		model.fireTableDataChanged();

		// The grand-total label shows the sum of stored grand totals, not of the rebuilt per-row
		// totals.
		L_InvoiceCount.setText("" + sList.size());
		L_ItemTotal.setText(Decimals.get2(itemTotal));
		L_Adv.setText(Decimals.get2(advLavy));
		L_Vat.setText(Decimals.get2(vat));
		L_Fees.setText(Decimals.get2(fees));
		L_TCS.setText(Decimals.get2(tcs));
		L_GrandTotal.setText(Decimals.get2(total));
	}
	/**
	 * Headers and column indexes are paired by position, 13 of each. The export leaves out the id,
	 * ledger id, discount, insurance, CST and other-charge columns. "EXCISE DUTY" reads column 12,
	 * which holds the advance levy.
	 */
	public void exportToXls() {
		
		String[] header = {
				"INVOICE NO",			
				"DATE",					
				"LEDGER A/C",			
				"QNTY",					
				"MRP",					
				"ITEM TOTAL",			
				"EXCISE DUTY",			
				"FEES",					
				"VAT",					
				"TCS",					
				"TOTAL",				
				"REBATE",				
				"PAYABLE",				

		};
		
		int columns[] = {TCOL_INV_NO, TCOL_DATE, TCOL_LEDGER_AC, TCOL_QNTY, TCOL_MRP, 
				TCOL_BILLED, TCOL_EXCISE, TCOL_FEES, TCOL_VAT, TCOL_TCS, TCOL_TOTAL, TCOL_REBATE, TCOL_PAYABLE};
		
		
		Table_XLSExport xls = new Table_XLSExport(table, header, columns);

		new WindowOpener(frame).OpenDown(xls);
	}

	/**
	 * These setters format with df ("0.00") rather than Decimals.get2. They must be called only
	 * after a load has finished, since the totals are null until loadTable runs.
	 */
	public void setItemTotal(JLabel tf) {
		tf.setText(df.format(itemTotal));
	}

	public void setMRP(JLabel tf) {
		tf.setText(df.format(mrpValue));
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

	public void setTCS(JLabel tf) {
		tf.setText(df.format(tcs));
	}

	/**
	 * Total tax adds VAT, advance levy, fees and TCS, e.g. 100 + 20 + 5 + 1 = 126.
	 */
	public void setTotalTax(JLabel tf) {
		BigDecimal totalTax = vat.add(advLavy).add(fees).add(tcs);
		tf.setText(df.format(totalTax));
	}

	public void setTotal(JLabel tf) {
		tf.setText(df.format(total));
	}

	
	public void setRebate(JLabel tf) {
		tf.setText(df.format(rebate));
	}

	public void setReceivable(JTextField tf) {
		tf.setText(df.format(receivable));
	}

	public void setTotalInvoice(JLabel tf) {
		tf.setText(String.valueOf(sList.size()));
	}

	public void setTotalQnty(JLabel tf) {
		tf.setText(totalStringQnty);
	}

	/**
	 * Each column name maps to "COLUMN_" plus its current view index, so reordering or renaming
	 * columns changes the keys the report receives. When two columns share a name, the later one
	 * wins in the map.
	 */
	public void print() {
		Map<String, String> hm = new HashMap<>();

		hm.put("DATE_FROM", DatePkrs.getStrDate(pkrFrom));
		hm.put("DATE_TO", DatePkrs.getStrDate(pkrTo));

		for (int i = 0; i < table.getColumnCount(); i++) {
			hm.put(table.getColumnName(i), "COLUMN_" + i);
		}
		String fileName = "info/print/pos_purchase_register.jasper";
		Print_JTable PT = new Print_JTable("PURCHASE REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	// Instances
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");

	BigDecimal mrpValue;
	BigDecimal itemTotal;
	BigDecimal advLavy;
	BigDecimal vat;
	BigDecimal fees;
	BigDecimal tcs;
	BigDecimal total;
	BigDecimal roundOff;
	BigDecimal rebate;
	BigDecimal receivable;
	BigDecimal totalExpense;

	String totalStringQnty;
	JTable table;
	DefaultTableModel model;
	TableStyle ts;
	JInternalFrame frame;
	JXDatePicker pkrFrom, pkrTo;

	JLabel L_ItemTotal, L_Adv, L_Fees, L_Vat, L_TCS, L_InvoiceCount, L_GrandTotal;

	/**
	 * Holds the range as from and to millis. It is seeded by setupUI and overwritten on each load.
	 */
	long[] duration = { 0, 0 };

	DateSetter ds = new DateSetter();

	ArrayList<InvVoucherMaster> sList;

	// Table column indexes
	static final int TCOL_ID = 0;
	/**
	 * These indexes must match both the JTable model's columns and the order of values in
	 * loadTable's addRow.
	 */
	static final int TCOL_INV_NO = 1;
	static final int TCOL_DATE = 2;
	static final int TCOL_LEDGER_ID = 3;

	static final int TCOL_LEDGER_AC = 4;
	static final int TCOL_QNTY = 5;

	static final int TCOL_MRP = 6;
	static final int TCOL_BILLED = 7;
	static final int TCOL_DISC_A = 8;

	static final int TCOL_INSURANCE = 9;
	static final int TCOL_CST = 10;
	static final int TCOL_OTHER_CHRGE = 11;

	static final int TCOL_EXCISE = 12;
	static final int TCOL_FEES = 13;
	static final int TCOL_VAT = 14;
	static final int TCOL_TCS = 15;

	static final int TCOL_TOTAL = 16;
	static final int TCOL_REBATE = 17;
	static final int TCOL_PAYABLE = 18;

}
