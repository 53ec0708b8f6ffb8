/*
 * Creates a party and two coded items and saves a sale of 2 cases and 1 case. It then opens the
 * Annexture and Delivery_Challan windows by that sale's id and checks their tables. Last, it opens
 * an empty Sales window and adds a new party through its ADD PARTY window, whose saved address
 * must come back into the sale window once that party is chosen. column() gathers one table column
 * as strings for the annexure checks.
 */
package pos.ui.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import pos.entr.ui.Annexture;
import pos.entr.ui.Sales;
import pos.ui.extra.Add_Party;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Screens;
import support.Vouchers;

/**
 * Annexure and Delivery Challan of a saved sale (the sale datewise list opens them
 * by the sale's id; here they open on the desktop pane the same way), and Add Party from the sale
 * window.
 */
public class DeliveryChallanTest {

    @Test
    public void annexureChallanAndAddParty() {
        Program.started();
        long party = Parties.create("CHALLAN PARTY", "SUNDRY DEBTORS", 0, 0);
        String cat = Items.category();
        Items.code(Items.create("CHALLAN BRANDY", cat, 750, 1200, 120), "DCA");
        Items.code(Items.create("CHALLAN WINE", cat, 375, 600, 120), "DCB");
        long id = Vouchers.sale(party, 0, new Object[][]{{"CHALLAN BRANDY", 2, null}, {"CHALLAN WINE", 1, null}});
        assertTrue(id > 0);

        JInternalFrame annexure = Vouchers.show(() -> new Annexture(id));
        JTable rows = Gui.find(annexure.getContentPane(), JTable.class, t -> true);
        // startsWith is used so that any text after the item name in the cell does not fail the
        // match.
        assertTrue(column(rows, 2).stream().anyMatch(x -> x.startsWith("CHALLAN BRANDY")));
        assertTrue(column(rows, 2).stream().anyMatch(x -> x.startsWith("CHALLAN WINE")));
        Gui.onEdtWait(annexure::dispose);

        // one category: its heading, the two items, the block total (3 cases), a blank row
        JInternalFrame challan = Vouchers.show(() -> new Delivery_Challan(id));
        JTable t = Gui.find(challan.getContentPane(), JTable.class, x -> true);
        // Both items share one category, so the challan has a single block.
        assertEquals(5, t.getRowCount());
        // Any trailing " (...)" suffix on the heading is stripped by the regex, so only the
        // category name is compared.
        assertEquals(cat, String.valueOf(t.getValueAt(0, 2)).replaceAll(" \\(.*\\)$", ""));
        assertEquals("CHALLAN BRANDY", t.getValueAt(1, 2));
        // The 750 packing is shown with an ML suffix.
        assertEquals("750ML", t.getValueAt(1, 3));
        assertEquals("CHALLAN WINE", t.getValueAt(2, 2));
        // The block total row adds 2 + 1 = 3 cases in column 5.
        assertEquals("3 CASE", t.getValueAt(3, 5));
        double bl = Db.number("SELECT SUM(QNTY_BL) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'", id);
        // The total's BL is the sale's active-line sum of QNTY_BL, formatted to three decimals as
        // the window shows it.
        assertEquals(new java.text.DecimalFormat("0.000").format(bl), t.getValueAt(3, 6));
        Gui.onEdtWait(challan::dispose);

        // ADD PARTY in the sale window saves a party the party field then lists
        JInternalFrame sale = Vouchers.show(Sales::new);
        Gui.click(sale, "ADD PARTY");
        JInternalFrame add = Screens.frame(Add_Party.class);
        // The values are typed into the window's first seven text fields in order, the last one
        // left empty.
        String[] values = {"CHALLAN NEW PARTY", "CHALLAN MARKET ROAD", "9811111111", "JORHAT", "ASSAM", "18", ""};
        for (int i = 0; i < values.length; i++) {
            Gui.type(Gui.field(add, JTextField.class, i), values[i]);
        }
        JComboBox<?> group = Gui.find(add, JComboBox.class, c -> true);
        // The group combo starts on SUNDRY DEBTORS without being touched.
        assertEquals("SUNDRY DEBTORS", String.valueOf(group.getSelectedItem()));
        Gui.click(add, "Save");
        assertEquals("Ledger saved.", Gui.message());
        Gui.onEdtWait(add::dispose);
        // MAX(ID) picks the newest ledger with this name if earlier runs left others.
        long newParty = (long) Db.number("SELECT MAX(ID) FROM LEDGER_MASTER WHERE LEDGER_NAME = 'CHALLAN NEW PARTY'");
        assertEquals(1, Db.count("SELECT COUNT(*) FROM ADDRESS_BOOK WHERE LEDGER_ID = ? AND CITY = 'JORHAT'", newParty));
        // Choosing the new party in the sale must fill the field after ADDRESS from the address
        // book row saved above.
        Vouchers.party(sale, newParty);
        assertEquals("CHALLAN MARKET ROAD", ((JTextField) Vouchers.after(sale, "ADDRESS")).getText());
        Gui.onEdtWait(sale::dispose);
    }

    static java.util.List<String> column(JTable t, int c) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int r = 0; r < t.getRowCount(); r++) {
            // String.valueOf turns a null cell into the text "null" instead of throwing.
            l.add(String.valueOf(t.getValueAt(r, c)));
        }
        return l;
    }

}
