package accounts.db.ledger.loader;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Active ledgers for the ledger combos, ordered by name, each ledger once. Pick the set with all()
 * or getByGroup(id), then read it with get(): {@code new LedgerList().getByGroup(18L).get()}.
 */
public class LedgerList {

    private static final String QUERY_ALL = "SELECT * FROM VIEW_LEDGER_MASTER ORDER BY LEDGER_NAME ";
    private static final String QUERY_BY_GROUP = "SELECT * FROM VIEW_LEDGER_MASTER WHERE LEDGER_GROUP = ? ORDER BY LEDGER_NAME ";

    private String query = QUERY_ALL;
    private long groupId = 0;

    public LedgerList all() {
        query = QUERY_ALL;
        return this;
    }

    /**
     * The ledgers whose own (child) group is groupId.
     */
    public LedgerList getByGroup(long groupId) {
        this.groupId = groupId;
        query = QUERY_BY_GROUP;
        return this;
    }

    public ArrayList<Ledgers> get() {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery(query);
        if (query.equals(QUERY_BY_GROUP)) {
            db.bindParam(groupId);
        }
        return onePerLedger(db.getAll());
    }

    /**
     * VIEW_LEDGER_MASTER repeats a ledger once per address row; the first row of each id is kept.
     */
    static ArrayList<Ledgers> onePerLedger(ArrayList<Ledgers> rows) {
        LinkedHashMap<Long, Ledgers> map = new LinkedHashMap<>();
        for (Ledgers l : rows) {
            map.putIfAbsent(l.getId(), l);
        }
        return new ArrayList<>(map.values());
    }

}
