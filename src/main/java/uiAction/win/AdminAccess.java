package uiAction.win;

import conf.Application;

import javax.swing.JButton;

/**
 * Locks controls to administrators. The logged-in user's access (USERS.ACCESS, held in
 * Application.ACCESS) must be ADMIN; for anyone else the control is disabled.
 */
public class AdminAccess {

    public AdminAccess() {
    }

    public void requires(JButton button) {
        if (!"ADMIN".equals(Application.ACCESS)) {
            button.setEnabled(false);
            button.setToolTipText("Only an administrator can do this");
        }
    }
}
