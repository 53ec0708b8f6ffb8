/*
 * Fills a summary table with one row per month from FYMonths, giving invoice and party counts,
 * inward and transit-lost totals in BL and LPL, and received amounts worked out as inward minus
 * lost. setupTable and setUI must run before populateTable, which adds the month rows, then fills
 * their figures (loadSum), then totals the filled cells into the labels (sumSums). The Enter key
 * takes the selected month's first and last millis and opens the detail window for that period.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;
import app.utils.xtra.FYMonths;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.purchase.Purchase_Arrival_Loader;

import px.beverage.pos.purchase.ui.Purchase_Arrival_Detail;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Purchase_Arrival_Monthly {
	
	TableStyle ts;
	public Utils__Purchase_Arrival_Monthly(JInternalFrame frame) {
		this.frame=frame;
	}
	
	/**
	 * All columns stay visible; the count columns are centred and the BL and LPL columns
	 * right-aligned.
	 */
	public void setupTable(JTable table) {
		this.table=table;
		mdl= (DefaultTableModel) table.getModel();
		ts=new TableStyle(table);		// applying theme to table object
		ts.changeHeader();// changing the header
		ts.ClearRows();
		
		ts.cellAlign(_party,TableStyle.CELL_ALIGN_CENTER );
		ts.cellAlign(_invoice,TableStyle.CELL_ALIGN_CENTER );
		ts.cellAlign(_inward_bl,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_inward_lpl,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_lost_bl,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_lost_lpl,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_received_bl,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_received_lpl,TableStyle.CELL_ALIGN_RIGHT );
		
		ts.autoResize();
	}
	
	public void setUI(JLabel L_InBL, JLabel L_InLPL, JLabel L_LostBL,JLabel L_LostLPL,
			JLabel L_ReceivedBL,JLabel L_ReceivedLPL) {
		
		this.L_InBL=L_InBL;
		this.L_InLPL=L_InLPL;
		this.L_LostBL=L_LostBL;
		this.L_LostLPL=L_LostLPL;
		this.L_ReceivedBL=L_ReceivedBL;
		this.L_ReceivedLPL=L_ReceivedLPL;
	}
	
	
	
	/**
	 * Rows are added in list order with blank figure cells and serial numbers from 1; loadSum must
	 * run before sumSums, because sumSums parses the cells loadSum writes, and both run on the
	 * caller's thread.
	 */
	public void populateTable() {
		mList=new FYMonths().getMonths();
		ts.clearRows();
		int count=1;
		for(FYMonths.FYDates date:mList) {
			mdl.addRow(new Object[] {
				
					String.valueOf(count),
					date.getStrMonth(),
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					""
		});
		
		count++;
		}	
		
		loadSum();
		sumSums();
	}
	
	private void loadSum() {
		Purchase_Arrival_Loader loader=new Purchase_Arrival_Loader();
		// Row i matches mList index i, since the rows were just added in that order; each month
		// makes six loader calls.
		for(int i=0;i<mList.size();i++) {
			FYMonths.FYDates date=mList.get(i);
			long first=date.getDatFrom();
			long last=date.getDatTo();
			
			int inv=loader.getInvoiceCount(first, last);
			
			table.setValueAt(String.valueOf(inv), i, _invoice);
			
			int party=loader.getPartyCount(first, last);
			table.setValueAt(String.valueOf(party),i,_party);
			
			// "I" selects inward amounts and "TL" selects transit losses in the loader's BL and
			// LPL sums.
			double inBl=loader.getBlSum(first, last,"I");
			table.setValueAt(Decimals.get3(inBl), i, _inward_bl);
			
			double inLpl=loader.getLplSum(first, last,"I");
			table.setValueAt(Decimals.get3(inLpl), i, _inward_lpl);
			
			double lostBl=loader.getBlSum(first, last,"TL");
			table.setValueAt(Decimals.get3(lostBl), i, _lost_bl);
			
			double lostLpl=loader.getLplSum(first, last,"TL");
			table.setValueAt(Decimals.get3(lostLpl), i, _lost_lpl);

			// Received is found from the double values before formatting, for example inward 100.5
			// minus lost 2.25 gives 98.250.
			table.setValueAt(Decimals.get3(inBl-lostBl), i, _received_bl);
			table.setValueAt(Decimals.get3(inLpl-lostLpl), i, _received_lpl);

			// The model is refreshed after each month, so rows appear filled one at a time.
			mdl.fireTableDataChanged();

		}
	}
	
	/**
	 * Totals are summed with BigDecimal from the three-decimal strings shown in the cells, so they
	 * add up the displayed values.
	 */
	private void sumSums() {
		BigDecimal inBl=BigDecimal.ZERO;
		BigDecimal inLpl=BigDecimal.ZERO;
		BigDecimal lostBl=BigDecimal.ZERO;
		BigDecimal lostLpl=BigDecimal.ZERO;
		BigDecimal recBl=BigDecimal.ZERO;
		BigDecimal recLpl=BigDecimal.ZERO;
		
		int rows=table.getRowCount();
		for(int i=0;i<rows;i++) {
			String _inBL=table.getValueAt(i, _inward_bl).toString();
			String _inLpl=table.getValueAt(i, _inward_lpl).toString();
			String _lostBl=table.getValueAt(i, _lost_bl).toString();
			String _lostLpl=table.getValueAt(i, _lost_lpl).toString();
			String _recBl=table.getValueAt(i, _received_bl).toString();
			String _recLpl=table.getValueAt(i, _received_lpl).toString();
			
			inBl=inBl.add(new BigDecimal(_inBL));
			inLpl=inLpl.add(new BigDecimal(_inLpl));
			lostBl=lostBl.add(new BigDecimal(_lostBl));
			lostLpl=lostLpl.add(new BigDecimal(_lostLpl));
			recBl=recBl.add(new BigDecimal(_recBl));
			recLpl=recLpl.add(new BigDecimal(_recLpl));
		}
		
		L_InBL.setText(Decimals.get3(inBl));
		L_InLPL.setText(Decimals.get3(inLpl));
		L_LostBL.setText(Decimals.get3(lostBl));
		L_LostLPL.setText(Decimals.get3(lostLpl));
		L_ReceivedBL.setText(Decimals.get3(recBl));
		L_ReceivedLPL.setText(Decimals.get3(recLpl));
		
	}
	
	/**
	 * The month text is parsed with the "MMM yyyy" pattern into first and last millis; these are
	 * set as the application duration and passed to the detail window's constructor.
	 */
	public void addShortCuts() {
		TableKeysAction tKey=new TableKeysAction(frame,table);
		tKey.setENTER(()->{
			String month=table.getValueAt(table.getSelectedRow(), _month_year).toString();
			long[] dats=ds.getFirstAndLastMillisOfMonth(month, "MMM yyyy");
			Duration.setAppDuration(dats[0], dats[1]);
			new WindowOpener(frame).OpenDown(new Purchase_Arrival_Detail(dats[0], dats[1]));
		});
	}
	
	public void exportToXl() {
		// The ten headers pair up by position with the column indexes below, so every column is
		// exported.
		String[] headers= {"SL NO","MONTH-YEAR","INVOICE","PARTY","INWARD-BL","INWARD-LPL","LOST-BL","LOST-LPL",
				"RECEIVED-BL","RECEIVED-LPL"};
		int[] columns= {_sl,_month_year,_invoice,_party,_inward_bl,_inward_lpl,_lost_bl,_lost_lpl,
				_received_bl,_received_lpl};
		
		Table_XLSExport exporter=new Table_XLSExport(table,headers,columns);
		new WindowOpener(frame).OpenDown(exporter);
	}

	JInternalFrame frame;
	JLabel L_InBL,L_InLPL,L_LostBL,L_LostLPL,L_ReceivedBL,L_ReceivedLPL;
	
	DecimalFormat dff=new DecimalFormat("0.0000");
	DateSetter ds=new DateSetter();
	JTable table;
	DefaultTableModel mdl;
	
	List<FYMonths.FYDates> mList;
	final String MONTH_YEAR="MMM yyyy";

	/**
	 * These indexes must follow the order of the row array built in populateTable.
	 */
	private static final int _sl=0;
	private static final int _month_year=1;
	private static final int _invoice=2;
	private static final int _party=3;
	private static final int _inward_bl=4;
	private static final int _inward_lpl=5;
	private static final int _lost_bl=6;
	private static final int _lost_lpl=7;
	private static final int _received_bl=8;
	private static final int _received_lpl=9;

}
