package px.beverage.dbcheck;

import conf.Application;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Marks a year database as checked against this build's schema: the file
 * info/files/db_version_&lt;COMPANY_ID&gt;_&lt;FISCAL_YEAR&gt;.txt holds the schema version it was
 * last brought up to. The name is built at each call, from the company and year current then.
 */
public class DbVersion {

    public static final String DB_VERSION = "22.11.25";

    private File versionFile() {
        return new File("info/files/db_version_" + Application.COMPANY_ID + "_" + Application.FISCAL_YEAR + ".txt");
    }

    /** True when the marker file exists and holds this build's version. */
    public boolean DbAlreadyUpdated() {
        File file = versionFile();
        if (!file.exists()) {
            return false;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().equals(DB_VERSION);
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
            return false;
        }
    }

    public void updateDbVersion() {
        File file = versionFile();
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), DB_VERSION.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
