package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/** Finds and works the program's windows the way a user would. */
public final class Gui {

    private Gui() {
    }

    public static final long WAIT = 60_000;

    /** The first visible window of the type, waiting for it to show. */
    public static <T extends Window> T await(Class<T> type) {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    public static boolean showing(Class<? extends Window> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The message of the next message box; the box is closed. */
    public static String message() {
        JDialog dialog = await(JDialog.class, d -> find(d, JOptionPane.class, p -> true) != null);
        String text = String.valueOf(find(dialog, JOptionPane.class, p -> true).getMessage());
        onEdt(dialog::dispose);
        return text;
    }

    public static <T extends Window> T await(Class<T> type, Predicate<T> test) {
        long end = System.currentTimeMillis() + WAIT;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " showed");
    }

    /** The first component of the type below root that passes the test, or null. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th (from 0) text field of the type below root. */
    public static <T extends JTextComponent> T field(Container root, Class<T> type, int n) {
        int[] left = {n};
        return find(root, type, f -> left[0]-- == 0);
    }

    public static void type(JTextComponent field, String text) {
        onEdtWait(() -> field.setText(text));
    }

    /** Clicks the button with this text, without waiting for what the click opens. */
    public static void click(Container root, String text) {
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null) {
            throw new AssertionError("no button " + text);
        }
        onEdt(b::doClick);
    }

    public static void onEdt(Runnable r) {
        EventQueue.invokeLater(r);
    }

    public static void onEdtWait(Runnable r) {
        try {
            EventQueue.invokeAndWait(r);
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
        }
    }

}
