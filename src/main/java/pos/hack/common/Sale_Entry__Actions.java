/*
 * Wires keyboard, mouse and focus handling for a sale entry internal frame that shows a search
 * overlay panel in its layered pane. The overlay panel, the search field and the closing label
 * come in through the chained setters, and build just returns the same object. They must be set
 * before setActions(), hideLayerOnEscape, selectItemTable, ShowLayer or HideLayer, which read
 * those fields. ShowLayer adds the panel over the frame, and the hide paths remove it and then
 * repaint and revalidate the frame.
 */
package pos.hack.common;

import globals.MoveFocus;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import pos.ui.extra.Add_Party;

public class Sale_Entry__Actions {

    JInternalFrame frame;

    public Sale_Entry__Actions(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setActions() {
        // Clicking the closing label hides the overlay and sends focus back to the search field.
        L_LayerCloser.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                HideLayer();
            }
        });

    }

    /**
     * Enter in the ledger name field moves focus to the address field, and Enter there moves it to
     * the search field. When the search field gains focus, the panel passed here is removed from
     * the layered pane, not the stored layerPanel.
     */
    public void setActions(final JTextField TF_LedgerName, final JTextField TF_Address, JTextField TF_Search, final JPanel layerPanel) {
        TF_LedgerName.addActionListener(new MoveFocus(TF_LedgerName, TF_Address));
        TF_Address.addActionListener(new MoveFocus(TF_Address, TF_Search));
        TF_Search.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                frame.getLayeredPane().remove(layerPanel);
                frame.getLayeredPane().revalidate();
                frame.repaint();
                frame.revalidate();
                frame.getContentPane().repaint();
                frame.getContentPane().revalidate();
            }

        });
    }

    public void setShortCuts() {
    }

    public void hideLayerOnEscape() {
        String key_escape = "ESCAPE";
        final KeyStroke ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        final Action __escape = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                HideLayer();
            }

        };
        // The binding is on the panel's own maps with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so
        // Escape hides the overlay only while focus is inside that panel.
        layerPanel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE, key_escape);
        layerPanel.getActionMap().put(key_escape, __escape);
    }

    public void selectItemTable(final JTable table) {
        String key_enter = "ctrl_enter";
        // The keystroke is Ctrl+Space; it is registered on the frame, so it works from any focused
        // child.
        KeyStroke CTRL_SPACE = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, false);
        Action __enter = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Does nothing when the table already has focus or has no rows. Otherwise it
                // closes the overlay, focuses the table, and selects and scrolls to row 0.
                if (table.isFocusOwner()) {
                    return;
                }
                if (table.getRowCount() > 0) {
                    frame.getLayeredPane().remove(layerPanel);
                    frame.getLayeredPane().revalidate();
                    frame.repaint();
                    frame.getContentPane().repaint();
                    frame.getContentPane().revalidate();
                    table.grabFocus();
                    table.setRowSelectionInterval(0, 0);
                    table.scrollRectToVisible(table.getCellRect(0, 0, false));
                }
            }

        };
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(CTRL_SPACE, key_enter);
        frame.getActionMap().put(key_enter, __enter);
    }

    public void Load_AddParty(JButton Btn_AddParty) {
        Btn_AddParty.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Each click opens a new Add_Party window on the frame's desktop pane.
                new WindowOpen().openDown(new Add_Party(), frame.getDesktopPane());

            }

        });
    }

    public void ShowLayer() {
        // MODAL_LAYER puts the panel above the content pane, and the bounds set next make it cover
        // the whole frame.
        frame.getLayeredPane().add(layerPanel, JLayeredPane.MODAL_LAYER);
        layerPanel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
        frame.getLayeredPane().revalidate();
        frame.getLayeredPane().repaint();
        frame.repaint();
    }

    public void HideLayer() {
        frame.getLayeredPane().remove(layerPanel);
        frame.getLayeredPane().revalidate();
        frame.repaint();
        frame.getContentPane().repaint();
        frame.getContentPane().revalidate();
        // After the overlay is removed, focus returns to the search field, so TF_Search must have
        // been set.
        TF_Search.requestFocusInWindow();
        TF_Search.grabFocus();
    }

    public void Close_Glass() {

        // Hides the glass pane only when it is showing; otherwise nothing changes.
        if (frame.getGlassPane().isVisible()) {

            frame.getGlassPane().setVisible(false);
        }
    }

    public Sale_Entry__Actions build() {
        return this;
    }
    int tfFocus = 0;

    public Sale_Entry__Actions setTF_Search(JTextField TF_Search) {
        this.TF_Search = TF_Search;
        return this;
    }

    public Sale_Entry__Actions setLayerPanel(JPanel layerPanel) {
        this.layerPanel = layerPanel;
        return this;
    }

    public Sale_Entry__Actions setL_LayerCloser(JLabel L_LayerCloser) {
        this.L_LayerCloser = L_LayerCloser;
        return this;
    }
    private JTextField TF_Search;
    private JLabel L_LayerCloser;
    private JPanel layerPanel;
}
