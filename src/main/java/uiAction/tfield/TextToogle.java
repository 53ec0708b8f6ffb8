package uiAction.tfield;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Turns a text field into a two-state switch. Typed characters never reach the text; the field
 * only ever shows one of the two words.
 */
public class TextToogle {

    JTextField field;

    public TextToogle(JTextField field) {
        this.field = field;
    }

    /**
     * Y sets "YES", N sets "NO", Space flips between them.
     */
    public void yesNo() {
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = Character.toUpperCase(e.getKeyChar());
                if (c == 'Y') {
                    field.setText("YES");
                } else if (c == 'N') {
                    field.setText("NO");
                } else if (c == ' ') {
                    field.setText(field.getText().startsWith("Y") ? "NO" : "YES");
                }
                e.consume();
            }
        });
    }
}
