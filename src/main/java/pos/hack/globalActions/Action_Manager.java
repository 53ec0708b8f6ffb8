/*
 * Registers keyboard and mouse behaviour on a JInternalFrame and its fields. Enter moves focus
 * from ledger name to address, to phone, then to the item search field. Typing in a field shows a
 * picker as the frame's glass pane. Escape and F12 are bound as frame-wide shortcuts, and the
 * glass pane can be made to swallow mouse events. The methods that add listeners add a fresh one
 * on every call, while addShortCuts replaces its earlier input and action map entries.
 */
package pos.hack.globalActions;

import accounts.parts.ledger.LedgerLoader__Sale;

import globals.MoveFocus;
import globals.WindowOpen;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import pos.entr.parts.Glass__InventoryPicker;

import preference.ui.Preference_Setup_Sale;

@Deprecated
public class Action_Manager {

    public void AddFocus(
        JTextField TF_LedgerName, JTextField TF_Address, JTextField TF_Phone, JTextField TF_ItemSearch
    ) {
        TF_LedgerName.addActionListener(new MoveFocus(TF_LedgerName, TF_Address));
        TF_Address.addActionListener(new MoveFocus(TF_Address, TF_Phone));
        TF_Phone.addActionListener(new MoveFocus(TF_Phone, TF_ItemSearch));

    }

    /**
     * On every key release the given picker is installed as the glass pane and shown. The pane is
     * hidden again when the field becomes empty, so clearing the text dismisses the picker.
     */
    public void OpenLedgerGlass(JInternalFrame frame, JTextField TF_LedgerName, LedgerLoader__Sale ls, JTable table) {

        TF_LedgerName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                frame.setGlassPane(ls);
                frame.getGlassPane().setVisible(true);

                if (TF_LedgerName.getText().isEmpty()) {
                    frame.getGlassPane().setVisible(false);
                }

            }
        });
    }

    /**
     * Works the same way as OpenLedgerGlass, but installs the inventory picker as the glass pane.
     */
    public void OpenInventoryGlass(JInternalFrame frame, JTextField TF_LedgerName, Glass__InventoryPicker ls, JTable table) {

        TF_LedgerName.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                frame.setGlassPane(ls);
                frame.getGlassPane().setVisible(true);

                if (TF_LedgerName.getText().isEmpty()) {
                    frame.getGlassPane().setVisible(false);
                }

            }
        });
    }

    /**
     * Binding with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both keys work while any component
     * inside the frame has focus, not only the frame itself.
     */
    public void addShortCuts(JInternalFrame frame, JTable table, final JTextField SearchField) {

        String key_escape = "ESCAPE";
        String key_f12 = "F12";
        KeyStroke ESCAPE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);
        KeyStroke F12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false);

        // Escape hides an open glass pane first, otherwise closes the frame
        Action __escape = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (frame.getGlassPane().isVisible()) {
                    frame.getGlassPane().setVisible(false);
                    // Focus goes back to the search field, so the user can keep typing after
                    // dismissing the picker.
                    SearchField.grabFocus();
                } else {
                    frame.doDefaultCloseAction();
                }

            }
        };

        // F12 opens the sale preference window on the same desktop pane as this frame.
        Action __f12 = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                WindowOpen win = new WindowOpen();
                win.open(new Preference_Setup_Sale(), frame.getDesktopPane());
            }

        };

        frame.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ESCAPE, key_escape);
        frame.getActionMap().put(key_escape, __escape);

        frame.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(F12, key_f12);
        frame.getActionMap().put(key_f12, __f12);

    }

    /**
     * Any mouse listener, even one with empty handlers, makes a visible glass pane receive mouse
     * events. Clicks then stop at the pane and do not reach the components under it.
     */
    public void BlockMouseinGlass(JInternalFrame frame) {
        frame.getGlassPane().addMouseListener(new MouseListener() {

            @Override
            public void mouseClicked(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }
        });
    }
}
