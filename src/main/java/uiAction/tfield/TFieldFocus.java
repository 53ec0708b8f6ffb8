package uiAction.tfield;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Runs a callback each time a text field gains the focus.
 */
public class TFieldFocus {

    JTextField field;

    public TFieldFocus(JTextField field) {
        this.field = field;
    }

    public void onGain(Runnable run) {
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                run.run();
            }
        });
    }
}
