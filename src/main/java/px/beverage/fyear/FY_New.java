package px.beverage.fyear;

import app.starter.ui.NewDatabase;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.start.SoftConfig;

public class FY_New extends NewDatabase {

    @Override
    public void createDatabase() {
        showProgress("Please wait while creating database", true, false);
        CheckDatabase cdb = new CheckDatabase();
        cdb.checkDatabase();
        showProgress("Database created", false, false);
        reCheckConfig();
    }

    private void reCheckConfig() {
        SoftConfig start = new SoftConfig();
        start.setVisible(true);
        setVisible(false);
    }
    

}
