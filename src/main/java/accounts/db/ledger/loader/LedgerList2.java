package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.util.ArrayList;

/**
 * Active ledgers with their address, city and phone, for the ledger pickers. Each method returns
 * the list itself, ordered by name, each ledger once.
 */
public class LedgerList2 {

    /**
     * The ledgers whose own (child) group is groupId, e.g. 26 for the parties.
     */
    public ArrayList<Ledgers> getByGroup(long groupId) {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE LEDGER_GROUP = ? ORDER BY LEDGER_NAME ");
        db.bindParam(groupId);
        return LedgerList.onePerLedger(db.getAll());
    }

    /**
     * Ledgers of any group whose name contains str, ignoring case.
     */
    public ArrayList<Ledgers> search(String str) {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE UPPER(LEDGER_NAME) LIKE ? ORDER BY LEDGER_NAME ");
        db.bindParam("%" + str.trim().toUpperCase() + "%");
        return LedgerList.onePerLedger(db.getAll());
    }

    public ArrayList<Ledgers> getAll() {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER ORDER BY LEDGER_NAME ");
        return LedgerList.onePerLedger(db.getAll());
    }

}
