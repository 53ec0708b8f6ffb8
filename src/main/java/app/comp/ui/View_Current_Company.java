/*
 * Shows the current company in sixteen text fields and saves edits back. The first ten fields are
 * filled from the in-memory company held by Application, and the last six from the COMPANY_INFO
 * row with the current company ID. Save checks the name, turns the fields into column maps, and
 * queues an update of COMPANY together with an insert or update of COMPANY_INFO, run as one
 * DbUpdater transaction. Only when that reports changed rows are the in-memory name and the
 * company config renamed.
 */
package app.comp.ui;

import app.comp.db.Company;
import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The current company as the year database holds it (COMPANY, bank details in COMPANY_INFO under
 * the same ID), for reading and editing. Save writes both rows; a new name is stored in the
 * company registry too.
 */
public class View_Current_Company extends JInternalFrame {

    /** COMPANY columns, then COMPANY_INFO columns, in the order of the fields. */
    private static final String[] COMPANY_COLUMNS = {"COMPANY_NAME", "ADDRESS", "CITY", "STATE", "ZIP", "PHONE_NO",
        "EMAIL", "GSTN", "PAN_NO", "CST_NO"};
    /**
     * Field i holds COMPANY_COLUMNS[i] for i below 10 and INFO_COLUMNS[i - 10] from 10 on;
     * loadCompany and save reach the fields only by these indexes.
     */
    private static final String[] INFO_COLUMNS = {"BANK_NAME", "BANK_BRANCH_NAME", "BANK_AC_HOLDER", "BANK_AC_NUMBER",
        "BANK_IFSC", "BANK_UPI_ID"};
    /**
     * LABELS sets how many fields exist (16 = 10 + 6), so its order must follow COMPANY_COLUMNS
     * then INFO_COLUMNS, and a new column needs its label at the same position.
     */
    private static final String[] LABELS = {"Company Name", "Address", "City", "State", "Zip", "Phone No", "Email",
        "GSTN", "PAN No", "CST No", "Bank Name", "Branch", "A/c Holder", "A/c Number", "IFSC", "UPI ID"};

    public View_Current_Company() {
        // initComponents must run first, because it creates the fields array that loadCompany
        // writes into.
        initComponents();
        loadCompany();
    }

    private void loadCompany() {
        Company c = Application.getCompany();
        // These values come from the Company object held in memory, not from a query; their order
        // must match COMPANY_COLUMNS so that values[i] lands in the field saved under that column.
        String[] values = {c.getCompanyName(), c.getAddress(), c.getCity(), c.getState(), c.getZip(), c.getPhoneNo(),
            c.getEmail(), c.getGstn(), c.getPanNo(), c.getCstNo()};
        for (int i = 0; i < values.length; i++) {
            // A null value shows as an empty field, so an unset column is saved back as an empty
            // string.
            fields[i].setText(values[i] == null ? "" : values[i]);
        }
        new DbLoader()
                .setQuery("SELECT * FROM COMPANY_INFO WHERE ID = ?")
                .bindParam(Application.COMPANY_ID)
                .load(rs -> {
                    try {
                        // With no COMPANY_INFO row yet, the bank fields stay empty and save later
                        // inserts the row.
                        if (rs.next()) {
                            for (int i = 0; i < INFO_COLUMNS.length; i++) {
                                String v = rs.getString(INFO_COLUMNS[i]);
                                // The bank fields start after the ten company fields, e.g.
                                // BANK_IFSC (info index 4) goes to field 14.
                                fields[COMPANY_COLUMNS.length + i].setText(v == null ? "" : v);
                            }
                        }
                    } catch (SQLException ex) {
                        // Read errors inside the callback are only printed; errors opening or
                        // running the query come out of DbLoader.load as a RuntimeException.
                        System.out.println("Error: " + ex.toString());
                    }
                });
    }

    private void save(ActionEvent evt) {
        String name = fields[0].getText().trim();
        // Only the name is required; every other field may be empty.
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the company name.");
            fields[0].requestFocus();
            return;
        }
        // One where map serves both updates, so both rows are matched by the same ID.
        Map<String, Object> where = new HashMap<>();
        where.put("ID", Application.COMPANY_ID);

        Map<String, Object> company = new HashMap<>();
        for (int i = 0; i < COMPANY_COLUMNS.length; i++) {
            company.put(COMPANY_COLUMNS[i], fields[i].getText().trim());
        }
        Map<String, Object> info = new HashMap<>();
        for (int i = 0; i < INFO_COLUMNS.length; i++) {
            info.put(INFO_COLUMNS[i], fields[COMPANY_COLUMNS.length + i].getText().trim());
        }

        DbUpdater updater = new DbUpdater();
        updater.addQuery("COMPANY", company, where);
        // The count runs on its own connection before the transaction starts; with no COMPANY_INFO
        // row it queues an insert that carries the ID, otherwise an update.
        if (new DbLoader().setQuery("SELECT COUNT(*) FROM COMPANY_INFO WHERE ID = ?").bindParam(Application.COMPANY_ID).getCount() == 0) {
            info.put("ID", Application.COMPANY_ID);
            updater.addQuery("COMPANY_INFO", info);
        } else {
            updater.addQuery("COMPANY_INFO", info, where);
        }
        // 0 means a statement failed and all were rolled back, or nothing was changed; either way
        // the in-memory name and config are left as they were.
        if (updater.executeRows() == 0) {
            JOptionPane.showMessageDialog(this, "The company could not be saved.");
            return;
        }
        // Both steps run after the commit, outside the transaction, and run even when the name is
        // unchanged.
        Application.COMPANY_NAME = name;
        new DB__CompanyConfig().renameCompany(Application.COMPANY_ID, name);
        JOptionPane.showMessageDialog(this, "Company saved.");
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        labels = new JLabel[LABELS.length];
        fields = new JTextField[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            labels[i] = new JLabel(LABELS[i]);
            fields[i] = new JTextField();
            fields[i].setFont(new Font("Tahoma", 0, 14)); // NOI18N
        }
        Btn_Save = new JButton();

        setClosable(true);
        setTitle("Company Detail");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("COMPANY DETAIL");

        Btn_Save.setText("Save");
        Btn_Save.addActionListener(evt -> save(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form one column and fields a second; each row is a baseline group pairing
        // labels[i] with fields[i], so both directions receive the same components.
        GroupLayout.ParallelGroup labelColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup fieldColumn = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup().addGap(20).addComponent(jLabel1).addGap(20);
        for (int i = 0; i < LABELS.length; i++) {
            labelColumn.addComponent(labels[i]);
            // Using PREFERRED_SIZE as minimum and maximum fixes each field at 320 wide and 22
            // high.
            fieldColumn.addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels[i])
                    .addComponent(fields[i], GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE))
                .addGap(4);
        }
        // The Save button sits under the fields, right-aligned in the field column.
        fieldColumn.addComponent(Btn_Save, GroupLayout.Alignment.TRAILING);
        rows.addGap(10).addComponent(Btn_Save).addGap(20);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(labelColumn)
                        .addGap(10)
                        .addGroup(fieldColumn)))
                .addGap(20))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(rows));

        pack();
    }

    private JLabel jLabel1;
    private JLabel[] labels;
    private JTextField[] fields;
    private JButton Btn_Save;

}
