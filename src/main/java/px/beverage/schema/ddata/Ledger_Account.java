/*
 * Seeds LEDGER_ACCOUNT once from sheet 4 by turning each row after the first into typed column
 * values and queuing one insert per row on a shared DbUpdater. Whole-number cells such as ids and
 * timestamps become longs, money cells become doubles rounded to two places, and text cells become
 * strings. The batch runs through executeAll, and its callback prints the count it receives.
 * Without a catch, an unparsable cell stops the loop before executeAll is reached, so none of the
 * queued rows run.
 */
package px.beverage.schema.ddata;

import app.db.query.DbUpdater;
import app.utils.files.Excel_Reader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Ledger_Account {
    String TABLE_NAME = "LEDGER_ACCOUNT";
    String fileName = "info/files/samples/sample_data.xls";
    int sheetNo = 4;
    int readColumn = 17;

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
            // A null cell becomes the text "null", which BigDecimal rejects with
            // NumberFormatException; "12.0" gives 12, while "12.5" makes setScale(0) throw
            // ArithmeticException.
            cols.put("SL_NO", 						            new BigDecimal(String.valueOf(arr[1])).setScale(0).longValue());
            cols.put("LONGDATE",                                new BigDecimal(String.valueOf(arr[2])).setScale(0).longValue());
            cols.put("LEDGER_ID", 						        new BigDecimal(String.valueOf(arr[3])).setScale(0).longValue());
            // String.valueOf turns a null text cell into the four-letter text "null" rather than
            // SQL NULL.
            cols.put("VOUCHER_TYPE", 						    String.valueOf(arr[4]));
            cols.put("VOUCHER_NO",                              String.valueOf(arr[5]));
            cols.put("PARTICULARS",                             String.valueOf(arr[6]));
            cols.put("NOTE",                             		String.valueOf(arr[7]));
            // setScale(2) keeps two decimals: "100" gives 100.00, then 100.0. A value like
            // "1.005" is rounded half up to 1.01.
            cols.put("DEBIT",                         		    new BigDecimal(String.valueOf(arr[8])).setScale(2, RoundingMode.HALF_UP).doubleValue());
            cols.put("CREDIT",                         		    new BigDecimal(String.valueOf(arr[9])).setScale(2, RoundingMode.HALF_UP).doubleValue());
            cols.put("CRDR",                                 	String.valueOf(arr[10]));
            cols.put("BALANCE",                        		    new BigDecimal(String.valueOf(arr[11])).setScale(2, RoundingMode.HALF_UP).doubleValue());
            cols.put("CREATE_ON",                              	new BigDecimal(String.valueOf(arr[12])).setScale(0).longValue());
            cols.put("CREATE_BY",                              	String.valueOf(arr[13]));
            cols.put("MODIFY_ON",                           	new BigDecimal(String.valueOf(arr[14])).setScale(0).longValue());
            cols.put("MODIFY_BY",                              	String.valueOf(arr[15]));
            cols.put("IS_ACTIVE",                               String.valueOf(arr[16]));

            updater.addQuery(TABLE_NAME, cols);

        }

        // The lambda only prints the row count that executeAll passes to it.
        updater.executeAll(rows -> {
            System.out.println(rows + " Rows updated in " + TABLE_NAME);
        });


    }


}
