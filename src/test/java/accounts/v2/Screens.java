package accounts.v2;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import px.beverage.start.MainWin;
import support.Gui;
import support.Parties;
import support.Program;

/** What the accounts tests do on the windows: open, read tables and labels, press keys. */
public final class Screens {

    private Screens() {
    }

    public static <T extends JInternalFrame> T open(String item, Class<T> type) {
        return Parties.open(Program.started(), "Ledgers", item, type);
    }

    /** The open internal frame of the type, waiting for it. */
    public static <T extends JInternalFrame> T frame(Class<T> type) {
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

    public static void closeFrames() {
        Gui.onEdtWait(() -> {
            for (JInternalFrame f : Program.started().getDesktopPane().getAllFrames()) {
                f.dispose();
            }
        });
    }

    public static JTable table(Container root) {
        return Gui.find(root, JTable.class, t -> true);
    }

    /** The first view row whose cell in the column reads text, or -1. */
    public static int row(JTable table, int column, String text) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (text.equals(String.valueOf(table.getValueAt(r, column)))) {
                return r;
            }
        }
        return -1;
    }

    public static String cell(JTable table, int row, int column) {
        return String.valueOf(table.getValueAt(row, column));
    }

    /** The text of the label placed right after the caption label. */
    public static String after(Container root, String caption) {
        JLabel cap = Gui.find(root, JLabel.class, l -> caption.equals(l.getText()));
        Container parent = cap.getParent();
        Component[] all = parent.getComponents();
        for (int i = 0; i < all.length - 1; i++) {
            if (all[i] == cap) {
                return ((JLabel) all[i + 1]).getText();
            }
        }
        throw new AssertionError("nothing after " + caption);
    }

    public static void select(JTable table, int row) {
        Gui.onEdtWait(() -> table.setRowSelectionInterval(row, row));
    }

    public static void select(JComboBox<?> box, String text) {
        Gui.onEdtWait(() -> {
            for (int i = 0; i < box.getItemCount(); i++) {
                if (text.equals(String.valueOf(box.getItemAt(i)))) {
                    box.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("no item " + text);
        });
    }

    /** Runs what the key is bound to on the component, as Swing does for a key press. */
    public static void press(JComponent c, int key) {
        KeyStroke ks = KeyStroke.getKeyStroke(key, 0);
        for (int when : new int[]{JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT}) {
            Object name = c.getInputMap(when).get(ks);
            Action action = name == null ? null : c.getActionMap().get(name);
            if (action != null) {
                Gui.onEdtWait(() -> action.actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
                return;
            }
        }
        throw new AssertionError("no key binding " + ks);
    }

    /** A key typed and released in the component: its key listeners hear the release. */
    public static void release(JComponent c, char ch) {
        Gui.onEdtWait(() -> {
            KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(ch), ch);
            for (KeyListener l : c.getKeyListeners()) {
                l.keyReleased(e);
            }
        });
    }

    public static double amount(String text) {
        return Double.parseDouble(text.replace(" Dr", "").replace(" Cr", "").trim())
                * (text.endsWith(" Cr") ? -1 : 1);
    }

}
