/*
 * Adds window-level shortcuts to an internal frame that move keyboard focus to a search field, a
 * table or a date picker. Each method creates a WinKeys helper on the stored frame, registers a
 * named key stroke, and attaches an AbstractAction. The components are captured when the method is
 * called, so they must be the live instances that the frame shows.
 */
package pos.reports.common.uiKey;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.win.WinKeys;

public class WinKey {

    JInternalFrame frame;

    public WinKey(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setFocusOnSearch(JTextField tf_Search) {
        new WinKeys(frame).setKey(KeyEvent.VK_F3, "F3")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        tf_Search.grabFocus();
                    }
                });
    }

    /**
     * One action is shared by Ctrl+Space and Down, so both keys behave the same way.
     */
    public void setFocusOnTable(JTable table) {
        Action focus = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // JTable.setRowSelectionInterval throws IllegalArgumentException when row 0 does
                // not exist, so an empty table is left untouched and keeps no focus.
                if (table.getRowCount() > 0) {
                    table.grabFocus();
                    table.setRowSelectionAllowed(true);
                    // This selects only the first row, so the caller's table keys act on row 0
                    // right after focus moves.
                    table.setRowSelectionInterval(0, 0);
                }
            }
        };
        new WinKeys(frame)
                .setKey(KeyEvent.VK_SPACE, InputEvent.CTRL_DOWN_MASK, "CTRL_SPACE")
                .setAction(focus);
        new WinKeys(frame).setKey(KeyEvent.VK_DOWN, "DOWN")
                .setAction(focus);
    }

    /**
     * Ctrl+D moves focus to the picker, which is usually the start date of the range.
     */
    public void setFocusDuration(final JXDatePicker picker) {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                picker.grabFocus();
            }
        };
        new WinKeys(frame)
                .setKey(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, "CTRL_D")
                .setAction(action);
    }

}
