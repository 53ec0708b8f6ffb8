/*
 * Works each window of the Setup menu from a running program and checks both the messages it shows
 * and the rows it writes to the database. Most tests start the program, open a window through the
 * menu, fill fields by index and press buttons. The login tests and the company-change test close
 * the whole program in a finally block, and they turn login off or switch back to the first
 * company before ending, so later starts find the usual settings. The update and ticket tests
 * start a separate Java process serving HTTP, wait until it answers, and destroy it in a finally
 * block.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import app.comp.ui.Change_Company;
import app.comp.ui.View_Current_Company;
import app.crm.tickets.Tickets;
import app.sqlite.db.DB__CompanyConfig;
import app.starter.ui.App_Setup;
import app.starter.ui.NoUserFound;
import app.users.user.ui.User_List;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.imports.FormatImport;
import com.peasx.desktop.print.preview.util.ReportFill;

import conf.Application;

import data.Start_Server;

import dev.lconsole.ui.DbConsole;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import px.beverage.fyear.FY_New;
import px.beverage.start.MainWin;
import px.beverage.start.SoftLogin;
import px.beverage.start.SoftStart;

import support.Db;
import support.Gui;
import support.Program;

import sync.local_backup.ui.BackupData;
import sync.softupdate.ui.DownloadUpdate;

/** The windows of the Setup menu, each worked from the main window. */
public class SetupMenuTest {

    @Test
    public void companyDetailIsEditedAndSaved() {
        Program.started();
        View_Current_Company win = open("Setup", "View Company Detail", View_Current_Company.class);
        // Field 0 holds the company name; saving with it empty is refused with a message.
        assertEquals(Application.COMPANY_NAME, Gui.field(win, JTextField.class, 0).getText());
        Gui.type(Gui.field(win, JTextField.class, 0), "");
        Gui.click(win, "Save");
        assertEquals("Please enter the company name.", Gui.message());

        // The name is restored to the program's usual company name while city, GSTN and bank are
        // changed.
        Gui.type(Gui.field(win, JTextField.class, 0), Program.COMPANY);
        Gui.type(Gui.field(win, JTextField.class, 2), "SETUP TEZPUR");
        Gui.type(Gui.field(win, JTextField.class, 7), "SETUPGSTN");
        Gui.type(Gui.field(win, JTextField.class, 10), "SETUP BANK");
        Gui.click(win, "Save");
        assertEquals("Company saved.", Gui.message());
        close(win);

        // The edit lands in two tables: city and GSTN in COMPANY, the bank in COMPANY_INFO.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY WHERE ID = ? AND CITY = 'SETUP TEZPUR' AND GSTN = 'SETUPGSTN'", Application.COMPANY_ID));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY_INFO WHERE ID = ? AND BANK_NAME = 'SETUP BANK'", Application.COMPANY_ID));
        // Reopening the window shows the saved values read back from storage.
        win = open("Setup", "View Company Detail", View_Current_Company.class);
        assertEquals("SETUP TEZPUR", Gui.field(win, JTextField.class, 2).getText());
        assertEquals("SETUP BANK", Gui.field(win, JTextField.class, 10).getText());
        close(win);
    }

    @Test
    public void aSecondCompanyIsRegisteredOpenedAndLeft() {
        MainWin main = Program.started();
        // The first company's id is kept so the switch back can be checked at the end.
        long first = Application.COMPANY_ID;
        try {
            Change_Company win = open("Setup", "Change Company", Change_Company.class);
            Gui.type(Gui.field(win, JTextField.class, 0), "SETUP SECOND CO");
            Gui.click(win, "Register");
            JTable table = Gui.find(win, JTable.class, t -> true);
            // Column 1 of the company table holds the name.
            select(table, row(table, 1, "SETUP SECOND CO"));
            assertEquals("registering does not switch", first, Application.COMPANY_ID);
            Gui.click(win, "Change");

            // a company without a year database and users is set up as at the first start
            Gui.click(Gui.await(FY_New.class), "Create Database");
            // After the year database is created, the new company has no users, so a first user
            // must be created before the main window returns.
            NoUserFound user = Gui.await(NoUserFound.class);
            Gui.type(Gui.field(user, JTextField.class, 0), "setupboss");
            Gui.type(Gui.field(user, JPasswordField.class, 0), "pw");
            Gui.click(user, "Create User");
            main = Program.awaitMain(main);
            assertEquals("SETUP SECOND CO", Application.COMPANY_NAME);
            assertNotEquals(first, Application.COMPANY_ID);
            // Each company keeps its data under data/ followed by its id.
            assertEquals("data/" + Application.COMPANY_ID, Application.DATA_LOCATION);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY WHERE COMPANY_NAME = 'SETUP SECOND CO'"));
            // The usual user is absent here because the second company has its own users.
            assertEquals(0, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", Program.USER));

            win = open("Setup", "Change Company", Change_Company.class);
            JTable companies = table(win);
            // Column 0 holds the company id, which selects the first company again.
            select(companies, row(companies, 0, String.valueOf(first)));
            Gui.click(win, "Change");
            Program.awaitMain(main);
            assertEquals(first, Application.COMPANY_ID);
            // Back in the first company, the usual user exists again.
            assertEquals(1, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", Program.USER));
        } finally {
            // Runs even when an assertion fails, since this test changed the open company.
            Program.closeAll();
        }
    }

    @Test
    public void loginTurnedOnIsAskedForAtTheNextStart() {
        Program.started();
        try {
            // The checkbox is stored as YES or NO under USE_LOGIN, and it applies only at the next
            // start, hence the restart.
            setLogin(true);
            assertEquals("YES", new DB__CompanyConfig().getConfig("USE_LOGIN", ""));
            SoftLogin login = restartToLogin();
            login(login, Program.USER, Program.PASSWORD);
            Program.awaitMain(null);
            // Turned off again so later starts do not stop at the login window.
            setLogin(false);
            assertEquals("NO", new DB__CompanyConfig().getConfig("USE_LOGIN", ""));
        } finally {
            Program.closeAll();
        }
    }

    @Test
    public void aNewUserLogsInUntilDeactivated() {
        Program.started();
        try {
            User_List win = open("Setup", "User Manager", User_List.class);
            // Saving with no user name is refused before anything is stored.
            Gui.click(win, "Save");
            assertEquals("Please enter the user name.", Gui.message());
            Gui.type(Gui.field(win, JTextField.class, 0), "setupuser");
            Gui.type(Gui.field(win, JPasswordField.class, 0), "pw10");
            Gui.type(Gui.field(win, JTextField.class, 2), "setupuser@example.com");
            Gui.click(win, "Save");
            // Gives the save half a second before the database is queried.
            Gui.pause(500);
            // A new user is stored with USER access and is listed in column 1 of the window's
            // table.
            assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_USERS WHERE USERNAME = 'setupuser' AND ACCESS = 'USER'"));
            assertTrue(row(table(win), 1, "setupuser") >= 0);
            // A second save under the same name, even with another password, is refused.
            Gui.type(Gui.field(win, JTextField.class, 0), "setupuser");
            Gui.type(Gui.field(win, JPasswordField.class, 0), "other");
            Gui.click(win, "Save");
            assertEquals("User name setupuser already exists.", Gui.message());
            close(win);

            // With login on, the new user can log in, and Application.USERNAME then holds that
            // name.
            setLogin(true);
            login(restartToLogin(), "setupuser", "pw10");
            Program.awaitMain(null);
            assertEquals("setupuser", Application.USERNAME);

            win = open("Setup", "User Manager", User_List.class);
            select(table(win), row(table(win), 1, "setupuser"));
            // Deactivating marks the user with IS_ACTIVE 'N' rather than removing the row.
            Gui.click(win, "Deactivate");
            Gui.pause(500);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'setupuser' AND IS_ACTIVE = 'N'"));

            SoftLogin login = restartToLogin();
            login(login, "setupuser", "pw10");
            // A deactivated user gets the same message as a wrong password; the usual user then
            // logs in and login is turned off.
            assertEquals("Wrong user name or password.", Gui.message());
            login(login, Program.USER, Program.PASSWORD);
            Program.awaitMain(null);
            setLogin(false);
        } finally {
            Program.closeAll();
        }
    }

    @Test
    public void anImportedLayoutBecomesTheFormatAPrintUses() throws Exception {
        Program.started();
        File dir = Files.createTempDirectory("setup").toFile();
        // One complete layout with a known title text and one file cut off mid-tag, so only the
        // first can be imported.
        File good = new File(dir, "setup_invoice.jrxml");
        Files.writeString(good.toPath(), layout("SETUP OWN INVOICE"));
        File bad = new File(dir, "setup_broken.jrxml");
        Files.writeString(bad.toPath(), "<jasperReport>not a layout");
        // The format count before any import, used to show that a failed import adds nothing.
        int formats = Db.count("SELECT COUNT(*) FROM PRINT_FORMATS");

        FormatImport win = open("Setup", "Import Print Format", FormatImport.class);
        JComboBox<?> kind = Gui.find(win, JComboBox.class, c -> true);
        // Both imports below are for the invoice kind.
        Gui.onEdtWait(() -> kind.setSelectedItem("invoice"));
        Gui.type(Gui.field(win, JTextField.class, 0), bad.getPath());
        Gui.click(win, "Import");
        // The broken file is refused with a message, and the format count stays the same.
        assertTrue(Gui.message().startsWith("The format could not be imported: "));
        assertEquals(formats, Db.count("SELECT COUNT(*) FROM PRINT_FORMATS"));

        Gui.type(Gui.field(win, JTextField.class, 0), good.getPath());
        Gui.click(win, "Import");
        // The .jrxml is stored as a .jasper of the same base name and made the invoice default in
        // PRINT_PREFERENCE.
        assertEquals("Format setup_invoice.jasper imported for invoice as its default format.", Gui.message());
        assertEquals("setup_invoice.jasper", PrintFormat.getDefaultFormat("invoice"));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM PRINT_PREFERENCE WHERE CONFIG_KEY = 'invoice' AND CONFIG_VALUE = 'setup_invoice.jasper'"));
        // Filling the current invoice format with no parameters must yield the title text of the
        // imported layout.
        assertTrue(texts(ReportFill.fill(ReportFill.formatPath("invoice"), new HashMap<>(), false)).contains("SETUP OWN INVOICE"));

        // the shipped layout is made the default again, for the other tests
        Gui.type(Gui.field(win, JTextField.class, 0), new File(ReportFill.PRINT_DIR, "invoice.jrxml").getPath());
        Gui.click(win, "Import");
        assertEquals("Format invoice.jasper imported for invoice as its default format.", Gui.message());
        assertEquals("invoice.jasper", PrintFormat.getDefaultFormat("invoice"));
        // The two successful imports raise the count by one in all.
        assertEquals(formats + 1, Db.count("SELECT COUNT(*) FROM PRINT_FORMATS"));
        close(win);
    }

    @Test
    public void backupCopiesTheYearDatabasesIntoThePickedFolder() throws Exception {
        Program.started();
        // The backup folder is not created here; the backup writes into it.
        File folder = new File(Files.createTempDirectory("setup").toFile(), "backup");
        BackupData win = open("Setup", "Backup Manager", BackupData.class);
        Gui.type(Gui.field(win, JTextField.class, 0), folder.getPath());
        Gui.click(win, "Backup");
        // The message counts the years copied, here one.
        assertEquals("Backup of 1 year(s) saved in " + folder.getAbsolutePath(), Gui.message());
        close(win);
        // The backup time is recorded on the company as a positive LAST_BACKUP value.
        assertTrue(Db.number("SELECT LAST_BACKUP FROM COMPANY WHERE ID = ?", Application.COMPANY_ID) > 0);

        // the copy opens as a database holding the year's data
        File copy = new File(folder, Application.FISCAL_YEAR);
        String url = "jdbc:derby://localhost:" + Start_Server.PORT + "/" + copy.getAbsolutePath();
        try (Connection con = DriverManager.getConnection(url, "APP", "APP")) {
            // The copy must hold the admin user, showing it is a working database.
            var rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'admin'");
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
        try {
            // Derby reports a successful shutdown of a database by throwing an SQLException, so
            // the exception is expected and ignored; the shutdown releases the copied database.
            DriverManager.getConnection(url + ";shutdown=true");
        } catch (SQLException ex) {
            // shut down
        }
    }

    @Test
    public void updateIsDownloadedFromTheSyncServerAndItsAbsenceIsSaid() throws Exception {
        Program.started();
        File work = Files.createTempDirectory("setup").toFile();
        File into = new File(work, "downloads");
        // The update file is written under stubs/data/update in the folder that becomes the
        // server's working directory.
        byte[] update = "SETUP update build 22.12.01".getBytes();
        new File(work, "stubs/data/update").mkdirs();
        Files.write(new File(work, "stubs/data/update/beverage-22.12.01.zip").toPath(), update);

        DownloadUpdate win = open("Setup", "Download Update", DownloadUpdate.class);
        Gui.type(Gui.field(win, JTextField.class, 0), into.getPath());
        Gui.click(win, "Download");
        // Before the server runs, the download fails with a message saying it could not be
        // reached.
        assertTrue(Gui.message().startsWith("The update server could not be reached"));

        Process stub = startStub(work);
        try {
            Gui.click(win, "Download");
            // Once the server answers, the file is saved under its own name with its byte count,
            // and its bytes must equal those written.
            assertEquals("Update beverage-22.12.01.zip (" + update.length + " bytes) saved in " + into.getPath(), Gui.message());
            assertArrayEquals(update, Files.readAllBytes(new File(into, "beverage-22.12.01.zip").toPath()));
        } finally {
            stub.destroy();
            close(win);
        }
    }

    @Test
    public void aTicketReachesTheSyncServerButAnEmptyOneIsRefused() throws Exception {
        Program.started();
        // The server is started before the window opens so that Send can reach it.
        Process stub = startStub(Files.createTempDirectory("setup").toFile());
        Tickets win = open("Setup", "Suggestion | Complaint | Tickets", Tickets.class);
        try {
            // Sending with nothing written is refused.
            Gui.click(win, "Send");
            assertEquals("Please write your suggestion, complaint or ticket.", Gui.message());
            Gui.type(Gui.field(win, JTextField.class, 0), "SETUP subject");
            Gui.type(Gui.find(win, JTextArea.class, t -> true), "SETUP please add a report");
            Gui.click(win, "Send");
            assertEquals("Your suggestion was sent.", Gui.message());
            // A GET on the ticket address returns what the server stored; the form is URL-encoded,
            // so spaces arrive as plus signs.
            String stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Tickets.SEND_TICKET)).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(stored, stored.contains("MESSAGE=SETUP+please+add+a+report"));
            // No type is picked in the window, yet Suggestion is stored.
            assertTrue(stored, stored.contains("TICKET_TYPE=Suggestion"));
        } finally {
            stub.destroy();
            close(win);
        }
    }

    @Test
    public void consoleShowsRowsOfASelectAndTheErrorOfABadStatement() {
        Program.started();
        DbConsole win = open("Setup", "Developer Console", DbConsole.class);
        JTextArea sql = Gui.find(win, JTextArea.class, t -> true);
        Gui.type(sql, "SELECT USERNAME, ACCESS FROM USERS WHERE USERNAME = 'admin';");
        Gui.click(win, "Run");
        Gui.pause(300);
        JTable table = Gui.find(win, JTable.class, t -> true);
        assertEquals(1, table.getRowCount());
        // Column 1 is ACCESS, shown as ADMIN, and the status label reports the row count.
        assertEquals("ADMIN", table.getValueAt(0, 1));
        assertEquals("1 rows", status(win));

        // A misspelled keyword gives an error status starting with "Error: Syntax error" and
        // leaves the table empty.
        Gui.type(sql, "SELEC * FROM NO_TABLE");
        Gui.click(win, "Run");
        Gui.pause(300);
        assertTrue(status(win), status(win).startsWith("Error: Syntax error"));
        assertEquals(0, Gui.find(win, JTable.class, t -> true).getRowCount());
        close(win);
    }

    // ------------------------------------------------------------------------------------------

    private static void setLogin(boolean on) {
        // The window has one checkbox, the login switch; saving it says the change applies at the
        // next start.
        App_Setup win = open("Setup", "Application Setup", App_Setup.class);
        JCheckBox box = Gui.find(win, JCheckBox.class, b -> true);
        Gui.onEdtWait(() -> box.setSelected(on));
        Gui.click(win, "Save");
        assertEquals("Settings saved. They apply at the next start.", Gui.message());
        close(win);
    }

    private static SoftLogin restartToLogin() {
        // Closes the running program and starts it again through its main method on the event
        // thread, then waits for the login window it shows.
        Program.closeAll();
        Gui.onEdt(() -> SoftStart.main(new String[0]));
        return Gui.await(SoftLogin.class);
    }

    private static void login(SoftLogin login, String user, String password) {
        // The login window has one text field and one password field, filled before Login is
        // pressed.
        Gui.type(Gui.field(login, JTextField.class, 0), user);
        Gui.type(Gui.field(login, JPasswordField.class, 0), password);
        Gui.click(login, "Login");
    }

    private static String status(DbConsole win) {
        // The status is the label placed directly on the console's content pane.
        return Gui.find(win, JLabel.class, l -> l.getParent() == win.getContentPane()).getText();
    }

    /** The stand-in sync server, run with its data under the folder, once it answers. */
    static Process startStub(File folder) throws Exception {
        // Runs the server's source file with the java launcher, resolved against the basedir
        // system property; the folder is its working directory, and its output goes to the test's
        // console.
        Process stub = new ProcessBuilder("java", new File(System.getProperty("basedir"), "stubs/SyncServer.java").getPath())
                .directory(folder).inheritIO().start();
        HttpClient http = HttpClient.newHttpClient();
        HttpRequest get = HttpRequest.newBuilder(URI.create(Tickets.SEND_TICKET)).build();
        // Up to 100 tries; a failed connection waits 200 ms before the next, so failures alone
        // take about 20 seconds.
        for (int i = 0; i < 100; i++) {
            try {
                if (http.send(get, HttpResponse.BodyHandlers.discarding()).statusCode() == 200) {
                    return stub;
                }
            } catch (Exception ex) {
                Gui.pause(200);
            }
        }
        // The process is destroyed before failing so it does not outlive the test.
        stub.destroy();
        throw new AssertionError("the stand-in did not start");
    }

    private static String layout(String text) {
        // A minimal layout whose title band holds one static text; the page is 595 by 842, and the
        // column width of 555 is 595 less the 20-point left and right margins.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
                + " name=\"setup_invoice\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\""
                + " rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
                + "<title><band height=\"40\"><staticText><reportElement x=\"0\" y=\"0\" width=\"400\" height=\"30\"/>"
                + "<text><![CDATA[" + text + "]]></text></staticText></band></title>\n"
                + "</jasperReport>\n";
    }

    private static String texts(JasperPrint print) {
        // Collects the text of every text element on every page, one per line, so a caller can
        // look for a string anywhere in the filled report.
        StringBuilder all = new StringBuilder();
        for (JRPrintPage page : print.getPages()) {
            for (JRPrintElement e : page.getElements()) {
                if (e instanceof JRPrintText) {
                    all.append(((JRPrintText) e).getFullText()).append('\n');
                }
            }
        }
        return all.toString();
    }

}
