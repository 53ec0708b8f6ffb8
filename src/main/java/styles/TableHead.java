package styles;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import uistyle.table.style.TableStyle;

/**
 * Styles a table's header (TableStyle.changeHeader). Callers start it on a thread of its own, so
 * the work is handed to the event thread.
 */
public class TableHead implements Runnable {

    JTable table;

    public TableHead(JTable table) {
        this.table = table;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(() -> new TableStyle(table).changeHeader());
    }
}
