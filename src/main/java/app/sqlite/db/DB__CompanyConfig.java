package app.sqlite.db;

import conf.Application;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The company registry: a SQLite file kept apart from the year databases. It lists the registered
 * companies (id, name, current fiscal year, which one is current) and holds the start-up settings
 * (USE_LOGIN, DATE_FORMAT, HOST) as key/value rows.
 */
public class DB__CompanyConfig {

    public static final String FILE = "data/company.db";

    private static final String CREATE_COMPANIES = "CREATE TABLE IF NOT EXISTS COMPANY_LIST ("
            + " ID INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " COMPANY_NAME TEXT NOT NULL,"
            + " FISCAL_YEAR TEXT DEFAULT '',"
            + " IS_CURRENT TEXT DEFAULT 'N')";
    private static final String CREATE_CONFIG = "CREATE TABLE IF NOT EXISTS APP_CONFIG ("
            + " CONFIG_KEY TEXT PRIMARY KEY,"
            + " CONFIG_VALUE TEXT)";

    private Connection connect() throws SQLException {
        new File(FILE).getAbsoluteFile().getParentFile().mkdirs();
        Connection con = DriverManager.getConnection("jdbc:sqlite:" + FILE);
        try (Statement st = con.createStatement()) {
            st.executeUpdate(CREATE_COMPANIES);
            st.executeUpdate(CREATE_CONFIG);
        } catch (SQLException | RuntimeException ex) {
            try {
                con.close();
            } catch (SQLException closeEx) {
                ex.addSuppressed(closeEx);
            }
            throw ex;
        }
        return con;
    }

    /**
     * The value of a start-up setting. A setting not stored yet is stored with the given default,
     * so the file always shows every setting the program reads.
     */
    public String getConfig(String key, String defaultValue) {
        try (Connection con = connect()) {
            try (PreparedStatement ps = con.prepareStatement("SELECT CONFIG_VALUE FROM APP_CONFIG WHERE CONFIG_KEY = ?")) {
                ps.setString(1, key);
                try (ResultSet rs = ps.executeQuery()) {
                    if (rs.next()) {
                        String value = rs.getString(1);
                        return value == null ? "" : value;
                    }
                }
            }
            try (PreparedStatement ps = con.prepareStatement("INSERT INTO APP_CONFIG (CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?)")) {
                ps.setString(1, key);
                ps.setString(2, defaultValue);
                ps.executeUpdate();
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return defaultValue;
    }

    /**
     * Reads the current company into Application.COMPANY_ID, COMPANY_NAME and FISCAL_YEAR (left as
     * it is when the company has no year yet). False when no company is registered.
     */
    public boolean loadCurrentCompany() {
        String sql = "SELECT ID, COMPANY_NAME, FISCAL_YEAR FROM COMPANY_LIST ORDER BY IS_CURRENT DESC, ID LIMIT 1";
        try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(sql);
                ResultSet rs = ps.executeQuery()) {
            if (!rs.next()) {
                return false;
            }
            Application.COMPANY_ID = rs.getLong("ID");
            Application.COMPANY_NAME = rs.getString("COMPANY_NAME");
            String fy = rs.getString("FISCAL_YEAR");
            if (fy != null && !fy.trim().isEmpty()) {
                Application.FISCAL_YEAR = fy.trim();
            }
            return true;
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            return false;
        }
    }

    /** Registers a company and makes it the current one; its new id, 0 on error. */
    public long addCompany(String companyName) {
        try (Connection con = connect()) {
            con.setAutoCommit(false);
            long id;
            try (Statement st = con.createStatement()) {
                st.executeUpdate("UPDATE COMPANY_LIST SET IS_CURRENT = 'N'");
            }
            try (PreparedStatement ps = con.prepareStatement(
                    "INSERT INTO COMPANY_LIST (COMPANY_NAME, IS_CURRENT) VALUES (?, 'Y')", Statement.RETURN_GENERATED_KEYS)) {
                ps.setString(1, companyName);
                ps.executeUpdate();
                try (ResultSet rs = ps.getGeneratedKeys()) {
                    id = rs.next() ? rs.getLong(1) : 0;
                }
            }
            con.commit();
            return id;
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            return 0;
        }
    }

    /** Stores the fiscal year the company works in now. */
    public void UpdateFiscalYear(String fiscalYear, long companyId) {
        try (Connection con = connect();
                PreparedStatement ps = con.prepareStatement("UPDATE COMPANY_LIST SET FISCAL_YEAR = ? WHERE ID = ?")) {
            ps.setString(1, fiscalYear);
            ps.setLong(2, companyId);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    /** Stores a start-up setting; it is read at the next start. */
    public void setConfig(String key, String value) {
        try (Connection con = connect();
                PreparedStatement ps = con.prepareStatement("INSERT OR REPLACE INTO APP_CONFIG (CONFIG_KEY, CONFIG_VALUE) VALUES (?, ?)")) {
            ps.setString(1, key);
            ps.setString(2, value);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    /** The registered companies in the order they were registered: {ID, COMPANY_NAME, FISCAL_YEAR, IS_CURRENT}. */
    public ArrayList<Object[]> getCompanyList() {
        ArrayList<Object[]> list = new ArrayList<>();
        try (Connection con = connect();
                PreparedStatement ps = con.prepareStatement("SELECT ID, COMPANY_NAME, FISCAL_YEAR, IS_CURRENT FROM COMPANY_LIST ORDER BY ID");
                ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                list.add(new Object[]{rs.getLong("ID"), rs.getString("COMPANY_NAME"), rs.getString("FISCAL_YEAR"), rs.getString("IS_CURRENT")});
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return list;
    }

    /** Makes the company the current one; the next start-up check opens it. */
    public void setCurrentCompany(long companyId) {
        try (Connection con = connect();
                PreparedStatement ps = con.prepareStatement("UPDATE COMPANY_LIST SET IS_CURRENT = CASE WHEN ID = ? THEN 'Y' ELSE 'N' END")) {
            ps.setLong(1, companyId);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    /** Stores the company's new name in the registry. */
    public void renameCompany(long companyId, String companyName) {
        try (Connection con = connect();
                PreparedStatement ps = con.prepareStatement("UPDATE COMPANY_LIST SET COMPANY_NAME = ? WHERE ID = ?")) {
            ps.setString(1, companyName);
            ps.setLong(2, companyId);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
