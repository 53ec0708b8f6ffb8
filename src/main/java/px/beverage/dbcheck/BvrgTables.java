/*
 * Passes every table class of the beverage schema to DbTables.createTable in four groups: utility,
 * accounting, inventory and invoice. The single method, check, builds one DbTables and makes one
 * call per table class. CheckDatabase runs it after dropping all views and before building views
 * and default data. Any new table class needs its own createTable call here, in the group it
 * belongs to.
 */
package px.beverage.dbcheck;

import app.db.schema.DbTables;

import px.beverage.schema.tables.acc.T__AcVchRef;
import px.beverage.schema.tables.acc.T__AcVoucher;
import px.beverage.schema.tables.acc.T__AddressBook;
import px.beverage.schema.tables.acc.T__LedgerAccount;
import px.beverage.schema.tables.acc.T__LedgerDetail;
import px.beverage.schema.tables.acc.T__LedgerGroup;
import px.beverage.schema.tables.acc.T__LedgerMaster;
import px.beverage.schema.tables.acc.T__Statutory;
import px.beverage.schema.tables.inv.T__InventoryCategory;
import px.beverage.schema.tables.inv.T__InventoryCompany;
import px.beverage.schema.tables.inv.T__InventoryConfig;
import px.beverage.schema.tables.inv.T__InventoryMaster;
import px.beverage.schema.tables.inv.T__InventoryPricing;
import px.beverage.schema.tables.inv.T__InventoryStock;
import px.beverage.schema.tables.inv.T__InventoryTax;
import px.beverage.schema.tables.inv.T__InventoryType;
import px.beverage.schema.tables.invvch.T__ChallanDetails;
import px.beverage.schema.tables.invvch.T__InvVch;
import px.beverage.schema.tables.invvch.T__InvVchConfig;
import px.beverage.schema.tables.invvch.T__InvVchDelivery;
import px.beverage.schema.tables.invvch.T__InvVchLedger;
import px.beverage.schema.tables.invvch.T__InvVchMaster;
import px.beverage.schema.tables.invvch.T__InvVchRebate;
import px.beverage.schema.tables.invvch.T__InvVchTax;
import px.beverage.schema.tables.invvch.T__InvVchTypes;
import px.beverage.schema.tables.utility.T__Company;
import px.beverage.schema.tables.utility.T__CompanyInfo;
import px.beverage.schema.tables.utility.T__DbUpgrade;
import px.beverage.schema.tables.utility.T__PlaceList;
import px.beverage.schema.tables.utility.T__Preference;
import px.beverage.schema.tables.utility.T__PrintFormats;
import px.beverage.schema.tables.utility.T__PrintPrefs;
import px.beverage.schema.tables.utility.T__SyncLog;
import px.beverage.schema.tables.utility.T__UserLogin;
import px.beverage.schema.tables.utility.T__Users;

public class BvrgTables {
    
    /**
     * Runs only when CheckDatabase finds the version out of date. In a fiscal-year split this is
     * after Data_Splitter has dropped the voucher tables and renamed the ledger table.
     */
    public void check(){  
        DbTables dbTables = new DbTables();
           //-------------------- Utility tables
        dbTables.createTable(T__SyncLog.class);
        dbTables.createTable(T__DbUpgrade.class);
        dbTables.createTable(T__Company.class);
        dbTables.createTable(T__CompanyInfo.class);
        dbTables.createTable(T__Users.class);
        dbTables.createTable(T__UserLogin.class);
        dbTables.createTable(T__Preference.class);
        dbTables.createTable(T__PrintPrefs.class);
        dbTables.createTable(T__PrintFormats.class);
        dbTables.createTable(T__PlaceList.class);
        
        //-------------------- Accounting tables
        dbTables.createTable(T__LedgerGroup.class);
        dbTables.createTable(T__LedgerMaster.class);
        dbTables.createTable(T__LedgerDetail.class);
        dbTables.createTable(T__AddressBook.class);
        // In a year split LEDGER_ACCOUNT has just been renamed to TEMP_LEDGER_ACCOUNT, so this
        // call meets that name free.
        dbTables.createTable(T__LedgerAccount.class);
        dbTables.createTable(T__Statutory.class);
        dbTables.createTable(T__AcVoucher.class);
        dbTables.createTable(T__AcVchRef.class);
        
        //-------------------- Inventory tables
        dbTables.createTable(T__InventoryCategory.class);
        dbTables.createTable(T__InventoryType.class);
        dbTables.createTable(T__InventoryCompany.class); 
        dbTables.createTable(T__InventoryMaster.class);
        dbTables.createTable(T__InventoryConfig.class);
        dbTables.createTable(T__InventoryPricing.class);
        dbTables.createTable(T__InventoryTax.class);
        dbTables.createTable(T__InventoryStock.class);
          
        //-------------------- Invoice tables
        dbTables.createTable(T__InvVchMaster.class);
        dbTables.createTable(T__InvVch.class);
        dbTables.createTable(T__InvVchTax.class);
        dbTables.createTable(T__InvVchLedger.class);
        dbTables.createTable(T__InvVchConfig.class);
        dbTables.createTable(T__InvVchTypes.class);
        dbTables.createTable(T__InvVchRebate.class);
        dbTables.createTable(T__InvVchDelivery.class);
        dbTables.createTable(T__ChallanDetails.class);
        
    }
    
}
