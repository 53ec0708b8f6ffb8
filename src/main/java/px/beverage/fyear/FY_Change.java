/*
 * Fills a combo with the year folders found under DATA_LOCATION and, when another year is chosen,
 * switches the program to it. The switch writes the year into the shared Application fields,
 * stores it in the company config, resets the database connection and then restarts through
 * restart(). FY_Split reuses the static getYears() and restart(), so both windows list years and
 * start again the same way.
 */
package px.beverage.fyear;

import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import data.Kanexon;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

import px.beverage.start.SoftConfig;

/**
 * Switches the company to another fiscal year: the years are the year databases under
 * DATA_LOCATION. The chosen year becomes the company's current year and the start-up checks run
 * again on it, so every cache and window shows that year's data.
 */
public class FY_Change extends JInternalFrame {

    public FY_Change() {
        initComponents();
        // The model can only be set after initComponents has created CB_Year. If the current year
        // has no folder, setSelectedItem leaves the first, oldest year selected.
        CB_Year.setModel(new DefaultComboBoxModel<>(getYears()));
        CB_Year.setSelectedItem(Application.FISCAL_YEAR);
        L_Current.setText("Current fiscal year: " + Application.FISCAL_YEAR);
    }

    /** The year databases of the current company, oldest first. */
    static String[] getYears() {
        // The filter keeps only folders, so plain files in DATA_LOCATION never show up as years.
        // list() returns null when DATA_LOCATION is missing, is not a folder, or cannot be read.
        String[] years = new File(Application.DATA_LOCATION).list((dir, name) -> new File(dir, name).isDirectory());
        if (years == null) {
            years = new String[0];
        }
        // This is plain string order, which matches age only while all the year names share one
        // format: "2021-22" sorts before "2022-23".
        Arrays.sort(years);
        return years;
    }

    /** Closes the main window and runs the start-up checks again for the company and year current now. */
    static void restart(JComponent from) {
        // The internal frame sits inside the main window, which is disposed here. When the frame
        // is already outside any window this gives null, and only the new SoftConfig opens.
        Window main = SwingUtilities.getWindowAncestor(from);
        if (main != null) {
            main.dispose();
        }
        new SoftConfig().setVisible(true);
    }

    private void change(ActionEvent evt) {
        String fy = (String) CB_Year.getSelectedItem();
        // The selection is null only when no year folders were found and the combo is empty.
        if (fy == null) {
            return;
        }
        // Choosing the year already in use changes nothing and does not restart.
        if (fy.equals(Application.FISCAL_YEAR)) {
            JOptionPane.showMessageDialog(this, fy + " is the current fiscal year.");
            return;
        }
        // The shared fields are set before the config write, the connection reset and the restart,
        // so every step after this sees the new year. The database name is the year folder's name.
        Application.FISCAL_YEAR = fy;
        Application.DATABASE_NAME = fy;
        // The year is stored against the current COMPANY_ID.
        new DB__CompanyConfig().UpdateFiscalYear(fy, Application.COMPANY_ID);
        new Kanexon().resetConnection();
        restart(this);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        L_Current = new JLabel();
        CB_Year = new JComboBox<>();
        Btn_Change = new JButton();

        setClosable(true);
        setTitle("Change Fiscal Year");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("CHANGE FISCAL YEAR");

        CB_Year.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Change.setText("Change");
        // Only the Change button acts; picking a year in the combo on its own does nothing.
        Btn_Change.addActionListener(evt -> change(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(L_Current)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(CB_Year, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                        .addGap(10)
                        .addComponent(Btn_Change)))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(10)
                .addComponent(L_Current)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(CB_Year, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Change))
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel L_Current;
    private JComboBox<String> CB_Year;
    private JButton Btn_Change;

}
