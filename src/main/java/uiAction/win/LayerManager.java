package uiAction.win;

import java.awt.Dimension;

import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Keeps one panel on the modal layer of an internal frame, over its content, and shows or hides
 * it. The panel is centred in the frame at its preferred size each time it is shown; the callback
 * runs after the change, so it can fill fields or move the focus.
 */
public class LayerManager {

    JInternalFrame frame;
    JPanel layer;

    public LayerManager(JInternalFrame frame) {
        this.frame = frame;
    }

    public LayerManager build(JPanel layer, boolean visible) {
        this.layer = layer;
        frame.getLayeredPane().add(layer, JLayeredPane.MODAL_LAYER);
        layer.setVisible(visible);
        if (visible) {
            place();
        }
        return this;
    }

    public boolean isVisible() {
        return layer.isVisible();
    }

    public void showLayer(Runnable after) {
        place();
        layer.setVisible(true);
        layer.revalidate();
        frame.getLayeredPane().repaint();
        after.run();
    }

    public void hideLayer(Runnable after) {
        layer.setVisible(false);
        frame.getLayeredPane().repaint();
        after.run();
    }

    private void place() {
        JLayeredPane pane = frame.getLayeredPane();
        Dimension size = layer.getPreferredSize();
        int w = Math.min(size.width, pane.getWidth());
        int h = Math.min(size.height, pane.getHeight());
        layer.setBounds((pane.getWidth() - w) / 2, (pane.getHeight() - h) / 2, w, h);
    }
}
