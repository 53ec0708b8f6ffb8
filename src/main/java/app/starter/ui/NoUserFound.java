/*
 * Creates the first user of the year database from a user name, password, email and phone number.
 * The user name and password must not be empty; email and phone are optional and are stored as
 * trimmed text, empty if left blank. The row goes to USERS through DbUpdater, with ACCESS fixed to
 * ADMIN and CREATE_ON set to the current time in epoch milliseconds. A result of 0 rows counts as
 * failure and keeps the form open. On success the window disposes itself and then calls recheck(),
 * so the start-up checks continue without it. Closing the window instead ends the program.
 */
package app.starter.ui;

import app.db.query.DbUpdater;
import app.starter.utils.ConfigRecheck;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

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
 * Shown at start when the year database has no user: creates the first user, with ADMIN access,
 * then lets the start-up checks run again.
 */
public class NoUserFound extends JFrame {

    /**
     * The callback is kept until a user has been created. It is never called on a failed insert.
     */
    public NoUserFound(ConfigRecheck recheck) {
        this.recheck = recheck;
        initComponents();
        // Create User is the default button, so Enter in any field submits the form.
        getRootPane().setDefaultButton(Btn_Create);
    }

    private void createUser(ActionEvent evt) {
        // The user name is trimmed, so one made only of spaces counts as empty and is rejected.
        String username = TF_Username.getText().trim();
        if (username.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the user name.");
            TF_Username.requestFocus();
            return;
        }
        // The password is read as typed and not trimmed. "  " counts as a password and is stored
        // with its spaces.
        String password = new String(TF_Password.getPassword());
        if (password.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the password.");
            TF_Password.requestFocus();
            return;
        }
        // The map keys are USERS column names. Each value is written as given, and the
        // two-argument setQuery form is what this code uses to add a row.
        Map<String, Object> cols = new HashMap<>();
        cols.put("USERNAME", username);
        cols.put("PASSWORD", password);
        // Blank email or phone fields are stored as empty strings.
        cols.put("EMAIL", TF_Email.getText().trim());
        cols.put("PHONE_NO", TF_PhoneNo.getText().trim());
        // CREATE_ON holds epoch milliseconds from the system clock.
        cols.put("CREATE_ON", System.currentTimeMillis());
        // This form offers no choice of access, so every user it creates has ADMIN.
        cols.put("ACCESS", "ADMIN");
        // A count of 0 from executeRow() is treated as failure. The entered values stay in the
        // fields, so another try needs no retyping.
        if (new DbUpdater().setQuery("USERS", cols).executeRow() == 0) {
            JOptionPane.showMessageDialog(this, "The user could not be created.");
            return;
        }
        // This window is disposed first so that recheck() can open the next window, or the main
        // window, with this one already gone.
        dispose();
        recheck.recheck();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        TF_Username = new JTextField();
        TF_Password = new JPasswordField();
        TF_Email = new JTextField();
        TF_PhoneNo = new JTextField();
        Btn_Create = new JButton();

        // Closing without creating a user exits the program instead of continuing start-up.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Create User");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("CREATE ADMIN USER");

        jLabel2.setText("User Name");
        jLabel3.setText("Password");
        jLabel4.setText("Email");
        jLabel5.setText("Phone No");

        Btn_Create.setText("Create User");
        Btn_Create.addActionListener(evt -> createUser(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form one column and the fields a second column fixed at 260 px. The button is
        // trailing-aligned, at the right edge of the field column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TF_Username, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Password, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Email, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_PhoneNo, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Btn_Create, GroupLayout.Alignment.TRAILING))))
                .addGap(20))
        );
        // Each label and its field share a BASELINE row, so the text of both lines up.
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(TF_Email, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(TF_PhoneNo, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addComponent(Btn_Create)
                .addGap(20))
        );

        pack();
        setLocationRelativeTo(null);
    }

    private final ConfigRecheck recheck;

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JTextField TF_Username;
    /**
     * A JPasswordField masks the input and hands it back as a char array, which createUser() turns
     * into a String.
     */
    private JPasswordField TF_Password;
    private JTextField TF_Email;
    private JTextField TF_PhoneNo;
    private JButton Btn_Create;

}
