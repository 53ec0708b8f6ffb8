/*
 * Chains the Enter key through the fields of a party form: ledger name, address, phone, city,
 * state, state code, Gstn, group, opening balance, Cr/Dr, and finally the button. Each step is a
 * MoveFocus action listener, except the group combo box.
 */
package pos.hack.extra;

import globals.MoveFocus;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

public class Add__Party {

    public void AddFocus(JTextField TF_LedgerName, JTextField TF_Address, JTextField TF_Phone,
            JTextField TF_City, JTextField TF_State, JTextField TF_StateCode, JTextField TF_Gstn,
            JComboBox C_Group, JTextField TF_OpeningBalance, JTextField TF_CrDr,
            JButton jButton11) {

        TF_LedgerName.addActionListener(new MoveFocus(TF_LedgerName, TF_Address));
        TF_Address.addActionListener(new MoveFocus(TF_Address, TF_Phone));
        TF_Phone.addActionListener(new MoveFocus(TF_Phone, TF_City));
        TF_City.addActionListener(new MoveFocus(TF_City, TF_State));
        TF_State.addActionListener(new MoveFocus(TF_State, TF_StateCode));
        TF_StateCode.addActionListener(new MoveFocus(TF_StateCode, TF_Gstn));
        TF_Gstn.addActionListener(new MoveFocus(TF_Gstn, C_Group));
        // Enter is caught with a key listener on the combo box's editor component, because the
        // combo box has no MoveFocus action like the text fields. The listener only reacts to
        // VK_ENTER on key press and passes every other key through.
        C_Group.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    TF_OpeningBalance.grabFocus();
                }
            }
        });

        TF_OpeningBalance.addActionListener(new MoveFocus(TF_OpeningBalance, TF_CrDr));
        TF_CrDr.addActionListener(new MoveFocus(TF_CrDr, jButton11));
    }
}
