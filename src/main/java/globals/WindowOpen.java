package globals;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import uiAction.win.WindowOpener;

/**
 * Older form of WindowOpener, with the window first and the desktop pane second.
 */
public class WindowOpen {

    public WindowOpen() {
    }

    public void openDown(JInternalFrame window, JDesktopPane desktopPane) {
        new WindowOpener().openDown(desktopPane, window);
    }

    public void open(JInternalFrame window, JDesktopPane desktopPane) {
        new WindowOpener().open(desktopPane, window);
    }
}
