/*
 * Drives each report on the Sale menu of a running program and checks its table cells and footer
 * totals against sums queried from the database. A single static setup creates two parties, two
 * items and three sales, one dated in the previous month and two today, then stores a rebate of 55
 * on the third. Tests read these ids and dates from static fields, open windows through the menu,
 * and reach drill-down frames by selecting rows and pressing keys or popup entries. Frames are
 * closed after each test, and the rebate test deletes the stored rebate and enters it again, so
 * the register and monthly checks find it in any test order.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import accounts.v2.account.ledger.ui.LedgerSelector;
import accounts.v2.account.ledger.ui.Ledger_Statement;
import bar.barPanel.ChatPanel;
import pos.entr.ui.Annexture;
import pos.entr.ui.Delete;
import pos.entr.ui.Sales;
import pos.reports.taxes.ui.Sale_TCS_ByParty;
import pos.reports.taxes.ui.Sale_TCS_Detail;
import pos.reports.taxes.ui.Sale_Tax_Summary_Excise;
import pos.ui.delivery.Delivery_Challan;
import pos.ui.rebate.Sale_Rebate;
import pos.ui.sale.Itemwise;
import pos.ui.sale.Sale_Category_Details_ById;
import pos.ui.sale.Sale_Yearly_Graph;
import pos.ui.sale.Tax_Monthly_Summary;
import px.beverage.pos.delivery.ui.Despatch_Challans;
import px.beverage.pos.sale.ui.Datewise;
import px.beverage.pos.sale.ui.Item_Category_Summary;
import px.beverage.pos.sale.ui.Item_Group_Summary;
import px.beverage.pos.sale.ui.Item_Summery;
import px.beverage.pos.sale.ui.Party_Monthly;
import px.beverage.pos.sale.ui.Party_Summery;
import px.beverage.pos.sale.ui.Partywise;
import px.beverage.pos.sale.ui.Sale_Item_Summary_ByParty;
import px.beverage.pos.sale.ui.Sale_Item_Summary_ByPartyWithVendor;
import px.beverage.pos.sale.ui.Sale_Monthly;
import px.beverage.pos.sale.ui.Sale_Monthly_byCity;
import px.beverage.pos.sale.ui.Sale_Register;
import px.beverage.start.MainWin;
import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Vouchers;

/**
 * The Sale menu's reports. Three sales entered through the Sale window: to party one a
 * month ago (item A) and today (item B), to party two today (A and B, with a rebate). Every
 * sale carries TCS at the default 1 %.
 */
public class SaleMenuTest {

    /**
     * Static because the setup method that fills it is static and runs once for the whole class.
     */
    static MainWin main;
    /**
     * Ids of the parties and sales, and the epoch-millisecond instants used as sale dates and as
     * the empty range; all are set once in data().
     */
    static long p1, p2, s1, s2, s3, past, today, emptyFrom, emptyTo;
    static String cat;
    /**
     * Names matched against table cells; datewise types P2 in lower case and still expects s3's
     * row.
     */
    static final String P1 = "SOLD PARTY ONE", P2 = "SOLD PARTY TWO", A = "SOLD ITEM ALPHA", B = "SOLD ITEM BETA";
    /**
     * The register and rebate tests expect exactly this amount on s3, and a receivable of s3's
     * grand total less it.
     */
    static final double REBATE = 55;

    @BeforeClass
    public static void data() {
        main = Program.started();
        p1 = Parties.create(P1, "SUNDRY DEBTORS", 0, 0);
        p2 = Parties.create(P2, "SUNDRY DEBTORS", 0, 0);
        // The category is the first by ID among those with P_ID from 4 to 8; both items go into
        // it, and monthlyByLocation later turns its P_ID into a table column.
        cat = Db.text("SELECT CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID BETWEEN 4 AND 8 ORDER BY ID");
        // The 750 and 375 passed here reappear as the PACKING values that the packing checks wait
        // for.
        Items.create(A, cat, 750, 1200, 600);
        Items.create(B, cat, 375, 600, 600);
        today = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        // Day 1 of the current month moved back three days always falls in the previous month, so
        // s1 is outside this month's reports; datewise relies on that when it expects no row for
        // s1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -3);
        past = c.getTimeInMillis();
        c.setTimeInMillis(today);
        // Tomorrow is used as both ends of a range that holds no sales, so reports narrowed to it
        // must come back empty.
        c.add(Calendar.DAY_OF_MONTH, 1);
        emptyFrom = c.getTimeInMillis();
        emptyTo = emptyFrom;
        // Each sale line is {item, quantity}: s1 is two of A in the past month, s2 three of B
        // today, and s3 one of each today.
        s1 = Vouchers.sale(p1, past, new Object[][]{{A, 2}});
        s2 = Vouchers.sale(p1, today, new Object[][]{{B, 3}});
        s3 = Vouchers.sale(p2, today, new Object[][]{{A, 1}, {B, 1}});
        // A non-positive id means a sale was not saved, and the later tests depend on all three.
        assertTrue("sales saved", s1 > 0 && s2 > 0 && s3 > 0);
        // the rebate of s3, entered through the Sale window's REBATE button
        storeRebate();
    }

    @After
    public void closeWindows() {
        // Frames opened by one test's drill-downs do not stay open into the next test.
        closeFrames();
    }

    /** The month's invoices, search, the row keys and the popup. */
    @Test
    public void datewise() {
        Datewise w = open("Sale", "Sale | Datewise View", Datewise.class);
        JTable t = table(w);
        // Waits for s3's row before reading the table; s1 must be absent because it is dated in
        // the previous month.
        await(() -> row(t, "INVOICE NO", no(s3)) >= 0);
        assertTrue(row(t, "INVOICE NO", no(s2)) >= 0);
        assertEquals(-1, row(t, "INVOICE NO", no(s1)));
        // Footer totals must equal the sum of the visible column, and INVOICES must equal the row
        // count.
        assertEquals(money(db("GRAND_TOTAL", s3)), cell(t, row(t, "INVOICE NO", no(s3)), "GRAND TOTAL"));
        assertEquals(money(columnSum(t, "GRAND TOTAL")), total(w, "GRAND TOTAL"));
        assertEquals(String.valueOf(t.getRowCount()), total(w, "INVOICES"));

        // The search box is found as the text field whose titled border reads SEARCH.
        JTextField search = Gui.find(w, JTextField.class, x -> x.getBorder() instanceof TitledBorder
                && "SEARCH".equals(((TitledBorder) x.getBorder()).getTitle()));
        // Posting the action runs the search; P2 in lower case still matches and leaves s3 as the
        // only row.
        Gui.type(search, P2.toLowerCase());
        Gui.onEdt(search::postActionEvent);
        await(() -> t.getRowCount() == 1 && row(t, "INVOICE NO", no(s3)) == 0);

        // With s3 selected, Enter opens its Sales window, L the ledger statement and C the
        // category details, whose BL total must equal s3's summed QNTY_BL to three decimals.
        select(t, 0);
        press(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s3), no(frame(Sales.class)));
        press(t, KeyEvent.VK_L, 0);
        frame(Ledger_Statement.class);
        press(t, KeyEvent.VK_C, 0);
        Sale_Category_Details_ById cat = frame(Sale_Category_Details_ById.class);
        assertEquals(String.format("%.3f", Db.number("SELECT SUM(QNTY_BL) FROM INV_VOUCHER WHERE MASTER_ID = ?", s3)), total(cat, "BL"));
        // Each popup entry must open its own frame type.
        popup(t, "Annexure");
        frame(Annexture.class);
        popup(t, "Delivery Challan");
        frame(Delivery_Challan.class);
        popup(t, "Delete");
        frame(Delete.class);

        preview(w);
        excel(w);
        // Narrowed to tomorrow, the table empties and the grand total footer reads 0.00.
        range(w, emptyFrom, emptyTo);
        await(() -> t.getRowCount() == 0 && "0.00".equals(total(w, "GRAND TOTAL")));
    }

    /** Twelve months; rebate and receivable; Enter drills down; export keeps TCS. */
    @Test
    public void monthlySummary() throws Exception {
        Sale_Monthly w = open("Sale", "Sale | Monthly Summary", Sale_Monthly.class);
        JTable t = table(w);
        // One row per month; the current month's row is found by its label in column 1.
        assertEquals(12, t.getRowCount());
        int row = monthRow(t, today);
        long[] m = {monthStart(today), monthEnd(today)};
        double grand = Db.number("SELECT SUM(GRAND_TOTAL) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        double rebate = Db.number("SELECT SUM(REBATE_AMOUNT) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        assertEquals(money(grand), cell(t, row, "GRAND TOTAL"));
        // At least 55 because s3's rebate falls in this month; other sales in the month can add
        // more.
        assertTrue(rebate >= REBATE);
        assertEquals(money(rebate), cell(t, row, "REBATE"));
        // Receivable is grand total less rebate: with a grand total G and only s3's rebate, the
        // cell reads G - 55 to two decimals.
        assertEquals(money(grand - rebate), cell(t, row, "RECEIVABLE"));
        assertEquals(money(columnSum(t, "RECEIVABLE")), total(w, "RECEIVABLE"));

        preview(w);
        // The sheet's first row is the header, so table row r is sheet row r + 1, and column 7
        // holds TCS.
        List<List<String>> sheet = excel(w);
        assertEquals("TCS", sheet.get(0).get(7));
        assertEquals(Double.parseDouble(cell(t, row, "TCS")), Double.parseDouble(sheet.get(row + 1).get(7)), 0.001);
        // Enter on this month's row opens the datewise view, which must list s2.
        select(t, row);
        press(t, KeyEvent.VK_ENTER, 0);
        JTable d = table(frame(Datewise.class));
        await(() -> row(d, "INVOICE NO", no(s2)) >= 0);
    }

    /** Months of one party, picked in the window's party list; Enter drills down. */
    @Test
    public void partywiseView() {
        Party_Monthly w = open("Sale", "Sale | Partywise View", Party_Monthly.class);
        // Opening the view also opens a ledger selector; the months fill only after a party is
        // picked there with Enter.
        LedgerSelector pick = frame(LedgerSelector.class);
        JTable list = table(pick);
        // P1 may be matched under a LEDGER NAME column or in column 1, but the selection itself
        // uses column 1.
        await(() -> row(list, "LEDGER NAME", P1) >= 0 || row(list, 1, P1) >= 0);
        select(list, row(list, 1, P1));
        press(list, KeyEvent.VK_ENTER, 0);
        JTable t = table(w);
        // P1 has one invoice in each of two months: s1 in the past month and s2 in this one.
        await(() -> "1".equals(cell(t, monthRow(t, past), "INVOICE")));
        assertEquals("1", cell(t, monthRow(t, today), "INVOICE"));
        assertEquals(money(db("GRAND_TOTAL", s2)), cell(t, monthRow(t, today), "GRAND TOTAL"));
        preview(w);
        excel(w);

        // Enter on this month opens Partywise, which lists only s2 and totals s2's TCS.
        select(t, monthRow(t, today));
        press(t, KeyEvent.VK_ENTER, 0);
        Partywise pw = frame(Partywise.class);
        JTable rows = table(pw);
        assertEquals(1, rows.getRowCount());
        assertEquals(no(s2), cell(rows, 0, "INVOICE NO"));
        assertEquals(money(db("TCS", s2)), total(pw, "TCS"));
        preview(pw);
        excel(pw);
    }

    /** One row per party; Enter and I open its invoices and its items. */
    @Test
    public void partySummary() {
        Party_Summery w = open("Sale", "Sale | Party Summary", Party_Summery.class);
        JTable t = table(w);
        // P2 has only s3, so its row shows one invoice and s3's grand total.
        int r = row(t, "LEDGER NAME", P2);
        assertEquals("1", cell(t, r, "INVOICE"));
        assertEquals(money(db("GRAND_TOTAL", s3)), cell(t, r, "GRAND TOTAL"));
        preview(w);
        select(t, r);
        press(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s3), cell(table(frame(Partywise.class)), 0, "INVOICE NO"));
        press(t, KeyEvent.VK_I, 0);
        JTable items = table(frame(Sale_Item_Summary_ByParty.class));
        await(() -> items.getRowCount() == 2);
    }

    /** Cases sold in each month to parties in the company's city, or outside it. */
    @Test
    public void monthlyByLocation() {
        // The company's city is set first so the location box offers it as its first entry.
        Program.setCity("SOLD TOWN");
        // The category's P_ID less two is the table column holding its cases; a P_ID of 5, for
        // instance, reads column 3.
        int column = (int) Db.number("SELECT P_ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ?", cat) - 2;
        // Taken as a baseline because sales made earlier may already count outside the city.
        int outside = cases(monthlyByLocation(1), column);
        long home = Parties.create("SOLD PARTY IN TOWN", "SUNDRY DEBTORS", "SOLD TOWN", 0, 0);
        long away = Parties.create("SOLD PARTY AWAY", "SUNDRY DEBTORS", "SILCHAR", 0, 0);
        // Two cases go to the party in town and one to the party away: in town must then read
        // exactly 2, and outside the baseline plus 1.
        assertTrue(Vouchers.sale(home, today, new Object[][]{{B, 2}}) > 0);
        assertTrue(Vouchers.sale(away, today, new Object[][]{{B, 1}}) > 0);
        assertEquals(2, cases(monthlyByLocation(0), column));
        assertEquals(outside + 1, cases(monthlyByLocation(1), column));
        excel(frame(Sale_Monthly_byCity.class));
    }

    /** The window's table with the location of this index chosen. */
    static JTable monthlyByLocation(int location) {
        // Closing first makes each call open a fresh window for its location.
        closeFrames();
        Sale_Monthly_byCity w = open("Sale", "Sale | Monthly Summary | Locationwise", Sale_Monthly_byCity.class);
        // The location box is the combo box with exactly two entries; index 0 is the company's
        // city and index 1 the rest.
        JComboBox<?> box = Gui.find(w, JComboBox.class, b -> b.getItemCount() == 2);
        assertEquals("SOLD TOWN", box.getItemAt(0));
        Gui.onEdtWait(() -> box.setSelectedIndex(location));
        JTable t = table(w);
        assertEquals(12, t.getRowCount());
        return t;
    }

    /** The cases of this month in the column ("2 CS 0 BTL" gives 2). */
    static int cases(JTable t, int column) {
        // Throws NumberFormatException if the cell's first word is not a whole number.
        return Integer.parseInt(cell(t, monthRow(t, today), column).split(" ")[0]);
    }

    /** Items sold; Enter opens the item's sales of the period. */
    @Test
    public void itemSummary() {
        Item_Summery w = open("Sale", "Sale | Item Summary", Item_Summery.class);
        JTable t = table(w);
        // Only s3 sells A in the period, since s1 is in the past month, so A's amount equals s3's
        // A line and Itemwise lists one invoice.
        int r = row(t, "ITEM NAME", A);
        assertEquals(money(Db.number("SELECT SUM(TOTAL_AMOUNT) FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? AND ITEM_NAME = ?", s3, A)),
                cell(t, r, "AMOUNT"));
        preview(w);
        select(t, r);
        press(t, KeyEvent.VK_ENTER, 0);
        Itemwise iw = frame(Itemwise.class);
        JTable rows = table(iw);
        assertEquals(1, rows.getRowCount());
        assertEquals(no(s3), cell(rows, 0, "INVOICE NO"));
        preview(iw);
        range(w, emptyFrom, emptyTo);
        // Narrowed to tomorrow, A drops out of the table.
        await(() -> row(t, "ITEM NAME", A) < 0);
    }

    /** By category, with and without packing. */
    @Test
    public void categorySummary() {
        Item_Category_Summary w = open("Sale", "Sale | Category Summary", Item_Category_Summary.class);
        JTable t = table(w);
        assertTrue(t.getRowCount() > 0);
        // The BL footer must equal the column sum to three decimals, both before and after the
        // packing split.
        assertEquals(String.format("%.3f", columnSum(t, "BL")), total(w, "BL"));
        // Ticking Packing splits rows by packing, so rows for 750 and 375 must appear.
        tick(w, "Packing");
        await(() -> row(t, "PACKING", "750") >= 0 && row(t, "PACKING", "375") >= 0);
        assertEquals(String.format("%.3f", columnSum(t, "BL")), total(w, "BL"));
        preview(w);
    }

    /** By item group, with and without packing. */
    @Test
    public void groupSummary() {
        Item_Group_Summary w = open("Sale", "Sale | Group Summary", Item_Group_Summary.class);
        JTable t = table(w);
        assertTrue(t.getRowCount() > 0);
        assertEquals(String.format("%.3f", columnSum(t, "BL")), total(w, "BL"));
        tick(w, "Packing");
        await(() -> row(t, "PACKING", "750") >= 0);
        preview(w);
        excel(w);
    }

    /** Items sold to a party, with and without packing. */
    @Test
    public void itemsToParty() {
        // Picks P2 in the ledger selector, which opens the report for that party.
        pickParty("Items Sold to Party", P2);
        Sale_Item_Summary_ByParty w = frame(Sale_Item_Summary_ByParty.class);
        JTable t = table(w);
        // without packing (the first load), then with it
        await(() -> t.getRowCount() == 2);
        // The first load has no packing, so the cell is empty, and QNTY totals s3's one case of A
        // plus one of B.
        assertEquals("", cell(t, 0, "PACKING"));
        assertEquals("2 CASE", total(w, "QNTY"));
        // The picked party's name is shown in a label of the window.
        assertNotNull(Gui.find(w, JLabel.class, l -> P2.equals(l.getText())));
        tick(w, "Packing");
        await(() -> row(t, "PACKING", "750") >= 0 && row(t, "PACKING", "375") >= 0);
        // With packing, the amount footer still equals the sum of s3's line amounts.
        assertEquals(money(Db.number("SELECT SUM(TOTAL_AMOUNT) FROM INV_VOUCHER WHERE MASTER_ID = ?", s3)), total(w, "AMOUNT"));
        preview(w);
    }

    /** The same with the item's vendor; NONE shows every item, reloading keeps one list. */
    @Test
    public void itemsToPartyWithVendor() {
        pickParty("Items Sold to Party | With Item Vendor", P2);
        Sale_Item_Summary_ByPartyWithVendor w = frame(Sale_Item_Summary_ByPartyWithVendor.class);
        JTable t = table(w);
        await(() -> t.getRowCount() == 2);
        // The window has one combo box, and its first entry is NONE.
        JComboBox<?> vendor = Gui.find(w, JComboBox.class, b -> true);
        assertEquals("NONE", vendor.getItemAt(0));
        // The entry count recorded before Load must be the same after the reload and a change of
        // selection.
        int items = vendor.getItemCount();
        Gui.click(w, "Load");
        Gui.onEdtWait(() -> vendor.setSelectedIndex(items - 1));
        assertEquals(items, vendor.getItemCount());
        // Choosing NONE again brings back both of s3's items.
        Gui.onEdtWait(() -> vendor.setSelectedIndex(0));
        assertEquals(2, t.getRowCount());
        preview(w);
    }

    /** The bar chart of the last twelve months. */
    @Test
    public void yearlyGraph() {
        Sale_Yearly_Graph w = open("Sale", "Sale | Yearly Graph", Sale_Yearly_Graph.class);
        // Reads the chart panel's private series field; series.get(1) holds the grand totals, and
        // index 11 is the twelfth and last month.
        List<?> series = (List<?>) Vouchers.field(Gui.find(w, ChatPanel.class, p -> true), "series");
        double grand = Db.number("SELECT SUM(GRAND_TOTAL) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?",
                monthStart(today), monthEnd(today));
        // The cast drops the fraction before the comparison, so a total of 1234.75 must show as
        // "1234".
        assertEquals("this month's grand total, last", String.valueOf((int) grand), ((List<?>) series.get(1)).get(11));
    }

    /** TCS per party; Enter opens the party's TCS invoices. */
    @Test
    public void tcsSummary() {
        Sale_TCS_ByParty w = open("Sale", "Sale | TCS Summary", Sale_TCS_ByParty.class);
        JTable t = table(w);
        int r = row(t, "LEDGER NAME", P1);
        // P1's TCS equals s2's alone because s1 lies outside the period; the second assertion
        // makes sure that amount is not zero.
        assertEquals(money(db("TCS", s2)), cell(t, r, "TCS"));
        assertTrue(db("TCS", s2) > 0);
        select(t, r);
        // Enter opens the detail for P1, which lists s2 only.
        press(t, KeyEvent.VK_ENTER, 0);
        JTable d = table(frame(Sale_TCS_Detail.class));
        assertEquals(1, d.getRowCount());
        assertEquals(no(s2), cell(d, 0, "INVOICE NO"));
    }

    /** TCS per invoice, grouped by party or not; export. */
    @Test
    public void tcsDetail() {
        Sale_TCS_Detail w = open("Sale", "Sale | TCS Detail", Sale_TCS_Detail.class);
        JTable t = table(w);
        assertEquals(money(db("TCS", s3)), cell(t, row(t, "INVOICE NO", no(s3)), "TCS"));
        // Grouped by party, the detail still lists s2.
        tick(w, "Group by Party");
        assertTrue(row(t, "INVOICE NO", no(s2)) >= 0);
        excel(w);
        range(w, emptyFrom, emptyTo);
        await(() -> t.getRowCount() == 0);
    }

    /** Duty, fees and VAT per invoice. */
    @Test
    public void taxSummaryAll() {
        Sale_Tax_Summary_Excise w = open("Sale", "Sale | Tax Summary All", Sale_Tax_Summary_Excise.class);
        JTable t = table(w);
        // s3's row must carry its VAT and P2 as the ledger.
        int r = row(t, "INVOICE NO", no(s3));
        assertEquals(money(db("VAT", s3)), cell(t, r, "VAT"));
        assertEquals(P2, cell(t, r, "LEDGER NAME"));
        preview(w);
        excel(w);
    }

    /** Taxes of the last twelve months. */
    @Test
    public void monthlyTaxSummary() {
        Tax_Monthly_Summary w = open("Sale", "Monthly Tax Summary", Tax_Monthly_Summary.class);
        JTable t = table(w);
        assertEquals(12, t.getRowCount());
        long[] m = {monthStart(today), monthEnd(today)};
        double tcs = Db.number("SELECT SUM(TCS) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        // The last of the twelve rows is the current month, whose TCS is summed from the database.
        assertEquals(money(tcs), cell(t, t.getRowCount() - 1, "TCS"));
        assertEquals(money(columnSum(t, "TCS")), total(w, "TCS"));
    }

    /** The register with rebate and receivable. */
    @Test
    public void register() {
        Sale_Register w = open("Sale", "Sale | Register", Sale_Register.class);
        JTable t = table(w);
        int r = row(t, "INVOICE NO", no(s3));
        // s3 shows the rebate of 55, and its receivable is the grand total less 55.
        assertEquals(money(REBATE), cell(t, r, "REBATE"));
        assertEquals(money(db("GRAND_TOTAL", s3) - REBATE), cell(t, r, "RECEIVABLE"));
        preview(w);
        excel(w);
        range(w, emptyFrom, emptyTo);
        // Narrowed to tomorrow, the table empties and INVOICES reads 0.
        await(() -> t.getRowCount() == 0 && "0".equals(total(w, "INVOICES")));
    }

    /** The despatch challans of the period's invoices. */
    @Test
    public void deliveryChallans() {
        Despatch_Challans w = open("Sale", "Delivery Challan", Despatch_Challans.class);
        JTable t = table(w);
        // Waits for s2's row; Enter on it opens the Sales window for the same voucher number.
        await(() -> row(t, "INVOICE NO", no(s2)) >= 0);
        select(t, row(t, "INVOICE NO", no(s2)));
        press(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s2), no(frame(Sales.class)));
    }

    /** Rebates of the period; Delete removes one and posts the voucher again. */
    @Test
    public void rebate() {
        Sale_Rebate w = open("Sale", "Rebate", Sale_Rebate.class);
        JTable t = table(w);
        int r = row(t, "VOUCHER NO", no(s3));
        assertEquals(money(REBATE), cell(t, r, "REBATE"));
        assertEquals(money(columnSum(t, "REBATE")), total(w, "REBATE"));
        select(t, r);
        // Delete is pressed through Gui.onEdt, unlike the onEdtWait calls elsewhere; the test then
        // finds the confirmation dialog and answers it by setting its option pane's value to YES.
        Gui.onEdt(() -> press(t, KeyEvent.VK_DELETE, 0));
        JDialog confirm = Gui.await(JDialog.class, d -> Gui.find(d, JOptionPane.class, p -> true) != null);
        Gui.onEdtWait(() -> Gui.find(confirm, JOptionPane.class, p -> true).setValue(JOptionPane.YES_OPTION));
        await(() -> row(t, "VOUCHER NO", no(s3)) < 0);
        // Once the row is gone, s3's stored rebate must read 0.
        assertEquals(0, Db.number("SELECT REBATE_AMOUNT FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ?", s3), 0.001);
        storeRebate(); // again, for the reports run after this one
    }

    // ---------------------------------------------------------------------------- helpers

    /** 30 per case on A and 25 on B (one case each): REBATE. */
    static void storeRebate() {
        // Uses another test class's helper, which enters the rebate in s3's Sale window and
        // returns that window; disposing it keeps the window out of the next test's frames.
        JInternalFrame sale = pos.entr.ui.SaleRebateTest.enterRebate(s3, 30, 25);
        Gui.onEdtWait(sale::dispose);
    }

    /**
     * Opens a menu entry that shows a ledger selector, waits for the name in column 1, selects it
     * and presses Enter to load the report for that party.
     */
    static void pickParty(String item, String name) {
        LedgerSelector pick = open("Sale", item, LedgerSelector.class);
        JTable list = table(pick);
        await(() -> row(list, 1, name) >= 0);
        select(list, row(list, 1, name));
        press(list, KeyEvent.VK_ENTER, 0);
    }

    /** The row of the month of this date in a twelve-month table. */
    static int monthRow(JTable t, long date) {
        // The month label is searched for under whatever column 1 is named; the assertion fails
        // with that label when no row has it.
        int r = row(t, t.getModel().getColumnName(1), month(date));
        assertTrue("no row for " + month(date), r >= 0);
        return r;
    }

    /**
     * The voucher number stored for a sale id, compared with the numbers shown in report tables.
     */
    static String no(long id) {
        return Db.text("SELECT VOUCHER_NO FROM INV_VOUCHER_MASTER WHERE ID = ?", id);
    }

    /**
     * The number shown in an open Sales window's VOUCHER NO. field, so a drill-down can be checked
     * against the stored one.
     */
    static String no(Sales sale) {
        return text(sale, "VOUCHER NO.");
    }

    /**
     * The column name is concatenated into the SQL, so callers pass fixed column names of
     * VIEW_SALE_MASTER.
     */
    static double db(String column, long id) {
        return Db.number("SELECT " + column + " FROM VIEW_SALE_MASTER WHERE ID = ?", id);
    }

    /**
     * Two decimals, as money cells show it: 1234.5 gives "1234.50".
     */
    static String money(double d) {
        return String.format("%.2f", d);
    }

    static void popup(JTable t, String text) {
        // Finds the button with this text in the table's popup menu and clicks it on the event
        // thread.
        AbstractButton b = Gui.find(t.getComponentPopupMenu(), AbstractButton.class, x -> text.equals(x.getText()));
        Gui.onEdtWait(b::doClick);
    }

}
