package com.peasx.desktop.print.preview.util;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Report records from a JTable: one record per row in the order the table shows them (sorted,
 * filtered), field COLUMN_n = model column n of that row, hidden columns included. A column the
 * table does not have gives null, so one layout serves tables of several widths. Fields declared
 * as String get the cell's text.
 */
public class JTableDataSource implements JRDataSource {

    private static final String PREFIX = "COLUMN_";

    private final JTable table;
    private final TableModel model;
    private int row = -1;

    public JTableDataSource(JTable table) {
        this.table = table;
        this.model = table.getModel();
    }

    @Override
    public boolean next() {
        row++;
        return row < table.getRowCount();
    }

    @Override
    public Object getFieldValue(JRField field) {
        String name = field.getName();
        if (!name.startsWith(PREFIX)) {
            return null;
        }
        int col = Integer.parseInt(name.substring(PREFIX.length()));
        if (col >= model.getColumnCount()) {
            return null;
        }
        Object value = model.getValueAt(table.convertRowIndexToModel(row), col);
        if (value != null && String.class.equals(field.getValueClass())) {
            return value.toString();
        }
        return value;
    }

}
