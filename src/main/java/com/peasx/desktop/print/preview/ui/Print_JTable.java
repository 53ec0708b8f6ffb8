package com.peasx.desktop.print.preview.ui;

import com.peasx.desktop.print.preview.util.JTableDataSource;
import com.peasx.desktop.print.preview.util.ReportFill;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Preview of the rows of a report window. The layout (e.g. info/print/pos_sale_datewise.jasper)
 * gets one record per table row with fields COLUMN_0..COLUMN_n, the caller's parameters, TITLE =
 * title unless the caller gave a TITLE of its own, and HEADER_n = the name of model column n.
 */
public class Print_JTable extends ReportFrame {

    public Print_JTable(String title, String jasperFile, Map params, JTable table) {
        super(title);
        Map<Object, Object> map = new HashMap<>(params);
        map.putIfAbsent("TITLE", title);
        TableModel model = table.getModel();
        for (int col = 0; col < model.getColumnCount(); col++) {
            map.put("HEADER_" + col, model.getColumnName(col));
        }
        view(() -> ReportFill.fill(jasperFile, map, new JTableDataSource(table)));
    }

}
