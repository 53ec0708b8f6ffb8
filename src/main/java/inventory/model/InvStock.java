/*
 * Holds one stock line as a plain object: public SQL strings with ? placeholders select or delete
 * rows, and each setter carries the result column name it takes a value from. The fields start
 * with defaults, so a freshly built object is a zero-stock, active line stamped with the current
 * time and Application.USERNAME. Beyond that data, the class only offers two methods that turn a
 * sub-unit count into unit and sub-unit text. The class keeps no shared mutable state of its own
 * and needs no order of calls; any setter may be called at any time.
 */
package inventory.model;

import app.db.schema.Column;

import conf.Application;

/**
 * One stock line for an item batch in a godown. Most loads read VIEW_STOCK, while the loads by
 * pricing ID and by ID read the INVENTORY_STOCK table directly.
 */
public class InvStock {

    /**
     * The query strings below spell out INVENTORY_STOCK and VIEW_STOCK as literals, so changing
     * these constants does not change any query.
     */
    public static final String TABLE_NAME = "INVENTORY_STOCK";
    public static final String VIEW_NAME = "VIEW_STOCK";
    
    /**
     * Removes one stock line by ID. It does not go through IS_ACTIVE.
     */
    public static String QUERY_DELETE = "DELETE INVENTORY_STOCK WHERE ID = ?";
    
    /**
     * Totals unit and sub-unit stock for one item batch over every matching row, with no godown
     * filter, so stock held in several godowns is added together. In standard SQL, a batch with no
     * rows still gives one result row whose sums are NULL rather than zero.
     */
    public static String QUERY_GET_TOTAL_STOCK_BY_BATCH_NO = "SELECT SUM(UNIT_STOCK) AS UNIT_STOCK, SUM(SUB_UNIT_STOCK) AS SUB_UNIT_STOCK "
            + " FROM INVENTORY_STOCK WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * Returns every batch and godown line for one item, so the caller gets any number of rows,
     * including none.
     */
    public static String QUERY_LOAD_BY_INV_ID = "SELECT * FROM VIEW_STOCK WHERE INV_ID = ?";
    
    /**
     * GROUP_ID and CATEGORY_ID are the same columns that setItemGroupId and setItemCategoryId
     * read, so rows from these two loads carry their filter value back.
     */
    public static String QUERY_LOAD_BY_GROUP_ID = "SELECT * FROM VIEW_STOCK WHERE GROUP_ID = ?";
    public static String QUERY_LOAD_BY_CATEGORY_ID = "SELECT * FROM VIEW_STOCK WHERE CATEGORY_ID = ?";
     
    /**
     * Parameters bind in order, INV_ID first and then BATCH_NO; the key is the same as in
     * QUERY_GET_TOTAL_STOCK_BY_BATCH_NO, but this load returns the individual lines instead of
     * sums.
     */
    public static String QUERY_LOAD_BY_BATCH = "SELECT * FROM VIEW_STOCK WHERE INV_ID = ? AND BATCH_NO = ? ";
    
    /**
     * Filters on PRICING_ID, the column setPricingId reads, and returns every stock line that
     * carries that value.
     */
    public static String QUERY_LOAD_BY_PRICING_ID = "SELECT * FROM INVENTORY_STOCK WHERE PRICING_ID = ?";
    
    /**
     * Looks up by the same ID column that QUERY_DELETE removes by.
     */
    public static String QUERY_LOAD_ID = "SELECT * FROM INVENTORY_STOCK WHERE ID = ?";

    
    
    /**
     * setId is the only method that writes id, so it stays 0 until a row's ID column or a caller
     * sets it.
     */
    private long id = 0;
    private long pricingId = 0;
    /**
     * Together with BatchNo, InvId is the key that the batch queries bind as their two parameters.
     */
    private long InvId = 0;
    /**
     * The default "N/A" is the same batch placeholder InvPrice uses, so batch lookups match across
     * both tables.
     */
    private String BatchNo = "N/A";
    /**
     * New stock lines default to godown ID 1 unless GODOWN_ID is set.
     */
    private long goDownId = 1;
    /**
     * Filled only from GODOWN_NAME; it stays empty when the result has no such column, even though
     * goDownId defaults to 1.
     */
    private String godownName = "";
    /**
     * Each movement has a whole-number count and a matching double value. Nothing in this class
     * derives the closing figures from opening, inward, lost and outward; each figure is stored
     * exactly as read.
     */
    private int openingStock = 0;
    private double openingValue = 0.00;
    private int inwardStock = 0;
    private double inwardValue = 0.00;
    private int lostStock = 0;
    private double lostValue = 0.00;
    private int outwardStock = 0;
    private double outwardValue = 0.00;
    private int closingStock = 0;
    private double closingValue = 0.00;
    /**
     * The two timestamps are epoch milliseconds taken by separate calls, so they can differ
     * slightly. Application.USERNAME is read once, when the object is built, so a later change to
     * it does not reach existing objects.
     */
    private long createOn = System.currentTimeMillis();
    private String createBy = Application.USERNAME;
    private long ModifyOn = System.currentTimeMillis();
    private String ModifyBy = Application.USERNAME;
    /**
     * The active state is the string "YES", not a boolean.
     */
    private String isActive = "YES";
    
    /**
     * These item fields come from the view columns CODE, NAME, UNIT and SUB_UNIT, so a load from
     * the table fills them only if that table returns the same column names.
     */
    private String itemCode = "";
    private String itemName = "";
    private String itemUnit = "";
    private String itemSubUnit = "";
    /**
     * Stays 0 until SUB_UNIT_VALUE is read. Because getStockInString divides by its unitValue
     * argument, this default must not be passed to it with a nonzero stock.
     */
    private int itemUnitValue = 0;
    
    private int packing = 0;
    private long itemGroupId = 0;
    private String itemGroupName = "";
    private long itemCategoryId = 0;
    private String itemCategoryName = "";
    /**
     * Each price figure is stored as read from its ITEM_VALUE_* column. VAT, ADV and fees are kept
     * separately, and this class never adds them into itemValueWithTax.
     */
    private double itemMRPValue = 0.00;
    private double itemValue = 0.00;
    private double itemValueWithTax = 0.00;
    private double vatValue = 0.00;
    private double advValue = 0.00;
    private double feesValue = 0.00;
    
    /**
     * BL and LPL quantities are doubles, unlike the whole-count stock fields, so fractional
     * amounts are kept.
     */
    private double BLInUnit = 0;
    private double LPLInUnit = 0;
    private double BLInSubUnit = 0;
    private double LPLInSubUnit = 0;
    
    /**
     * Each movement has a BL and an LPL figure, paired the same way as the count and value fields
     * above.
     */
    private double openingBL = 0;
    private double openingLPL = 0;
    private double inwardBL = 0;
    private double inwardLPL = 0;
    private double lostBL = 0;
    private double lostLPL = 0;
    private double outwardBL = 0;
    private double outwardLPL = 0;
    
    private double closingBL = 0;
    private double closingLPL = 0;
    /**
     * These two read CLOSING_VALUE_WITH_TAX and MRP_CLOSING_VALUE; the words of the second column
     * name run in a different order, so match column names exactly when editing.
     */
    private double closingValueWithTax = 0.00;
    private double closingValueMRP = 0.00;
    /**
     * Read from ITEM_COUNT. No method here counts anything into it.
     */
    private int itemCount = 0;

    /**
     * All starting state comes from the field initialisers, so a new object carries the defaults
     * described on each field.
     */
    public InvStock() {
    }

    public long getId() {
        return id;
    }

    public long getPricingId() {
        return pricingId;
    }

    public long getInvId() {
        return InvId;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public long getGoDownId() {
        return goDownId;
    }

    public int getOpeningStock() {
        return openingStock;
    }

    public double getOpeningValue() {
        return openingValue;
    }

    public int getInwardStock() {
        return inwardStock;
    }

    public double getInwardValue() {
        return inwardValue;
    }

    public int getLostStock() {
        return lostStock;
    }

    public double getLostValue() {
        return lostValue;
    }

    public int getOutwardStock() {
        return outwardStock;
    }

    public double getOutwardValue() {
        return outwardValue;
    }

    public int getClosingStock() {
        return closingStock;
    }

    public double getClosingValue() {
        return closingValue;
    }
    
    public double getClosingValueWithTax() {
        return closingValueWithTax;
    }

    public long getCreateOn() {
        return createOn;
    }

    public String getCreateBy() {
        return createBy;
    }

    public long getModifyOn() {
        return ModifyOn;
    }

    public String getModifyBy() {
        return ModifyBy;
    }

    public String getIsActive() {
        return isActive;   
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public String getItemSubUnit() {
        return itemSubUnit;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    public int getPacking() {
        return packing;
    }

    public long getItemGroupId() {
        return itemGroupId;
    }

    public String getItemGroupName() {
        return itemGroupName;
    }

    public long getItemCategoryId() {
        return itemCategoryId;
    }

    public String getItemCategoryName() {
        return itemCategoryName;
    }

    /**
     * Setter and column names often differ (NAME, SUB_UNIT_VALUE, MRP_CLOSING_VALUE), so when a
     * setter is renamed or a column is changed, the annotation must be updated too.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "PRICING_ID")
    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    @Column(name = "INV_ID")
    public void setInvId(long InvId) {
        this.InvId = InvId;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String BatchNo) {
        // Any value is stored, including null, which replaces the "N/A" placeholder without a
        // check.
        this.BatchNo = BatchNo;
    }

    @Column(name = "GODOWN_ID")
    public void setGoDownId(long goDownId) {
        // Overwrites the default of 1; whatever value is set here is kept as given.
        this.goDownId = goDownId;
    }

    @Column(name = "OPENING_STOCK")
    public void setOpeningStock(int openingStock) {
        this.openingStock = openingStock;
    }

    @Column(name = "OPENING_VALUE")
    public void setOpeningValue(double openingValue) {
        this.openingValue = openingValue;
    }

    @Column(name = "INWARD_STOCK")
    public void setInwardStock(int inwardStock) {
        this.inwardStock = inwardStock;
    }

    @Column(name = "INWARD_VALUE")
    public void setInwardValue(double inwardValue) {
        this.inwardValue = inwardValue;
    }

    @Column(name = "LOST_STOCK")
    public void setLostStock(int lostStock) {
        this.lostStock = lostStock;
    }

    @Column(name = "LOST_VALUE")
    public void setLostValue(double lostValue) {
        this.lostValue = lostValue;
    }

    @Column(name = "OUTWARD_STOCK")
    public void setOutwardStock(int outwardStock) {
        this.outwardStock = outwardStock;
    }

    @Column(name = "OUTWARD_VALUE")
    public void setOutwardValue(double outwardValue) {
        this.outwardValue = outwardValue;
    }

    @Column(name = "CLOSING_STOCK")
    public void setClosingStock(int closingStock) {
        this.closingStock = closingStock;
    }

    @Column(name = "CLOSING_VALUE")
    public void setClosingValue(double closingValue) {
        this.closingValue = closingValue;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long ModifyOn) {
        this.ModifyOn = ModifyOn;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(String ModifyBy) {
        this.ModifyBy = ModifyBy;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        // Any string is stored as given; only the default is "YES".
        this.isActive = isActive;
        
    }

    /**
     * The view's columns are NAME and CODE, not ITEM_NAME and ITEM_CODE as in InvPrice.
     */
    @Column(name = "NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "UNIT")
    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    @Column(name = "SUB_UNIT")
    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }

    /**
     * This fills itemUnitValue from the SUB_UNIT_VALUE column, whatever the field name suggests.
     */
    @Column(name = "SUB_UNIT_VALUE")
    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    @Column(name = "GROUP_ID")
    public void setItemGroupId(long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    @Column(name = "GROUP_NAME")
    public void setItemGroupName(String itemGroupName) {
        this.itemGroupName = itemGroupName;
    }

    @Column(name = "CATEGORY_ID")
    public void setItemCategoryId(long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    @Column(name = "CATEGORY_NAME")
    public void setItemCategoryName(String itemCategoryName) {
        this.itemCategoryName = itemCategoryName;
    }


    public String getGodownName() {
        return godownName;
    }

    @Column(name = "GODOWN_NAME")
    public void setGodownName(String godownName) {
        // This name is independent of goDownId, so setting one does not update the other.
        this.godownName = godownName;
    }

    public String getItemCode() {
        return itemCode;
    }

    @Column(name = "CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public double getItemValue() {
        return itemValue;
    }

    public double getItemValueWithTax() {
        return itemValueWithTax;
    }

    @Column(name = "ITEM_VALUE")
    public void setItemValue(double itemValue) {
        this.itemValue = itemValue;
    }

    @Column(name = "ITEM_VALUE_WITH_TAX")
    public void setItemValueWithTax(double itemValue) {
        // The parameter is named itemValue, but the value goes into itemValueWithTax; itemValue
        // itself is set only by setItemValue.
        this.itemValueWithTax = itemValue;
    }
    
    /**
     * Formats a stock count given in sub-units as whole units plus a remainder. With stock 27,
     * unitValue 12, unit "case" and subUnit "btl", the result is "2 CASE 3 BTL". Zero returns "0 "
     * followed by the unit exactly as passed, not uppercased. When there is less than one whole
     * unit, the text starts with a space: 5 gives " 5 BTL". Negative stock follows Java's
     * truncating division: -27 gives "-2 CASE -3 BTL".
     */
    public String getStockInString(int stock, int unitValue, String unit, String subUnit)
    {
        // Because this test runs before the division, a zero stock returns without dividing, so
        // even a unitValue of 0 does not throw in that case.
        if(stock == 0)
            return "0" + " " + unit;
        
        StringBuilder sb = new StringBuilder("");
        
        // unitValue must not be 0, because int division by zero throws ArithmeticException.
        int q = stock / unitValue;
        // The remainder takes the sign of stock. A negative unitValue flips only the quotient: 27
        // with unitValue -12 gives q = -2 and r = 3, so the text is "-2 CASE 3 BTL".
        int r =  stock % unitValue;        
        
        // Each paired comparison is true only for zero, so an empty part is left out instead of
        // being printed as "0".
        sb.append(q <=0 && q >= 0 ? "" : q + " " + unit.toUpperCase());
        sb.append(r <=0 && r >= 0? "" : " " + r + " " + subUnit.toUpperCase());
        
        // When the stock is an exact multiple of unitValue, r is 0 and no sub-unit part is
        // appended: 24 with 12 gives "2 CASE".
        return sb.toString();
        
    }
    
    /**
     * Same split with the fixed labels CASE and BTLS: 27 with unitValue 12 gives "2 CASE 3 BTLS",
     * and zero gives "0 CASE".
     */
    public String getStockInString(int stock, int unitValue)
    {
        // The zero guard comes first here as well, so a zero stock never reaches the division.
        if(stock == 0)
            return "0" + " " + "CASE";
        
        StringBuilder sb = new StringBuilder("");
        
        // unitValue 0 throws ArithmeticException here as well.
        int q = stock / unitValue;
        // r keeps the sign of stock here too, so -5 with unitValue 12 gives " -5 BTLS", with the
        // leading space.
        int r =  stock % unitValue;        
        
        // The labels are fixed and ignore the item's own unit names; "BTLS" differs from the
        // singular "CASE" used in the zero result.
        sb.append(q <=0 && q >= 0 ? "" : q + " " + "CASE");
        sb.append(r <=0 && r >= 0? "" : " " + r + " " + "BTLS");
        
        return sb.toString();
        
    }

    public double getBLInUnit() {
        return BLInUnit;
    }

    public double getLPLInUnit() {
        return LPLInUnit;
    }

    @Column(name = "BL_IN_UNIT")
    public void setBLInUnit(double BLInUnit) {
        // Stored as read from BL_IN_UNIT; no movement or closing BL field here is computed from
        // it.
        this.BLInUnit = BLInUnit;
    }

    @Column(name = "LPL_IN_UNIT")
    public void setLPLInUnit(double LPLInUnit) {
        this.LPLInUnit = LPLInUnit;
    }

    public double getBLInSubUnit() {
        return BLInSubUnit;
    }

    public double getLPLInSubUnit() {
        return LPLInSubUnit;
    }

    public double getOpeningBL() {
        return openingBL;
    }

    public double getOpeningLPL() {
        return openingLPL;
    }

    public double getInwardBL() {
        return inwardBL;
    }

    public double getInwardLPL() {
        return inwardLPL;
    }

    public double getLostBL() {
        return lostBL;
    }

    public double getLostLPL() {
        return lostLPL;
    }

    public double getOutwardBL() {
        return outwardBL;
    }

    public double getOutwardLPL() {
        return outwardLPL;
    }

    public double getClosingBL() {
        return closingBL;
    }

    public double getClosingLPL() {
        return closingLPL;
    }

    @Column(name = "BL_IN_SUB_UNIT")
    public void setBLInSubUnit(double BLInSubUnit) {
        // The sub-unit BL and LPL figures are separate columns, and nothing here converts them to
        // or from the per-unit ones.
        this.BLInSubUnit = BLInSubUnit;
    }

    @Column(name = "LPL_IN_SUB_UNIT")
    public void setLPLInSubUnit(double LPLInSubUnit) {
        this.LPLInSubUnit = LPLInSubUnit;
    }

    @Column(name = "OPENING_BL")
    public void setOpeningBL(double openingBL) {
        this.openingBL = openingBL;
    }

    @Column(name = "OPENING_LPL")
    public void setOpeningLPL(double openingLPL) {
        this.openingLPL = openingLPL;
    }

    @Column(name = "INWARD_BL")
    public void setInwardBL(double inwardBL) {
        this.inwardBL = inwardBL;
    }

    @Column(name = "INWARD_LPL")
    public void setInwardLPL(double inwardLPL) {
        this.inwardLPL = inwardLPL;
    }

    @Column(name = "LOST_BL")
    public void setLostBL(double lostBL) {
        this.lostBL = lostBL;
    }

    @Column(name = "LOST_LPL")
    public void setLostLPL(double lostLPL) {
        this.lostLPL = lostLPL;
    }

    @Column(name = "OUTWARD_BL")
    public void setOutwardBL(double outwardBL) {
        this.outwardBL = outwardBL;
    }

    @Column(name = "OUTWARD_LPL")
    public void setOutwardLPL(double outwardLPL) {
        this.outwardLPL = outwardLPL;
    }

    @Column(name = "CLOSING_BL")
    public void setClosingBL(double closingBL) {
        // Stored as read, like the other closing figures; it is not computed from the opening,
        // inward, lost and outward BL values.
        this.closingBL = closingBL;
    }

    @Column(name = "CLOSING_LPL")
    public void setClosingLPL(double closingLPL) {
        this.closingLPL = closingLPL;
    }

    public double getVatValue() {
        return vatValue;
    }

    public double getAdvValue() {
        return advValue;
    }

    public double getFeesValue() {
        return feesValue;
    }

    @Column(name = "ITEM_VALUE_VAT")
    public void setVatValue(double vatValue) {
        // The three tax parts come from separate ITEM_VALUE_VAT, ITEM_VALUE_ADV and
        // ITEM_VALUE_FEES columns and are only read back through their getters.
        this.vatValue = vatValue;
    }

    @Column(name = "ITEM_VALUE_ADV")
    public void setAdvValue(double advValue) {
        this.advValue = advValue;
    }

    @Column(name = "ITEM_VALUE_FEES")
    public void setFeesValue(double feesValue) {
        this.feesValue = feesValue;
    }

    public double getItemMRPValue() {
        return itemMRPValue;
    }
    
    

    @Column(name = "ITEM_VALUE_MRP")
    public void setItemMRPValue(double itemMRPValue) {
        this.itemMRPValue = itemMRPValue;
    }

    public double getClosingValueMRP() {
        return closingValueMRP;
    }

    @Column(name = "MRP_CLOSING_VALUE")
    public void setClosingValueMRP(double closingValueMRP) {
        // Read from MRP_CLOSING_VALUE; it is stored independently of itemMRPValue and
        // closingStock, with no product taken here.
        this.closingValueMRP = closingValueMRP;
    }

    @Column(name = "CLOSING_VALUE_WITH_TAX")
    public void setClosingValueWithTax(double closingValueWithTax) {
        this.closingValueWithTax = closingValueWithTax;
    }

    @Column(name = "ITEM_COUNT")
    public void setItemCount(int itemCount) {
        // Any int is stored as given; the default is 0.
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }
    
    
    
}
