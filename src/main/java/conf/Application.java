package conf;

import app.comp.db.Company;
import app.comp.db.CompanyData;

import java.awt.Color;

/**
 * Global settings of the running program. The start-up check fills them from the company registry;
 * the fiscal-year and company windows change them while the program runs.
 */
public class Application {

    public static String APP_NAME = "";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static String FISCAL_YEAR = "";
    public static String DATABASE_NAME = "";
    public static String DATA_LOCATION = "data";
    public static String HOST = "localhost";
    public static long COMPANY_ID = 0;
    public static String COMPANY_NAME = "";
    public static String USERNAME = "";
    public static long PEASX_USER_ID = 0;
    public static String ACCESS = "";
    public static String USE_LOGIN = "NO";
    public static String DEFAULT_CURRENCY = "INR";
    public static Color FRAME_TRANSPARENT = new Color(0, 0, 0, 0);

    public static Company getCompany() {
        return new CompanyData().getCompany();
    }

}
