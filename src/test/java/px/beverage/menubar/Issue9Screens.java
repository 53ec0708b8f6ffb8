package px.beverage.menubar;

import com.peasx.desktop.print.preview.ui.Print_JTable;

import app.utils.files.Table_XLSExport;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import net.sf.jasperreports.swing.JRViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.jdesktop.swingx.JXDatePicker;

import px.beverage.start.MainWin;

import support.Gui;
import support.Parties;
import support.Program;

/**
 * What the issue-9 tests do with the report windows: open them from the menu, read their tables,
 * press keys on rows, and follow Print and Excel to the preview and the written workbook.
 */
final class Issue9Screens {

    private Issue9Screens() {
    }

    static <T extends JInternalFrame> T open(String menu, String item, Class<T> type) {
        MainWin main = Program.started();
        T win = Parties.open(main, menu, item, type);
        Gui.pause(300);
        return win;
    }

    static JTable table(JInternalFrame win) {
        return Gui.find(win, JTable.class, t -> true);
    }

    /** The model rows as strings (null as ""), in view order. */
    static List<List<String>> rows(JTable t) {
        List<List<String>> out = new ArrayList<>();
        Gui.onEdtWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                List<String> row = new ArrayList<>();
                int m = t.convertRowIndexToModel(r);
                for (int c = 0; c < t.getModel().getColumnCount(); c++) {
                    Object v = t.getModel().getValueAt(m, c);
                    row.add(v == null ? "" : v.toString());
                }
                out.add(row);
            }
        });
        return out;
    }

    static int col(JTable t, String header) {
        for (int c = 0; c < t.getModel().getColumnCount(); c++) {
            if (t.getModel().getColumnName(c).equals(header)) {
                return c;
            }
        }
        throw new AssertionError("no column " + header);
    }

    /** The rows whose column holds this text. */
    static List<List<String>> rowsWith(JTable t, String header, String text) {
        int c = col(t, header);
        List<List<String>> out = new ArrayList<>();
        for (List<String> r : rows(t)) {
            if (r.get(c).equals(text)) {
                out.add(r);
            }
        }
        return out;
    }

    static String cell(JTable t, List<String> row, String header) {
        return row.get(col(t, header));
    }

    static double num(JTable t, List<String> row, String header) {
        return Double.parseDouble(cell(t, row, header).replace(",", ""));
    }

    /** Sets both pickers of the window (first and second) and clicks Load. */
    static void range(JInternalFrame win, long from, long to) {
        JXDatePicker[] p = new JXDatePicker[2];
        int[] n = {0};
        Gui.find(win, JXDatePicker.class, x -> {
            p[n[0]++] = x;
            return n[0] == 2;
        });
        Gui.onEdtWait(() -> {
            p[0].setDateInMillis(from);
            p[1].setDateInMillis(to);
        });
        Gui.click(win, "Load");
        Gui.pause(300);
        Gui.onEdtWait(() -> { });
    }

    /** Types in the window's search field (the one plain text field) and presses Enter there. */
    static void search(JInternalFrame win, String text) {
        JTextField f = Gui.find(win, JTextField.class, x -> x.getClass() == JTextField.class && x.isEditable());
        Gui.type(f, text);
        Gui.onEdtWait(f::postActionEvent);
    }

    /** Selects the view row and presses the key on the table, as the table's bindings take it. */
    static void key(JTable t, int row, int keyCode) {
        Gui.onEdtWait(() -> {
            t.setRowSelectionInterval(row, row);
            KeyStroke ks = KeyStroke.getKeyStroke(keyCode, 0);
            Object name = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(ks);
            if (name == null) {
                name = t.getInputMap(JComponent.WHEN_FOCUSED).get(ks);
            }
            Action a = name == null ? null : t.getActionMap().get(name);
            if (a == null) {
                throw new AssertionError("no action on key " + KeyEvent.getKeyText(keyCode));
            }
            a.actionPerformed(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, ""));
        });
    }

    /** The newest frame of the type on the desktop, waiting for it. */
    static <T extends JInternalFrame> T frame(Class<T> type) {
        MainWin main = Program.started();
        long end = System.currentTimeMillis() + Gui.WAIT;
        while (System.currentTimeMillis() < end) {
            for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                if (type.isInstance(f) && f.isShowing()) {
                    return type.cast(f);
                }
            }
            Gui.pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    /** Clicks Print and checks the preview shows a filled report; closes it. Returns its title. */
    static String preview(JInternalFrame win) {
        Gui.click(win, "Print");
        Print_JTable p = frame(Print_JTable.class);
        boolean viewer = Gui.find(p, JRViewer.class, v -> true) != null;
        String title = p.getTitle();
        Gui.onEdtWait(p::dispose);
        if (!viewer) {
            throw new AssertionError("preview of " + win.getClass().getSimpleName() + " failed");
        }
        return title;
    }

    /**
     * Clicks Excel, gives a new folder (in the folder chooser, or in the export window some reports
     * open instead) and returns the rows of the written sheet.
     */
    static List<List<String>> excel(JInternalFrame win) throws Exception {
        File dir = Files.createTempDirectory("i9xls").toFile();
        Gui.click(win, "Excel");
        long end = System.currentTimeMillis() + Gui.WAIT;
        JFileChooser[] fc = new JFileChooser[1];
        Table_XLSExport[] exp = new Table_XLSExport[1];
        while (fc[0] == null && exp[0] == null && System.currentTimeMillis() < end) {
            Gui.pause(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && fc[0] == null) {
                    fc[0] = Gui.find((JDialog) w, JFileChooser.class, c -> true);
                }
            }
            for (JInternalFrame f : Program.started().getDesktopPane().getAllFrames()) {
                if (f instanceof Table_XLSExport && f.isShowing()) {
                    exp[0] = (Table_XLSExport) f;
                }
            }
        }
        if (fc[0] != null) {
            Gui.onEdtWait(() -> {
                fc[0].setSelectedFile(dir);
                fc[0].approveSelection();
            });
        } else if (exp[0] != null) {
            Gui.type(Gui.field(exp[0], JTextField.class, 0), dir.getAbsolutePath());
            Gui.click(exp[0], "Export");
        } else {
            throw new AssertionError("Excel of " + win.getClass().getSimpleName() + " asked for no folder");
        }
        String said = Gui.message();
        if (!said.startsWith("Exported to ")) {
            throw new AssertionError(said);
        }
        File file = new File(said.substring("Exported to ".length()).trim());
        List<List<String>> out = new ArrayList<>();
        try (Workbook b = new HSSFWorkbook(new FileInputStream(file))) {
            Sheet s = b.getSheetAt(0);
            for (Row r : s) {
                List<String> row = new ArrayList<>();
                r.forEach(c -> row.add(c.toString()));
                out.add(row);
            }
        }
        return out;
    }

    static void close(JInternalFrame win) {
        Gui.onEdtWait(win::dispose);
    }
}
