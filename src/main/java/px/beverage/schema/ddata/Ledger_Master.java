/*
 * Seeds LEDGER_MASTER once from sheet 1 with one insert per row after the first; executeRows runs
 * them together, and its count is printed. Group ids are parsed as whole numbers. Both timestamps
 * come from the clock at load time rather than from the sheet, so sheet columns 6 and 8 are never
 * read.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Ledger_Master {
    String TABLE_NAME = "LEDGER_MASTER";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 1;
    int readColumn = 12;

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
            cols.put("LEDGER_NAME", 						    arr[1]);
            cols.put("LEDGER_ALIAS", 						    arr[2]);
            // Both group ids use the same whole-number parsing as the other loaders: "3.0" gives 3
            // and "3.5" throws, and nothing here catches the exception.
            cols.put("PARENT_GROUP_ID",                         new BigDecimal(String.valueOf(arr[3])).setScale(0).longValue());
            cols.put("CHILD_GROUP_ID",                          new BigDecimal(String.valueOf(arr[4])).setScale(0).longValue());
            cols.put("NATURE", 					                arr[5]);
            // The two timestamps are epoch milliseconds from separate calls, so CREATE_ON and
            // MODIFY_ON in one row can differ by a millisecond.
            cols.put("CREATE_ON",                               System.currentTimeMillis());
            cols.put("CREATE_BY", 					            arr[7]);
            cols.put("MODIFY_ON",                               System.currentTimeMillis());
            cols.put("MODIFY_BY",                               arr[9]);
            cols.put("IS_VISIBLE",                              arr[10]);
            cols.put("IS_ACTIVE", 					            arr[11]);

            updater.addQuery(TABLE_NAME, cols);

        }

        int rows = updater.executeRows();
        System.out.println(rows + " Rows inserted/updated as default data in " + TABLE_NAME);


    }

}
