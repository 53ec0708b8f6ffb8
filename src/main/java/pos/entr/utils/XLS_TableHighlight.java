/*
 * Cell renderer that shows a row in red on white when its column 0 is empty and in black on white
 * otherwise. Selected rows get the same dark background, with yellow text when column 0 is empty
 * and white text when it is filled. The check reads column 0 of the row rather than the cell's own
 * value, so every cell in a row gets the same colour.
 */
package pos.entr.utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class XLS_TableHighlight extends DefaultTableCellRenderer {

    @Override

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // toString throws if column 0 holds null. XLS_Import_UIUtil puts only strings there.
        String check_id = table.getValueAt(row, 0).toString();
        if (check_id.isEmpty()) {
            if (isSelected) {
                // Colours are set in every branch because DefaultTableCellRenderer returns itself
                // for each cell, so a colour left unset would carry over from the previous cell.
                c.setForeground(Color.YELLOW);
                c.setBackground(new Color(0, 102, 102));
            } else {
                c.setForeground(Color.RED);
                c.setBackground(Color.WHITE);
            }

        } else {
            if (isSelected) {
                c.setForeground(Color.WHITE);
                c.setBackground(new Color(0, 102, 102));
            } else {
                c.setForeground(Color.BLACK);
                c.setBackground(Color.WHITE);
            }
        }
        return c;
    }
    int tblColumn = 0;
    int tblRow = 0;
}
