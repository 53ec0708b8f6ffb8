package accounts.v2.account.ledger.ui;

import static accounts.v2.Screens.after;
import static accounts.v2.Screens.amount;
import static accounts.v2.Screens.cell;
import static accounts.v2.Screens.frame;
import static accounts.v2.Screens.open;
import static accounts.v2.Screens.press;
import static accounts.v2.Screens.row;
import static accounts.v2.Screens.select;
import static accounts.v2.Screens.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import accounts.v2.Screens;
import accounts.v2.bsheet.ui.Balance_Sheet;
import accounts.v2.pnl.ui.Profit_n_Loss_Account;

import app.db.query.DbLoader;
import app.utils.xtra.DateTimes;
import app.utils.xtra.Duration;

import java.awt.event.KeyEvent;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import px.beverage.inventory.entr.Inventory_Master;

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

    static long debtor, creditor;

    @BeforeClass
    public static void parties() {
        debtor = Parties.create("4 ARJUN TRADERS", "SUNDRY DEBTORS", 1500, 0);
        creditor = Parties.create("4 BHARAT SUPPLIERS", "SUNDRY CREDITORS", 0, 2500);
    }

    @After
    public void close() {
        Screens.closeFrames();
        Duration.setDefaultDuration();
    }

    @Test
    public void createNewLedgerSavesPartyWithAddressAndOpeningAndRefusesAnEmptyName() {
        assertEquals(1, Db.count("SELECT COUNT(*) FROM VIEW_LEDGER_MASTER_SALE WHERE ID = ? AND CITY = 'TEZPUR' "
                + " AND ADDRESS = '4 ARJUN TRADERS ROAD' AND LEDGER_GROUP = 26 AND PARENT_GROUP_ID = 2 AND SHOW_IN_SALE = 'YES'", debtor));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND VOUCHER_TYPE = 'OPENING' "
                + " AND DEBIT = 1500 AND CREDIT = 0 AND LONGDATE = ? AND IS_ACTIVE = 'YES'", debtor, new DateTimes().getFirstMillisOfFY()));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND CREDIT = 2500 AND DEBIT = 0", creditor));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_DETAIL WHERE LEDGER_ID = ? AND CRDR = 'Cr' AND OPENING_BALANCE = 2500", creditor));
        assertEquals(1, Db.count("SELECT COUNT(*) FROM LEDGER_MASTER WHERE ID = ? AND NATURE = 'LIABILITY' AND PARENT_GROUP_ID = 3", creditor));

        int ledgers = Db.count("SELECT COUNT(*) FROM LEDGER_MASTER");
        Ledger_New win = open("Create new Ledger", Ledger_New.class);
        Gui.type(Gui.field(win, JTextField.class, 0), "  ");
        Gui.click(win, "Save");
        assertEquals("Please enter the ledger name.", Gui.message());
        assertEquals(ledgers, Db.count("SELECT COUNT(*) FROM LEDGER_MASTER"));
    }

    @Test
    public void listOfLedgersFindsTheNewLedgerAndEnterOpensItsStatement() {
        Ledger_View_All win = open("List of Ledgers", Ledger_View_All.class);
        JTable t = table(win);
        JTextField search = Gui.field(win, JTextField.class, 0);
        Gui.type(search, "4 arjun");
        Screens.release(search, 'n');
        assertEquals(1, t.getRowCount());
        assertEquals("4 ARJUN TRADERS", cell(t, 0, 1));
        assertEquals("SUNDRY DEBTORS", cell(t, 0, 2));

        select(t, 0);
        press(t, KeyEvent.VK_ENTER);
        Ledger_Statement st = frame(Ledger_Statement.class);
        assertEquals("4 ARJUN TRADERS", Gui.field(st, JTextField.class, 0).getText());
        assertEquals("1500.00 Dr", after(st, "Closing:"));
    }

    @Test
    public void debtorsAndCreditorsShowPartyBalancesAndTotals() {
        Ledger_Debtors_n_Creditors win = open("Debtors and Creditors", Ledger_Debtors_n_Creditors.class);
        JTable t = table(win);
        int d = row(t, 1, "4 ARJUN TRADERS");
        int c = row(t, 1, "4 BHARAT SUPPLIERS");
        assertEquals("1500.00 Dr", cell(t, d, 5));
        assertEquals("SUNDRY CREDITORS", cell(t, c, 2));
        assertEquals("2500.00", cell(t, c, 4));
        assertEquals("2500.00 Cr", cell(t, c, 5));
        double net = Db.number("SELECT SUM(DEBIT - CREDIT) FROM VIEW_LEDGER_LIST WHERE LEDGER_GROUP IN (20, 26)");
        assertEquals(net, Double.parseDouble(after(win, "Total Receivable:")) - Double.parseDouble(after(win, "Total Payable:")), 0.001);
        assertTrue(Double.parseDouble(after(win, "Total Payable:")) >= 2500);
    }

    @Test
    public void ledgerStatementsShowEachMonthAndEnterOpensThatMonthsStatement() {
        Ledger_Statement_Monthly win = open("Ledger Statements", Ledger_Statement_Monthly.class);
        select(Gui.find(win, JComboBox.class, x -> true), "4 BHARAT SUPPLIERS");
        JTable t = table(win);
        assertEquals(12, t.getRowCount());
        assertEquals("2500.00", cell(t, 0, 2));
        assertEquals("0.00", cell(t, 1, 2));
        for (int r = 0; r < 12; r++) {
            assertEquals("2500.00 Cr", cell(t, r, 3));
        }

        select(t, 0);
        press(t, KeyEvent.VK_ENTER);
        Ledger_Statement st = frame(Ledger_Statement.class);
        JTable rows = table(st);
        assertEquals(1, rows.getRowCount());
        assertEquals("OPENING BALANCE", cell(rows, 0, 1));
        assertEquals("2500.00 Cr", cell(rows, 0, 6));
        assertEquals("0.00 Dr", after(st, "Opening:"));
        assertEquals("2500.00", after(st, "Total Cr:"));
        assertEquals(new DateTimes().getStrDate(new DateTimes().getFirstMillisOfFY()), cell(rows, 0, 0));
    }

    @Test
    public void cashAndBankBookShowsTheStatementOfTheChosenCashLedger() {
        Parties.create("4 TILL CASH", "CASH-IN-HAND", 500, 0);
        Ledger_CashN_Bank win = open("Cash and Bank Book", Ledger_CashN_Bank.class);
        select(Gui.find(win, JComboBox.class, x -> true), "4 TILL CASH");
        JTable t = table(win);
        assertEquals(1, t.getRowCount());
        assertEquals("500.00", cell(t, 0, 4));
        assertEquals("500.00 Dr", after(win, "Closing:"));
        // only cash and bank ledgers are offered
        JComboBox<?> box = Gui.find(win, JComboBox.class, x -> true);
        for (int i = 0; i < box.getItemCount(); i++) {
            assertNotEquals("4 ARJUN TRADERS", String.valueOf(box.getItemAt(i)));
        }
    }

    @Test
    public void cashFlowCountsANewCashOpeningInTheOpeningAndClosingNotInMoneyIn() {
        CashFlow_Monthly before = open("Cash Flow", CashFlow_Monthly.class);
        JTable t = table(before);
        double opening = amount(cell(t, 0, 1));
        double in = Double.parseDouble(cell(t, 0, 2));
        double closing = amount(cell(t, 11, 4));
        Screens.closeFrames();

        Parties.create("4 PETTY CASH", "CASH-IN-HAND", 250, 0);
        t = table(open("Cash Flow", CashFlow_Monthly.class));
        assertEquals(opening + 250, amount(cell(t, 0, 1)), 0.001);
        assertEquals(in, Double.parseDouble(cell(t, 0, 2)), 0.001);
        assertEquals(closing + 250, amount(cell(t, 11, 4)), 0.001);
        assertEquals(amount(cell(t, 0, 4)), amount(cell(t, 1, 1)), 0.001);
    }

    @Test
    public void trialBalanceTotalsAgreeWithOpeningsIncluded() {
        Trial_Balance win = open("Trial Balance", Trial_Balance.class);
        JTable t = table(win);
        assertEquals("1500.00", cell(t, row(t, 1, "4 ARJUN TRADERS"), 3));
        assertEquals("2500.00", cell(t, row(t, 1, "4 BHARAT SUPPLIERS"), 4));
        assertEquals(Double.parseDouble(after(win, "Total Debit:")), Double.parseDouble(after(win, "Total Credit:")), 0.001);
        double difference = difference(t);
        Screens.closeFrames();

        // an opening debit with no counterpart moves the opening difference to the credit side
        Parties.create("4 CHANDRA STORES", "SUNDRY DEBTORS", 700, 0);
        win = open("Trial Balance", Trial_Balance.class);
        t = table(win);
        assertEquals("700.00", cell(t, row(t, 1, "4 CHANDRA STORES"), 3));
        assertEquals(difference - 700, difference(t), 0.001);
        assertEquals(Double.parseDouble(after(win, "Total Debit:")), Double.parseDouble(after(win, "Total Credit:")), 0.001);
    }

    @Test
    public void savedPurchaseAndSalePostToThePartiesAndTheReportsStayBalanced() {
        long buyer = Parties.create("4 IVORY CLUB", "SUNDRY DEBTORS", 0, 0);
        long supplier = Parties.create("4 JORHAT DISTILLERY", "SUNDRY CREDITORS", 0, 0);
        String item = "4 TEST WHISKY 750";
        double stock = stockInHand();
        Screens.closeFrames();
        long itemId = Items.create(item, category(), 750, 1200, 120);
        // the entry layers take only items with a code
        JInternalFrame master = Vouchers.show(() -> new Inventory_Master(itemId));
        Gui.type((JTextField) Vouchers.after(master, "Item Code"), "4W750");
        Gui.click(master, "Save");
        assertEquals("Item updated.", Gui.message());
        Gui.onEdtWait(master::dispose);
        double sales = Double.parseDouble(cell(table(open("Profit and Loss Account", Profit_n_Loss_Account.class)), 0, 7));
        Screens.closeFrames();

        long purchase = Vouchers.purchase(supplier, 0, new Object[][]{{item, 2, 1000}});
        long sale = Vouchers.sale(buyer, 0, new Object[][]{{item, 1, null}});
        double bought = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", purchase);
        double sold = Db.number("SELECT GRAND_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", sale);
        assertTrue(bought > 0 && sold > 0);

        JTable t = table(open("Debtors and Creditors", Ledger_Debtors_n_Creditors.class));
        assertEquals(sold, amount(cell(t, row(t, 1, "4 IVORY CLUB"), 5)), 0.001);
        assertEquals(-bought, amount(cell(t, row(t, 1, "4 JORHAT DISTILLERY"), 5)), 0.001);
        Screens.closeFrames();

        Trial_Balance tb = open("Trial Balance", Trial_Balance.class);
        assertEquals(Double.parseDouble(after(tb, "Total Debit:")), Double.parseDouble(after(tb, "Total Credit:")), 0.001);
        Screens.closeFrames();

        double itemTotal = Db.number("SELECT ITEM_TOTAL FROM INV_VOUCHER_MASTER WHERE ID = ?", sale);
        assertEquals(sales + itemTotal, Double.parseDouble(cell(table(open("Profit and Loss Account", Profit_n_Loss_Account.class)), 0, 7)), 0.001);
        Screens.closeFrames();

        Balance_Sheet bs = open("Balance Sheet", Balance_Sheet.class);
        assertEquals(Double.parseDouble(after(bs, "Total Assets:")), Double.parseDouble(after(bs, "Total Liabilities:")), 0.001);
        // 120 bottles opening, 2 cases of 12 in and 1 case out, at 1200 a case: 132 bottles at 100
        assertEquals(stock + 13200, stockInHand(), 0.001);
    }

    /** The STOCK IN HAND amount of the balance sheet as on today (the window stays open). */
    private static double stockInHand() {
        JTable t = table(open("Balance Sheet", Balance_Sheet.class));
        int r = row(t, 2, "STOCK IN HAND");
        return r < 0 ? 0 : Double.parseDouble(cell(t, r, 3));
    }

    /** A seeded item category (one under a group). */
    private static String category() {
        String[] name = new String[1];
        new DbLoader().setQuery("SELECT CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID > 1 ORDER BY ID").load(rs -> {
            try {
                if (rs.next()) {
                    name[0] = rs.getString(1);
                }
            } catch (SQLException ex) {
                throw new AssertionError(ex);
            }
        });
        return name[0];
    }

    /** The DIFFERENCE IN OPENING BALANCES row as debit minus credit, 0 when not shown. */
    private static double difference(JTable t) {
        int r = row(t, 1, "DIFFERENCE IN OPENING BALANCES");
        if (r < 0) {
            return 0;
        }
        String dr = cell(t, r, 3);
        String cr = cell(t, r, 4);
        return (dr.isEmpty() ? 0 : Double.parseDouble(dr)) - (cr.isEmpty() ? 0 : Double.parseDouble(cr));
    }

}
