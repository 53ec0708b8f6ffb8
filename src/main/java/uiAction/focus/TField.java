package uiAction.focus;

import globals.MoveFocus;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * Focus chain of an entry field: Enter moves on to the next component, and the Up arrow goes back
 * to the field remembered as the previous one.
 */
public class TField {

    JTextField field;

    public TField(JTextField field) {
        this.field = field;
    }

    public TField(JTextField field, JTextField previous) {
        this(field);
        remember(previous);
    }

    public void moveTo(JComponent next) {
        field.addActionListener(new MoveFocus(field, next));
    }

    public void remember(JTextField previous) {
        field.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0, false), "MOVE_BACK");
        field.getActionMap().put("MOVE_BACK", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                previous.requestFocusInWindow();
            }
        });
    }
}
