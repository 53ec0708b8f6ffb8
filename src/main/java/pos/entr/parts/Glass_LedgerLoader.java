/*
 * Ledger picker built on Glass_Picker. find queries the ledger view by name, cells shows name,
 * address and phone, and picked forwards the ledger to the LedgerSetter. setActions must run
 * before the user types, since it stores the setter and only then starts listening.
 */
package pos.entr.parts;

import accounts.models.Ledgers;

import app.db.query.DbObject;

import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Party picker under the ledger-name field: lists the ledgers whose name holds the text and hands
 * the picked one to the LedgerSetter.
 */
public class Glass_LedgerLoader extends Glass_Picker<Ledgers> {

    public Glass_LedgerLoader(JTextField tfLedgerName, JInternalFrame frame) {
        super(tfLedgerName, frame, new String[]{"LEDGER NAME", "ADDRESS", "PHONE"}, 500, 220);
    }

    public void setActions(LedgerSetter setter) {
        this.setter = setter;
        listen();
    }

    @Override
    ArrayList<Ledgers> find(String text) {
        DbObject<Ledgers> db = new DbObject<>(Ledgers.class);
        // The text is upper-cased and wrapped in % so the match ignores case and can fall anywhere
        // in the name. At most 50 rows come back, in name order.
        db.setQuery("SELECT * FROM VIEW_LEDGER_MASTER WHERE UPPER(LEDGER_NAME) LIKE ? ORDER BY LEDGER_NAME FETCH FIRST 50 ROWS ONLY")
                .bindParam("%" + text.toUpperCase() + "%");
        return db.getAll();
    }

    @Override
    Object[] cells(Ledgers l) {
        return new Object[]{l.getLedgerName(), l.getAddress(), l.getPhoneNo()};
    }

    @Override
    void picked(Ledgers ledger) {
        setter.setLedgerDetail(ledger);
    }

    LedgerSetter setter;
}
