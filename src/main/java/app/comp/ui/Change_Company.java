/*
 * Lists the registered companies, marks the one in use, and lets the user register another or
 * switch to one. Registering adds a company and reloads the list but leaves the current company
 * unchanged. Changing records the chosen company as current in DB__CompanyConfig and points the
 * shared Application fields at it. It then resets the database connection, closes the window that
 * holds this frame and opens SoftConfig again. Both actions read the table's columns by position:
 * 0 ID, 1 name, 2 fiscal year.
 */
package app.comp.ui;

import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import data.Kanexon;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import px.beverage.start.SoftConfig;

/**
 * The companies of the company registry. Register adds a company to the list; Change makes the
 * selected company the current one and runs the start-up checks again on it (a company without a
 * year database or a user is asked for them as at the first start).
 */
public class Change_Company extends JInternalFrame {

    public Change_Company() {
        initComponents();
        loadCompanies();
    }

    private void loadCompanies() {
        // Cleared before each fill, so the reload after Register shows the list once.
        DefaultTableModel model = (DefaultTableModel) CompanyTable.getModel();
        model.setRowCount(0);
        for (Object[] row : new DB__CompanyConfig().getCompanyList()) {
            // row[0] must hold a Long for the cast to unbox; only the company matching
            // Application.COMPANY_ID gets Current in the fourth column.
            model.addRow(new Object[]{row[0], row[1], row[2], ((long) row[0]) == Application.COMPANY_ID ? "Current" : ""});
        }
    }

    private void register(ActionEvent evt) {
        String name = TF_CompanyName.getText().trim();
        // The name is trimmed first, so one made only of spaces counts as empty.
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter the company name.");
            TF_CompanyName.requestFocus();
            return;
        }
        DB__CompanyConfig config = new DB__CompanyConfig();
        // addCompany returning 0 is taken as failure; the field keeps its text for another try.
        if (config.addCompany(name) == 0) {
            JOptionPane.showMessageDialog(this, "The company could not be registered.");
            return;
        }
        // Registered only: the company in use stays the current one until Change.
        config.setCurrentCompany(Application.COMPANY_ID);
        TF_CompanyName.setText("");
        loadCompanies();
    }

    private void change(ActionEvent evt) {
        int row = CompanyTable.getSelectedRow();
        if (row < 0) {
            JOptionPane.showMessageDialog(this, "Please select a company.");
            return;
        }
        long id = (long) CompanyTable.getValueAt(row, 0);
        // Picking the company already open is refused, so the restart below runs only for a
        // different company.
        if (id == Application.COMPANY_ID) {
            JOptionPane.showMessageDialog(this, "This company is already open.");
            return;
        }
        // A null fiscal year becomes an empty string below; any other value is trimmed.
        String fy = (String) CompanyTable.getValueAt(row, 2);

        // The registry's current company is updated before the in-memory fields, so both name the
        // same company by the time the connection is reset.
        new DB__CompanyConfig().setCurrentCompany(id);
        Application.COMPANY_ID = id;
        Application.COMPANY_NAME = (String) CompanyTable.getValueAt(row, 1);
        // The data folder follows the ID: company 3 uses data/3.
        Application.DATA_LOCATION = "data/" + id;
        Application.FISCAL_YEAR = fy == null ? "" : fy.trim();
        // Runs only after every Application field above holds the new company.
        new Kanexon().resetConnection();

        // The window holding this internal frame is closed before SoftConfig is shown; with no
        // such window, only SoftConfig opens.
        Window main = SwingUtilities.getWindowAncestor(this);
        if (main != null) {
            main.dispose();
        }
        new SoftConfig().setVisible(true);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        CompanyTable = new JTable();
        TF_CompanyName = new JTextField();
        Btn_Register = new JButton();
        Btn_Change = new JButton();

        setClosable(true);
        setTitle("Change Company");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("COMPANIES");

        jLabel2.setText("New Company");

        // Four columns with no editing: ID, name, fiscal year, and an untitled one for the Current
        // mark.
        CompanyTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"ID", "Company", "Fiscal Year", ""}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // Only one row can be selected, so change always acts on a single company.
        CompanyTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        CompanyTable.setRowHeight(24);
        jScrollPane1.setViewportView(CompanyTable);

        TF_CompanyName.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Register.setText("Register");
        Btn_Register.addActionListener(evt -> register(evt));

        Btn_Change.setText("Change");
        Btn_Change.addActionListener(evt -> change(evt));

        // GroupLayout stacks the title, the list, Change and the new-company row in one column
        // with 20-pixel margins.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Change, GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(10)
                        .addComponent(TF_CompanyName, GroupLayout.DEFAULT_SIZE, 280, Short.MAX_VALUE)
                        .addGap(10)
                        .addComponent(Btn_Register)))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(10)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(Btn_Change)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(TF_CompanyName, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Register))
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JTable CompanyTable;
    private JTextField TF_CompanyName;
    private JButton Btn_Register;
    private JButton Btn_Change;

}
