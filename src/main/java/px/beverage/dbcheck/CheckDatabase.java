package px.beverage.dbcheck;

import app.db.schema.DbViews;

import javax.swing.JLabel;

import px.beverage.schema.ddata.Default_Data;

public class CheckDatabase {
    
    JLabel label;
    
    /**
     * Does nothing once DbVersion reports the schema updated. The version is recorded last, so a
     * run that throws partway is repeated in full next time.
     */
    public void checkDatabase(){
        DbVersion check = new DbVersion();
        
        if(check.DbAlreadyUpdated()) {
            return;
        }
        
        DbViews viewc = new DbViews();
        viewc.dropAllViews();
       
        BvrgTables dbTables = new BvrgTables();
        dbTables.check();
        
        BvrgViews dbViews = new BvrgViews();
        dbViews.check();
        Default_Data data = new Default_Data();
        data.Insert_Default_Data();

        check.updateDbVersion();
    }
    
    boolean insertDefault = true;
}
