package px.beverage.menubar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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
import javax.swing.JInternalFrame;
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
import support.Items;
import support.Program;

import sync.local_backup.ui.BackupData;
import sync.softupdate.ui.DownloadUpdate;

import uistyle.dialog.ui.DbUpgrade;

/** Issue 10: the windows of the Setup menu, each worked from the main window. */
public class SetupMenuTest {

    @Test
    public void companyDetailIsEditedAndSaved() {
        MainWin main = Program.started();
        View_Current_Company win = open(main, "View Company Detail", View_Current_Company.class);
        assertEquals(Application.COMPANY_NAME, Gui.field(win, JTextField.class, 0).getText());
        Gui.type(Gui.field(win, JTextField.class, 0), "");
        Gui.click(win, "Save");
        assertEquals("Please enter the company name.", Gui.message());

        Gui.type(Gui.field(win, JTextField.class, 0), Program.COMPANY);
        Gui.type(Gui.field(win, JTextField.class, 2), "I10 TEZPUR");
        Gui.type(Gui.field(win, JTextField.class, 7), "I10GSTN");
        Gui.type(Gui.field(win, JTextField.class, 10), "I10 BANK");
        Gui.click(win, "Save");
        assertEquals("Company saved.", Gui.message());
        close(win);

        assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY WHERE ID = ? AND CITY = 'I10 TEZPUR' AND GSTN = 'I10GSTN'", Application.COMPANY_ID));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY_INFO WHERE ID = ? AND BANK_NAME = 'I10 BANK'", Application.COMPANY_ID));
        win = open(main, "View Company Detail", View_Current_Company.class);
        assertEquals("I10 TEZPUR", Gui.field(win, JTextField.class, 2).getText());
        assertEquals("I10 BANK", Gui.field(win, JTextField.class, 10).getText());
        close(win);
    }

    @Test
    public void aSecondCompanyIsRegisteredOpenedAndLeft() {
        MainWin main = Program.started();
        long first = Application.COMPANY_ID;
        try {
            Change_Company win = open(main, "Change Company", Change_Company.class);
            Gui.type(Gui.field(win, JTextField.class, 0), "I10 SECOND CO");
            Gui.click(win, "Register");
            JTable table = Gui.find(win, JTable.class, t -> true);
            select(table, 1, "I10 SECOND CO");
            assertEquals("registering does not switch", first, Application.COMPANY_ID);
            Gui.click(win, "Change");

            // a company without a year database and users is set up as at the first start
            Gui.click(Gui.await(FY_New.class), "Create Database");
            NoUserFound user = Gui.await(NoUserFound.class);
            Gui.type(Gui.field(user, JTextField.class, 0), "i10boss");
            Gui.type(Gui.field(user, JPasswordField.class, 0), "pw");
            Gui.click(user, "Create User");
            main = awaitMain(main);
            assertEquals("I10 SECOND CO", Application.COMPANY_NAME);
            assertNotEquals(first, Application.COMPANY_ID);
            assertEquals("data/" + Application.COMPANY_ID, Application.DATA_LOCATION);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM COMPANY WHERE COMPANY_NAME = 'I10 SECOND CO'"));
            assertEquals(0, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", Program.USER));

            win = open(main, "Change Company", Change_Company.class);
            select(Gui.find(win, JTable.class, t -> true), 0, first);
            Gui.click(win, "Change");
            awaitMain(main);
            assertEquals(first, Application.COMPANY_ID);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = ?", Program.USER));
        } finally {
            Program.closeAll();
        }
    }

    @Test
    public void loginTurnedOnIsAskedForAtTheNextStart() {
        MainWin main = Program.started();
        try {
            setLogin(main, true);
            assertEquals("YES", new DB__CompanyConfig().getConfig("USE_LOGIN", ""));
            SoftLogin login = restartToLogin();
            login(login, Program.USER, Program.PASSWORD);
            main = Gui.await(MainWin.class);
            setLogin(main, false);
            assertEquals("NO", new DB__CompanyConfig().getConfig("USE_LOGIN", ""));
        } finally {
            Program.closeAll();
        }
    }

    @Test
    public void aNewUserLogsInUntilDeactivated() {
        MainWin main = Program.started();
        try {
            User_List win = open(main, "User Manager", User_List.class);
            Gui.click(win, "Save");
            assertEquals("Please enter the user name.", Gui.message());
            Gui.type(Gui.field(win, JTextField.class, 0), "i10user");
            Gui.type(Gui.field(win, JPasswordField.class, 0), "pw10");
            Gui.type(Gui.field(win, JTextField.class, 2), "i10@example.com");
            Gui.click(win, "Save");
            Gui.pause(500);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_USERS WHERE USERNAME = 'i10user' AND ACCESS = 'USER'"));
            assertTrue(rowOf(Gui.find(win, JTable.class, t -> true), 1, "i10user") >= 0);
            Gui.type(Gui.field(win, JTextField.class, 0), "i10user");
            Gui.type(Gui.field(win, JPasswordField.class, 0), "other");
            Gui.click(win, "Save");
            assertEquals("User name i10user already exists.", Gui.message());
            close(win);

            setLogin(main, true);
            login(restartToLogin(), "i10user", "pw10");
            main = Gui.await(MainWin.class);
            assertEquals("i10user", Application.USERNAME);

            win = open(main, "User Manager", User_List.class);
            select(Gui.find(win, JTable.class, t -> true), 1, "i10user");
            Gui.click(win, "Deactivate");
            Gui.pause(500);
            assertEquals(1, Db.count("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'i10user' AND IS_ACTIVE = 'N'"));

            SoftLogin login = restartToLogin();
            login(login, "i10user", "pw10");
            assertEquals("Wrong user name or password.", Gui.message());
            login(login, Program.USER, Program.PASSWORD);
            setLogin(Gui.await(MainWin.class), false);
        } finally {
            Program.closeAll();
        }
    }

    @Test
    public void anImportedLayoutBecomesTheFormatAPrintUses() throws Exception {
        MainWin main = Program.started();
        File dir = Files.createTempDirectory("i10").toFile();
        File good = new File(dir, "i10_invoice.jrxml");
        Files.writeString(good.toPath(), layout("I10 OWN INVOICE"));
        File bad = new File(dir, "i10_broken.jrxml");
        Files.writeString(bad.toPath(), "<jasperReport>not a layout");
        int formats = Db.count("SELECT COUNT(*) FROM PRINT_FORMATS");

        FormatImport win = open(main, "Import Print Format", FormatImport.class);
        JComboBox<?> kind = Gui.find(win, JComboBox.class, c -> true);
        Gui.onEdtWait(() -> kind.setSelectedItem("invoice"));
        Gui.type(Gui.field(win, JTextField.class, 0), bad.getPath());
        Gui.click(win, "Import");
        assertTrue(Gui.message().startsWith("The format could not be imported: "));
        assertEquals(formats, Db.count("SELECT COUNT(*) FROM PRINT_FORMATS"));

        Gui.type(Gui.field(win, JTextField.class, 0), good.getPath());
        Gui.click(win, "Import");
        assertEquals("Format i10_invoice.jasper imported for invoice as its default format.", Gui.message());
        assertEquals("i10_invoice.jasper", PrintFormat.getDefaultFormat("invoice"));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM PRINT_PREFERENCE WHERE CONFIG_KEY = 'invoice' AND CONFIG_VALUE = 'i10_invoice.jasper'"));
        assertTrue(texts(ReportFill.fill(ReportFill.formatPath("invoice"), new HashMap<>(), false)).contains("I10 OWN INVOICE"));

        // the shipped layout is made the default again, for the other tests
        Gui.type(Gui.field(win, JTextField.class, 0), new File(ReportFill.PRINT_DIR, "invoice.jrxml").getPath());
        Gui.click(win, "Import");
        assertEquals("Format invoice.jasper imported for invoice as its default format.", Gui.message());
        assertEquals("invoice.jasper", PrintFormat.getDefaultFormat("invoice"));
        assertEquals(formats + 1, Db.count("SELECT COUNT(*) FROM PRINT_FORMATS"));
        close(win);
    }

    @Test
    public void backupCopiesTheYearDatabasesIntoThePickedFolder() throws Exception {
        MainWin main = Program.started();
        File folder = new File(Files.createTempDirectory("i10").toFile(), "backup");
        BackupData win = open(main, "Backup Manager", BackupData.class);
        Gui.type(Gui.field(win, JTextField.class, 0), folder.getPath());
        Gui.click(win, "Backup");
        assertEquals("Backup of 1 year(s) saved in " + folder.getAbsolutePath(), Gui.message());
        close(win);
        assertTrue(Db.number("SELECT LAST_BACKUP FROM COMPANY WHERE ID = ?", Application.COMPANY_ID) > 0);

        // the copy opens as a database holding the year's data
        File copy = new File(folder, Application.FISCAL_YEAR);
        String url = "jdbc:derby://localhost:" + Start_Server.PORT + "/" + copy.getAbsolutePath();
        try (Connection con = DriverManager.getConnection(url, "APP", "APP")) {
            var rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM USERS WHERE USERNAME = 'admin'");
            rs.next();
            assertEquals(1, rs.getInt(1));
        }
        try {
            DriverManager.getConnection(url + ";shutdown=true");
        } catch (SQLException ex) {
            // shut down
        }
    }

    @Test
    public void updateIsDownloadedFromTheSyncServerAndItsAbsenceIsSaid() throws Exception {
        MainWin main = Program.started();
        File work = Files.createTempDirectory("i10").toFile();
        File into = new File(work, "downloads");
        byte[] update = "I10 update build 22.12.01".getBytes();
        new File(work, "stubs/data/update").mkdirs();
        Files.write(new File(work, "stubs/data/update/beverage-22.12.01.zip").toPath(), update);

        DownloadUpdate win = open(main, "Download Update", DownloadUpdate.class);
        Gui.type(Gui.field(win, JTextField.class, 0), into.getPath());
        Gui.click(win, "Download");
        assertTrue(Gui.message().startsWith("The update server could not be reached"));

        Process stub = startStub(work);
        try {
            Gui.click(win, "Download");
            assertEquals("Update beverage-22.12.01.zip (" + update.length + " bytes) saved in " + into.getPath(), Gui.message());
            assertArrayEquals(update, Files.readAllBytes(new File(into, "beverage-22.12.01.zip").toPath()));
        } finally {
            stub.destroy();
            close(win);
        }
    }

    @Test
    public void aTicketReachesTheSyncServerButAnEmptyOneIsRefused() throws Exception {
        MainWin main = Program.started();
        Process stub = startStub(Files.createTempDirectory("i10").toFile());
        Tickets win = open(main, "Suggestion | Complaint | Tickets", Tickets.class);
        try {
            Gui.click(win, "Send");
            assertEquals("Please write your suggestion, complaint or ticket.", Gui.message());
            Gui.type(Gui.field(win, JTextField.class, 0), "I10 subject");
            Gui.type(Gui.find(win, JTextArea.class, t -> true), "I10 please add a report");
            Gui.click(win, "Send");
            assertEquals("Your suggestion was sent.", Gui.message());
            String stored = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(Tickets.SEND_TICKET)).build(),
                    HttpResponse.BodyHandlers.ofString()).body();
            assertTrue(stored, stored.contains("MESSAGE=I10+please+add+a+report"));
            assertTrue(stored, stored.contains("TICKET_TYPE=Suggestion"));
        } finally {
            stub.destroy();
            close(win);
        }
    }

    @Test
    public void consoleShowsRowsOfASelectAndTheErrorOfABadStatement() {
        MainWin main = Program.started();
        DbConsole win = open(main, "Developer Console", DbConsole.class);
        JTextArea sql = Gui.find(win, JTextArea.class, t -> true);
        Gui.type(sql, "SELECT USERNAME, ACCESS FROM USERS WHERE USERNAME = 'admin';");
        Gui.click(win, "Run");
        Gui.pause(300);
        JTable table = Gui.find(win, JTable.class, t -> true);
        assertEquals(1, table.getRowCount());
        assertEquals("ADMIN", table.getValueAt(0, 1));
        assertEquals("1 rows", status(win));

        Gui.type(sql, "SELEC * FROM NO_TABLE");
        Gui.click(win, "Run");
        Gui.pause(300);
        assertTrue(status(win), status(win).startsWith("Error: Syntax error"));
        assertEquals(0, Gui.find(win, JTable.class, t -> true).getRowCount());
        close(win);
    }

    // ------------------------------------------------------------------------------------------

    public static <T extends JInternalFrame> T open(MainWin main, String item, Class<T> type) {
        Items.clickMenu(main, item);
        for (int i = 0; i < 600; i++) {
            for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                if (type.isInstance(f) && f.isShowing()) {
                    return type.cast(f);
                }
            }
            Gui.pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    static void close(JInternalFrame win) {
        Gui.onEdtWait(win::dispose);
    }

    /** The new main window after a restart, once the upgrade check on it is over. */
    public static MainWin awaitMain(MainWin old) {
        MainWin main = Gui.await(MainWin.class, w -> w != old);
        Gui.await(MainWin.class, w -> !Gui.showing(DbUpgrade.class));
        return main;
    }

    static void select(JTable table, int column, Object value) {
        Gui.onEdtWait(() -> {
            int row = rowOf(table, column, value);
            assertTrue("no row " + value, row >= 0);
            table.setRowSelectionInterval(row, row);
        });
    }

    static int rowOf(JTable table, int column, Object value) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (value.equals(table.getValueAt(r, column))) {
                return r;
            }
        }
        return -1;
    }

    private static void setLogin(MainWin main, boolean on) {
        App_Setup win = open(main, "Application Setup", App_Setup.class);
        JCheckBox box = Gui.find(win, JCheckBox.class, b -> true);
        Gui.onEdtWait(() -> box.setSelected(on));
        Gui.click(win, "Save");
        assertEquals("Settings saved. They apply at the next start.", Gui.message());
        close(win);
    }

    private static SoftLogin restartToLogin() {
        Program.closeAll();
        Gui.onEdt(() -> SoftStart.main(new String[0]));
        return Gui.await(SoftLogin.class);
    }

    private static void login(SoftLogin login, String user, String password) {
        Gui.type(Gui.field(login, JTextField.class, 0), user);
        Gui.type(Gui.field(login, JPasswordField.class, 0), password);
        Gui.click(login, "Login");
    }

    private static String status(DbConsole win) {
        return Gui.find(win, JLabel.class, l -> l.getParent() == win.getContentPane()).getText();
    }

    /** The stand-in sync server, run with its data under the folder, once it answers. */
    static Process startStub(File folder) throws Exception {
        Process stub = new ProcessBuilder("java", new File(System.getProperty("basedir"), "stubs/SyncServer.java").getPath())
                .directory(folder).inheritIO().start();
        HttpClient http = HttpClient.newHttpClient();
        HttpRequest get = HttpRequest.newBuilder(URI.create(Tickets.SEND_TICKET)).build();
        for (int i = 0; i < 100; i++) {
            try {
                if (http.send(get, HttpResponse.BodyHandlers.discarding()).statusCode() == 200) {
                    return stub;
                }
            } catch (Exception ex) {
                Gui.pause(200);
            }
        }
        stub.destroy();
        throw new AssertionError("the stand-in did not start");
    }

    private static String layout(String text) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xsi:schemaLocation=\"http://jasperreports.sourceforge.net/jasperreports http://jasperreports.sourceforge.net/xsd/jasperreport.xsd\""
                + " name=\"i10_invoice\" pageWidth=\"595\" pageHeight=\"842\" columnWidth=\"555\" leftMargin=\"20\""
                + " rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">\n"
                + "<title><band height=\"40\"><staticText><reportElement x=\"0\" y=\"0\" width=\"400\" height=\"30\"/>"
                + "<text><![CDATA[" + text + "]]></text></staticText></band></title>\n"
                + "</jasperReport>\n";
    }

    private static String texts(JasperPrint print) {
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
