/*
 * Reads stock figures for beverage categories with SQL queries on two views: VIEW_STOCK for
 * opening stock by category and packing, and VIEW_STOCK_IO for stock movements by voucher. Each
 * method builds its query string and hands it to a new DbObject or DbLoader along with the row
 * class and any parameters. It then returns the loaded rows, so no two calls share a query object.
 * Each SUM is wrapped in COALESCE, so a group whose quantities are all null reads 0 instead of
 * null.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbLoader;
import app.db.query.DbObject;

import inventory.model.InvStock;
import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class Statement_OfCategory {

    /**
     * Set to a new InvStock on each loadStock call. Because it is instance state, every caller of
     * the same object shares it.
     */
    InvStock stock;

    public Statement_OfCategory() {
    }

    /**
     * Returns one row per category, group, packing and sub-unit value, with opening stock summed
     * over all matching VIEW_STOCK rows. Rows are sorted by group, then category name, then
     * packing.
     */
    public ArrayList<InvStock> getCategories() {
        String QUERY = "SELECT "
                + " CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, SUB_UNIT_VALUE, "
                + " COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK "
                + " FROM VIEW_STOCK "
                + " GROUP BY "
                + " CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, SUB_UNIT_VALUE "
                + " ORDER BY GROUP_NAME ASC, CATEGORY_NAME ASC, PACKING ASC";
        DbObject<InvStock> db = new DbObject(InvStock.class);
        db.setQuery(QUERY);
        return db.getAll();
    }

    /**
     * Uses the same grouping and sort as getCategories but also keeps LPL_IN_SUB_UNIT and
     * BL_IN_SUB_UNIT. An item with differing values in those columns therefore yields more than
     * one row.
     */
    public ArrayList<InvStock> loadWithBLnLPL() {
        String QUERY = "SELECT "
                + " CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, SUB_UNIT_VALUE, "
                + " LPL_IN_SUB_UNIT, BL_IN_SUB_UNIT, "
                + " COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK "
                + " FROM VIEW_STOCK "
                + " GROUP BY "
                + " CATEGORY_ID, CATEGORY_NAME, GROUP_NAME, PACKING, SUB_UNIT_VALUE, LPL_IN_SUB_UNIT, BL_IN_SUB_UNIT "
                + " ORDER BY GROUP_NAME ASC, CATEGORY_NAME ASC, PACKING ASC";
        DbObject<InvStock> db = new DbObject(InvStock.class);
        db.setQuery(QUERY);
        return db.getAll();
    }

    /**
     * Loads the opening stock of one category, packing and sub-unit value. The three numbers are
     * written straight into the SQL text rather than bound, and loader.get() returns a single
     * InvStock.
     */
    public InvStock loadStock(long catId, int packing, int unitValue) {

        stock = new InvStock();

        String query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, SUB_UNIT_VALUE, LPL_IN_SUB_UNIT, BL_IN_SUB_UNIT,"
                + " COALESCE(SUM(OPENING_STOCK), 0) AS OPENING_STOCK"
                + " FROM APP.VIEW_STOCK "
                + " WHERE CATEGORY_ID = " + catId + " AND PACKING = " + packing + " AND SUB_UNIT_VALUE = " + unitValue + " GROUP BY"
                + " CATEGORY_ID, CATEGORY_NAME, PACKING, SUB_UNIT_VALUE, LPL_IN_SUB_UNIT, BL_IN_SUB_UNIT ";

        DbObject<InvStock> loader = new DbObject(InvStock.class);
        loader.setQuery(query);
        return loader.get();
    }

    /**
     * Totals the moved quantity in sub-units for each category, packing, voucher group and unit
     * value over the inclusive range fromDate to toDate. The two bindParam calls follow the order
     * of the placeholders.
     */
    public ArrayList<StockIO> statementSummary(long fromDate, long toDate) {

        String query
                = "SELECT CATEGORY_ID, PACKING, VCH_GROUP, UNIT_VALUE, "
                + " COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY"
                + " FROM VIEW_STOCK_IO"
                + " WHERE LONGDATE >= ? AND LONGDATE <= ? "
                + " GROUP BY CATEGORY_ID, PACKING, VCH_GROUP, UNIT_VALUE ";
        DbObject<StockIO> db = new DbObject(StockIO.class);
        db.setQuery(query);
        db.bindParam(fromDate);
        db.bindParam(toDate);
        return db.getAll();
    }

    /**
     * Totals billed quantity and billed amount over the same inclusive date range as
     * statementSummary. It groups only by category, packing and voucher group, so different unit
     * values are merged.
     */
    public ArrayList<InvVoucher> stmtSummaryWithValue(long fromDate, long toDate) {
        String query = "SELECT CATEGORY_ID, PACKING, VCH_GROUP, "
                + " COALESCE(SUM(QNTY_BILLED), 0) AS QNTY_BILLED, "
                + " COALESCE(SUM(BILLED_AMOUNT), 0) AS BILLED_AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE LONGDATE >= ? AND LONGDATE <= ? "
                + " GROUP BY CATEGORY_ID, PACKING, VCH_GROUP ";
        DbObject<InvVoucher> db = new DbObject(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(fromDate);
        db.bindParam(toDate);
        return db.getAll();
    }

    /**
     * Lists the movements of one item within duration, where duration[0] is the start and
     * duration[1] the end, both inclusive. An array with fewer than two elements throws
     * ArrayIndexOutOfBoundsException. Lines of one voucher that share an IO type and unit value
     * are summed into one row, and rows come in date order.
     */
    public ArrayList<InvVoucher> statementSummary(long catId, int packing, int unitValue, long[] duration) {

        String query
                = "SELECT MASTER_ID, LONGDATE, VCH_GROUP, VCH_NO, ORDER_NO, ORDER_DATE,"
                + " CATEGORY_ID, PACKING, IO_TYPE, UNIT_VALUE, "
                + " COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY_SUB_UNIT"
                + " FROM VIEW_STOCK_IO WHERE CATEGORY_ID = ?"
                + " AND PACKING = ? AND UNIT_VALUE = ?"
                + " AND ( LONGDATE >= ? AND LONGDATE <= ? )"
                + " GROUP BY MASTER_ID, LONGDATE, VCH_GROUP, VCH_NO, ORDER_NO, ORDER_DATE, CATEGORY_ID,"
                + " PACKING, IO_TYPE, UNIT_VALUE"
                + " ORDER BY LONGDATE ASC ";

        DbObject<InvVoucher> db = new DbObject(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(catId);
        db.bindParam(packing);
        db.bindParam(unitValue);
        db.bindParam(duration[0]);
        db.bindParam(duration[1]);
        return db.getAll();
    }

    /*
        Inward minus outward minus lost stock
     */
    public int getIOSum(long categoryId, int packing, long dateTill) {

        // The same query runs three times, with only the IO_TYPE parameter changed. Movements
        // dated up to and including dateTill are counted.
        String query = ""
                + "SELECT COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY"
                + " FROM VIEW_STOCK_IO"
                + " WHERE CATEGORY_ID  = ? AND PACKING = ? AND LONGDATE <= ? AND IO_TYPE = ? ";

        DbLoader loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, categoryId)
                .bindParam(2, packing)
                .bindParam(3, dateTill)
                .bindParam(4, "I");

        int inward = loader.getCount();

        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, categoryId)
                .bindParam(2, packing)
                .bindParam(3, dateTill)
                .bindParam(4, "O");

        int outward = loader.getCount();

        loader = new DbLoader()
                .setQuery(query)
                .bindParam(1, categoryId)
                .bindParam(2, packing)
                .bindParam(3, dateTill)
                .bindParam(4, "TL");

        int lost = loader.getCount();

        // For example, inward 120, outward 45 and lost 3 give 72. Rows with any other IO_TYPE are
        // not counted.
        return inward - outward - lost;
    }

    /**
     * Filters on LONGDATE strictly before toDate, so movements dated exactly toDate are left out
     * of these sums.
     */
    public ArrayList<InvVoucher> getOpeningList(long toDate) {
        String query = "SELECT CATEGORY_ID, VCH_GROUP, PACKING, UNIT_VALUE,"
                + " COALESCE(SUM(IO_QNTY_SUB_UNIT), 0) AS IO_QNTY_SUB_UNIT "
                + " FROM VIEW_STOCK_IO WHERE LONGDATE < ? "
                + " GROUP BY CATEGORY_ID, VCH_GROUP, PACKING, UNIT_VALUE ";
        DbObject<InvVoucher> db = new DbObject(InvVoucher.class);
        db.setQuery(query);
        db.bindParam(toDate);
        return db.getAll();
    }

    ArrayList<StockIO> stkList = new ArrayList<>();
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;
}
