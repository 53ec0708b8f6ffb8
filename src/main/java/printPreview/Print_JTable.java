package printPreview;

import java.util.Map;

import javax.swing.JTable;

/**
 * The same preview as com.peasx.desktop.print.preview.ui.Print_JTable, under the name many report
 * windows import.
 */
public class Print_JTable extends com.peasx.desktop.print.preview.ui.Print_JTable {

    public Print_JTable(String title, String jasperFile, Map params, JTable table) {
        super(title, jasperFile, params, table);
    }

}
