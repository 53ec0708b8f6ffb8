/*
 * Builds a purchase-arrival report for a date range in a Swing table, showing each arrival with
 * its permit, quantity and bulk-litre (BL) figures after transit losses are taken off. setupTable
 * styles the table and keeps its model, setUI stores the total labels, and setupUI puts dates in
 * the pickers; all three must run before LoadDatewise, because its completion step reads the
 * pickers, table and labels. LoadDatewise fetches inward and lost vouchers on a worker thread,
 * then on the Swing thread fills the rows and then the totals. The Enter key, print and XLS export
 * all work on the rows already in the table.
 */
package px.beverage.pos.purchase.utils;

import app.utils.files.Table_XLSExport;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import globals.DateSetter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.purchase.Purchase_Arrival_Loader;
import pos.entr.ui.Purchase;

import px.beverage.models.pos.InvVoucher;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__Purchase_Arrival_Detail {
	
	TableStyle ts;
	/**
	 * The frame is the parent for every window this class opens: the purchase voucher, the print
	 * preview and the XLS export.
	 */
	public Utils__Purchase_Arrival_Detail(JInternalFrame frame) {
		this.frame=frame;
	}
	
	/**
	 * Must run before any other method, since it sets table, mdl and ts; the id and ledger-id
	 * columns are hidden but stay in the model so getSelectedId and the loss matching can still
	 * read them.
	 */
	public void setupTable(JTable table) {
		this.table=table;
		mdl= (DefaultTableModel) table.getModel();
		ts=new TableStyle(table);		// applying theme to table object
		ts.changeHeader();// changing the header
		ts.ClearRows();
		ts.HideColumn(_id);
		ts.HideColumn(_ledger_id);
		ts.cellAlign(_qnty,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_bl_received,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_bl_in_permit,TableStyle.CELL_ALIGN_RIGHT );
		ts.cellAlign(_bl_lost,TableStyle.CELL_ALIGN_RIGHT );

		ts.autoResize();
	}
	
	/**
	 * f and t are epoch millis; a value of zero or less falls back to the current month, index 0
	 * of Duration.thisMonth for the start and index 1 for the end.
	 */
	public void setupUI(JXDatePicker pikFrom, JXDatePicker pikTo, long f,long t) {
		this.pickFrom=pikFrom;
		this.pickTo=pikTo;
		long[] month=Duration.thisMonth();
		pickFrom.setDateInMillis(f>0? f: month[0]);
		pickTo.setDateInMillis(t>0? t : month[1]);
	}
	
	/**
	 * The range starts at the first millisecond of the from-day and ends at the last millisecond
	 * of the to-day, so both end days are included; each call creates a new single-thread executor
	 * to run the worker.
	 */
	public void LoadDatewise() {
		 
			SwingWorker<Void, Void> worker =new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				datFrom	=ds.getFirstMillisOfDay(pickFrom);
				datTo=ds.getLastMillisOfDay(pickTo);
				// Both lists are swapped in whole on the worker thread and read only in done(),
				// after doInBackground has returned.
				inList=new Purchase_Arrival_Loader().getInward(datFrom, datTo);
				lostList=new Purchase_Arrival_Loader().getLost(datFrom, datTo);
				return null;
			}
			
			@Override
			protected void done() {
				setInWards();
				setQntyInLabel();
				
			}
		};
		
		ExecutorService exe=Executors.newSingleThreadExecutor();
		exe.submit(worker);
	}
	
	JLabel L_Invoice,L_Permit,L_InBL,L_InQnty,L_LostBL,L_ReceivedBL;
	/**
	 * The label parameters are in a different order from the fields: the inward quantity label
	 * comes before the inward BL label.
	 */
	public void setUI(JLabel L_Invoice, JLabel L_Permit, JLabel L_InQnty,
			JLabel L_InBL, JLabel L_LostBL, JLabel L_ReceivedBL) {
		this.L_Invoice=L_Invoice;
		this.L_Permit=L_Permit;
		this.L_InBL=L_InBL;
		this.L_InQnty=L_InQnty;
		this.L_LostBL=L_LostBL;
		this.L_ReceivedBL=L_ReceivedBL;
	}
	
	private void setInWards() {
		ts.clearRows();
		
		for(InvVoucher vch:inList) {
			// Each inward voucher gives one row: BL in permit and BL received both start at the
			// voucher's BL, BL lost starts at "0", and the last column keeps the raw millis beside
			// the formatted date.
			mdl.addRow(new Object[] {
					String.valueOf(vch.getMasterId()),
					String.valueOf(vch.getLedgerId()),
					vch.getLedgerName(),
					vch.getOrderNo(),
					vch.getOrderDate(),
					"PURCHASE",
					String.valueOf(vch.getQntyBilledd()),
					Decimals.get3(vch.getQntyBl()),
					Decimals.get3(vch.getQntyBl()),
					"0",
					dtTime.getStrDate(vch.getLongDate()),
					vch.getLongDate()
			});
		}
		

		mdl.fireTableDataChanged();
		
		// deduct transit losses of each arrival from its inward quantities
		for(int i=0;i<table.getRowCount();i++) {
			long _masterId=Long.parseLong(table.getValueAt(i, _id).toString());
			BigDecimal inQnty=new BigDecimal(table.getValueAt(i, _qnty).toString());
			BigDecimal inBl=new BigDecimal(table.getValueAt(i, _bl_in_permit).toString());
			for(InvVoucher vch: lostList) {
				// A lost voucher belongs to a row when its parent id equals that row's master id;
				// for example, qnty 120 with 6 lost becomes 114, and BL 90.000 with 4.500 lost
				// gives 85.500 received.
				if(vch.getParentId()==_masterId) {
					
					BigDecimal lostQnty=new BigDecimal( vch.getQntyBilledd());
					BigDecimal lostBl= new BigDecimal(vch.getQntyBl());
					BigDecimal recQnty=inQnty.subtract(lostQnty);
					BigDecimal recBl=inBl.subtract(lostBl);
					table.setValueAt(Decimals.get3(lostBl), i, _bl_lost);
					table.setValueAt(String.valueOf(recQnty), i, _qnty);
					table.setValueAt(Decimals.get3(recBl), i, _bl_received);
					
				}
			}
		}
		
		mdl.fireTableDataChanged();
		
		
		
	}
	
	
	/**
	 * The invoice and permit labels both show the row count; received BL is inward minus lost at
	 * three decimals, for example 90.000 − 4.500 = 85.500.
	 */
	public void setQntyInLabel() {
		int qnty=0;
		BigDecimal in=new BigDecimal("0");
		BigDecimal lost=new BigDecimal("0");
		for(int i=0;i<table.getRowCount();i++) {
			qnty+=Integer.parseInt(table.getValueAt(i, _qnty).toString());
			in=in.add(new BigDecimal(table.getValueAt(i, _bl_in_permit).toString()));
			lost=lost.add(new BigDecimal(table.getValueAt(i, _bl_lost).toString()));
			
		}
		L_Invoice.setText(""+table.getRowCount());
		L_Permit.setText(""+table.getRowCount());
		L_InBL.setText(""+in);
		L_InQnty.setText(""+qnty);
		L_LostBL.setText(""+lost);
		L_ReceivedBL.setText(""+in.subtract(lost).setScale(3));
		
	}
	
	/**
	 * Passes the hidden master-id column index to ts.shortColumn.
	 */
	public void orderByInvNo() {
		ts.shortColumn(_id);
	}
	
	
	/**
	 * Passes the raw-millis column to ts.shortColumn, not the formatted date string.
	 */
	public void orderByDate() {
		ts.shortColumn(_longdate);
	}
	
	public void setActions() {
		TableKeysAction tKey=new TableKeysAction(table);
		// Enter opens the purchase voucher whose master id is in the selected row.
		tKey.setENTER(()->{
			new WindowOpener(frame).OpenDown( new Purchase(getSelectedId()) );
		});
	}
	
	private long getSelectedId() {
		return  Long.parseLong(table.getValueAt(table.getSelectedRow(), _id).toString());
	}
	
	/**
	 * The report template gets the date range and a COLUMN_n placeholder for each table column
	 * name, where n is that column's index.
	 */
	public void print() {
		Map<String, String> map=new HashMap<String,String>();
		map.put("DATE_FROM",DatePkrs.getStrDate(pickFrom));
		map.put("DATE_TO",DatePkrs.getStrDate(pickTo));
		int col=0;
		while(col<table.getColumnCount()) {
			map.put(table.getColumnName(col),"COLUMN_"+col);
			col++;
		}
		
		String fileName="info/print/excize_arrival_report.jasper";
		Print_JTable PT= new Print_JTable("PURCHASE SUMMARY",fileName,map,table);
		new WindowOpener(frame).OpenDown(PT);

	}
	
	public void exportToXls() {
		// An empty table only shows a message and returns.
		if(table.getRowCount()==0) {
			JOptionPane.showMessageDialog(null,"No data to export");
			return;
			
		}
		// header and columns pair up by position; the hidden ids, the permit type and the
		// raw-millis column are left out.
		String[] header= {"LEDGER NAME","PERMIT NO","PERMIT DATE","QNTY","BL IN PERMIT","BL LOST","BL RECEIVED","DATE"};
		int[] columns= {_ledger_name,_permit_no,_permit_date,_qnty,_bl_in_permit, _bl_lost,_bl_received,_arrival_date};
		Table_XLSExport xls=new Table_XLSExport(table,header,columns);
		new WindowOpener(frame).OpenDown(xls);
	}
	
	
	JInternalFrame frame;
	JXDatePicker pickFrom,pickTo;
	
	DecimalFormat dff=new DecimalFormat("0.000");
	DateSetter ds=new DateSetter();
	DateTimes dtTime=new DateTimes();
	
	
	
	
	final String MONTH_YEAR="MMMM yyyy";
	
	long datFrom,datTo;
	
	JTable table;
	DefaultTableModel mdl;
	
	
	ArrayList<InvVoucher> inList=new ArrayList<>();
	ArrayList<InvVoucher> lostList=new ArrayList<>();
	 
	int orderBy=0;
	
	
	
	/**
	 * These column indexes must follow the order of the row arrays built in setInWards.
	 */
	private static final int  	_id=0;
	private static final int  	_ledger_id=1;
	private static final int  	_ledger_name=2;
	private static final int 	_permit_no=3;
	private static final int	_permit_date=4;
	private static final int	_permit_type=5;
	private static final int	_qnty=6;
	private static final int	_bl_in_permit=7;
	private static final int	_bl_received=8;
	private static final int	_bl_lost=9;
	private static final int	_arrival_date=10;
	
	/**
	 * Holds the voucher's long date as millis, used only for sorting by date.
	 */
	private static final int 	_longdate=11;
 
	

}
