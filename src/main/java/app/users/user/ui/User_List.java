/*
 * Lists every row of USERS in a read-only table and edits them through the form below it.
 * Selecting a row copies its values into the form and sets userId to that row's ID; userId 0 means
 * the form describes a new user. Save checks the user name is free among all other rows. It then
 * inserts when userId is 0 or updates that ID otherwise. The activate button flips IS_ACTIVE for
 * the selected ID, with the value chosen from the button's own text. Every change reloads the
 * whole table from the database. The reload ends in clearForm(), so after any save or switch the
 * form is back in new-user mode.
 */
package app.users.user.ui;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The users of the year database (USERS), active and inactive. A selected user is shown in the
 * form for editing; with no user selected Save adds one. Only active users (IS_ACTIVE 'Y', the
 * filter of VIEW_USERS) can log in; Deactivate and Activate switch that flag.
 */
public class User_List extends JInternalFrame {

    public User_List() {
        initComponents();
        // The table is filled as soon as the frame is built. No selection exists yet, so the form
        // starts empty.
        loadUsers();
    }

    private void loadUsers() {
        // The cast holds because initComponents() installs a DefaultTableModel subclass.
        DefaultTableModel model = (DefaultTableModel) UserTable.getModel();
        // The table is emptied before each reload, so rows are never duplicated.
        model.setRowCount(0);
        new DbLoader()
                .setQuery("SELECT ID, USERNAME, EMAIL, PHONE_NO, ACCESS, IS_ACTIVE FROM USERS ORDER BY ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            // The six values are added in the model's column order. ID is read
                            // with getLong, so column 0 holds a Long, which the cast in
                            // showSelected() depends on.
                            model.addRow(new Object[]{rs.getLong("ID"), rs.getString("USERNAME"), rs.getString("EMAIL"),
                                rs.getString("PHONE_NO"), rs.getString("ACCESS"), rs.getString("IS_ACTIVE")});
                        }
                    } catch (SQLException ex) {
                        // An SQL error while reading is only printed. Rows read before it stay in
                        // the table.
                        System.out.println("Error: " + ex.toString());
                    }
                });
        // Clearing after every reload drops the old selection and resets userId, so the form never
        // points at a stale row.
        clearForm();
    }

    private void clearForm() {
        // Clearing the selection fires the selection listener. showSelected() sees row -1 and
        // returns, and the rest of this method then empties the form.
        UserTable.clearSelection();
        userId = 0;
        TF_Username.setText("");
        TF_Password.setText("");
        TF_Email.setText("");
        TF_PhoneNo.setText("");
        // A new user starts with USER access unless ADMIN is picked.
        CB_Access.setSelectedItem("USER");
        Btn_Active.setText("Deactivate");
        // With no user selected the activate button is disabled; switchActive() also returns early
        // when userId is 0.
        Btn_Active.setEnabled(false);
    }

    private void showSelected() {
        int row = UserTable.getSelectedRow();
        // No selected row, as after clearSelection(), leaves the form as it is.
        if (row < 0) {
            return;
        }
        // Casting the Object to long unboxes the Long stored in column 0.
        userId = (long) UserTable.getValueAt(row, 0);
        TF_Username.setText(text(UserTable.getValueAt(row, 1)));
        // The stored password is never shown. Leaving the field blank keeps it when the user is
        // saved.
        TF_Password.setText("");
        TF_Email.setText(text(UserTable.getValueAt(row, 2)));
        TF_PhoneNo.setText(text(UserTable.getValueAt(row, 3)));
        CB_Access.setSelectedItem(text(UserTable.getValueAt(row, 4)));
        // Only "Y" shows Deactivate; "N", null or any other value shows Activate. switchActive()
        // later reads this text to choose the value it writes.
        Btn_Active.setText("Y".equals(UserTable.getValueAt(row, 5)) ? "Deactivate" : "Activate");
        Btn_Active.setEnabled(true);
    }

    private static String text(Object value) {
        // Null columns, such as a missing email, become empty text instead of "null".
        return value == null ? "" : value.toString();
    }

    private void save(ActionEvent evt) {
        String username = TF_Username.getText().trim();
        // The password is not trimmed, so spaces in it are kept and a password of only spaces
        // counts as entered.
        String password = new String(TF_Password.getPassword());
        if (username.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the user name.");
            TF_Username.requestFocus();
            return;
        }
        // Counts rows with the same name but another ID. Editing ID 5 named "anna" excludes row 5
        // itself, so the count is 0 and the save goes on. With userId 0, any row with that name
        // and a non-zero ID blocks the save.
        int taken = new DbLoader()
                .setQuery("SELECT COUNT(*) FROM USERS WHERE USERNAME = ? AND ID <> ?")
                .bindParam(username)
                .bindParam(userId)
                .getCount();
        // The name is checked before the password, so a new user with a taken name gets the name
        // message first.
        if (taken > 0) {
            JOptionPane.showMessageDialog(this, "User name " + username + " already exists.");
            return;
        }
        Map<String, Object> cols = new HashMap<>();
        cols.put("USERNAME", username);
        cols.put("EMAIL", TF_Email.getText().trim());
        cols.put("PHONE_NO", TF_PhoneNo.getText().trim());
        // ACCESS takes the combo's selected text, "USER" or "ADMIN".
        cols.put("ACCESS", CB_Access.getSelectedItem());
        int rows;
        // userId 0 means an insert, which needs a password and a creation time.
        if (userId == 0) {
            if (password.isEmpty()) {
                JOptionPane.showMessageDialog(this, "Please enter the password.");
                TF_Password.requestFocus();
                return;
            }
            cols.put("PASSWORD", password);
            // CREATE_ON is set only on insert, so editing a user keeps the original creation time.
            cols.put("CREATE_ON", System.currentTimeMillis());
            rows = new DbUpdater().setQuery("USERS", cols).executeRow();
        } else {
            // An empty password field keeps the stored password.
            if (!password.isEmpty()) {
                cols.put("PASSWORD", password);
            }
            // The three-argument setQuery form with an ID condition updates just the selected row.
            // IS_ACTIVE is not in the column map, so Save never changes it.
            Map<String, Object> where = new HashMap<>();
            where.put("ID", userId);
            rows = new DbUpdater().setQuery("USERS", cols, where).executeRow();
        }
        // A count of 0 rows leaves the form as typed, so the user can change it and save again.
        if (rows == 0) {
            JOptionPane.showMessageDialog(this, "The user could not be saved.");
            return;
        }
        // The reload also clears the form, returning it to new-user mode.
        loadUsers();
    }

    private void switchActive(ActionEvent evt) {
        // Without a selected user there is no ID to update.
        if (userId == 0) {
            return;
        }
        // "Deactivate" writes 'N' and "Activate" writes 'Y'. A user shown with IS_ACTIVE 'Y' has
        // the button read Deactivate, so pressing it stores 'N'. The row count is not checked; the
        // reload shows whatever the database now holds.
        new DbUpdater()
                .setQuery("UPDATE USERS SET IS_ACTIVE = ? WHERE ID = ?")
                .bindParam(Btn_Active.getText().equals("Deactivate") ? "N" : "Y")
                .bindParam(userId)
                .executeRow();
        loadUsers();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        UserTable = new JTable();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        TF_Username = new JTextField();
        TF_Password = new JPasswordField();
        TF_Email = new JTextField();
        TF_PhoneNo = new JTextField();
        CB_Access = new JComboBox<>();
        Btn_New = new JButton();
        Btn_Save = new JButton();
        Btn_Active = new JButton();

        setClosable(true);
        setTitle("User Manager");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("USERS");

        // Cells cannot be edited in the table; all changes go through the form and Save.
        UserTable.setModel(new DefaultTableModel(new Object[][]{},
                new String[]{"ID", "User Name", "Email", "Phone No", "Access", "Active"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // Single selection means showSelected() always reads exactly one row.
        UserTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        UserTable.setRowHeight(24);
        UserTable.getSelectionModel().addListSelectionListener(e -> {
            // Events still adjusting, such as during a mouse drag, are skipped, so the form is
            // filled once for the final row.
            if (!e.getValueIsAdjusting()) {
                showSelected();
            }
        });
        jScrollPane1.setViewportView(UserTable);

        jLabel2.setText("User Name");
        jLabel3.setText("Password");
        jLabel4.setText("Email");
        jLabel5.setText("Phone No");
        jLabel6.setText("Access");

        // These two strings are the only values the form writes to ACCESS.
        CB_Access.setModel(new DefaultComboBoxModel<>(new String[]{"USER", "ADMIN"}));

        Btn_New.setText("New");
        // New only clears the form and selection, with no database call, so the next Save inserts.
        Btn_New.addActionListener(evt -> clearForm());

        Btn_Save.setText("Save");
        Btn_Save.addActionListener(evt -> save(evt));

        Btn_Active.setText("Deactivate");
        Btn_Active.addActionListener(evt -> switchActive(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 560, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TF_Username, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Password, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Email, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_PhoneNo, GroupLayout.PREFERRED_SIZE, 260, GroupLayout.PREFERRED_SIZE)
                            .addComponent(CB_Access, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(Btn_New)
                                .addGap(10)
                                .addComponent(Btn_Save)
                                .addGap(10)
                                .addComponent(Btn_Active)))))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(10)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(CB_Access, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Btn_New)
                    .addComponent(Btn_Save)
                    .addComponent(Btn_Active))
                .addGap(20))
        );

        pack();
    }

    /**
     * 0 while no user is selected; otherwise the ID of the selected row, which Save updates and
     * the activate button switches.
     */
    private long userId = 0;

    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTable UserTable;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JTextField TF_Username;
    private JPasswordField TF_Password;
    private JTextField TF_Email;
    private JTextField TF_PhoneNo;
    private JComboBox<String> CB_Access;
    private JButton Btn_New;
    private JButton Btn_Save;
    private JButton Btn_Active;

}
