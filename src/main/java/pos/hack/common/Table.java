package pos.hack.common;

import javax.swing.JTable;

import uistyle.table.style.TableStyle;

/**
 * The name Entry_Table uses for uistyle.table.style.TableStyle.
 */
public class Table extends TableStyle {

    public Table(JTable table) {
        super(table);
    }
}
