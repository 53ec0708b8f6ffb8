package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * "Please wait" cover over an internal frame while a long load runs. It is the frame's glass
 * pane: a grey veil with the message in the middle that takes every mouse click, so the window
 * cannot be used under it. The loads run on the event thread, so each new message is painted at
 * once. A closable layer is also taken away by a click on it.
 */
public class InfoLayer {

    JInternalFrame frame;
    boolean closable;
    JPanel layer;
    JLabel message;

    public InfoLayer(JInternalFrame frame, boolean closable) {
        this.frame = frame;
        this.closable = closable;
    }

    /**
     * Puts the layer on the frame, hidden, with its first message.
     */
    public InfoLayer build(String msg) {
        message = new JLabel(msg);
        message.setFont(new Font("Tahoma", Font.PLAIN, 18));
        message.setForeground(Color.WHITE);
        message.setOpaque(true);
        message.setBackground(new Color(0, 102, 102));
        message.setBorder(BorderFactory.createEmptyBorder(14, 28, 14, 28));

        layer = new JPanel(new GridBagLayout()) {
            @Override
            protected void paintComponent(Graphics g) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
            }
        };
        layer.setOpaque(false);
        layer.setBackground(new Color(204, 204, 204, 150));
        layer.add(message);
        layer.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (closable) {
                    hideLayer();
                }
            }
        });
        frame.setGlassPane(layer);
        layer.setVisible(false);
        return this;
    }

    /**
     * Shows the layer with the message and paints it straight away.
     */
    public void setMessage(String msg) {
        message.setText(msg);
        layer.setVisible(true);
        layer.validate();
        layer.paintImmediately(0, 0, layer.getWidth(), layer.getHeight());
    }

    public void showLayer() {
        layer.setVisible(true);
        layer.validate();
        layer.paintImmediately(0, 0, layer.getWidth(), layer.getHeight());
    }

    public void hideLayer() {
        layer.setVisible(false);
    }
}
