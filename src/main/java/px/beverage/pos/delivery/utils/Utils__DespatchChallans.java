/*
 * Lists sale vouchers for a chosen date range in a Swing table, showing their despatch challan,
 * order, quantity and weight fields, and opens the selected voucher in the sales window. setTable
 * and setUIs must be called first because they store the table, its model and the date pickers
 * that the other methods read. loadAll fetches the vouchers off the event thread and then refills
 * the table in done. The hidden first column carries each row's voucher id from loadTable to the
 * ENTER handler set up in setActions.
 */
package px.beverage.pos.delivery.utils;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import pos.db.sale.SaleMaster__Loader;
import pos.entr.ui.Sales;
import pos.model.InvVoucherMaster;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__DespatchChallans {

	public Utils__DespatchChallans(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setTable(JTable table) {
		this.table = table;

		// The cast requires the table to be backed by a DefaultTableModel; loadTable adds rows
		// through this model directly.
		tModel = (DefaultTableModel) table.getModel();

		ts = new TableStyle(table);
		ts.changeHeader();
		// Column 0 holds the voucher id written by loadTable, kept in the model but hidden so the
		// ENTER action can still read it.
		ts.HideColumn(0);
		ts.autoResize();
		ts.clearRows();

	}

	public void setUIs(JXDatePicker pkrF, JXDatePicker pkrT, JTextField tf_Search) {
		this.pkrF = pkrF;
		this.pkrT = pkrT;
		this.tf_Search = tf_Search;

		// Both pickers start from the application-wide period, with period[0] as the start and
		// period[1] as the end.
		long[] period = Duration.getAppDuration();

		pkrF.setDateInMillis(period[0]);
		pkrT.setDateInMillis(period[1]);
	}

	public void loadAll() {

		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				// The first millisecond of the from-date and the last millisecond of the to-date
				// make the range cover both whole days.
				long f = DatePkrs.getFirstMillis(pkrF);
				long t = DatePkrs.getLastMillis(pkrT);

				// The list is replaced rather than appended to, so each load shows only the latest
				// range.
				list = new SaleMaster__Loader().loadByDate(f, t);

				return null;
			}

			@Override
			protected void done() {
				// get() rethrows any exception from doInBackground; on failure a message is shown
				// and the table keeps its previous rows.
				try {
					get();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(frame, "The challans could not be loaded.");
					return;
				}
				// done runs on the event thread, so the table model is updated there and not in
				// doInBackground.
				loadTable();
			}
		};

		worker.execute();
	}

	private void loadTable() {
		ts.clearRows();

		// The rows were already cleared above, so an empty result leaves an empty table.
		if (list.isEmpty())
			return;

		for (InvVoucherMaster item : list) {
			// The value order must match the table's column layout; the id goes into column 0 as a
			// String, which ts.getLong reads back on ENTER.
			tModel.addRow(new Object[] { String.valueOf(item.getId()), item.getDespatchChallanNo(),
					item.getDespatchChallanDate(), item.getVoucherNo(), dtime.getStrDate(item.getLongDate()),
					item.getLedgerName(), item.getOrderNo(), item.getOrderDate(), item.getTotalQnty(),
					item.getTotalWeight()

			});
		}

	}

	public void setActions() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		wKey.setFocusDuration(pkrF);
		wKey.setFocusOnSearch(tf_Search);

		TableKeysAction tKey = new TableKeysAction(table);
		tKey.setENTER(() -> {
			// Reads the hidden id of the selected row and opens that voucher in a new sales
			// window.
			long id = ts.getLong(table.getSelectedRow(), 0);
			new WindowOpener(frame).OpenDown(new Sales(id));
		});
	}

	DateTimes dtime = new DateTimes();

	ArrayList<InvVoucherMaster> list;
	JInternalFrame frame;
	JTable table;
	DefaultTableModel tModel;
	TableStyle ts;
	JXDatePicker pkrF;
	JXDatePicker pkrT;
	JTextField tf_Search;
}
