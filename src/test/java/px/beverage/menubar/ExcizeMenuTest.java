/*
 * Checks the Excise menu windows against the shared PermitData purchase, transit loss and sale.
 * permitWindow drives each permit-based window the same way: it finds the voucher's rows by ID and
 * compares their summed BL and LPL with bottles times the per-bottle figures. It also checks the
 * permit number and any Invoices total, runs preview and Excel export, then opens the voucher with
 * Enter and returns its rows. statementRow checks one inventory row, whose closing must equal
 * opening plus inward less outward and lost. The category statement and its detail are held to the
 * same movements.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static px.beverage.menubar.PermitData.*;
import static support.Screens.*;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import pos.entr.ui.Purchase;
import pos.entr.ui.Sales;
import pos.entr.ui.Transit_Lost;

import px.beverage.pos.excize.stmt.Category_Statement__BL_LPL;
import px.beverage.pos.excize.stmt.Category_Statement__BL_LPL_Detail;
import px.beverage.pos.excize.stmt.InvStatement_BLLPL;

import support.Gui;
import support.Vouchers;

/**
 * The Excise menu on the purchase, transit loss and sale of PermitData. BL and LPL must be the
 * bottles entered times the items' BL and LPL per bottle.
 */
public class ExcizeMenuTest {

    @BeforeClass
    public static void data() {
        // Creates the shared vouchers once, before the tests.
        ensure();
    }

    /** The items keep BL and LPL per bottle to five places (0.69999 for 0.7). */
    private static final double E = 0.01;

    /** One permit window: the voucher's rows by its hidden id, BL/LPL of each category, preview, Excel. */
    private static List<List<String>> permitWindow(String item, long id, double bl, double lpl, String permit,
            Class<? extends JInternalFrame> opens) throws Exception {
        JInternalFrame w = open("Excise", item, JInternalFrame.class);
        JTable t = table(w);
        List<List<String>> rows = rowsWith(t, "ID", String.valueOf(id));
        // The window's menu label leads each message, so a failure names the window.
        assertTrue(item, !rows.isEmpty());
        double sumBl = 0, sumLpl = 0;
        for (List<String> r : rows) {
            sumBl += num(t, r, "BL");
            sumLpl += num(t, r, "LPL");
        }
        // Each row may round its BL and LPL by up to E, so the tolerance grows with the row count:
        // two category rows allow 0.02.
        assertEquals(item + " BL", bl, sumBl, E * rows.size());
        assertEquals(item + " LPL", lpl, sumLpl, E * rows.size());
        assertEquals(item, permit, cell(t, rows.get(0), "PERMIT NO"));
        // where the window totals the invoices, a voucher of several rows counts once
        if (Gui.find(w, javax.swing.JLabel.class, l -> "Invoices".equals(l.getText())) != null) {
            // Invoices must equal the number of distinct IDs across the whole table, not just this
            // voucher's rows.
            assertEquals(item, String.valueOf(rows(t).stream().map(r -> r.get(col(t, "ID"))).distinct().count()), text(w, "Invoices"));
        }
        preview(w);
        List<List<String>> xls = excel(w);
        assertTrue(item + " exports the permit", xls.stream().anyMatch(r -> r.contains(permit)));
        // Enter on the voucher's row opens it in its own entry window
        int view = 0;
        // Scans every table row for the voucher's first row to get its view index; the earlier
        // non-empty check means a match exists.
        for (List<String> r : rows(t)) {
            if (r.get(col(t, "ID")).equals(String.valueOf(id))) {
                break;
            }
            view++;
        }
        key(t, view, KeyEvent.VK_ENTER);
        JInternalFrame vch = frame(opens);
        assertEquals(item + " opens the voucher", id, Vouchers.savedId(vch));
        close(vch);
        close(w);
        return rows;
    }

    @Test
    public void outwardInwardAndLostByPermitCategoryAndItem() throws Exception {
        // Sale is 24 whisky and 12 rum bottles, purchase 120 and 60, and the transit loss 12
        // whisky only. So the loss windows give one row, where the purchase and sale category
        // windows give two.
        double sBl = 24 * whiskyBl + 12 * rumBl, sLpl = 24 * whiskyLpl + 12 * rumLpl;
        double pBl = 120 * whiskyBl + 60 * rumBl, pLpl = 120 * whiskyLpl + 60 * rumLpl;
        double lBl = 12 * whiskyBl, lLpl = 12 * whiskyLpl;

        assertEquals(1, permitWindow("Outward Summary by Permit", sale, sBl, sLpl, S_PERMIT, Sales.class).size());
        assertEquals(2, permitWindow("Outward Category Summary in Permit", sale, sBl, sLpl, S_PERMIT, Sales.class).size());
        assertEquals(2, permitWindow("Outward Category Detail in Permit", sale, sBl, sLpl, S_PERMIT, Sales.class).size());
        assertEquals(1, permitWindow("Inward Summary by Permit", purchase, pBl, pLpl, P_PERMIT, Purchase.class).size());
        assertEquals(2, permitWindow("Inward Category Summary in Permit", purchase, pBl, pLpl, P_PERMIT, Purchase.class).size());
        assertEquals(2, permitWindow("Inward Category Detail in Permit", purchase, pBl, pLpl, P_PERMIT, Purchase.class).size());
        // the transit loss carries the purchase's permit, and opens in the transit-loss window
        assertEquals(1, permitWindow("Transit Lost | Summary by Permit", lost, lBl, lLpl, P_PERMIT, Transit_Lost.class).size());
        assertEquals(1, permitWindow("Transit Lost | Category Summary in Permit", lost, lBl, lLpl, P_PERMIT, Transit_Lost.class).size());
        assertEquals(1, permitWindow("Transit Lost | Category Detail in Permit", lost, lBl, lLpl, P_PERMIT, Transit_Lost.class).size());
        // with Packing ticked the category detail splits by packing
        JInternalFrame d = open("Excise", "Inward Category Detail in Permit", JInternalFrame.class);
        // Ticking Packing and reloading is expected to split the purchase's rows by packing size.
        Gui.onEdtWait(() -> Gui.find(d, javax.swing.JCheckBox.class, c -> "Packing".equals(c.getText())).setSelected(true));
        Gui.click(d, "Load");
        // An empty task waited on the event thread lets the work queued by Load finish before the
        // table is read.
        Gui.onEdtWait(() -> { });
        JTable dt = table(d);
        List<List<String>> byPkg = rowsWith(dt, "ID", String.valueOf(purchase));
        // The 1000 packing row is expected before the 700 row.
        assertEquals("700", cell(dt, byPkg.get(1), "PACKING"));
        assertEquals("1000", cell(dt, byPkg.get(0), "PACKING"));
        close(d);

        List<List<String>> item = permitWindow("Transit Lost | Item Detail", lost, lBl, lLpl, P_PERMIT, Transit_Lost.class);
        // The third column of the item detail holds the item name.
        assertEquals(WHISKY, item.get(0).get(2));
    }

    /** One item row of the inventory statement: opening, inward, outward, lost, closing BL. */
    private static void statementRow(JTable t, String name, double bl, int op, int in, int out, int lost) {
        List<List<String>> r = rowsWith(t, "ITEM NAME", name);
        assertEquals(name, 1, r.size());
        List<String> row = r.get(0);
        assertEquals(name, op * bl, num(t, row, "OPENING BL"), E);
        assertEquals(name, in * bl, num(t, row, "INWARD BL"), E);
        assertEquals(name, out * bl, num(t, row, "OUTWARD BL"), E);
        assertEquals(name, lost * bl, num(t, row, "LOST BL"), E);
        // Closing is the bottle balance times BL per bottle, e.g. whisky 240 + 120 - 24 - 12 = 324
        // bottles.
        assertEquals(name, (op + in - out - lost) * bl, num(t, row, "CLOSING BL"), E);
    }

    @Test
    public void inventoryStatementRollsTheOpeningForward() throws Exception {
        InvStatement_BLLPL w = open("Excise", "Inventory Statement of BL-LPL", InvStatement_BLLPL.class);
        JTable t = table(w);
        // Whisky and rum both open with 240 bottles; rum has no loss.
        statementRow(t, WHISKY, whiskyBl, 240, 120, 24, 12);
        statementRow(t, RUM, rumBl, 240, 60, 12, 0);
        // a period starting tomorrow opens with today's closing and has no movement
        long day = 24L * 3600 * 1000;
        // A day is 86,400,000 ms; the range from tomorrow to the day after has no movement, so
        // today's closing of 324 whisky and 288 rum bottles becomes the opening.
        range(w, today() + day, today() + 2 * day);
        statementRow(t, WHISKY, whiskyBl, 324, 0, 0, 0);
        statementRow(t, RUM, rumBl, 288, 0, 0, 0);
        List<List<String>> xls = excel(w);
        assertTrue(xls.stream().anyMatch(r -> r.contains(WHISKY)));
        close(w);
    }

    @Test
    public void categoryStatementAndItsDetail() throws Exception {
        Category_Statement__BL_LPL w = open("Excise", "Category Statement of BL-LPL", Category_Statement__BL_LPL.class);
        JTable t = table(w);
        List<List<String>> rows = rowsWith(t, "CATEGORY", "WHISKY");
        // Only the 700 packing row of the category is checked; rows of other packings are dropped.
        rows.removeIf(r -> !r.get(col(t, "PACKING")).equals("700"));
        assertEquals(1, rows.size());
        List<String> r = rows.get(0);
        assertEquals(240 * whiskyBl, num(t, r, "OPENING BL"), E);
        assertEquals(120 * whiskyBl, num(t, r, "INWARD BL"), E);
        assertEquals(24 * whiskyBl, num(t, r, "OUTWARD BL"), E);
        assertEquals(12 * whiskyBl, num(t, r, "LOST BL"), E);
        assertEquals(324 * whiskyBl, num(t, r, "CLOSING BL"), E);
        preview(w);
        assertTrue(excel(w).stream().anyMatch(x -> x.contains("WHISKY")));

        // The row's position among all table rows gives the view index that Enter needs to open
        // the detail.
        int view = rows(t).indexOf(r);
        key(t, view, KeyEvent.VK_ENTER);
        Category_Statement__BL_LPL_Detail d = frame(Category_Statement__BL_LPL_Detail.class);
        JTable dt = table(d);
        // The detail lists each movement by voucher type; the transit loss shows here as BREAKAGE,
        // with its BL under LOST BL.
        assertEquals(String.valueOf(purchase), cell(dt, rowsWith(dt, "VCH TYPE", "PURCHASE").get(0), "ID"));
        assertEquals(120 * whiskyBl, num(dt, rowsWith(dt, "VCH TYPE", "PURCHASE").get(0), "IN BL"), E);
        assertEquals(24 * whiskyBl, num(dt, rowsWith(dt, "VCH TYPE", "SALE").get(0), "OUT BL"), E);
        assertEquals(12 * whiskyBl, num(dt, rowsWith(dt, "VCH TYPE", "BREAKAGE").get(0), "LOST BL"), E);
        assertTrue(excel(d).stream().anyMatch(x -> x.contains("PURCHASE")));
        close(d);
        close(w);
    }
}
