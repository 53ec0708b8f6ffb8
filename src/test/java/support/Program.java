package support;

import conf.Application;
import data.Start_Server;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.apache.commons.io.FileUtils;

import app.comp.ui.View_Current_Company;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import uistyle.dialog.ui.DbUpgrade;
import px.beverage.fyear.FY_New;
import px.beverage.start.MainWin;
import px.beverage.start.SoftStart;

/**
 * Starts the program from SoftStart on an empty data folder, as a first-time user does: registers a
 * company, creates the fiscal-year database and the first user, and reaches the main window.
 */
public final class Program {

    private Program() {
    }

    public static final String COMPANY = "Test Beverages";
    public static final String USER = "admin";
    public static final String PASSWORD = "secret";

    /** What the start said when the company name and the user name were left empty. */
    public static String emptyCompanyRefused;
    public static String emptyUserRefused;

    private static MainWin main;

    /**
     * The main window of a program started once in this test run; started again on the same data
     * when a test closed it.
     */
    public static MainWin started() {
        if (main == null) {
            return firstStart();
        }
        return main.isShowing() ? main : restart();
    }

    /** Closes the program and starts it again on the same data (login off). */
    public static MainWin restart() {
        closeAll();
        Gui.onEdt(() -> SoftStart.main(new String[0]));
        main = Gui.await(MainWin.class);
        return main;
    }

    public static MainWin firstStart() {
        closeAll();
        wipeData();
        Application.FISCAL_YEAR = "";
        Application.COMPANY_ID = 0;
        Application.USE_LOGIN = "NO";
        Gui.onEdt(() -> SoftStart.main(new String[0]));

        Company__Register register = Gui.await(Company__Register.class);
        Gui.click(register, "Register");
        emptyCompanyRefused = Gui.message();
        Gui.type(Gui.field(register, JTextField.class, 0), COMPANY);
        Gui.click(register, "Register");

        FY_New year = Gui.await(FY_New.class);
        Gui.click(year, "Create Database");

        NoUserFound user = Gui.await(NoUserFound.class);
        Gui.click(user, "Create User");
        emptyUserRefused = Gui.message();
        Gui.type(Gui.field(user, JTextField.class, 0), USER);
        Gui.type(Gui.field(user, JPasswordField.class, 0), PASSWORD);
        Gui.click(user, "Create User");

        main = Gui.await(MainWin.class);
        // a new database runs the upgrade check once, in a dialog over the main window
        for (int i = 0; i < 600 && Db.count("SELECT COUNT(*) FROM DB_UPGRADE") == 0; i++) {
            Gui.pause(100);
        }
        Gui.await(MainWin.class, w -> !Gui.showing(DbUpgrade.class));
        return main;
    }

    /** The new main window after a restart, once the upgrade check on it is over. */
    public static MainWin awaitMain(MainWin old) {
        main = Gui.await(MainWin.class, w -> w != old);
        Gui.await(MainWin.class, w -> !Gui.showing(DbUpgrade.class));
        return main;
    }

    /** Sets the company's city through Setup > View Company Detail. */
    public static void setCity(String city) {
        View_Current_Company win = Screens.open("Setup", "View Company Detail", View_Current_Company.class);
        Gui.type(Gui.field(win, JTextField.class, 2), city);
        Gui.click(win, "Save");
        String said = Gui.message();
        Screens.close(win);
        if (!"Company saved.".equals(said)) {
            throw new AssertionError(said);
        }
    }

    /** Closes every window the program has open. */
    public static void closeAll() {
        Gui.onEdtWait(() -> {
            for (Window w : Window.getWindows()) {
                w.setVisible(false);
                w.dispose();
            }
        });
    }

    /** Empties the data folder; databases the server still holds open are shut down first. */
    private static void wipeData() {
        File data = new File("data");
        File[] companies = data.listFiles(File::isDirectory);
        for (File company : companies == null ? new File[0] : companies) {
            File[] years = company.listFiles(File::isDirectory);
            for (File year : years == null ? new File[0] : years) {
                try {
                    DriverManager.getConnection("jdbc:derby://localhost:" + Start_Server.PORT + "/" + year.getAbsolutePath() + ";shutdown=true").close();
                } catch (SQLException ex) {
                    // shut down, or never opened
                }
            }
        }
        try {
            FileUtils.deleteDirectory(data);
            for (File f : new File("info/files").listFiles((d, n) -> n.startsWith("db_version_"))) {
                f.delete();
            }
        } catch (IOException ex) {
            throw new AssertionError(ex);
        }
    }

}
