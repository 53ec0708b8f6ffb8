/*
 * Lists voucher items from VIEW_INV_VOUCHER by category over an inclusive LONGDATE range, for
 * category listings and per-group totals. Each method builds one of two SQL texts chosen by
 * isPack, hands it to a new DbObject typed to InvVoucher, binds the parameters and returns the
 * rows from getAll. With isPack set, rows are split further by PACKING and UNIT_VALUE; without it,
 * one row stands for a whole category. The four summary methods use the same SQL and differ only
 * in the VCH_GROUP value they bind: PROFORMA, SALE, PURCHASE or BREAKAGE. Each method makes its
 * own DbObject, so nothing passes between calls.
 */
package px.beverage.posdb.vchitem;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.q.Q_VchItems;

public class CatSummaryList implements Q_VchItems {

    /**
     * Returns the distinct categories that have any voucher item in the range, across all voucher
     * groups, since no VCH_GROUP filter is applied. With isPack, a category appears once per
     * distinct PACKING and UNIT_VALUE pair; for example, category 3 sold in two packings gives two
     * rows. Only two values are bound here, from and to.
     */
    public ArrayList<InvVoucher> getCatList(long from, long to, boolean isPack) {
        String query;
        DbObject<InvVoucher> db = new DbObject<>( InvVoucher.class );
        // isPack picks the column set, and DISTINCT applies to every selected column, so adding a
        // column can only add rows.
        if(isPack) {
            query = "SELECT DISTINCT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE " +
                "FROM VIEW_INV_VOUCHER " +
                "WHERE LONGDATE >= ? AND LONGDATE <= ? ";  
        } else {
            query = "SELECT DISTINCT CATEGORY_ID, CATEGORY_NAME " +
                "FROM VIEW_INV_VOUCHER " +
                "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
        }
        db.setQuery(query);
        db.bindParam( from );
        db.bindParam( to );
        return db.getAll();
    } 
    
    /**
     * Totals PROFORMA vouchers per category. COUNT(MASTER_ID) counts non-NULL MASTER_ID values,
     * one per item row in the group, so a voucher with three items in one category adds 3 to
     * INVOICE.
     */
    public ArrayList<InvVoucher> getProformaSummary(long from, long to, boolean isPack) {
        String query;
        DbObject<InvVoucher> db = new DbObject<>( InvVoucher.class );
        // In the packed form, ORDER BY CATEGORY_ID ASC, PACKING DESC keeps the rows of one
        // category together, with their packings in descending order; the GROUP BY list must match
        // the non-aggregated columns selected.
        if(isPack) {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE,  " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE  " +
                "ORDER BY CATEGORY_ID ASC, PACKING DESC ";
        } else {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME,   " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME  " +
                "ORDER BY CATEGORY_ID ASC";
        }
        db.setQuery(query);
        // The binding order follows the placeholders: the group name fills VCH_GROUP, then from
        // and to set the inclusive bounds. A range where from is greater than to matches no rows.
        db.bindParam( "PROFORMA" );
        db.bindParam( from );
        db.bindParam( to );
        return db.getAll();
    } 
    
    /**
     * Same per-category totals for SALE vouchers. A category with no sale items in the range gets
     * no row at all rather than a row of zeros, since GROUP BY only forms groups from matched
     * rows.
     */
    public ArrayList<InvVoucher> getSalesSummary(long from, long to, boolean isPack) {
        String query;
        DbObject<InvVoucher> db = new DbObject<>( InvVoucher.class );
        if(isPack) {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE,  " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE  " +
                "ORDER BY CATEGORY_ID ASC, PACKING DESC ";
        } else {
            // Without packing, the sums for every packing of a category merge into one row; for
            // example, 10 units in one packing and 4 in another give QNTY_IN_UNIT 14.
            query = "SELECT CATEGORY_ID, CATEGORY_NAME,   " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME  " +
                "ORDER BY CATEGORY_ID ASC";
        }
        db.setQuery(query);
        db.bindParam( "SALE" );
        db.bindParam( from );
        db.bindParam( to );
        return db.getAll();
    } 
    
    /**
     * Totals PURCHASE vouchers per category. The column list and aliases are identical to the sale
     * summary, so both produce rows with the same column names.
     */
    public ArrayList<InvVoucher> getPurchaseSummary(long from, long to, boolean isPack) {
        String query;
        DbObject<InvVoucher> db = new DbObject<>( InvVoucher.class );
        if(isPack) {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE,  " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE  " +
                "ORDER BY CATEGORY_ID ASC, PACKING DESC ";
        } else {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME,   " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME  " +
                "ORDER BY CATEGORY_ID ASC";
        }
        db.setQuery(query);
        // This literal decides which vouchers are summed; it must equal a VCH_GROUP value stored
        // in the view exactly, because the comparison is by equality.
        db.bindParam( "PURCHASE" );
        db.bindParam( from );
        db.bindParam( to );
        return db.getAll();
    }     
    
    /**
     * Totals vouchers in the BREAKAGE group per category. Its SQL text is the same as the other
     * three summaries, so a column change made in one method has to be repeated in the others to
     * keep their results alike.
     */
    public ArrayList<InvVoucher> getLostSummary(long from, long to, boolean isPack) {
        String query;
        DbObject<InvVoucher> db = new DbObject<>( InvVoucher.class );
        if(isPack) {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE,  " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE  " +
                "ORDER BY CATEGORY_ID ASC, PACKING DESC ";
        } else {
            query = "SELECT CATEGORY_ID, CATEGORY_NAME,   " +
                "COUNT(MASTER_ID) AS INVOICE,  " +
                "SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT,  " +
                "SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT,  " +
                "SUM(QNTY_BILLED) AS QNTY_BILLED,  " +
                "SUM(QNTY_BL) AS QNTY_BL,  " +
                "SUM(QNTY_LPL) AS QNTY_LPL,  " +
                "SUM(MRP_TOTAL) AS MRP_TOTAL,  " +
                "SUM(VAT_AMOUNT) AS VAT_AMOUNT,  " +
                "SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT,  " +
                "SUM(FEES) AS FEES,  " +
                "SUM(ITEM_TOTAL) AS ITEM_TOTAL,  " +
                "SUM(BILLED_AMOUNT) AS BILLED_AMOUNT  " +
                "FROM VIEW_INV_VOUCHER  " +
                "WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? )  " +
                "GROUP BY CATEGORY_ID, CATEGORY_NAME  " +
                "ORDER BY CATEGORY_ID ASC";
        }
        db.setQuery(query);
        db.bindParam( "BREAKAGE" );
        db.bindParam( from );
        db.bindParam( to );
        return db.getAll();
    } 
    
    ArrayList<InvVoucher> list = new ArrayList<>();
    
}
