/*
 * Starts a new fiscal year from an old one. Data_Marge copies the source year's folder, and then
 * the copy is reshaped in a fixed order: switch to the target year, reconnect, drop views,
 * triggers and voucher tables, run the full schema check, then carry figures forward. The label
 * given to split is kept in a field and used by every later step, so split must run before
 * startServer is called on its own.
 */
package px.beverage.fyear;

import app.db.schema.DbTables;
import app.db.schema.Triggers_Drop;

import conf.Application;

import data.Kanexon;
import data.Start_Server;

import java.io.File;

import javax.swing.JLabel;

import px.beverage.dbcheck.CheckDatabase;

public class Data_Splitter {
      public Data_Splitter(String srcFY, String destFY) {
        this.srcFY = srcFY;
        this.destFY = destFY;
      }

      public void split(JLabel label){
        this.label = label;

        boolean success = new Data_Marge(srcFY, destFY).marge();
        if(!success) return;

        if(!success){
            return;
        }
        
        // Set before startServer, because the db_version file it deletes is named from
        // FISCAL_YEAR.
        Application.FISCAL_YEAR = destFY;
        Application.DATABASE_NAME = destFY;
        startServer();

        dropTables();
        createDatabase();
        splitDatas();
   }

   private void dropTables(){
        DbTables tc = new DbTables();
        tc.dropAllViews();
        
        new Triggers_Drop().dropTriggers();

        tc.DropTableIfExists("AC_VOUCHER");
        tc.DropTableIfExists("CHALLAN_DETAILS");
        tc.DropTableIfExists("INV_VOUCHER");
        tc.DropTableIfExists("INV_VOUCHER_CONFIG");
        tc.DropTableIfExists("INV_VOUCHER_DELIVERY");
        tc.DropTableIfExists("INV_VOUCHER_LEDGER");
        tc.DropTableIfExists("INV_VOUCHER_MASTER");
        tc.DropTableIfExists("INV_VOUCHER_REBATE");
        tc.DropTableIfExists("INV_VOUCHER_TAX_SUMMARY");
        
        // Renamed, not dropped, so its rows stay in TEMP_LEDGER_ACCOUNT through the schema check
        // that follows.
        tc.renameTable("LEDGER_ACCOUNT", "TEMP_LEDGER_ACCOUNT");
   }

   public void startServer(){
        deleteDbVesrion();

        new Kanexon().resetConnection();
        label.setText("Restarting server...");
        Start_Server.connect();
   }

   private void createDatabase(){
        label.setText("Creating new data");

        new CheckDatabase().checkDatabase();
   }

   private void splitDatas(){
        new Split_Inventory().Split(label);
        
        new Split_Accounting().split(label);
        
        new Split_SyncLog().split(label);
   }

   private void deleteDbVesrion(){
        // For company 3 and year FY2022 this is info/files/db_version_3_FY2022.txt, relative to
        // the working directory.
        File f = new File("info/files/db_version_" + Application.COMPANY_ID + "_" + Application.FISCAL_YEAR + ".txt");

        if(f.exists()){
            if(f.delete()){
                System.out.println("db_version is deleted");
            }
        }
   }
    
    
  
   //--------------------- Global
   String srcFY = "";
   String destFY = "";
   JLabel label;

}
