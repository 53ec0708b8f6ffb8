package pos.ui.extra;

import accounts.v2.account.ledger.ui.Ledger_New;

/**
 * Add Party (the add-party button of the sale entry window): the new-ledger form, opening on the
 * SUNDRY DEBTORS group, that saves the party's ledger, detail, address and opening balance. The
 * party can then be picked in the sale window's party field.
 */
public class Add_Party extends Ledger_New {

    public Add_Party() {
        super();
        setTitle("Add Party");
    }
}
