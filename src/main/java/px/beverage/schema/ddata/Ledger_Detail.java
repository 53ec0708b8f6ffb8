/*
 * Seeds LEDGER_DETAIL once from sheet 2 by building one column map per row after the first and
 * inserting all of them through executeAll. TAX_RATE, INTEREST_RATE and CREDIT_LIMIT are always
 * written as 0, so sheet columns 5 to 7 are never read. Amounts become doubles without rounding.
 * Any exception, including a badly formed number, is caught and printed instead of reaching
 * Default_Data.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Ledger_Detail {

    String TABLE_NAME = "LEDGER_DETAIL";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 2;
    int readColumn = 17;

    ArrayList<Object[]> list;

    private void Load_File() {
        Excel_Reader reader = new Excel_Reader(fileName,sheetNo,readColumn);
        reader.read();
        list = reader.getXLData();
    }

    public void insertDefaultData() {

        try {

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
                // Id cells must hold whole numbers: "7.0" gives 7, while "7.5" makes setScale(0)
                // throw, and the catch then ends the load before any queued row runs.
                cols.put("LEDGER_ID", 						    new BigDecimal(String.valueOf(arr[1])).setScale(0).longValue());
                cols.put("LEDGER_TYPE",                         new BigDecimal(String.valueOf(arr[2])).setScale(0).longValue());
                // Plain columns pass the reader's cell object as it is, without the String.valueOf
                // conversion.
                cols.put("INVENTORY_VALUE", 					arr[3]);
                cols.put("COST_CENTER", 					    arr[4]);
                cols.put("TAX_RATE", 					        0);
                cols.put("INTEREST_RATE",                       0);
                cols.put("CREDIT_LIMIT",                        0);
                cols.put("CAN_EDIT_FROM_LEDGER_MASTER", 		arr[8]);
                cols.put("SHOW_IN_LEDGER_MASTER",           	arr[9]);
                cols.put("SHOW_IN_SALE", 					    arr[10]);
                cols.put("GST_APPLICABLE",                      arr[11]);
                // No setScale is applied here, so the full decimal is kept before the double
                // conversion; "1250.755" stays 1250.755.
                cols.put("OPENING_BALANCE",                     new BigDecimal(String.valueOf(arr[12])).doubleValue());
                cols.put("TOTAL_DEBIT",           				new BigDecimal(String.valueOf(arr[13])).doubleValue());
                cols.put("TOTAL_CREDIT",           			    new BigDecimal(String.valueOf(arr[14])).doubleValue());
                cols.put("CRDR", 				                arr[15]);
                cols.put("BALANCE",                             new BigDecimal(String.valueOf(arr[16])).doubleValue());

                updater.addQuery(TABLE_NAME, cols);

            }

            updater.executeAll(rows -> {
                System.out.println(rows + " Rows updated in " + TABLE_NAME);
            });



        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
