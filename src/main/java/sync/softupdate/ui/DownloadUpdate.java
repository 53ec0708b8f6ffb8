/*
 * Lets the user download the latest program package from the sync server into a chosen folder. The
 * Download button disables itself, and a worker thread calls fetch. fetch turns every HTTP outcome
 * into a message and throws only on I/O failure, which download also turns into a message. The
 * button is then re-enabled and the text shown on the event thread. fetch streams the body into a
 * .part file, reports progress to the bar through the event queue, and renames the file only once
 * the whole body has arrived.
 */
package sync.softupdate.ui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import px.beverage.dbcheck.DbVersion;

import sync.utils.Sync_Urls;

/**
 * Downloads the newest program version the sync server offers into a folder the user picks,
 * under the file name the server gives it; the bar shows the progress.
 */
public class DownloadUpdate extends JInternalFrame {

    /**
     * Requested with a plain GET; a 404 from this address means no update is on offer.
     */
    public static final String LATEST_UPDATE = Sync_Urls.SYNC_SERVER + "/update/latest";

    public DownloadUpdate() {
        initComponents();
        // Shows DbVersion.DB_VERSION as the installed version; it is not compared with the
        // server's package.
        L_Version.setText("Installed version: " + DbVersion.DB_VERSION);
        // A folder named update under the working directory is suggested, e.g. /opt/app/update
        // when the program runs from /opt/app.
        TF_Folder.setText(new File("update").getAbsolutePath());
    }

    private void browse(ActionEvent evt) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Only folders can be picked; the file name always comes from the server.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            TF_Folder.setText(chooser.getSelectedFile().getPath());
        }
    }

    private void download(ActionEvent evt) {
        String folder = TF_Folder.getText().trim();
        if (folder.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please choose the folder to save the update in.");
            return;
        }
        // Disabled until the queued block at the end, so only one download runs at a time; the bar
        // is reset for the new run.
        Btn_Download.setEnabled(false);
        progressBar.setValue(0);
        L_Status.setText("Connecting to the update server...");
        new Thread(() -> {
            String message;
            try {
                message = fetch(new File(folder));
            } catch (IOException ex) {
                message = "The update server could not be reached (" + ex.getMessage() + "). Please try again later.";
            }
            String text = message;
            // The label and the dialog show the same text, so the outcome stays visible after the
            // dialog closes.
            EventQueue.invokeLater(() -> {
                Btn_Download.setEnabled(true);
                L_Status.setText(text);
                JOptionPane.showMessageDialog(this, text);
            });
        }, "download update").start();
    }

    private String fetch(File folder) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(LATEST_UPDATE).openConnection();
        // Waiting more than 15 s to connect, or more than 60 s on any single read, throws a
        // SocketTimeoutException, which download reports as a message.
        con.setConnectTimeout(15000);
        con.setReadTimeout(60000);
        try {
            // Sends the request and waits for the status line; HttpURLConnection follows
            // same-protocol redirects by default, so a redirect arrives here as the final status.
            int status = con.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                return "No update is available.";
            }
            // Any other status, e.g. 500, is reported with its number, and nothing is written.
            if (status != HttpURLConnection.HTTP_OK) {
                return "The update server answered " + status + ". Please try again later.";
            }
            String name = fileName(con.getHeaderField("Content-Disposition"));
            // This is -1 when the server sends no length; the bar then stays at 0 until the final
            // 100.
            long length = con.getContentLengthLong();
            // If the folder cannot be made, opening the .part file below throws IOException.
            folder.mkdirs();
            // Writing to name.part keeps a broken download from ever sitting under the final name;
            // the next attempt overwrites a leftover .part, since newOutputStream truncates an
            // existing file.
            File part = new File(folder, name + ".part");
            File file = new File(folder, name);
            long done = 0;
            try (InputStream in = con.getInputStream(); OutputStream out = Files.newOutputStream(part.toPath())) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the body, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (length > 0) {
                        // Computed in long to avoid overflow, e.g. 4,194,304 of 8,388,608 bytes
                        // gives 419,430,400 / 8,388,608 = 50.
                        int percent = (int) (done * 100 / length);
                        // percent is a fresh final value on each pass, so each queued update sets
                        // the value computed at that moment.
                        EventQueue.invokeLater(() -> progressBar.setValue(percent));
                    }
                }
            }
            // Only reached after the stream ended without an exception; an older file of the same
            // name is replaced.
            Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Set to 100 even when the length was unknown and no progress was shown.
            EventQueue.invokeLater(() -> progressBar.setValue(100));
            return "Update " + name + " (" + done + " bytes) saved in " + folder.getPath();
        } finally {
            // Also runs after the early returns for 404 and other statuses.
            con.disconnect();
        }
    }

    /** The file name of a Content-Disposition header, without any folder; "update" when none. */
    private static String fileName(String disposition) {
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                // Takes everything after filename= with the quotes removed, e.g. attachment;
                // filename="setup.zip" gives setup.zip.
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                // Keeps only the last path element, e.g. ../tools/setup.zip becomes setup.zip, so
                // the file lands in the chosen folder.
                name = new File(name).getName();
                // An empty value such as filename="" falls through to the default name.
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        return "update";
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        L_Version = new JLabel();
        jLabel2 = new JLabel();
        TF_Folder = new JTextField();
        Btn_Browse = new JButton();
        Btn_Download = new JButton();
        progressBar = new JProgressBar();
        L_Status = new JLabel();

        setClosable(true);
        setTitle("Download Update");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("DOWNLOAD UPDATE");

        jLabel2.setText("Save in");

        TF_Folder.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Browse.setText("Browse");
        Btn_Browse.addActionListener(evt -> browse(evt));

        Btn_Download.setText("Download");
        Btn_Download.addActionListener(evt -> download(evt));

        // Draws the percentage as text on the bar.
        progressBar.setStringPainted(true);

        L_Status.setText(" ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Fixed widths of 340 for the folder field and 480 for the bar and status label keep the
        // frame's size independent of the messages shown.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(L_Version)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addGap(10)
                        .addComponent(TF_Folder, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE)
                        .addGap(10)
                        .addComponent(Btn_Browse))
                    .addComponent(Btn_Download)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE)
                    .addComponent(L_Status, GroupLayout.PREFERRED_SIZE, 480, GroupLayout.PREFERRED_SIZE))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(10)
                .addComponent(L_Version)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(TF_Folder, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Browse))
                .addGap(20)
                .addComponent(Btn_Download)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(L_Status)
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel L_Version;
    private JLabel jLabel2;
    private JTextField TF_Folder;
    private JButton Btn_Browse;
    private JButton Btn_Download;
    private JProgressBar progressBar;
    /**
     * The worker sets this label only through EventQueue.invokeLater.
     */
    private JLabel L_Status;

}
