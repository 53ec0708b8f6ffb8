/*
 * Drives the Orders menu of the running program against the proformas and the purchase order that
 * PermitData enters once per JVM. The first test finds both proformas in the proforma Datewise
 * View and opens the second with Enter. It then checks the Proforma Item Summary's per-item bottle
 * figures against the per-bottle BL and LPL that PermitData reads from the item masters. The
 * second test opens the purchase order from its Datewise View, deletes it through the Delete
 * window and its confirmation, and checks that the reloaded list no longer shows it.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static px.beverage.menubar.PermitData.*;
import static support.Screens.*;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import pos.entr.ui.Delete;
import pos.entr.ui.ProformaInvoice;
import pos.entr.ui.Purchase_Order;

import px.beverage.pos.proforma.ui.Prof_Item_Summary;

import support.Db;
import support.Gui;
import support.Vouchers;

/**
 * The Orders menu on the two proformas (1 case whisky; 2 cases whisky and 1 case rum) and the
 * purchase order (3 cases rum) of PermitData, entered through Proforma Invoice and Purchase Order
 * of this menu.
 */
public class OrderMenuTest {

    @BeforeClass
    public static void data() {
        // ensure returns at once if the data is already in, so other test classes sharing
        // PermitData see the same vouchers and ids.
        ensure();
    }

    @Test
    public void proformasByDateOpenOnEnterAndSumByItem() {
        JInternalFrame w = open("Orders", "Proforma Invoice | Datewise View", px.beverage.pos.proforma.ui.Datewise.class);
        JTable t = table(w);
        List<List<String>> one = rowsWith(t, "ID", String.valueOf(proforma1));
        List<List<String>> two = rowsWith(t, "ID", String.valueOf(proforma2));
        assertEquals(1, one.size());
        assertEquals(1, two.size());
        assertEquals(CUSTOMER, cell(t, two.get(0), "LEDGER NAME"));
        // proforma2 carries 2 cases of whisky and 1 of rum against proforma1's single case of
        // whisky, so its grand total must be the larger.
        assertTrue(num(t, two.get(0), "GRAND TOTAL") > num(t, one.get(0), "GRAND TOTAL"));
        // rows(t).indexOf maps the matched cell list back to the table row that Enter is pressed
        // on.
        key(t, rows(t).indexOf(two.get(0)), KeyEvent.VK_ENTER);
        ProformaInvoice p = frame(ProformaInvoice.class);
        assertEquals(proforma2, Vouchers.savedId(p));
        close(p);
        close(w);

        Prof_Item_Summary s = open("Orders", "Proforma Item Summary", Prof_Item_Summary.class);
        JTable st = table(s);
        List<String> wh = rowsWith(st, "ITEM NAME", WHISKY).get(0);
        // Both proformas carry whisky, so the whisky row counts 2 invoices.
        assertEquals("2", cell(st, wh, "INVOICE"));
        // Whisky is 1 + 2 = 3 cases of 12 bottles, so 36 bottles times the per-bottle BL, within
        // 0.01.
        assertEquals(36 * whiskyBl, num(st, wh, "BL"), 0.01);
        assertEquals(36 * whiskyLpl, num(st, wh, "LPL"), 0.01);
        List<String> rm = rowsWith(st, "ITEM NAME", RUM).get(0);
        // Rum appears only in proforma2, as 1 case, so 12 bottles.
        assertEquals(12 * rumBl, num(st, rm, "BL"), 0.01);
        preview(s);
        close(s);
    }

    @Test
    public void purchaseOrdersByDateOpenAndDelete() {
        JInternalFrame w = open("Orders", "Purchase Order | Datewise View", pos.reports.porder.ui.Datewise.class);
        JTable t = table(w);
        List<List<String>> rows = rowsWith(t, "ID", String.valueOf(order));
        assertEquals(1, rows.size());
        assertEquals(SUPPLIER, cell(t, rows.get(0), "LEDGER NAME"));
        int row = rows(t).indexOf(rows.get(0));
        key(t, row, KeyEvent.VK_ENTER);
        Purchase_Order po = frame(Purchase_Order.class);
        assertEquals(order, Vouchers.savedId(po));
        close(po);

        // The same row is still selected after the opened order is closed, and Delete on it opens
        // the deletion window.
        key(t, row, KeyEvent.VK_DELETE);
        Delete d = frame(Delete.class);
        Gui.click(d, "DELETE VOUCHER");
        JDialog ask = Gui.await(JDialog.class, x -> Gui.find(x, JOptionPane.class, p -> true) != null);
        // Setting YES_OPTION on the JOptionPane, on the event thread, answers the confirmation as
        // if Yes were clicked.
        Gui.onEdtWait(() -> Gui.find(ask, JOptionPane.class, p -> true).setValue(JOptionPane.YES_OPTION));
        // The deletion may finish after the click returns, so the active-row count is polled up to
        // 100 times at 100 ms, about ten seconds in all.
        for (int i = 0; i < 100 && Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND IS_ACTIVE = 'Y'", order) > 0; i++) {
            Gui.pause(100);
        }
        assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND IS_ACTIVE = 'Y'", order));
        close(d);
        Gui.click(w, "Load");
        // The empty event-thread task returns only after the reload queued by Load has run.
        Gui.onEdtWait(() -> { });
        // After this the order is inactive, so any later test in the same JVM that relies on it
        // finds it deleted.
        assertTrue(rowsWith(t, "ID", String.valueOf(order)).isEmpty());
        close(w);
    }
}
