/*
 * Keeps the internal frame passed in; nothing here assigns the table field.
 */
package pos.hack.uiKey;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

public class TableKey {
	JTable table;
	JInternalFrame frame;

	public TableKey(JInternalFrame frame) {
		this.frame = frame;
	}

}
