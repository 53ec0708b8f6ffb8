package uiAction.table;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Binds one keystroke to an action on a table. The binding goes into the table's own
 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, where the table keeps its Enter and arrow keys, so a
 * bound Enter replaces the move to the next row. Binding a name again replaces the earlier action.
 */
public class TableKeys {

    JTable table;
    KeyStroke keyStroke;
    String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int key, String name) {
        return setKey(key, 0, name);
    }

    public TableKeys setKey(int key, int modifiers, String name) {
        this.keyStroke = KeyStroke.getKeyStroke(key, modifiers, false);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, name);
        table.getActionMap().put(name, action);
    }
}
