/*
 * Lists adjustment vouchers for a date range or a search text in a Swing table, shows their totals
 * in labels, and opens the chosen voucher on Enter. The three setupUI overloads must run first,
 * because they store the table, search field, pickers and labels that loadByDate, loadTable,
 * loadTotal and setupKeys read. Both loaders replace the shared list, and loadTable and loadTotal
 * both work from that list.
 */
package px.beverage.pos.jrnls.utils;

import globals.DateSetter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.jrnls.JrnlsLoader;
import pos.entr.ui.Adjustment_In;
import pos.entr.ui.Adjustment_Out;
import pos.model.InvVoucherMaster;
import pos.reports.common.uiKey.TableKey;
import pos.reports.common.uiKey.WinKey;
import pos.reports.common.util.Datewise__MasterTotal;

import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__AdjstDatewise {
	
	JTable table;
	DefaultTableModel model;
	JXDatePicker dt_from, dt_to;
	JInternalFrame frame;
	JLabel L_ItemTotal, L_GrandTotal, L_TaxTotal, L_InvoiceCount, L_PartyCount;
	JTextField tf_Search;
	TableStyle ts;
	
	public Utils__AdjstDatewise(JInternalFrame frame) {
		this.frame = frame;
	}
	
	/**
	 * Takes the first millisecond of the from-day and the last millisecond of the to-day, so both
	 * end days fall wholly in the range. The table and the totals are then rebuilt from the new
	 * list.
	 */
	public void loadByDate() {
		long f = ds.getFirstMillisOfDay(dt_from);
		long t = ds.getLastMillisOfDay(dt_to);
		
		list = new JrnlsLoader()
				.loadByDate(f,t);
		
		loadTable();
		loadTotal();
	}
	
	/**
	 * The search text is upper-cased before the lookup. Only the table is rebuilt, so the total
	 * labels keep the figures from the last date load.
	 */
	public void LoadSearch() {
		list = new JrnlsLoader()
				.loadSearchResult(tf_Search.getText().toUpperCase());
		
		loadTable();
	}
	
	public void loadTable() {
		
		// Rows are cleared before the empty check, so an empty result leaves an empty table
		// instead of the old rows.
		ts.ClearRows();
		
		if(list.isEmpty()) return;

		for(InvVoucherMaster item: list) {
			// Cell order must match the index constants: the id is at 0, the voucher type at 3,
			// the weight at 5 and the grand total at 6, shown as two-decimal text.
			model.addRow(new Object[] {
					String.valueOf(item.getId()),
					ds.LongToStrDate( item.getLongDate() ),
					item.getVoucherNo(),
					item.getVchType(),
					item.getLedgerName(),
					item.getWeight(),
					df.format(item.getGrandTotal())
			});
		}
		
	}
	
	public void setupUI(JTable table, JTextField tf_Search) {
		this.table = table;
		this.tf_Search = tf_Search;
		model = (DefaultTableModel) table.getModel();
		ts = new TableStyle(table);
		ts.changeHeader();
		ts.HideColumn(_id);
		ts.cellAlign(_qnty, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(_grand_total, TableStyle.CELL_ALIGN_RIGHT);
		ts.autoResize();
	}
	
	public void setupUI(JXDatePicker dt_from, JXDatePicker dt_to, long f, long t) {
		this.dt_from = dt_from;
		this.dt_to = dt_to;
		
		// A positive millisecond value restores a given range. Zero or less falls back to
		// DateSetter's defaults, which for the from picker is the first date of the month.
		if(f>0)
			dt_from.setDateInMillis(f);
		else
			ds.setFirstDateOfMonth(dt_from);
		
		if(t>0)
			dt_to.setDateInMillis(t);
		else
			ds.setLastMillisOfDay(dt_to);
	}
	  
	public void setupUI(JLabel L_ItemTotal, JLabel L_TaxTotal, JLabel L_GrandTotal, JLabel L_InvoiceCount, JLabel L_PartyCount) {
		this.L_ItemTotal  = L_ItemTotal;
		this.L_TaxTotal   = L_TaxTotal;
		this.L_GrandTotal = L_GrandTotal;
		this.L_InvoiceCount = L_InvoiceCount;
		this.L_PartyCount = L_PartyCount;
	}
	
	public void loadTotal() {
		Datewise__MasterTotal t = new Datewise__MasterTotal(list);
		t.calculate();
		L_InvoiceCount.setText(""+t.getTotalRow());
		L_PartyCount.setText(""+t.getTotalLedger());
		L_ItemTotal.setText( t.getItemTotal() );
		L_TaxTotal.setText( t.getTaxTotal() );
		L_GrandTotal.setText( t.getGrandTotal() );
	}
	
	public void setupKeys() {
		WinKey wKey = new WinKey(frame);
		wKey.setFocusDuration(dt_from);
		wKey.setFocusOnTable(table);
		wKey.setFocusOnSearch(tf_Search);
		
		TableKey tkey = new TableKey(table);
		tkey.onKeyEnter(()->{
			
			// Enter with no selected row does nothing.
			if(table.getSelectedRow() < 0) return;
			long id = Long.parseLong(table.getValueAt(table.getSelectedRow(),_id).toString());
			String vchType = table.getValueAt(table.getSelectedRow(), _vch_type).toString();
			
			// Only the exact type ADJUSTMENT-IN opens the inward form; any other type opens the
			// outward one.
			new WindowOpener(frame).OpenDown(
					vchType.equals("ADJUSTMENT-IN") ?
					new Adjustment_In(id):
					new Adjustment_Out(id)
			);
			
		});
		
	}
	
	DecimalFormat df = new DecimalFormat("0.00");
	DateSetter ds = new DateSetter();
	ArrayList<InvVoucherMaster> list = new ArrayList<>();
	
	/**
	 * Model column indexes shared by setupUI and the Enter handler.
	 */
	static int _id = 0;
	static int _vch_type = 3; 
	static int _qnty = 5; 
	static int _grand_total = 6;
	
}
