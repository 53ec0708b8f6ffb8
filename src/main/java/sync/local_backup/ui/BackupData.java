/*
 * Builds the backup frame, shows the stored backup time, lets the user pick a folder, and backs up
 * on a worker thread. The Backup button lists the subfolders of DATA_LOCATION as years and calls
 * backupYear for each in name order. It writes LAST_BACKUP only after the last year succeeds, and
 * the first SQLException ends the run. The UI fields are shared by both threads, so the worker
 * changes them only through EventQueue.invokeLater. The button stays disabled from start to
 * finish, so a second run cannot overlap the first.
 */
package sync.local_backup.ui;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.utils.xtra.DateTimes;

import conf.Application;

import data.Start_Server;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Backs up every year database of the current company into a folder the user picks: each year
 * becomes a folder of that name there, a full copy that Derby can open as it is. The database
 * server makes the copy (SYSCS_BACKUP_DATABASE), so it is consistent while the program runs. The
 * time is stored in COMPANY.LAST_BACKUP.
 */
public class BackupData extends JInternalFrame {

    public BackupData() {
        initComponents();
        showLastBackup();
    }

    private void showLastBackup() {
        long last = new DbLoader()
                .setQuery("SELECT LAST_BACKUP FROM COMPANY WHERE ID = ?")
                .bindParam(Application.COMPANY_ID)
                .getLongValue(1);
        // A stored value of 0 counts as no backup yet; any other value is read as epoch
        // milliseconds, the unit backup writes with System.currentTimeMillis.
        L_Status.setText(last == 0 ? "No backup taken yet." : "Last backup: " + new DateTimes().getStrDate(last));
    }

    private void browse(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        // Only folders can be picked, since each year is written as a folder inside the chosen
        // one.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            TF_Folder.setText(chooser.getSelectedFile().getPath());
        }
    }

    private void backup(ActionEvent evt) {
        String folder = TF_Folder.getText().trim();
        if (folder.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please choose the backup folder.");
            return;
        }
        // Every subfolder of the data location counts as a year database; File.list gives null
        // when that location is not a readable folder.
        String[] years = new File(Application.DATA_LOCATION).list((dir, name) -> new File(dir, name).isDirectory());
        // With no year folders found, only the open fiscal year is backed up, e.g. an empty list
        // becomes {FISCAL_YEAR}.
        if (years == null || years.length == 0) {
            years = new String[]{Application.FISCAL_YEAR};
        }
        // Sorting fixes the order of the run and of the status messages, e.g. {"B", "A"} is backed
        // up as A, then B.
        Arrays.sort(years);
        // The lambda below needs a variable that is never reassigned, and years is reassigned
        // above.
        String[] list = years;
        // Made absolute here so the path passed to every year's backup call does not depend on the
        // working directory.
        File dest = new File(folder).getAbsoluteFile();
        // Turned back on only in the event-thread block at the end, which runs after success and
        // after failure alike.
        Btn_Backup.setEnabled(false);
        new Thread(() -> {
            String result;
            try {
                dest.mkdirs();
                for (String fy : list) {
                    // Label changes from the worker go through the event queue; fy is captured on
                    // each pass, so each message names its own year.
                    EventQueue.invokeLater(() -> L_Status.setText("Backing up " + fy + "..."));
                    backupYear(fy, dest.getPath());
                }
                // Reached only when every year succeeded, so a failed run leaves the previous
                // backup time in place.
                new DbUpdater()
                        .setQuery("UPDATE COMPANY SET LAST_BACKUP = ? WHERE ID = ?")
                        .bindParam(System.currentTimeMillis())
                        .bindParam(Application.COMPANY_ID)
                        .executeRow();
                result = "Backup of " + list.length + " year(s) saved in " + dest.getPath();
            } catch (SQLException ex) {
                result = "Backup failed: " + ex.getMessage();
            }
            String message = result;
            EventQueue.invokeLater(() -> {
                Btn_Backup.setEnabled(true);
                // Re-reading from the database shows the new time after a success and the
                // unchanged one after a failure.
                showLastBackup();
                JOptionPane.showMessageDialog(this, message);
            });
        }, "backup").start();
    }

    /** The server copies the year database into the folder, as a folder named after the year. */
    private void backupYear(String fy, String folder) throws SQLException {
        // On the local server the database is named by its absolute path under DATA_LOCATION; for
        // any other host only the year name is sent, and that server resolves it.
        String name = Application.HOST.equals("localhost")
                ? new File(Application.DATA_LOCATION, fy).getAbsolutePath() : fy;
        String url = "jdbc:derby://" + Application.HOST + ":" + Start_Server.PORT + "/" + name;
        // The connection and statement are closed after each year, including when the backup call
        // throws.
        try (Connection con = DriverManager.getConnection(url, "APP", "APP");
                CallableStatement cs = con.prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
            cs.setString(1, folder);
            cs.execute();
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        TF_Folder = new JTextField();
        Btn_Browse = new JButton();
        Btn_Backup = new JButton();
        L_Status = new JLabel();

        setClosable(true);
        setTitle("Backup Manager");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("BACKUP DATA");

        jLabel2.setText("Backup Folder");

        TF_Folder.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Browse.setText("Browse");
        // Both buttons call the handlers above on the event thread.
        Btn_Browse.addActionListener(evt -> browse(evt));

        Btn_Backup.setText("Backup");
        Btn_Backup.addActionListener(evt -> backup(evt));

        L_Status.setText(" ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Fixed widths of 320 for the folder field and 460 for the status label keep the frame's
        // size independent of the messages shown.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(10)
                        .addComponent(TF_Folder, GroupLayout.PREFERRED_SIZE, 320, GroupLayout.PREFERRED_SIZE)
                        .addGap(10)
                        .addComponent(Btn_Browse))
                    .addComponent(Btn_Backup)
                    .addComponent(L_Status, GroupLayout.PREFERRED_SIZE, 460, GroupLayout.PREFERRED_SIZE))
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
                    .addComponent(TF_Folder, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Browse))
                .addGap(20)
                .addComponent(Btn_Backup)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(L_Status)
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JTextField TF_Folder;
    private JButton Btn_Browse;
    private JButton Btn_Backup;
    /**
     * The worker sets this label only through queued updates on the event thread.
     */
    private JLabel L_Status;

}
