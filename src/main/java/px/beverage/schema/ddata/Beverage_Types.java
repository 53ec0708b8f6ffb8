/*
 * Seeds INVENTORY_TYPE once from sheet 6, mapping NAME and IS_ACTIVE from columns 1 and 2 of each
 * row after the first and running all inserts in one DbUpdater call. Unlike the category loader it
 * has no catch, so exceptions reach the caller.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Beverage_Types {
    String TABLE_NAME = "INVENTORY_TYPE";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 6;
    int readColumn = 3;

    /**
     * Filled by Load_File and null until then, so it is read only after loading.
     */
    ArrayList<Object[]> list;

    private void Load_File() {
        Excel_Reader reader = new Excel_Reader(fileName,sheetNo,readColumn);
        reader.read();
        list = reader.getXLData();
    }

    public void insertDefaultData() {

        if (new Default_Data_Exists(TABLE_NAME).Exists()) {
            return;
        }

        this.Load_File();

        if (list.isEmpty()) {
            return;
        }

        DbUpdater updater = new DbUpdater();

        // Row 0 is skipped, as in the other sheet loaders.
        for (int i = 1; i < list.size(); i++) {

            Object[] arr = list.get(i);

            Map cols = new HashMap<>();
            cols.put("NAME", arr[1]);
            cols.put("IS_ACTIVE", arr[2]);

            updater.addQuery(TABLE_NAME, cols);

        }

        int rows = updater.executeRows();
        System.out.println(rows + " rows inserted into : " + this.TABLE_NAME);

    }


}
