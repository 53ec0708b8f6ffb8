package data;

import conf.Application;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connections to the database of the current fiscal year. Each call of db() opens a new connection
 * which the caller closes.
 */
public class Kanexon {

    private static String url;

    public Connection db() throws SQLException {
        if (url == null) {
            resetConnection();
        }
        return DriverManager.getConnection(url, "APP", "APP");
    }

    /** The next connection opens the database of the fiscal year current now, creating it if new. */
    public void resetConnection() {
        String name = Application.HOST.equals("localhost")
                ? new File(Application.DATA_LOCATION, Application.FISCAL_YEAR).getAbsolutePath() : Application.FISCAL_YEAR;
        url = "jdbc:derby://" + Application.HOST + ":" + Start_Server.PORT + "/" + name + ";create=true";
    }

}
