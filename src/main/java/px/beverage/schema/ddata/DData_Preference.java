/*
 * Inserts five fixed CONFIG_ID and CONFIG_VALUE pairs into PREFERENCE, each as its own INSERT
 * statement, but only while the table is empty.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;

public class DData_Preference {

    String INSERT = "INSERT INTO PREFERENCE (CONFIG_ID, CONFIG_VALUE) VALUES ";

    String VAL_1 = "(101, 'NO')";
    String VAL_2 = "(201, 'YES')";
    String VAL_3 = "(202, 'YES')";
    String VAL_4 = "(301, 'YES')";
    String VAL_5 = "(302, 'YES')";

    public void insertDefaultData() {

        Default_Data_Exists exists = new Default_Data_Exists("PREFERENCE");

        // Any existing row, even one with an unrelated id, skips all five inserts.
        if(exists.DataExist() > 0) {
            return;
        }

        new DbUpdater().setQuery(INSERT + VAL_1).execute();
        new DbUpdater().setQuery(INSERT + VAL_2).execute();
        new DbUpdater().setQuery(INSERT + VAL_3).execute();
        new DbUpdater().setQuery(INSERT + VAL_4).execute();
        new DbUpdater().setQuery(INSERT + VAL_5).execute();


    }



}
