/*
 * Internal frame that edits the three start-up settings kept in the company registry. The
 * constructor builds the form and fills it through getConfig, which also stores any default not
 * yet saved. The Save button calls save, which writes the values back with setConfig. The keys and
 * the YES/NO form of the login flag must match what CheckConfig reads at start-up. Nothing here
 * changes the Application values of the running program.
 */
package app.starter.ui;

import app.sqlite.db.DB__CompanyConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * The start-up settings of the company registry: whether the program asks for a login, the date
 * format, and the database host. They are read by the start-up checks, so they apply from the
 * next start.
 */
public class App_Setup extends JInternalFrame {

    /**
     * initComponents must run first, because the fields filled below are null until it creates
     * them.
     */
    public App_Setup() {
        initComponents();
        DB__CompanyConfig config = new DB__CompanyConfig();
        // Only the exact text YES ticks the box. Any other stored value, such as lowercase yes,
        // shows it unticked and is stored as NO on the next save.
        CB_UseLogin.setSelected(config.getConfig("USE_LOGIN", "NO").equals("YES"));
        TF_DateFormat.setText(config.getConfig("DATE_FORMAT", "dd-MM-yyyy"));
        TF_Host.setText(config.getConfig("HOST", "localhost"));
    }

    /**
     * Both values are trimmed before the empty check, so a field holding only spaces counts as
     * empty and nothing is stored.
     */
    private void save(ActionEvent evt) {
        String dateFormat = TF_DateFormat.getText().trim();
        String host = TF_Host.getText().trim();
        if (dateFormat.isEmpty() || host.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the date format and the host.");
            return;
        }
        DB__CompanyConfig config = new DB__CompanyConfig();
        // The three writes are separate calls, each on its own connection. A failed write is
        // printed by the registry and does not stop the others, and the message below shows either
        // way.
        config.setConfig("USE_LOGIN", CB_UseLogin.isSelected() ? "YES" : "NO");
        config.setConfig("DATE_FORMAT", dateFormat);
        config.setConfig("HOST", host);
        JOptionPane.showMessageDialog(this, "Settings saved. They apply at the next start.");
    }

    /**
     * Builds the form with a GroupLayout: the title and check box on top, then labels in one
     * column and the fields plus the Save button in a second.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        CB_UseLogin = new JCheckBox();
        TF_DateFormat = new JTextField();
        TF_Host = new JTextField();
        Btn_Save = new JButton();

        setClosable(true);
        setTitle("Application Setup");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("APPLICATION SETUP");

        CB_UseLogin.setText("Ask for login at start");

        jLabel2.setText("Date Format");
        jLabel3.setText("Database Host");

        TF_DateFormat.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        TF_Host.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Save.setText("Save");
        // The lambda passes the click event to save, which does not use it.
        Btn_Save.addActionListener(evt -> save(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The horizontal group puts 20-pixel margins on both sides and a 10-pixel gap between the
        // label column and the field column. The two fields are fixed at 220 pixels wide, and Save
        // is aligned to the right edge of the field column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(CB_UseLogin)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(TF_DateFormat, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Host, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Btn_Save, GroupLayout.Alignment.TRAILING))))
                .addGap(20))
        );
        // The vertical order is title, check box, date format row, host row, then Save. Each label
        // is placed on the baseline of its 28-pixel-high field.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(20)
                .addComponent(CB_UseLogin)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(TF_DateFormat, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_Host, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addComponent(Btn_Save)
                .addGap(20))
        );

        // pack sizes the frame from the preferred sizes and gaps that the layout above sets.
        pack();
    }

    /**
     * Created in initComponents. save reads only CB_UseLogin, TF_DateFormat and TF_Host.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JCheckBox CB_UseLogin;
    private JTextField TF_DateFormat;
    private JTextField TF_Host;
    private JButton Btn_Save;

}
