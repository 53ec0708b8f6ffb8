package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import pos.reports.common.uiKey.TableKey;

/**
 * Table shortcuts of the report and entry frames, each running a callback. Enter, Ctrl+Enter and L
 * are TableKey's bindings; the callback reads the selected row itself.
 */
public class TableKeysAction extends TableKey {

    JTable jTable;

    public TableKeysAction(JTable table) {
        super(table);
        this.jTable = table;
    }

    public TableKeysAction(JInternalFrame frame, JTable table) {
        this(table);
    }

    public void setENTER(OnTableKey onKey) {
        onKeyEnter(onKey::run);
    }

    public void setCtrlENTER(OnTableKey onKey) {
        onKeyCtrlEnter(onKey::run);
    }

    public void setL(OnTableKey onKey) {
        onKeyL(onKey::run);
    }

    public void setDELETE(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_DELETE, onKey);
    }

    public void setI(OnTableKey onKey) {
        runOnKey(KeyEvent.VK_I, onKey);
    }

    public void runOnKey(int key, OnTableKey onKey) {
        runOnKey(key, 0, onKey);
    }

    /**
     * The binding is named after the key and modifiers, so ENTER here and TableKey's "ENTER" are
     * separate names for the same key: the later one wins.
     */
    public void runOnKey(int key, int modifiers, OnTableKey onKey) {
        new TableKeys(jTable).setKey(key, modifiers, "KEY_" + key + "_" + modifiers)
                .setAction(new AbstractAction() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        onKey.run();
                    }
                });
    }
}
