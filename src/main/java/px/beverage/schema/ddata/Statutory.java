package px.beverage.schema.ddata;

import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

/**
 * Seeds STATUTORY_MASTER with the four duties a voucher carries, each tied to its ledger of the
 * sample workbook: VAT 2, ADV LEVY 4, FEES 7 and TCS 9 (the ids the voucher-type seed uses). VAT,
 * ADV LEVY and FEES are set per item in INVENTORY_TAX, so their rates here are 0; TCS is 1% of
 * the bill. Any existing row skips the whole seed. Errors are caught and printed, so the later
 * seeds still run.
 */
public class Statutory {

    String TABLE_NAME = "STATUTORY_MASTER";

    public void insertDefaultData() {

        try {

            if (new Default_Data_Exists(TABLE_NAME).Exists()) {
                return;
            }

            DbUpdater updater = new DbUpdater();
            updater.addQuery(TABLE_NAME, row("VAT", "VAT", "Value added tax on the item value", "PERCENTAGE", 0, 2));
            updater.addQuery(TABLE_NAME, row("ADV LEVY", "ADV LEVY", "Additional levy per unit", "PER UNIT", 0, 4));
            updater.addQuery(TABLE_NAME, row("FEES", "FEES", "Fees per unit", "PER UNIT", 0, 7));
            updater.addQuery(TABLE_NAME, row("TCS", "TCS", "Tax collected at source on the bill", "PERCENTAGE", 1, 9));

            int rows = updater.executeRows();
            System.out.println(rows + " rows inserted into : " + TABLE_NAME);

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    private Map row(String type, String name, String description, String nature, double rate, long ledgerId) {
        long now = System.currentTimeMillis();
        Map cols = new HashMap<>();
        cols.put("TAX_TYPE", type);
        cols.put("TAX_NAME", name);
        cols.put("TAX_DESCRIPTION", description);
        cols.put("TAX_NATURE", nature);
        cols.put("TAXABILITY", "TAXABLE");
        cols.put("INTEGRATED_TAX", 0);
        cols.put("STATE_TAX", 0);
        cols.put("CENTRAL_TAX", 0);
        cols.put("CESS", 0);
        cols.put("VAT", type.equals("VAT") ? rate : 0);
        cols.put("TOTAL_TAX", rate);
        cols.put("LEDGER_ID", ledgerId);
        cols.put("APPLICABLE_FROM", 0L);
        cols.put("CREATE_ON", now);
        cols.put("CREATE_BY", "ADMIN");
        cols.put("MODIFY_ON", now);
        cols.put("MODIFY_BY", "ADMIN");
        cols.put("IS_ACTIVE", "YES");
        return cols;
    }

}
