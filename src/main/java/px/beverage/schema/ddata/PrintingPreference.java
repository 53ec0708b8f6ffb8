package px.beverage.schema.ddata;

import app.db.query.DbUpdater;

import com.peasx.desktop.print.db.PrintPref;

import java.util.HashMap;
import java.util.Map;

/**
 * Seeds one print format per document kind: PRINT_FORMATS gets FORMAT_GROUP = the key the print
 * code asks PrintFormat for, FORMAT_NAME = the layout file under info/print/; PRINT_PREFERENCE
 * marks that file as the kind's default (CONFIG_GROUP DEFAULT_FORMAT, CONFIG_KEY = the key). Each
 * table is seeded only when it has no rows. Errors are caught and printed, so the later seeds
 * still run.
 */
public class PrintingPreference {

    String[] KEYS = {"invoice", "purchase_inv", "sale_return_inv", "purchase_return_inv", "sale_order",
        "purchase_order", "challan", "proforma", "quotation", "transport_pass", "cost_card"};

    public void insertDefaultData() {

        try {

            DbUpdater updater = new DbUpdater();

            if (!new Default_Data_Exists("PRINT_FORMATS").Exists()) {
                for (String key : KEYS) {
                    Map cols = new HashMap<>();
                    cols.put("FORMAT_GROUP", key);
                    cols.put("FORMAT_NAME", key + ".jasper");
                    updater.addQuery("PRINT_FORMATS", cols);
                }
            }

            if (!new Default_Data_Exists("PRINT_PREFERENCE").Exists()) {
                for (String key : KEYS) {
                    Map cols = new HashMap<>();
                    cols.put("CONFIG_GROUP", PrintPref.DEFAULT_FORMAT);
                    cols.put("CONFIG_KEY", key);
                    cols.put("CONFIG_VALUE", key + ".jasper");
                    updater.addQuery("PRINT_PREFERENCE", cols);
                }
            }

            int rows = updater.executeRows();
            System.out.println(rows + " rows inserted into : PRINT_FORMATS, PRINT_PREFERENCE");

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

}
