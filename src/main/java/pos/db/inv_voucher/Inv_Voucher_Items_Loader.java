/*
 * Runs read queries against the inventory voucher view for a day book, per-voucher item lists,
 * per-party totals and annexure totals, and returns the rows as InvVoucher models. Some methods go
 * through DbObject, binding parameters in placeholder order and calling getAll. The others open a
 * Kanexon connection by hand and hold it in instance fields. They map rows with
 * DataSetter_InvVoucher or read sums directly, then close everything in finally. SQL errors in
 * these hand-written methods are only printed, and the caller gets an empty list or zero totals.
 */
package pos.db.inv_voucher;

import app.db.query.DbObject;

import data.Kanexon;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class Inv_Voucher_Items_Loader {

    /**
     * Loads every voucher line dated from dt_from to dt_to inclusive, sorted by item name, with
     * each item's unit, sub-unit and sub-unit value taken from INVENTORY_CONFIG.
     */
    public ArrayList<InvVoucher> load__InventoryDayBook(long dt_from, long dt_to) {

        ArrayList<InvVoucher> aList = new ArrayList<>();

        // The inner join drops any voucher line whose ITEM_ID has no INVENTORY_CONFIG row, so that
        // item never appears in the day book.
        String query = "SELECT VN.*, "
                + "CONF.UNIT AS ITEM_UNIT, "
                + "CONF.SUB_UNIT AS ITEM_SUB_UNIT, "
                + "CONF.SUB_UNIT_VALUE  "
                + "FROM VIEW_INV_VOUCHER VN   "
                + "INNER JOIN INVENTORY_CONFIG CONF ON CONF.INV_ID = VN.ITEM_ID  "
                + "WHERE VN.LONGDATE>= ? AND VN.LONGDATE<= ? ORDER BY VN.ITEM_NAME ASC ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
            stmt.setLong(1, dt_from);
            stmt.setLong(2, dt_to);
            rs = stmt.executeQuery();

            // aList is replaced only after mapping finishes, so if any earlier step throws, the
            // caller gets the empty list created above.
            aList = new DataSetter_InvVoucher(aList).getList(rs);

        } catch (SQLException ex) {
            // Because errors are only printed, callers cannot tell a failed load from a date range
            // that has no vouchers.
            System.out.println("VIEW_INVENTORY cannot be loaded." + ex.toString());
        } finally {
            // Closes the result set, statement and connection in the reverse of their opening
            // order, skipping any that are null and ignoring close errors.
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
            }

        }

        return aList;
    }


    /**
     * Returns every line of one voucher master for one IO type, binding the master ID first and
     * the IO type second to match the placeholders.
     */
    public ArrayList<InvVoucher> byMasterId(long masterId, String IOType) {
        String QUERY = "SELECT * FROM VIEW_INV_VOUCHER WHERE MASTER_ID = ? AND IO_TYPE = ? ";

        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(QUERY);
        db.bindParam(masterId);
        db.bindParam(IOType);

        return db.getAll();
    }

    /**
     * Totals for one party over an inclusive date range, grouped by company, item and units per case
     * (the quantity total needs them). With loadPacking, rows are also split by ITEM_ID and PACKING,
     * so one item name can produce several rows. Bind order is type, ledger, from, to.
     */
    public ArrayList<InvVoucher> byParty(String VchType, long ledgerId, long dtFrom, long dtTo, boolean loadPacking) {
        // Rows are grouped by item name rather than ID, so two items that share a name, company
        // and units per case are summed into one row.
        String BY_PARTY = "SELECT COMPANY_ID, "
                + "ITEM_NAME, UNIT_VALUE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT , "
                + " SUM(QNTY_BL) AS QNTY_BL , "
                + " SUM(QNTY_LPL) AS QNTY_LPL , "
                + " SUM(PRODUCT_VALUE) AS PRODUCT_VALUE , "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL , "
                + "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT , "
                + " SUM(FEES) AS FEES , "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT , "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_INV_VOUCHER "
                + "WHERE VCH_TYPE = ? AND LEDGER_ID = ? "
                + "AND ( LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY COMPANY_ID, ITEM_NAME, UNIT_VALUE "
                + "ORDER BY COMPANY_ID ASC, ITEM_NAME ASC";

        String BY_PARTY_WITH_PACKING = "SELECT ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, COMPANY_ID, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT , "
                + " SUM(QNTY_BL) AS QNTY_BL , "
                + " SUM(QNTY_LPL) AS QNTY_LPL , "
                + " SUM(PRODUCT_VALUE) AS PRODUCT_VALUE , "
                + "SUM(ITEM_TOTAL) AS ITEM_TOTAL , "
                + "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT , "
                + " SUM(FEES) AS FEES , "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT , "
                + "SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT  "
                + "FROM VIEW_INV_VOUCHER "
                + "WHERE VCH_TYPE = ? AND LEDGER_ID = ? "
                + "AND ( LONGDATE >= ? AND LONGDATE <= ?) "
                + "GROUP BY ITEM_ID, ITEM_NAME, PACKING, UNIT_VALUE, COMPANY_ID "
                + " ORDER BY COMPANY_ID ASC, ITEM_NAME ASC, PACKING DESC";

        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        // Both queries take the same four placeholders in the same order, so the binds below serve
        // whichever query is chosen.
        db.setQuery(loadPacking ? BY_PARTY_WITH_PACKING : BY_PARTY);
        db.bindParam(VchType);
        db.bindParam(ledgerId);
        db.bindParam(dtFrom);
        db.bindParam(dtTo);

        return db.getAll();
    }

    /**
     * Unlike byParty, returns each voucher line unsummed, ordered by item ID and then by date, for
     * the same voucher type, ledger and inclusive range.
     */
    public ArrayList<InvVoucher> byPartyAllItems(String VchType, long ledgerId, long dtFrom, long dtTo) {
        String QUERY = "SELECT * FROM VIEW_INV_VOUCHER  "
                + "WHERE VCH_TYPE = ? AND LEDGER_ID = ? "
                + "AND ( LONGDATE >= ? AND LONGDATE <= ?)  "
                + "ORDER BY ITEM_ID ASC, LONGDATE ASC ";

        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(QUERY);
        db.bindParam(VchType);
        db.bindParam(ledgerId);
        db.bindParam(dtFrom);
        db.bindParam(dtTo);

        return db.getAll();
    }

    /**
     * Applies the same master ID and IO type filter as byMasterId, but runs the annexure query
     * defined on InvVoucher over a hand-opened connection and maps the rows with
     * DataSetter_InvVoucher.
     */
    public ArrayList<InvVoucher> getItemsForAnnexure(long masterId, String IOType) {

        ArrayList<InvVoucher> list = new ArrayList<>();

        try {
            conn = new Kanexon().db();
            // The annexure query must use the master ID as its first placeholder and the IO type
            // as its second, to match the binds below.
            stmt = conn.prepareStatement(InvVoucher.QUERY_LOAD_ITEMS_FOR_ANNEXURE);
            stmt.setLong(1, masterId);
            stmt.setString(2, IOType);
            rs = stmt.executeQuery();

            list = new DataSetter_InvVoucher(list).getList(rs);

        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY BY MASTER ID CANNOT BE LOADED. cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {

            }

        }

        return list;
    }

    // Returns the totals as {mrp, vat, adv, fee, itm}
    public double[] getAnnexureSummary(long masterId, String IOType, String dutyType) {
        // Each total stays 0 if the query throws, so a failure returns an all-zero array.
        double mrp = 0, vat = 0, adv = 0, fee = 0, itm = 0;

        String query = "SELECT SUM(MRP_TOTAL) AS MRP_TOTAL, "
                + " SUM(VAT_AMOUNT) VAT_TOTAL, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_TOTAL, "
                + "SUM(FEES) AS FEES_TOTAL, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL  "
                + "FROM VIEW_INV_VOUCHER  "
                + "WHERE MASTER_ID  = ? AND IO_TYPE = ? AND DUTY_BY_SELF = ? ";

        try {
            conn = new Kanexon().db();
            stmt = conn.prepareStatement(query);
           
            stmt.setLong(1, masterId);
            stmt.setString(2, IOType);
            // dutyType is compared with DUTY_BY_SELF, so only lines with that duty setting are
            // totalled.
            stmt.setString(3, dutyType);
            
            rs = stmt.executeQuery();

            // An aggregate without GROUP BY returns one row even when no lines match, and
            // getDouble reads the resulting SQL NULL sums as 0.
            if (rs.next()) {
                
                mrp = rs.getDouble("MRP_TOTAL");
                vat = rs.getDouble("VAT_TOTAL");
                adv = rs.getDouble("ADV_TOTAL");
                fee = rs.getDouble("FEES_TOTAL");
                itm = rs.getDouble("ITEM_TOTAL");
            }

        } catch (SQLException ex) {
            System.out.println("VIEW_INVENTORY BY MASTER ID CANNOT BE LOADED. cannot be loaded." + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {

            }

        }

        return new double[]{mrp, vat, adv, fee, itm};
    }

    /**
     * Every hand-written query method reassigns these fields, so one instance must not run two of
     * those methods at the same time.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

}
