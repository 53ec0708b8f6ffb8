/*
 * Loads a party's purchased items for a date range into a table and shows their totals in labels.
 * There are two views: one row per item (loadByDate), or one row per item per invoice
 * (loadByDateWithInvoiceNo). The owning frame must first pass in the table, the two date pickers
 * and the labels, because every load reads all of them. Each load replaces the shared list,
 * redraws the table from it, computes the totals from the same list and records which view is
 * showing. print later uses that record to choose the report layout.
 */
package px.beverage.pos.purchase.utils;

import app.comp.db.CompanyData;
import app.utils.xtra.Duration;

import globals.DateSetter;

import inventory.db.stock.StockFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;

import printPreview.Print_JTable;

import px.beverage.models.pos.InvVoucher;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Item__Summary__ByParty{
	
	public Item__Summary__ByParty(JInternalFrame frame){
		this.frame = frame ;
	}
	
	/**
	 * Table Field Index
	 */
	private static final int COL_PACKING = 2 ;
    
	//--------------------------------------//
	JTable table ;
	DefaultTableModel model ;
	//--------------------------------------//
	public void setupTable(JTable table){
		this.table = table ;
		
		model = (DefaultTableModel) table.getModel();
		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		ts.ClearRows();
		// Column 2 holds packing. Every column from 3 onward is right-aligned, which in the
		// invoice view also covers the invoice number and date columns.
		ts.cellAlign(COL_PACKING, ts.CELL_ALIGN_CENTER);
		for(int i=3; i<table.getColumnCount(); i++){
			ts.cellAlign(i, ts.CELL_ALIGN_RIGHT);	
		}
	}
	
	JInternalFrame frame ;
	JXDatePicker pkrFrom, pkrTo ;
	/**
	 * The pickers open on the range held by Duration, so a range stored with
	 * Duration.setAppDuration before this window is built is the one that gets loaded.
	 */
	public void setupUI(JXDatePicker pkrFrom, JXDatePicker pkrTo){
		this.pkrFrom = pkrFrom ;
		this.pkrTo = pkrTo ;
		
		long[] period = Duration.getAppDuration();
		pkrFrom.setDateInMillis(period[0]);   //previously set as application duration
		pkrTo.setDateInMillis(period[1]);
	}
	
	//-----------------------------------------------//
	JLabel L_ItemTotal, L_ExciseDuty, L_Fees, L_Vat, L_TotalAmount, L_TotalItem, L_TotalQnty, L_BL, L_LPL, L_LedgerName;
	public void setupUI(JLabel L_ItemTotal ,JLabel L_ExciseDuty, JLabel L_Fees, JLabel L_Vat, JLabel L_TotalAmount, JLabel L_TotalItem, JLabel L_TotalQnty, JLabel L_BL, JLabel L_LPL, JLabel L_LedgerName){
		this.L_ItemTotal = L_ItemTotal;
		this.L_ExciseDuty = L_ExciseDuty;
		this.L_Fees = L_Fees;
		this.L_Vat = L_Vat;
		this.L_TotalAmount = L_TotalAmount;
		
		this.L_TotalItem = L_TotalItem;
		this.L_TotalQnty = L_TotalQnty;
		
		this.L_BL = L_BL;
		this.L_LPL = L_LPL;
		
		this.L_LedgerName = L_LedgerName;
	}
	
	/**
	 * Shared by the load, populate and total methods. It stays null until a load method runs, so
	 * calculateTotal cannot be called before a load.
	 */
	ArrayList<InvVoucher> list;
	public void loadByDate(String VchType, long ledgerId){
		long f = DatePkrs.getFirstMillis(pkrFrom);
		long t = DatePkrs.getLastMillis(pkrTo);
		list = new Inv_Voucher_Items_Loader().byParty(VchType, ledgerId, f, t, true);
		System.out.println("List Size: "+list.size());
		populateTable();
		calculateTotal();
		
		showInvoiceNumber = false;
	}
	
	public void loadByDateWithInvoiceNo(String VchType, String IOType, long ledgerId){
		long f = DatePkrs.getFirstMillis(pkrFrom);
		long t = DatePkrs.getLastMillis(pkrTo);
		list = new Inv_Voucher_Items_Loader().byPartyAllItems(VchType, ledgerId, f, t);
		
		PopulateTableWithInvoice();
		calculateTotal();
		// Runs after calculateTotal and changes only table cells, so the blanked item cells do not
		// affect the totals, which are computed from the list.
		removeDuplicate();
		
		showInvoiceNumber = true;
	}
	
	StockFactory sf = new StockFactory();
	DecimalFormat df = new DecimalFormat("0.00");
	DecimalFormat dff = new DecimalFormat("0.000");
	
	/**
	 * Needs the labels from setupUI; an empty list shows zeros. The item count is list.size(), so
	 * in the invoice view an item bought on several invoices counts once per row.
	 */
	public void calculateTotal(){
		//1) Prepare all Count
		BigDecimal bl = new BigDecimal("0");
		BigDecimal lpl = new BigDecimal("0");
		BigDecimal item_total = new BigDecimal("0.00");
		BigDecimal advLavy = new BigDecimal("0.00");
		BigDecimal vat = new BigDecimal("0.00");
		BigDecimal fees = new BigDecimal("0.00");
		BigDecimal amount = new BigDecimal("0");
		// BL, LPL and the total amount are rounded per row through the formatters before being
		// added, so the labels match the sum of the cells shown. For example, three rows of 0.0004
		// BL each show 0.000 and total 0.000, not 0.001. The other amounts are added unrounded,
		// and only their sum is rounded.
		for(InvVoucher vch : list){
			bl = bl.add(new BigDecimal(dff.format(vch.getQntyBl())));
			lpl = lpl.add(new BigDecimal(dff.format(vch.getQntyLpl())));
			item_total = item_total.add(new BigDecimal(vch.getItemTotal()));
			advLavy = advLavy.add(new BigDecimal(vch.getAdvLavyAmount()));
			vat = vat.add(new BigDecimal(vch.getVatAmount()));
			fees = fees.add(new BigDecimal(vch.getFees()));
			amount = amount.add(new BigDecimal(df.format(vch.getTotalAmount())));
		}
		
		//2) Show all Count
		L_TotalItem.setText(""+list.size());
		L_BL.setText(dff.format(bl.doubleValue()));
		L_LPL.setText(dff.format(lpl.doubleValue()));
		L_ItemTotal.setText(df.format(item_total.doubleValue()));
		L_ExciseDuty.setText(df.format(advLavy.doubleValue()));
		L_Fees.setText(df.format(fees.doubleValue()));
		L_Vat.setText(df.format(vat.doubleValue()));
		L_TotalAmount.setText(df.format(amount.doubleValue()));
		L_TotalQnty.setText(sf.getIOTotal_InvVch(list));
	}
	
	//------------------------------------//
	private void populateTable(){
		// Clearing first makes a reload replace the rows rather than append to them. The 11 values
		// must follow the table's column order.
		new TableStyle(table).ClearRows();
		
		for(InvVoucher vch : list){
			model.addRow(new Object[]{
					String.valueOf(vch.getItemId()),		//ITEM ID
					vch.getItemName(),						//ITEM NAME
					String.valueOf(vch.getPacking()),		//PACKING
					sf.getStockInString(vch.getIO_QntySubUnit(), vch.getItemUnitValue(), vch.getItemUnit(), vch.getItemSubUnit()),		//IO TOTAL
					dff.format(vch.getQntyBl()),			//QNTY BL
					dff.format(vch.getQntyLpl()),			//QNTY LPL
					df.format(vch.getItemTotal()),			//ITEM TOTAL (PRODUCT VALUE)
					df.format(vch.getAdvLavyAmount()),		//ADV LAVY
					df.format(vch.getVatAmount()),			//VAT
					df.format(vch.getFees()),				//FEES
					df.format(vch.getTotalAmount())			//TOTAL
			});
		}
	}
	
	/**
	 * Keeps the 11-column width of populateTable but puts the invoice number and date in columns 3
	 * and 4, uses product value in place of item total, and drops BL and LPL.
	 */
	private void PopulateTableWithInvoice(){
		new TableStyle(table).ClearRows();
		
		for(InvVoucher vch : list){
			model.addRow(new Object[]{
					(vch.getItemId()),		//ITEM ID
					vch.getItemName(),						//ITEM NAME
					vch.getPacking(),						//PACKING
					vch.getVchNo(),							//INVOICE NO
					ds.LongToStrDate(vch.getLongDate()),	//DATE
					sf.getStockInString(vch.getIO_QntySubUnit(), vch.getItemUnitValue(), vch.getItemUnit(), vch.getItemSubUnit()),		//IO TOTAL
					df.format(vch.getProductValue()),			//ITEM TOTAL (PRODUCT VALUE)
					df.format(vch.getAdvLavyAmount()),		//ADV LAVY
					df.format(vch.getVatAmount()),			//VAT
					df.format(vch.getFees()),				//FEES
					df.format(vch.getTotalAmount())			//TOTAL
			});
		}
	}
	
	public void removeDuplicate(){
		int rows = table.getRowCount();
		if(rows==0){
			return;
		}else{
			// Walks upward from the last row, comparing each item id with the row above. Because
			// of that direction, each row is compared with one not yet blanked: ids 5, 5, 5 keep
			// the first row and blank the other two. Walking downward, row 2 would meet the
			// already blanked row 1 and stay filled. Only neighbouring rows are compared, so
			// repeats separated by another item stay visible.
			for(int i=(rows-1); i>0; i--){
				String curStr = table.getValueAt(i, 0).toString();
				String prev = table.getValueAt(i-1, 0).toString();

				if(curStr.equals(prev)){
					table.setValueAt("", i, 0);
					table.setValueAt("", i, 1);
					table.setValueAt("", i, 2);
				}
			}
		}
	}
	
	public void shortcuts(){
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusDuration(pkrFrom);
		wKey.setFocusOnTable(table);
	}
	
	public void print(){
		HashMap<String, String> hm = new HashMap<>();
		hm.put("HEADLINE", "ITEM TO PARTY");
		hm.put("COMPANY_NAME", CompanyData.getCompany().getCompanyName());
		hm.put("ADDRESS", CompanyData.getCompany().getAddress());
		hm.put("DATE_FROM", ""+DatePkrs.getStrDate(pkrFrom));
		hm.put("DATE_TO", ""+DatePkrs.getStrDate(pkrTo));
		
		hm.put("LEDGER_NAME", ""+L_LedgerName.getText());
		hm.put("TOTAL_ITEM", ""+L_TotalItem.getText());
		hm.put("TOTAL_BL", ""+L_BL.getText());
		hm.put("TAX_LPL", ""+L_LPL.getText());
		hm.put("ITEM_TOTAL", ""+L_ItemTotal.getText());
		hm.put("TOTAL_QNTY", ""+L_TotalQnty.getText());
		hm.put("TOTAL_FEES", ""+L_Fees.getText());
		
		hm.put("TOTAL_EX_DUTY", ""+L_ExciseDuty.getText());
		hm.put("TOTAL_VAT", ""+L_Vat.getText());
		hm.put("AMOUNT_TOTAL", ""+L_TotalAmount.getText());
		
		//------------------------------------//
		for(int count=0; count<11; count++){	//11 columns
			// Maps the first 11 header names to COLUMN_n keys for the report, so the table needs
			// at least 11 columns.
			hm.put(table.getColumnName(count), "COLUMN_"+count);
		}
		
		String fileName = "info/print/001_pos_item_party_summary.jasper";
		if(showInvoiceNumber == true){
			fileName = "info/print/001_pos_item_party_detail.jasper";
		}
		
		Print_JTable PT = new Print_JTable("SALE SUMMARY REPORT", fileName, hm, table);
		new WindowOpener(frame).OpenDown(PT);
	}

	//--------------------------------------//
	DateSetter ds = new DateSetter();

	/**
	 * Records the last view loaded: true after loadByDateWithInvoiceNo, and false after loadByDate
	 * or before any load. print uses it to pick the detail or summary report file.
	 */
	boolean showInvoiceNumber = false;
}
