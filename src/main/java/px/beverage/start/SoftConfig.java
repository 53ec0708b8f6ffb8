/*
 * Implements the startup checks of CheckConfig for this application and drives its progress
 * display. checkDatabase moves the bar to 50 and then 60; loadData moves it to 80 while loading
 * preferences, print settings, voucher types, the state list and a default duration. showGui moves
 * it to 90 and then 100, opens either the login window or the main window, and hides this frame.
 * When the user, company or database is missing, the matching setup window opens instead and this
 * frame hides. recheck satisfies ConfigRecheck by opening a fresh instance.
 */
package px.beverage.start;

import app.starter.ui.CheckConfig;
import app.starter.ui.Company__Register;
import app.starter.ui.NoUserFound;
import app.starter.utils.ConfigRecheck;
import app.utils.places.db.PlaceLoader;
import app.utils.xtra.Duration;

import com.peasx.desktop.print.db.PrintFormat;
import com.peasx.desktop.print.db.PrintPref;

import conf.Application;

import javax.swing.ImageIcon;

import pos.db.vchtype.InvVoucherType_Loader;

import px.beverage.dbcheck.CheckDatabase;
import px.beverage.fyear.FY_New;
import px.beverage.models.xtra.Preference;

public class SoftConfig extends CheckConfig  implements ConfigRecheck {

    @Override
    public void setAppName() {
        
        // Written to a static field of Application, so the value is seen by every reader of
        // Application.APP_NAME for the rest of the run.
        Application.APP_NAME = "BEVERAGE"; 
        
    }

    @Override
    public void setLogo() {
        getL_SoftLogo().setIcon(new ImageIcon(getClass().getResource("/px/beverage/assets/pubapp.png")));
    }

    @Override
    public void onUserNotFound() {
        new NoUserFound(this).setVisible(true);
        super.hideFrame();
    }

    @Override
    public void onCompanyNotFound() {
        new Company__Register(this).setVisible(true);
        hideFrame();
    }

    @Override
    public void onDatabaseNotFound() {
        
        new FY_New().setVisible(true);
        hideFrame();
            
    }

    @Override
    public void recheck() {
            // Opens a new config frame so the whole check sequence can start over; the current
            // instance is not hidden here.
            new SoftConfig().setVisible(true);
    }

    @Override
    public void checkDatabase() {
        setProgress(true);
        setProgress(50);
        setMessage("Checking database compatibility...");
        new CheckDatabase().checkDatabase();
        setProgress(false);
        setProgress(60);
        
        
    }

    @Override
    public void loadData() {
                
        setProgress(false);
        setMessage("Preparing default data...");
        setProgress(80);        
        Preference.loadPrefList();        
        PrintPref.loadPrintPrefs();
        PrintFormat.loadPrintFormats();
        InvVoucherType_Loader.loadAll();        
        PlaceLoader.loadStateList();      
        Duration.setDefaultDuration();
              
                
    }

    @Override
    public void showGui() {
        
        setProgress(false);
        setMessage("Preparing user interface...");
        setProgress(90);
        System.out.println("User Login: " + Application.USE_LOGIN);
        // The branch depends only on the string's length. A three-character value opens SoftLogin,
        // and any other length, for example two, opens MainWin directly.
        if(Application.USE_LOGIN.length() == 3){
            new SoftLogin().setVisible(true);
        }else{
            new MainWin().setVisible(true);
        }
        setMessage("Loading complete...");
        setProgress(100);  
        hideFrame();
        
    }

}
