/*
 * Builds a per-voucher stock statement for one item category, packing and case size, showing
 * opening, inward, outward, lost and closing quantities with their BL and LPL figures, and totals
 * the BL and LPL columns into labels. The three setupUI overloads wire the table, labels and date
 * pickers. loadCategoryDetail then fetches the stock record and the opening before the from-date,
 * and loadByDate fetches the period's vouchers and runs loadIO, loadSum and cleanUP in that order.
 * Each row opens at the previous row's closing, and every BL or LPL figure is a quantity
 * multiplied by the stock record's per-sub-unit BL or LPL value. xlExport writes the table's
 * columns other than the id to a spreadsheet.
 */
package px.beverage.pos.excize.stmt;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import exporter.Table_To_Excel;

import globals.DateSetter;

import inventory.model.InvStock;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.beverage.db.inv.stockio.Statement_OfCategory;
import px.beverage.models.pos.InvVoucher;

import uistyle.dtPiker.DatePkrs;
import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

/**
* BL & LPL statement of a category
*/
public class Category__Statement__BL_LPL_Detail {

	JInternalFrame frame;

	/**
	 * L_Category is filled by loadCategoryDetail; the other five labels are filled by loadSum with
	 * BL and LPL totals.
	 */
	JLabel L_Category, L_Opening, L_Inward, L_Outward, L_Lost, L_Closing;

	JTable table;
	JXDatePicker pikF, pikT;
	DefaultTableModel model;

	public Category__Statement__BL_LPL_Detail(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must run before loadByDate, since loadIO, loadSum and cleanUP all read and write through the
	 * table, model and tStyle stored here.
	 */
	public void setupUI(JTable table, JLabel L_Category) {

		this.table = table;
		// The cast requires the table to be backed by a DefaultTableModel; loadIO adds rows
		// through it.
		model = (DefaultTableModel) table.getModel();

		this.L_Category = L_Category;

		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.HideColumn(ID);

		// RIGHT ALIGN CELLS AT NUMBERS COLUMN
		for (int col = OP_QNTY; col <= CLOSING_LPL; col++) {
			// Columns OP_QNTY (6) through CLOSING_LPL (20) are contiguous, so this loop
			// right-aligns all fifteen quantity, BL and LPL columns.
			tStyle.cellAlign(col, TableStyle.CELL_ALIGN_RIGHT);
		}

		tStyle.autoResize();

	}

	public void setupUI(JLabel L_Opening, JLabel L_Inward, JLabel L_Outward, JLabel L_Lost, JLabel L_Closing) {
		this.L_Opening = L_Opening;
		this.L_Inward = L_Inward;
		this.L_Outward = L_Outward;
		this.L_Lost = L_Lost;
		this.L_Closing = L_Closing;
	}

	/**
	 * Must run before loadCategoryDetail, which reads the from-date picker to compute the opening.
	 */
	public void setupUI(JXDatePicker pikF, JXDatePicker pikT) {
		this.pikF = pikF;
		this.pikT = pikT;

		long[] duration = Duration.getAppDuration();
		pikF.setDateInMillis(duration[0]);
		pikT.setDateInMillis(duration[1]);
	}

	/**
	 * Stores the category, packing and unit value that loadByDate later passes to the statement
	 * query, so it must be called before loadByDate.
	 */
	public void loadCategoryDetail(long catId, int packing, int unitValue) {
		this.categoryId = catId;
		this.packing = packing;
		this.unitValue = unitValue;

		// The stock record's per-sub-unit BL and LPL values are the multipliers for every figure
		// in loadIO.
		invStock = new Statement_OfCategory().loadStock(catId, packing, unitValue);

		L_Category.setText(invStock.getItemCategoryName() + " | " + invStock.getPacking() + " ML  | " + unitValue + " PER CASE");

		System.out.println("BL: " + invStock.getBLInSubUnit());
		System.out.println("LPL: " + invStock.getLPLInSubUnit());

		// itemOpening is the opening stock held in the stock record itself, before any voucher
		// movement.
		itemOpening = invStock.getOpeningStock();

		// NET IO SUM BEFORE THE FIRST DATE ADDED TO THE ITEM OPENING
		int trns = new Statement_OfCategory().getIOSum(catId, packing, ds.getFirstMillisOfDay(pikF) - 1);
		// Adds the net movement up to one millisecond before the from-date, giving the stock at
		// the start of the period; e.g. an opening of 100 and a net movement of -30 gives 70. It
		// reflects the from-date at the time of this call, and loadByDate does not recompute it.
		trnsOpening = (itemOpening + trns);
	}

	public void loadByDate() {
		dateFrom = DatePkrs.getFirstMillis(pikF);
		dateTo = DatePkrs.getLastMillis(pikT);

		// The chosen period becomes the application duration, so the summary call below reads it
		// straight back and other code reading Duration.getAppDuration sees it too.
		Duration.setAppDuration(dateFrom, dateTo);

		// The three calls after this one depend on their order: loadSum parses the numeric text
		// that loadIO writes, and cleanUP then rewrites those cells as blanks or " BTLS" text that
		// would no longer parse.
		sList = new Statement_OfCategory().statementSummary(categoryId, packing, unitValue, Duration.getAppDuration());
		// LOAD TABLE IO
		loadIO();

		// LOAD IO SUM IN UI
		loadSum();

		// BLANK OUT ZERO VALUES
		cleanUP();

	}

	public void loadIO() {

		tStyle.ClearRows();

		for (int i = 0; i < sList.size(); i++) {

			InvVoucher io = sList.get(i);

			// One slot for each column index from ID (0) to CLOSING_LPL (20).
			Object objs[] = new Object[21];

			// PUT ID, VCHTYPE, INV DATE, INV NO, PERMIT NO AND PERMIT DATE
			objs[ID] = String.valueOf(io.getMasterId());
			objs[VCH_TYPE] = io.getVchGroup();
			objs[INVOICE_DATE] = dateTimes.getStrDate(io.getLongDate());
			objs[INVOICE_NO] = io.getVchNo();
			objs[PERMIT_NO] = io.getOrderNo();
			objs[PERMIT_DATE] = io.getOrderDate();

			// Every numeric cell starts as "0", so columns that a voucher's group does not fill
			// still parse in the closing sum, in loadSum and in cleanUP.
			objs[OP_QNTY] = "0";
			objs[OP_BL] = "0";
			objs[OP_LPL] = "0";

			objs[IN_QNTY] = "0";
			objs[IN_BL] = "0";
			objs[IN_LPL] = "0";

			objs[OUT_QNTY] = "0";
			objs[OUT_BL] = "0";
			objs[OUT_LPL] = "0";

			objs[LOST_QNTY] = "0";
			objs[LOST_BL] = "0";
			objs[LOST_LPL] = "0";

			objs[CLOSING_QNTY] = "0";
			objs[CLOSING_BL] = "0";
			objs[CLOSING_LPL] = "0";

			// ROW 0
			if (i == 0) {
				// big decims
				BigDecimal opQ = new BigDecimal(String.valueOf(trnsOpening));
				// Row 0 opens at trnsOpening; e.g. 70 sub-units with a BL value of 0.75 gives
				// 52.500 BL after setScale(3).
				BigDecimal opBL = opQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
				BigDecimal opLPL = opQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

				// Quantity cells hold scale-0 BigDecimal objects while BL and LPL cells hold
				// Strings; both are read back later through toString.
				objs[OP_QNTY] = opQ.setScale(0, RoundingMode.HALF_EVEN);
				objs[OP_BL] = opBL.setScale(3, RoundingMode.HALF_EVEN).toString();
				objs[OP_LPL] = opLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
			}
			// OTHER THAN ROW 0
			else {
				// get closing of previous row (i-1)
				BigDecimal opQ = new BigDecimal(table.getValueAt(i - 1, CLOSING_QNTY).toString());
				// The previous row's closing quantity is read back from the table; this works
				// because each row is added to the model before the next pass and cleanUP has not
				// yet run.
				BigDecimal opBL = opQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
				BigDecimal opLPL = opQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

				objs[OP_QNTY] = opQ.setScale(0, RoundingMode.HALF_EVEN);
				objs[OP_BL] = opBL.setScale(3, RoundingMode.HALF_EVEN).toString();
				objs[OP_LPL] = opLPL.setScale(3, RoundingMode.HALF_EVEN).toString();

			}

			// INWARD QNTY
			// assuming these are incoming IO
			if (io.getVchGroup().equals("PURCHASE")) {

				// big decims
				BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
				// Only an exact, case-sensitive "PURCHASE" group fills the inward columns; the
				// next two blocks handle SALE and BREAKAGE the same way, and any other group
				// leaves all movement columns at "0".
				BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
				BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

				objs[IN_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
				objs[IN_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
				objs[IN_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
			}

			// OUTWARD QNTY
			// assuming these are outgoing IO
			if (io.getVchGroup().equals("SALE")) {

				// big decims
				BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
				// SALE vouchers fill the outward columns, using the same quantity-times-factor
				// steps as the inward block.
				BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
				BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

				objs[OUT_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
				objs[OUT_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
				objs[OUT_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
			}

			// LOST QNTY
			// breakage is counted as lost
			if (io.getVchGroup().equals("BREAKAGE")) {

				// big decims
				BigDecimal inQ = new BigDecimal(String.valueOf(io.getIO_QntySubUnit()));
				// BREAKAGE vouchers fill the lost columns.
				BigDecimal inBL = inQ.multiply(new BigDecimal(invStock.getBLInSubUnit()));
				BigDecimal inLPL = inQ.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

				objs[LOST_QNTY] = inQ.setScale(0, RoundingMode.HALF_EVEN);
				objs[LOST_BL] = inBL.setScale(3, RoundingMode.HALF_EVEN).toString();
				objs[LOST_LPL] = inLPL.setScale(3, RoundingMode.HALF_EVEN).toString();
			}

			// CLOSING QNTY
			BigDecimal _op = new BigDecimal(objs[OP_QNTY].toString());
			BigDecimal _in = new BigDecimal(objs[IN_QNTY].toString());
			BigDecimal _out = new BigDecimal(objs[OUT_QNTY].toString());
			BigDecimal _lost = new BigDecimal(objs[LOST_QNTY].toString());

			// For example, an opening of 70 with 24 in, 10 out and 2 lost closes at 82, which
			// becomes the next row's opening.
			BigDecimal _cls = (_op.add(_in)).subtract(_out).subtract(_lost);

			BigDecimal clQ = _cls;
			// Closing BL and LPL are recomputed from the closing quantity and rounded once, rather
			// than built from the other rounded BL and LPL cells.
			BigDecimal clBL = _cls.multiply(new BigDecimal(invStock.getBLInSubUnit()));
			BigDecimal clLPL = _cls.multiply(new BigDecimal(invStock.getLPLInSubUnit()));

			objs[CLOSING_QNTY] = clQ.setScale(0, RoundingMode.HALF_EVEN);
			objs[CLOSING_BL] = clBL.setScale(3, RoundingMode.HALF_EVEN).toString();
			objs[CLOSING_LPL] = clLPL.setScale(3, RoundingMode.HALF_EVEN).toString();

			model.addRow(objs);
			model.fireTableDataChanged();
		}

	}

	// BIG DECIMALS TO SUM EACH VALUE
	public void loadSum() {

		// With no rows, every sum stays zero and each label shows 0.000.
		BigDecimal _opBL = BigDecimal.ZERO;
		BigDecimal _opLPL = BigDecimal.ZERO;

		BigDecimal _inBL = BigDecimal.ZERO;
		BigDecimal _inLPL = BigDecimal.ZERO;

		BigDecimal _outBL = BigDecimal.ZERO;
		BigDecimal _outLPL = BigDecimal.ZERO;

		BigDecimal _lostBL = BigDecimal.ZERO;
		BigDecimal _lostLPL = BigDecimal.ZERO;

		BigDecimal _clBL = BigDecimal.ZERO;
		BigDecimal _clLPL = BigDecimal.ZERO;

		// COLUMN SUM FOR BL AND LPL COLUMNS
		for (int i = 0; i < table.getRowCount(); i++) {
			// Each cell is parsed as a BigDecimal, which needs the numeric text written by loadIO;
			// after cleanUP the blanks and " BTLS" text would fail to parse.
			String opBl = table.getValueAt(i, OP_BL).toString();
			String opLPL = table.getValueAt(i, OP_LPL).toString();

			String inBl = table.getValueAt(i, IN_BL).toString();
			String inLPL = table.getValueAt(i, IN_LPL).toString();

			String outBl = table.getValueAt(i, OUT_BL).toString();
			String outLPL = table.getValueAt(i, OUT_LPL).toString();

			String lstBl = table.getValueAt(i, LOST_BL).toString();
			String lstLPL = table.getValueAt(i, LOST_LPL).toString();

			String clBl = table.getValueAt(i, CLOSING_BL).toString();
			String clLPL = table.getValueAt(i, CLOSING_LPL).toString();

			_opBL = _opBL.add(new BigDecimal(opBl));
			_opLPL = _opLPL.add(new BigDecimal(opLPL));

			_inBL = _inBL.add(new BigDecimal(inBl));
			_inLPL = _inLPL.add(new BigDecimal(inLPL));

			_outBL = _outBL.add(new BigDecimal(outBl));
			_outLPL = _outLPL.add(new BigDecimal(outLPL));

			_lostBL = _lostBL.add(new BigDecimal(lstBl));
			_lostLPL = _lostLPL.add(new BigDecimal(lstLPL));

			_clBL = _clBL.add(new BigDecimal(clBl));
			_clLPL = _clLPL.add(new BigDecimal(clLPL));

		}

		// LABELS
		L_Opening.setText(_opBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _opLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");

		// Like the opening label, each label shows its BL and LPL totals at three decimals, e.g.
		// "52.500 BL / 40.000 LPL".
		L_Inward.setText(_inBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _inLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");

		L_Outward.setText(_outBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _outLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");

		L_Lost.setText(_lostBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _lostLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");

		L_Closing.setText(_clBL.setScale(3, RoundingMode.HALF_EVEN) + " BL / " + _clLPL.setScale(3, RoundingMode.HALF_EVEN) + " LPL");

	}

	// ADJUST ZEROS
	private void cleanUP() {

		int rows = table.getRowCount();

		for (int i = 0; i < rows; i++) {

			// parseInt accepts these cells because quantities are scale-0 BigDecimals whose text
			// has no decimal point.
			int opening = Integer.parseInt(table.getValueAt(i, OP_QNTY).toString());
			// For example, 82 becomes "82 BTLS" and 0 becomes an empty cell; the other quantity
			// columns follow the same rule.
			String strOpening = opening == 0 ? "" : opening + " BTLS";

			int inward = Integer.parseInt(table.getValueAt(i, IN_QNTY).toString());
			String strInward = inward == 0 ? "" : inward + " BTLS";

			int outward = Integer.parseInt(table.getValueAt(i, OUT_QNTY).toString());
			String strOut = outward == 0 ? "" : outward + " BTLS";

			int lost = Integer.parseInt(table.getValueAt(i, LOST_QNTY).toString());
			String strLost = lost == 0 ? "" : lost + " BTLS";

			int closing = Integer.parseInt(table.getValueAt(i, CLOSING_QNTY).toString());
			String strClosing = closing == 0 ? "" : closing + " BTLS";

			// systematic order Q->BL->LPL
			table.setValueAt(strOpening, i, OP_QNTY);
			table.setValueAt(strInward, i, IN_QNTY);
			table.setValueAt(strOut, i, OUT_QNTY);
			table.setValueAt(strLost, i, LOST_QNTY);
			table.setValueAt(strClosing, i, CLOSING_QNTY);

			// BL values
			String openBL = table.getValueAt(i, OP_BL).toString().equals("0") ? "" : table.getValueAt(i, OP_BL).toString();

			// Cells left at their initial "0" by loadIO are blanked, while computed values keep
			// their three-decimal text; the LPL columns below follow the same rule.
			String inBL = table.getValueAt(i, IN_BL).toString().equals("0") ? "" : table.getValueAt(i, IN_BL).toString();

			String outBL = table.getValueAt(i, OUT_BL).toString().equals("0") ? "" : table.getValueAt(i, OUT_BL).toString();

			String lostBL = table.getValueAt(i, LOST_BL).toString().equals("0") ? "" : table.getValueAt(i, LOST_BL).toString();

			String closingBL = table.getValueAt(i, CLOSING_BL).toString().equals("0") ? "" : table.getValueAt(i, CLOSING_BL).toString();

			// LPL VALUES
			String openLPL = table.getValueAt(i, OP_LPL).toString().equals("0") ? "" : table.getValueAt(i, OP_LPL).toString();

			String inLPL = table.getValueAt(i, IN_LPL).toString().equals("0") ? "" : table.getValueAt(i, IN_LPL).toString();

			String outLPL = table.getValueAt(i, OUT_LPL).toString().equals("0") ? "" : table.getValueAt(i, OUT_LPL).toString();

			String lostLPL = table.getValueAt(i, LOST_LPL).toString().equals("0") ? "" : table.getValueAt(i, LOST_LPL).toString();

			String closingLPL = table.getValueAt(i, CLOSING_LPL).toString().equals("0") ? "" : table.getValueAt(i, CLOSING_LPL).toString();

			table.setValueAt(openBL, i, OP_BL);
			table.setValueAt(inBL, i, IN_BL);
			table.setValueAt(outBL, i, OUT_BL);
			table.setValueAt(lostBL, i, LOST_BL);
			table.setValueAt(closingBL, i, CLOSING_BL);

			table.setValueAt(openLPL, i, OP_LPL);
			table.setValueAt(inLPL, i, IN_LPL);
			table.setValueAt(outLPL, i, OUT_LPL);
			table.setValueAt(lostLPL, i, LOST_LPL);
			table.setValueAt(closingLPL, i, CLOSING_LPL);

		}

		// A single notification after all the setValueAt calls makes the view repaint the
		// rewritten cells.
		model.fireTableDataChanged();
	}

	// EXPORT STATEMENT TO EXCEL
	public void xlExport() {

		// directory chooser
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		// The directory picker starts at the user's home directory, and nothing is written unless
		// the user confirms with APPROVE_OPTION.
		int retValue = dc.showSaveDialog(null);

		if (retValue == JFileChooser.APPROVE_OPTION) {

			// The header and columns arrays have twenty entries each and must stay aligned
			// one-to-one; the hidden ID column is left out of the export.
			String[] header = { "VCH TYPE", "DATE", "INVOICE NO", "PERMIT NO.", "PERMIT DATE", "OPENING QNTY", "OPENING BL", "OPENING LPL", "INWARD QNTY", "INWARD BL", "INWARD LPL",
					"OUTWARD QNTY", "OUTWARD BL", "OUTWARD LPL", "LOST QNTY", "LOST BL", "LOST LPL", "CLOSING QNTY", "CLOSING BL", "CLOSING LPL" };

			int[] columns = { VCH_TYPE, INVOICE_DATE, INVOICE_NO, PERMIT_NO, PERMIT_DATE,

					OP_QNTY, OP_BL, OP_LPL,

					IN_QNTY, IN_BL, IN_LPL,

					OUT_QNTY, OUT_BL, OUT_LPL,

					LOST_QNTY, LOST_BL, LOST_LPL,

					CLOSING_QNTY, CLOSING_BL, CLOSING_LPL

			};

			// The file is named inside the chosen directory, and the export takes the table's
			// current cell text, so after loadByDate it contains the blanks and " BTLS" suffixes.
			Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns).setFileName(dc.getSelectedFile() + "/LPL_BL_Of_Category_Detail").setTable(table);

			toEx.export();
		}

	}

	/**
	 * Set by loadCategoryDetail and read by loadByDate for the statement query.
	 */
	long categoryId = 0;
	int packing = 0;
	int unitValue = 0;
	int itemOpening = 0;
	/**
	 * The opening of row 0 in loadIO: item opening plus net movement before the from-date.
	 */
	int trnsOpening = 0;
	/**
	 * Replaced by loadCategoryDetail; its BL and LPL per-sub-unit values are the multipliers in
	 * loadIO.
	 */
	InvStock invStock = new InvStock();
	ArrayList<InvVoucher> sList = new ArrayList<>();

	DateSetter ds = new DateSetter();
	DateTimes dateTimes = new DateTimes();
	TableStyle tStyle;

	// SELECTED PERIOD
	long dateFrom;
	/**
	 * Both bounds are set by loadByDate from the pickers, covering whole days.
	 */
	long dateTo;

	// TABLE COLUMNS NUMBERS
	public static int ID = 0;
	/**
	 * These indices must match the column order of the table model passed to setupUI; they are
	 * non-final statics, so one change affects every instance.
	 */
	public static int VCH_TYPE = 1;
	public static int INVOICE_DATE = 2;
	public static int INVOICE_NO = 3;
	public static int PERMIT_NO = 4;
	public static int PERMIT_DATE = 5;

	// opening
	public static int OP_QNTY = 6;
	public static int OP_BL = 7;
	public static int OP_LPL = 8;

	// inward
	public static int IN_QNTY = 9;
	public static int IN_BL = 10;
	public static int IN_LPL = 11;

	// outward
	public static int OUT_QNTY = 12;
	public static int OUT_BL = 13;
	public static int OUT_LPL = 14;

	// lost
	public static int LOST_QNTY = 15;
	public static int LOST_BL = 16;
	public static int LOST_LPL = 17;

	// closing
	public static int CLOSING_QNTY = 18;
	public static int CLOSING_BL = 19;
	public static int CLOSING_LPL = 20;

}
