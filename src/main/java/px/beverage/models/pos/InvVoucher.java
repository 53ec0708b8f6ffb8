/*
 * Holds one voucher line as a bean with a private field, a getter and a setter for each column.
 * Nothing here computes or cross-checks: each name, quantity, rate and amount is whatever the
 * loading query or the caller sets. The fields run from voucher identity, through item master
 * details and per-unit rates, to quantities and line amounts. Strings start as "" and numbers as
 * 0, and a getter returns that default until its setter is called.
 */
package px.beverage.models.pos;

import app.db.schema.Column;

/**
 * One item line of an inventory voucher: a row of INV_VOUCHER, or of VIEW_INV_VOUCHER /
 * VIEW_STOCK_IO when loaded, with the master, ledger and item details those views join in. Setters
 * carry the column they are filled from; summary queries fill the same setters through aliases.
 */
public class InvVoucher {

    /**
     * Lines of one master in one IO type, ordered so that the lines of a category come together.
     * Bind the master id first and the IO type second.
     */
    public static String QUERY_LOAD_ITEMS_FOR_ANNEXURE = "SELECT * FROM VIEW_INV_VOUCHER "
            + " WHERE MASTER_ID = ? AND IO_TYPE = ? "
            + " ORDER BY CATEGORY_ID ASC, ITEM_NAME ASC, PACKING DESC";

    /**
     * The line's own row id. The lines of one voucher share masterId instead.
     */
    private long id = 0;
    private String vchGroup = "";
    private String vchType = "";
    /**
     * The voucher number of the master. INV_VOUCHER stores it as VCH_NO, and the views expose the
     * master's VOUCHER_NO under the same name.
     */
    private String vchNo = "";
    /**
     * QUERY_LOAD_ITEMS_FOR_ANNEXURE binds this as its first parameter.
     */
    private long masterId = 0;
    /**
     * Stored apart from masterId. The class links neither field to the other.
     */
    private long parentId = 0;
    private long itemId = 0;
    /**
     * Bound second in the annexure query, so that query returns the lines of one master for one IO
     * type.
     */
    private String ioType = "";
    /**
     * The date as a long from LONGDATE. orderDate, by contrast, is held as text.
     */
    private long longDate = 0;
    private long ledgerId = 0;
    private String ledgerName = "";
    /**
     * These three are text, so orderDate cannot be ordered or compared as a date the way longDate
     * can.
     */
    private String orderNo = "";
    private String orderDate = "";
    private String grNo = "";
    /**
     * Read from queries that alias the master's TOTAL_QNTY text as TOTAL_ITEM.
     */
    private String totalItem = "";
    /**
     * Filled by summary queries that count vouchers AS INVOICE.
     */
    private int invoiceCount = 0;

    private String code = "";
    private String itemName = "";
    private String shortName = "";
    private String invType = "";
    /**
     * Group and category each come as an id and a name. The annexure query sorts by CATEGORY_ID,
     * so lines group by category id rather than by name.
     */
    private long groupId = 0;
    private String groupName = "";
    private long categoryId = 0;
    private String categoryName = "";
    /**
     * The item's vendor, the COMPANY_ID of INVENTORY_MASTER.
     */
    private long itemVendorId = 0;
    /**
     * The annexure query sorts this descending within each item name, so for one item the larger
     * packings come first.
     */
    private int packing = 0;
    /**
     * Names of the two units only. Converting between them rests on itemUnitValue.
     */
    private String itemUnit = "";
    private String itemSubUnit = "";
    /**
     * Sub units in one main unit, e.g. 12 bottles in a case (UNIT_VALUE of the views).
     */
    private int itemUnitValue = 0;
    private String batchNo = "";
    /**
     * Kept as text, apart from itemUnit and itemSubUnit. The class does not check it against
     * either.
     */
    private String unit = "";
    private String dutyBySelf = "";

    /**
     * Per-unit figures as read. No amount below is derived from them here, so changing a rate
     * changes no total.
     */
    private double mrp = 0;
    private double pricePerUnit = 0;
    private double vatPercentage = 0;
    private double vatPerUnit = 0;
    private double advLavyPerUnit = 0;
    private double feesPerUnit = 0;
    private double gFeesPerUnit = 0;
    private double councilTaxPerUnit = 0;
    private double weightPerUnit = 0;
    private double productValue = 0;

    /**
     * The quantity as billed, in the unit named by unit. IO_QntySubUnit is the same quantity in
     * sub units, the figure stock moves by.
     */
    private int qntyBilledd = 0;
    /**
     * Each quantity is filled on its own from its column. No field is derived from another.
     */
    private int qntyInUnit = 0;
    private int qntyInSubUnit = 0;
    private int IO_QntySubUnit = 0;
    /**
     * These hold fractional values, unlike the int counts above.
     */
    private double qntyBl = 0;
    private double qntyLpl = 0;
    private double weight = 0;

    /**
     * Each rate above has a matching amount field: vatPerUnit with vatAmount, advLavyPerUnit with
     * advLavyAmount, feesPerUnit with fees, gFeesPerUnit with gFees, and councilTaxPerUnit with
     * councilTax. The class keeps every pair independent.
     */
    private double vatAmount = 0;
    private double advLavyAmount = 0;
    private double fees = 0;
    private double gFees = 0;
    private double councilTax = 0;
    private double mrpTotal = 0;
    private double itemTotal = 0;
    /**
     * Three separate amounts. Nothing here checks that any of them adds up to another.
     */
    private double billedAmount = 0;
    private double shippedAmount = 0;
    private double unbilledAmount = 0;
    /**
     * The percentage, the discount amount and the amount after discount are stored side by side. A
     * caller that changes one must also set the others, because nothing keeps them consistent.
     */
    private double discPercentage = 0;
    private double discAmount = 0;
    private double amountAfterDiscount = 0;
    private double taxAmount = 0;
    private double totalAmount = 0;

    /**
     * Leaves every field at its default. A line is built empty and then filled through the
     * setters.
     */
    public InvVoucher() {
    }

    public long getId() {
        return id;
    }

    /**
     * Each setter is matched by the label in its annotation, so a query alias must spell that
     * label exactly.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getVchGroup() {
        return vchGroup;
    }

    @Column(name = "VCH_GROUP")
    public void setVchGroup(String vchGroup) {
        this.vchGroup = vchGroup;
    }

    public String getVchType() {
        return vchType;
    }

    @Column(name = "VCH_TYPE")
    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getVchNo() {
        return vchNo;
    }

    @Column(name = "VCH_NO")
    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public long getMasterId() {
        return masterId;
    }

    @Column(name = "MASTER_ID")
    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public long getParentId() {
        return parentId;
    }

    @Column(name = "PARENT_ID")
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getItemId() {
        return itemId;
    }

    @Column(name = "ITEM_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getIoType() {
        return ioType;
    }

    @Column(name = "IO_TYPE")
    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public long getLongDate() {
        return longDate;
    }

    /**
     * The column label is the single word LONGDATE, with no underscore.
     */
    @Column(name = "LONGDATE")
    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Column(name = "ORDER_NO")
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    @Column(name = "ORDER_DATE")
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getGrNo() {
        return grNo;
    }

    @Column(name = "GR_NO")
    public void setGrNo(String grNo) {
        this.grNo = grNo;
    }

    public String getTotalItem() {
        return totalItem;
    }

    @Column(name = "TOTAL_ITEM")
    public void setTotalItem(String totalItem) {
        this.totalItem = totalItem;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    @Column(name = "INVOICE")
    public void setInvoiceCount(int invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public String getCode() {
        return code;
    }

    @Column(name = "CODE")
    public void setCode(String code) {
        this.code = code;
    }

    public String getItemName() {
        return itemName;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getShortName() {
        return shortName;
    }

    @Column(name = "SHORT_NAME")
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getInvType() {
        return invType;
    }

    @Column(name = "INV_TYPE")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    public long getGroupId() {
        return groupId;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getItemVendorId() {
        return itemVendorId;
    }

    @Column(name = "COMPANY_ID")
    public void setItemVendorId(long itemVendorId) {
        this.itemVendorId = itemVendorId;
    }

    public int getPacking() {
        return packing;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    @Column(name = "ITEM_UNIT")
    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemSubUnit() {
        return itemSubUnit;
    }

    @Column(name = "ITEM_SUB_UNIT")
    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }

    public int getItemUnitValue() {
        return itemUnitValue;
    }

    @Column(name = "UNIT_VALUE")
    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public String getBatchNo() {
        return batchNo;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getUnit() {
        return unit;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDutyBySelf() {
        return dutyBySelf;
    }

    @Column(name = "DUTY_BY_SELF")
    public void setDutyBySelf(String dutyBySelf) {
        this.dutyBySelf = dutyBySelf;
    }

    public double getMrp() {
        return mrp;
    }

    @Column(name = "MRP")
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    @Column(name = "PRICE_PER_UNIT")
    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    @Column(name = "VAT_PERCENTAGE")
    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatPerUnit() {
        return vatPerUnit;
    }

    @Column(name = "VAT_PER_UNIT")
    public void setVatPerUnit(double vatPerUnit) {
        this.vatPerUnit = vatPerUnit;
    }

    public double getAdvLavyPerUnit() {
        return advLavyPerUnit;
    }

    @Column(name = "ADV_LAVY_PER_UNIT")
    public void setAdvLavyPerUnit(double advLavyPerUnit) {
        this.advLavyPerUnit = advLavyPerUnit;
    }

    public double getFeesPerUnit() {
        return feesPerUnit;
    }

    @Column(name = "FEES_PER_UNIT")
    public void setFeesPerUnit(double feesPerUnit) {
        this.feesPerUnit = feesPerUnit;
    }

    /**
     * The lower-case g after "get" makes JavaBeans introspection name the property gFeesPerUnit,
     * the same as the field. With "getGFeesPerUnit" the property would be GFeesPerUnit.
     */
    public double getgFeesPerUnit() {
        return gFeesPerUnit;
    }

    @Column(name = "G_FEES_PER_UNIT")
    public void setgFeesPerUnit(double gFeesPerUnit) {
        this.gFeesPerUnit = gFeesPerUnit;
    }

    public double getCouncilTaxPerUnit() {
        return councilTaxPerUnit;
    }

    @Column(name = "COUNCIL_TAX_PER_UNIT")
    public void setCouncilTaxPerUnit(double councilTaxPerUnit) {
        this.councilTaxPerUnit = councilTaxPerUnit;
    }

    public double getWeightPerUnit() {
        return weightPerUnit;
    }

    @Column(name = "WEIGHT_PER_UNIT")
    public void setWeightPerUnit(double weightPerUnit) {
        this.weightPerUnit = weightPerUnit;
    }

    public double getProductValue() {
        return productValue;
    }

    @Column(name = "PRODUCT_VALUE")
    public void setProductValue(double productValue) {
        this.productValue = productValue;
    }

    public int getQntyBilledd() {
        return qntyBilledd;
    }

    /**
     * The accessor names keep a double d, but the column is QNTY_BILLED. Callers must use
     * getQntyBilledd and setQntyBilledd.
     */
    @Column(name = "QNTY_BILLED")
    public void setQntyBilledd(int qntyBilledd) {
        this.qntyBilledd = qntyBilledd;
    }

    public int getQntyInUnit() {
        return qntyInUnit;
    }

    @Column(name = "QNTY_IN_UNIT")
    public void setQntyInUnit(int qntyInUnit) {
        this.qntyInUnit = qntyInUnit;
    }

    public int getQntyInSubUnit() {
        return qntyInSubUnit;
    }

    /**
     * This label is QNTY_IN_SUBUNIT, with no underscore inside SUBUNIT, while setIO_QntySubUnit
     * reads IO_QNTY_SUB_UNIT. A renamed column must match each label exactly.
     */
    @Column(name = "QNTY_IN_SUBUNIT")
    public void setQntyInSubUnit(int qntyInSubUnit) {
        this.qntyInSubUnit = qntyInSubUnit;
    }

    /**
     * The field and its accessors keep the upper-case IO_ prefix, so the JavaBeans property name
     * differs from qntyInSubUnit's pattern.
     */
    public int getIO_QntySubUnit() {
        return IO_QntySubUnit;
    }

    @Column(name = "IO_QNTY_SUB_UNIT")
    public void setIO_QntySubUnit(int IO_QntySubUnit) {
        this.IO_QntySubUnit = IO_QntySubUnit;
    }

    public double getQntyBl() {
        return qntyBl;
    }

    @Column(name = "QNTY_BL")
    public void setQntyBl(double qntyBl) {
        this.qntyBl = qntyBl;
    }

    public double getQntyLpl() {
        return qntyLpl;
    }

    @Column(name = "QNTY_LPL")
    public void setQntyLpl(double qntyLpl) {
        this.qntyLpl = qntyLpl;
    }

    public double getWeight() {
        return weight;
    }

    @Column(name = "WEIGHT")
    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    @Column(name = "VAT_AMOUNT")
    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public double getAdvLavyAmount() {
        return advLavyAmount;
    }

    @Column(name = "ADV_LAVY_AMOUNT")
    public void setAdvLavyAmount(double advLavyAmount) {
        this.advLavyAmount = advLavyAmount;
    }

    public double getFees() {
        return fees;
    }

    @Column(name = "FEES")
    public void setFees(double fees) {
        this.fees = fees;
    }

    /**
     * Same naming pattern as getgFeesPerUnit, so the property is gFees.
     */
    public double getgFees() {
        return gFees;
    }

    @Column(name = "G_FEES")
    public void setgFees(double gFees) {
        this.gFees = gFees;
    }

    public double getCouncilTax() {
        return councilTax;
    }

    @Column(name = "COUNCIL_TAX")
    public void setCouncilTax(double councilTax) {
        this.councilTax = councilTax;
    }

    public double getMrpTotal() {
        return mrpTotal;
    }

    @Column(name = "MRP_TOTAL")
    public void setMrpTotal(double mrpTotal) {
        this.mrpTotal = mrpTotal;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    @Column(name = "ITEM_TOTAL")
    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getBilledAmount() {
        return billedAmount;
    }

    @Column(name = "BILLED_AMOUNT")
    public void setBilledAmount(double billedAmount) {
        this.billedAmount = billedAmount;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    @Column(name = "SHIPPED_AMOUNT")
    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    public double getUnbilledAmount() {
        return unbilledAmount;
    }

    @Column(name = "UNBILLED_AMOUNT")
    public void setUnbilledAmount(double unbilledAmount) {
        this.unbilledAmount = unbilledAmount;
    }

    public double getDiscPercentage() {
        return discPercentage;
    }

    @Column(name = "DISC_PERCENTAGE")
    public void setDiscPercentage(double discPercentage) {
        this.discPercentage = discPercentage;
    }

    public double getDiscAmount() {
        return discAmount;
    }

    @Column(name = "DISC_AMOUNT")
    public void setDiscAmount(double discAmount) {
        this.discAmount = discAmount;
    }

    public double getAmountAfterDiscount() {
        return amountAfterDiscount;
    }

    /**
     * Stored as read and not computed from discAmount.
     */
    @Column(name = "AMOUNT_AFTER_DISCOUNT")
    public void setAmountAfterDiscount(double amountAfterDiscount) {
        this.amountAfterDiscount = amountAfterDiscount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    @Column(name = "TAX_AMOUNT")
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * The line's total as a number. It is separate from totalItem, which is the master's quantity
     * held as text.
     */
    @Column(name = "TOTAL_AMOUNT")
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
