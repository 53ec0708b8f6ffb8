package accounts.db.account.sav;

import app.db.query.DbUpdater;

import conf.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes the opening balance of one ledger: its one opening row in LEDGER_ACCOUNT (VOUCHER_TYPE
 * "OPENING", VOUCHER_NO the ledger id, dated the first millisecond of the fiscal year) and the
 * opening balance in LEDGER_DETAIL. Opening again replaces the row, so it can run any number of
 * times.
 */
public class AcOpener {

    public static final String VOUCHER_TYPE = "OPENING";

    long ledgerId;
    long longDate;

    public AcOpener(long ledgerId, long longDate) {
        this.ledgerId = ledgerId;
        this.longDate = longDate;
    }

    /**
     * Both amounts are kept as given; CRDR is "Cr" only when credit exceeds debit.
     */
    public void open(double debit, double credit) {
        String crdr = credit > debit ? "Cr" : "Dr";
        double balance = Math.abs(debit - credit);
        long now = System.currentTimeMillis();
        String user = "" + Application.PEASX_USER_ID;

        Map cols = new HashMap();
        cols.put("SL_NO", 0L);
        cols.put("LONGDATE", longDate);
        cols.put("LEDGER_ID", ledgerId);
        cols.put("VOUCHER_TYPE", VOUCHER_TYPE);
        cols.put("VOUCHER_NO", String.valueOf(ledgerId));
        cols.put("PARTICULARS", "OPENING BALANCE");
        cols.put("NOTE", "");
        cols.put("DEBIT", debit);
        cols.put("CREDIT", credit);
        cols.put("CRDR", crdr);
        cols.put("BALANCE", balance);
        cols.put("MODIFY_ON", now);
        cols.put("MODIFY_BY", user);
        cols.put("IS_ACTIVE", "YES");

        Map where = new HashMap();
        where.put("LEDGER_ID", ledgerId);
        where.put("VOUCHER_TYPE", VOUCHER_TYPE);

        int rows = new DbUpdater().setQuery("LEDGER_ACCOUNT", cols, where).executeRow();
        if (rows == 0) {
            cols.put("CREATE_ON", now);
            cols.put("CREATE_BY", user);
            new DbUpdater().setQuery("LEDGER_ACCOUNT", cols).executeRow();
        }

        new DbUpdater()
                .setQuery("UPDATE LEDGER_DETAIL SET OPENING_BALANCE = ?, CRDR = ? WHERE LEDGER_ID = ? ")
                .bindParam(balance)
                .bindParam(crdr)
                .bindParam(ledgerId)
                .executeRow();
    }

}
