package accounts.hack.common;

import javax.swing.JInternalFrame;

import pos.reports.common.uiKey.WinKey;

/**
 * Window-level shortcuts of the report windows that move focus to the table or the period picker
 * (the keys of WinKey).
 */
public class WinActions extends WinKey {

    public WinActions(JInternalFrame frame) {
        super(frame);
    }

}
