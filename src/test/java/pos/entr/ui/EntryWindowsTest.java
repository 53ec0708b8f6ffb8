/*
 * Drives the entry windows on a party, a supplier and two items created once for the class. Each
 * test reads the items' stock first, posts vouchers through support.Vouchers or reopens saved ones
 * by id, and then checks the change in stock and the rows in INV_VOUCHER_MASTER, INV_VOUCHER and
 * LEDGER_ACCOUNT. Each quantity unit entered moves stock by 12, so 2 on a line takes 24 off. The
 * tests measure changes rather than absolute stock, so the order they run in does not matter.
 */
package pos.entr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import java.awt.event.KeyEvent;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.BeforeClass;
import org.junit.Test;

import px.beverage.models.xtra.PrefKeys;
import px.beverage.models.xtra.Preference;
import px.beverage.pos.vchtype.ui.AddVchType;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Vouchers;

/**
 * The entry windows (Sales, Purchase, stock journals, Transit_Lost, ProformaInvoice,
 * Purchase_Order, Delete). New vouchers open through their menu items (support.Vouchers); saved
 * ones, and the windows only other windows open, on the desktop pane through WindowOpener as
 * their callers do.
 */
public class EntryWindowsTest {

    /**
     * Shared by every test. Because stock on these items accumulates across tests, each test takes
     * its own baseline.
     */
    static long party, supplier, itemA, itemB;
    static final String A = "ENTRY ITEM ALPHA", B = "ENTRY ITEM BETA";

    @BeforeClass
    public static void data() {
        Program.started();
        party = Parties.create("ENTRY SALE PARTY", "SUNDRY DEBTORS", 0, 0);
        supplier = Parties.create("ENTRY SUPPLIER", "SUNDRY CREDITORS", 0, 0);
        String cat = Items.category();
        // The last argument is the opening stock, 240 for both items, which gives the sales enough
        // to draw on.
        itemA = Items.create(A, cat, 750, 1200, 240);
        itemB = Items.create(B, cat, 375, 600, 240);
        Items.code(itemA, "ENA");
        Items.code(itemB, "ENB");
    }

    /**
     * The column name is concatenated into the SQL and only the type and number are bound, so
     * callers pass only DEBIT or CREDIT. Equal debit and credit sums show that the voucher's
     * postings balance.
     */
    static double sum(String col, String vchType, String vchNo) {
        return Db.number("SELECT SUM(" + col + ") FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", vchType, vchNo);
    }

    static void pickRow(JTable t, String text) {
        // Runs on the event thread. It selects the first row whose column 0 text matches and sends
        // a MOUSE_CLICKED with click count 2, five pixels inside the cell. If no row matches it
        // raises an AssertionError.
        Gui.onEdtWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++) {
                if (text.equals(String.valueOf(t.getValueAt(r, 0)))) {
                    java.awt.Rectangle cell = t.getCellRect(r, 0, true);
                    t.setRowSelectionInterval(r, r);
                    t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED,
                            System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 2, false, java.awt.event.MouseEvent.BUTTON1));
                    return;
                }
            }
            throw new AssertionError(text + " not listed");
        });
    }

    /** A sale of two items, F11 to another sale type, a quantity changed, a line deleted. */
    @Test
    public void sale() {
        JInternalFrame add = Vouchers.show(() -> new AddVchType("SALE"));
        Gui.type(Gui.field(add, JTextField.class, 1), "ENTRY CASH SALE");
        Gui.click(add, "Save");
        // Waits up to 100 × 100 ms for the new voucher type to be stored before the sale window is
        // asked to switch to it.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TYPES WHERE VOUCHER_NAME = 'ENTRY CASH SALE'") == 0; i++) {
            Gui.pause(100);
        }
        int a0 = Items.stock(itemA), b0 = Items.stock(itemB);

        JInternalFrame sale = Vouchers.open("Sale", "Sale");
        // F11 on the sale's root pane opens Change_VchType. The double-click in pickRow then sets
        // the sale's TYPE label.
        press(sale.getRootPane(), KeyEvent.VK_F11, 0);
        JInternalFrame change = frame(pos.entr.parts.Change_VchType.class);
        pickRow(table(change), "ENTRY CASH SALE");
        assertEquals("ENTRY CASH SALE", text(sale, "   TYPE"));

        Vouchers.party(sale, party);
        Vouchers.line(sale, A, 2, 1000);
        Vouchers.line(sale, B, 3, null);
        JTable items = table(sale);
        assertEquals(2, items.getRowCount());
        // 2 units of A take 24, and 3 units of B take 36, as each line is added.
        assertEquals(a0 - 24, Items.stock(itemA));
        assertEquals(b0 - 36, Items.stock(itemB));

        // change the quantity of the first line (Enter on the row opens it in the layer, EDIT)
        Gui.onEdtWait(() -> {
            items.setRowSelectionInterval(0, 0);
            // Takes Enter's action name from the ancestor input map, or failing that the focused
            // map, and invokes the action directly, so no focus or key event is needed.
            Object name = items.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                    .get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            if (name == null) {
                name = items.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
            }
            items.getActionMap().get(name).actionPerformed(new java.awt.event.ActionEvent(items, 0, ""));
        });
        javax.swing.JPanel layer = Vouchers.layer(sale);
        // Quantity 5 replaces 2, so after EDIT, A stands at 5 × 12 = 60 below its baseline.
        Gui.onEdtWait(() -> ((pos.entr.utils.Pos_EntryUI) layer).getTF_Qnty().setText("5"));
        Gui.click(layer, "EDIT");
        // An empty task waits until the event thread has handled the earlier events, so the stock
        // read after it sees the edit.
        Gui.onEdtWait(() -> { });
        assertEquals(a0 - 60, Items.stock(itemA));

        // delete the second line
        Gui.onEdtWait(() -> items.setRowSelectionInterval(1, 1));
        // Runs without waiting, because the Delete action raises a confirmation dialog that stays
        // open until Yes is clicked below. This lookup tries the focused map first.
        Gui.onEdt(() -> {
            Object name = items.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
            if (name == null) {
                name = items.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
            }
            items.getActionMap().get(name).actionPerformed(new java.awt.event.ActionEvent(items, 0, ""));
        });
        // Waits for any dialog that holds a JOptionPane, that is, the confirmation.
        javax.swing.JDialog ask = Gui.await(javax.swing.JDialog.class, d -> Gui.find(d, javax.swing.JOptionPane.class, p -> true) != null);
        Gui.click(ask, "Yes");
        Gui.pause(300);
        Gui.onEdtWait(() -> { });
        assertEquals(1, items.getRowCount());
        // Deleting B's line returns all 36 units, so B is back at its baseline.
        assertEquals(b0, Items.stock(itemB));

        long id = Vouchers.savedId(sale);
        String no = text(sale, "VOUCHER NO.");
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_TYPE = 'ENTRY CASH SALE' AND LEDGER_ID = ?", id, party));
        double grand = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", id);
        assertTrue(grand > 0);
        // The party is debited the full grand total under the new type's name and the voucher
        // number shown in the window.
        assertEquals(grand, Db.number("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'ENTRY CASH SALE' AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", party, no), 0.001);
        assertEquals(sum("DEBIT", "ENTRY CASH SALE", no), sum("CREDIT", "ENTRY CASH SALE", no), 0.001);
        assertTrue(Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'ENTRY CASH SALE' AND VOUCHER_NO = ? AND CREDIT > 0 AND IS_ACTIVE = 'YES'", no) > 0);
        Gui.onEdtWait(sale::dispose);

        // opens again by id; print preview shows it
        JInternalFrame again = Vouchers.show(() -> new Sales(id));
        assertEquals(1, table(again).getRowCount());
        assertEquals(no, text(again, "VOUCHER NO."));
        Gui.click(again, "EXTRA / DISCOUNT");
        JInternalFrame extra = frame(pos.entr.parts.XtraWin_Proforma.class);
        // The first argument is the failure message: with no discount, Sub Total must equal Item
        // Total.
        assertEquals("nothing off the item total", text(extra, "Item Total"), text(extra, "Sub Total"));
        // Total Billed Amount is Sub Total plus Vat, Ad Valorem Lavy and Trns/Imp Fees, within
        // 0.001.
        assertEquals(Double.parseDouble(text(extra, "Sub Total")) + Double.parseDouble(text(extra, "Vat"))
                + Double.parseDouble(text(extra, "Ad Valorem Lavy")) + Double.parseDouble(text(extra, "Trns/Imp Fees")),
                Double.parseDouble(text(extra, "Total Billed Amount")), 0.001);
        // Page Down in the extras window brings the buyer card into view.
        press(extra.getRootPane(), KeyEvent.VK_PAGE_DOWN, 0);
        assertTrue("the buyer card", ((JTextField) Vouchers.field(extra, "TF_BuyerName")).isShowing());
        Gui.onEdtWait(extra::dispose);
        Gui.click(again, "PRINT");
        JInternalFrame preview = frame(com.peasx.desktop.print.preview.ui.PrintPreview.class);
        Gui.onEdtWait(preview::dispose);
        Gui.onEdtWait(again::dispose);
    }

    static int ledgerRows(long masterId) {
        // Links ledger rows to a voucher master by type and number, counting only active rows.
        // Zero means the voucher posted nothing to any ledger.
        return Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT L JOIN INV_VOUCHER_MASTER M ON L.VOUCHER_TYPE = M.VCH_TYPE "
                + "AND L.VOUCHER_NO = M.VOUCHER_NO WHERE M.ID = ? AND L.IS_ACTIVE = 'YES'", masterId);
    }

    static void typeAndRelease(JTextField tf, String text) {
        // Sets the text and calls Vouchers.release on the field in one event-thread task, the same
        // step the ledger search field needs before it filters.
        Gui.onEdtWait(() -> {
            tf.setText(text);
            Vouchers.release(tf);
        });
    }

    /** A purchase bill of two items; extra charges and challan details saved on it. */
    @Test
    public void purchase() {
        int a0 = Items.stock(itemA), b0 = Items.stock(itemB);
        long id = Vouchers.purchase(supplier, 0, new Object[][]{{A, 10, 900}, {B, 5, null}});
        // 10 units of A add 120 and 5 units of B add 60. Each becomes one active line with IO_TYPE
        // 'I'.
        assertEquals(a0 + 120, Items.stock(itemA));
        assertEquals(b0 + 60, Items.stock(itemB));
        assertEquals(2, Db.count("SELECT COUNT(*) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IO_TYPE = 'I' AND IS_ACTIVE = 'YES'", id));

        JInternalFrame bill = Vouchers.show(() -> new Purchase(id));
        Gui.click(bill, "EXTRA / CHARGES");
        JInternalFrame extra = frame(pos.entr.parts.XtraWin_UBPurchase.class);
        typeAndRelease((JTextField) Vouchers.field(extra, "TF_ChargedAmout"), "250");
        typeAndRelease((JTextField) Vouchers.field(extra, "TF_SupplierInv"), "ENTRY-BILL-1");
        typeAndRelease((JTextField) Vouchers.field(extra, "TF_DeliveryNote"), "ENTRY-NOTE");
        Gui.click(extra, "SAVE");
        Gui.pause(500);
        Gui.click(bill, "CHALLAN DETAILS");
        JInternalFrame challan = frame(pos.entr.parts.Update_ChallanDetails.class);
        typeAndRelease((JTextField) Vouchers.field(challan, "TF_Adv_Challan"), "ENTRY-ADV-7");
        Gui.click(challan, "SAVE");
        // Polls up to about 10 seconds until the challan number reaches the tax summary, then does
        // the same for the excise table's rows.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TAX_SUMMARY WHERE MASTER_ID = ? AND ADV_CHALLAN_NO = 'ENTRY-ADV-7'", id) == 0; i++) {
            Gui.pause(100);
        }
        Gui.click(bill, "EXCISE SUMMARY");
        JInternalFrame excise = frame(Excise_Summary.class);
        JTable cats = table(excise);
        for (int i = 0; i < 100 && cats.getRowCount() == 0; i++) {
            Gui.pause(100);
        }
        assertTrue(cats.getRowCount() > 0);
        Gui.onEdtWait(excise::dispose);
        Gui.onEdtWait(bill::dispose);

        assertEquals(250, Db.number("SELECT CHARGED_AMOUNT FROM INV_VOUCHER_MASTER WHERE ID = ?", id), 0.001);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND BILL_NO = 'ENTRY-BILL-1' AND DELIVERY_NOTE = 'ENTRY-NOTE'", id));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_TAX_SUMMARY WHERE MASTER_ID = ? AND ADV_CHALLAN_NO = 'ENTRY-ADV-7'", id));
        double grand = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", id);
        // The voucher number is read through the InvVoucherMaster mapping and used to find the
        // supplier's credit row.
        String no = (String) new app.db.query.DbObject<>(pos.model.InvVoucherMaster.class)
                .setQuery("SELECT * FROM INV_VOUCHER_MASTER WHERE ID = ?").bindParam(id).get().getVoucherNo();
        assertEquals(grand, Db.number("SELECT CREDIT FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'PURCHASE' AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", supplier, no), 0.001);
        assertEquals(sum("DEBIT", "PURCHASE", no), sum("CREDIT", "PURCHASE", no), 0.001);

        // EDIT on a line opened with Enter keeps it as it was; fees typed on it go into the grand total
        JInternalFrame duty = Vouchers.open("Purchase", "Purchase");
        Vouchers.party(duty, supplier);
        Vouchers.line(duty, A, 1, 900);
        long dutyId = Vouchers.savedId(duty);
        javax.swing.JPanel layer = Vouchers.layer(duty);
        // Enter on row 0 opens the line in the layer. EDIT with nothing changed must leave 1 unit
        // stored as 12 billed.
        key(table(duty), 0, KeyEvent.VK_ENTER);
        Gui.click(layer, "EDIT");
        Gui.onEdtWait(() -> { });
        assertEquals(12, Db.number("SELECT QNTY_BILLED FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'", dutyId), 0);
        key(table(duty), 0, KeyEvent.VK_ENTER);
        typeAndRelease((JTextField) Vouchers.field(layer, "TF_Fees"), "100");
        Gui.click(layer, "EDIT");
        Gui.onEdtWait(() -> { });
        Gui.onEdtWait(duty::dispose);
        assertTrue(Db.number("SELECT FEES FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'", dutyId) > 0);
        // After the 100 fee is typed, the grand total must cover the item totals plus fees, with
        // 0.5 of slack for rounding.
        assertTrue(Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", dutyId)
                >= Db.number("SELECT SUM(ITEM_TOTAL + FEES) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'", dutyId) - 0.5);
    }

    /** Transit loss against a purchase, godown breakage, adjustment in and out. */
    @Test
    public void stockJournals() {
        // A 4-unit purchase is made first, so there is a bill to lose stock against.
        long bill = Vouchers.purchase(supplier, 0, new Object[][]{{A, 4, 900}});
        int a0 = Items.stock(itemA), b0 = Items.stock(itemB);
        // Losing 1 unit takes 12 off A. The loss voucher points back to the bill through PARENT_ID
        // and its line has IO_TYPE 'TL'.
        long lost = Vouchers.transitLoss(bill, new Object[][]{{A, 1}});
        assertEquals(a0 - 12, Items.stock(itemA));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND PARENT_ID = ? AND VCH_GROUP = 'BREAKAGE' AND VCH_TYPE = 'TRANSIT LOST'", lost, bill));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IO_TYPE = 'TL'", lost));
        // the purchase's TRANSIT LOSS button opens the same loss voucher again
        JInternalFrame p = Vouchers.show(() -> new Purchase(bill));
        Gui.click(p, "TRANSIT LOSS");
        JInternalFrame again = frame(Transit_Lost.class);
        assertEquals(lost, Vouchers.savedId(again));
        Gui.onEdtWait(again::dispose);
        Gui.onEdtWait(p::dispose);

        long breakage = Vouchers.journal("GODOWN BREAKAGE", 0, new Object[][]{{B, 1}});
        assertEquals(b0 - 12, Items.stock(itemB));
        long in = Vouchers.journal("ADJUSTMENT-IN", 0, new Object[][]{{A, 2}});
        // A lost 12 and then gained 2 × 12, so it ends 12 above its baseline.
        assertEquals(a0 + 12, Items.stock(itemA));
        long out = Vouchers.journal("ADJUSTMENT-OUT", 0, new Object[][]{{B, 2}});
        // B lost 12 to breakage and then 24 to adjustment-out, 36 in all.
        assertEquals(b0 - 36, Items.stock(itemB));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_TYPE = 'ADJUSTMENT-IN' AND VCH_GROUP = 'ADJUSTMENT'", in));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_GROUP = 'BREAKAGE' AND VCH_TYPE <> 'TRANSIT LOST'", breakage));
        // None of the four stock journals writes ledger rows.
        assertEquals(0, ledgerRows(lost) + ledgerRows(breakage) + ledgerRows(in) + ledgerRows(out));
    }

    /** Proforma invoice and purchase order are saved and reopen; no stock moves. */
    @Test
    public void orders() {
        int a0 = Items.stock(itemA), b0 = Items.stock(itemB);
        long prof = Vouchers.proforma(party, 0, new Object[][]{{A, 3, null}, {B, 1, null}});
        long po = Vouchers.purchaseOrder(supplier, 0, new Object[][]{{A, 7, 800}});
        // Neither order moves stock.
        assertEquals(a0, Items.stock(itemA));
        assertEquals(b0, Items.stock(itemB));
        JInternalFrame p = Vouchers.show(() -> new ProformaInvoice(prof));
        assertEquals(2, table(p).getRowCount());
        JInternalFrame o = Vouchers.show(() -> new Purchase_Order(po));
        assertEquals(1, table(o).getRowCount());
        // The party field is the text field that follows the PARTY label.
        assertEquals("ENTRY SUPPLIER", ((JTextField) Vouchers.after(o, "PARTY")).getText());
        Gui.onEdtWait(p::dispose);
        Gui.onEdtWait(o::dispose);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_GROUP = 'PURCHASE ORDER'", po));
        assertEquals(0, ledgerRows(prof) + ledgerRows(po));
    }

    /** Deleting a sale puts its stock back and removes its ledger rows. */
    @Test
    public void deleteSale() {
        int a0 = Items.stock(itemA);
        long id = Vouchers.sale(party, 0, new Object[][]{{A, 1, null}});
        assertEquals(a0 - 12, Items.stock(itemA));
        // A saved sale posts at least a debit and a credit row.
        assertTrue(ledgerRows(id) >= 2);
        JInternalFrame del = Vouchers.show(() -> new Delete(id, "O"));
        assertEquals(1, table(del).getRowCount());
        Gui.click(del, "DELETE VOUCHER");
        javax.swing.JDialog ask = Gui.await(javax.swing.JDialog.class, d -> Gui.find(d, javax.swing.JOptionPane.class, x -> true) != null);
        Gui.click(ask, "Yes");
        // The deletion marks the master IS_ACTIVE = 'NO'. The loop waits up to about 10 seconds
        // for that before checking stock and rows.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND IS_ACTIVE = 'NO'", id) == 0; i++) {
            Gui.pause(100);
        }
        Gui.onEdtWait(del::dispose);
        assertEquals(a0, Items.stock(itemA));
        assertEquals(0, ledgerRows(id));
        assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER WHERE MASTER_ID = ? AND IS_ACTIVE = 'YES'", id));
    }

    /** Negative stock not allowed: a sale above the stock is refused and moves nothing. */
    @Test
    public void negativeStockRefused() {
        // The setting is turned off for this test only, and the finally block turns it back on so
        // sales in other tests are not refused.
        Preference.setValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK, "NO");
        try {
            int b0 = Items.stock(itemB);
            JInternalFrame sale = Vouchers.open("Sale", "Sale");
            // Integer division sets the quantity one unit above the stock, for example 240 / 12 +
            // 1 = 21 units, or 252, against 240 in stock.
            Vouchers.line(sale, B, b0 / 12 + 1, null);
            assertTrue(Gui.message().startsWith("Not enough stock of " + B));
            assertEquals(0, table(sale).getRowCount());
            assertEquals(0, Vouchers.savedId(sale));
            // within the stock it is taken
            Vouchers.line(sale, B, 1, null);
            assertEquals(1, table(sale).getRowCount());
            assertEquals(b0 - 12, Items.stock(itemB));
            Gui.onEdtWait(sale::dispose);
        } finally {
            // Restored even when an assertion above fails.
            Preference.setValue(PrefKeys.SALE_ALLOW_NEGATIVE_STOCK, "YES");
        }
    }
}
