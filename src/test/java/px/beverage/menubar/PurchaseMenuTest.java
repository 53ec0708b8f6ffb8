/*
 * Works each window of the Purchase menu against PurchaseData's bills, comparing table cells,
 * footer totals and exported sheets with figures read straight from VIEW_PURCHASE_MASTER and
 * VIEW_INV_VOUCHER through count, sum, bl and PurchaseData.master. Each test after the first calls
 * ensure, opens its window from the menu and mostly sets the range from the start of last month to
 * today. That range takes in P1 on the 10th of last month and the bills dated today, whose
 * PurchaseData time is 23:59:59. Many windows are then narrowed to a range in 2000 to check their
 * empty state. Methods run in name order, and datewise deletes P4, so every test that sorts after
 * it sees P4 gone.
 */
package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static px.beverage.menubar.PurchaseData.*;
import static support.Screens.*;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import pos.entr.ui.Delete;
import pos.entr.ui.Purchase;
import pos.reports.purchase.ui.Item_Group_Summary;
import pos.reports.taxes.ui.Purchase_TCS_Detail;
import pos.ui.purchase.Itemwise;
import pos.ui.purchase.Tax_Monthly_Summary;
import pos.ui.rebate.Purchase_Rebate;

import px.beverage.pos.purchase.ui.*;
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;
import px.beverage.start.MainWin;

import support.Db;
import support.Gui;
import support.Program;
import support.Vouchers;

/**
 * The Purchase menu's windows, worked from the menu on the purchases of PurchaseData.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseMenuTest {

    /**
     * Menu title shared by every open call below.
     */
    static final String M = "Purchase";
    /**
     * A range in 2000, before any of the dated bills, used to make each window show an empty list
     * and zero totals.
     */
    static final long NOTHING_FROM = day(2000, 0, 1), NOTHING_TO = day(2000, 0, 31);

    @Test
    public void purchaseOnF4AndVoucherTypes() {
        MainWin main = Program.started();
        // processKeyBindings dispatches a pressed F4 through the menu bar's key bindings on the
        // event thread, as if the key were struck; a Purchase window must then open.
        Gui.onEdtWait(() -> SwingUtilities.processKeyBindings(new KeyEvent(main.getJMenuBar(), KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED)));
        close(frame(Purchase.class));
        Vch_Type_Setup setup = open(M, "Configure Voucher Types", Vch_Type_Setup.class);
        // Passes only if some combo in the setup window holds the UBOND voucher type that P3 is
        // entered under.
        assertTrue(Gui.find(setup, JComboBox.class, b -> ((DefaultComboBoxModel<?>) b.getModel()).getIndexOf("UBOND") >= 0) != null);
        close(setup);
    }

    @Test
    public void datewise() throws Exception {
        ensure();
        P_Datewise w = open(M, "Purchase | Datewise View", P_Datewise.class);
        JTable t = table(w);
        // The range runs from the first of last month, so P1 is inside, to today's end of day.
        range(w, monthStart(lastMonth), today);
        // P4 is entered last, so its single row shows the reload has finished.
        await(() -> rowsWith(t, "PERMIT NO", "PURCHASED-P4").size() == 1);
        List<String> r1 = rowsWith(t, "PERMIT NO", "PURCHASED-P1").get(0);
        assertEquals(ONE, cell(t, r1, "LEDGER A/C"));
        // For P1 the PAYABLE column must equal the bill's grand total within half a hundredth.
        assertEquals(master("GRAND_TOTAL", p1), num(t, r1, "PAYABLE"), 0.005);
        // The INVOICES footer must match the count of bills the view holds in the same range.
        assertEquals(count(monthStart(lastMonth), today), Integer.parseInt(total(w, "INVOICES")));

        JTextField search = search(w);
        // Lower-case text still has to match TWO's name, so the search ignores case.
        Gui.type(search, "purchased supplier two");
        Gui.onEdt(search::postActionEvent);
        // TWO has P2 and P4 here, P4 not yet deleted, so exactly two rows remain and both belong
        // to TWO.
        await(() -> rows(t).size() == 2 && rowsWith(t, "LEDGER A/C", TWO).size() == 2);

        key(t, rows(t).indexOf(rowsWith(t, "PERMIT NO", "PURCHASED-P2").get(0)), KeyEvent.VK_ENTER);
        Purchase bill = frame(Purchase.class);
        assertEquals(p2, Vouchers.savedId(bill));
        close(bill);

        preview(w);
        // excel returns the exported sheet's rows, and P2's permit must be among them.
        assertTrue(excel(w).stream().anyMatch(r -> r.contains("PURCHASED-P2")));

        // Delete on P4's row opens the Delete window; P4 exists only to be removed here.
        key(t, rows(t).indexOf(rowsWith(t, "PERMIT NO", "PURCHASED-P4").get(0)), KeyEvent.VK_DELETE);
        Delete del = frame(Delete.class);
        Gui.click(del, "DELETE VOUCHER");
        JDialog ask = Gui.await(JDialog.class, d -> Gui.find(d, JOptionPane.class, p -> true) != null);
        Gui.click(ask, "Yes");
        // Waits until P4's master is no longer active, because the deletion may complete after the
        // Yes click.
        await(() -> Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND IS_ACTIVE = 'Y'", p4) == 0);
        close(del);
        // Setting the range again reloads the list; P1's row reappearing marks the end of the
        // reload before P4's absence is checked.
        range(w, monthStart(lastMonth), today);
        await(() -> rowsWith(t, "PERMIT NO", "PURCHASED-P1").size() == 1);
        assertEquals(0, rowsWith(t, "PERMIT NO", "PURCHASED-P4").size());

        range(w, NOTHING_FROM, NOTHING_TO);
        // An empty range must leave no rows and an INVOICES footer of 0.
        await(() -> rows(t).isEmpty() && total(w, "INVOICES").equals("0"));
        close(w);
    }

    @Test
    public void monthly() throws Exception {
        ensure();
        P_Monthly w = open(M, "Purchase | Monthly Summary", P_Monthly.class);
        JTable t = table(w);
        // month formats a time as the window's MONTH-YEAR label, so these pick this month's and
        // last month's rows.
        List<String> now = rowsWith(t, "MONTH-YEAR", month(today)).get(0);
        List<String> last = rowsWith(t, "MONTH-YEAR", month(lastMonth)).get(0);
        assertEquals(count(monthStart(today), monthEnd(today)), (int) num(t, now, "INVOICE"));
        assertEquals(sum("ITEM_TOTAL", monthStart(today), monthEnd(today)), num(t, now, "ITEM TOTAL"), 0.005);
        // Last month holds only P1, whose TCS was raised to 2 %, so its TCS must be above zero.
        assertEquals(sum("TCS", monthStart(lastMonth), monthEnd(lastMonth)), num(t, last, "TCS"), 0.005);
        assertTrue(num(t, last, "TCS") > 0);
        // payable is the bills' grand total less their rebate
        assertEquals(sum("GRAND_TOTAL", monthStart(today), monthEnd(today))
                - sum("REBATE_AMOUNT", monthStart(today), monthEnd(today)), num(t, now, "PAYABLE"), 0.005);
        // The TCS footer must equal the sum of the TCS column.
        double tcs = columnSum(t, "TCS");
        assertEquals(tcs, Double.parseDouble(total(w, "TCS")), 0.005);
        preview(w);
        // The export is expected to hold exactly 13 rows, independent of how many bills exist.
        assertEquals(13, excel(w).size());
        close(w);
    }

    @Test
    public void arrivals() throws Exception {
        ensure();
        Purchase_Arrival_Monthly w = open(M, "Purchase | Monthly Arraival Summary", Purchase_Arrival_Monthly.class);
        JTable t = table(w);
        List<String> now = rowsWith(t, "MONTH-YEAR", month(today)).get(0);
        double in = bl("I"), out = bl("TL");
        assertTrue(out > 0);
        assertEquals(in, num(t, now, "INWARD-BL"), 0.0005);
        assertEquals(out, num(t, now, "LOST-BL"), 0.0005);
        // Received BL is inward less lost; for example 10 inward and 1 lost gives 9.
        assertEquals(in - out, num(t, now, "RECEIVED-BL"), 0.0005);
        assertEquals(13, excel(w).size());

        key(t, rows(t).indexOf(now), KeyEvent.VK_ENTER);
        Purchase_Arrival_Detail d = frame(Purchase_Arrival_Detail.class);
        JTable dt = table(d);
        // The detail window loads on its own, so it is awaited until P2's row appears.
        await(() -> rowsWith(dt, "PERMIT NO", "PURCHASED-P2").size() == 1);
        List<String> r2 = rowsWith(dt, "PERMIT NO", "PURCHASED-P2").get(0);
        assertTrue(num(dt, r2, "BL LOST") > 0);
        assertEquals(num(dt, r2, "BL IN PERMIT") - num(dt, r2, "BL LOST"), num(dt, r2, "BL RECEIVED"), 0.0005);
        // QNTY is in bottles; the int cast applies before the division, so 36 bottles give 3
        // cases, and 37 would also give 3.
        assertEquals(3, (int) num(dt, r2, "QNTY") / 12);
        preview(d);
        assertTrue(excel(d).stream().anyMatch(r -> r.contains("PURCHASED-P2")));
        range(d, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(dt).isEmpty() && total(d, "INVOICES").equals("0"));
        close(d);
        close(w);
    }

    @Test
    public void partywise() throws Exception {
        ensure();
        P_Party_Monthly0 pick = open(M, "Purchase | Partywise View", P_Party_Monthly0.class);
        // The first text field found is taken as the party search.
        JTextField search = Gui.find(pick, JTextField.class, f -> true);
        Gui.type(search, ONE);
        // Sending a key release makes the window filter its ledger list on the typed name.
        Gui.onEdtWait(() -> Vouchers.release(search));
        JTable lt = table(pick);
        await(() -> rowsWith(lt, "LEDGER NAME", ONE).size() == 1);
        key(lt, rows(lt).indexOf(rowsWith(lt, "LEDGER NAME", ONE).get(0)), KeyEvent.VK_ENTER);
        P_Party_Monthly w = frame(P_Party_Monthly.class);
        JTable t = table(w);
        // The monthly window opened by Enter carries the chosen party's name in its text field.
        assertEquals(ONE, Gui.find(w, JTextField.class, f -> true).getText());
        List<String> last = rowsWith(t, "MONTH-YEAR", month(lastMonth)).get(0);
        // ONE has one bill last month (P1) and one today (P3, under bond).
        assertEquals(1, (int) num(t, last, "INVOICE"));
        assertEquals(master("TCS", p1), num(t, last, "TCS"), 0.005);
        assertEquals(1, (int) num(t, rowsWith(t, "MONTH-YEAR", month(today)).get(0), "INVOICE"));
        preview(w);
        // the exported sheet carries TCS under its own header
        List<List<String>> sheet = excel(w);
        int tcsCol = sheet.get(0).indexOf("TCS");
        // The index must be above 0, so the TCS header is not in the sheet's first column.
        assertTrue(tcsCol > 0);
        // The sheet row holding last month's label must show P1's TCS.
        assertEquals(master("TCS", p1), Double.parseDouble(sheet.stream().filter(r -> r.contains(month(lastMonth)))
                .findFirst().get().get(tcsCol)), 0.005);

        key(t, rows(t).indexOf(last), KeyEvent.VK_ENTER);
        P_Partywise pw = frame(P_Partywise.class);
        JTable pt = table(pw);
        await(() -> rows(pt).size() == 1);
        List<String> r1 = rows(pt).get(0);
        // COALESCE turns a missing rebate into 0, so PAYABLE here is P1's grand total less its
        // rebate.
        assertEquals(master("GRAND_TOTAL", p1) - master("COALESCE(REBATE_AMOUNT, 0)", p1), num(pt, r1, "PAYABLE"), 0.005);
        preview(pw);
        close(pw);

        // The row is selected first because press sends the key to the table's current selection.
        select(t, rows(t).indexOf(last));
        // Ctrl+Enter on a month opens that month's items instead of its bills.
        press(t, KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK);
        Purchase_Item_Summary items = frame(Purchase_Item_Summary.class);
        await(() -> rowsWith(table(items), "ITEM NAME", WHISKY).size() == 1);
        close(items);
        close(w);
        close(pick);
    }

    @Test
    public void partySummary() throws Exception {
        ensure();
        P_Party_Summary w = open(M, "Purchase | Party Summary", P_Party_Summary.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> rowsWith(t, "LEDGER NAME", ONE).size() == 1);
        // the summary counts the bills of type PURCHASE: P1, not the under-bond P3
        assertEquals(1, (int) num(t, rowsWith(t, "LEDGER NAME", ONE).get(0), "INVOICE"));
        List<String> two = rowsWith(t, "LEDGER NAME", TWO).get(0);
        assertEquals(master("GRAND_TOTAL", p2), num(t, two, "GRAND TOTAL"), 0.005);
        preview(w);

        // I opens the party's items for the period on screen
        key(t, rows(t).indexOf(two), KeyEvent.VK_I);
        P_Item_Summary_ByParty byI = frame(P_Item_Summary_ByParty.class);
        assertEquals(monthStart(lastMonth), Gui.find(byI, org.jdesktop.swingx.JXDatePicker.class, p -> true).getDate().getTime());
        close(byI);

        key(t, rows(t).indexOf(two), KeyEvent.VK_ENTER);
        P_Item_Summary_ByParty items = frame(P_Item_Summary_ByParty.class);
        JTable it = table(items);
        await(() -> rowsWith(it, "ITEM NAME", RUM).size() == 1);
        // TWO's bills hold only rum and whisky, giving two item rows.
        assertEquals(2, rows(it).size());
        // The party's name is shown as a label in the item window.
        assertTrue(Gui.find(items, JLabel.class, l -> TWO.equals(l.getText())) != null);
        preview(items);
        close(items);

        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty());
        close(w);
    }

    @Test
    public void itemSummary() throws Exception {
        ensure();
        Purchase_Item_Summary w = open(M, "Purchase | Item Summary", Purchase_Item_Summary.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> rowsWith(t, "ITEM NAME", WHISKY).size() == 1);
        List<String> wh = rowsWith(t, "ITEM NAME", WHISKY).get(0);
        // Whisky is on P1, P2 and P3, so it counts 3 invoices.
        assertEquals(3, (int) num(t, wh, "INVOICE"));
        // the AMOUNT total is the sum of the AMOUNT column
        double amount = columnSum(t, "AMOUNT");
        assertEquals(amount, Double.parseDouble(total(w, "AMOUNT")), 0.005);
        assertTrue(amount > 0);
        preview(w);

        key(t, rows(t).indexOf(wh), KeyEvent.VK_ENTER);
        Itemwise iw = frame(Itemwise.class);
        // Enter opens one row per bill that carries whisky, again three.
        assertEquals(3, rows(table(iw)).size());
        preview(iw);
        close(iw);

        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty() && total(w, "ITEMS").equals("0"));
        close(w);
    }

    @Test
    public void categorySummary() {
        ensure();
        Purchase_Cat_Summary w = open(M, "Purchase | Category Summary", Purchase_Cat_Summary.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> rowsWith(t, "CATEGORY", "RUM").size() == 1);
        double amount = columnSum(t, "AMOUNT");
        assertEquals(amount, Double.parseDouble(total(w, "AMOUNT")), 0.005);
        // Packing regroups the rows by pack size; the 750 ml whisky must appear.
        Gui.click(w, "Packing");
        await(() -> rowsWith(t, "PACKING", "750").size() >= 1);
        preview(w);
        range(w, NOTHING_FROM, NOTHING_TO);
        // The AMOUNT footer is formatted with two decimals, so empty reads 0.00.
        await(() -> rows(t).isEmpty() && total(w, "AMOUNT").equals("0.00"));
        close(w);
    }

    @Test
    public void groupSummary() {
        ensure();
        Item_Group_Summary w = open(M, "Purchase | Group Summary", Item_Group_Summary.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> !rows(t).isEmpty());
        double bl = columnSum(t, "BL");
        // The BL column must add up to the inward BL of all lines in the range, read straight from
        // the voucher view.
        assertEquals(Db.number("SELECT SUM(QNTY_BL) FROM VIEW_INV_VOUCHER WHERE IO_TYPE = 'I' AND LONGDATE >= ? AND LONGDATE <= ?",
                monthStart(lastMonth), today), bl, 0.005);
        assertEquals(bl, Double.parseDouble(total(w, "BL")), 0.005);
        Gui.click(w, "Packing");
        // After Packing, the 1000 ml rum gives at least one row.
        await(() -> rowsWith(t, "PACKING", "1000").size() >= 1);
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty());
        close(w);
    }

    @Test
    public void permitwiseGroups() throws Exception {
        ensure();
        P_ItemGroupsInPermit w = open(M, "Permitwise Summary of Item Groups", P_ItemGroupsInPermit.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> !rowsWith(t, "PERMIT NO", "PURCHASED-P2").isEmpty());
        int cases = 0;
        for (List<String> r : rows(t)) {
            // A QNTY cell starts with the case count followed by a space; only that first number
            // is summed.
            cases += Integer.parseInt(cell(t, r, "QNTY").split(" ")[0]);
        }
        assertEquals(cases, Integer.parseInt(total(w, "CASES")));
        assertTrue(rows(t).stream().anyMatch(r -> r.contains("PURCHASED-P1")));
        preview(w);
        // P3 is checked in the export, where it must appear alongside the permits shown on screen.
        assertTrue(excel(w).stream().anyMatch(r -> r.contains("PURCHASED-P3")));
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty() && total(w, "CASES").equals("0"));
        close(w);
    }

    @Test
    public void taxDetails() throws Exception {
        ensure();
        Purchase_Tax_Summary w = open(M, "Purchase | Tax Details", Purchase_Tax_Summary.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> !rowsWith(t, "PERMIT NO", "PURCHASED-P1").isEmpty());
        List<String> r2 = rowsWith(t, "PERMIT NO", "PURCHASED-P2").get(0);
        // TOTAL TAX for P2 must equal VAT, fees and advance levy added together in SQL.
        assertEquals(master("VAT + FEES + ADV_LEVY", p2), num(t, r2, "TOTAL TAX"), 0.005);
        // Enter on a row of the filtered list opens that row's bill
        JTextField search = search(w);
        Gui.type(search, "PURCHASED-P2");
        Gui.onEdtWait(() -> Vouchers.release(search));
        // getRowCount gives the rows left visible by the filter, which must be just P2's.
        await(() -> t.getRowCount() == 1);
        // Row 0 is the first row as shown, the only one after filtering.
        key(t, 0, KeyEvent.VK_ENTER);
        Purchase bill = frame(Purchase.class);
        assertEquals(p2, Vouchers.savedId(bill));
        close(bill);
        preview(w);
        assertTrue(excel(w).stream().anyMatch(r -> r.contains("PURCHASED-P2")));
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty());
        close(w);
    }

    @Test
    public void tcsDetail() throws Exception {
        ensure();
        Purchase_TCS_Detail w = open(M, "Purchase | TCS Detail", Purchase_TCS_Detail.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        // The list must hold exactly the bills in range whose TCS is above zero.
        await(() -> rows(t).size() == Db.count("SELECT COUNT(*) FROM VIEW_PURCHASE_MASTER WHERE TCS > 0"
                + " AND LONGDATE >= ? AND LONGDATE <= ?", monthStart(lastMonth), today));
        // The dd-MM-yyyy date of the 10th of last month picks P1's row.
        List<String> r1 = rowsWith(t, "DATE", new SimpleDateFormat("dd-MM-yyyy").format(lastMonth)).get(0);
        assertEquals(master("TCS", p1), num(t, r1, "TCS"), 0.005);
        // P1's TCS must be 2 % of its billed amount; the 0.5 tolerance allows for rounding of the
        // amount.
        assertEquals(0.02 * num(t, r1, "BILLED AMOUNT"), num(t, r1, "TCS"), 0.5);
        // Enter on the one row the search leaves opens that row's bill
        JTextField search = search(w);
        // P4 is deleted by now, so TWO's search leaves just P2, which carries its voucher type's
        // default TCS.
        Gui.type(search, TWO);
        Gui.onEdtWait(() -> Vouchers.release(search));
        await(() -> t.getRowCount() == 1);
        key(t, 0, KeyEvent.VK_ENTER);
        Purchase bill = frame(Purchase.class);
        assertEquals(p2, Vouchers.savedId(bill));
        close(bill);
        assertTrue(excel(w).stream().anyMatch(r -> r.contains(TWO)));
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty() && total(w, "INVOICES").equals("0"));
        close(w);
    }

    @Test
    public void monthlyTaxSummary() {
        ensure();
        Tax_Monthly_Summary w = open(M, "Monthly Tax Summary", Tax_Monthly_Summary.class);
        JTable t = table(w);
        List<String> now = rowsWith(t, "MONTH", month(today)).get(0);
        // This month's invoice count and last month's TCS must match the same view figures the
        // monthly summary uses.
        assertEquals(count(monthStart(today), monthEnd(today)), (int) num(t, now, "INVOICE"));
        assertEquals(sum("TCS", monthStart(lastMonth), monthEnd(lastMonth)),
                num(t, rowsWith(t, "MONTH", month(lastMonth)).get(0), "TCS"), 0.005);
        close(w);
    }

    @Test
    public void vatReturn() throws Exception {
        ensure();
        Purchase_VAT_Detail w = open(M, "Purchase | VAT Return", Purchase_VAT_Detail.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> !rowsWith(t, "PERMIT NO", "PURCHASED-P1").isEmpty());
        List<String> r2 = rowsWith(t, "PERMIT NO", "PURCHASED-P2").get(0);
        assertEquals(master("VAT", p2), num(t, r2, "VAT AMOUNT"), 0.005);
        JTextField search = search(w);
        Gui.type(search, "PURCHASED SUPPLIER ONE");
        Gui.onEdt(search::postActionEvent);
        // ONE has P1 and P3, so two rows remain, and the under-bond P3 must also reach the export.
        await(() -> rows(t).size() == 2 && rowsWith(t, "LEDGER NAME", ONE).size() == 2);
        assertTrue(excel(w).stream().anyMatch(r -> r.contains("PURCHASED-P3")));
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty());
        close(w);
    }

    @Test
    public void challans() {
        ensure();
        Purchase_Challans_View w = open(M, "Purchase Challans View", Purchase_Challans_View.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> !rowsWith(t, "PERMIT NO", "PURCHASED-P2").isEmpty());
        List<String> r2 = rowsWith(t, "PERMIT NO", "PURCHASED-P2").get(0);
        // The challan numbers typed into P2's CHALLAN DETAILS window must come back in these
        // columns.
        assertEquals("PURCHASED-ADV", cell(t, r2, "ADV CHALLAN NO"));
        assertEquals("PURCHASED-TPF", cell(t, r2, "TPF CHALLAN NO"));
        assertEquals(master("VAT", p2), num(t, r2, "VAT AMOUNT"), 0.005);
        key(t, rows(t).indexOf(r2), KeyEvent.VK_ENTER);
        Purchase bill = frame(Purchase.class);
        assertEquals(p2, Vouchers.savedId(bill));
        close(bill);
        preview(w);
        range(w, NOTHING_FROM, NOTHING_TO);
        // On an empty range the PURCHASES footer reads 0.
        await(() -> rows(t).isEmpty() && total(w, "PURCHASES").equals("0"));
        close(w);
    }

    @Test
    public void register() throws Exception {
        ensure();
        P_Register w = open(M, "Purchase Register", P_Register.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        // The register lists one row per bill in range, matching count.
        await(() -> rows(t).size() == count(monthStart(lastMonth), today));
        assertEquals(String.valueOf(rows(t).size()), total(w, "INVOICES"));
        // The GRAND TOTAL footer must equal the summed grand totals of the bills in range.
        assertEquals(sum("GRAND_TOTAL", monthStart(lastMonth), today), Double.parseDouble(total(w, "GRAND TOTAL")), 0.005);
        preview(w);
        // The export has the table's rows plus one header row.
        assertEquals(rows(t).size() + 1, excel(w).size());
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty() && total(w, "INVOICES").equals("0"));
        close(w);
    }

    @Test
    public void rebate() {
        ensure();
        Purchase_Rebate w = open(M, "Rebate", Purchase_Rebate.class);
        JTable t = table(w);
        range(w, monthStart(lastMonth), today);
        await(() -> rowsWith(t, "LEDGER", TWO).size() == 1);
        double billed = columnSum(t, "BILLED");
        // On this window the field returned by search carries the total of the BILLED column,
        // which is awaited until it matches.
        await(() -> Math.abs(Double.parseDouble(search(w).getText()) - billed) < 0.005);
        assertEquals(count(monthStart(lastMonth), today), rows(t).size());
        range(w, NOTHING_FROM, NOTHING_TO);
        await(() -> rows(t).isEmpty());
        close(w);
    }

    // ---------------------------------------------------------------------------------------

    static int count(long from, long to) {
        // LONGDATE bounds are inclusive at both ends, so a bill stamped today at 23:59:59 is
        // counted when to is today.
        return Db.count("SELECT COUNT(*) FROM VIEW_PURCHASE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", from, to);
    }

    static double sum(String column, long from, long to) {
        // The column is pasted into the SQL, so it may be an expression, and COALESCE yields 0
        // rather than null for an empty range.
        return Db.number("SELECT COALESCE(SUM(" + column + "), 0) FROM VIEW_PURCHASE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?",
                from, to);
    }

    /** BL of this month's lines of the IO type. */
    static double bl(String io) {
        // Always covers the current month, regardless of the range set in any window.
        return Db.number("SELECT COALESCE(SUM(QNTY_BL), 0) FROM VIEW_INV_VOUCHER WHERE IO_TYPE = ? AND LONGDATE >= ? AND LONGDATE <= ?",
                io, monthStart(today), monthEnd(today));
    }

}
