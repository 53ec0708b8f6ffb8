/*
 * Lists purchase totals per party for the range in two date pickers, shows grand totals in labels,
 * and offers keys to drill into a party. The frame must call setupUI for the table and pickers and
 * setUI for the labels before LoadAll. LoadAll fetches the list, fills the table from it, then
 * fills the totals from the same list. Table keys read the selected row's ledger id and open that
 * party's item summary or ledger statement. The item-summary keys first store the picker range
 * with Duration.setAppDuration.
 */
package px.beverage.pos.purchase.utils;

import accounts.v2.account.ledger.ui.Ledger_Statement;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

import conf.Application;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.vchMaster.MasterListSum;
import pos.db.vchMaster.Party_Summary;
import pos.model.InvVoucherMaster;
import pos.model.VchTypes;

import printPreview.Print_JTable;

import px.beverage.pos.purchase.ui.P_Item_Summary_ByParty;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Party__Summery implements VchTypes{
	
	public Party__Summery(JInternalFrame frame){
		this.frame = frame ;
	}
	//-----------------------------------------------//
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	//-----------------------------------------------//
	JTable table ;
	DefaultTableModel model ;
	TableStyle ts ;
	JInternalFrame frame ;
	
	JXDatePicker dateFrom, dateTo ;
	
	JLabel L_billed, L_exDuty, L_vat, L_fees, L_tcs, L_totalTax, L_grandTotal, L_invoice, L_party;
	
	//------------------------------------------------//
	ArrayList<InvVoucherMaster> mList ;
	DateSetter ds = new DateSetter();
	
	/**
	 * Reads the pickers stored by setupUI, so that setup must come first. The fetched list
	 * replaces mList, which both loadTable and loadSum read.
	 */
	public void LoadAll(){
		long from = ds.getFirstMillisOfDay(dateFrom);
		long to = ds.getLastMillisOfDay(dateTo);
		
		mList = new Party_Summary("PURCHASE").getByDate(from, to);
				
		//1) Load Table Data
		loadTable();
		
		//2) Load Summery
		loadSum();
	}
	
	public void loadTable(){
		new TableStyle(table).ClearRows();
		
		// An empty list leaves the table cleared. loadSum still runs afterward and shows a party
		// count of 0.
		if(mList.isEmpty()){
			return;
		}else{
			for(InvVoucherMaster mItem : mList){
				model.addRow(new Object[]{
					String.valueOf(mItem.getLedgerId()),		//Ledger ID
					mItem.getLedgerName(),						//Ledger Name
					ds.LongToStrDate(mItem.getDurationFrom()),	//Date From
					ds.LongToStrDate(mItem.getDurationTo()),	//Date To
					String.valueOf(mItem.getTotalInvoice()),	//TotalInvoice
					df.format(mItem.getItemTotal()),			//Item Total
					df.format(mItem.getAdvLevy()),				//Excise Duty
					df.format(mItem.getFees()),					//Fees
					df.format(mItem.getVat()),					//VAT
					df.format(mItem.getTcs()),					//TCS
					df.format(mItem.getTotalTax()),				//Total Tax
					df.format(mItem.getGrandTotal()),			//Grand Total
				});
			}
		}
	}

	/**
	 * Totals come as ready-formatted text from MasterListSum. The party count is the number of
	 * rows listed, while the invoice count comes from the summed list.
	 */
	public void loadSum(){
		MasterListSum sum = new MasterListSum();
		sum.sum(mList);
		
		L_billed.setText(sum.getItemTotal());
		L_exDuty.setText(sum.getAdvLavy());
		L_vat.setText(sum.getVat());
		L_fees.setText(sum.getFees());
		L_tcs.setText(sum.getTcs());
		L_totalTax.setText(sum.getTotalTax());
		L_grandTotal.setText(sum.getGrandTotal());
		
		L_party.setText(""+mList.size());
		L_invoice.setText(""+sum.getInvoiceCount());
	}
	
	//----------------------------------------------//
	public void shortCuts(){
		// Must run after setupUI(table), because the key handlers are bound to the table held
		// then. The ENTER action also reads the ts field at the moment the key is pressed.
		TableKeysAction tKey = new TableKeysAction(table);
		WinKeysAction key = new WinKeysAction(frame);		
		
		key.setFocusOnTable(table);
		key.setFocusDuration(dateFrom);
		
		// Stores the picker range as the application duration, then opens the item summary for the
		// ledger id in column 0 of the selected row. It needs a selected row, since getSelectedRow
		// returns -1 when none is selected.
		tKey.setENTER(()->{
			long f = DatePkrs.getFirstMillis(dateFrom);
			long t = DatePkrs.getLastMillis(dateTo);
			Duration.setAppDuration(f, t);
			
			long ledgerId = ts.getLong(table.getSelectedRow(), TCOL_LEDGER_ID);
			new WindowOpener(frame).OpenDown(new P_Item_Summary_ByParty(ledgerId));
		});
		
		// Like ENTER, this stores the picker range before the window opens, so the opened window
		// shows the chosen duration.
		tKey.setI(()->{
			// Reads the id from the cell text instead of through ts, and takes the range from
			// DateSetter's day bounds, the same ones LoadAll uses.
			long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
			
 			long from = ds.getFirstMillisOfDay(dateFrom);
 			long to = ds.getLastMillisOfDay(dateTo);
			
			Duration.setAppDuration(from, to);
			new WindowOpener(frame).OpenDown(new P_Item_Summary_ByParty(ledger_id));
		});
		
		//*********************** For Party Statement **************************//
		new WinKeys(frame).setKey(KeyEvent.VK_L, "L").setAction(new AbstractAction(){
			// Bound with WinKeys on the frame rather than on the table. Like I, it needs a
			// selected row to read the ledger id from.
			public void actionPerformed(ActionEvent e) {
				long ledger_id = Long.parseLong(table.getValueAt(table.getSelectedRow(), TCOL_LEDGER_ID).toString());
				new WindowOpener(frame).Open(new Ledger_Statement(ledger_id));
			}
		});
		
		new WinKeys(frame).setKey(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK, "P").setAction(new AbstractAction(){
			// Ctrl+P prints the table with the totals currently shown.
			public void actionPerformed(ActionEvent e) {
				print();
			}
		});
		
	}

	//-----------------------------------------------//
	static final int TCOL_LEDGER_ID = 0;
	/**
	 * These indexes must match the order of values in loadTable. setupUI aligns columns by them,
	 * and print reads TCOL_GRAND_TOTAL + 1, that is 12 columns.
	 */
	static final int TCOL_LEDGER_NAME = 1;
	static final int TCOL_DATE_FROM = 2;
	static final int TCOL_DATE_TO = 3;
	static final int TCOL_INVOICE = 4;
	static final int TCOL_BILLED = 5;
	static final int TCOL_ADV = 6;
	static final int TCOL_FEES = 7;
	static final int TCOL_VAT = 8;
	static final int TCOL_TCS = 9;
	static final int TCOL_TOTAL_TAX = 10;
	static final int TCOL_GRAND_TOTAL = 11;

	/**
	 * Keeps ts as a field because the ENTER handler reads the ledger id through it. The invoice
	 * count column is centred and the amount columns 5 to 11 are right-aligned.
	 */
	public void setupUI(JTable table){
		this.table = table ;
		
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		
		ts.cellAlign(TCOL_INVOICE, TableStyle.CELL_ALIGN_CENTER);
		ts.cellAlign(TCOL_BILLED, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_ADV, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_FEES, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_VAT, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TCS, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_TOTAL_TAX, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(TCOL_GRAND_TOTAL, TableStyle.CELL_ALIGN_RIGHT);
		
		ts.autoResize();
	}
	
	/**
	 * LoadAll and the item-summary keys read these pickers, so they must be stored before either
	 * runs.
	 */
	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo){
		this.dateFrom = dateFrom ;
		this.dateTo = dateTo ;
		
		ds.setFirstDateOfMonth(dateFrom);
		ds.setDateToday(dateTo);
	}
	
	public void setUI(JLabel L_billed, JLabel L_exDuty, JLabel L_vat, JLabel L_fees, JLabel L_tcs, JLabel L_totalTax, JLabel L_grandTotal, JLabel L_invoice, JLabel L_party){
		this.L_billed = L_billed ;
		this.L_exDuty = L_exDuty ;
		this.L_vat = L_vat ;
		this.L_fees = L_fees ;
		this.L_tcs = L_tcs ;
		this.L_totalTax = L_totalTax ;
		this.L_grandTotal = L_grandTotal ;
		
		this.L_invoice = L_invoice ;
		this.L_party = L_party ;		
	}
	
	
	/**
	 * Report parameters are copied from the label texts, so the report repeats the totals from the
	 * last LoadAll. The dates come straight from the pickers, not from the day bounds used in the
	 * query.
	 */
	public void print() {
		HashMap<String, String> hm = new HashMap<>();
		hm.put("HEADLINE", "PURCHASE SUMMARY");
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress());
		hm.put("DATE_FROM", ""+ds.LongToStrDate(dateFrom.getDateInMillis()));
		hm.put("DATE_TO", ""+ds.LongToStrDate(dateTo.getDateInMillis()));
		
		hm.put("TOTAL_INVOICE", ""+L_invoice.getText());
		
		hm.put("ITEM_TOTAL", ""+L_billed.getText());		
		hm.put("TOTAL_ADV_LAVY", ""+L_exDuty.getText());
		hm.put("TOTAL_VAT", ""+L_vat.getText());
		hm.put("TOTAL_FEES", ""+L_fees.getText());
		hm.put("TOTAL_TCS", ""+L_tcs.getText());
		hm.put("TOTAL_TAX_AMOUNT", ""+L_totalTax.getText());

		hm.put("TOTAl_AMOUNT", ""+L_grandTotal.getText());
		//------------------------------------//
		for(int count=0; count<TCOL_GRAND_TOTAL+1; count++){	//12 columns
			// Maps each of the 12 header names to its COLUMN_n key for the report file.
			hm.put(table.getColumnName(count), "COLUMN_"+count);
		}
		
		String fileName = "info/print/001_pos_party_summary.jasper";
		
		
		Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}
	
}
