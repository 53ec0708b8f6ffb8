package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Runs a callback on a key in a text field: Enter, Up or Down when pressed, or any key when it is
 * released (after the field's text has changed).
 */
public class TFieldKeys {

    JTextField field;

    public TFieldKeys(JTextField field) {
        this.field = field;
    }

    public void setENTER(Runnable run) {
        onKeyPressed(KeyEvent.VK_ENTER, run);
    }

    public void setUP(Runnable run) {
        onKeyPressed(KeyEvent.VK_UP, run);
    }

    public void setDOWN(Runnable run) {
        onKeyPressed(KeyEvent.VK_DOWN, run);
    }

    public void onKeyRelease(Runnable run) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                run.run();
            }
        });
    }

    private void onKeyPressed(int key, Runnable run) {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == key) {
                    run.run();
                }
            }
        });
    }
}
