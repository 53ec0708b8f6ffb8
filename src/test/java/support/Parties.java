package support;

import accounts.v2.account.ledger.ui.Ledger_New;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import px.beverage.start.MainWin;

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
        MainWin main = Program.started();
        JInternalFrame win = open(main, "Ledgers", "Create new Ledger", Ledger_New.class);
        String[] values = {name, name + " ROAD", "9800000000", "TEZPUR", "ASSAM", "18", ""};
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

    /** Clicks menu > item of the main window and waits for the window of the type it opens. */
    public static <T extends JInternalFrame> T open(MainWin main, String menu, String item, Class<T> type) {
        JMenuBar bar = main.getJMenuBar();
        JMenuItem found = null;
        for (int m = 0; m < bar.getMenuCount(); m++) {
            JMenu jm = bar.getMenu(m);
            if (jm == null || !menu.equals(jm.getText())) {
                continue;
            }
            for (Component c : jm.getMenuComponents()) {
                if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                    found = (JMenuItem) c;
                }
            }
        }
        if (found == null) {
            throw new AssertionError("no menu item " + menu + " > " + item);
        }
        JMenuItem click = found;
        Gui.onEdt(click::doClick);
        long end = System.currentTimeMillis() + Gui.WAIT;
        while (System.currentTimeMillis() < end) {
            for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                if (type.isInstance(f) && f.isShowing()) {
                    return type.cast(f);
                }
            }
            Gui.pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

}
