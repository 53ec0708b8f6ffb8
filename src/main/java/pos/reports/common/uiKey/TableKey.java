/*
 * Binds one of four table key strokes to a caller-supplied DataLoader. Each method builds a fresh
 * TableKeys helper on the stored table, registers the key stroke under a name string, and attaches
 * an action that only calls loader.load(). The same loader may be passed to several methods, so
 * different keys trigger the same reload. The table must be set through the constructor before any
 * binding is made.
 */
package pos.reports.common.uiKey;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

import uiAction.table.TableKeys;

public class TableKey {

    JTable table;

    public TableKey(JTable table) {
        this.table = table;
    }

    /**
     * Plain Enter, with no modifier, under the name ENTER.
     */
    public void onKeyEnter(DataLoader loader) {
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loader.load();
                    }
                });
    }

    /**
     * Enter with Ctrl held, under its own name, so it can carry a different loader from plain
     * Enter.
     */
    public void onKeyCtrlEnter(DataLoader loader) {
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK, "CTRL_ENTER")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loader.load();
                    }
                });
    }

    /**
     * The bare L key, with no modifier.
     */
    public void onKeyL(DataLoader loader) {
        new TableKeys(table).setKey(KeyEvent.VK_L, "L")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loader.load();
                    }
                });
    }

    /**
     * Ctrl+P, which runs the loader like the other bindings.
     */
    public void onKeyCtrlP(DataLoader loader) {
        new TableKeys(table).setKey(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK, "CTRL_P")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        loader.load();
                    }
                });
    }
}
