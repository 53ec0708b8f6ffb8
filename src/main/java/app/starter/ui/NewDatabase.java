/*
 * Asks for a fiscal year, pre-filled with the current one, and switches the program to that year
 * before the database is built. create() disables the form and sets Application.FISCAL_YEAR and
 * DATABASE_NAME to the entered year. It then stores the year for Application.COMPANY_ID and resets
 * the connection, and only then starts createDatabase() on its own thread. That thread reports
 * back through showProgress(), whose lock flag decides whether the window can be closed. The
 * closing listener reads the flag back from the default close operation to decide whether the
 * program should end.
 */
package app.starter.ui;

import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import data.Kanexon;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Shown when the database of a fiscal year does not exist. The user confirms or enters the year
 * (e.g. 2024-25); it becomes the current year of the company, the next connection creates its
 * database, and the subclass's createDatabase() builds it off the event thread.
 */
public abstract class NewDatabase extends JFrame {

    public NewDatabase() {
        initComponents();
        // The field starts with the year the program is already set to, so confirming usually
        // needs only a click.
        TF_FiscalYear.setText(Application.FISCAL_YEAR);
        getRootPane().setDefaultButton(Btn_Create);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // While showProgress() has locked the window, closing is ignored and the program
                // keeps running. Otherwise the window disposes itself and exitIfLast() decides
                // whether the program ends.
                if (getDefaultCloseOperation() != WindowConstants.DO_NOTHING_ON_CLOSE) {
                    exitIfLast();
                }
            }
        });
    }

    /**
     * Runs on the "create database" thread, not the event thread. Any UI updates must go through
     * showProgress(). Nothing in this class enables the field and button again.
     */
    public abstract void createDatabase();

    private void create(ActionEvent evt) {
        String fy = TF_FiscalYear.getText().trim();
        // An empty year only shows a message, with the progress bar idle and the window still
        // closable. No global value or database is touched.
        if (fy.isEmpty()) {
            showProgress("Please enter the fiscal year.", false, false);
            return;
        }
        // Disabling the field and button keeps a second click from starting a second creation
        // thread while the first is still running.
        TF_FiscalYear.setEnabled(false);
        Btn_Create.setEnabled(false);

        // The order matters. Both globals take the entered text, so "2024-25" becomes the year and
        // the database name. The company's stored year is updated next, and only then is the
        // connection reset, so the next connection uses the new DATABASE_NAME.
        Application.FISCAL_YEAR = fy;
        Application.DATABASE_NAME = fy;
        new DB__CompanyConfig().UpdateFiscalYear(fy, Application.COMPANY_ID);
        new Kanexon().resetConnection();

        // The build runs off the event thread, so the window keeps repainting and the
        // indeterminate progress bar keeps moving.
        new Thread(() -> createDatabase(), "create database").start();
    }

    /**
     * Shows a message. busy: the progress bar runs while work goes on; lock: the window cannot be
     * closed while it is true.
     */
    public void showProgress(String message, boolean busy, boolean lock) {
        // The three updates share one Runnable, so they are applied together on the event thread.
        Runnable r = () -> {
            L_Message.setText(message);
            progressBar.setIndeterminate(busy);
            // lock true maps to DO_NOTHING_ON_CLOSE and false to DISPOSE_ON_CLOSE. The
            // windowClosing listener compares against exactly these constants.
            setDefaultCloseOperation(lock ? WindowConstants.DO_NOTHING_ON_CLOSE : WindowConstants.DISPOSE_ON_CLOSE);
        };
        // On the event thread the update runs at once, so the message is visible before the caller
        // goes on. From any other thread it is queued.
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            EventQueue.invokeLater(r);
        }
    }

    /** Closing this window by hand ends the program when no other window is showing (first start). */
    private void exitIfLast() {
        // Frame.getFrames() also returns hidden and disposed frames, which is why only visible
        // frames other than this one keep the program alive.
        for (Frame f : Frame.getFrames()) {
            if (f != this && f.isVisible()) {
                return;
            }
        }
        System.exit(0);
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        TF_FiscalYear = new JTextField();
        Btn_Create = new JButton();
        L_Message = new JLabel();
        progressBar = new JProgressBar();

        // Until a lock is set, closing disposes only this window; the listener in the constructor
        // handles ending the program.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("New Fiscal Year");
        setResizable(false);

        jLabel1.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("NEW FISCAL YEAR");

        jLabel2.setText("No database was found for this fiscal year. Confirm the year to create it.");

        jLabel3.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel3.setText("Fiscal Year");

        TF_FiscalYear.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        Btn_Create.setText("Create Database");
        Btn_Create.addActionListener(evt -> create(evt));

        // A single space gives the label a text height from the start, so the layout does not jump
        // when the first message appears.
        L_Message.setText(" ");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The message label and progress bar stretch to the full column width through
        // Short.MAX_VALUE. The year field stays fixed at 120 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(10)
                        .addComponent(TF_FiscalYear, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(10)
                        .addComponent(Btn_Create))
                    .addComponent(L_Message, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(20))
        );
        // BASELINE alignment lines up the text of the label, the year field and the button on one
        // row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(10)
                .addComponent(jLabel2)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_FiscalYear, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(Btn_Create))
                .addGap(20)
                .addComponent(L_Message)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20))
        );

        pack();
        setLocationRelativeTo(null);
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField TF_FiscalYear;
    private JButton Btn_Create;
    private JLabel L_Message;
    private JProgressBar progressBar;

}
