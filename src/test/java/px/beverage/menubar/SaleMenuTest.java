package px.beverage.menubar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.swing.JRViewer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.peasx.desktop.print.preview.ui.ReportFrame;

import accounts.v2.account.ledger.ui.LedgerSelector;
import accounts.v2.account.ledger.ui.Ledger_Statement;
import app.utils.files.Table_XLSExport;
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
import px.beverage.pos.vchtype.ui.Vch_Type_Setup;
import px.beverage.start.MainWin;
import support.Db;
import support.Gui;
import support.Items;
import support.Parties;
import support.Program;
import support.Vouchers;

/**
 * Issue 7, the Sale menu's reports. Three sales entered through the Sale window: to party one a
 * month ago (item A) and today (item B), to party two today (A and B, with a rebate). Every
 * sale carries TCS at the default 1 %.
 */
public class SaleMenuTest {

    static MainWin main;
    static long p1, p2, s1, s2, s3, past, today, emptyFrom, emptyTo;
    static final String P1 = "7A PARTY ONE", P2 = "7A PARTY TWO", A = "7A ITEM ALPHA", B = "7A ITEM BETA";
    static final double REBATE = 55;

    @BeforeClass
    public static void data() {
        main = Program.started();
        p1 = Parties.create(P1, "SUNDRY DEBTORS", 0, 0);
        p2 = Parties.create(P2, "SUNDRY DEBTORS", 0, 0);
        String cat = category();
        Items.create(A, cat, 750, 1200, 600);
        Items.create(B, cat, 375, 600, 600);
        today = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, -3);
        past = c.getTimeInMillis();
        c.setTimeInMillis(today);
        c.add(Calendar.DAY_OF_MONTH, 1);
        emptyFrom = c.getTimeInMillis();
        emptyTo = emptyFrom;
        s1 = Vouchers.sale(p1, past, new Object[][]{{A, 2}});
        s2 = Vouchers.sale(p1, today, new Object[][]{{B, 3}});
        s3 = Vouchers.sale(p2, today, new Object[][]{{A, 1}, {B, 1}});
        assertTrue("sales saved", s1 > 0 && s2 > 0 && s3 > 0);
        // the rebate of s3, entered through the Sale window's REBATE button
        storeRebate();
    }

    @After
    public void close() {
        Gui.onEdtWait(() -> {
            for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                f.dispose();
            }
        });
    }

    // ------------------------------------------------------------------------------- jobs

    /** Job 1: F2 opens the Sale window; Configure Voucher Types its setup for SALE. */
    @Test
    public void saleAndVoucherTypes() {
        JMenuItem sale = item("Sale");
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), sale.getAccelerator());
        Gui.onEdt(sale::doClick);
        frame(Sales.class);
        open("Configure Voucher Types", Vch_Type_Setup.class);
    }

    /** Job 2: the month's invoices, search, the row keys and the popup. */
    @Test
    public void datewise() {
        Datewise w = open("Sale | Datewise View", Datewise.class);
        JTable t = table(w);
        await(() -> rowOf(t, "INVOICE NO", no(s3)) >= 0);
        assertTrue(rowOf(t, "INVOICE NO", no(s2)) >= 0);
        assertEquals(-1, rowOf(t, "INVOICE NO", no(s1)));
        assertEquals(money(db("GRAND_TOTAL", s3)), cell(t, rowOf(t, "INVOICE NO", no(s3)), "GRAND TOTAL"));
        assertEquals(sum(t, "GRAND TOTAL"), total(w, "GRAND TOTAL"));
        assertEquals(String.valueOf(t.getRowCount()), total(w, "INVOICES"));

        JTextField search = Gui.find(w, JTextField.class, x -> x.getBorder() instanceof TitledBorder
                && "SEARCH".equals(((TitledBorder) x.getBorder()).getTitle()));
        Gui.type(search, P2.toLowerCase());
        Gui.onEdt(search::postActionEvent);
        await(() -> t.getRowCount() == 1 && rowOf(t, "INVOICE NO", no(s3)) == 0);

        select(t, 0);
        key(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s3), no(frame(Sales.class)));
        key(t, KeyEvent.VK_L, 0);
        frame(Ledger_Statement.class);
        key(t, KeyEvent.VK_C, 0);
        Sale_Category_Details_ById cat = frame(Sale_Category_Details_ById.class);
        assertEquals(String.format("%.3f", Db.number("SELECT SUM(QNTY_BL) FROM INV_VOUCHER WHERE MASTER_ID = ?", s3)), total(cat, "BL"));
        popup(t, "Annexure");
        frame(Annexture.class);
        popup(t, "Delivery Challan");
        frame(Delivery_Challan.class);
        popup(t, "Delete");
        frame(Delete.class);

        printAndExport(w, true);
        period(w, emptyFrom, emptyTo);
        await(() -> t.getRowCount() == 0 && "0.00".equals(total(w, "GRAND TOTAL")));
    }

    /** Job 3: twelve months; rebate and receivable; Enter drills down; export keeps TCS. */
    @Test
    public void monthlySummary() throws Exception {
        Sale_Monthly w = open("Sale | Monthly Summary", Sale_Monthly.class);
        JTable t = table(w);
        assertEquals(12, t.getRowCount());
        int row = monthRow(t, today);
        long[] m = month(today);
        double grand = db("SELECT SUM(GRAND_TOTAL) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        double rebate = db("SELECT SUM(REBATE_AMOUNT) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        assertEquals(money(grand), cell(t, row, "GRAND TOTAL"));
        assertTrue(rebate >= REBATE);
        assertEquals(money(rebate), cell(t, row, "REBATE"));
        assertEquals(money(grand - rebate), cell(t, row, "RECEIVABLE"));
        assertEquals(sum(t, "RECEIVABLE"), total(w, "RECEIVABLE"));

        File xls = printAndExport(w, true);
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            assertEquals("TCS", book.getSheetAt(0).getRow(0).getCell(7).getStringCellValue());
            assertEquals(Double.parseDouble(cell(t, row, "TCS")), book.getSheetAt(0).getRow(row + 1).getCell(7).getNumericCellValue(), 0.001);
        }
        select(t, row);
        key(t, KeyEvent.VK_ENTER, 0);
        JTable d = table(frame(Datewise.class));
        await(() -> rowOf(d, "INVOICE NO", no(s2)) >= 0);
    }

    /** Job 4: months of one party, picked in the window's party list; Enter drills down. */
    @Test
    public void partywiseView() {
        Party_Monthly w = open("Sale | Partywise View", Party_Monthly.class);
        LedgerSelector pick = frame(LedgerSelector.class);
        JTable list = table(pick);
        await(() -> rowOf(list, "LEDGER NAME", P1) >= 0 || rowOf(list, 1, P1) >= 0);
        select(list, rowOf(list, 1, P1));
        key(list, KeyEvent.VK_ENTER, 0);
        JTable t = table(w);
        await(() -> "1".equals(cell(t, monthRow(t, past), "INVOICE")));
        assertEquals("1", cell(t, monthRow(t, today), "INVOICE"));
        assertEquals(money(db("GRAND_TOTAL", s2)), cell(t, monthRow(t, today), "GRAND TOTAL"));
        printAndExport(w, true);

        select(t, monthRow(t, today));
        key(t, KeyEvent.VK_ENTER, 0);
        Partywise pw = frame(Partywise.class);
        JTable rows = table(pw);
        assertEquals(1, rows.getRowCount());
        assertEquals(no(s2), cell(rows, 0, "INVOICE NO"));
        assertEquals(money(db("TCS", s2)), total(pw, "TCS"));
        printAndExport(pw, true);
    }

    /** Job 5: one row per party; Enter and I open its invoices and its items. */
    @Test
    public void partySummary() {
        Party_Summery w = open("Sale | Party Summary", Party_Summery.class);
        JTable t = table(w);
        int r = rowOf(t, "LEDGER NAME", P2);
        assertEquals("1", cell(t, r, "INVOICE"));
        assertEquals(money(db("GRAND_TOTAL", s3)), cell(t, r, "GRAND TOTAL"));
        printAndExport(w, false);
        select(t, r);
        key(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s3), cell(table(frame(Partywise.class)), 0, "INVOICE NO"));
        key(t, KeyEvent.VK_I, 0);
        JTable items = table(frame(Sale_Item_Summary_ByParty.class));
        await(() -> items.getRowCount() == 2);
    }

    /** Job 6: twelve months in or outside the company's city. */
    @Test
    public void monthlyByLocation() {
        Sale_Monthly_byCity w = open("Sale | Monthly Summary | Locationwise", Sale_Monthly_byCity.class);
        JTable t = table(w);
        assertEquals(12, t.getRowCount());
        JComboBox<?> location = Gui.find(w, JComboBox.class, b -> b.getItemCount() == 2);
        Gui.onEdtWait(() -> location.setSelectedIndex(1));
        assertEquals(12, t.getRowCount());
        printAndExport(w, true);
    }

    /** Job 7: items sold; Enter opens the item's sales of the period. */
    @Test
    public void itemSummary() {
        Item_Summery w = open("Sale | Item Summary", Item_Summery.class);
        JTable t = table(w);
        int r = rowOf(t, "ITEM NAME", A);
        assertEquals(money(db("SELECT SUM(TOTAL_AMOUNT) FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? AND ITEM_NAME = ?", s3, A)),
                cell(t, r, "AMOUNT"));
        printAndExport(w, false);
        select(t, r);
        key(t, KeyEvent.VK_ENTER, 0);
        Itemwise iw = frame(Itemwise.class);
        JTable rows = table(iw);
        assertEquals(1, rows.getRowCount());
        assertEquals(no(s3), cell(rows, 0, "INVOICE NO"));
        printAndExport(iw, false);
        period(w, emptyFrom, emptyTo);
        await(() -> rowOf(t, "ITEM NAME", A) < 0);
    }

    /** Job 8: by category, with and without packing. */
    @Test
    public void categorySummary() {
        Item_Category_Summary w = open("Sale | Category Summary", Item_Category_Summary.class);
        JTable t = table(w);
        assertTrue(t.getRowCount() > 0);
        assertEquals(sum3(t, "BL"), total(w, "BL"));
        tick(w, "Packing");
        await(() -> rowOf(t, "PACKING", "750") >= 0 && rowOf(t, "PACKING", "375") >= 0);
        assertEquals(sum3(t, "BL"), total(w, "BL"));
        printAndExport(w, false);
    }

    /** Job 9: by item group, with and without packing. */
    @Test
    public void groupSummary() {
        Item_Group_Summary w = open("Sale | Group Summary", Item_Group_Summary.class);
        JTable t = table(w);
        assertTrue(t.getRowCount() > 0);
        assertEquals(sum3(t, "BL"), total(w, "BL"));
        tick(w, "Packing");
        await(() -> rowOf(t, "PACKING", "750") >= 0);
        printAndExport(w, true);
    }

    /** Job 10: items sold to a party, with and without packing. */
    @Test
    public void itemsToParty() {
        pickParty("Items Sold to Party", P2);
        Sale_Item_Summary_ByParty w = frame(Sale_Item_Summary_ByParty.class);
        JTable t = table(w);
        // without packing (the first load), then with it
        await(() -> t.getRowCount() == 2);
        assertEquals("", cell(t, 0, "PACKING"));
        assertEquals("2 CASE", total(w, "QNTY"));
        assertNotNull(Gui.find(w, JLabel.class, l -> P2.equals(l.getText())));
        tick(w, "Packing");
        await(() -> rowOf(t, "PACKING", "750") >= 0 && rowOf(t, "PACKING", "375") >= 0);
        assertEquals(money(Db.number("SELECT SUM(TOTAL_AMOUNT) FROM INV_VOUCHER WHERE MASTER_ID = ?", s3)), total(w, "AMOUNT"));
        printAndExport(w, false);
    }

    /** Job 11: the same with the item's vendor; NONE shows every item, reloading keeps one list. */
    @Test
    public void itemsToPartyWithVendor() {
        pickParty("Items Sold to Party | With Item Vendor", P2);
        Sale_Item_Summary_ByPartyWithVendor w = frame(Sale_Item_Summary_ByPartyWithVendor.class);
        JTable t = table(w);
        await(() -> t.getRowCount() == 2);
        JComboBox<?> vendor = Gui.find(w, JComboBox.class, b -> true);
        assertEquals("NONE", vendor.getItemAt(0));
        int items = vendor.getItemCount();
        Gui.click(w, "Load");
        Gui.onEdtWait(() -> vendor.setSelectedIndex(items - 1));
        assertEquals(items, vendor.getItemCount());
        Gui.onEdtWait(() -> vendor.setSelectedIndex(0));
        assertEquals(2, t.getRowCount());
        printAndExport(w, false);
    }

    /** Job 12: the bar chart of the last twelve months. */
    @Test
    public void yearlyGraph() {
        Sale_Yearly_Graph w = open("Sale | Yearly Graph", Sale_Yearly_Graph.class);
        assertNotNull(Gui.find(w, ChatPanel.class, p -> true));
    }

    /** Job 13: TCS per party; Enter opens the party's TCS invoices. */
    @Test
    public void tcsSummary() {
        Sale_TCS_ByParty w = open("Sale | TCS Summary", Sale_TCS_ByParty.class);
        JTable t = table(w);
        int r = rowOf(t, "LEDGER NAME", P1);
        assertEquals(money(db("TCS", s2)), cell(t, r, "TCS"));
        assertTrue(db("TCS", s2) > 0);
        select(t, r);
        key(t, KeyEvent.VK_ENTER, 0);
        JTable d = table(frame(Sale_TCS_Detail.class));
        assertEquals(1, d.getRowCount());
        assertEquals(no(s2), cell(d, 0, "INVOICE NO"));
    }

    /** Job 14: TCS per invoice, grouped by party or not; export. */
    @Test
    public void tcsDetail() {
        Sale_TCS_Detail w = open("Sale | TCS Detail", Sale_TCS_Detail.class);
        JTable t = table(w);
        assertEquals(money(db("TCS", s3)), cell(t, rowOf(t, "INVOICE NO", no(s3)), "TCS"));
        tick(w, "Group by Party");
        assertTrue(rowOf(t, "INVOICE NO", no(s2)) >= 0);
        printAndExport(w, true);
        period(w, emptyFrom, emptyTo);
        await(() -> t.getRowCount() == 0);
    }

    /** Job 15: duty, fees and VAT per invoice. */
    @Test
    public void taxSummaryAll() {
        Sale_Tax_Summary_Excise w = open("Sale | Tax Summary All", Sale_Tax_Summary_Excise.class);
        JTable t = table(w);
        int r = rowOf(t, "INVOICE NO", no(s3));
        assertEquals(money(db("VAT", s3)), cell(t, r, "VAT"));
        assertEquals(P2, cell(t, r, "LEDGER NAME"));
        printAndExport(w, true);
    }

    /** Job 16: taxes of the last twelve months. */
    @Test
    public void monthlyTaxSummary() {
        Tax_Monthly_Summary w = open("Monthly Tax Summary", Tax_Monthly_Summary.class);
        JTable t = table(w);
        assertEquals(12, t.getRowCount());
        long[] m = month(today);
        double tcs = db("SELECT SUM(TCS) FROM VIEW_SALE_MASTER WHERE LONGDATE >= ? AND LONGDATE <= ?", m[0], m[1]);
        assertEquals(money(tcs), cell(t, t.getRowCount() - 1, "TCS"));
        assertEquals(sum(t, "TCS"), total(w, "TCS"));
    }

    /** Job 17: the register with rebate and receivable. */
    @Test
    public void register() {
        Sale_Register w = open("Sale | Register", Sale_Register.class);
        JTable t = table(w);
        int r = rowOf(t, "INVOICE NO", no(s3));
        assertEquals(money(REBATE), cell(t, r, "REBATE"));
        assertEquals(money(db("GRAND_TOTAL", s3) - REBATE), cell(t, r, "RECEIVABLE"));
        printAndExport(w, true);
        period(w, emptyFrom, emptyTo);
        await(() -> t.getRowCount() == 0 && "0".equals(total(w, "INVOICES")));
    }

    /** Job 18: the despatch challans of the period's invoices. */
    @Test
    public void deliveryChallans() {
        Despatch_Challans w = open("Delivery Challan", Despatch_Challans.class);
        JTable t = table(w);
        await(() -> rowOf(t, "INVOICE NO", no(s2)) >= 0);
        select(t, rowOf(t, "INVOICE NO", no(s2)));
        key(t, KeyEvent.VK_ENTER, 0);
        assertEquals(no(s2), no(frame(Sales.class)));
    }

    /** Job 19: rebates of the period; Delete removes one and posts the voucher again. */
    @Test
    public void rebate() {
        Sale_Rebate w = open("Rebate", Sale_Rebate.class);
        JTable t = table(w);
        int r = rowOf(t, "VOUCHER NO", no(s3));
        assertEquals(money(REBATE), cell(t, r, "REBATE"));
        assertEquals(sum(t, "REBATE"), total(w, "REBATE"));
        select(t, r);
        Gui.onEdt(() -> key(t, KeyEvent.VK_DELETE, 0));
        JDialog confirm = Gui.await(JDialog.class, d -> Gui.find(d, JOptionPane.class, p -> true) != null);
        Gui.onEdtWait(() -> Gui.find(confirm, JOptionPane.class, p -> true).setValue(JOptionPane.YES_OPTION));
        await(() -> rowOf(t, "VOUCHER NO", no(s3)) < 0);
        assertEquals(0, Db.number("SELECT REBATE_AMOUNT FROM INV_VOUCHER_REBATE WHERE MASTER_ID = ?", s3), 0.001);
        storeRebate(); // again, for the reports run after this one
    }

    // ---------------------------------------------------------------------------- helpers

    static String category() {
        String[] name = new String[1];
        new app.db.query.DbLoader().setQuery("SELECT CATEGORY_NAME FROM INVENTORY_CATEGORY WHERE P_ID BETWEEN 4 AND 8 ORDER BY ID").load(rs -> {
            try {
                name[0] = rs.next() ? rs.getString(1) : null;
            } catch (java.sql.SQLException ex) {
                throw new AssertionError(ex);
            }
        });
        return name[0];
    }

    /** 30 per case on A and 25 on B (one case each): REBATE. */
    static void storeRebate() {
        JInternalFrame sale = pos.entr.ui.SaleRebateTest.enterRebate(s3, 30, 25);
        Gui.onEdtWait(sale::dispose);
    }

    static JMenuItem item(String text) {
        for (Component c : Gui.find(main.getJMenuBar(), javax.swing.JMenu.class, m -> "Sale".equals(m.getText())).getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    static <T extends JInternalFrame> T open(String item, Class<T> type) {
        T w = Parties.open(main, "Sale", item, type);
        Gui.pause(300);
        Gui.onEdtWait(() -> {
        });
        return w;
    }

    static <T extends JInternalFrame> T frame(Class<T> type) {
        return type.cast(Vouchers.awaitFrame(type));
    }

    static void pickParty(String item, String name) {
        LedgerSelector pick = open(item, LedgerSelector.class);
        JTable list = table(pick);
        await(() -> rowOf(list, 1, name) >= 0);
        select(list, rowOf(list, 1, name));
        key(list, KeyEvent.VK_ENTER, 0);
    }

    static JTable table(JInternalFrame f) {
        return Gui.find(f.getContentPane(), JTable.class, t -> true);
    }

    static int col(JTable t, String header) {
        for (int c = 0; c < t.getModel().getColumnCount(); c++) {
            if (header.equals(t.getModel().getColumnName(c))) {
                return c;
            }
        }
        throw new AssertionError("no column " + header);
    }

    static String cell(JTable t, int row, String header) {
        String[] v = new String[1];
        edt(() -> v[0] = String.valueOf(t.getModel().getValueAt(t.convertRowIndexToModel(row), col(t, header))));
        return v[0];
    }

    static int rowOf(JTable t, String header, String value) {
        return rowOf(t, col(t, header), value);
    }

    static int rowOf(JTable t, int column, String value) {
        int[] r = {-1};
        edt(() -> {
            for (int i = 0; i < t.getRowCount() && r[0] < 0; i++) {
                if (value.equals(String.valueOf(t.getModel().getValueAt(t.convertRowIndexToModel(i), column)))) {
                    r[0] = i;
                }
            }
        });
        return r[0];
    }

    static String sum(JTable t, String header) {
        double s = 0;
        for (int i = 0; i < t.getRowCount(); i++) {
            s += Double.parseDouble(cell(t, i, header));
        }
        return money(s);
    }

    static String sum3(JTable t, String header) {
        double s = 0;
        for (int i = 0; i < t.getRowCount(); i++) {
            s += Double.parseDouble(cell(t, i, header));
        }
        return String.format("%.3f", s);
    }

    /** The row of the month of this date in a twelve-month table (MONTH-YEAR as "MMM yyyy"). */
    static int monthRow(JTable t, long date) {
        String m = new java.text.SimpleDateFormat("MMM yyyy").format(date);
        for (int i = 0; i < t.getRowCount(); i++) {
            if (m.equalsIgnoreCase(cell(t, i, t.getModel().getColumnName(1)))) {
                return i;
            }
        }
        throw new AssertionError("no row for " + m);
    }

    static long[] month(long date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long f = c.getTimeInMillis();
        c.add(Calendar.MONTH, 1);
        return new long[]{f, c.getTimeInMillis() - 1};
    }

    /** The text of the total shown under this caption. */
    static String total(JInternalFrame f, String caption) {
        JComponent c = Gui.find(f, JComponent.class, x -> x.getBorder() instanceof TitledBorder
                && caption.equals(((TitledBorder) x.getBorder()).getTitle()) && (x instanceof JLabel || x instanceof JTextField));
        assertNotNull(caption, c);
        String[] v = new String[1];
        edt(() -> v[0] = c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText());
        return v[0];
    }

    static String no(long id) {
        String[] v = new String[1];
        new app.db.query.DbLoader().setQuery("SELECT VOUCHER_NO FROM INV_VOUCHER_MASTER WHERE ID = ?").bindParam(id).load(rs -> {
            try {
                v[0] = rs.next() ? rs.getString(1) : null;
            } catch (java.sql.SQLException ex) {
                throw new AssertionError(ex);
            }
        });
        return v[0];
    }

    static String no(Sales sale) {
        return ((JLabel) Vouchers.after(sale, "VOUCHER NO.")).getText();
    }

    static double db(String column, long id) {
        return Db.number("SELECT " + column + " FROM VIEW_SALE_MASTER WHERE ID = ?", id);
    }

    static double db(String sql, Object... params) {
        return Db.number(sql, params);
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static void select(JTable t, int row) {
        assertTrue("row " + row, row >= 0);
        Gui.onEdtWait(() -> {
            t.setRowSelectionInterval(row, row);
            t.requestFocusInWindow();
        });
    }

    /** Runs the action the component or one of its parents binds to this key. */
    static void key(JComponent c, int code, int mods) {
        KeyStroke ks = KeyStroke.getKeyStroke(code, mods);
        Runnable r = () -> {
            for (Component x = c; x != null; x = x.getParent()) {
                if (x instanceof JComponent) {
                    JComponent j = (JComponent) x;
                    for (int cond : new int[]{JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
                        JComponent.WHEN_IN_FOCUSED_WINDOW}) {
                        Object name = j.getInputMap(cond).get(ks);
                        if (name != null && j.getActionMap().get(name) != null) {
                            j.getActionMap().get(name).actionPerformed(new ActionEvent(j, ActionEvent.ACTION_PERFORMED, ""));
                            return;
                        }
                    }
                }
            }
            throw new AssertionError("no action on " + ks);
        };
        edt(r);
    }

    static void edt(Runnable r) {
        if (java.awt.EventQueue.isDispatchThread()) {
            r.run();
        } else {
            Gui.onEdtWait(r);
        }
    }

    static void popup(JTable t, String text) {
        AbstractButton b = Gui.find(t.getComponentPopupMenu(), AbstractButton.class, x -> text.equals(x.getText()));
        Gui.onEdtWait(b::doClick);
    }

    static void tick(JInternalFrame w, String text) {
        JCheckBox box = Gui.find(w, JCheckBox.class, b -> text.equals(b.getText()));
        Gui.onEdtWait(box::doClick);
        Gui.pause(500);
    }

    static void period(JInternalFrame w, long from, long to) {
        List<JXDatePicker> p = new ArrayList<>();
        Gui.find(w, JXDatePicker.class, x -> !p.add(x));
        Gui.onEdtWait(() -> {
            p.get(0).setDateInMillis(from);
            p.get(1).setDateInMillis(to);
        });
        Gui.click(w, "Load");
        Gui.pause(500);
    }

    static void await(java.util.function.BooleanSupplier test) {
        for (int i = 0; i < 300; i++) {
            boolean[] ok = new boolean[1];
            Gui.onEdtWait(() -> ok[0] = test.getAsBoolean());
            if (ok[0]) {
                return;
            }
            Gui.pause(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Print shows the filled report; Excel, when the window has it, writes the sheet into a
     * fresh folder (through the export window or the folder chooser), which is returned.
     */
    static File printAndExport(JInternalFrame w, boolean excel) {
        if (Gui.find(w, AbstractButton.class, b -> "Print".equals(b.getText())) != null) {
            int before = main.getDesktopPane().getAllFrames().length;
            Gui.click(w, "Print");
            ReportFrame report = frame(ReportFrame.class);
            assertNotNull(report.getTitle(), Gui.find(report.getContentPane(), JRViewer.class, v -> true));
            Gui.onEdtWait(report::dispose);
            assertEquals(before, main.getDesktopPane().getAllFrames().length);
        }
        if (!excel) {
            return null;
        }
        try {
            File dir = Files.createTempDirectory("w7").toFile();
            Gui.click(w, "Excel");
            for (int i = 0; i < 100; i++) {
                for (JInternalFrame f : main.getDesktopPane().getAllFrames()) {
                    if (f instanceof Table_XLSExport) {
                        Gui.type(Gui.field(f, JTextField.class, 0), dir.getPath());
                        Gui.click(f, "Export");
                        i = 100;
                    }
                }
                for (java.awt.Window d : java.awt.Window.getWindows()) {
                    JFileChooser fc = d instanceof JDialog && d.isShowing() ? Gui.find((JDialog) d, JFileChooser.class, x -> true) : null;
                    if (fc != null) {
                        Gui.onEdtWait(() -> {
                            fc.setSelectedFile(dir);
                            fc.approveSelection();
                        });
                        i = 100;
                    }
                }
                Gui.pause(100);
            }
            String said = Gui.message();
            assertTrue(said, said.startsWith("Exported to "));
            File file = new File(said.substring("Exported to ".length()));
            assertTrue(file.length() > 0);
            // a report that writes into the working folder leaves nothing behind
            File copy = new File(dir, file.getName());
            Files.move(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return copy;
        } catch (java.io.IOException ex) {
            throw new AssertionError(ex);
        }
    }
}
