package styles;

import javax.swing.JTable;

import uistyle.table.style.TableStyle;

/**
 * The older screens' way to align a column, through TableStyle.cellAlign.
 */
public class TableCellAlign {

    public TableCellAlign() {
    }

    public void alignRight(JTable table, int column) {
        new TableStyle(table).cellAlign(column, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void alignCenter(JTable table, int column) {
        new TableStyle(table).cellAlign(column, TableStyle.CELL_ALIGN_CENTER);
    }
}
