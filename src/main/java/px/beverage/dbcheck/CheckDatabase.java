/*
 * Runs the schema check once per database version. Unless DbVersion reports it already done, it
 * drops all views, creates tables, views and default data, and records the version last.
 */
package px.beverage.dbcheck;

import app.db.schema.DbViews;

import javax.swing.JLabel;

import px.beverage.schema.ddata.Default_Data;

public class CheckDatabase {
    
    JLabel label;
    
    public void checkDatabase(){
        DbVersion check = new DbVersion();
        
        if(check.DbAlreadyUpdated()) {
            return;
        }
        
        new DbViews().dropAllViews();
       
        new BvrgTables().check();
        
        new BvrgViews().check();
        new Default_Data().Insert_Default_Data();

        check.updateDbVersion();
    }
    
    boolean insertDefault = true;
}
