/*
 * A small form takes a name, alias and prefix for a new voucher type in a fixed group, checks the
 * name, fills the other settings with fixed values and saves it through InvVoucherType_Save. The
 * constructor builds the widgets first, then fills the group field and chains focus, because those
 * fields exist only after initComponents().
 */
package px.beverage.pos.vchtype.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.db.vchtype.InvVoucherType_Save;
import pos.model.InvVoucherType;

import styles.TF;

import uiAction.focus.TField;

/**
 * Adds a voucher type to a group (the "+" of Vch_Type_Setup). The new type numbers itself from 1
 * with the fiscal year, and its ledgers are set afterwards in Vch_Type_Setup.
 */
public class AddVchType extends JInternalFrame {

    public AddVchType(String vchGroup) {
        this.VCH_GROUP = vchGroup;
        initComponents();
        tf_VchGroup.setText(VCH_GROUP);
        // Chains the entry fields in form order, from name to alias to prefix, ending on the Save
        // button.
        new TField(tf_VchName).moveTo(tf_Alias);
        new TField(tf_Alias).moveTo(tf_VchPrefix);
        new TField(tf_VchPrefix).moveTo(btnSave);
    }

    /**
     * The name is trimmed and upper-cased before both the empty check and the duplicate check, so
     * ' beer ' is tested and stored as 'BEER'; the prefix is only trimmed. Each failure writes to
     * L_Message and leaves the frame open.
     */
    private void save(ActionEvent evt) {
        String name = tf_VchName.getText().trim().toUpperCase();
        if (name.isEmpty()) {
            L_Message.setText("Enter the voucher name");
            return;
        }
        if (new InvVoucherType_Loader().VoucherNameExists(name)) {
            L_Message.setText("Voucher name already exists");
            return;
        }
        InvVoucherType type = new InvVoucherType();
        type.setVoucherName(name);
        type.setAliasName(tf_Alias.getText().trim().toUpperCase());
        type.setGroupName(VCH_GROUP);
        type.setAutoNum("YES");
        type.setStartNo(1);
        type.setVchPrefix(tf_VchPrefix.getText().trim());
        type.setAddFiscalYear("YES");
        type.setDutyPaidBySelf("Y");
        type.setPrintName(name);
        // loadAll() runs and the frame closes only when Save returns true; a failed save keeps the
        // typed values in place for another try.
        if (new InvVoucherType_Save().Save(type)) {
            InvVoucherType_Loader.loadAll();
            doDefaultCloseAction();
        } else {
            L_Message.setText("Voucher type not saved");
        }
    }

    private void initComponents() {
        // Zero rows and two columns, so every two add() calls make one row. The empty label after
        // the headline keeps the label-field pairs in step, and the message sits to the left of
        // Save.
        JPanel form = new JPanel(new GridLayout(0, 2, 8, 6));
        JLabel L_Headline = new JLabel("NEW VOUCHER TYPE");
        tf_VchGroup = new TF().TF2();
        tf_VchName = new TF().TF2();
        tf_Alias = new TF().TF2();
        tf_VchPrefix = new TF().TF2();
        btnSave = new JButton("Save");
        L_Message = new JLabel(" ");

        setClosable(true);
        setTitle("New Voucher Type");
        L_Headline.setFont(new Font("Tahoma", 0, 18));
        L_Headline.setForeground(new Color(0, 102, 102));
        L_Message.setForeground(Color.RED);
        tf_VchGroup.setEnabled(false);
        btnSave.addActionListener(this::save);

        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(L_Headline);
        form.add(new JLabel());
        form.add(new JLabel("Voucher Group"));
        form.add(tf_VchGroup);
        form.add(new JLabel("Voucher Name"));
        form.add(tf_VchName);
        form.add(new JLabel("Alias"));
        form.add(tf_Alias);
        form.add(new JLabel("Prefix"));
        form.add(tf_VchPrefix);
        form.add(L_Message);
        form.add(btnSave);
        getContentPane().add(form);
        pack();
    }

    String VCH_GROUP;
    private JTextField tf_VchGroup;
    private JTextField tf_VchName;
    private JTextField tf_Alias;
    private JTextField tf_VchPrefix;
    private JButton btnSave;
    private JLabel L_Message;
}
