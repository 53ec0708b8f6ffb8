/*
 * Starts the program and checks first-start setup, the optional login window, the syncing of login
 * records and the upgrade marker. Each test begins from Program.started() and may restart or close
 * the program. awaitCount polls the database for up to 10 s before asserting, so asynchronous
 * writes can land. setLogin switches login on and off in the SQLite company config. The sync test
 * runs a separate HTTP server process and uses one GET request both to probe it and to read what
 * it stored.
 */
package px.beverage.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.sqlite.db.DB__CompanyConfig;
import conf.Application;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.junit.Test;

import support.Db;
import support.Gui;
import support.Program;
import sync.utils.Sync_Urls;

public class StartTest {

    @Test
    public void firstStartRegistersCompanyYearAndUserThenOpensMainWindow() {
        MainWin main = Program.started();

        // Program records the refusals given for an empty company name and an empty user name
        // during its first start.
        assertEquals("Please enter the company name.", Program.emptyCompanyRefused);
        assertEquals("Please enter the user name.", Program.emptyUserRefused);
        assertTrue(main.isShowing());
        assertEquals(Program.COMPANY, Application.COMPANY_NAME);
        // The data location holds one directory per fiscal year.
        assertTrue(new File(Application.DATA_LOCATION, Application.FISCAL_YEAR).isDirectory());
        // every table and view the schema classes describe, and the seeds
        assertEquals(35, Db.count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLETYPE = 'T'"));
        assertEquals(37, Db.count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLETYPE = 'V'"));
        assertTrue(Db.count("SELECT COUNT(*) FROM LEDGER_GROUP") > 0);
        // Holds only if every ledger appears exactly once in the view.
        assertEquals("a ledger per ledger detail", Db.count("SELECT COUNT(*) FROM LEDGER_MASTER"),
                Db.count("SELECT COUNT(*) FROM VIEW_LEDGER_LIST"));
        assertTrue(Db.count("SELECT COUNT(*) FROM INVENTORY_CATEGORY") > 0);
        assertTrue(Db.count("SELECT COUNT(*) FROM INVENTORY_TYPE") > 0);
        assertEquals(6, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES"));
        assertTrue(Db.count("SELECT COUNT(*) FROM PLACE_LIST WHERE PLACE_TYPE = 'STATE'") > 0);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_USERS WHERE USERNAME = ?", Program.USER));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY WHERE COMPANY_NAME = ?", Program.COMPANY));
    }

    @Test
    public void loginRefusesAWrongPasswordAndOpensTheMainWindowOnTheRightOne() throws Exception {
        Program.started();
        // The finally block sets it back to NO, so later starts open the main window without a
        // login.
        setLogin("YES");
        try {
            Program.closeAll();
            // SoftStart.main runs on the EDT through invokeLater; Gui.await then waits up to 60 s
            // for the login window.
            Gui.onEdt(() -> SoftStart.main(new String[0]));
            SoftLogin login = Gui.await(SoftLogin.class);
            Gui.type(Gui.field(login, JTextField.class, 0), Program.USER);
            Gui.type(Gui.field(login, JPasswordField.class, 0), "wrong");
            Gui.click(login, "Login");
            // Gui.message waits for the message box, reads it and closes it, so the login window
            // can be used again.
            assertEquals("Wrong user name or password.", Gui.message());
            assertTrue(login.isShowing());

            Gui.type(Gui.field(login, JPasswordField.class, 0), Program.PASSWORD);
            Gui.click(login, "Login");
            assertTrue(Gui.await(MainWin.class).isShowing());
            assertEquals(Program.USER, Application.USERNAME);
        } finally {
            setLogin("NO");
            Program.closeAll();
        }
    }

    @Test
    public void loginIsStoredAndReachesTheSyncServerAndTheStartDoesNotNeedIt() throws Exception {
        Program.started();
        int before = Db.count("SELECT COUNT(*) FROM USER_LOGIN");
        // stand-in stopped: the program starts, the login waits unsynced
        Program.restart();
        // Each start adds one USER_LOGIN row.
        awaitCount("SELECT COUNT(*) FROM USER_LOGIN", before + 1);
        assertTrue(Db.count("SELECT COUNT(*) FROM USER_LOGIN WHERE IS_SYNCED = 'N'") > 0);

        // The server source is run by the java launcher from the basedir directory, and its output
        // is shared with the test's.
        Process stub = new ProcessBuilder("java", new File(System.getProperty("basedir"), "stubs/SyncServer.java").getPath())
                .inheritIO().start();
        try {
            HttpClient http = HttpClient.newHttpClient();
            HttpRequest get = HttpRequest.newBuilder(URI.create(Sync_Urls.SEND_DATA_TO_SERVER)).build();
            // Polls up to 100 × 200 ms = 20 s for an HTTP 200.
            for (int i = 0; i < 100 && !reachable(http, get); i++) {
                Gui.pause(200);
            }
            // This start finds the server up, so every waiting login row must end up synced.
            Program.restart();
            awaitCount("SELECT COUNT(*) FROM USER_LOGIN WHERE IS_SYNCED = 'N'", 0);
            String stored = http.send(get, HttpResponse.BodyHandlers.ofString()).body();
            // The body is passed as the assertion message, so a failure shows what the server
            // holds.
            assertTrue(stored, stored.contains("USER_LOGIN") && stored.contains("LOGIN_FROM"));
        } finally {
            // Runs even on failure, so the server process does not outlive the test.
            stub.destroy();
            Program.closeAll();
        }
    }

    @Test
    public void upgradeCheckOnAFreshDatabaseRecordsItselfOnce() {
        Program.started();
        assertEquals(1, Db.count("SELECT COUNT(*) FROM DB_UPGRADE WHERE ID = 210704"));
        Program.restart();
        // A second start must not add another marker row.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM DB_UPGRADE WHERE ID = 210704"));
    }

    /**
     * Any exception, such as a refused connection, counts as not reachable; only status 200 counts
     * as up.
     */
    private static boolean reachable(HttpClient http, HttpRequest get) {
        try {
            return http.send(get, HttpResponse.BodyHandlers.discarding()).statusCode() == 200;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Polls up to 10 s and then asserts with the SQL as the message.
     */
    private static void awaitCount(String sql, int expected) {
        for (int i = 0; i < 100 && Db.count(sql) != expected; i++) {
            Gui.pause(100);
        }
        assertEquals(sql, expected, Db.count(sql));
    }

    /**
     * Passes the value to getConfig, then writes it into the USE_LOGIN row of the SQLite config
     * file. The connection and statement are closed by try-with-resources.
     */
    private static void setLogin(String value) throws Exception {
        new DB__CompanyConfig().getConfig("USE_LOGIN", value);
        try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + DB__CompanyConfig.FILE);
                PreparedStatement st = con.prepareStatement("UPDATE APP_CONFIG SET CONFIG_VALUE = ? WHERE CONFIG_KEY = 'USE_LOGIN'")) {
            st.setString(1, value);
            st.executeUpdate();
        }
    }

}
