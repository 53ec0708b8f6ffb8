/*
 * Form for creating a ledger. save() checks that a name and a group are given, then reads the
 * group's parent, nature and address flag. It writes, in order, the LEDGER_MASTER row (which
 * yields the new id), the LEDGER_DETAIL row, optionally an ADDRESS_BOOK row, and the opening
 * balance through AcOpener, all keyed by that new id. A failed group read, or a zero id from the
 * master insert, stops the save before the later writes. After a successful save the form is
 * cleared for the next ledger, while the group selection is kept.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.account.sav.AcOpener;
import accounts.models.DefaultLedgerGroups;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.utils.xtra.DateTimes;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.hack.extra.Add__Party;

import styles.ComboBoxItem;

import uiAction.tfield.TFieldValue;
import uiAction.win.WinKeys;

/**
 * Creates a ledger: its master row under the chosen group, its detail row, its address and its
 * opening balance (Dr or Cr) at the start of the fiscal year. Enter moves through the fields to
 * Save; the group list opens on SUNDRY DEBTORS.
 */
public class Ledger_New extends JInternalFrame implements DefaultLedgerGroups {

    public Ledger_New() {
        initComponents();
        new Add__Party().AddFocus(TF_LedgerName, TF_Address, TF_Phone, TF_City, TF_State, TF_StateCode,
                TF_Gstn, C_Group, TF_OpeningBalance, TF_CrDr, Btn_Save);
        loadGroups();
        Btn_Save.addActionListener(e -> save());
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESC").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
    }

    /**
     * All groups are listed sorted by name. When the group with id SUNDRY_DEBTORS is added it is
     * selected, otherwise the combo keeps its default selection. If the query fails part way, the
     * groups read so far stay in the combo and a message is shown.
     */
    private void loadGroups() {
        new DbLoader().setQuery("SELECT ID, GROUP_NAME FROM VIEW_LEDGER_GROUP ORDER BY GROUP_NAME ")
                .load((ResultSet rs) -> {
                    try {
                        while (rs.next()) {
                            ComboBoxItem item = new ComboBoxItem(rs.getLong("ID"), rs.getString("GROUP_NAME"));
                            C_Group.addItem(item);
                            if (item.getId() == SUNDRY_DEBTORS) {
                                C_Group.setSelectedItem(item);
                            }
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        JOptionPane.showMessageDialog(this, "The ledger groups could not be loaded.");
                    }
                });
    }

    /**
     * Validates the form, then writes the rows in dependency order: the master row first, because
     * every later row needs its generated id.
     */
    private void save() {
        String name = TF_LedgerName.getText().trim();
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the ledger name.");
            TF_LedgerName.grabFocus();
            return;
        }
        // The group combo is editable, so typed text that matches no item can be selected as a
        // plain value. This check rejects anything other than a real ComboBoxItem.
        if (!(C_Group.getSelectedItem() instanceof ComboBoxItem)) {
            JOptionPane.showMessageDialog(this, "Please select the ledger group.");
            C_Group.grabFocus();
            return;
        }
        long groupId = ((ComboBoxItem) C_Group.getSelectedItem()).getId();
        // Holds the group read: [0] parent group id, [1] nature, [2] the HAS_ADDRESS flag, [3] the
        // exception if the read failed. An array is used so the lambda can fill it. If no row
        // matches, [0] to [2] stay null and the save continues with them.
        Object[] group = new Object[4];
        new DbLoader().setQuery("SELECT PARENT_ID, NATURE, HAS_ADDRESS FROM VIEW_LEDGER_GROUP WHERE ID = ? ")
                .bindParam(groupId)
                .load((ResultSet rs) -> {
                    try {
                        if (rs.next()) {
                            group[0] = rs.getLong(1);
                            group[1] = rs.getString(2);
                            group[2] = rs.getString(3);
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                        group[3] = ex;
                    }
                });
        // Stops before any insert, so a failed group read leaves nothing half written.
        if (group[3] != null) {
            JOptionPane.showMessageDialog(this, "The ledger group could not be read. The ledger was not saved.");
            return;
        }

        long now = System.currentTimeMillis();
        // The user id is stored as text in the CREATE_BY and MODIFY_BY columns.
        String user = "" + Application.PEASX_USER_ID;
        // Party ledgers are those under either of the two sundry groups. This flag sets
        // MAINTAIN_OUTSTANDING and SHOW_IN_SALE, and it forces an address row.
        boolean party = groupId == SUNDRY_DEBTORS || groupId == SUNDRY_CREDITORS;

        Map master = new HashMap();
        master.put("LEDGER_NAME", name);
        // The alias starts out equal to the name.
        master.put("LEDGER_ALIAS", name);
        master.put("PARENT_GROUP_ID", group[0]);
        master.put("CHILD_GROUP_ID", groupId);
        master.put("NATURE", group[1]);
        master.put("MAINTAIN_OUTSTANDING", party ? "YES" : "NO");
        // Creation and modification carry the same timestamp at first.
        master.put("CREATE_ON", now);
        master.put("CREATE_BY", user);
        master.put("MODIFY_ON", now);
        master.put("MODIFY_BY", user);
        master.put("IS_VISIBLE", "YES");
        master.put("IS_ACTIVE", "YES");
        // The insert returns the new row's id, and 0 is treated as failure.
        long id = new DbUpdater().setQuery("LEDGER_MASTER", master, true).executeAndGetId();
        // Returning here leaves no detail, address or opening-balance row for a ledger that was
        // not created.
        if (id == 0) {
            JOptionPane.showMessageDialog(this, "The ledger could not be saved.");
            return;
        }

        // The totals and the balance start at zero. The opening amount is posted afterwards
        // through AcOpener rather than written here.
        Map detail = new HashMap();
        detail.put("LEDGER_ID", id);
        detail.put("LEDGER_TYPE", 0);
        detail.put("INVENTORY_VALUE", "NO");
        detail.put("COST_CENTER", "NO");
        detail.put("CREDIT_LIMIT", 0);
        detail.put("CAN_EDIT_FROM_LEDGER_MASTER", "YES");
        detail.put("SHOW_IN_LEDGER_MASTER", "YES");
        detail.put("SHOW_IN_SALE", party ? "YES" : "NO");
        detail.put("TOTAL_DEBIT", 0);
        detail.put("TOTAL_CREDIT", 0);
        detail.put("BALANCE", 0);
        new DbUpdater().setQuery("LEDGER_DETAIL", detail).executeRow();

        // An address row is written when the group's HAS_ADDRESS is YES, or the ledger is a party,
        // or an address was typed. For example, a ledger in a group flagged NO, not a party, with
        // the address left blank, gets no row.
        if ("YES".equals(group[2]) || party || !TF_Address.getText().trim().isEmpty()) {
            Map address = new HashMap();
            address.put("LEDGER_ID", id);
            address.put("ADDRESS", TF_Address.getText().trim());
            address.put("PHONE_NO", TF_Phone.getText().trim());
            address.put("CITY", TF_City.getText().trim());
            // The City text is stored as the AREA as well.
            address.put("AREA", TF_City.getText().trim());
            address.put("STATE", TF_State.getText().trim());
            address.put("STATE_CODE", TF_StateCode.getText().trim());
            address.put("GSTN", TF_Gstn.getText().trim());
            address.put("LONGDATE", now);
            new DbUpdater().setQuery("ADDRESS_BOOK", address).executeRow();
        }

        double amount = TFieldValue.getDouble(TF_OpeningBalance);
        // Only the text CR, in any letter case, means credit; Dr, blank or anything else counts as
        // debit. For example, 1000 with "cr" calls open(0, 1000), and 1000 with "Dr" calls
        // open(1000, 0).
        boolean credit = TF_CrDr.getText().trim().equalsIgnoreCase("CR");
        // The opening balance is dated at the first millisecond of the fiscal year.
        new AcOpener(id, new DateTimes().getFirstMillisOfFY()).open(credit ? 0 : amount, credit ? amount : 0);

        JOptionPane.showMessageDialog(this, "Ledger saved.");
        // Called only after every write has been issued, so an aborted save keeps the user's input
        // in the form.
        clear();
    }

    private void clear() {
        for (JTextField tf : new JTextField[]{TF_LedgerName, TF_Address, TF_Phone, TF_City, TF_State,
            TF_StateCode, TF_Gstn, TF_OpeningBalance}) {
            tf.setText("");
        }
        // Restores the default side, which matches the value set in initComponents.
        TF_CrDr.setText("Dr");
        TF_LedgerName.grabFocus();
    }

    private void initComponents() {
        TF_LedgerName = new JTextField();
        TF_Address = new JTextField();
        TF_Phone = new JTextField();
        TF_City = new JTextField();
        TF_State = new JTextField();
        TF_StateCode = new JTextField();
        TF_Gstn = new JTextField();
        C_Group = new JComboBox<>();
        TF_OpeningBalance = new JTextField();
        TF_CrDr = new JTextField("Dr");
        Btn_Save = new JButton("Save");

        setClosable(true);
        setTitle("Create new Ledger");

        JLabel title = new JLabel("NEW LEDGER");
        title.setFont(new Font("Tahoma", Font.PLAIN, 20));
        title.setForeground(new Color(0, 102, 102));
        title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        getContentPane().add(title, BorderLayout.NORTH);

        // Editable, with autocompletion, so a group can be picked by typing its name.
        C_Group.setEditable(true);
        AutoCompleteDecorator.decorate(C_Group);

        JPanel form = new JPanel(new GridLayout(0, 2, 8, 6));
        form.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
        // labels and fields are parallel arrays: index i pairs a caption with its field. The
        // two-column grid then puts each pair on its own line.
        String[] labels = {"Ledger Name", "Address", "Phone", "City", "State", "State Code", "GSTN",
            "Group", "Opening Balance", "Dr / Cr"};
        java.awt.Component[] fields = {TF_LedgerName, TF_Address, TF_Phone, TF_City, TF_State, TF_StateCode,
            TF_Gstn, C_Group, TF_OpeningBalance, TF_CrDr};
        for (int i = 0; i < labels.length; i++) {
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        getContentPane().add(form, BorderLayout.CENTER);

        JPanel buttons = new JPanel();
        buttons.add(Btn_Save);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        setSize(480, 420);
    }

    private JTextField TF_LedgerName;
    private JTextField TF_Address;
    private JTextField TF_Phone;
    private JTextField TF_City;
    private JTextField TF_State;
    private JTextField TF_StateCode;
    private JTextField TF_Gstn;
    private JComboBox<ComboBoxItem> C_Group;
    private JTextField TF_OpeningBalance;
    private JTextField TF_CrDr;
    private JButton Btn_Save;
}
