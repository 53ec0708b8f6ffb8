/*
 * Saves a two-line sale order through the Sale_Order window and checks that it stores a voucher
 * but moves no stock and posts nothing to the ledgers. While the order is open, F12 opens the sale
 * preferences, one checkbox is flipped and saved, and the preference is set back before the
 * database checks. The saved order is then reopened by id, its number, party and grand total are
 * compared, and PRINT must open a print preview.
 */
package pos.ui.sale_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import preference.ui.Preference_Setup_Sale;
import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Screens;
import support.Vouchers;

/**
 * Orders > Sale Order. The menu has the item's listener but
 * never adds the item, so the window opens on the main window's desktop pane as that listener
 * would open it.
 */
public class SaleOrderTest {

    @Test
    public void orderSavedReopenedNoStockNoLedger() {
        Program.started();
        long party = Parties.create("ORDER PARTY", "SUNDRY DEBTORS", 0, 0);
        String cat = Items.category();
        long a = Items.create("ORDER GIN", cat, 750, 1200, 120);
        Items.code(a, "SOA");
        long b = Items.create("ORDER VODKA", cat, 375, 600, 120);
        Items.code(b, "SOB");
        // Stock is read before the order so that it can be shown unchanged afterwards.
        int a0 = Items.stock(a), b0 = Items.stock(b);

        JInternalFrame order = Vouchers.show(Sale_Order::new);
        assertEquals("SALE ORDER", Screens.text(order, "   TYPE"));
        Vouchers.party(order, party);
        // GIN's line has a rate of 1000; VODKA's gives none.
        Vouchers.line(order, "ORDER GIN", 2, 1000);
        Vouchers.line(order, "ORDER VODKA", 1, null);
        String no = Screens.text(order, "VOUCHER NO.");
        long id = Vouchers.savedId(order);

        // F12: the sale preferences, saved as PREFERENCE values
        String negative = Preference.getValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK);
        Gui.onEdtWait(() -> {
            // F12 is looked up in the window's ancestor-of-focused input map, and its action runs
            // directly with a null event, without a key press.
            Object key = order.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0));
            order.getActionMap().get(key).actionPerformed(null);
        });
        JInternalFrame pref = Screens.frame(Preference_Setup_Sale.class);
        JCheckBox allow = Gui.find(pref, JCheckBox.class, c -> c.getText().startsWith("Allow sale below stock"));
        // The checkbox must start in the state that the stored preference holds.
        assertEquals("YES".equals(negative), allow.isSelected());
        Gui.onEdtWait(() -> allow.setSelected(!allow.isSelected()));
        Gui.click(pref, "Save");
        // Waits up to 5 s for the preference window to close after Save.
        for (int i = 0; i < 50 && pref.isVisible(); i++) {
            Gui.pause(100);
        }
        String changed = "YES".equals(negative) ? "NO" : "YES";
        assertEquals(changed, Preference.getValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK));
        // The new value must also be in the PREFERENCE table, not only returned by
        // Preference.getValue.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM PREFERENCE WHERE CONFIG_ID = 201 AND CONFIG_VALUE = ?", changed));
        // Puts the preference back to its value from before the test, so the flip does not carry
        // over.
        Preference.setValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK, negative);
        Gui.onEdtWait(order::dispose);

        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_GROUP = 'SALE ORDER' "
                + "AND VCH_TYPE = 'SALE ORDER' AND LEDGER_ID = ?", id, party));
        // Both lines are stored with IO_TYPE 'N/A', which agrees with the unchanged stock checked
        // below.
        assertEquals(2, Db.count("SELECT COUNT(*) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IO_TYPE = 'N/A' AND IS_ACTIVE = 'YES'", id));
        double grand = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", id);
        // The check is a lower bound: 2 cases at the given 1000 plus VODKA's 600 make 2600.
        assertTrue(grand >= 2 * 1000 + 600);
        assertEquals(a0, Items.stock(a));
        assertEquals(b0, Items.stock(b));
        assertEquals(0, Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'SALE ORDER' AND VOUCHER_NO = ?", no));

        JInternalFrame again = Vouchers.show(() -> new Sale_Order(id));
        JTable items = Gui.find(again.getContentPane(), JTable.class, t -> true);
        assertEquals(2, items.getRowCount());
        assertEquals(no, Screens.text(again, "VOUCHER NO."));
        assertEquals("ORDER PARTY", ((JTextField) Vouchers.after(again, "PARTY")).getText());
        // The reopened window shows the stored grand total with two decimals.
        assertEquals(new java.text.DecimalFormat("0.00").format(grand), Screens.text(again, "GRAND TOTAL"));
        Gui.click(again, "PRINT");
        // The preview frame is closed so that it does not stay on the desktop for later tests.
        Gui.onEdtWait(Screens.frame(com.peasx.desktop.print.preview.ui.PrintPreview.class)::dispose);
        Gui.onEdtWait(again::dispose);
    }

}
