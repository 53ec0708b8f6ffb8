/*
 * SQL strings over the VIEW_INV_VOUCHER line view for looking up voucher lines, listing the
 * distinct categories, groups and packings in a date range, and summarising quantities and amounts
 * per item, category, group or packing. Most take a date range as two LONGDATE placeholders,
 * inclusive at both ends, and the summary queries take the voucher group before the dates. A
 * caller binds parameters in placeholder order, so passing the same value for both bounds selects
 * lines with exactly that LONGDATE.
 */
package px.beverage.posdb.q;

public interface Q_VchItems {

    /**
     * Holds only the view name, for code that builds its own SQL. The queries below spell the view
     * name out instead of using this constant, so renaming the view means editing each string.
     */
    public static final String VIEW_INV_VOUCHER = "VIEW_INV_VOUCHER";
    /**
     * Has no filter and no placeholders; the trailing space lets a caller append a WHERE or ORDER
     * BY clause directly.
     */
    public static final String SELECT_ALL = "SELECT * FROM VIEW_INV_VOUCHER ";
    /**
     * Takes one parameter, the line row id.
     */
    public static final String BY_ID = "SELECT * FROM VIEW_INV_VOUCHER  WHERE ID = ? ";
    
    /**
     * Takes a master id and returns every line of that voucher, in no fixed order because there is
     * no ORDER BY.
     */
    public static final String BY_MASTER_ID = "SELECT * FROM VIEW_INV_VOUCHER  WHERE MASTER_ID = ? ";
    
    /**
     * Lists each category that appears on any voucher line dated in the range; DISTINCT collapses
     * repeats, so a category on fifty lines appears once. Binds the lower date, then the upper
     * date, with no voucher group filter.
     */
    public static final String DISTINCT_CATEGORIES = "SELECT DISTINCT CATEGORY_ID, "
                     + "CATEGORY_NAME "
                     + "FROM VIEW_INV_VOUCHER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    
    /**
     * Adding PACKING and UNIT_VALUE makes each distinct category and packing pair its own row, so
     * a category seen in two packings appears twice.
     */
    public static final String DISTINCT_CATEGORIES_WITH_PACKING = "SELECT DISTINCT CATEGORY_ID, "
                     + "CATEGORY_NAME, "
                     + "PACKING, "
                     + "UNIT_VALUE "
                     + "FROM VIEW_INV_VOUCHER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    
    /**
     * Works like DISTINCT_CATEGORIES but keys on group id and name.
     */
    public static final String DISTINCT_GROUPS = "SELECT DISTINCT GROUP_ID, "
                     + "GROUP_NAME "
                     + "FROM VIEW_INV_VOUCHER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    
    /**
     * Returns one row for each combination of group, packing and unit value seen in the range.
     */
    public static final String DISTINCT_GROUPS_WITH_PACKING = "SELECT DISTINCT GROUP_ID, "
                     + "GROUP_NAME, "
                     + "PACKING, "
                     + "UNIT_VALUE "
                     + "FROM VIEW_INV_VOUCHER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    
    /**
     * Returns the distinct packing and unit value pairs across all lines in the range, regardless
     * of category or group.
     */
    public static final String DISTINCT_PACKING = "SELECT DISTINCT PACKING, "
                     + "UNIT_VALUE "
                     + "FROM VIEW_INV_VOUCHER "
                     + "WHERE LONGDATE >= ? AND LONGDATE <= ? ";
    
    /**
     * Takes three parameters in order: voucher group, lower LONGDATE bound, upper bound. Returns
     * one row per item and packing with quantities and amounts summed. INVOICE is
     * COUNT(MASTER_ID), which counts matching lines, so an item on two lines of one voucher adds
     * 2. Rows sort by category, then item name, with one item's packings in descending order. This
     * and the other summaries share the same COUNT and eleven SUM columns under the same aliases
     * and differ only in grouping keys and ordering. Any column added to the select list outside
     * an aggregate must also go into GROUP BY, or the database rejects the query.
     */
    public static final String VCH_ITEM_SUMMARY         = "SELECT ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE, "
                                                        + " COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE "
                                                        + " ORDER BY CATEGORY_ID ASC, ITEM_NAME ASC, PACKING DESC ";
    
    /**
     * Grouping on category id and name only merges every item and packing in a category into one
     * row, ordered by category id. Binds the same three parameters as the item summary.
     */
    public static final String VCH_CAT_SUMMARY_WITHOUT_PACKING = "SELECT CATEGORY_ID, CATEGORY_NAME, "
                                                        + "  COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY CATEGORY_ID, CATEGORY_NAME "
                                                        + " ORDER BY CATEGORY_ID ASC";
    
    /**
     * Splits each category's totals by packing and unit value, with categories ascending and,
     * within a category, packings descending.
     */
    public static final String VCH_CAT_SUMMARY_WITH_PACKING = "SELECT CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE, "
                                                        + " COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY CATEGORY_ID, CATEGORY_NAME, PACKING, UNIT_VALUE "
                                                        + " ORDER BY CATEGORY_ID ASC, PACKING DESC ";
    
    /**
     * The group-level counterpart of the category summary without packing: one row per group id
     * and name, ordered by group id, binding voucher group and then the date bounds.
     */
    public static final String VCH_GROUP_SUMMARY_WITHOUT_PACKING = "SELECT GROUP_ID, GROUP_NAME, "
                                                        + "  COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY GROUP_ID, GROUP_NAME "
                                                        + " ORDER BY GROUP_ID ASC";
    
    /**
     * Returns one row per group, packing and unit value, with groups ascending and packings
     * descending within each group.
     */
    public static final String VCH_GROUP_SUMMARY_WITH_PACKING = "SELECT GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE, "
                                                        + " COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY GROUP_ID, GROUP_NAME, PACKING, UNIT_VALUE "
                                                        + " ORDER BY GROUP_ID ASC, PACKING DESC ";
    
    /**
     * Totals each packing and unit value across every item, category and group, sorted by packing
     * ascending, unlike the descending packing order of the other summaries.
     */
    public static final String VCH_PACKING_SUMMARY      = "SELECT PACKING, UNIT_VALUE, "
                                                        + " COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = ? AND (LONGDATE >= ? AND LONGDATE <= ? ) "
                                                        + " GROUP BY PACKING, UNIT_VALUE "
                                                        + " ORDER BY PACKING ASC ";
    
    /**
     * Summarises items over all proforma vouchers not marked converted. It has no placeholders and
     * no date range, so every unconverted proforma line counts. Under SQL comparison rules, a line
     * whose CONVERTED is NULL makes the != 'YES' test unknown and is left out, while any other
     * non-NULL value is kept.
     */
    public static final String NON_CONVERTED_PRFORMA_ITEMS = "SELECT ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE, "
                                                        + " COUNT(MASTER_ID) AS INVOICE, "
                                                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                                                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT, "
                                                        + " SUM(QNTY_BILLED) AS QNTY_BILLED, "
                                                        + " SUM(QNTY_BL) AS QNTY_BL, "
                                                        + " SUM(QNTY_LPL) AS QNTY_LPL, "
                                                        + " SUM(MRP_TOTAL) AS MRP_TOTAL, "
                                                        + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                                                        + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                                                        + " SUM(FEES) AS FEES, "
                                                        + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                                                        + " SUM(BILLED_AMOUNT) AS BILLED_AMOUNT "
                                                        + " FROM VIEW_INV_VOUCHER "
                                                        + " WHERE VCH_GROUP = 'PROFORMA' AND CONVERTED != 'YES' "
                                                        + " GROUP BY ITEM_ID, ITEM_NAME, PACKING, CATEGORY_ID, UNIT_VALUE "
                                                        + " ORDER BY CATEGORY_ID ASC, ITEM_NAME ASC, PACKING DESC ";
}
