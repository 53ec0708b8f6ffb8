/*
 * Checks the fiscal year split and year change windows through the running program. The first test
 * saves a sale and notes each ledger's balance and an item's closing stock. It then splits into
 * the next year and checks that the new year starts with that stock and those balances as openings
 * and with no vouchers, and that splitting into an existing year is refused. The second test
 * splits into a year of its own, changes the company city there, and switches between the years to
 * see each year's vouchers and city. Both tests switch back to the starting year in finally and
 * close the program.
 */
package px.beverage.fyear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.comp.ui.View_Current_Company;
import app.db.query.DbLoader;
import app.sqlite.db.DB__CompanyConfig;

import conf.Application;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

import px.beverage.start.MainWin;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Screens;
import support.Vouchers;

/** Splitting a year into the next one, and working in either year. */
public class FiscalYearTest {

    @Test
    public void splitOpensTheNextYearWithClosingStockAndBalancesAndNoVouchers() {
        MainWin main = Program.started();
        String year = Application.FISCAL_YEAR;
        String next = nextYear(year);
        // The party starts with an opening of 500, so the sale must raise its balance above that.
        long party = Parties.create("FY SPLIT PARTY", "SUNDRY DEBTORS", 500, 0);
        long item = Items.create("FY SPLIT WHISKY", "WHISKY", 750, 1200, 240);
        Vouchers.sale(party, 0, new Object[][]{{"FY SPLIT WHISKY", 2}});
        // the entry window stores the line and the stock a moment after its save
        for (int i = 0; i < 100 && Db.number("SELECT SUM(CLOSING_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item) == 240; i++) {
            Gui.pause(100);
        }

        int closing = (int) Db.number("SELECT SUM(CLOSING_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item);
        assertTrue("the sale took stock out", closing < 240);
        // Each ledger's balance is taken before the split, to be compared with the new year's
        // opening rows.
        Map<Long, Double> balances = balances();
        assertTrue(balances.get(party) > 500);
        assertTrue(Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER") > 0);
        try {
            // A split can bring up a new main window, so the one it returns replaces the old
            // reference for the later calls and the finally block.
            main = split(main, year, next);
            assertEquals(next, Application.FISCAL_YEAR);
            assertTrue("the old year keeps its schema marker",
                    new File("info/files/db_version_" + Application.COMPANY_ID + "_" + year + ".txt").exists());
            assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"));
            assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER"));
            // The temporary ledger table must not be left behind in the system catalog after the
            // split.
            assertEquals(0, Db.count("SELECT COUNT(*) FROM SYS.SYSTABLES WHERE TABLENAME = 'TEMP_LEDGER_ACCOUNT'"));
            assertEquals(closing, (int) Db.number("SELECT SUM(OPENING_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item));
            assertEquals(closing, (int) Db.number("SELECT SUM(CLOSING_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item));
            // Db.count yields the summed value here, so outward stock must be zero.
            assertEquals(0, Db.count("SELECT SUM(OUTWARD_STOCK) FROM INVENTORY_STOCK WHERE INV_ID = ?", item));
            // one opening row per ledger, holding the old year's balance, and nothing else
            assertEquals(balances.size(), Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT"));
            assertEquals(balances.size(), Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = 'OPENING'"));
            // The rounded map of the new year must equal the old one ledger for ledger.
            assertEquals(balances, balances());
            assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_LEDGER_LIST WHERE LEDGER_NAME = 'FY SPLIT PARTY'"));

            // a target year that exists is refused, and nothing changes
            FY_Split win = Screens.open("Setup", "Fiscal Year | Split or Merge", FY_Split.class);
            Gui.type(Gui.field(win, JTextField.class, 0), year);
            Gui.click(win, "Split");
            assertEquals("Target FY already exists", Gui.message());
            // Waits until the split window's status label reads "Nothing was changed."; the main
            // window passed to the wait plays no part in the check.
            Gui.await(MainWin.class, w -> "Nothing was changed.".equals(status(win)));
            assertEquals(next, Application.FISCAL_YEAR);
            assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"));
            Gui.onEdtWait(win::dispose);
        } finally {
            // Switching back runs even when an assertion fails, so later tests start in the year
            // they found.
            change(main, year);
            Program.closeAll();
        }
    }

    @Test
    public void eachYearShowsItsOwnData() {
        MainWin main = Program.started();
        String year = Application.FISCAL_YEAR;
        // a year of its own: the split test makes the next one
        String next = nextYear(nextYear(year));
        long party = Parties.create("FY YEAR PARTY", "SUNDRY DEBTORS", 0, 0);
        Items.create("FY YEAR RUM", "RUM", 750, 900, 120);
        Vouchers.sale(party, 0, new Object[][]{{"FY YEAR RUM", 1}});
        int vouchers = Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER");
        assertTrue(vouchers > 0);
        try {
            main = split(main, year, next);
            // The city is changed while the new year is in use, so it must show only in that year.
            Program.setCity("FY NEXT CITY");

            main = change(main, year);
            assertEquals(year, Application.FISCAL_YEAR);
            // The company registry must record the year now in use.
            assertEquals(year, registryYear());
            assertEquals(vouchers, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"));
            assertTrue(!"FY NEXT CITY".equals(city()));

            main = change(main, next);
            assertEquals(next, registryYear());
            assertEquals(0, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"));
            assertEquals("FY NEXT CITY", city());
        } finally {
            change(main, year);
            Program.closeAll();
        }
    }

    // ------------------------------------------------------------------------------------------

    private static MainWin split(MainWin main, String from, String into) {
        FY_Split win = Screens.open("Setup", "Fiscal Year | Split or Merge", FY_Split.class);
        JComboBox<?> source = Gui.find(win, JComboBox.class, c -> true);
        Gui.onEdtWait(() -> source.setSelectedItem(from));
        Gui.type(Gui.field(win, JTextField.class, 0), into);
        Gui.click(win, "Split");
        // Waits for the main window that is in use once the split finishes and returns it.
        return Program.awaitMain(main);
    }

    /** Changes to the year through Setup > Change Fiscal Year, when it is not the year in use. */
    private static MainWin change(MainWin main, String year) {
        // Nothing is done when the year is already in use or the main window is not showing.
        if (year.equals(Application.FISCAL_YEAR) || !main.isShowing()) {
            return main;
        }
        FY_Change win = Screens.open("Setup", "Change Fiscal Year", FY_Change.class);
        JComboBox<?> years = Gui.find(win, JComboBox.class, c -> true);
        Gui.onEdtWait(() -> years.setSelectedItem(year));
        Gui.click(win, "Change");
        return Program.awaitMain(main);
    }

    private static String city() {
        View_Current_Company win = Screens.open("Setup", "View Company Detail", View_Current_Company.class);
        // The third text field of the company detail window holds the city.
        String city = Gui.field(win, JTextField.class, 2).getText();
        Gui.onEdtWait(win::dispose);
        return city;
    }

    private static String registryYear() {
        // The company list is scanned for the current company; column 2 of its row holds that
        // company's year. Null comes back when the company is not listed.
        for (Object[] row : new DB__CompanyConfig().getCompanyList()) {
            if ((long) row[0] == Application.COMPANY_ID) {
                return (String) row[2];
            }
        }
        return null;
    }

    private static String status(FY_Split win) {
        JLabel[] label = new JLabel[1];
        // The label is read on the event thread and carried out through a one-element array; an
        // empty string means the label is not there yet.
        Gui.onEdtWait(() -> label[0] = Gui.find(win, JLabel.class, l -> l.getText() != null && l.getText().startsWith("Nothing")));
        return label[0] == null ? "" : label[0].getText();
    }

    /** "2026-27" gives "2027-28". */
    private static String nextYear(String year) {
        // Adds one to the first year. The second part is that year plus one, reduced to two digits
        // and zero-padded, so a first year ending in 99 gives a second part of 00.
        int first = Integer.parseInt(year.split("-")[0]) + 1;
        return first + "-" + String.format("%02d", (first + 1) % 100);
    }

    /** Debit less credit of every ledger's active postings. */
    private static Map<Long, Double> balances() {
        Map<Long, Double> map = new HashMap<>();
        new DbLoader()
                .setQuery("SELECT LEDGER_ID, SUM(DEBIT) - SUM(CREDIT) FROM LEDGER_ACCOUNT WHERE IS_ACTIVE = 'YES' GROUP BY LEDGER_ID")
                .load(rs -> {
                    try {
                        while (rs.next()) {
                            // Rounding each balance to hundredths keeps the map comparison from
                            // failing on floating-point noise between the two years' sums.
                            map.put(rs.getLong(1), Math.round(rs.getDouble(2) * 100) / 100d);
                        }
                    } catch (SQLException ex) {
                        // A database error becomes a test failure instead of a silently shorter
                        // map.
                        throw new AssertionError(ex);
                    }
                });
        return map;
    }

}
