package support;

import accounts.v2.account.ledger.ui.Ledger_New;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

/**
 * Creates ledgers the way a user does: Ledgers > Create new Ledger, name, address, group and
 * opening balance, Save.
 */
public final class Parties {

    private Parties() {
    }

    /**
     * A ledger of the named group (e.g. "SUNDRY DEBTORS", "SUNDRY CREDITORS", "CASH-IN-HAND") with an
     * address in "<name> ROAD", city "TEZPUR", and its opening balance (give one of the two amounts,
     * the other 0). Returns the new ledger's id.
     */
    public static long create(String name, String group, double openingDebit, double openingCredit) {
        return create(name, group, "TEZPUR", openingDebit, openingCredit);
    }

    /** The same, with its address in this city. */
    public static long create(String name, String group, String city, double openingDebit, double openingCredit) {
        JInternalFrame win = Screens.open("Ledgers", "Create new Ledger", Ledger_New.class);
        String[] values = {name, name + " ROAD", "9800000000", city, "ASSAM", "18", ""};
        for (int i = 0; i < values.length; i++) {
            Gui.type(Gui.field(win, JTextField.class, i), values[i]);
        }
        JComboBox<?> groups = Gui.find(win, JComboBox.class, c -> true);
        Gui.onEdtWait(() -> {
            for (int i = 0; i < groups.getItemCount(); i++) {
                if (group.equals(String.valueOf(groups.getItemAt(i)))) {
                    groups.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("no ledger group " + group);
        });
        // fields after the group combo's own editor field
        boolean credit = openingCredit > 0;
        Gui.type(Gui.field(win, JTextField.class, 8), String.valueOf(credit ? openingCredit : openingDebit));
        Gui.type(Gui.field(win, JTextField.class, 9), credit ? "Cr" : "Dr");
        Gui.click(win, "Save");
        String said = Gui.message();
        if (!"Ledger saved.".equals(said)) {
            throw new AssertionError(said);
        }
        Gui.onEdtWait(win::dispose);
        return (long) Db.number("SELECT MAX(ID) FROM LEDGER_MASTER WHERE LEDGER_NAME = ?", name);
    }

}
