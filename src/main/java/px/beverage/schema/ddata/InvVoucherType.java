/*
 * Inserts six default inventory voucher types into INV_VOUCHER_TYPES, guarding each insert with
 * dataExists on GROUP_NAME instead of with a whole-table count. Each value tuple carries the same
 * numbering, print name and ledger ids and differs only in its three names. Because the guard
 * works per group, a table that already holds some groups still receives the missing ones.
 */
package px.beverage.schema.ddata;

import app.db.query.DbLoader;
import app.db.query.DbUpdater;

public class InvVoucherType {

    public void insertDefaultData() {

        Default_Data_Exists exists = new Default_Data_Exists("INV_VOUCHER_TYPES");


        // The value tuples below must keep this order: twenty columns, and twenty values in each
        // tuple.
        String STR = "INSERT INTO INV_VOUCHER_TYPES (VOUCHER_NAME, ALIAS_NAME, GROUP_NAME, AUTO_NUMBERING,  START_NO, VOUCHER_PREFIX, ADD_FISCAL_YEAR, PRINT_NAME, DESCRIPTION, LEDGER_ID, VAT_LEDGER, ADV_LEDGER, FEES_LEDGER, TCS_LEDGER, REBATE_LEDGER, INSURANCE_LEDGER, EXTRA_CHARGE_LEDGER_ID, ADJUSTMENT_LEDGER_ID, ROUND_OFF_LEDGER_ID,  IS_ACTIVE) VALUES ";

        String STR_01 = "('SALE', 'SALE', 'SALE', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";
        String STR_02 = "('PURCHASE', 'PURCHASE', 'PURCHASE', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";
        // UBOND has GROUP_NAME 'PURCHASE', so the PURCHASE check covers it and it gets no check of
        // its own.
        String STR_03 = "('UBOND', 'PURCHASE', 'PURCHASE', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";
        String STR_04 = "('PROFORMA', 'PROFORMA', 'PROFORMA', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";
        String STR_05 = "('SALE RETURN', 'SALE RETURN', 'SALE RETURN', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";
        String STR_06 = "('PURCHASE RETURN', 'PURCHASE RETURN', 'PURCHASE RETURN', 'YES', 1, '', 'YES', 'INVOICE', '', 1, 2, 4, 7, 9, 11, 1, 1, 1, 1, 'YES')";

        if (!this.dataExists("SALE")) {
            new DbUpdater().setQuery(STR + STR_01).execute();
        }
        // One check guards two rows: if only the PURCHASE or only the UBOND row is present, the
        // count is already above zero and the missing row is not restored.
        if (!this.dataExists("PURCHASE")) {
            new DbUpdater().setQuery(STR + STR_02).execute();
            new DbUpdater().setQuery(STR + STR_03).execute();
        }
        if (!this.dataExists("PROFORMA")) {
            new DbUpdater().setQuery(STR + STR_04).execute();
        }
        // GROUP_NAME is matched exactly, so 'SALE RETURN' rows do not count toward 'SALE' and each
        // group is checked separately.
        if (!this.dataExists("SALE RETURN")) {
            new DbUpdater().setQuery(STR + STR_05).execute();
        }
        if (!this.dataExists("PURCHASE RETURN")) {
            new DbUpdater().setQuery(STR + STR_06).execute();
        }
    }

    /**
     * Counts the rows whose GROUP_NAME equals the bound argument; for example, "PURCHASE" matches
     * both the PURCHASE and the UBOND rows.
     */
    public boolean dataExists(String groupName) {
        String query = "SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE GROUP_NAME = ? ";
        DbLoader loader = new DbLoader().setQuery(query).bindParam(groupName);
        int row = loader.getCount();
        return row > 0 ? true : false;


    }
}
