package support;

import app.utils.files.Table_XLSExport;

import com.peasx.desktop.print.preview.ui.ReportFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.swing.JRViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.jdesktop.swingx.JXDatePicker;

import px.beverage.start.MainWin;

/**
 * Works the windows of the main window's desktop as a user does: opens them from the menu, reads
 * their tables and totals, selects rows, presses keys, sets the period, and follows Print and
 * Excel to the preview and the written workbook.
 */
public final class Screens {

    private Screens() {
    }

    // ------------------------------------------------------------------------------ windows

    /** Clicks menu > item (in a submenu too) and returns the window of the type it opens. */
    public static <T extends JInternalFrame> T open(String menu, String item, Class<T> type) {
        JMenuItem mi = menuItem(menu, item);
        if (mi == null) {
            throw new AssertionError("no menu item " + menu + " > " + item);
        }
        Gui.onEdt(mi::doClick);
        return frame(type);
    }

    /** The item of the main window's menu, or null. */
    public static JMenuItem menuItem(String menu, String item) {
        for (MenuElement m : Program.started().getJMenuBar().getSubElements()) {
            if (m instanceof JMenu && menu.equals(((JMenu) m).getText())) {
                return find((JMenu) m, item);
            }
        }
        return null;
    }

    private static JMenuItem find(JMenu menu, String item) {
        for (Component c : menu.getMenuComponents()) {
            if (c instanceof JMenu) {
                JMenuItem found = find((JMenu) c, item);
                if (found != null) {
                    return found;
                }
            } else if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        return null;
    }

    public static <T extends JInternalFrame> T frame(Class<T> type) {
        return frame(type, f -> true);
    }

    /** The open window of the type that passes the test, waiting for it and for its first load. */
    public static <T extends JInternalFrame> T frame(Class<T> type, Predicate<T> test) {
        MainWin main = Program.started();
        long end = System.currentTimeMillis() + Gui.WAIT;
        while (System.currentTimeMillis() < end) {
            Gui.onEdtWait(() -> {
            });
            for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                if (type.isInstance(f) && f.isShowing() && test.test(type.cast(f))) {
                    Gui.pause(300);
                    edt(() -> {
                    });
                    return type.cast(f);
                }
            }
            Gui.pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    public static void close(JInternalFrame win) {
        Gui.onEdtWait(win::dispose);
    }

    public static void closeFrames() {
        Gui.onEdtWait(() -> {
            for (JInternalFrame f : Program.started().getDesktopPane().getAllFrames()) {
                f.dispose();
            }
        });
    }

    // ------------------------------------------------------------------------------- tables

    /** The window's table (not a pick list on its glass pane). */
    public static JTable table(JInternalFrame win) {
        return Gui.find(win.getContentPane(), JTable.class, t -> true);
    }

    /** The model rows as strings (null as ""), in view order. */
    public static List<List<String>> rows(JTable t) {
        List<List<String>> out = new ArrayList<>();
        edt(() -> {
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

    /** The model column of the header. */
    public static int col(JTable t, String header) {
        for (int c = 0; c < t.getModel().getColumnCount(); c++) {
            if (header.equals(t.getModel().getColumnName(c))) {
                return c;
            }
        }
        throw new AssertionError("no column " + header);
    }

    /** The rows whose column holds this text. */
    public static List<List<String>> rowsWith(JTable t, String header, String text) {
        int c = col(t, header);
        List<List<String>> out = new ArrayList<>();
        for (List<String> r : rows(t)) {
            if (r.get(c).equals(text)) {
                out.add(r);
            }
        }
        return out;
    }

    public static String cell(JTable t, List<String> row, String header) {
        return row.get(col(t, header));
    }

    /** The cell of the view row under the header. */
    public static String cell(JTable t, int row, String header) {
        String[] v = new String[1];
        edt(() -> v[0] = String.valueOf(t.getModel().getValueAt(t.convertRowIndexToModel(row), col(t, header))));
        return v[0];
    }

    /** The cell of the view row and view column. */
    public static String cell(JTable t, int row, int column) {
        String[] v = new String[1];
        edt(() -> v[0] = String.valueOf(t.getValueAt(row, column)));
        return v[0];
    }

    public static double num(JTable t, List<String> row, String header) {
        return Double.parseDouble(cell(t, row, header).replace(",", ""));
    }

    /** The sum of the column under the header over the rows shown. */
    public static double columnSum(JTable t, String header) {
        double sum = 0;
        for (List<String> r : rows(t)) {
            sum += num(t, r, header);
        }
        return sum;
    }

    /** The first view row whose cell under the header reads text, or -1. */
    public static int row(JTable t, String header, String text) {
        List<List<String>> rows = rows(t);
        int c = col(t, header);
        for (int r = 0; r < rows.size(); r++) {
            if (text.equals(rows.get(r).get(c))) {
                return r;
            }
        }
        return -1;
    }

    /** The first view row whose cell in the view column reads text (blanks around it aside), or -1. */
    public static int row(JTable t, int column, String text) {
        return rows(t, column, text).isEmpty() ? -1 : rows(t, column, text).get(0);
    }

    /** The view rows whose cell in the view column reads text (blanks around it aside). */
    public static List<Integer> rows(JTable t, int column, String text) {
        List<Integer> out = new ArrayList<>();
        edt(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                if (text.equals(String.valueOf(t.getValueAt(r, column)).trim())) {
                    out.add(r);
                }
            }
        });
        return out;
    }

    public static void select(JTable t, int row) {
        if (row < 0) {
            throw new AssertionError("no row to select");
        }
        edt(() -> {
            t.setRowSelectionInterval(row, row);
            t.requestFocusInWindow();
        });
    }

    public static void select(JComboBox<?> box, String text) {
        edt(() -> {
            for (int i = 0; i < box.getItemCount(); i++) {
                if (text.equals(String.valueOf(box.getItemAt(i)))) {
                    box.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("no item " + text);
        });
    }

    // --------------------------------------------------------------------------------- keys

    /** Selects the view row and presses the key on the table. */
    public static void key(JTable t, int row, int code) {
        select(t, row);
        press(t, code, 0);
    }

    /** Runs the action the component or one of its parents binds to this key, as Swing does. */
    public static void press(JComponent c, int code, int mods) {
        KeyStroke ks = KeyStroke.getKeyStroke(code, mods);
        edt(() -> {
            for (Component x = c; x != null; x = x.getParent()) {
                if (x instanceof JComponent) {
                    JComponent j = (JComponent) x;
                    for (int when : new int[]{JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
                        JComponent.WHEN_IN_FOCUSED_WINDOW}) {
                        Object name = j.getInputMap(when).get(ks);
                        if (name != null && j.getActionMap().get(name) != null) {
                            j.getActionMap().get(name).actionPerformed(new ActionEvent(j, ActionEvent.ACTION_PERFORMED, ""));
                            return;
                        }
                    }
                }
            }
            throw new AssertionError("no action on " + ks);
        });
    }

    /** Waits until the test holds (what is not there yet counts as not holding). */
    public static void await(BooleanSupplier test) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            Gui.onEdtWait(() -> {
            });
            try {
                if (test.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException ex) {
                // not there yet
            }
            Gui.pause(200);
        }
        throw new AssertionError("condition not met in time");
    }

    // ------------------------------------------------------------------------ report windows

    /** The text of the label placed right after the caption label. */
    public static String text(Container root, String caption) {
        String[] v = new String[1];
        edt(() -> v[0] = ((JLabel) Vouchers.after(root, caption)).getText());
        return v[0];
    }

    /** The text of the total shown under this caption (a label or field with a titled border). */
    public static String total(JInternalFrame w, String caption) {
        JComponent c = Gui.find(w, JComponent.class, x -> x.getBorder() instanceof TitledBorder
                && caption.equals(((TitledBorder) x.getBorder()).getTitle()) && (x instanceof JLabel || x instanceof JTextField));
        if (c == null) {
            throw new AssertionError("no total " + caption);
        }
        String[] v = new String[1];
        edt(() -> v[0] = c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
        return v[0].trim();
    }

    /** The window's first text field that is not a date picker's. */
    public static JTextField search(JInternalFrame w) {
        return Gui.find(w, JTextField.class, f -> !(f instanceof JFormattedTextField));
    }

    /** Types in the window's search field and presses Enter there. */
    public static void search(JInternalFrame w, String text) {
        JTextField f = search(w);
        Gui.type(f, text);
        Gui.onEdtWait(f::postActionEvent);
    }

    /** Sets the window's two date pickers and clicks Load. */
    public static void range(JInternalFrame w, long from, long to) {
        List<JXDatePicker> p = new ArrayList<>();
        Gui.find(w, JXDatePicker.class, x -> !p.add(x));
        Gui.onEdtWait(() -> {
            p.get(0).setDateInMillis(from);
            p.get(1).setDateInMillis(to);
        });
        Gui.click(w, "Load");
        Gui.pause(500);
        Gui.onEdtWait(() -> {
        });
    }

    /** Clicks the check box of this text and lets the window load again. */
    public static void tick(JInternalFrame w, String text) {
        Gui.click(w, text);
        Gui.pause(500);
        Gui.onEdtWait(() -> {
        });
    }

    /** Clicks Print and checks the preview shows a filled report; closes it. Returns its title. */
    public static String preview(JInternalFrame w) {
        Gui.click(w, "Print");
        ReportFrame p = frame(ReportFrame.class);
        boolean viewer = Gui.find(p.getContentPane(), JRViewer.class, v -> true) != null;
        String title = p.getTitle();
        close(p);
        if (!viewer) {
            throw new AssertionError("preview of " + w.getClass().getSimpleName() + " failed");
        }
        return title;
    }

    /**
     * Clicks Excel, gives a new folder (in the folder chooser, or in the export window some reports
     * open instead) and returns the rows of the written sheet. A sheet written elsewhere without
     * asking is read and removed.
     */
    public static List<List<String>> excel(JInternalFrame w) {
        try {
            File dir = Files.createTempDirectory("xls").toFile();
            Gui.click(w, "Excel");
            boolean asked = false;
            for (int i = 0; i < 100 && !asked; i++) {
                Gui.pause(100);
                for (JInternalFrame f : Program.started().getDesktopPane().getAllFrames()) {
                    if (f instanceof Table_XLSExport && f.isShowing() && !asked) {
                        Gui.type(Gui.field(f, JTextField.class, 0), dir.getPath());
                        Gui.click(f, "Export");
                        asked = true;
                    }
                }
                for (Window d : Window.getWindows()) {
                    JFileChooser fc = d instanceof JDialog && d.isShowing() ? Gui.find((JDialog) d, JFileChooser.class, x -> true) : null;
                    if (fc != null && !asked) {
                        Gui.onEdtWait(() -> {
                            fc.setSelectedFile(dir);
                            fc.approveSelection();
                        });
                        asked = true;
                    }
                }
            }
            String said = Gui.message();
            if (!said.startsWith("Exported to ")) {
                throw new AssertionError(said);
            }
            File file = new File(said.substring("Exported to ".length()).trim());
            List<List<String>> out = new ArrayList<>();
            try (HSSFWorkbook b = new HSSFWorkbook(new FileInputStream(file))) {
                for (Row r : b.getSheetAt(0)) {
                    List<String> row = new ArrayList<>();
                    r.forEach(c -> row.add(c.toString()));
                    out.add(row);
                }
            }
            if (!asked) {
                file.delete();
            }
            return out;
        } catch (java.io.IOException ex) {
            throw new AssertionError(ex);
        }
    }

    // --------------------------------------------------------------------------------- dates

    /** The month as the twelve-month reports name it ("MMM yyyy"). */
    public static String month(long ms) {
        return new SimpleDateFormat("MMM yyyy").format(ms);
    }

    public static long monthStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return day(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
    }

    public static long monthEnd(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(monthStart(ms));
        c.add(Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    private static void edt(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            Gui.onEdtWait(r);
        }
    }
}
