/*
 * Seeds LEDGER_GROUP once from sheet 0. Each row after the first becomes a map of PARENT_ID and
 * four plain cells, queued on one DbUpdater and run with executeAll. Default_Data calls this
 * loader first.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Ledger_Group {
    String TABLE_NAME = "LEDGER_GROUP";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 0;
    int readColumn = 6;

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

        for (int i = 1; i < list.size(); i++) {

            Object[] arr = list.get(i);

            Map cols = new HashMap<>();
            // PARENT_ID must be a whole number such as "0" or "2.0"; a fractional or empty cell
            // throws, and because nothing catches it here the exception reaches Default_Data.
            cols.put("PARENT_ID", 						    new BigDecimal(String.valueOf(arr[1])).setScale(0).longValue());
            cols.put("GROUP_NAME", 						    arr[2]);
            cols.put("NATURE", 						        arr[3]);
            cols.put("HAS_ADDRESS", 						arr[4]);
            cols.put("INTEREST", 						    arr[5]);

            updater.addQuery(TABLE_NAME, cols);

        }

        updater.executeAll(rows -> {
            System.out.println(rows + " Rows updated in " + TABLE_NAME);
        });


    }


}
