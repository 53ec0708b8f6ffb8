package uiAction.tfield;

import javax.swing.JTextField;

/**
 * Numbers typed in entry fields. A blank field, or text that is not a number, reads as 0.
 */
public class TFieldValue {

    public static double getDouble(JTextField field) {
        try {
            return Double.parseDouble(field.getText().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static int getInt(JTextField field) {
        try {
            return Integer.parseInt(field.getText().trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
