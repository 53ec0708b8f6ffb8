package accounts.db.ledger;

import accounts.models.Ledgers;

import app.db.query.DbObject;

/**
 * One ledger with its current balance.
 */
public class LedgerLoader {

    /**
     * Name, group and address come from the first row of VIEW_LEDGER_MASTER (the view repeats a
     * ledger once per address). Debit, credit, balance and Dr/Cr come from the ledger's active
     * LEDGER_ACCOUNT rows: debit 500 and credit 800 give balance 300 "Cr". Never null; an unknown
     * id gives an empty Ledgers with balance 0.
     */
    public Ledgers getLedger(long id) {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE ID = ? ");
        db.bindParam(id);
        Ledgers ledger = db.get();

        Ledgers sum = new DbObject<>(Ledgers.class)
                .setQuery("SELECT COALESCE(SUM(DEBIT), 0) AS DEBIT, COALESCE(SUM(CREDIT), 0) AS CREDIT "
                        + " FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND IS_ACTIVE = 'YES' ")
                .bindParam(id)
                .get();

        ledger.setDebit(sum.getDebit());
        ledger.setCredit(sum.getCredit());
        ledger.setBalance(Math.abs(sum.getDebit() - sum.getCredit()));
        ledger.setCrdr(sum.getDebit() >= sum.getCredit() ? "Dr" : "Cr");
        return ledger;
    }

}
