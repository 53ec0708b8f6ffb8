/*
 * Abstract splash frame whose subclass supplies the hooks. Opening the window starts runChecks on
 * a new thread, which works through the start-up steps in a fixed order and writes its findings
 * into the static fields of Application. A missing company, year database or user ends the run by
 * queueing the matching hook on the event thread; otherwise loadData runs and showGui is queued.
 * setProgress and setMessage pass their change to the event thread through onEdt, so the worker
 * thread can call them safely.
 */
package app.starter.ui;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;
import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import data.Kanexon;
import data.Start_Server;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import px.beverage.fyear.DetectFiscalYear;

/**
 * Start-up splash. Once shown it runs the start-up checks off the event thread: application name
 * and logo, the start-up settings and the current company from the registry, the database server,
 * the year database, the schema, the first user; then it loads the caches and shows the program.
 * Whatever is missing is handed to the matching hook, which shows the window that supplies it and
 * stops the checks there.
 */
public abstract class CheckConfig extends JFrame {

    /**
     * The checks start in windowOpened, so they begin only once the frame is first shown.
     */
    public CheckConfig() {
        initComponents();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // Running the checks off the event thread lets the splash repaint while the
                // database work goes on.
                new Thread(() -> runChecks(), "start-up checks").start();
            }
        });
    }

    /**
     * setAppName, setLogo, checkDatabase and loadData are called on the worker thread. The
     * not-found hooks and showGui are queued to the event thread.
     */
    public abstract void setAppName();

    public abstract void setLogo();

    public abstract void onUserNotFound();

    public abstract void onCompanyNotFound();

    public abstract void onDatabaseNotFound();

    public abstract void checkDatabase();

    public abstract void loadData();

    public abstract void showGui();

    private void runChecks() {
        setAppName();
        setLogo();

        setProgress(10);
        setMessage("Reading configuration...");
        DB__CompanyConfig config = new DB__CompanyConfig();
        // Each setting falls back to the value already in Application, and getConfig stores that
        // value when the key is missing. So the first start writes those defaults into the
        // registry.
        Application.USE_LOGIN = config.getConfig("USE_LOGIN", Application.USE_LOGIN);
        Application.DATE_FORMAT = config.getConfig("DATE_FORMAT", Application.DATE_FORMAT);
        Application.HOST = config.getConfig("HOST", Application.HOST);

        if (!config.loadCurrentCompany()) {
            EventQueue.invokeLater(() -> onCompanyNotFound());
            return;
        }
        // Each company gets a data folder named by its id; for example, company 3 uses data/3.
        Application.DATA_LOCATION = "data/" + Application.COMPANY_ID;
        // loadCurrentCompany leaves FISCAL_YEAR unchanged when the company has no stored year, so
        // DetectFiscalYear is asked only when the value is still empty.
        if (Application.FISCAL_YEAR.isEmpty()) {
            Application.FISCAL_YEAR = new DetectFiscalYear().getFiscalYear();
        }
        Application.DATABASE_NAME = Application.FISCAL_YEAR;
        // The year is also the database name. resetConnection is called only after DATA_LOCATION
        // and DATABASE_NAME are both set.
        new Kanexon().resetConnection();

        setProgress(20);
        setMessage("Starting database server...");
        // The server is started only when the host is exactly localhost.
        if (Application.HOST.equals("localhost")) {
            Start_Server.connect();
        }

        setProgress(30);
        setMessage("Looking for the database of " + Application.FISCAL_YEAR + "...");
        // When the year database is missing, onDatabaseNotFound is queued, and neither
        // checkDatabase nor saveCompany runs.
        if (!new DetectFiscalYear().DatabaseExist()) {
            EventQueue.invokeLater(() -> onDatabaseNotFound());
            return;
        }

        // checkDatabase runs before saveCompany and the USERS count, both of which query tables of
        // the year database.
        checkDatabase();
        saveCompany();

        setProgress(70);
        setMessage("Looking for users...");
        // A count of zero stops the run here, so loadData is never called without a user.
        if (new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM USERS").getCount() == 0) {
            EventQueue.invokeLater(() -> onUserNotFound());
            return;
        }

        // showGui is queued only after loadData has returned on this thread.
        loadData();
        EventQueue.invokeLater(() -> showGui());
    }

    /**
     * Puts the registered company into COMPANY of the year database when its row is not there yet
     * (a new company, or a year database made empty).
     */
    private void saveCompany() {
        // The id is bound as a parameter. Example: when company 3 already has its row, the count
        // is 1 and nothing is written.
        int rows = new DbLoader()
                .setQuery("SELECT COUNT(*) AS TOTAL FROM COMPANY WHERE ID = ?")
                .bindParam(Application.COMPANY_ID)
                .getCount();
        if (rows > 0) {
            return;
        }
        // Column names map to values for DbUpdater. REGISTER_ON takes the current time in epoch
        // milliseconds.
        Map<String, Object> cols = new HashMap<>();
        cols.put("ID", Application.COMPANY_ID);
        cols.put("COMPANY_NAME", Application.COMPANY_NAME);
        cols.put("APP_NAME", Application.APP_NAME);
        cols.put("CURRENT_FYEAR", Application.FISCAL_YEAR);
        cols.put("REGISTER_ON", System.currentTimeMillis());
        new DbUpdater().setQuery("COMPANY", cols).executeRow();
    }

    public JLabel getL_SoftLogo() {
        return L_SoftLogo;
    }

    /**
     * Each setter below is safe to call from the worker thread, because onEdt applies the change
     * on the event thread.
     */
    public void setProgress(boolean indeterminate) {
        onEdt(() -> progressBar.setIndeterminate(indeterminate));
    }

    public void setProgress(int percent) {
        onEdt(() -> progressBar.setValue(percent));
    }

    public void setMessage(String message) {
        onEdt(() -> L_Message.setText(message));
    }

    public void hideFrame() {
        onEdt(() -> {
            setVisible(false);
            dispose();
        });
    }

    /**
     * On the event thread the change runs at once. From any other thread it is queued, so the call
     * returns before the component changes.
     */
    private static void onEdt(Runnable r) {
        if (EventQueue.isDispatchThread()) {
            r.run();
        } else {
            EventQueue.invokeLater(r);
        }
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        L_SoftLogo = new JLabel();
        L_Message = new JLabel();
        progressBar = new JProgressBar();

        // The splash has no title bar, and closing it ends the whole program.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setUndecorated(true);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));

        L_SoftLogo.setHorizontalAlignment(SwingConstants.CENTER);

        L_Message.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        L_Message.setText("Starting...");

        progressBar.setStringPainted(true);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(L_SoftLogo, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                    .addComponent(L_Message, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(20))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(20)
                .addComponent(L_SoftLogo, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addGap(10)
                .addComponent(L_Message)
                .addGap(6)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20))
        );

        getContentPane().add(jPanel1);

        pack();
        // Centres the packed splash on the screen.
        setLocationRelativeTo(null);
    }

    private JPanel jPanel1;
    private JLabel L_SoftLogo;
    private JLabel L_Message;
    private JProgressBar progressBar;

}
