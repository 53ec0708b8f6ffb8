package accounts.ledger_accounts;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.text.DecimalFormat;

/**
 * Total debit, credit and balance of one ledger over its active LEDGER_ACCOUNT rows.
 */
public class Ledger_transaction {

    double totalDebit = 0;
    double totalCredit = 0;
    DecimalFormat df = new DecimalFormat("0.00");

    public Ledger_transaction() {
    }

    public void LoadByLedgerId(long ledgerId) {
        Ledgers sum = new DbObject<>(Ledgers.class)
                .setQuery("SELECT COALESCE(SUM(DEBIT), 0) AS DEBIT, COALESCE(SUM(CREDIT), 0) AS CREDIT "
                        + " FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND IS_ACTIVE = 'YES' ")
                .bindParam(ledgerId)
                .get();
        totalDebit = sum.getDebit();
        totalCredit = sum.getCredit();
    }

    /**
     * The balance without its side, two decimals: debit 500 and credit 800 give "300.00".
     */
    public String getTotalBalance() {
        return df.format(Math.abs(totalDebit - totalCredit));
    }

    /**
     * "Dr" when debit is at least credit, else "Cr".
     */
    public String getCrDr() {
        return totalDebit >= totalCredit ? "Dr" : "Cr";
    }

}
