/*
 * Drives the windows of the Ledgers menu against the database. A debtor with a 1500 debit opening
 * and a creditor with a 2500 credit opening are created once for the class. Each test opens a
 * window through the menu, reads its table cells and labels, and checks them against those
 * openings or against SQL counts. Tests that add their own ledgers or vouchers first read a
 * baseline, close the windows, post, reopen the window and compare the change, so figures left by
 * other tests do not affect them.
 */
package accounts.v2.account.ledger.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import accounts.v2.bsheet.ui.Balance_Sheet;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Vouchers;

/**
 * Ledgers menu: create, list, debtors and creditors, statements, cash and bank, trial balance, and
 * what a saved purchase and sale do to them.
 */
public class LedgersTest {

    /**
     * Ids of the two parties made once in parties(). Later tests look them up by name and expect
     * their balances of 1500.00 Dr and 2500.00 Cr.
     */
    static long debtor, creditor;

    @BeforeClass
    public static void parties() {
        debtor = Parties.create("ARJUN TRADERS", "SUNDRY DEBTORS", 1500, 0);
        creditor = Parties.create("BHARAT SUPPLIERS", "SUNDRY CREDITORS", 0, 2500);
    }

    /**
     * Runs after every test, so each test starts with no frames open and with the default
     * duration.
     */
    @After
    public void closeWindows() {
        closeFrames();
        Duration.setDefaultDuration();
    }

    @Test
    public void createNewLedgerSavesPartyWithAddressAndOpeningAndRefusesAnEmptyName() {
        // Parties.create fills the city and an address built from the name. The debtor also lands
        // in ledger group 26 under parent group 2 and is offered on sales.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_LEDGER_MASTER_SALE WHERE ID = ? AND CITY = 'TEZPUR' "
                + " AND ADDRESS = 'ARJUN TRADERS ROAD' AND LEDGER_GROUP = 26 AND PARENT_GROUP_ID = 2 AND SHOW_IN_SALE = 'YES'", debtor));
        // The opening is stored as an active OPENING row dated the first millisecond of the
        // financial year.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING' "
                + " AND DEBIT = 1500 AND CREDIT = 0 AND LONGDATE = ? AND IS_ACTIVE = 'YES'", debtor, new DateTimes().getFirstMillisOfFY()));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND CREDIT = 2500 AND DEBIT = 0", creditor));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_DETAIL WHERE LEDGER_ID = ? AND CRDR = 'Cr' AND OPENING_BALANCE = 2500", creditor));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_MASTER WHERE ID = ? AND NATURE = 'LIABILITY' AND PARENT_GROUP_ID = 3", creditor));

        // Count taken before the refused save, so the check below shows that no ledger row was
        // added.
        int ledgers = Db.count("SELECT COUNT(*) FROM LEDGER_MASTER");
        Ledger_New win = open("Ledgers", "Create new Ledger", Ledger_New.class);
        // Two spaces count as an empty name, so the window shows its prompt and saves nothing.
        Gui.type(Gui.field(win, JTextField.class, 0), "  ");
        Gui.click(win, "Save");
        assertEquals("Please enter the ledger name.", Gui.message());
        assertEquals(ledgers, Db.count("SELECT COUNT(*) FROM LEDGER_MASTER"));
    }

    @Test
    public void listOfLedgersFindsTheNewLedgerAndEnterOpensItsStatement() {
        Ledger_View_All win = open("Ledgers", "List of Ledgers", Ledger_View_All.class);
        JTable t = table(win);
        JTextField search = Gui.field(win, JTextField.class, 0);
        // The lowercase search still finds ARJUN TRADERS, and exactly one row is expected, so no
        // other ledger name may contain "arjun".
        Gui.type(search, "arjun");
        Vouchers.release(search);
        assertEquals(1, t.getRowCount());
        assertEquals("ARJUN TRADERS", cell(t, 0, 1));
        assertEquals("SUNDRY DEBTORS", cell(t, 0, 2));

        select(t, 0);
        // Enter on the selected row opens that ledger's statement, whose closing equals the 1500
        // debit opening.
        press(t, KeyEvent.VK_ENTER, 0);
        Ledger_Statement st = frame(Ledger_Statement.class);
        assertEquals("ARJUN TRADERS", Gui.field(st, JTextField.class, 0).getText());
        assertEquals("1500.00 Dr", text(st, "Closing:"));
    }

    @Test
    public void debtorsAndCreditorsShowPartyBalancesAndTotals() {
        Ledger_Debtors_n_Creditors win = open("Ledgers", "Debtors and Creditors", Ledger_Debtors_n_Creditors.class);
        JTable t = table(win);
        int d = row(t, 1, "ARJUN TRADERS");
        int c = row(t, 1, "BHARAT SUPPLIERS");
        assertEquals("1500.00 Dr", cell(t, d, 5));
        assertEquals("SUNDRY CREDITORS", cell(t, c, 2));
        assertEquals("2500.00", cell(t, c, 4));
        assertEquals("2500.00 Cr", cell(t, c, 5));
        // Cross-checks the two labels against the database: receivable minus payable must equal
        // debit minus credit summed over groups 20 and 26. The debtor was asserted to be in group
        // 26.
        double net = Db.number("SELECT SUM(DEBIT - CREDIT) FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP IN (20, 26)");
        assertEquals(net, Double.parseDouble(text(win, "Total Receivable:")) - Double.parseDouble(text(win, "Total Payable:")), 0.001);
        // At least the 2500 of BHARAT SUPPLIERS, since other creditors can only be added by other
        // tests.
        assertTrue(Double.parseDouble(text(win, "Total Payable:")) >= 2500);
    }

    @Test
    public void ledgerStatementsShowEachMonthAndEnterOpensThatMonthsStatement() {
        Ledger_Statement_Monthly win = open("Ledgers", "Ledger Statements", Ledger_Statement_Monthly.class);
        select(Gui.find(win, JComboBox.class, x -> true), "BHARAT SUPPLIERS");
        JTable t = table(win);
        // One row per month of the year. The 2500 credit shows only in the first month, and with
        // no vouchers the balance stays 2500.00 Cr in all 12 rows.
        assertEquals(12, t.getRowCount());
        assertEquals("2500.00", cell(t, 0, 2));
        assertEquals("0.00", cell(t, 1, 2));
        for (int r = 0; r < 12; r++) {
            assertEquals("2500.00 Cr", cell(t, r, 3));
        }

        select(t, 0);
        press(t, KeyEvent.VK_ENTER, 0);
        Ledger_Statement st = frame(Ledger_Statement.class);
        JTable rows = table(st);
        assertEquals(1, rows.getRowCount());
        assertEquals("OPENING BALANCE", cell(rows, 0, 1));
        assertEquals("2500.00 Cr", cell(rows, 0, 6));
        // The opening appears as the statement's own first row, dated the first day of the year,
        // so the Opening label before it reads 0.00 Dr.
        assertEquals("0.00 Dr", text(st, "Opening:"));
        assertEquals("2500.00", text(st, "Total Cr:"));
        assertEquals(new DateTimes().getStrDate(new DateTimes().getFirstMillisOfFY()), cell(rows, 0, 0));
    }

    @Test
    public void cashAndBankBookShowsTheStatementOfTheChosenCashLedger() {
        // Created inside the test so the cash book has a ledger whose only entry is the 500
        // opening.
        Parties.create("TILL CASH", "CASH-IN-HAND", 500, 0);
        Ledger_CashN_Bank win = open("Ledgers", "Cash and Bank Book", Ledger_CashN_Bank.class);
        select(Gui.find(win, JComboBox.class, x -> true), "TILL CASH");
        JTable t = table(win);
        assertEquals(1, t.getRowCount());
        assertEquals("500.00", cell(t, 0, 4));
        assertEquals("500.00 Dr", text(win, "Closing:"));
        // only cash and bank ledgers are offered
        JComboBox<?> box = Gui.find(win, JComboBox.class, x -> true);
        // Every entry of the combo is checked, not just the first.
        for (int i = 0; i < box.getItemCount(); i++) {
            assertNotEquals("ARJUN TRADERS", String.valueOf(box.getItemAt(i)));
        }
    }

    @Test
    public void cashFlowCountsANewCashOpeningInTheOpeningAndClosingNotInMoneyIn() {
        // Baseline figures: first-month opening, first-month money in, and last-month closing.
        // Columns 1 and 4 carry Dr or Cr, so they go through amount().
        CashFlow_Monthly before = open("Ledgers", "Cash Flow", CashFlow_Monthly.class);
        JTable t = table(before);
        double opening = amount(cell(t, 0, 1));
        double in = Double.parseDouble(cell(t, 0, 2));
        double closing = amount(cell(t, 11, 4));
        closeFrames();

        Parties.create("PETTY CASH", "CASH-IN-HAND", 250, 0);
        t = table(open("Ledgers", "Cash Flow", CashFlow_Monthly.class));
        // A 250 cash opening raises the opening and the year's closing by 250 but leaves money in
        // unchanged. Month 1's closing must equal month 2's opening.
        assertEquals(opening + 250, amount(cell(t, 0, 1)), 0.001);
        assertEquals(in, Double.parseDouble(cell(t, 0, 2)), 0.001);
        assertEquals(closing + 250, amount(cell(t, 11, 4)), 0.001);
        assertEquals(amount(cell(t, 0, 4)), amount(cell(t, 1, 1)), 0.001);
    }

    @Test
    public void trialBalanceTotalsAgreeWithOpeningsIncluded() {
        Trial_Balance win = open("Ledgers", "Trial Balance", Trial_Balance.class);
        JTable t = table(win);
        assertEquals("1500.00", cell(t, row(t, 1, "ARJUN TRADERS"), 3));
        assertEquals("2500.00", cell(t, row(t, 1, "BHARAT SUPPLIERS"), 4));
        assertEquals(Double.parseDouble(text(win, "Total Debit:")), Double.parseDouble(text(win, "Total Credit:")), 0.001);
        // Taken before the extra debtor, to measure the shift in the opening difference.
        double difference = difference(t);
        closeFrames();

        // an opening debit with no counterpart moves the opening difference to the credit side
        Parties.create("CHANDRA STORES", "SUNDRY DEBTORS", 700, 0);
        win = open("Ledgers", "Trial Balance", Trial_Balance.class);
        t = table(win);
        assertEquals("700.00", cell(t, row(t, 1, "CHANDRA STORES"), 3));
        // With the difference read as debit minus credit, an earlier 0 becomes -700, that is
        // 700.00 on the credit side. The totals still agree.
        assertEquals(difference - 700, difference(t), 0.001);
        assertEquals(Double.parseDouble(text(win, "Total Debit:")), Double.parseDouble(text(win, "Total Credit:")), 0.001);
    }

    @Test
    public void savedPurchaseAndSalePostToThePartiesAndTheReportsStayBalanced() {
        long buyer = Parties.create("IVORY CLUB", "SUNDRY DEBTORS", 0, 0);
        long supplier = Parties.create("JORHAT DISTILLERY", "SUNDRY CREDITORS", 0, 0);
        String item = "TEST WHISKY 750";
        // The balance sheet window stays open after this read, hence closeFrames before the item
        // is created.
        double stock = stockInHand();
        closeFrames();
        long itemId = Items.create(item, Items.category(), 750, 1200, 120);
        Items.code(itemId, "TW750");
        // The sales figure (row 0, column 7) is read before posting. After the sale it must rise
        // by the sale's ITEM_TOTAL, not its grand total.
        double sales = Double.parseDouble(cell(table(open("Ledgers", "Profit and Loss Account", Profit_n_Loss_Account.class)), 0, 7));
        closeFrames();

        long purchase = Vouchers.purchase(supplier, 0, new Object[][]{{item, 2, 1000}});
        long sale = Vouchers.sale(buyer, 0, new Object[][]{{item, 1, null}});
        double bought = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", purchase);
        double sold = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", sale);
        assertTrue(bought > 0 && sold > 0);

        JTable t = table(open("Ledgers", "Debtors and Creditors", Ledger_Debtors_n_Creditors.class));
        assertEquals(sold, amount(cell(t, row(t, 1, "IVORY CLUB"), 5)), 0.001);
        // The supplier's balance reads Cr, and amount() turns it negative, so it is compared with
        // minus the bill's grand total.
        assertEquals(-bought, amount(cell(t, row(t, 1, "JORHAT DISTILLERY"), 5)), 0.001);
        closeFrames();

        Trial_Balance tb = open("Ledgers", "Trial Balance", Trial_Balance.class);
        assertEquals(Double.parseDouble(text(tb, "Total Debit:")), Double.parseDouble(text(tb, "Total Credit:")), 0.001);
        closeFrames();

        double itemTotal = Db.number("SELECT ITEM_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", sale);
        assertEquals(sales + itemTotal, Double.parseDouble(cell(table(open("Ledgers", "Profit and Loss Account", Profit_n_Loss_Account.class)), 0, 7)), 0.001);
        closeFrames();

        Balance_Sheet bs = open("Ledgers", "Balance Sheet", Balance_Sheet.class);
        assertEquals(Double.parseDouble(text(bs, "Total Assets:")), Double.parseDouble(text(bs, "Total Liabilities:")), 0.001);
        // 120 bottles opening, 2 cases of 12 in and 1 case out, at 1200 a case: 132 bottles at 100
        assertEquals(stock + 13200, stockInHand(), 0.001);
    }

    /** The STOCK IN HAND amount of the balance sheet as on today (the window stays open). */
    private static double stockInHand() {
        // The stock row is searched in column 2, the asset names, and its amount is read from
        // column 3. If the row is missing the result is 0, so a first reading taken before any
        // stock exists still works.
        JTable t = table(open("Ledgers", "Balance Sheet", Balance_Sheet.class));
        int r = row(t, 2, "STOCK IN HAND");
        return r < 0 ? 0 : Double.parseDouble(cell(t, r, 3));
    }

    /** "1500.00 Dr" gives 1500, "2500.00 Cr" gives -2500. */
    private static double amount(String text) {
        // A text with neither suffix parses as a plain positive number, for example "0.00" gives
        // 0.
        return Double.parseDouble(text.replace(" Dr", "").replace(" Cr", "").trim()) * (text.endsWith(" Cr") ? -1 : 1);
    }

    /** The DIFFERENCE IN OPENING BALANCES row as debit minus credit, 0 when not shown. */
    private static double difference(JTable t) {
        int r = row(t, 1, "DIFFERENCE IN OPENING BALANCES");
        if (r < 0) {
            return 0;
        }
        String dr = cell(t, r, 3);
        String cr = cell(t, r, 4);
        // A blank side counts as 0. For example, Dr "" and Cr "700.00" give -700.
        return (dr.isEmpty() ? 0 : Double.parseDouble(dr)) - (cr.isEmpty() ? 0 : Double.parseDouble(cr));
    }

}
