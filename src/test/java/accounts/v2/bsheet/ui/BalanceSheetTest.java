/*
 * Checks the balance sheet against ledger openings alone. It reads the debtors, creditors, profit
 * and loss and opening-difference figures and both totals, creates three ledgers with openings,
 * reopens the window, and compares each figure with its baseline plus the new opening.
 */
package accounts.v2.bsheet.ui;

import static org.junit.Assert.assertEquals;
import static support.Screens.*;


import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import support.Parties;

/**
 * Ledgers > Balance Sheet, from ledger openings (no sale or purchase voucher): a debtor, a
 * creditor and an indirect income.
 */
public class BalanceSheetTest {

    @After
    public void closeWindows() {
        closeFrames();
    }

    @Test
    public void openingsLandInTheirGroupsAndBothSidesAgree() {
        Balance_Sheet win = open("Ledgers", "Balance Sheet", Balance_Sheet.class);
        JTable t = table(win);
        double debtors = side(t, 2, "SUNDRY DEBTORS");
        double creditors = side(t, 0, "SUNDRY CREDITORS");
        double pnl = side(t, 0, "PROFIT & LOSS A/C");
        double difference = side(t, 0, "DIFFERENCE IN OPENING BALANCES");
        double total = Double.parseDouble(text(win, "Total Assets:"));
        assertEquals(total, Double.parseDouble(text(win, "Total Liabilities:")), 0.001);
        closeFrames();

        Parties.create("GOLDEN BAR", "SUNDRY DEBTORS", 1200, 0);
        Parties.create("HILLS BREWERY", "SUNDRY CREDITORS", 0, 450);
        Parties.create("DISCOUNT RECEIVED", "INDIRECT INCOMES", 0, 100);
        win = open("Ledgers", "Balance Sheet", Balance_Sheet.class);
        t = table(win);
        assertEquals(debtors + 1200, side(t, 2, "SUNDRY DEBTORS"), 0.001);
        assertEquals(creditors + 450, side(t, 0, "SUNDRY CREDITORS"), 0.001);
        assertEquals(pnl + 100, side(t, 0, "PROFIT & LOSS A/C"), 0.001);
        // The 1200 debit opening has no counterpart and adds 1200 to the difference row, while the
        // 450 and 100 credits take away 550, a net 650. Liabilities then grow by 450 + 100 + 650 =
        // 1200, matching the assets.
        assertEquals(difference + 1200 - 450 - 100, side(t, 0, "DIFFERENCE IN OPENING BALANCES"), 0.001);
        assertEquals(total + 1200, Double.parseDouble(text(win, "Total Assets:")), 0.001);
        assertEquals(total + 1200, Double.parseDouble(text(win, "Total Liabilities:")), 0.001);
    }

    /** The amount beside the name in the name column (0 liabilities, 2 assets), 0 when absent. */
    private static double side(JTable t, int column, String name) {
        int r = row(t, column, name);
        // Column 0 holds liability names and column 2 asset names, so the amount is read one
        // column to the right of the name.
        return r < 0 ? 0 : Double.parseDouble(cell(t, r, column + 1));
    }

}
