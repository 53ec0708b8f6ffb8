/*
 * Copies one fiscal year's data folder under Application.DATA_LOCATION to a new folder and
 * switches the application to that year. Both names are upper-cased for the paths, so "fy2021" and
 * "FY2021" point at one folder. A target folder that already exists, or a missing source, gets a
 * dialog and false. An IOException during the copy is only printed. On success FISCAL_YEAR becomes
 * the trimmed target name, which is stored for the current company, and isSuccess then returns
 * true.
 */
package px.beverage.fyear;

import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

public class Data_Marge {

    public Data_Marge(String src, String dest) {
        srcFY = src;
        destFY = dest;
    }

    public boolean marge() {
        String dataLocation =  Application.DATA_LOCATION;
        File source = new File(dataLocation + "/" + srcFY.toUpperCase());
        File dest = new File(dataLocation + "/" + destFY.toUpperCase());
        
        if (dest.exists()) {
            JOptionPane.showMessageDialog(null, "Target FY already exists");
            return false;
        }
        
        if (source.exists()) {
            try {
                FileUtils.copyDirectory(source, dest);
                
                Application.FISCAL_YEAR = destFY.trim();

                new DB__CompanyConfig().UpdateFiscalYear(Application.FISCAL_YEAR, Application.COMPANY_ID);
                
                System.out.println("New database created: " + Application.FISCAL_YEAR);
                success = true;
                return true;
            } catch (IOException ex) {
                System.out.println("Error: " + ex.toString());
                return false;
            }
        } else {
            JOptionPane.showMessageDialog(null, "Source year not found");
            return false;
        }

    }

    public boolean isSuccess() {
        return success;
    }

    boolean success = false;
    String srcFY = "";
    String destFY = "";

}
