/*
 * Describes rows of the VIEW_INVENTORY_BATCH database view in two ways. One part is a set of
 * public static SQL strings that select, count and sum rows of that view. The other is a mutable
 * bean of private fields, each paired with a plain getter and setter. The SQL strings carry ?
 * placeholders that a caller binds before running them, and nothing here runs a query or fills the
 * bean from a result. Every field starts at zero or an empty string, so a new instance reads as an
 * empty row. Because the class is marked @Deprecated, any reference to it makes the compiler issue
 * a deprecation warning.
 */
package inventory.model;

@Deprecated
public class ViewInventory_Batch {

    /**
     * Every query string below is built from this name. Because it is a compile-time constant,
     * other classes that read VIEW_NAME directly have the text inlined when they are compiled, so
     * after a change they must be recompiled too.
     */
    public static final String VIEW_NAME = "VIEW_INVENTORY_BATCH";

    /**
     * Returns at most 300 rows, highest ID first. FETCH FIRST ... ROWS ONLY is standard SQL row
     * limiting, so the target database must accept that syntax. When several rows share an ID,
     * this ORDER BY does not fix their order among themselves.
     */
    public static String QUERY_LOAD_LATEST = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " ORDER BY ID DESC FETCH FIRST 300 ROWS ONLY";

    /**
     * Uses the same ordering as QUERY_LOAD_LATEST without the row limit, so the result grows with
     * the whole view.
     */
    public static String QUERY_LOAD_ALL = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " ORDER BY ID DESC";
    /**
     * The single ? is bound to a LIKE pattern, so the caller supplies any wildcards. Binding
     * "%tea%" matches names containing tea, while binding "tea" matches only the exact name tea.
     */
    public static String QUERY_LOAD_SEARCH = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE NAME LIKE ? ORDER BY NAME ASC";
    /**
     * Filters on ID alone with no ORDER BY. If the view holds several rows for one ID, their order
     * is whatever the database returns.
     */
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE ID = ? ";
    /**
     * The placeholder takes a group ID, and matching rows come highest ID first. The category
     * query below follows the same pattern.
     */
    public static String QUERY_LOAD_BY_GROUP_ID = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE GROUP_ID = ? ORDER BY ID DESC";
    public static String QUERY_LOAD_BY_CATEGORY_ID = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE CATEGORY_ID = ? ORDER BY ID DESC";

    /**
     * Binds three placeholders in order: ID, then GODOWN_ID, then BATCH_NO. Binding them in a
     * different order still runs, but it compares each value against the wrong column.
     */
    public static String QUERY_LOAD_BY_INV_ID_GODWN_ID_BATCH_NO = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE ID = ? AND GODOWN_ID = ? AND BATCH_NO = ? ";

    /**
     * FETCH FIRST 1 ROW ONLY caps the result at one row for the bound ID, so a caller gets either
     * a single row or an empty result.
     */
    public static String QUERY_LOAD_OPENING_BATCH = "SELECT * FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE ID = ? ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ";

    /**
     * COUNT(ID) counts every row with a non-null ID, not distinct IDs, so an ID appearing in three
     * rows adds three. The trailing space keeps text appended to the string, such as a WHERE
     * clause, apart from the view name.
     */
    public static String QUERY_TOTAL_ITEM = "SELECT COUNT(ID) AS TOTAL FROM " + ViewInventory_Batch.VIEW_NAME + " ";
    /**
     * Counts distinct non-null GROUP_ID values; rows whose GROUP_ID is null add nothing.
     * QUERY_TOTAL_CATEGORY applies the same rule to CATEGORY_ID.
     */
    public static String QUERY_TOTAL_GROUP = "SELECT COUNT(DISTINCT GROUP_ID) AS TOTAL FROM " + ViewInventory_Batch.VIEW_NAME + " ";
    public static String QUERY_TOTAL_CATEGORY = "SELECT COUNT(DISTINCT CATEGORY_ID) AS TOTAL FROM " + ViewInventory_Batch.VIEW_NAME + " ";

    /**
     * Returns one row with two sums for the bound ID. When no row matches, SQL SUM yields NULL for
     * both columns rather than zero, so a reader must treat null as an empty total.
     */
    public static String QUERY_SUM_BY_INVENTORY_ID = "SELECT SUM(SUB_UNIT_STOCK) AS TOTAL_STOCK, SUM(STOCK_VALUE) AS TOTAL_VALUE FROM " + ViewInventory_Batch.VIEW_NAME + " WHERE ID = ? ";

    /**
     * Both placeholders take LIKE patterns, the first matched against CODE and the second against
     * NAME, and a row matching either is returned. Only the eleven listed columns are selected, so
     * code reading this result cannot read any other column of the view.
     */
    public static String QUERY_LOAD_SEARCH_IN_SALE = "SELECT ID, CODE, NAME, PACKING, BATCH_NO, MRP, SELLING_PRICE, SUB_UNIT_STOCK, UNIT,  SUB_UNIT, SUB_UNIT_VALUE "
            + "  FROM " + VIEW_NAME + " "
            + "WHERE CODE LIKE ? OR NAME LIKE ? "
            + "ORDER BY NAME ASC ";

    /**
     * Identifier fields start at 0 and no code here checks them, so a bean whose id was never set
     * cannot be told apart from one set to 0.
     */
    private long id = 0;
    private long pricing_id = 0;
    private long group_id = 0;
    private long category_id = 0;
    private long company_id = 0;
    /**
     * String fields start as empty strings, so getters return non-null text until a setter is
     * given null; no setter here rejects null.
     */
    private String code = "";
    private String name = "";
    private String short_name = "";
    private String inv_type = "";
    private String description = "";
    private String group_name = "";
    private String category_name = "";
    /**
     * Counts such as packing and sub_unit_value are int, while quantities and amounts are double.
     * Doubles carry binary rounding, so for example 0.1 + 0.2 sums to 0.30000000000000004.
     */
    private int packing = 0;
    private double strength = 0;
    private double l_proof = 0;
    private double lpl_in_unit = 0;
    private double bl_in_unit = 0;
    private double lpl_in_sub_unit = 0;
    private double bl_in_sub_unit = 0;
    private String unit = "";
    private String sub_unit = "";
    private int sub_unit_value = 0;
    private String batch_no = "";
    /**
     * The date fields are plain long values with no conversion here; their unit and starting point
     * come from whoever sets them.
     */
    private long mfg_date = 0;
    private long exp_date = 0;
    private double mrp = 0;
    private double standard_cost = 0;
    private double selling_price = 0;
    private double cost_with_tax = 0;
    private double cost_without_tax = 0;
    private double price_with_tax = 0;
    private double price_without_tax = 0;
    private String currency = "";
    private long apply_from = 0;
    private long vat_ledger_id = 0;
    private double vat_percentage = 0;
    private double vat_in_unit = 0;
    private double vat_in_sub_unit = 0;
    private double adv_lavy_in_unit = 0;
    private double adv_lavy_in_sub_unit = 0;
    private String fees_type = "";
    private double fees_in_unit = 0;
    private double fees_in_subunit = 0;
    private double g_fees_in_unit = 0;
    private double g_fees_in_sub_unit = 0;
    /**
     * unit_stock is a double while sub_unit_stock is an int. Nothing in the class keeps the two
     * consistent, so setting one leaves the other unchanged.
     */
    private double unit_stock = 0;
    private int sub_unit_stock = 0;
    private long godown_id = 0;
    private String godown_name = "";
    private double stockValue = 0;

    /**
     * strStock is stored text, not derived, so changing unit_stock or sub_unit_stock does not
     * update it.
     */
    private String strStock = "";

    /**
     * The total fields are plain holders. The class never sums anything into them, so they stay 0
     * or empty until a caller sets them.
     */
    private double total_lpl = 0;
    private double total_bl = 0;


    private double totalStock = 0;
    private int totalStockSu = 0;
    private String totalStrStock = "";

    /**
     * The accessors below are plain reads and writes with no validation or side effects. Their
     * names follow the field names, underscores included, which matters to any code that finds
     * properties by reflection on getX and setX names.
     */
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPricing_id() {
        return this.pricing_id;
    }

    public void setPricing_id(long pricing_id) {
        this.pricing_id = pricing_id;
    }

    public long getGroup_id() {
        return this.group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getCategory_id() {
        return this.category_id;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public long getCompany_id() {
        return this.company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return this.short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getInv_type() {
        return this.inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGroup_name() {
        return this.group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getPacking() {
        return this.packing;
    }

    public void setPacking(int packing) {
        this.packing = packing;
    }

    public double getStrength() {
        return this.strength;
    }

    public void setStrength(double strength) {
        this.strength = strength;
    }

    public double getL_proof() {
        return this.l_proof;
    }

    public void setL_proof(double l_proof) {
        this.l_proof = l_proof;
    }

    public double getLpl_in_unit() {
        return this.lpl_in_unit;
    }

    public void setLpl_in_unit(double lpl_in_unit) {
        this.lpl_in_unit = lpl_in_unit;
    }

    public double getBl_in_unit() {
        return this.bl_in_unit;
    }

    public void setBl_in_unit(double bl_in_unit) {
        this.bl_in_unit = bl_in_unit;
    }

    public double getLpl_in_sub_unit() {
        return this.lpl_in_sub_unit;
    }

    public void setLpl_in_sub_unit(double lpl_in_sub_unit) {
        this.lpl_in_sub_unit = lpl_in_sub_unit;
    }

    public double getBl_in_sub_unit() {
        return this.bl_in_sub_unit;
    }

    public void setBl_in_sub_unit(double bl_in_sub_unit) {
        this.bl_in_sub_unit = bl_in_sub_unit;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSub_unit() {
        return this.sub_unit;
    }

    public void setSub_unit(String sub_unit) {
        this.sub_unit = sub_unit;
    }

    public int getSub_unit_value() {
        return this.sub_unit_value;
    }

    /**
     * Accepts any int, including 0 or negative values, since no range check is made.
     */
    public void setSub_unit_value(int sub_unit_value) {
        this.sub_unit_value = sub_unit_value;
    }

    public String getBatch_no() {
        return this.batch_no;
    }

    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    public long getMfg_date() {
        return this.mfg_date;
    }

    public void setMfg_date(long mfg_date) {
        this.mfg_date = mfg_date;
    }

    public long getExp_date() {
        return this.exp_date;
    }

    public void setExp_date(long exp_date) {
        this.exp_date = exp_date;
    }

    public double getMrp() {
        return this.mrp;
    }

    /**
     * Stores the amount as given. No rounding or currency handling happens here, even though a
     * currency field exists alongside it.
     */
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getStandard_cost() {
        return this.standard_cost;
    }

    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    public double getSelling_price() {
        return this.selling_price;
    }

    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    public double getCost_with_tax() {
        return this.cost_with_tax;
    }

    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    public double getCost_without_tax() {
        return this.cost_without_tax;
    }

    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    public double getPrice_with_tax() {
        return this.price_with_tax;
    }

    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    public double getPrice_without_tax() {
        return this.price_without_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getApply_from() {
        return this.apply_from;
    }

    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    public long getVat_ledger_id() {
        return this.vat_ledger_id;
    }

    public void setVat_ledger_id(long vat_ledger_id) {
        this.vat_ledger_id = vat_ledger_id;
    }

    public double getVat_percentage() {
        return this.vat_percentage;
    }

    public void setVat_percentage(double vat_percentage) {
        this.vat_percentage = vat_percentage;
    }

    public double getVat_in_unit() {
        return this.vat_in_unit;
    }

    public void setVat_in_unit(double vat_in_unit) {
        this.vat_in_unit = vat_in_unit;
    }

    public double getVat_in_sub_unit() {
        return this.vat_in_sub_unit;
    }

    public void setVat_in_sub_unit(double vat_in_sub_unit) {
        this.vat_in_sub_unit = vat_in_sub_unit;
    }

    public double getAdv_lavy_in_unit() {
        return this.adv_lavy_in_unit;
    }

    public void setAdv_lavy_in_unit(double adv_lavy_in_unit) {
        this.adv_lavy_in_unit = adv_lavy_in_unit;
    }

    public double getAdv_lavy_in_sub_unit() {
        return this.adv_lavy_in_sub_unit;
    }

    public void setAdv_lavy_in_sub_unit(double adv_lavy_in_sub_unit) {
        this.adv_lavy_in_sub_unit = adv_lavy_in_sub_unit;
    }

    public String getFees_type() {
        return this.fees_type;
    }

    public void setFees_type(String fees_type) {
        this.fees_type = fees_type;
    }

    public double getFees_in_unit() {
        return this.fees_in_unit;
    }

    public void setFees_in_unit(double fees_in_unit) {
        this.fees_in_unit = fees_in_unit;
    }

    public double getFees_in_subunit() {
        return this.fees_in_subunit;
    }

    public void setFees_in_subunit(double fees_in_subunit) {
        this.fees_in_subunit = fees_in_subunit;
    }

    public double getG_fees_in_unit() {
        return this.g_fees_in_unit;
    }

    public void setG_fees_in_unit(double g_fees_in_unit) {
        this.g_fees_in_unit = g_fees_in_unit;
    }

    public double getG_fees_in_sub_unit() {
        return this.g_fees_in_sub_unit;
    }

    public void setG_fees_in_sub_unit(double g_fees_in_sub_unit) {
        this.g_fees_in_sub_unit = g_fees_in_sub_unit;
    }

    public double getUnit_stock() {
        return this.unit_stock;
    }

    public void setUnit_stock(double unit_stock) {
        this.unit_stock = unit_stock;
    }

    public int getSub_unit_stock() {
        return this.sub_unit_stock;
    }

    /**
     * Writes only the int count; unit_stock, strStock and the total fields keep their earlier
     * values.
     */
    public void setSub_unit_stock(int sub_unit_stock) {
        this.sub_unit_stock = sub_unit_stock;
    }

    public long getGodown_id() {
        return this.godown_id;
    }

    public void setGodown_id(long godown_id) {
        this.godown_id = godown_id;
    }

    public String getGodown_name() {
        return this.godown_name;
    }

    public void setGodown_name(String godown_name) {
        this.godown_name = godown_name;
    }

    public double getStockValue() {
        return stockValue;
    }

    public void setStockValue(double stockValue) {
        this.stockValue = stockValue;
    }

    public String getStrStock() {
        return strStock;
    }

    /**
     * Stores whatever text is passed, including null, without comparing it with the numeric stock
     * fields.
     */
    public void setStrStock(String strStock) {
        this.strStock = strStock;
    }

    public double getTotal_lpl() {
        return total_lpl;
    }

    public void setTotal_lpl(double total_lpl) {
        this.total_lpl = total_lpl;
    }

    public double getTotal_bl() {
        return total_bl;
    }

    public void setTotal_bl(double total_bl) {
        this.total_bl = total_bl;
    }

    public double getTotalStock() {
        return totalStock;
    }

    /**
     * Sets only totalStock. totalStockSu and totalStrStock must be set separately if a caller
     * needs the three to agree.
     */
    public void setTotalStock(double totalStock) {
        this.totalStock = totalStock;
    }

    public int getTotalStockSu() {
        return totalStockSu;
    }

    public void setTotalStockSu(int totalStockSu) {
        this.totalStockSu = totalStockSu;
    }

    public String getTotalStrStock() {
        return totalStrStock;
    }

    public void setTotalStrStock(String totalStrStock) {
        this.totalStrStock = totalStrStock;
    }

}
