/*
 * Holds one row of an inventory listing: item, company, group and category identity, packing and
 * unit names, per-unit and per-sub-unit measures, prices, taxes and fees, batch dates, godown and
 * closing stock. Each annotated setter is tied by its Column annotation to one view column name,
 * so whatever maps a result row onto this object decides which setters run and in what order.
 * Fields keep their declared defaults until their setter is called. Only getStrStock computes a
 * value: it splits the stored stock count by the sub-unit value into whole units and leftover
 * sub-units. That split divides by the sub-unit value, so the row must have a non-zero sub-unit
 * value before the stock text is read.
 */
package inventory.model;

import app.db.schema.Column;

/**
 * One row of the VIEW_INVENTORY view. Each annotated setter names the view column it receives.
 * Apart from getStrStock, the getters return stored values unchanged.
 */
public class ViewInventory {

    /**
     * Name of the view whose columns the setters below are mapped to.
     */
    public static final String VIEW_NAME = "VIEW_INVENTORY";
    /**
     * Both ids start at 0. setId fills the first from the ID column and setItemId fills the second
     * from INV_ID.
     */
    private long id = 0L;
    private long itemId = 0L;
    /**
     * String fields start as "" rather than null. A getter returns null only if null was passed to
     * its setter.
     */
    private String itemCode = "";
    private String itemName = "";
    private String itemShortName = "";
    private String invType = "";
    /**
     * Starts at 1, not 0 like the other ids, so a row whose setter is never called reports company
     * 1.
     */
    private long companyId = 1L;
    private String companyName = "";
    private long groupId = 0L;
    private long categoryId = 0L;
    private String description = "";
    private String groupName = "";
    private String categoryName = "";
    /**
     * packing is stored but never read by getStrStock. Only subUnitValue, unit and subUnit take
     * part in the stock text.
     */
    private int packing = 0;
    private String unit = "";
    private String subUnit = "";
    private int subUnitValue = 0;
    /**
     * Filled from the WEIGHT_IN_UNIT column, so it holds the per-unit figure even though the field
     * and accessor drop the suffix.
     */
    private double weight = 0.00d;
    /**
     * The field, getter and setter are spelled LProff, while the column they map to is L_PROOF.
     */
    private double LProff = 0.00d;
    private double LPLInUnit = 0.00d;
    private double BLInUnit = 0.00d;
    private double LPLInSubUnit = 0.00d;
    private double BLInSubUnit = 0.00d;
    private String batchNo = "";
    /**
     * Both dates are kept as raw long numbers from their columns. Nothing here converts or
     * compares them, so any date meaning comes from the caller.
     */
    private long mfgDate = 0L;
    private long expDate = 0L;
    /**
     * Flags are kept as "Y"/"N" strings. They default to "N" for inter-state and "Y" for duty by
     * self until the setters run.
     */
    private String isInterState = "N";
    private String dutyBySelf = "Y";
    /**
     * Every price, cost, tax and fee amount defaults to 0.0 and is stored exactly as given, with
     * no rounding or recomputation between the with-tax and without-tax pairs.
     */
    private double MRP = 0.00d;
    private double standardCost = 0.00d;
    private double sellingPrice = 0.00d;
    private double costWithTax = 0.00d;
    private double costWithoutTax = 0.00d;
    private double priceWithTax = 0.00d;
    private double priceWithoutTax = 0.00d;
    private double fixedDiscount = 0.00d;
    private double vatPercentage = 0.00d;
    private double vatInUnit = 0.00d;
    private double vatInSubUnit = 0.00d;
    /**
     * These read the ADV_LAVY_IN_UNIT and ADV_LAVY_IN_SUB_UNIT columns, and the same spelling is
     * used in the accessor names.
     */
    private double advLavyInUnit = 0.00d;
    private double advLavyInSubUnit = 0.00d;
    private String feesType = "";
    private double feesInUnit = 0.00d;
    private double feesInSubUnit = 0.00d;
    /**
     * The tpf, ipf and council amounts each come as a unit and sub-unit pair. Their setters and
     * getters sit after the stock setters, further down the class.
     */
    private double tpfInUnit = 0.00d;
    private double tpfInSubUnit = 0.00d;
    private double ipfInUnit = 0.00d;
    private double ipfInSubUnit = 0.00d;
    private double councilInUnit = 0.00d;
    private double councilInSubUnit = 0.00d;
    private double gFeesInUnit = 0.00d;
    private double gFeesInSubUnit = 0.00d;
    private String currency = "";
    private long apply_from = 0L;
    private long pricingId = 0L;
    private long godownId = 0L;
    private String godownName = "";
    /**
     * currentStock, closingValue and the two totals are ints. A fractional value would have to be
     * turned into an int before it reaches these setters.
     */
    private int currentStock = 0;
    private int closingValue = 0;
    /**
     * Unlike the per-unit and per-sub-unit LPL and BL figures, which are doubles, these totals are
     * whole numbers.
     */
    private int LPLTotal = 0;
    private int BLTotal = 0;
    private String strStock = "";
    /**
     * Neither count is worked out from currentStock. Both stay 0 unless setStockInCase or
     * setStockInBtls is called, since neither has a column annotation.
     */
    private int stockInCase = 0;
    private int stockInBtls = 0;

    public long getId() {
        return id;
    }

    public long getItemId() {
        return itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemShortName() {
        return itemShortName;
    }

    public String getInvType() {
        return invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getPacking() {
        return packing;
    }

    public String getUnit() {
        return unit;
    }

    public String getSubUnit() {
        return subUnit;
    }

    public int getSubUnitValue() {
        return subUnitValue;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Returns the value received from the L_PROOF column.
     */
    public double getLProff() {
        return LProff;
    }

    public double getLPLInUnit() {
        return LPLInUnit;
    }

    public double getBLInUnit() {
        return BLInUnit;
    }

    public double getLPLInSubUnit() {
        return LPLInSubUnit;
    }

    public double getBLInSubUnit() {
        return BLInSubUnit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public long getMfgDate() {
        return mfgDate;
    }

    public long getExpDate() {
        return expDate;
    }

    /**
     * Returns the flag text as stored, so callers test it by string comparison, and a null passed
     * to the setter comes back as null.
     */
    public String getIsInterState() {
        return isInterState;
    }

    public String getDutyBySelf() {
        return dutyBySelf;
    }

    public double getMRP() {
        return MRP;
    }

    public double getStandardCost() {
        return standardCost;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public double getCostWithTax() {
        return costWithTax;
    }

    public double getCostWithoutTax() {
        return costWithoutTax;
    }

    public double getPriceWithTax() {
        return priceWithTax;
    }

    public double getPriceWithoutTax() {
        return priceWithoutTax;
    }

    public double getFixedDiscount() {
        return fixedDiscount;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    public String getFeesType() {
        return feesType;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    public double getFeesInSubUnit() {
        return feesInSubUnit;
    }

    /**
     * The accessor names keep the field's lowercase g right after get and set.
     */
    public double getgFeesInUnit() {
        return gFeesInUnit;
    }

    public double getgFeesInSubUnit() {
        return gFeesInSubUnit;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Returns the number set from the APPLY_FROM column, or 0 if it was never set.
     */
    public long getApply_from() {
        return apply_from;
    }

    public long getPricingId() {
        return pricingId;
    }

    public long getGodownId() {
        return godownId;
    }

    public String getGodownName() {
        return godownName;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public int getClosingValue() {
        return closingValue;
    }

    public int getLPLTotal() {
        return LPLTotal;
    }

    public int getBLTotal() {
        return BLTotal;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Builds the text fresh from currentStock, subUnitValue, unit and subUnit on every call. The
     * strStock field is not read here.
     */
    public String getStrStock() {
         // A new builder is made on each call, so the text always matches the latest stock, unit
         // and sub-unit values.
         StringBuilder builder = new StringBuilder("");
        // Needs a non-zero subUnitValue. With the default 0, this integer division throws
        // ArithmeticException. Example: stock 30 with subUnitValue 12 gives 2 whole units and 6
        // sub-units left over.
        int us = getCurrentStock() / getSubUnitValue();
        // Java's / and % both truncate toward zero, so a negative stock keeps its sign in both
        // parts. Example: -30 with 12 gives -2 and -6.
        int re = getCurrentStock() % getSubUnitValue();
        // Same as us != 0. Zero whole units are left out, so a stock of 0 returns an empty string.
        if((us > 0) || (us < 0)) {
            // With unit "box" and stock 30 over subUnitValue 12, this writes "2 box". A null unit
            // is appended as the text "null".
            builder.append(us).append(" ").append(getUnit());
        }
        // The leading space is added even when no whole units were written. Example: stock 5 with
        // subUnitValue 12 gives " 5  " followed by the sub-unit name.
        if((re > 0) || (re < 0)) {
           builder.append(" ").append(re).append("  ").append(getSubUnit());
        }
        // Full example: stock 30, subUnitValue 12, unit "box" and sub-unit "pcs" give "2 box 6
        // pcs", with one space before the 6 and two after it. Stock 24 gives "2 box" with no
        // sub-unit part.
        return builder.toString();
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    /**
     * The item id comes from the INV_ID column, not an item-named column.
     */
    @Column(name = "INV_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    /**
     * itemCode, itemName and itemShortName take the CODE, NAME and SHORT_NAME columns.
     */
    @Column(name = "CODE")
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    @Column(name = "NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "SHORT_NAME")
    public void setItemShortName(String itemShortName) {
        this.itemShortName = itemShortName;
    }

    @Column(name = "INV_TYPE")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    /**
     * Replaces the default company 1 with the column value, including 0 if the column holds 0.
     */
    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Sets packing only. The stock text depends on setSubUnitValue, not on this value.
     */
    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Column(name = "SUB_UNIT")
    public void setSubUnit(String subUnit) {
        this.subUnit = subUnit;
    }

    /**
     * getStrStock divides by this value, so rows must set it to something other than 0 before the
     * stock text is read.
     */
    @Column(name = "SUB_UNIT_VALUE")
    public void setSubUnitValue(int subUnitValue) {
        this.subUnitValue = subUnitValue;
    }

    @Column(name = "WEIGHT_IN_UNIT")
    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Reads the L_PROOF column into the LProff field.
     */
    @Column(name = "L_PROOF")
    public void setLProff(double LProff) {
        this.LProff = LProff;
    }

    @Column(name = "LPL_IN_UNIT")
    public void setLPLInUnit(double LPLInUnit) {
        this.LPLInUnit = LPLInUnit;
    }

    @Column(name = "BL_IN_UNIT")
    public void setBLInUnit(double BLInUnit) {
        this.BLInUnit = BLInUnit;
    }

    @Column(name = "LPL_IN_SUB_UNIT")
    public void setLPLInSubUnit(double LPLInSubUnit) {
        this.LPLInSubUnit = LPLInSubUnit;
    }

    @Column(name = "BL_IN_SUB_UNIT")
    public void setBLInSubUnit(double BLInSubUnit) {
        this.BLInSubUnit = BLInSubUnit;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Stores the column's long value as is. An unset date stays 0.
     */
    @Column(name = "MFG_DATE")
    public void setMfgDate(long mfgDate) {
        this.mfgDate = mfgDate;
    }

    @Column(name = "EXP_DATE")
    public void setExpDate(long expDate) {
        this.expDate = expDate;
    }

    /**
     * Any string is kept, including null or values other than "Y" and "N". Calling this replaces
     * the "N" default.
     */
    @Column(name = "IS_INTER_STATE")
    public void setIsInterState(String isInterState) {
        this.isInterState = isInterState;
    }

    @Column(name = "DUTY_BY_SELF")
    public void setDutyBySelf(String dutyBySelf) {
        // Any string is kept here too. Calling this replaces the "Y" default.
        this.dutyBySelf = dutyBySelf;
    }

    @Column(name = "MRP")
    public void setMRP(double MRP) {
        this.MRP = MRP;
    }

    @Column(name = "STANDARD_COST")
    public void setStandardCost(double standardCost) {
        this.standardCost = standardCost;
    }

    @Column(name = "SELLING_PRICE")
    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    @Column(name = "COST_WITH_TAX")
    public void setCostWithTax(double costWithTax) {
        this.costWithTax = costWithTax;
    }

    @Column(name = "COST_WITHOUT_TAX")
    public void setCostWithoutTax(double costWithoutTax) {
        this.costWithoutTax = costWithoutTax;
    }

    @Column(name = "PRICE_WITH_TAX")
    public void setPriceWithTax(double priceWithTax) {
        this.priceWithTax = priceWithTax;
    }

    @Column(name = "PRICE_WITHOUT_TAX")
    public void setPriceWithoutTax(double priceWithoutTax) {
        this.priceWithoutTax = priceWithoutTax;
    }

    @Column(name = "FIXED_DISCOUNT")
    public void setFixedDiscount(double fixedDiscount) {
        this.fixedDiscount = fixedDiscount;
    }

    @Column(name = "VAT_PERCENTAGE")
    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    @Column(name = "VAT_IN_UNIT")
    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    @Column(name = "VAT_IN_SUB_UNIT")
    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    @Column(name = "ADV_LAVY_IN_UNIT")
    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    @Column(name = "ADV_LAVY_IN_SUB_UNIT")
    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    @Column(name = "FEES_TYPE")
    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }

    @Column(name = "FEES_IN_UNIT")
    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    /**
     * This column is written FEES_IN_SUBUNIT, without the underscore that the other sub-unit
     * columns use before UNIT.
     */
    @Column(name = "FEES_IN_SUBUNIT")
    public void setFeesInSubUnit(double feesInSubUnit) {
        this.feesInSubUnit = feesInSubUnit;
    }

    /**
     * The g-fees pair maps to the G_FEES_IN_UNIT and G_FEES_IN_SUB_UNIT columns.
     */
    @Column(name = "G_FEES_IN_UNIT")
    public void setgFeesInUnit(double gFeesInUnit) {
        this.gFeesInUnit = gFeesInUnit;
    }

    @Column(name = "G_FEES_IN_SUB_UNIT")
    public void setgFeesInSubUnit(double gFeesInSubUnit) {
        this.gFeesInSubUnit = gFeesInSubUnit;
    }

    @Column(name = "CURRENCY")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Keeps the underscore from the field name, apply_from. The column is APPLY_FROM.
     */
    @Column(name = "APPLY_FROM")
    public void setApply_from(long apply_from) {
        this.apply_from = apply_from;
    }

    @Column(name = "PRICING_ID")
    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    @Column(name = "GODOWN_ID")
    public void setGodownId(long godownId) {
        this.godownId = godownId;
    }

    @Column(name = "GODOWN_NAME")
    public void setGodownName(String godownName) {
        this.godownName = godownName;
    }

    /**
     * This is the value getCurrentStock returns and getStrStock splits into units and sub-units,
     * although the column is CLOSING_STOCK.
     */
    @Column(name = "CLOSING_STOCK")
    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    /**
     * The CLOSING_VALUE column lands in an int field, unlike the double price fields.
     */
    @Column(name = "CLOSING_VALUE")
    public void setClosingValue(int closingValue) {
        this.closingValue = closingValue;
    }


    /**
     * TOTAL_LPL and TOTAL_BL fill the LPLTotal and BLTotal ints.
     */
    @Column(name = "TOTAL_LPL")
    public void setLPLTotal(int LPLTotal) {
        this.LPLTotal = LPLTotal;
    }

    @Column(name = "TOTAL_BL")
    public void setBLTotal(int BLTotal) {
        this.BLTotal = BLTotal;
    }

    /**
     * companyName sits apart from companyId. The two are set independently, so nothing here checks
     * that they describe the same company.
     */
    @Column(name = "COMPANY_NAME")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns only what setStockInCase stored. It is not derived from currentStock or
     * subUnitValue.
     */
    public int getStockInCase() {
        return stockInCase;
    }

    /**
     * Returns only what setStockInBtls stored, or 0 if it was never called.
     */
    public int getStockInBtls() {
        return stockInBtls;
    }

    /**
     * Unlike the view-backed setters above, this setter and setStockInBtls carry no column
     * annotation.
     */
    public void setStockInCase(int stockInCase) {
        this.stockInCase = stockInCase;
    }

    public void setStockInBtls(int stockInBtls) {
        this.stockInBtls = stockInBtls;
    }

    /**
     * The TPF pair fills tpfInUnit and tpfInSubUnit, read back by getTpfInUnit and
     * getTpfInSubUnit.
     */
    @Column(name = "TPF_IN_UNIT")
    public void setTpfInUnit(double tpfInUnit) {
        this.tpfInUnit = tpfInUnit;
    }

    @Column(name = "TPF_IN_SUB_UNIT")
    public void setTpfInSubUnit(double tpfInSubUnit) {
        this.tpfInSubUnit = tpfInSubUnit;
    }

    /**
     * The IPF columns fill ipfInUnit and ipfInSubUnit in the same way as the TPF pair.
     */
    @Column(name = "IPF_IN_UNIT")
    public void setIpfInUnit(double ipfInUnit) {
        this.ipfInUnit = ipfInUnit;
    }

    @Column(name = "IPF_IN_SUB_UNIT")
    public void setIpfInSubUnit(double ipfInSubUnit) {
        this.ipfInSubUnit = ipfInSubUnit;
    }
    
    /**
     * The COUNCIL_IN_UNIT and COUNCIL_IN_SUB_UNIT columns fill the council pair.
     */
    @Column(name = "COUNCIL_IN_UNIT")
    public void setCouncilInUnit(double councilInUnit) {
        this.councilInUnit = councilInUnit;
    }

    @Column(name = "COUNCIL_IN_SUB_UNIT")
    public void setCouncilInSubUnit(double councilInSubUnit) {
        this.councilInSubUnit = councilInSubUnit;
    }
    
    /**
     * Like the other plain getters, these return the stored amount, or 0.0 when the matching
     * setter never ran.
     */
    public double getTpfInUnit() {
        return tpfInUnit;
    }

    public double getTpfInSubUnit() {
        return tpfInSubUnit;
    }

    public double getIpfInUnit() {
        return ipfInUnit;
    }

    public double getIpfInSubUnit() {
        return ipfInSubUnit;
    }   

    public double getCouncilInUnit() {
        return councilInUnit;
    }

    public double getCouncilInSubUnit() {
        return councilInSubUnit;
    }
    
    /**
     * Only stores the field; getStrStock never returns what is passed here.
     */
    public void setStrStock(String strStock) {
        this.strStock = strStock;
    }
}
