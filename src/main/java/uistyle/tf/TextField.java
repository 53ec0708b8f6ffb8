package uistyle.tf;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Entry fields in the program's entry font. The number fields refuse, while typing, any character
 * that would not make a number; text put in by the program is not checked.
 */
public class TextField {

    static final Font ENTRY_FONT = new Font("Tahoma", Font.PLAIN, 16);

    public TextField() {
    }

    public JTextField text() {
        JTextField field = new JTextField();
        field.setFont(ENTRY_FONT);
        return field;
    }

    /**
     * Digits and one decimal point.
     */
    public JTextField decimal() {
        JTextField field = text();
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (Character.isDigit(c) || Character.isISOControl(c)) {
                    return;
                }
                String selected = field.getSelectedText() == null ? "" : field.getSelectedText();
                if (c == '.' && (!field.getText().contains(".") || selected.contains("."))) {
                    return;
                }
                e.consume();
            }
        });
        return field;
    }

    /**
     * Digits only.
     */
    public JTextField integerOnly() {
        JTextField field = text();
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                if (!Character.isDigit(c) && !Character.isISOControl(c)) {
                    e.consume();
                }
            }
        });
        return field;
    }
}
