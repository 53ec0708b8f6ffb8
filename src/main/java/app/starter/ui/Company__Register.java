/*
 * Collects a company name and adds it to the company registry through DB__CompanyConfig. On
 * success it closes itself and hands control back to the start-up check through recheck(). A blank
 * name or a failed insert keeps the window open, so the user can correct the name and try again.
 * The window is the only way forward at this point: Enter submits the form, and closing it ends
 * the program.
 */
package app.starter.ui;

import app.sqlite.db.DB__CompanyConfig;
import app.starter.utils.ConfigRecheck;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Shown at start when no company is registered: registers the first company in the company
 * registry as the current one, then lets the start-up checks run again.
 */
public class Company__Register extends JFrame {

    /**
     * The callback is stored before the components are built. It is called only after a successful
     * registration.
     */
    public Company__Register(ConfigRecheck recheck) {
        this.recheck = recheck;
        initComponents();
        // Making Register the root pane's default button lets Enter in the name field submit the
        // form.
        getRootPane().setDefaultButton(Btn_Register);
    }

    private void register(ActionEvent evt) {
        // Trimming makes a name of only spaces count as empty. For example, "   " becomes "", so
        // the prompt is shown and nothing is written.
        String name = TF_CompanyName.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the company name.");
            TF_CompanyName.requestFocus();
            return;
        }
        // The returned id of 0 is what this code takes as failure. Any other value counts as a
        // registered company.
        long id = new DB__CompanyConfig().addCompany(name);
        if (id == 0) {
            JOptionPane.showMessageDialog(this, "The company could not be registered.");
            return;
        }
        // The window is disposed before recheck() runs. The checks may then open another start-up
        // window, and this one is already gone.
        dispose();
        recheck.recheck();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        TF_CompanyName = new JTextField();
        Btn_Register = new JButton();

        // Closing this window without registering ends the whole program instead of letting
        // start-up go on.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Register Company");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("REGISTER COMPANY");

        jLabel2.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel2.setText("Company Name");

        TF_CompanyName.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Register.setText("Register");
        Btn_Register.addActionListener(evt -> register(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The text field is fixed at 360 px wide, which sets the width of the column. The button
        // is trailing-aligned, so it sits at the column's right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(TF_CompanyName, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Register, GroupLayout.Alignment.TRAILING))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(20)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TF_CompanyName, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addGap(20)
                .addComponent(Btn_Register)
                .addGap(20))
        );

        pack();
        // Passing null centres the packed window on the screen.
        setLocationRelativeTo(null);
    }

    private final ConfigRecheck recheck;

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField TF_CompanyName;
    private JButton Btn_Register;

}
