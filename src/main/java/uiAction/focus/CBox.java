package uiAction.focus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Enter on a combo box, editable (autocomplete) or not: runs a callback and/or moves the focus on.
 * The key is caught on the combo and on its editor field, so it works whether the combo is made
 * editable before or after. The callback runs after the combo has taken the Enter itself (the
 * typed text committed, the popup closed), so it reads the final selection.
 */
public class CBox {

    JComboBox<?> box;

    public CBox(JComboBox<?> box) {
        this.box = box;
    }

    public void moveTo(JComponent next) {
        onEnter(() -> next.requestFocusInWindow());
    }

    public void moveTo(JComponent next, OnEnter before) {
        onEnter(() -> {
            before.run();
            next.requestFocusInWindow();
        });
    }

    public void setENTER(OnEnter onEnter) {
        onEnter(onEnter::run);
    }

    private void onEnter(Runnable run) {
        KeyListener enter = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0) {
                    SwingUtilities.invokeLater(run);
                }
            }
        };
        box.addKeyListener(enter);
        box.getEditor().getEditorComponent().addKeyListener(enter);
    }
}
