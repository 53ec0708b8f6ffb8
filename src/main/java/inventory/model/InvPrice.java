/*
 * Holds one row of the INVENTORY_PRICING table, the pricing of one batch of one inventory item,
 * together with the SQL text used to read and change such rows. Rows are found either by their own
 * ID or by the pair of item id and batch number. Each setter is tagged with the column it carries,
 * so a loader can fill a fresh instance column by column. Fields a loader never sets keep the
 * defaults declared below, including creation and modification stamps taken when the object is
 * built.
 */
package inventory.model;

import app.db.schema.Column;

import conf.Application;

public class InvPrice {

    public static final String TABLE_NAME = "INVENTORY_PRICING";

    /**
     * Takes one parameter, the row's own ID, and can match at most one row if ID is unique.
     */
    public static String QUERY_LOAD_BY_ID = "SELECT * FROM INVENTORY_PRICING WHERE ID = ?";

    /**
     * Binds item id first, then batch number; the same order applies to the batch-keyed queries
     * below.
     */
    public static String QUERY_LOAD_BY_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? AND BATCH_NO = ?";
    
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? ";

    /**
     * Returns only ID, so a caller can test for an existing batch without reading the whole row.
     */
    public static String QUERY_CHECK_IF_BATCH_NO_EXISTS = "SELECT ID FROM INVENTORY_PRICING WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * The opening batch is taken as the row with the lowest ID for the item. The result is empty
     * when the item has no pricing rows.
     */
    public static String QUERY_LOAD_OPENING_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? "
            + "ORDER BY ID ASC FETCH FIRST 1 ROW ONLY ";
    
    /**
     * Mirror of the opening-batch query: the highest ID is taken as the latest batch.
     */
    public static String QUERY_LOAD_LAST_BATCH = "SELECT * FROM INVENTORY_PRICING WHERE INV_ID = ? "
            + "ORDER BY ID DESC FETCH FIRST 1 ROW ONLY ";         
    
    /**
     * Finds the row by ID, not by item and batch, so the batch number itself can be renamed. Binds
     * four parameters in the order shown.
     */
    public static String QUERY_UPDATE_BATCH = "UPDATE INVENTORY_PRICING SET BATCH_NO = ? , MFG_DATE = ? , EXP_DATE = ? "
            + " WHERE ID = ?";
    
    /**
     * Binds fifteen parameters: thirteen SET values in the order written, then item id and batch
     * number. Inserting a column here shifts every later index the caller binds.
     */
    public static String QUERY_UPDATE_PRICE = "UPDATE INVENTORY_PRICING SET  MRP = ? , STANDARD_COST = ? , SELLING_PRICE = ? , "
            + " TAX_PERCENTAGE = ? , COST_WITH_TAX = ? , COST_WITHOUT_TAX = ?, PRICE_WITH_TAX = ? , PRICE_WITHOUT_TAX = ? , "
            + "IS_INTER_STATE = ? , DUTY_BY_SELF = ? , FIXED_DISCOUNT = ? , MODIFY_ON = ? , MODIFY_BY = ? "
            + "WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * Changes only the discount of one batch and leaves its prices and audit fields as they are.
     */
    public static String QUERY_UPDATE_DISCOUNT = "UPDATE INVENTORY_PRICING SET  FIXED_DISCOUNT = ? "
            + "WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * Matches any pricing row for the item, whatever its batch.
     */
    public static String QUERY_ALREADY_EXITS = "SELECT ID FROM INVENTORY_PRICING WHERE INV_ID = ?";
    
    private long id = 0;
    private long inv_id = 0;
    private String itemCode = "";
    private String itemName = "";
    private String packing = "";
    /**
     * A row without a batch carries "N/A", so batch-keyed queries still have a value to bind.
     */
    private String batch_no = "N/A";
    /**
     * Zero until a loader or caller sets it.
     */
    private long mfg_date = 0;
    private long exp_date = 0;
   
    /**
     * A flag kept as a one-letter string; new instances start as "N".
     */
    private String isInterState = "N" ;
    /**
     * A one-letter flag; new instances start as "Y".
     */
    private String dutyBySelf = "Y" ;
    private double fixedDiscount = 0.00 ;
    private double mrp = 0.00;    
    private double standard_cost = 0.00;
    private double selling_price = 0.00;
    private double tax_percentage = 0.00;
    private double cost_with_tax = 0.00;
    private double cost_without_tax = 0.00;
    private double price_with_tax = 0.00;
    private double price_without_tax = 0.00;
    /**
     * Read from the application settings each time an instance is built, so a later change to the
     * default affects only newer objects.
     */
    private String currency = Application.DEFAULT_CURRENCY;
    /**
     * Epoch milliseconds at construction time; a loader overwrites it with the stored value.
     */
    private long apply_from = System.currentTimeMillis();
    private long create_on = System.currentTimeMillis();
    /**
     * Taken from the user name held by the application when the object is built.
     */
    private String create_by = Application.USERNAME;
    private long modify_on = System.currentTimeMillis();
    private String modify_by = Application.USERNAME;

    /**
     * Sets nothing, so every field keeps its declared default until the setters are called.
     */
    public InvPrice()
    {
    }

    public long getId() {
        return id;
    }

    public long getInv_id() {
        return inv_id;
    }

    public String getBatch_no() {
        return batch_no;
    }

    public long getMfg_date() {
        return mfg_date;
    }

    public long getExp_date() {
        return exp_date;
    }

    public double getStandard_cost() {
        return standard_cost;
    }

    public double getSelling_price() {
        return selling_price;
    }

    public double getTax_percentage() {
        return tax_percentage;
    }

    public double getCost_with_tax() {
        return cost_with_tax;
    }

    public double getCost_without_tax() {
        return cost_without_tax;
    }

    public double getPrice_with_tax() {
        return price_with_tax;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public String getCurrency() {
        return currency;
    }

    public long getApply_from() {
        return apply_from;
    }

    public long getCreate_on() {
        return create_on;
    }

    public String getCreate_by() {
        return create_by;
    }

    public long getModify_on() {
        return modify_on;
    }

    public String getModify_by() {
        return modify_by;
    }

    /**
     * The annotation ties this setter to the ID column; the other tagged setters follow the same
     * pattern.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "INV_ID")
    public void setInv_id(long inv_id) {
        this.inv_id = inv_id;
    }

    @Column(name = "BATCH_NO")
    public void setBatch_no(String batch_no) {
        this.batch_no = batch_no;
    }

    @Column(name = "MFG_DATE")
    public void setMfg_date(long mfg_date) {
        this.mfg_date = mfg_date;
    }

    @Column(name = "EXP_DATE")
    public void setExp_date(long exp_date) {
        this.exp_date = exp_date;
    }

    @Column(name = "STANDARD_COST")
    public void setStandard_cost(double standard_cost) {
        this.standard_cost = standard_cost;
    }

    @Column(name = "SELLING_PRICE")
    public void setSelling_price(double selling_price) {
        this.selling_price = selling_price;
    }

    @Column(name = "TAX_PERCENTAGE")
    public void setTax_percentage(double tax_percentage) {
        this.tax_percentage = tax_percentage;
    }

    @Column(name = "COST_WITH_TAX")
    public void setCost_with_tax(double cost_with_tax) {
        this.cost_with_tax = cost_with_tax;
    }

    @Column(name = "COST_WITHOUT_TAX")
    public void setCost_without_tax(double cost_without_tax) {
        this.cost_without_tax = cost_without_tax;
    }

    @Column(name = "PRICE_WITH_TAX")
    public void setPrice_with_tax(double price_with_tax) {
        this.price_with_tax = price_with_tax;
    }

    @Column(name = "PRICE_WITHOUT_TAX")
    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    @Column(name = "CURRENCY")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Column(name = "APPLY_FROM")
    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    @Column(name = "CREATE_ON")
    public void setCreate_on(long create_on) {
        this.create_on = create_on;
    }

    @Column(name = "CREATE_BY")
    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    @Column(name = "MODIFY_ON")
    public void setModify_on(long modify_on) {
        this.modify_on = modify_on;
    }

    @Column(name = "MODIFY_BY")
    public void setModify_by(String modify_by) {
        this.modify_by = modify_by;
    }  

    public double getMrp() {
        return mrp;
    }

    @Column(name = "MRP")
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    @Column(name = "ITEM_CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPacking() {
        return packing;
    }

    @Column(name = "PACKING")
    public void setPacking(String packing) {
        this.packing = packing;
    }

    public String getIsInterState() {
        return isInterState;
    }

    public String getDutyBySelf() {
        return dutyBySelf;
    }

    public double getFixedDiscount() {
        return fixedDiscount;
    }

    /**
     * Takes the string as given; nothing here limits it to "Y" or "N".
     */
    @Column(name = "IS_INTER_STATE")
    public void setIsInterState(String isInterState) {
        this.isInterState = isInterState;
    }

    @Column(name = "DUTY_BY_SELF")
    public void setDutyBySelf(String dutyBySelf) {
        this.dutyBySelf = dutyBySelf;
    }

    /**
     * Stored as a plain double with no range check, so a negative or very large discount is kept
     * as it is.
     */
    @Column(name = "FIXED_DISCOUNT")
    public void setFixedDiscount(double fixedDiscount) {
        this.fixedDiscount = fixedDiscount;
    }   
    

}
