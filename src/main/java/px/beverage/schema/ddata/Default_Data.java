/*
 * Runs the default-data loaders one after another in a fixed order on the calling thread; each
 * loader checks whether its data is already present before inserting.
 */
package px.beverage.schema.ddata;

import app.utils.places.db.DefaultPlaceList;

public class Default_Data {

    /**
     * An exception from a loader that has no catch of its own, such as Ledger_Group, stops every
     * loader after it.
     */
    public void Insert_Default_Data() {
        new Ledger_Group().insertDefaultData();
        new Ledger_Master().insertDefaultData();
        new Ledger_Detail().insertDefaultData();
        new Ledger_Account().insertDefaultData();
        new Statutory().insertDefaultData();
        new DData_Preference().insertDefaultData();
        new Beverage_Category().insertDefaultData();
        new Beverage_Types().insertDefaultData();
        new InvVoucherType().insertDefaultData();
        new PrintingPreference().insertDefaultData();
        new DefaultPlaceList().insertDefault();
    }

}
