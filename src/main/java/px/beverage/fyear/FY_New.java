/*
 * Builds the fiscal-year database through CheckDatabase while showing progress, then opens
 * SoftConfig and hides this window only after that check returns.
 */
package px.beverage.fyear;

import app.starter.ui.NewDatabase;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.start.SoftConfig;

public class FY_New extends NewDatabase {

    @Override
    public void createDatabase() {
        showProgress("Please wait while creating database", true, false);
        new CheckDatabase().checkDatabase();
        showProgress("Database created", false, false);
        reCheckConfig();
    }

    private void reCheckConfig() {
        new SoftConfig().setVisible(true);
        setVisible(false);
    }
    

}
