/*
 * Builds an item summary of stock movements over a date range. Each item gets one table row
 * holding its packing, invoice count, quantity, BL and LPL volumes and money columns, and labels
 * show the totals. The setupUI overloads must run before loadByDate, which fills the shared sList
 * that populateTable and loadTotal both read. setShortcuts binds keys that move focus, open the
 * selected item's detail for the same range on Enter, reload on F5 and print on Ctrl+P. print
 * reads the totals back from the labels, so a load must come before it for the printout to show
 * figures.
 */
package px.beverage.pos.jrnls.utils;

import app.comp.db.CompanyData;

import conf.Application;

import globals.DateSetter;

import inventory.db.stock.StockFactory;
import inventory.db.stock.Stock_IO_Loader;
import inventory.model.StockIO;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.hack.uiKey.WinKey;
import pos.ui.purchase.Itemwise;

import printPreview.Print_JTable;

import uiAction.table.TableKeys;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeys;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Adjusted_Item_Summary {
	
	JInternalFrame frame;
	JTable table;
	JXDatePicker dt_from, dt_to;
	DefaultTableModel model;
	JTextField TF_Search;
	JLabel L_Item, L_Qnty, L_Billed, L_BL, L_LPL;
	
	public Utils__Adjusted_Item_Summary(JInternalFrame frame) {
		this.frame = frame;
	}
	
	public void setupUI(JTable table, JTextField TF_Search) {
		this.table = table;
		this.model = (DefaultTableModel) table.getModel();
		this.TF_Search = TF_Search;
		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		ts.cellAlign(tcol_packing, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_invoice, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(tcol_qnty, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_bl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_lpl, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_item_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_vat, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_adv, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_fee, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(tcol_amount, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
		
		// Typing in the search field drives a row filter on this table.
		new TableRowFilter(table)
				.filterOnKeyPress(TF_Search);

	}
	
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		
		if(f>0)
			dt_from.setDateInMillis(f);
		
		if(t>0)
			dt_to.setDateInMillis(t);
		
		// Only an exact 0 falls back: the first date of the month for from, today for to. A
		// negative value leaves the picker as it was.
		if(f==0)
			ds.setFirstDateOfMonth(dt_from);
		
		if(t==0)
			ds.setDateToday(dt_to);
		
	}
	
	public void setupUI(JLabel L_Item, JLabel L_Qnty, JLabel L_Billed, JLabel L_BL, JLabel L_LPL) {
		this.L_Item = L_Item;
		this.L_Qnty = L_Qnty;
		this.L_Billed = L_Billed;
		this.L_BL = L_BL;
		this.L_LPL = L_LPL;
	}
	
	public void loadByDate() {
		// The range runs from the start of the from-day to the end of the to-day, so both end days
		// count in full. The "TL" argument is passed to the loader unchanged.
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);
		
		sList = new Stock_IO_Loader().getInOut(f, t, "TL");
		populateTable();
		loadTotal();
	}
	
	public void loadTotal() {
		
		// Each value is rounded to its display precision before it is summed, so each total equals
		// the sum of the shown cells. For example, BL values 1.2346 and 0.5 become "1.235" and
		// "0.500", which give 1.735. Because the sums start from a scale-0 zero, an empty list
		// shows 0.
		BigDecimal bl = new BigDecimal(0);
		BigDecimal lpl = new BigDecimal(0);
		BigDecimal amount = new BigDecimal(0);
		
		for(StockIO io: sList) {
			bl = bl.add( new BigDecimal(dff.format(io.getQntyBL())) );
			lpl = lpl.add( new BigDecimal(dff.format(io.getQntyLPL())) );
			amount = amount.add( new BigDecimal(df.format(io.getShippedAmount())) );
		}
		
		// The item label counts rows. The quantity total comes from StockFactory over the whole
		// list, not from the table text.
		L_Item.setText(""+sList.size());
		L_LPL.setText(""+lpl);
		L_BL.setText(""+bl);
		L_Billed.setText(""+amount);
		L_Qnty.setText(""+ sf.getIOTotal(sList));
	}
	
	private void populateTable() {
		new TableStyle(table).ClearRows();
		
		for (StockIO io : sList) {
			// Cell order follows the tcol constants. Quantity is text that StockFactory builds
			// from the sub-unit quantity and the item unit value; BL and LPL have three decimals
			// and the money columns two.
			model.addRow(new Object[] {
					String.valueOf(io.getItemId()),
					io.getItemName(),
					String.valueOf(io.getPacking()),
					String.valueOf(io.getInvoiceCount()),
					sf.getStockInString( io.getQntySubUnit(), io.getItemUnitValue())   ,
					dff.format(io.getQntyBL()),
					dff.format(io.getQntyLPL()),
					df.format(io.getItemTotal()),
					df.format(io.getVatAmount()),
					df.format(io.getAdvAmount()),
					df.format(io.getFeesAmount()),
					df.format(io.getShippedAmount()) });
		}

		model.fireTableDataChanged();

		// The first row is selected so that Enter can open an item right after a load.
		if (table.getRowCount() > 0) table.setRowSelectionInterval(0, 0);
	}
	
	public void setShortcuts() {
		new WinKey(frame)
		.setFocusDuration(dt_from);
		
		new WinKey(frame)
		.setFocusOnSearch(TF_Search);
		
		new WinKey(frame)
		.setFocusOnTable(table);
		
		new TableKeys(table)
		.setKey(KeyEvent.VK_ENTER, "enter")
		.setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The selected row's id and the current picker range go to Itemwise, so the detail
				// covers the same days as this summary.
				long l = Long.parseLong(  table.getValueAt(table.getSelectedRow() , tcol_id).toString() );
				long f = ds.getFirstMillisOfDay(dt_from);
				long t = ds.getLastMillisOfDay(dt_to);
				new WindowOpener(frame).OpenDown(
						new Itemwise(l,f,t)
				);
			
			}
		});
		
		new WinKeys(frame)
		.setKey(KeyEvent.VK_F5,"F5")
		.setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// F5 reloads with whatever dates the pickers hold at that moment.
				loadByDate();
			}
		});
		
		new WinKeys(frame)
		.setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "CTRL_P")
		.setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
	}
	
	public void print() {
		HashMap<String,String> hm = new HashMap<String, String>();
		hm.put("HEADLINE", "PURCHASED ITEMS");
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress());
		// Dates are printed from the raw picker millis, not from the day-bound values used for
		// loading.
		hm.put("DATE_FROM", ""+ds.LongToStrDate( dt_from.getDateInMillis() ));
		hm.put("DATE_TO", ""+ds.LongToStrDate( dt_to.getDateInMillis() ));
		hm.put("TOTAL_ITEM", ""+L_Item.getText());
		hm.put("TOTAL_QNTY", ""+L_Qnty.getText());
		hm.put("TOTAL_BL", ""+L_BL.getText());
		hm.put("TOTAL_LPL", ""+L_LPL.getText());
		hm.put("TOTAL_AMOUNT", ""+L_Billed.getText());
		
		// Only columns 0 to 7, id through item total, are mapped. Each header name is a key whose
		// value is COLUMN_n for the report file.
		for (int count = 0; count < 8; count++)
			hm.put(table.getColumnName(count), "COLUMN_" + count);
		
		String fileName = "info/print/001_pos_item_summery.jasper";
		
		Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table); 
		new WindowOpener(frame).OpenDown(PT);
	}
	
	/**
	 * These indexes must match the cell order in populateTable.
	 */
	private static final int tcol_id = 0;
	private static final int tcol_item_name = 1;
	private static final int tcol_packing = 2;
	private static final int tcol_invoice = 3;
	private static final int tcol_qnty = 4;
	private static final int tcol_bl = 5;
	private static final int tcol_lpl = 6;
	private static final int tcol_item_total = 7;
	private static final int tcol_vat = 8;
	private static final int tcol_adv = 9;
	private static final int tcol_fee = 10;
	private static final int tcol_amount = 11;
	
	
	StockFactory sf = new StockFactory();
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");

	DateSetter ds = new DateSetter();

	ArrayList<StockIO> sList = new ArrayList<>();
	List<Long> itemIdList = new ArrayList<>();
	 
}
