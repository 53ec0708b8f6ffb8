package globals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * Action listener for a text field: Enter in the field moves the focus to the next component (an
 * editable combo box hands it on to its editor itself).
 */
public class MoveFocus implements ActionListener {

    JComponent to;

    public MoveFocus(JComponent from, JComponent to) {
        this.to = to;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        to.requestFocusInWindow();
    }
}
