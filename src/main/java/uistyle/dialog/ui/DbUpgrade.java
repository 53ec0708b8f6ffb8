/*
 * Modal progress dialog for a database upgrade. The constructor builds, packs and centres it, and
 * the first window-opened event calls the subclass's startUpgrading. From then on the subclass
 * drives the message text, whether the bar runs and whether the close box works, all through
 * setMessage, which may be called from any thread.
 */
package uistyle.dialog.ui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Modal "database upgrade" dialog: a message and a progress bar. It calls startUpgrading() as soon
 * as it opens; the subclass runs the upgrade off the event thread, reports through setMessage and
 * hides the dialog when done.
 */
public abstract class DbUpgrade extends JDialog {

    public DbUpgrade(Window parent) {
        // APPLICATION_MODAL blocks input to every other window of the program while the dialog is
        // shown, and setVisible(true) does not return until it is hidden.
        super(parent, ModalityType.APPLICATION_MODAL);
        initComponents();
        // Comes after initComponents because pack() there fixes the size that is centred over the
        // parent.
        setLocationRelativeTo(parent);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // windowOpened fires only the first time the window is made visible, so showing
                // the dialog again does not start a second upgrade.
                startUpgrading();
            }
        });
    }

    public abstract void startUpgrading();

    /**
     * Shows a message. busy: the progress bar runs while work goes on; lock: the dialog cannot be
     * closed while it is true.
     */
    public void setMessage(String message, boolean busy, boolean lock) {
        // All three changes are made together on the event thread, because Swing components must
        // only be touched there.
        Runnable r = () -> {
            L_Message.setText(message);
            progressBar.setIndeterminate(busy);
            // HIDE_ON_CLOSE lets the close box hide the dialog, which ends the modal wait in
            // setVisible.
            setDefaultCloseOperation(lock ? WindowConstants.DO_NOTHING_ON_CLOSE : WindowConstants.HIDE_ON_CLOSE);
        };
        // On the event thread the change happens at once. From other threads it is queued in
        // order, so the last call made is the one that shows.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            EventQueue.invokeLater(r);
        }
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        L_Message = new JLabel();
        progressBar = new JProgressBar();

        // The dialog starts locked; only a setMessage with lock false makes the close box work.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Database Upgrade");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("DATABASE UPGRADE");

        L_Message.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        // A single space keeps the label one line tall when the dialog is packed.
        L_Message.setText(" ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(L_Message, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(15)
                .addComponent(L_Message)
                .addGap(8)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20))
        );

        // Sized once here; the dialog is not resizable, so longer messages are cut rather than
        // widening it.
        pack();
    }

    private JLabel jLabel1;
    private JLabel L_Message;
    private JProgressBar progressBar;

}
