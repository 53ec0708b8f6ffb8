package styles;

import javax.swing.JTextField;

import uistyle.tf.TextField;

/**
 * The older screens' names for the uistyle.tf.TextField entry fields.
 */
public class TF extends TextField {

    public TF() {
    }

    public JTextField TF2() {
        return text();
    }

    public JTextField AMOUNT() {
        return decimal();
    }

    public JTextField DISCOUNT() {
        return decimal();
    }

    public JTextField INTEGERONLY() {
        return integerOnly();
    }
}
