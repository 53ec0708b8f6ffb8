/*
 * Seeds the INVENTORY_CATEGORY table once from one sheet of a spreadsheet file. insertDefaultData
 * returns early when the table already has rows; otherwise Load_File fills the list field, each
 * row after the first becomes one queued insert on a single DbUpdater, and executeRows runs them
 * together. Any exception is caught and printed, so a failure here does not reach the caller.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Beverage_Category {
    String TABLE_NAME = "INVENTORY_CATEGORY";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 5;
    int readColumn = 4;

    ArrayList<Object[]> list;

    private void Load_File() {
        Excel_Reader reader = new Excel_Reader(fileName,sheetNo,readColumn);
        reader.read();
        list = reader.getXLData();
    }

    public void insertDefaultData() {

        try {

            // Any existing row skips the whole load, and the printed message is the only sign of
            // the skip.
            if (new Default_Data_Exists(TABLE_NAME).Exists()) {
                System.out.println("Default data exists");
                return;
            }

            this.Load_File();

            if (list.isEmpty()) {
                return;
            }

            DbUpdater updater = new DbUpdater();

            // Starts at 1, so list row 0 is never inserted; a list holding only that row inserts
            // nothing.
            for (int i = 1; i < list.size(); i++) {

                Object[] arr = list.get(i);

                Map cols = new HashMap<>();
                // The cell is parsed through its string form, so "3.0" gives 3, while "3.5" makes
                // setScale(0) throw ArithmeticException, which the catch below prints.
                cols.put("P_ID", new BigDecimal(String.valueOf(arr[1])).setScale(0).longValue());
                cols.put("CATEGORY_NAME", arr[2]);
                cols.put("IS_ACTIVE", arr[3]);

                updater.addQuery(TABLE_NAME, cols);

            }

            int rows = updater.executeRows();
            System.out.println(rows + " rows inserted into : " + this.TABLE_NAME);

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }


}
