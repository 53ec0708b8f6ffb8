package pos.hack.uiKey;

import javax.swing.JTable;

/**
 * The older screens' name for uistyle.table.style.TableStyle.
 */
public class TableStyle extends uistyle.table.style.TableStyle {

    public TableStyle(JTable table) {
        super(table);
    }
}
