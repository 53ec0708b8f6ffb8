/*
 * Drives the Inventory menu's windows through the running program and checks them against fixed
 * data and the database. data() builds the shared items, parties and vouchers once into static
 * fields, guarded so that every test can call it first in any order. The tests then open windows
 * with open(...), find their tables, click buttons and compare cells with case counts, amounts and
 * BL figures that follow from that data. Several windows load rows in the background, so tests
 * poll or pause before reading a table. Helpers at the end create categories through the same
 * window a user would and find an item's inward or outward row.
 */
package px.beverage.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static support.Screens.*;

import app.utils.files.Table_XLSExport;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.Test;

import inventory.reports.excise.ui.Excise_Monthly;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_;
import inventory.reports.statement.ui.Stock_Ledger_Analysis_With_Permit;
import inventory.ui.stock.Inv_Statement_Summary;
import pos.entr.ui.Adjustment_In;
import px.beverage.inventory.stmts.Category_Statement;
import px.beverage.inventory.stock.ui.Reserved_Stock;
import px.beverage.inventory.stockio.ui.IO_CatList_Datewise;
import px.beverage.inventory.stockio.ui.IO_GroupList_Datewise;
import px.beverage.inventory.stockio.ui.IO_ItemList_Datewise;
import px.beverage.inventory.stockio.ui.IO_SizeList_Datewise;
import px.beverage.pos.jrnls.ui.AdjstDatewise;
import px.beverage.pos.jrnls.ui.Adjusted_Item_Summary;
import inventory.ui.stock.Stock_By_InvId;
import inventory.ui.stock.Stock_IO;

import px.beverage.inventory.category.ui.InvCategory_List;
import px.beverage.inventory.entr.Inventory_Master;
import px.beverage.inventory.master.ui.All_Items;
import px.beverage.inventory.entr.Price_n_Stock_Entry;
import px.beverage.inventory.master.ui.BL_n_LPL_Master;
import px.beverage.inventory.master.ui.Items_ByVendor;
import px.beverage.inventory.pricing.ui.Price_List;
import px.beverage.inventory.stock.ui.Closing_Stock_Category;
import px.beverage.inventory.stock.ui.Closing_Stock_GroupByCategory;
import px.beverage.inventory.stock.ui.Negative_Stock;
import px.beverage.inventory.stock.ui.Closing_Stock;
import px.beverage.inventory.stock.ui.Stock_Summary;

import reports.preview.ui.Print_Param;

import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Vouchers;

/**
 * The Inventory menu. Data, entered once through the program: category Y "STOCK LAGER"
 * under BEER (Item Groups / Categories); item A (category X, the first seeded IMFL category,
 * 750 ml, 1200 a case, 24 bottles opening), B (category X, 375 ml, 600, 48 bottles), C (category
 * Y, 650 ml, 900, 12 bottles), all 12 bottles a case; today a purchase of 2 cases of A from a
 * supplier and a sale of 1 case of A and 1 case of B to a customer. Closing: A 36, B 36, C 12.
 */
public class InventoryMenuTest {

    /**
     * Milliseconds in one day, used to set a date picker to the day before today.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    static String catX, catY;
    /**
     * These ids are filled by data(); itemA stays 0 until data() has run, and that is what marks
     * the data as built.
     */
    static long itemA, itemB, itemC, supplier, customer, purchase, sale;

    /**
     * synchronized and guarded by itemA, so the data is created only once per JVM whichever test
     * runs first; every later call returns at once.
     */
    static synchronized void data() {
        if (itemA != 0) {
            return;
        }
        Program.started();
        // Category X is the lowest-id active category under parent id 4, so A and B go into a
        // category that already exists.
        catX = Db.text("SELECT CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID = 4 AND IS_ACTIVE = 'YES' ORDER BY ID FETCH FIRST 1 ROW ONLY");
        catY = "STOCK LAGER";
        // The category is made through the Item Groups window, so its parent and VAT of 12 are
        // checked later as that window stored them.
        newCategory(catY, "BEER", "12");
        itemA = Items.create("STOCK WHISKY A", catX, 750, 1200, 24);
        itemB = Items.create("STOCK WHISKY B", catX, 375, 600, 48);
        itemC = Items.create("STOCK BEER C", catY, 650, 900, 12);
        supplier = Parties.create("STOCK SUPPLIER", "SUNDRY CREDITORS", 0, 0);
        customer = Parties.create("STOCK CUSTOMER", "SUNDRY DEBTORS", 0, 0);
        // One timestamp for both vouchers puts them on the same day, which the as-on-yesterday
        // check needs so that it sees neither.
        long now = System.currentTimeMillis();
        purchase = Vouchers.purchase(supplier, now, new Object[][]{{"STOCK WHISKY A", 2, 1200}});
        // At 12 bottles a case, A ends at 24 + 24 − 12 = 36 bottles and B at 48 − 12 = 36.
        sale = Vouchers.sale(customer, now, new Object[][]{{"STOCK WHISKY A", 1, 1300}, {"STOCK WHISKY B", 1, 700}});
        assertTrue("purchase and sale saved", purchase > 0 && sale > 0);
    }

    @Test
    public void newItemRefusesAnEmptyNameCreatesReopensAndEdits() {
        data();
        // Db.count here returns the single selected value, so 24 is A's opening stock and 750 its
        // packing.
        assertEquals(24, Db.count("SELECT OPENING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ?", itemA));
        assertEquals(750, Db.count("SELECT PACKING FROM INVENTORY_CONFIG WHERE INV_ID = ?", itemA));
        assertEquals(1200, Db.number("SELECT COST_WITHOUT_TAX FROM INVENTORY_PRICING WHERE INV_ID = ?", itemA), 0.001);

        Inventory_Master form = Items.open();
        // Saving the blank form must be refused with a message.
        Gui.click(form, "Save");
        assertEquals("Please enter the item name.", Gui.message());
        Gui.onEdtWait(form::dispose);

        // reopened from View All Items (Ctrl+O): search, Enter
        All_Items all = open("Inventory", "View All Items", All_Items.class);
        JTextField search = Gui.find(all, JTextField.class, f -> true);
        Gui.type(search, "STOCK WHISKY A");
        Gui.onEdtWait(search::postActionEvent);
        JTable table = Gui.find(all, JTable.class, t -> true);
        assertEquals(1, table.getRowCount());
        // A's 36 bottles show as 3 CASE in column 8.
        assertEquals("3 CASE", table.getValueAt(0, 8).toString().trim());
        // Enter on the row opens the item's edit window, which is found by its title.
        key(table, 0, KeyEvent.VK_ENTER);
        Inventory_Master edit = frame(Inventory_Master.class, f -> f.getTitle().equals("Item: STOCK WHISKY A"));
        assertEquals("STOCK WHISKY A", Items.field(edit, "NAME").getText());
        Gui.type(Items.field(edit, "MRP"), "125");
        Gui.click(edit, "Save");
        assertEquals("Item updated.", Gui.message());
        assertEquals(125, Db.number("SELECT MRP FROM INVENTORY_PRICING WHERE INV_ID = ?", itemA), 0.001);
        // Editing the price keeps the stock at 24 + 24 − 12 = 36.
        assertEquals("the edit keeps the movements", 36, Db.count("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ?", itemA));
        // A has purchase and sale lines, so Delete is refused.
        Gui.click(edit, "Delete");
        assertEquals("This item has transactions and cannot be deleted.", Gui.message());
        Gui.onEdtWait(edit::dispose);

        // G has no stock and no vouchers, so its Delete is accepted once confirmed.
        long g = Items.create("STOCK DELETED G", catX, 750, 100, 0);
        Gui.type(search, "STOCK DELETED G");
        Gui.onEdtWait(search::postActionEvent);
        key(table, 0, KeyEvent.VK_ENTER);
        Inventory_Master unused = frame(Inventory_Master.class, f -> f.getTitle().equals("Item: STOCK DELETED G"));
        Gui.click(unused, "Delete");
        JDialog confirm = Gui.await(JDialog.class, d -> Gui.find(d, JOptionPane.class, x -> true) != null);
        Gui.click(confirm, "Yes");
        // Waits up to 5 s for the edit window to close after Yes.
        for (int i = 0; i < 50 && unused.isVisible(); i++) {
            Gui.pause(100);
        }
        // The deleted item remains in INVENTORY_MASTER, marked inactive.
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INVENTORY_MASTER WHERE ID = ? AND IS_ACTIVE = 'NO'", g));
        // Running the same search again, still set to G's name, now shows no rows.
        Gui.onEdtWait(search::postActionEvent);
        assertEquals("gone from the list", 0, table.getRowCount());
        Gui.onEdtWait(all::dispose);
    }

    @Test
    public void stockSummaryShowsOpeningInwardOutwardAndClosing() {
        data();
        Stock_Summary w = open("Inventory", "Stock Summary", Stock_Summary.class);
        JTable t = table(w);
        int a = row(t, 1, "STOCK WHISKY A");
        // Columns 3, 5, 6 and 8 hold A's 2 opening cases, 2 bought, 1 sold and 3 left.
        assertEquals("2 CASE", t.getValueAt(a, 3));
        assertEquals("2 CASE", t.getValueAt(a, 5));
        assertEquals("1 CASE", t.getValueAt(a, 6));
        assertEquals("3 CASE", t.getValueAt(a, 8));
        // The closing value is 3 cases at 1200.
        assertEquals("3600.00", t.getValueAt(a, 9));
        assertEquals("3 CASE", t.getValueAt(row(t, 1, "STOCK WHISKY B"), 8));
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void closingStockAsOnADateAndDownToTheMovements() {
        data();
        Closing_Stock w = open("Inventory", "Closing/Current Stock", Closing_Stock.class);
        JTable t = table(w);
        int a = row(t, 2, "STOCK WHISKY A");
        assertEquals("3 CASE", t.getValueAt(a, 5).toString().trim());

        JXDatePicker date = Gui.find(w, JXDatePicker.class, x -> true);
        // With the date set to yesterday, As on Date leaves out today's purchase and sale, and A
        // shows only its 2 opening cases.
        Gui.onEdtWait(() -> date.setDateInMillis(System.currentTimeMillis() - DAY));
        Gui.click(w, "As on Date");
        Gui.pause(500);
        a = row(t, 2, "STOCK WHISKY A");
        assertEquals("before today's vouchers", "2 CASE", t.getValueAt(a, 5).toString().trim());
        sameRowsUnderASearch(w, 2, "As on Date");

        // Load brings back current stock before the drill-down.
        Gui.click(w, "Load");
        Gui.pause(500);
        key(t, row(t, 2, "STOCK WHISKY A"), KeyEvent.VK_ENTER);
        Stock_By_InvId byId = frame(Stock_By_InvId.class, f -> true);
        JTable batches = table(byId);
        // A has a single batch row, shown as N/A.
        assertEquals(1, batches.getRowCount());
        assertEquals("N/A", batches.getValueAt(0, 2));
        key(batches, 0, KeyEvent.VK_ENTER);
        Stock_IO io = frame(Stock_IO.class, f -> true);
        JTable moves = table(io);
        // The two movements are the purchase and the sale.
        assertEquals(2, moves.getRowCount());
        Gui.onEdtWait(io::dispose);
        Gui.onEdtWait(byId::dispose);
        Gui.click(w, "Export");
        // Export opens a Table_XLSExport frame, which is closed without exporting.
        Gui.onEdtWait(frame(Table_XLSExport.class, f -> true)::dispose);
        Gui.onEdtWait(w::dispose);
    }


    @Test
    public void groupsAndCategoriesAreCreatedUnderTheirParentAndNotTwice() {
        data();
        assertEquals("the category made for the data sits under BEER", 6,
                Db.count("SELECT P_ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ?", catY));
        assertEquals(12, Db.number("SELECT VAT_P FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = ?", catY), 0.001);
        // A second save of the same name under the same group is refused, with a message naming
        // the category.
        assertEquals("STOCK LAGER already exists.", newCategory(catY, "BEER", "5"));
        // The name is saved with "(Group)" chosen as its parent, and exactly one row comes of it.
        assertEquals("Saved.", newCategory("STOCK GROUP", "(Group)", "0"));
        assertEquals(1, Db.count("SELECT P_ID FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'STOCK GROUP'"));

        InvCategory_List w = open("Inventory", "Item Groups / Categories", InvCategory_List.class);
        JTable groups = table(w);
        int beer = row(groups, 1, "BEER");
        // Column 2 counts active items, and only C sits in a category under BEER.
        assertEquals("one active item in BEER", "1", String.valueOf(groups.getValueAt(beer, 2)));
        // Selecting the group row fills the second table with that group's categories.
        Gui.onEdtWait(() -> groups.setRowSelectionInterval(beer, beer));
        JTable cats = Gui.find(w, JTable.class, x -> x != groups);
        assertEquals(1, cats.getRowCount());
        assertEquals(catY, cats.getValueAt(0, 1));
        Gui.onEdtWait(w::dispose);

        // two categories saved one after the other in one window both go under BEER, which stays
        InvCategory_List two = open("Inventory", "Item Groups / Categories", InvCategory_List.class);
        // New is clicked once and then two saves follow. The parent choice must survive the first
        // save so that both names land under BEER and no second BEER row appears.
        Gui.click(two, "New");
        JComboBox<?> parent = Gui.find(two, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> parent.setSelectedItem("BEER"));
        for (String name : new String[]{"STOCK ALE", "STOCK STOUT"}) {
            Gui.type(Items.field(two, "CATEGORY_NAME"), name);
            Gui.click(two, "Save");
            assertEquals("Saved.", Gui.message());
        }
        Gui.onEdtWait(two::dispose);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INVENTORY_CATEGORY WHERE CATEGORY_NAME = 'BEER'"));
        assertEquals(2, Db.count("SELECT COUNT(*) FROM INVENTORY_CATEGORY C JOIN INVENTORY_CATEGORY G ON G.ID = C.P_ID "
                + "WHERE G.CATEGORY_NAME = 'BEER' AND C.CATEGORY_NAME IN ('STOCK ALE', 'STOCK STOUT')"));
    }

    @Test
    public void blAndLplOfAnItemAreSavedFromProofAndBl() {
        data();
        BL_n_LPL_Master w = open("Inventory", "BL/LPL of Items", BL_n_LPL_Master.class);
        JTable t = table(w);
        int c = row(t, 1, "STOCK BEER C");
        // C holds 650 ml × 12 bottles, which is 7.8 litres a case.
        assertEquals("7.800", t.getValueAt(c, 5));
        Gui.onEdtWait(() -> t.setRowSelectionInterval(c, c));
        Gui.type(Items.field(w, "L_PROOF"), "50");
        Gui.type(Items.field(w, "BL_IN_UNIT"), "7.8");
        Gui.click(w, "Save");
        assertEquals("Saved.", Gui.message());
        // Gives the save time to store the values and reload the table.
        Gui.pause(500);
        // The stored LPL agrees with 7.8 × 50 / 100 = 3.9 a case and 3.9 / 12 = 0.325 a bottle.
        assertEquals(3.9, Db.number("SELECT LPL_IN_UNIT FROM INVENTORY_CONFIG WHERE INV_ID = ?", itemC), 0.0001);
        assertEquals(0.325, Db.number("SELECT LPL_IN_SUB_UNIT FROM INVENTORY_CONFIG WHERE INV_ID = ?", itemC), 0.0001);
        assertEquals("3.900", t.getValueAt(row(t, 1, "STOCK BEER C"), 6));
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void itemsByVendorMovesAnItemToAnotherVendor() {
        data();
        Items_ByVendor w = open("Inventory", "Items by Vendor", Items_ByVendor.class);
        JTable t = table(w);
        int c = row(t, 1, "STOCK BEER C");
        Gui.onEdtWait(() -> t.setRowSelectionInterval(c, c));
        JComboBox<?> vendor = Gui.find(w, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> vendor.setSelectedItem("STOCK SUPPLIER"));
        Gui.click(w, "Set Vendor");
        // The message reports how many items were moved.
        assertEquals("1 items moved to STOCK SUPPLIER.", Gui.message());
        Gui.pause(300);
        // The vendor is stored as the ledger id in INVENTORY_MASTER.COMPANY_ID.
        assertEquals(supplier, Db.number("SELECT COMPANY_ID FROM INVENTORY_MASTER WHERE ID = ?", itemC), 0);
        // Afterwards the table lists only that vendor's items, a single row.
        assertEquals("the vendor's items", 1, t.getRowCount());
        assertEquals("STOCK SUPPLIER", t.getValueAt(0, 4));
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void priceListFiltersAndOpensThePriceAndStockEntry() throws Exception {
        data();
        Price_List w = open("Inventory", "Price List", Price_List.class);
        JTable t = table(w);
        // Column 6 holds A's cost of 1200.
        assertEquals("1200.00", t.getValueAt(row(t, 2, "STOCK WHISKY A"), 6));
        JComboBox<?> group = Gui.find(w, JComboBox.class, b -> true);
        // With the BEER group chosen, C is listed and A is not.
        Gui.onEdtWait(() -> group.setSelectedItem("BEER"));
        assertEquals(1, rows(t, 2, "STOCK BEER C").size());
        assertEquals(0, rows(t, 2, "STOCK WHISKY A").size());
        JComboBox<?> cat = Gui.find(w, JComboBox.class, b -> b != group);
        // The group is changed to IMFL before the category, so that category X is among the
        // category choices.
        Gui.onEdtWait(() -> group.setSelectedItem("IMFL"));
        Gui.onEdtWait(() -> cat.setSelectedItem(catX));
        assertEquals(1, rows(t, 2, "STOCK WHISKY B").size());
        assertEquals(0, rows(t, 2, "STOCK BEER C").size());
        JTextField search = Gui.find(w, JTextField.class, f -> true);
        Gui.type(search, "STOCK BEER");
        Gui.onEdtWait(search::postActionEvent);
        // The search finds C even though the combos still select IMFL and category X, as the
        // export below also shows.
        assertEquals(1, t.getRowCount());

        key(t, 0, KeyEvent.VK_ENTER);
        Price_n_Stock_Entry e = frame(Price_n_Stock_Entry.class, f -> true);
        // The entry window opens with C's cost of 900.
        assertEquals("900.0", Items.field(e, "COST").getText());
        Gui.type(Items.field(e, "COST"), "960");
        Gui.type(Items.field(e, "FIXED_DISCOUNT"), "5");
        Gui.click(e, "Save");
        assertEquals("Price and stock saved.", Gui.message());
        assertEquals(960, Db.number("SELECT COST_WITHOUT_TAX FROM INVENTORY_PRICING WHERE INV_ID = ?", itemC), 0.001);
        assertEquals(5, Db.number("SELECT FIXED_DISCOUNT FROM INVENTORY_PRICING WHERE INV_ID = ?", itemC), 0.001);
        // Saving price and stock leaves C's stock at its 12 bottles.
        assertEquals(12, Db.count("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ?", itemC));
        Gui.onEdtWait(e::dispose);

        Gui.click(w, "Print");
        JInternalFrame preview = frame(Print_Param.class, f -> true);
        Gui.onEdtWait(preview::dispose);

        // The chooser is given a directory, and the export writes Price_List.xls inside it.
        File dir = Files.createTempDirectory("stock").toFile();
        Gui.click(w, "Export");
        JDialog dialog = Gui.await(JDialog.class, d -> Gui.find(d, JFileChooser.class, c -> true) != null);
        JFileChooser chooser = Gui.find(dialog, JFileChooser.class, c -> true);
        Gui.onEdtWait(() -> {
            chooser.setSelectedFile(dir);
            chooser.approveSelection();
        });
        // The export's message is read before the file is opened.
        Gui.message();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(new File(dir, "Price_List.xls")))) {
            // getLastRowNum is zero-based, so 1 means the header plus one data row.
            assertEquals("header and the one row shown", 1, book.getSheetAt(0).getLastRowNum());
            assertEquals("STOCK BEER C", book.getSheetAt(0).getRow(1).getCell(2).getStringCellValue());
        }
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void closingStockByCategoryAndWithCategory() {
        data();
        Closing_Stock_Category w = open("Inventory", "Closing Stock | By Category", Closing_Stock_Category.class);
        JTable t = table(w);
        // Polls up to 10 s for the first rows, then waits another 800 ms for the load to finish.
        for (int i = 0; i < 100 && t.getRowCount() == 0; i++) {
            Gui.pause(100);
        }
        Gui.pause(800);
        int y = row(t, 1, catY);
        // C's 12 bottles make 1 case holding 7.8 litres.
        assertEquals("1 CASE", t.getValueAt(y, 5));
        assertEquals("7.800", t.getValueAt(y, 6).toString());
        Gui.onEdtWait(w::dispose);

        Closing_Stock_GroupByCategory g = open("Inventory", "Closing Stock with Category", Closing_Stock_GroupByCategory.class);
        JTable gt = table(g);
        int a = row(gt, 2, "STOCK WHISKY A");
        assertEquals("3 CASE", gt.getValueAt(a, 4).toString().trim());
        // A's 36 bottles × 0.75 litres make 27.0.
        assertEquals(27.0, Double.parseDouble(gt.getValueAt(a, 5).toString()), 0.001);
        sameRowsUnderASearch(g, 2, "Load");
        Gui.onEdtWait(g::dispose);
    }

    /**
     * The window's button drops the rows of no value (an item without stock is added for it) the
     * same way while the search field shows item A alone.
     */
    static void sameRowsUnderASearch(JInternalFrame w, int nameColumn, String button) {
        // STOCK ZERO Z is created only by the first caller and has no stock.
        if (Db.count("SELECT COUNT(*) FROM INVENTORY_MASTER WHERE NAME = 'STOCK ZERO Z'") == 0) {
            Items.create("STOCK ZERO Z", catX, 750, 1200, 0);
        }
        JTable t = table(w);
        JTextField find = search(w);
        java.util.List<java.util.List<String>> plain = new java.util.ArrayList<>();
        // The lists are read first with an empty search and then with A's name. Each time the
        // search is cleared after the click, and both lists must match, so the button's dropping
        // of rows cannot depend on the search text.
        for (String text : new String[]{"", "STOCK WHISKY A"}) {
            Gui.onEdtWait(() -> {
                find.setText(text);
                Vouchers.release(find);
            });
            Gui.click(w, button);
            Gui.pause(800);
            Gui.onEdtWait(() -> {
                find.setText("");
                Vouchers.release(find);
            });
            plain.add(rows(t).stream().map(r -> r.get(nameColumn)).collect(java.util.stream.Collectors.toList()));
        }
        // The first list must drop Z, which has no stock, and keep A.
        assertTrue(!plain.get(0).contains("STOCK ZERO Z") && plain.get(0).contains("STOCK WHISKY A"));
        assertEquals(plain.get(0), plain.get(1));
    }

    @Test
    public void negativeAndZeroStockListsAnItemWithoutStock() {
        data();
        // D has no stock, so it appears in the default list but not under Negative.
        long d = Items.create("STOCK EMPTY D", catX, 180, 300, 0);
        Negative_Stock w = open("Inventory", "Negative and Zero Stock", Negative_Stock.class);
        JTable t = table(w);
        assertTrue(row(t, 1, "STOCK EMPTY D") >= 0);
        Gui.click(w, "Negative");
        Gui.pause(300);
        for (int i = 0; i < t.getRowCount(); i++) {
            assertTrue(!"STOCK EMPTY D".equals(t.getValueAt(i, 1)));
        }
        // Filtering on "> 1" lists A, which has stock.
        Gui.type(Gui.find(w, JTextField.class, f -> true), "1");
        JComboBox<?> sym = Gui.find(w, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> sym.setSelectedItem(">"));
        Gui.click(w, "Filter");
        Gui.pause(300);
        assertTrue(row(t, 1, "STOCK WHISKY A") >= 0);
        assertEquals(d, Db.number("SELECT ID FROM INVENTORY_MASTER WHERE NAME = 'STOCK EMPTY D'"), 0);
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void reservedStockSubtractsAnUnconvertedProforma() {
        data();
        // The proforma of 1 case of C is never converted into a sale.
        long proforma = Vouchers.proforma(customer, System.currentTimeMillis(), new Object[][]{{"STOCK BEER C", 1, 900}});
        Reserved_Stock w = open("Inventory", "Reserved Stocks", Reserved_Stock.class);
        JTable t = table(w);
        // Polls up to 10 s for rows, then waits 300 ms more for the load to settle.
        for (int i = 0; i < 100 && t.getRowCount() == 0; i++) {
            Gui.pause(100);
        }
        Gui.pause(300);
        int c = row(t, 2, "STOCK BEER C");
        // Column 6 shows C's 1 case in stock, column 7 the reserved quantity and column 8 what
        // remains. When the proforma save returned no id, nothing is reserved.
        assertEquals("1 CS", t.getValueAt(c, 6));
        assertEquals(proforma > 0 ? "1 CS" : "0 CASE", t.getValueAt(c, 7));
        assertEquals(proforma > 0 ? "0 CASE" : "1 CS", t.getValueAt(c, 8));
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void inwardOutwardByDateCategoryGroupAndSize() {
        data();
        IO_ItemList_Datewise items = open("Inventory", "Inward-Outward | By Date", IO_ItemList_Datewise.class);
        JTable t = table(items);
        // A has two rows: inward from the purchase and outward from the sale.
        assertEquals(2, rows(t, 0, "STOCK WHISKY A").size());
        assertEquals("2 CASE", t.getValueAt(inOut(t, "STOCK WHISKY A", "I"), 3));
        assertEquals("1 CASE", t.getValueAt(inOut(t, "STOCK WHISKY A", "O"), 3));
        JComboBox<?> type = Gui.find(items, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> type.setSelectedItem("Outward"));
        Gui.click(items, "Load");
        Gui.pause(300);
        assertEquals(1, rows(t, 0, "STOCK WHISKY B").size());
        // With Entries ticked, each voucher line gets its own row, and column 7 ends with the
        // party.
        JCheckBox entries = Gui.find(items, JCheckBox.class, b -> "Entries".equals(b.getText()));
        Gui.onEdtWait(() -> entries.setSelected(true));
        Gui.click(items, "Load");
        Gui.pause(300);
        int b = row(t, 0, "STOCK WHISKY B");
        assertEquals("1 CASE", t.getValueAt(b, 3));
        assertTrue(String.valueOf(t.getValueAt(b, 7)).endsWith("STOCK CUSTOMER"));
        Gui.onEdtWait(items::dispose);

        IO_CatList_Datewise cats = open("Inventory", "Inward-Outward | By Category", IO_CatList_Datewise.class);
        JTable ct = table(cats);
        // C, the only item in the lager category, never moved.
        assertEquals("nothing moved in the lager category", 0, rows(ct, 0, catY).size());
        Gui.onEdtWait(cats::dispose);
        IO_GroupList_Datewise groups = open("Inventory", "Inward-Outward | By Group", IO_GroupList_Datewise.class);
        assertEquals(0, rows(table(groups), 0, "BEER").size());
        Gui.onEdtWait(groups::dispose);
        IO_SizeList_Datewise sizes = open("Inventory", "Inward-Outward | By Size/Packing", IO_SizeList_Datewise.class);
        JTable st = table(sizes);
        // Only B's sale moved the 375 × 12 size.
        assertEquals("B went out only", 1, rows(st, 0, "375 x 12").size());
        Gui.onEdtWait(sizes::dispose);
    }

    @Test
    public void stockLedgerAnalysisAndPermits() {
        data();
        Stock_Ledger_Analysis_ w = open("Inventory", "Stock Ledger Analysis", Stock_Ledger_Analysis_.class);
        JComboBox<?> ledger = Gui.find(w, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> ledger.setSelectedItem("STOCK SUPPLIER"));
        Gui.click(w, "Load");
        Gui.pause(500);
        JTable t = table(w);
        // A, bought from the supplier, is the one row: 2 cases in column 3 and the 1 case sold in
        // column 4.
        assertEquals(1, t.getRowCount());
        assertEquals("2 CASE", t.getValueAt(0, 3));
        assertEquals("1 CASE", t.getValueAt(0, 4));
        assertEquals("nothing went back to the supplier", "0 CASE", t.getValueAt(0, 5));
        Gui.onEdtWait(w::dispose);

        Stock_Ledger_Analysis_With_Permit p = open("Inventory", "Stock Ledger Analysis | Permit", Stock_Ledger_Analysis_With_Permit.class);
        JComboBox<?> item = Gui.find(p, JComboBox.class, b -> true);
        // The item combo entry is the name followed by the packing.
        Gui.onEdtWait(() -> item.setSelectedItem("STOCK WHISKY A 750"));
        Gui.click(p, "Load");
        Gui.pause(500);
        JTable pt = table(p);
        assertEquals(1, pt.getRowCount());
        // The single row is the sale to the customer.
        assertEquals("STOCK CUSTOMER", pt.getValueAt(0, 1));
        Gui.onEdtWait(p::dispose);
    }

    @Test
    public void inventoryStatementAndItsPrintPreview() {
        data();
        Inv_Statement_Summary w = open("Inventory", "Inventory Statement", Inv_Statement_Summary.class);
        JTable t = table(w);
        int a = row(t, 1, "STOCK WHISKY A");
        // Columns 6, 8, 10 and 14 hold A's 2 opening cases, 2 bought, 1 sold and 3 left; column 7
        // is 2 cases at 1200.
        assertEquals("2 CS", t.getValueAt(a, 6));
        assertEquals("2 CS", t.getValueAt(a, 8));
        assertEquals("1 CS", t.getValueAt(a, 10));
        assertEquals("3 CS", t.getValueAt(a, 14));
        assertEquals(2400.0, Double.parseDouble(t.getValueAt(a, 7).toString()), 0.01);
        Gui.click(w, "Print");
        // The print preview frame is found by its simple class name.
        JInternalFrame preview = frame(JInternalFrame.class, f -> f.getClass().getSimpleName().equals("Print_JTable"));
        Gui.onEdtWait(preview::dispose);
        Gui.onEdtWait(w::dispose);
    }

    @Test
    public void categoryStatementAndExciseMonthly() {
        data();
        Category_Statement w = open("Inventory", "Category Statement", Category_Statement.class);
        JTable t = table(w);
        int y = row(t, 1, catY);
        // C's row shows packing 650 in column 3 and 12 in column 15.
        assertEquals("650", t.getValueAt(y, 3));
        assertEquals("12", String.valueOf(t.getValueAt(y, 15)));
        // the opening value is the opening bottles times the cost of one bottle
        assertEquals("12", cell(t, y, "ITEM OPENING"));
        // Cost with tax divided by SUB_UNIT_VALUE gives the cost of one bottle.
        double perBottle = Db.number("SELECT P.COST_WITH_TAX / C.SUB_UNIT_VALUE FROM INVENTORY_PRICING P"
                + " JOIN INVENTORY_CONFIG C ON C.INV_ID = P.INV_ID WHERE P.INV_ID = ?", itemC);
        // The 0.05 tolerance covers rounding in the shown value.
        assertEquals(12 * perBottle, Double.parseDouble(cell(t, y, "ITEM VALUE")), 0.05);
        Gui.onEdtWait(w::dispose);

        // A WINE category and item F with 12 bottles are added, and one more case of F is bought,
        // so wine has an opening and a purchase to report.
        newCategory("STOCK RED", "WINE", "0");
        Items.create("STOCK WINE F", "STOCK RED", 750, 800, 12);
        assertTrue(Vouchers.purchase(supplier, System.currentTimeMillis(), new Object[][]{{"STOCK WINE F", 1, 800}}) > 0);
        Excise_Monthly x = open("Inventory", "Excise Monthly Statement of BL-LPL", Excise_Monthly.class);
        JTable xt = table(x);
        int beer = row(xt, 0, "BEER");
        // BEER starts at 7.8 litres, receives none and ends at 7.8.
        assertEquals("7.800", xt.getValueAt(beer, 1));
        assertEquals("0.000", xt.getValueAt(beer, 3));
        assertEquals("7.800", xt.getValueAt(beer, 9));
        int wine = row(xt, 0, "WINE");
        // WINE opens at 12 × 0.75 = 9.0 litres and receives 9.0 more; column 9 shows 18.0. Column
        // 10's 13.5 is twice column 4's 6.75.
        assertEquals("9.000", xt.getValueAt(wine, 1));
        assertEquals("9.000", xt.getValueAt(wine, 3));
        assertEquals("6.750", xt.getValueAt(wine, 4));
        assertEquals("18.000", xt.getValueAt(wine, 9));
        assertEquals("13.500", xt.getValueAt(wine, 10));
        Gui.onEdtWait(x::dispose);
    }

    @Test
    public void stockJournalsFromTheMenuAndViewByDate() {
        data();
        long e = Items.create("STOCK ADJUSTED E", catX, 750, 600, 12);
        // E's 12 opening bottles plus 1 case taken in make 24.
        long in = Vouchers.journal("ADJUSTMENT-IN", System.currentTimeMillis(), new Object[][]{{"STOCK ADJUSTED E", 1, 600}});
        assertEquals("inward adjustment of a case", 24, Db.count("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ?", e));
        // The window opens before the outward and breakage journals are saved, so Load must pick
        // them up.
        AdjstDatewise w = open("Inventory", "Stock Adjustments | View by Date", AdjstDatewise.class);
        JTable t = table(w);
        long out = Vouchers.journal("ADJUSTMENT-OUT", System.currentTimeMillis(), new Object[][]{{"STOCK ADJUSTED E", 1, 600}});
        long lost = Vouchers.journal("GODOWN BREAKAGE", System.currentTimeMillis(), new Object[][]{{"STOCK ADJUSTED E", 1, 600}});
        assertTrue(in > 0 && out > 0 && lost > 0);
        assertEquals("in 1, out 1, broken 1 case", 0, Db.count("SELECT CLOSING_STOCK FROM INVENTORY_STOCK WHERE INV_ID = ?", e));
        Gui.click(w, "Load");
        Gui.pause(500);
        // The row is found by the voucher id in column 0, and column 3 holds the journal type.
        int r = row(t, 0, String.valueOf(in));
        assertEquals("ADJUSTMENT-IN", t.getValueAt(r, 3));
        assertEquals("ADJUSTMENT-OUT", t.getValueAt(row(t, 0, String.valueOf(out)), 3));
        assertEquals("breakage is not an adjustment", 0, rows(t, 0, String.valueOf(lost)).size());
        // Enter on the inward row opens an Adjustment_In window.
        key(t, r, KeyEvent.VK_ENTER);
        JInternalFrame adj = frame(Adjustment_In.class, f -> true);
        Gui.onEdtWait(adj::dispose);
        Gui.onEdtWait(w::dispose);

        Adjusted_Item_Summary s = open("Inventory", "Stock Adjustments | Item Summary", Adjusted_Item_Summary.class);
        // E's row is found by its id in column 0, and column 3 gives its count.
        assertEquals("the broken case", "1", table(s).getValueAt(row(table(s), 0, String.valueOf(e)), 3));
        Gui.onEdtWait(s::dispose);
    }

    // ---------------------------------------------------------------------------------------

    /** Item Groups / Categories: New, name, group, VAT %, Save. */
    static String newCategory(String name, String group, String vat) {
        // Each call opens a fresh window and closes it after Save, returning the message so that
        // callers can tell "Saved." from a refusal.
        InvCategory_List w = open("Inventory", "Item Groups / Categories", InvCategory_List.class);
        Gui.click(w, "New");
        JComboBox<?> parent = Gui.find(w, JComboBox.class, b -> true);
        Gui.onEdtWait(() -> parent.setSelectedItem(group));
        Gui.type(Items.field(w, "CATEGORY_NAME"), name);
        Gui.type(Items.field(w, "VAT_P"), vat);
        Gui.click(w, "Save");
        String said = Gui.message();
        Gui.onEdtWait(w::dispose);
        return said;
    }

    /** The row of the item's inward ("I") or outward ("O") movement. */
    static int inOut(JTable t, String item, String io) {
        // Takes the first of the item's rows whose column 2 matches, or −1 when there is none.
        return rows(t, 0, item).stream().filter(r -> io.equals(cell(t, r, 2))).findFirst().orElse(-1);
    }

}
