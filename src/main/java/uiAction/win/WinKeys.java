package uiAction.win;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

/**
 * Binds one keystroke to an action for the whole internal frame. The binding sits on the frame's
 * root pane for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires from any focused child, while a
 * child's own binding for the same key (a table's arrows or Enter) still comes first. Binding a
 * name again replaces the earlier action.
 */
public class WinKeys {

    JInternalFrame frame;
    KeyStroke keyStroke;
    String name;

    public WinKeys(JInternalFrame frame) {
        this.frame = frame;
    }

    public WinKeys setKey(int key, String name) {
        return setKey(key, 0, name);
    }

    public WinKeys setKey(int key, int modifiers, String name) {
        this.keyStroke = KeyStroke.getKeyStroke(key, modifiers, false);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        InputMap input = frame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        input.put(keyStroke, name);
        frame.getRootPane().getActionMap().put(name, action);
    }
}
