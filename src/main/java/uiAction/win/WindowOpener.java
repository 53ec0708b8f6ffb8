package uiAction.win;

import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

/**
 * Shows an internal frame on the main window's desktop pane. The pane is given directly, or taken
 * from the frame the opener was built with at the moment a window is opened. Open centres the
 * window, OpenDown centres it across the top of the pane, OpenUp centres it on the modal layer,
 * above the windows already open.
 */
public class WindowOpener {

    JDesktopPane desktopPane;
    JInternalFrame parent;

    public WindowOpener() {
    }

    public WindowOpener(JDesktopPane desktopPane) {
        this.desktopPane = desktopPane;
    }

    public WindowOpener(JInternalFrame parent) {
        this.parent = parent;
    }

    public void openDown(JDesktopPane pane, JInternalFrame window) {
        show(pane, window, JLayeredPane.DEFAULT_LAYER, false);
    }

    public void open(JDesktopPane pane, JInternalFrame window) {
        show(pane, window, JLayeredPane.DEFAULT_LAYER, true);
    }

    public void OpenDown(JInternalFrame window) {
        show(getPane(), window, JLayeredPane.DEFAULT_LAYER, false);
    }

    public void Open(JInternalFrame window) {
        show(getPane(), window, JLayeredPane.DEFAULT_LAYER, true);
    }

    public void OpenUp(JInternalFrame window) {
        show(getPane(), window, JLayeredPane.MODAL_LAYER, true);
    }

    private JDesktopPane getPane() {
        return parent != null ? parent.getDesktopPane() : desktopPane;
    }

    /**
     * A window not yet sized is packed first. A window wider or taller than the pane is put at its
     * left or top edge.
     */
    private void show(JDesktopPane pane, JInternalFrame window, Integer layer, boolean centred) {
        if (window.getWidth() == 0 || window.getHeight() == 0) {
            window.pack();
        }
        if (window.getParent() != pane) {
            pane.add(window, layer);
        } else {
            pane.setLayer(window, layer);
        }
        int x = Math.max(0, (pane.getWidth() - window.getWidth()) / 2);
        int y = centred ? Math.max(0, (pane.getHeight() - window.getHeight()) / 2) : 0;
        window.setLocation(x, y);
        window.setVisible(true);
        window.toFront();
        try {
            window.setSelected(true);
        } catch (PropertyVetoException ex) {
            // The window refused the selection; it stays open behind the selected one.
        }
    }
}
