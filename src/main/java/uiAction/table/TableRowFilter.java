package uiAction.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Shows only the rows with a cell containing the given text, in any column and any case. The
 * rows stay in model order and the model keeps every row; callers read cells through the view
 * (table.getValueAt with view rows). Clicking a header does not sort.
 */
public class TableRowFilter {

    JTable table;

    public TableRowFilter(JTable table) {
        this.table = table;
    }

    /**
     * Re-filters on every key release in the field, with the field's whole text.
     */
    public void filterOnKeyPress(JTextField field) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                filter(field.getText());
            }
        });
    }

    /**
     * Empty text shows all rows.
     */
    @SuppressWarnings("unchecked")
    public void filter(String text) {
        TableRowSorter<TableModel> sorter;
        if (table.getRowSorter() instanceof TableRowSorter) {
            sorter = (TableRowSorter<TableModel>) table.getRowSorter();
        } else {
            sorter = new TableRowSorter<TableModel>(table.getModel()) {
                @Override
                public void toggleSortOrder(int column) {
                }
            };
            table.setRowSorter(sorter);
        }
        if (text.isEmpty()) {
            sorter.setRowFilter(null);
        } else {
            sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(text)));
        }
    }
}
