package px.beverage.fyear;

import conf.Application;

import data.Start_Server;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Split: the source year's database is copied to a new target year, whose vouchers are dropped
 * and whose closing stock and ledger balances become its openings (Data_Splitter); the company then
 * works in the new year. Merge: the closing stock and ledger balances of the source year are
 * carried into a target year that exists already (Data_Transfer). Either runs off the event
 * thread, and the start-up checks run again afterwards, because the year in use changed.
 */
public class FY_Split extends JInternalFrame {

    public FY_Split() {
        initComponents();
        CB_Source.setModel(new DefaultComboBoxModel<>(FY_Change.getYears()));
        CB_Source.setSelectedItem(Application.FISCAL_YEAR);
        TF_Target.setText(new DetectFiscalYear().getFiscalYear());
    }

    private void split(ActionEvent evt) {
        String src = (String) CB_Source.getSelectedItem();
        String dest = TF_Target.getText().trim();
        if (src == null || dest.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please choose the source year and enter the target year.");
            return;
        }
        String before = Application.FISCAL_YEAR;
        run("Copying " + src + " to " + dest, () -> {
            // The source is shut down first, so its folder is copied as a closed database.
            shutdown(src);
            new Data_Splitter(src, dest).split(L_Status);
            // The year in use changes only when the copy was made.
            return !Application.FISCAL_YEAR.equals(before);
        });
    }

    private void merge(ActionEvent evt) {
        String src = (String) CB_Source.getSelectedItem();
        String dest = TF_Target.getText().trim();
        if (src == null || dest.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please choose the source year and enter the target year.");
            return;
        }
        run("Carrying balances of " + src + " into " + dest, () -> {
            new Data_Transfer(src, dest).transfer(L_Status);
            // The transfer leaves the connection on the target year: the start-up checks return
            // to the company's current year.
            return true;
        });
    }

    private interface YearChange {
        boolean run();
    }

    /** Runs the change off the event thread; when it changed the year in use, the program starts again. */
    private void run(String message, YearChange change) {
        Btn_Split.setEnabled(false);
        Btn_Merge.setEnabled(false);
        L_Status.setText(message);
        new Thread(() -> {
            boolean done = change.run();
            EventQueue.invokeLater(() -> {
                if (done) {
                    FY_Change.restart(this);
                } else {
                    L_Status.setText("Nothing was changed.");
                    Btn_Split.setEnabled(true);
                    Btn_Merge.setEnabled(true);
                }
            });
        }, "fiscal year split").start();
    }

    private void shutdown(String fy) {
        if (!Application.HOST.equals("localhost")) {
            return;
        }
        String name = new File(Application.DATA_LOCATION, fy).getAbsolutePath();
        try {
            DriverManager.getConnection("jdbc:derby://localhost:" + Start_Server.PORT + "/" + name + ";shutdown=true").close();
        } catch (SQLException ex) {
            // Derby answers a shutdown with an exception.
            System.out.println(ex.getMessage());
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        CB_Source = new JComboBox<>();
        TF_Target = new JTextField();
        Btn_Split = new JButton();
        Btn_Merge = new JButton();
        L_Status = new JLabel();

        setClosable(true);
        setTitle("Fiscal Year | Split or Merge");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("SPLIT OR MERGE FISCAL YEAR");

        jLabel2.setText("Source Year");
        jLabel3.setText("Target Year");

        CB_Source.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        TF_Target.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Split.setText("Split");
        Btn_Split.addActionListener(evt -> split(evt));

        Btn_Merge.setText("Merge");
        Btn_Merge.addActionListener(evt -> merge(evt));

        L_Status.setText(" ");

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
                            .addComponent(CB_Source, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Target, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(Btn_Split)
                        .addGap(10)
                        .addComponent(Btn_Merge))
                    .addComponent(L_Status, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE))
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
                    .addComponent(CB_Source, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_Target, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(Btn_Split)
                    .addComponent(Btn_Merge))
                .addGap(10)
                .addComponent(L_Status)
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JComboBox<String> CB_Source;
    private JTextField TF_Target;
    private JButton Btn_Split;
    private JButton Btn_Merge;
    private JLabel L_Status;

}
