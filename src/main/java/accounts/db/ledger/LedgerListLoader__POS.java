package accounts.db.ledger;

import accounts.models.Ledgers;

import app.db.query.DbObject;

/**
 * Party details for the sale and purchase screens and their prints.
 */
public class LedgerListLoader__POS {

    /**
     * The ledger with its address-book details (address, state and state code, city, phone, email,
     * GSTN, PAN, sales-tax and CST numbers), from the first row of VIEW_LEDGER_MASTER. A ledger
     * without an address row comes with empty address fields. Never null.
     */
    public Ledgers LoadDataById(long id) {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE ID = ? ");
        db.bindParam(id);
        return db.get();
    }

}
