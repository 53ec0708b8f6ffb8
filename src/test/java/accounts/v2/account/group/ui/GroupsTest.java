/*
 * UI tests that open ledger windows through the menus, read their tables, add parties with
 * Parties.create, then reopen the window. Most checks compare against values read before the
 * change, so data left by other tests does not matter; only the group count is fixed.
 */
package accounts.v2.account.group.ui;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;


import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import support.Parties;

/** Ledgers > Ledger Groups and Group Summary. */
public class GroupsTest {

    @After
    public void closeWindows() {
        // Closing every frame after each test lets the next one open its windows from scratch.
        closeFrames();
    }

    @Test
    public void ledgerGroupsListEveryGroupUnderItsParentWithItsLedgerCount() {
        JTable t = table(open("Ledgers", "Ledger Groups", Ledger_Group_List.class));
        // Parties.create adds a ledger, not a group, so this count of 28 does not change.
        assertEquals(28, t.getRowCount());
        int r = row(t, 1, "SUNDRY CREDITORS");
        assertEquals("CURRENT LIABILITIES", cell(t, r, 2));
        assertEquals("LIABILITY", cell(t, r, 3));
        int before = Integer.parseInt(cell(t, r, 4));
        // The window is closed before the party is added, so reopening it reloads the counts from
        // the database.
        closeFrames();

        Parties.create("DURGA DISTILLERS", "SUNDRY CREDITORS", 0, 0);
        t = table(open("Ledgers", "Ledger Groups", Ledger_Group_List.class));
        assertEquals(before + 1, Integer.parseInt(cell(t, row(t, 1, "SUNDRY CREDITORS"), 4)));
    }

    @Test
    public void groupSummaryAddsANewOpeningToItsGroupAndKeepsTheTotalsInStep() {
        Group_Summary win = open("Ledgers", "Group Summary", Group_Summary.class);
        JTable t = table(win);
        int r = row(t, 0, "SUNDRY DEBTORS");
        // A negative row means the group has no row yet, so its debit counts as 0.
        double debit = r < 0 ? 0 : Double.parseDouble(cell(t, r, 3));
        double totalDr = Double.parseDouble(text(win, "Total Debit:"));
        double totalCr = Double.parseDouble(text(win, "Total Credit:"));
        closeFrames();

        Parties.create("EASTERN WINES", "SUNDRY DEBTORS", 900, 0);
        // A creditor with a credit of 350 should change only Total Credit, not the SUNDRY DEBTORS
        // row.
        Parties.create("FRONTIER LIQUORS", "SUNDRY CREDITORS", 0, 350);
        win = open("Ledgers", "Group Summary", Group_Summary.class);
        t = table(win);
        r = row(t, 0, "SUNDRY DEBTORS");
        assertEquals("CURRENT ASSET", cell(t, r, 1));
        assertEquals("ASSET", cell(t, r, 2));
        assertEquals(debit + 900, Double.parseDouble(cell(t, r, 3)), 0.001);
        assertEquals(totalDr + 900, Double.parseDouble(text(win, "Total Debit:")), 0.001);
        assertEquals(totalCr + 350, Double.parseDouble(text(win, "Total Credit:")), 0.001);
    }

}
