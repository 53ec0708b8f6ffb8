/*
 * Shows a user name and password form and checks the pair against VIEW_USERS with one query. A
 * match fills Application.PEASX_USER_ID, USERNAME and ACCESS from the first matching row, opens
 * MainWin and disposes this frame. A miss or a database error shows a dialog and keeps the form
 * open.
 */
package px.beverage.start;

import app.db.query.DbLoader;

import conf.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Login window, shown at start when login is on. An active user (VIEW_USERS) with the given name
 * and password becomes the program's user and the main window opens.
 */
public class SoftLogin extends JFrame {

    /**
     * Makes Login the root pane's default button, so pressing Enter in either field runs login().
     */
    public SoftLogin() {
        initComponents();
        getRootPane().setDefaultButton(Btn_Login);
    }

    /**
     * The name is trimmed but the password is taken exactly as typed, so a trailing space counts
     * as part of it.
     */
    private void login(ActionEvent evt) {
        String username = TF_Username.getText().trim();
        String password = new String(TF_Password.getPassword());
        // One-element arrays let the callback report back, since a lambda may only capture
        // effectively final locals. found and error are read right after load(), so the callback
        // must have run by then.
        boolean[] found = {false};
        SQLException[] error = {null};
        new DbLoader()
                .setQuery("SELECT ID, USERNAME, ACCESS FROM VIEW_USERS WHERE USERNAME = ? AND PASSWORD = ?")
                .bindParam(username)
                .bindParam(password)
                .load(rs -> {
                    try {
                        // Only the first row is read; if several users match, the first row the
                        // query returns becomes the program's user.
                        if (rs.next()) {
                            Application.PEASX_USER_ID = rs.getLong("ID");
                            Application.USERNAME = rs.getString("USERNAME");
                            Application.ACCESS = rs.getString("ACCESS");
                            found[0] = true;
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        error[0] = ex;
                    }
                });
        // The error is checked before the not-found case, so a failed query reports its message
        // and is not shown as a wrong password.
        if (error[0] != null) {
            JOptionPane.showMessageDialog(this, "Login could not be checked: " + error[0].getMessage());
            return;
        }
        // Clears only the password and puts focus back on the name field, which keeps its text.
        if (!found[0]) {
            JOptionPane.showMessageDialog(this, "Wrong user name or password.");
            TF_Password.setText("");
            TF_Username.requestFocus();
            return;
        }
        // dispose() does not set off EXIT_ON_CLOSE, which acts only when the user closes the
        // window, so the program keeps running under MainWin.
        new MainWin().setVisible(true);
        dispose();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        TF_Username = new JTextField();
        TF_Password = new JPasswordField();
        Btn_Login = new JButton();

        // Closing the login window with its close button ends the program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Login");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("LOGIN");

        jLabel2.setText("User Name");
        jLabel3.setText("Password");

        Btn_Login.setText("Login");
        Btn_Login.addActionListener(evt -> login(evt));

        // Horizontally there is a 20-pixel margin, a label column, a 10-pixel gap and a column of
        // 220-pixel fields, with the button on its right edge. Vertically the 28-pixel fields sit
        // on their labels' baselines.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TF_Username, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Password, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Btn_Login, GroupLayout.Alignment.TRAILING))))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(TF_Username, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_Password, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addComponent(Btn_Login)
                .addGap(20))
        );

        // Centres the frame on the screen; this comes after pack() because the centring uses the
        // packed size.
        pack();
        setLocationRelativeTo(null);
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField TF_Username;
    private JPasswordField TF_Password;
    private JButton Btn_Login;

}
