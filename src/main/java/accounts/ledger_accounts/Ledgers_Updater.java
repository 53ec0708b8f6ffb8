package accounts.ledger_accounts;

import app.db.query.DbUpdater;

import conf.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes one LEDGER_ACCOUNT row per ledger, voucher type and voucher number: a second call with
 * the same three values replaces the amounts, date and texts of the first instead of adding a row.
 */
public class Ledgers_Updater {

    public void update(long ledgerId, long longDate, String voucherType, String voucherNo,
            String particulars, String note, double debit, double credit) {
        long now = System.currentTimeMillis();
        String user = "" + Application.PEASX_USER_ID;

        Map cols = new HashMap();
        cols.put("LONGDATE", longDate);
        cols.put("PARTICULARS", particulars);
        cols.put("NOTE", note);
        cols.put("DEBIT", debit);
        cols.put("CREDIT", credit);
        cols.put("CRDR", credit > debit ? "Cr" : "Dr");
        cols.put("BALANCE", Math.abs(debit - credit));
        cols.put("MODIFY_ON", now);
        cols.put("MODIFY_BY", user);
        cols.put("IS_ACTIVE", "YES");

        Map where = new HashMap();
        where.put("LEDGER_ID", ledgerId);
        where.put("VOUCHER_TYPE", voucherType);
        where.put("VOUCHER_NO", voucherNo);

        int rows = new DbUpdater().setQuery("LEDGER_ACCOUNT", cols, where).executeRow();
        if (rows == 0) {
            cols.putAll(where);
            cols.put("SL_NO", 0L);
            cols.put("CREATE_ON", now);
            cols.put("CREATE_BY", user);
            new DbUpdater().setQuery("LEDGER_ACCOUNT", cols).executeRow();
        }
    }

}
