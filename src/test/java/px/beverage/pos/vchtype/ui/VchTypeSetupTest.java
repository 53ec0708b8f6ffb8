/*
 * Drives the voucher-type screens the way a user would and checks the INV_VOUCHER_TYPES rows they
 * write. The one test runs in order against a single started program, so each step relies on the
 * rows the earlier steps saved. It adds a SALE type through "+" and then keeps and sets its
 * ledgers. It then picks that type with F11 in a sale window, saves a sale and checks its ledger
 * posting. Last it repeats "+" under PURCHASE and opens a group that has no types. The helpers
 * plus and message find the add window and read its red error label.
 */
package px.beverage.pos.vchtype.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import app.utils.xtra.KeyValue;
import pos.entr.parts.Change_VchType;
import pos.entr.ui.Sales;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Screens;
import support.Vouchers;

/**
 * Sale / Purchase > Configure Voucher Types: a new type through "+", its ledgers
 * set, then used on a sale (F11 in the sale window).
 */
public class VchTypeSetupTest {

    @Test
    public void addTypeSetLedgersAndSellWithIt() {
        Program.started();
        long party = Parties.create("TYPE PARTY", "SUNDRY DEBTORS", 0, 0);
        // The code matters because the sale line below picks the item as "TYPE ITEM".
        Items.code(Items.create("TYPE ITEM", Items.category(), 750, 1200, 120), "VT");
        // Db.number returns a double, so it is cast to the ledger id that the combo items are
        // compared with; the assert fails the test if no such ledger is found.
        long salesLedger = (long) Db.number("SELECT MIN(ID) FROM LEDGER_MASTER WHERE CHILD_GROUP_ID = 11");
        assertTrue(salesLedger > 0);

        // "+" of the SALE setup opens the new-type window of that group
        JInternalFrame setup = Vouchers.open("Sale", "Configure Voucher Types");
        // Text field 0 of the add window is filled from the group whose setup opened it, so it
        // reads SALE here.
        JInternalFrame add = plus(setup);
        assertEquals("SALE", Gui.field(add, JTextField.class, 0).getText());
        Gui.click(add, "Save");
        assertEquals("Enter the voucher name", message(add));
        // Typed in lower case, the name still clashes with the seeded SALE type, so the name check
        // ignores case.
        Gui.type(Gui.field(add, JTextField.class, 1), "sale");
        Gui.click(add, "Save");
        assertEquals("Voucher name already exists", message(add));
        Gui.type(Gui.field(add, JTextField.class, 1), "Counter Sale");
        // Text field 3 takes the prefix; fields 0 and 1 hold the group and the name.
        Gui.type(Gui.field(add, JTextField.class, 3), "CS");
        Gui.click(add, "Save");
        // Polls up to 100 × 100 ms = 10 s for the add window to close after a good save.
        for (int i = 0; i < 100 && add.isVisible(); i++) {
            Gui.pause(100);
        }
        // "Counter Sale" is stored upper-cased, and auto numbering YES from 1 are the values the
        // form gives when only the name and prefix are typed.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'COUNTER SALE' "
                + "AND GROUP_NAME = 'SALE' AND AUTO_NUMBERING = 'YES' AND START_NO = 1 AND VOUCHER_PREFIX = 'CS'"));
        // Disposed so that the next open builds a fresh setup window.
        Gui.onEdtWait(setup::dispose);

        // a plain SAVE keeps the stored ledgers of the type shown, its rebate ledger too
        JInternalFrame plain = Vouchers.open("Sale", "Configure Voucher Types");
        JComboBox<?> rebateBox = (JComboBox<?>) Vouchers.field(plain, "CBox_Disc_Ledger");
        // More than one item means the ledger list has loaded past its first entry.
        Screens.await(() -> rebateBox.getItemCount() > 1);
        // Whatever type the window opens on is the one whose stored rebate ledger is compared
        // before and after.
        String shown = String.valueOf(((JComboBox<?>) Vouchers.field(plain, "CBox_VchName")).getSelectedItem());
        double rebate = Db.number("SELECT REBATE_LEDGER FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = ?", shown);
        assertTrue(rebate > 0);
        Gui.click(plain, "SAVE");
        Screens.await(() -> !plain.isVisible());
        // A delta of 0 demands the very same ledger id after SAVE.
        assertEquals(rebate, Db.number("SELECT REBATE_LEDGER FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = ?", shown), 0);

        // set its sales ledger
        JInternalFrame again = Vouchers.open("Sale", "Configure Voucher Types");
        JComboBox<?> names = (JComboBox<?>) Vouchers.field(again, "CBox_VchName");
        JComboBox<?> ledger = (JComboBox<?>) Vouchers.field(again, "CBox_DefaultLedger");
        // Waits up to 10 s for the ledger combo to load.
        for (int i = 0; i < 100 && ledger.getItemCount() < 2; i++) {
            Gui.pause(100);
        }
        // Setting the selection fires no key event, so an Enter KEY_PRESSED is handed straight to
        // the editor's key listeners whose class name starts with that prefix, as if the user
        // confirmed the name.
        Gui.onEdtWait(() -> {
            names.setSelectedItem("COUNTER SALE");
            JComponent editor = (JComponent) names.getEditor().getEditorComponent();
            for (java.awt.event.KeyListener k : editor.getKeyListeners()) {
                if (k.getClass().getName().startsWith("uiAction.focus.CBox")) k.keyPressed(new KeyEvent(editor, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        // Selects by id: each item is a KeyValue whose getLong is the ledger id. If no item
        // matches, the selection stays as it was and the poll below fails after 10 s.
        Gui.onEdtWait(() -> {
            for (int i = 0; i < ledger.getItemCount(); i++) {
                if (((KeyValue) ledger.getItemAt(i)).getLong() == salesLedger) {
                    ledger.setSelectedIndex(i);
                }
            }
        });
        Gui.click(again, "SAVE");
        // SAVE is asynchronous, so the test polls until the row carries the new LEDGER_ID.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'COUNTER SALE' AND LEDGER_ID = ?", salesLedger) == 0; i++) {
            Gui.pause(100);
        }
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'COUNTER SALE' AND LEDGER_ID = ?", salesLedger));
        // The seeded SALE type is still a single row, so setting the new type's ledger did not
        // rename or copy it.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'SALE' AND GROUP_NAME = 'SALE'"));

        // a sale of that type credits its ledger
        JInternalFrame sale = Vouchers.show(Sales::new);
        // F11 may be bound in either root-pane input map; its action runs directly with a null
        // event instead of a key press.
        Gui.onEdtWait(() -> {
            Object key = sale.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
            if (key == null) {
                key = sale.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
            }
            sale.getRootPane().getActionMap().get(key).actionPerformed(null);
        });
        JInternalFrame change = Screens.frame(Change_VchType.class);
        JTable types = Gui.find(change.getContentPane(), JTable.class, t -> true);
        // The matching row is selected, then gets a double click (click count 2) dispatched 5 px
        // inside its first cell. An AssertionError thrown here reaches the test through onEdtWait.
        Gui.onEdtWait(() -> {
            for (int r = 0; r < types.getRowCount(); r++) {
                if ("COUNTER SALE".equals(String.valueOf(types.getValueAt(r, 0)))) {
                    types.setRowSelectionInterval(r, r);
                    java.awt.Rectangle cell = types.getCellRect(r, 0, true);
                    types.dispatchEvent(new java.awt.event.MouseEvent(types, java.awt.event.MouseEvent.MOUSE_CLICKED,
                            System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
                    return;
                }
            }
            throw new AssertionError("COUNTER SALE not offered on F11");
        });
        Vouchers.party(sale, party);
        Vouchers.line(sale, "TYPE ITEM", 1, null);
        long id = Vouchers.savedId(sale);
        // A one-element array lets the EDT lambda hand back the label text.
        String[] no = new String[1];
        Gui.onEdtWait(() -> no[0] = ((JLabel) Vouchers.after(sale, "VOUCHER NO.")).getText());
        Gui.onEdtWait(sale::dispose);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_TYPE = 'COUNTER SALE'", id));
        // The posting is matched by ledger, type and the voucher number shown on screen, and only
        // active rows count.
        assertTrue(Db.number("SELECT SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'COUNTER SALE' "
                + "AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", salesLedger, no[0]) > 0);

        // PURCHASE lists its own types, and "+" adds to PURCHASE
        JInternalFrame purchase = Vouchers.open("Purchase", "Configure Voucher Types");
        JComboBox<?> pNames = (JComboBox<?>) Vouchers.field(purchase, "CBox_VchName");
        // getIndexOf returns -1 for an absent name, so these two lines check that the PURCHASE
        // list holds its own types and not the new SALE one.
        assertTrue(((javax.swing.DefaultComboBoxModel<?>) pNames.getModel()).getIndexOf("UBOND") >= 0);
        assertFalse(((javax.swing.DefaultComboBoxModel<?>) pNames.getModel()).getIndexOf("COUNTER SALE") >= 0);
        JInternalFrame addP = plus(purchase);
        Gui.type(Gui.field(addP, JTextField.class, 1), "LOCAL PURCHASE");
        Gui.click(addP, "Save");
        // Polls up to 10 s for the PURCHASE row; no prefix is typed for this type.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'LOCAL PURCHASE' AND GROUP_NAME = 'PURCHASE'") == 0; i++) {
            Gui.pause(100);
        }
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'LOCAL PURCHASE' AND GROUP_NAME = 'PURCHASE'"));
        Gui.onEdtWait(purchase::dispose);

        // a group with no types yet opens empty (it threw before), ready for "+"
        JInternalFrame empty = Vouchers.show(() -> new Vch_Type_Setup("SALE ORDER"));
        assertEquals(0, ((JComboBox<?>) Vouchers.field(empty, "CBox_VchName")).getItemCount());
        Gui.onEdtWait(empty::dispose);
    }

    /**
     * The "+" is taken to be the first JButton in the window with an icon. It is clicked through
     * invokeLater so the test thread does not wait on it, and Screens.frame then finds the
     * AddVchType window it opens.
     */
    static JInternalFrame plus(JInternalFrame setup) {
        JButton plus = Gui.find(setup, JButton.class, b -> b.getIcon() != null);
        Gui.onEdt(plus::doClick);
        return Screens.frame(AddVchType.class);
    }

    /**
     * Reads the first label with a red foreground on the EDT. If there is none, the null
     * dereference is rethrown as an AssertionError by onEdtWait.
     */
    static String message(JInternalFrame f) {
        String[] t = new String[1];
        Gui.onEdtWait(() -> t[0] = Gui.find(f, JLabel.class, l -> l.getForeground().equals(java.awt.Color.RED)).getText());
        return t[0];
    }

}
