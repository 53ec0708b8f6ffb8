/*
 * Registers focus shortcuts on one internal frame through WinKeys. F3 focuses the search field,
 * Ctrl+Space or Down focuses the table and selects its first row, and Ctrl+D focuses the date
 * picker. Each method builds a new WinKeys for the same frame.
 */
package pos.hack.uiKey;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeys;

public class WinKey {
	JInternalFrame frame;

	@Deprecated
	public WinKey(JInternalFrame frame) {
		this.frame = frame;

	}

	public void setFocusOnSearch(JTextField tf_Search) {
		new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				tf_Search.grabFocus();
			}
		});
	}

	public void setFocusOnTable(JTable table) {
		Action focus = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The guard is needed because setRowSelectionInterval(0, 0) throws
				// IllegalArgumentException on a table with no rows, so nothing happens when the
				// table is empty.
				if (table.getRowCount() > 0) {
					table.grabFocus();
					table.setRowSelectionAllowed(true);
					table.setRowSelectionInterval(0, 0);
				}
			}
		};
		new WinKeys(frame).setKey(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, "CTRL_SPACE").setAction(focus);
		new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN").setAction(focus);
	}

	public void setFocusDuration(JXDatePicker picker) {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				picker.grabFocus();
			}
		};
		new WinKeys(frame).setKey(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, "CTRL_D").setAction(action);
	}

}
