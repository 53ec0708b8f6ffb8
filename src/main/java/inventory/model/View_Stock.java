/*
 * Describes rows of the VIEW_STOCK database view in two ways. One part is a set of public static
 * SQL strings that list, search, count and sum its rows. The other is a mutable bean holding an
 * item's opening, inward, outward, lost and closing figures, together with its code, name, units,
 * group and category. Each of those five movements is stored three ways: as a double stock, an int
 * _su count and a double value. The queries use ? placeholders for the caller to bind, and nothing
 * here runs them or fills the bean.
 */
package inventory.model;

public class View_Stock {

    /**
     * All queries are built from this compile-time constant. Classes that read VIEW_NAME directly
     * have its text inlined, so they must be recompiled after it changes.
     */
    public static final String VIEW_NAME = "VIEW_STOCK";

    public static String QUERY_LOAD_ALL = "SELECT * FROM " + View_Stock.VIEW_NAME + " ORDER BY NAME ASC";
    /**
     * Because the test is <= 0, rows with a negative closing count are listed along with those at
     * exactly zero; for example, a CLOSING_STOCK_SU of -2 is included.
     */
    public static String QUERY_LOAD_ALL_ZERO_STOCK = "SELECT * FROM " + View_Stock.VIEW_NAME + " WHERE CLOSING_STOCK_SU <= 0 ORDER BY NAME ASC";
    /**
     * Filters on INV_ID, not ID, so the bound value must be an inventory ID. A row's own ID would
     * match a different row or none.
     */
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM " + View_Stock.VIEW_NAME + " WHERE INV_ID = ?";
    public static String QUERY_LOAD_BY_GROUP = "SELECT * FROM " + View_Stock.VIEW_NAME + " WHERE GROUP_ID = ? ORDER BY NAME ASC";
    public static String QUERY_LOAD_BY_CATEGORY = "SELECT * FROM " + View_Stock.VIEW_NAME + " WHERE CATEGORY_ID = ? ORDER BY NAME ASC";
    /**
     * Caps the list at 1000 rows, highest ID first, using standard SQL FETCH FIRST syntax.
     */
    public static String QUERY_LOAD_LATEST = "SELECT * FROM " + View_Stock.VIEW_NAME + " ORDER BY ID DESC FETCH FIRST 1000 ROWS ONLY";
    /**
     * The placeholder takes a LIKE pattern, so any wildcards must be part of the bound value.
     */
    public static String QUERY_SEARCH = "SELECT * FROM " + View_Stock.VIEW_NAME + " WHERE NAME LIKE ? ORDER BY NAME ASC";

    /**
     * SUM over an empty view yields NULL rather than zero, and the same holds for
     * QUERY_TOTAL_CLOSING.
     */
    public static String QUERY_TOTAL_OPENING = "SELECT SUM(OPENING_VALUE) AS OPENING FROM " + View_Stock.VIEW_NAME + " ";
    public static String QUERY_TOTAL_CLOSING = "SELECT SUM(CLOSING_VALUE) AS CLOSING FROM " + View_Stock.VIEW_NAME + " ";

    /**
     * Returns one row whose INWARD, OUTWARD and CLOSING columns are sums over every row. Opening
     * and lost values are not among them.
     */
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES = "SELECT SUM(INWARD_VALUE) AS INWARD, "
            + "SUM(OUTWARD_VALUE) AS OUTWARD, "
            + " SUM(CLOSING_VALUE) AS CLOSING FROM " + View_Stock.VIEW_NAME + " ";

    /**
     * Computes the same three sums restricted to one bound GROUP_ID; the _BY_CATEGORY variant
     * below does the same for CATEGORY_ID.
     */
    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_GROUP = "SELECT SUM(INWARD_VALUE) AS INWARD, "
            + "SUM(OUTWARD_VALUE) AS OUTWARD, "
            + " SUM(CLOSING_VALUE) AS CLOSING FROM " + View_Stock.VIEW_NAME + " WHERE GROUP_ID = ? ";

    public static String QUERY_TOTAL_IN_OUT_CLOSE_VALUES_BY_CATEGORY = "SELECT SUM(INWARD_VALUE) AS INWARD, "
            + "SUM(OUTWARD_VALUE) AS OUTWARD, "
            + " SUM(CLOSING_VALUE) AS CLOSING FROM " + View_Stock.VIEW_NAME + " WHERE CATEGORY_ID = ? ";

    /**
     * Counts non-null INV_ID values row by row, not distinct ones.
     */
    public static String QUERY_TOTAL_ITEM = "SELECT COUNT(INV_ID) AS TOTAL FROM " + View_Stock.VIEW_NAME + " ";
    public static String QUERY_TOTAL_GROUP = "SELECT COUNT(DISTINCT GROUP_ID) AS TOTAL FROM " + View_Stock.VIEW_NAME + " ";
    public static String QUERY_TOTAL_CATEGORY = "SELECT COUNT(DISTINCT CATEGORY_ID) AS TOTAL FROM " + View_Stock.VIEW_NAME + " ";

    private long id = 0;
    private long inv_id = 0;
    /**
     * Starts at 1 while every other number starts at 0, so an instance whose unit value was never
     * set still holds 1.
     */
    private int unit_value = 1;

    /**
     * For each movement, the double field holds stock, the int _su field a whole count and the
     * double _value field an amount. The class never derives one from another.
     */
    private double opening_stock = 0;
    private int opening_stock_su = 0;
    private double opening_value = 0;

    private double inward_stock = 0;
    private int inward_stock_su = 0;
    private double inward_value = 0;

    private double outward_stock = 0;
    private int outward_stock_su = 0;
    private double outward_value = 0;

    /**
     * The lost figures are held in the bean, but none of the queries above sums LOST_VALUE.
     */
    private double lost_stock = 0;
    private int lost_stock_su = 0;
    private double lost_value = 0;

    private double closing_stock = 0;
    private int closing_stock_su = 0;
    private double closing_value = 0;

    private String code = "";
    private String name = "";

    private String unit = "";
    private String subUnit = "";
    private int packing = 0;
    private long group_id = 0;
    private String group_name = "";
    private long category_id = 0;
    private String category_name = "";

    /**
     * Getters and setters are plain reads and writes with no validation. Getters come first, then
     * setters, with the unit, subUnit, packing and lost accessors placed after them.
     */
    public long getId() {
        return id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public int getUnit_value() {
        return unit_value;
    }

    public double getOpening_stock() {
        return opening_stock;
    }

    public int getOpening_stock_su() {
        return opening_stock_su;
    }

    public double getOpening_value() {
        return opening_value;
    }

    public double getInward_stock() {
        return inward_stock;
    }

    public int getInward_stock_su() {
        return inward_stock_su;
    }

    public double getInward_value() {
        return inward_value;
    }

    public double getOutward_stock() {
        return outward_stock;
    }

    public int getOutward_stock_su() {
        return outward_stock_su;
    }

    public double getOutward_value() {
        return outward_value;
    }

    public double getClosing_stock() {
        return closing_stock;
    }

    public int getClosing_stock_su() {
        return closing_stock_su;
    }

    public double getClosing_value() {
        return closing_value;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public long getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public long getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    public void setUnit_value(int unit_value) {
        this.unit_value = unit_value;
    }

    public void setOpening_stock(double opening_stock) {
        this.opening_stock = opening_stock;
    }

    public void setOpening_stock_su(int opening_stock_su) {
        this.opening_stock_su = opening_stock_su;
    }

    public void setOpening_value(double opening_value) {
        this.opening_value = opening_value;
    }

    public void setInward_stock(double inward_stock) {
        this.inward_stock = inward_stock;
    }

    public void setInward_stock_su(int inward_stock_su) {
        this.inward_stock_su = inward_stock_su;
    }

    public void setInward_value(double inward_value) {
        this.inward_value = inward_value;
    }

    public void setOutward_stock(double outward_stock) {
        this.outward_stock = outward_stock;
    }

    public void setOutward_stock_su(int outward_stock_su) {
        this.outward_stock_su = outward_stock_su;
    }

    public void setOutward_value(double outward_value) {
        this.outward_value = outward_value;
    }

    public void setClosing_stock(double closing_stock) {
        this.closing_stock = closing_stock;
    }

    public void setClosing_stock_su(int closing_stock_su) {
        this.closing_stock_su = closing_stock_su;
    }

    public void setClosing_value(double closing_value) {
        this.closing_value = closing_value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The parameter name differs from the field name, but the value is stored in subUnit all the
     * same.
     */
    public void setSubUnit(String uubUnit) {
        this.subUnit = uubUnit;
    }

    public int getPacking() {
        return packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    /**
     * The lost accessors follow the same stock, _su and _value pattern as the other movements.
     */
    public double getLost_stock() {
        return lost_stock;
    }

    public void setLost_stock(double lost_stock) {
        this.lost_stock = lost_stock;
    }

    public int getLost_stock_su() {
        return lost_stock_su;
    }

    public void setLost_stock_su(int lost_stock_su) {
        this.lost_stock_su = lost_stock_su;
    }

    public double getLost_value() {
        return lost_value;
    }

    public void setLost_value(double lost_value) {
        this.lost_value = lost_value;
    }

}
