/*
 * Fills an empty PLACE_LIST with one row for each STATES entry. A count query guards against
 * seeding twice, and all inserts are queued on one DbUpdater and executed together.
 */
package app.utils.places.db;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

/**
 * Seeds PLACE_LIST with the states and union territories of India, each with its GST state code
 * as PLACE_CODE (PLACE_TYPE 'STATE', PARENT_ID 0). Runs only when the table has no rows.
 */
public class DefaultPlaceList {

    String TABLE_NAME = "PLACE_LIST";

    /**
     * Each entry is {PLACE_CODE, PLACE_NAME}. The codes skip 25 and 28, so a code is not the
     * entry's position in the array.
     */
    Object[][] STATES = {
        {1, "JAMMU AND KASHMIR"}, {2, "HIMACHAL PRADESH"}, {3, "PUNJAB"}, {4, "CHANDIGARH"},
        {5, "UTTARAKHAND"}, {6, "HARYANA"}, {7, "DELHI"}, {8, "RAJASTHAN"}, {9, "UTTAR PRADESH"},
        {10, "BIHAR"}, {11, "SIKKIM"}, {12, "ARUNACHAL PRADESH"}, {13, "NAGALAND"}, {14, "MANIPUR"},
        {15, "MIZORAM"}, {16, "TRIPURA"}, {17, "MEGHALAYA"}, {18, "ASSAM"}, {19, "WEST BENGAL"},
        {20, "JHARKHAND"}, {21, "ODISHA"}, {22, "CHHATTISGARH"}, {23, "MADHYA PRADESH"},
        {24, "GUJARAT"}, {26, "DADRA AND NAGAR HAVELI AND DAMAN AND DIU"}, {27, "MAHARASHTRA"},
        {29, "KARNATAKA"}, {30, "GOA"}, {31, "LAKSHADWEEP"}, {32, "KERALA"}, {33, "TAMIL NADU"},
        {34, "PUDUCHERRY"}, {35, "ANDAMAN AND NICOBAR ISLANDS"}, {36, "TELANGANA"},
        {37, "ANDHRA PRADESH"}, {38, "LADAKH"}
    };

    public void insertDefault() {
        // Any existing row, even one that did not come from this list, skips seeding entirely, so
        // states missing from a partly filled table are not added here.
        int rows = new DbLoader().setQuery("SELECT COUNT(*) AS TOTAL FROM " + TABLE_NAME).getCount();
        if (rows > 0) {
            return;
        }

        DbUpdater updater = new DbUpdater();
        for (Object[] state : STATES) {
            // A new map is made for each state, so no two queued inserts share one map object.
            Map cols = new HashMap<>();
            cols.put("PARENT_ID", 0L);
            cols.put("PLACE_CODE", state[0]);
            cols.put("PLACE_TYPE", "STATE");
            cols.put("PLACE_NAME", state[1]);
            cols.put("IS_ACTIVE", "Y");
            updater.addQuery(TABLE_NAME, cols);
        }
        // Every queued insert runs in this single call, and the printed count is whatever that
        // call returns.
        rows = updater.executeRows();
        System.out.println(rows + " rows inserted into : " + TABLE_NAME);
    }

}
