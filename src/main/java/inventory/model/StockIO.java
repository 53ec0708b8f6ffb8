/*
 * Carries one row of the VIEW_STOCK_IO view: a voucher reference, an item with its group, category
 * and units, a ledger, an in or out direction, quantities and billed amounts. Setters annotated
 * with @Column name the view column each field comes from. Fields whose setters have no
 * annotation, qntyUnit and the inward and outward quantity sets, change only when code calls those
 * setters directly. Quantities appear in several forms: integer unit and sub-unit counts, a
 * shipped count, and fractional BL and LPL figures, with separate inward and outward copies of the
 * last three.
 */
package inventory.model;

import app.db.schema.Column;

public class StockIO {

    /**
     * The class holds a view name only and no SQL strings.
     */
    public static final String VIEW_NAME = "VIEW_STOCK_IO";

    private long id = 0;
    private String vchGroup = "";
    private String vchType = "";
    private String vchNo = "";
    private long masterId = 0;
    private long itemId = 0;
    /**
     * Defaults to O, so an object whose IO_TYPE is never set reads as outgoing.
     */
    private String ioType = "O"; //I=IN, O=OUT
    /**
     * Defaults to the text N/A rather than an empty string.
     */
    private String batchNo = "N/A";
    private String unit = "";
    /**
     * Integer count filled from IO_QNTY_SUB_UNIT by setQntyShipped, not from a column named for
     * shipping.
     */
    private int qntyShipped = 0;
    private double qntyBL = 0;
    private double qntyLPL = 0;
    private double shippedAmount = 0;
    private double mrpTotal = 0;
    private double itemTotal = 0;
    private double vatAmount = 0;
    private double advAmount = 0;
    private double feesAmount = 0;
    private int qntyUnit = 0; //main unit
    private int qntySubUnit = 0; //sub unit
    /**
     * Date held as a long from LONGDATE, while orderDate stays text from ORDER_DATE; this class
     * converts neither into the other.
     */
    private long longDate = 0;
    private long ledgerId = 0;
    private String ledgerName = "";
    private String orderNo = "";
    private String orderDate = "";
    private int packing = 0;
    private String code = "";
    private String itemName = "";
    private String shortName = "";
    private long groupId = 0;
    private long categoryId = 0;
    private String invType = "";
    private long companyId = 0;
    private String groupName = "";
    private String categoryName = "";
    private String itemUnit = "";
    private String itemSubUnit = "";
    /**
     * Filled from the view's UNIT_VALUE column; starts at 0 here, unlike unit_value in
     * InvStockValue, which starts at 1.
     */
    private int itemUnitValue = 0;
    private int invoiceCount = 0;

    private int inwardQntyShipped = 0;
    private double inwardQntyBL = 0;
    private double inwardQntyLPL = 0;

    private int outwardQntyShipped = 0;
    private double outwardQntyBL = 0;
    private double outwardQntyLPL = 0;

    public long getId() {
        return id;
    }

    public String getVchType() {
        return vchType;
    }

    public String getVchGroup() {
        return vchGroup;
    }

    public String getVchNo() {
        return vchNo;
    }

    public long getMasterId() {
        return masterId;
    }

    public long getItemId() {
        return itemId;
    }

    public String getIoType() {
        return ioType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getUnit() {
        return unit;
    }

    public int getQntyShipped() {
        return qntyShipped;
    }

    public double getQntyBL() {
        return qntyBL;
    }

    public double getQntyLPL() {
        return qntyLPL;
    }

    public double getShippedAmount() {
        return shippedAmount;
    }

    public int getQntyUnit() {
        return qntyUnit;
    }

    public int getQntySubUnit() {
        return qntySubUnit;
    }

    public long getLongDate() {
        return longDate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    public int getPacking() {
        return packing;
    }

    public String getCode() {
        return code;
    }

    public String getItemName() {
        return itemName;
    }

    public String getShortName() {
        return shortName;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getInvType() {
        return invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCategoryName() {
        return categoryName;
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

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "VCH_TYPE")
    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    @Column(name = "VCH_GROUP")
    public void setVchGroup(String vchGroup) {
        this.vchGroup = vchGroup;
    }

    @Column(name = "VCH_NO")
    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    @Column(name = "MASTER_ID")
    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    @Column(name = "ITEM_ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Column(name = "IO_TYPE")
    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    @Column(name = "BATCH_NO")
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    //BILLED AS PNCS
    @Column(name = "IO_QNTY_SUB_UNIT")
    public void setQntyShipped(int qntyShipped) {
        // Takes the IO_QNTY_SUB_UNIT column, so qntyShipped holds the view's sub-unit count under
        // a shipped name.
        this.qntyShipped = qntyShipped;
    }

    //BILLED AS BL.
    @Column(name = "QNTY_BL")
    public void setQntyBL(double qntyBL) {
        this.qntyBL = qntyBL;
    }

    //BILLED AS LPL
    @Column(name = "QNTY_LPL")
    public void setQntyLPL(double qntyLPL) {
        this.qntyLPL = qntyLPL;
    }

    /**
     * The amount read from BILLED_AMOUNT is stored and returned under the shippedAmount name.
     */
    @Column(name = "BILLED_AMOUNT")
    public void setShippedAmount(double shippedAmount) {
        this.shippedAmount = shippedAmount;
    }

    /**
     * Has no column annotation, unlike the setters around it; this setter is the only thing that
     * changes qntyUnit from its starting 0.
     */
    public void setQntyUnit(int qntyUnit) {
        this.qntyUnit = qntyUnit;
    }

    /**
     * qntySubUnit takes IO_QNTY while qntyShipped takes IO_QNTY_SUB_UNIT; keep both mappings in
     * mind when reading quantities by field name.
     */
    @Column(name = "IO_QNTY")
    public void setQntySubUnit(int qntySubUnit) {
        this.qntySubUnit = qntySubUnit;
    }

    @Column(name = "LONGDATE")
    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    @Column(name = "PACKING")
    public void setPacking(int packing) {
        this.packing = packing;
    }

    @Column(name = "CODE")
    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "ITEM_NAME")
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Column(name = "SHORT_NAME")
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    @Column(name = "INV_TYPE")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Column(name = "CATEGORY_NAME")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Column(name = "ITEM_UNIT")
    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    @Column(name = "ITEM_SUB_UNIT")
    public void setItemSubUnit(String itemSubUnit) {
        this.itemSubUnit = itemSubUnit;
    }

    @Column(name = "UNIT_VALUE")
    public void setItemUnitValue(int itemUnitValue) {
        this.itemUnitValue = itemUnitValue;
    }

    public int getInwardQntyShipped() {
        return inwardQntyShipped;
    }

    public double getInwardQntyBL() {
        return inwardQntyBL;
    }

    public double getInwardQntyLPL() {
        return inwardQntyLPL;
    }

    public int getOutwardQntyShipped() {
        return outwardQntyShipped;
    }

    public double getOutwardQntyBL() {
        return outwardQntyBL;
    }

    public double getOutwardQntyLPL() {
        return outwardQntyLPL;
    }

    public void setInwardQntyShipped(int inwardQntyShipped) {
        this.inwardQntyShipped = inwardQntyShipped;
    }

    public void setInwardQntyBL(double inwardQntyBL) {
        this.inwardQntyBL = inwardQntyBL;
    }

    public void setInwardQntyLPL(double inwardQntyLPL) {
        this.inwardQntyLPL = inwardQntyLPL;
    }

    public void setOutwardQntyShipped(int outwardQntyShipped) {
        this.outwardQntyShipped = outwardQntyShipped;
    }

    public void setOutwardQntyBL(double outwardQntyBL) {
        this.outwardQntyBL = outwardQntyBL;
    }

    public void setOutwardQntyLPL(double outwardQntyLPL) {
        this.outwardQntyLPL = outwardQntyLPL;
    }

    public int getInvoiceCount() {
        return invoiceCount;
    }

    @Column(name = "INVOICE_COUNT")
    public void setInvoiceCount(int invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getAdvAmount() {
        return advAmount;
    }

    public double getFeesAmount() {
        return feesAmount;
    }

    @Column(name = "ITEM_TOTAL")
    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    @Column(name = "VAT_AMOUNT")
    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    /**
     * Fed from ADV_LAVY_AMOUNT; the field keeps only the first part of that column name.
     */
    @Column(name = "ADV_LAVY_AMOUNT")
    public void setAdvAmount(double advAmount) {
        this.advAmount = advAmount;
    }

    /**
     * Fed from the FEES column, which has no _AMOUNT suffix, unlike VAT_AMOUNT and
     * ADV_LAVY_AMOUNT.
     */
    @Column(name = "FEES")
    public void setFeesAmount(double feesAmount) {
        this.feesAmount = feesAmount;
    }

    public double getMrpTotal() {
        return mrpTotal;
    }

    
    
    /**
     * MRP_TOTAL is kept apart from ITEM_TOTAL; nothing in this class relates the two.
     */
    @Column(name="MRP_TOTAL")
    public void setMrpTotal(double mrpTotal) {
        this.mrpTotal = mrpTotal;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }
    
    
    
    @Column(name="ORDER_NO")
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The order date arrives as text and stays text; no parsing happens in this class.
     */
    @Column(name="ORDER_DATE")
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
    
}
