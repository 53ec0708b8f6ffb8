/*
 * Checks the two Breakage menu windows against the shared PermitData. The date-wise transit loss
 * list must find the lost voucher by ID and open it on Enter. It must also filter the voucher by
 * date range and by permit search. The item summary must show the lost whisky as BL and LPL, with
 * no rum row.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static px.beverage.menubar.PermitData.*;
import static support.Screens.*;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import pos.entr.ui.Transit_Lost;

import px.beverage.pos.lost.ui.LostDatewise;
import px.beverage.pos.lost.ui.Lost_Item_Summary;

import support.Vouchers;

/**
 * The Breakage menu on the transit loss of PermitData (1 case whisky lost from the purchase under
 * permit PERMIT-P1).
 */
public class BreakageMenuTest {

    @BeforeClass
    public static void data() {
        // Sets up the shared PermitData vouchers once, before either test runs.
        ensure();
    }

    @Test
    public void transitLossByDateOpensTheVoucherAndSearches() {
        LostDatewise w = open("Breakage", "Transit Loss | by Date", LostDatewise.class);
        JTable t = table(w);
        List<List<String>> rows = rowsWith(t, "ID", String.valueOf(lost));
        assertEquals(1, rows.size());
        assertEquals("TRANSIT LOST", cell(t, rows.get(0), "VCH TYPE"));
        assertEquals(P_PERMIT, cell(t, rows.get(0), "PERMIT NO"));

        // The voucher's position among all table rows gives the view row; Enter there opens the
        // saved transit loss in its own window.
        key(t, rows(t).indexOf(rows.get(0)), KeyEvent.VK_ENTER);
        Transit_Lost v = frame(Transit_Lost.class);
        assertEquals(lost, Vouchers.savedId(v));
        close(v);

        // a range of last year holds none of it; a range of today only does (last day included)
        long year = 366L * 24 * 3600 * 1000;
        // 366 days in milliseconds is 31,622,400,000, past the int range, hence the long literal;
        // a one-day range a year back must hold nothing, while today must hold the voucher.
        range(w, today() - year, today() - year);
        assertTrue(rowsWith(t, "ID", String.valueOf(lost)).isEmpty());
        range(w, today(), today());
        assertEquals(1, rowsWith(t, "ID", String.valueOf(lost)).size());

        // search by permit number, Enter in the search field
        search(w, "permit-p1");
        assertEquals(1, rowsWith(t, "ID", String.valueOf(lost)).size());
        close(w);
    }

    @Test
    public void itemSummaryShowsTheLostBottlesAsBlAndLpl() {
        Lost_Item_Summary w = open("Breakage", "Transit Loss | Item Summary", Lost_Item_Summary.class);
        JTable t = table(w);
        List<List<String>> rows = rowsWith(t, "ITEM NAME", WHISKY);
        assertEquals(1, rows.size());
        // The one lost case counts as 12 bottles, each at the whisky's BL and LPL per bottle,
        // within 0.01.
        assertEquals(12 * whiskyBl, num(t, rows.get(0), "BL"), 0.01);
        assertEquals(12 * whiskyLpl, num(t, rows.get(0), "LPL"), 0.01);
        assertTrue(rowsWith(t, "ITEM NAME", RUM).isEmpty());
        assertEquals("LOST ITEMS", preview(w));
        close(w);
    }
}
