package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;

import pos.reports.common.uiKey.WinKey;

/**
 * Window shortcuts of the report and entry frames. The focus keys (F3 to the search field,
 * Ctrl+Space and Down to the table, Ctrl+D to the date picker) come from WinKey; the rest run a
 * callback.
 */
public class WinKeysAction extends WinKey {

    JInternalFrame window;

    public WinKeysAction(JInternalFrame frame) {
        super(frame);
        this.window = frame;
    }

    public void setCtrlP(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P", onKey);
    }

    public void setCtrlE(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, "CTRL_E", onKey);
    }

    public void setF3(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_F3, 0, "F3", onKey);
    }

    public void setF5(OnWinKey onKey) {
        runOnKey(KeyEvent.VK_F5, 0, "F5", onKey);
    }

    public void runOnKey(int key, int modifiers, String name, OnWinKey onKey) {
        new WinKeys(window).setKey(key, modifiers, name).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onKey.run();
            }
        });
    }
}
