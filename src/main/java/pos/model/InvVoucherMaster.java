/*
 * Holds one inventory voucher header as a mutable bean: party, order and bill details, delivery
 * and transport data, discount, tax and rebate amounts, and audit fields. Constants name the
 * master table, its VIEW_-prefixed view, related tax-summary and rebate tables, report views, and
 * three SQL strings that read from the view. Each setter with a Column annotation names the column
 * it pairs with, and getters hand back the stored value. No method computes a total or checks a
 * value, so callers must supply amounts already worked out; only getIsDiscInAmount alters what it
 * returns.
 */
package pos.model;

import app.db.schema.Column;

import conf.Application;

/**
 * Instances start with defaults rather than nulls. Every String field except fYear is non-null
 * until a setter stores null, and numbers start at zero except where noted below, so a fresh
 * object can be read right away.
 */
public class InvVoucherMaster
{

	public static final String TABLE_NAME			= "INV_VOUCHER_MASTER";
	/**
	 * Derived from TABLE_NAME, this gives VIEW_INV_VOUCHER_MASTER. All three QUERY_ strings read
	 * from this view, not from the table itself.
	 */
	public static final String VIEW_NAME			= "VIEW_" + TABLE_NAME;

	/**
	 * Holds the same text as TABLE_NAME, so both constants refer to one table; changing one
	 * without the other would make them point to different tables.
	 */
	public static final String TBL_MASTER			= "INV_VOUCHER_MASTER";
	public static final String TBL_TAX_SUMMARY		= "INV_VOUCHER_TAX_SUMMARY";
	public static final String TBL_VCH_REBATE		= "INV_VOUCHER_REBATE";

	// REPORT VIEWS
	public static final String VIEW_SALE_MASTER			= "VIEW_SALE_MASTER";
	public static final String VIEW_PURCHASE_MASTER		= "VIEW_PURCHASE_MASTER";
	/**
	 * The constant's name and its value differ: it holds VIEW_LOST_MASTER, so search for that
	 * string when tracing where this view is read.
	 */
	public static final String VIEW_GODOWN_BREAKAGE		= "VIEW_LOST_MASTER";


	// QUERIES
	public static String QUERY_SELECT_ALL				= "SELECT * FROM " + VIEW_NAME + " ORDER BY SL_NO DESC FETCH FIRST 1000 ROWS ONLY ";
	/**
	 * Like the query above, which returns at most 1000 rows with the highest SL_NO first, this one
	 * reads the view. It takes a single parameter, bound to ID.
	 */
	public static String QUERY_SELECT_ALL_BY_ID			= "SELECT * FROM " + VIEW_NAME + " WHERE ID = ?";
	/**
	 * Both bounds are inclusive and compared against LONGDATE, so bind the start first and the end
	 * second, in the same long form stored by setLongDate. Equal bounds, such as 5 and 5, return
	 * only rows whose LONGDATE is exactly 5. Rows come back with the highest SL_NO first and with
	 * no row cap, unlike QUERY_SELECT_ALL.
	 */
	public static String QUERY_SELECT_ALL_DATEWISE		= "SELECT * FROM " + VIEW_NAME + " WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY SL_NO DESC";
	// PROPERTIES
	private long id						= 0;
	private long parentId				= 0;
	/**
	 * Copied from Application.FISCAL_YEAR when the object is built, so a later change to that
	 * setting does not reach objects already created. This is the one String field whose starting
	 * value is not fixed text here.
	 */
	private String fYear				= Application.FISCAL_YEAR;
	private String vchType				= "";
	private String vchGroup				= "";
	private String category				= "";
	/**
	 * The sort key of both list queries, each of which orders by SL_NO descending.
	 */
	private int slNo					= 0;
	private String perFix				= "";
	private String voucherNo			= "";
	/**
	 * Stored as a long, unlike orderDate, billDate and the challan dates, which are kept as text.
	 * Only this field lines up with the LONGDATE range query.
	 */
	private long longDate				= 0;
	private long ledgerId				= 0;
	private String ledgerName			= "";
	private String orderNo				= "";
	private String orderDate			= "";
	private String orderIssuedBy		= "";
	private String name					= "";
	private String address				= "";
	private String phoneNo				= "";
	private String billNo				= "";
	private String billDate				= "";
	private String convered				= "";
	/**
	 * These three quantity fields are held as text, so no arithmetic is done on them here; the
	 * count fields below them are ints.
	 */
	private String weight				= "";
	private String totalQnty			= "";
	private String totalWeight			= "";
	private int pkt						= 0;
	private int totalBl					= 0;
	private int totalLpl				= 0;
	private int qntyBtl					= 0;
	private int qntyCase 				= 0;
	private String deliveryMode			= "";
	private String deliveryAdderss		= "";
	private String deliveryNote			= "";
	private String otherNote			= "";
	private String despatchChallanNo	= "";
	private String despatchChallanDate	= "";
	private String grNo					= "";
	private String grDate				= "";
	private String transporterName		= "";
	private String vehicleNo			= "";
	private int creditTerm     = 0;
	/**
	 * Neither field is derived from the other in this class; a caller that sets a credit term must
	 * also set the due date itself.
	 */
	private long dueDate                = 0;

	/**
	 * Flags here are the strings Y or N, not booleans. A fresh object starts with duty by self Y,
	 * TCS on item N and discount-in-amount N.
	 */
	private String dutyBySelf			= "Y";
	private String tcsOnItem			= "N";
	private String isDiscInAmount		= "N";
	private double discountPercentage	= 0;
	private double discountAmount		= 0;
	private double amountAfterDiscount	= 0;
	private double mrpTotal				= 0;
	private double ItemTotal			= 0;
	/**
	 * Defaults to the text Freight rather than an empty string.
	 */
	private String otherCharge			= "Freight";
	private double chargedAmount		= 0;
	private double insuranceCharge      = 0;
	private double cstAmount            = 0;
	private double taxAmount			= 0;
	private double adjustment			= 0;
	private double roundOff				= 0;
	private double grandTotal			= 0;
	/**
	 * The rbt-prefixed fields have their own setters. Two of them share column names with other
	 * setters: LEDGER_ID with setLedgerId and REBATE_AMOUNT with setRebate.
	 */
	private long rbtLedgerId			= 0;
	private long rbtPartyLedgerId       = 0;
	private double rbtItemRebate		= 0;
	private double rbtExtraRebate		= 0;
	private String rbtExtraDesc			= "";
	private double rbtAmount			= 0;
	/**
	 * Starts as the text NONE, not empty, and rbtIsAdjustment starts as N.
	 */
	private String rbtCalcType			= "NONE";
	private String rbtIsAdjustment		= "N";
	/**
	 * Both timestamps come from System.currentTimeMillis when the object is built. The two user
	 * fields hold Application.PEASX_USER_ID turned into text by concatenation with an empty
	 * string. Values read back from storage replace these only through the setters.
	 */
	private long createOn				= System.currentTimeMillis();
	private String createBy				= "" + Application.PEASX_USER_ID;
	private long ModifyOn				= System.currentTimeMillis();
	private String MOdifyBy				= "" + Application.PEASX_USER_ID;
	private String isActive				= "Y";
	private int totalInvoice    		= 0;
	private long durationFrom   		= 0;
	private long durationTo    			= 0;
	private String taxIo    			= "";
	private double advLevy				= 0;
	private double fees					= 0;
	private double vat					= 0;
	private double councilTax			= 0;
	private double regularAdv			= 0;
	private double regularTpf			= 0;
	private double regularVat			= 0;
	/**
	 * Neither regularTaxTotal nor ubondTaxTotal is summed from its three parts here. Each one is
	 * set on its own through its setter.
	 */
	private double regularTaxTotal		= 0;
	private double ubondAdv				= 0;
	private double ubondTpf				= 0;
	private double ubondVat				= 0;
	private double ubondTaxTotal		= 0; 
	/**
	 * Starts at 1 while tcs starts at 0. No code in this class applies the percentage to any
	 * amount.
	 */
	private double tcsPercentage		= 1;
	private double tcs					= 0;
	private double totalTax    			= 0;
	private double rebate               = 0;
	private String panNumber            = ""; 
	private String saleTaxNo            = "";

	/**
	 * The challan numbers and dates are all kept as text, each set and read on its own.
	 */
	private String advChallanNo			= ""; 
	private String advChallanDate		= ""; 
	private String vatChallanNo 		= ""; 
	private String vatChallanDate 		= ""; 
	private String tpfChallanNo 		= ""; 
	private String tpfChallanDate 		= ""; 


	private double totalAmountBilled	= 0;
	private double totalAmountShipped	= 0;
	/**
	 * This initializer runs once at construction, while both operands are still 0, so the field
	 * starts at 0.0. Later calls to setTotalAmountShipped or setTotalAmountBilled do not change
	 * it.
	 */
	private double totalAmountUnbilled	= totalAmountShipped - totalAmountBilled;



	public long getId()
	{
		return id;
	}

	/**
	 * ID is also the single parameter bound by QUERY_SELECT_ALL_BY_ID.
	 */
	@Column (name = "ID")
	public void setId(long id)	{
		this.id = id;
	}

	public long getParentId()
	{
		return parentId;
	}
	
	@Column (name = "PARENT_ID")
	public void setParentId(long parentId) {
		this.parentId = parentId;
	}
	
	/**
	 * @return the fYear
	 */
	public String getfYear() {
		return fYear;
	}

	/**
	 * @param fYear the fYear to set
	 */
	@Column (name = "FYEAR")
	public void setfYear(String fYear) {
		this.fYear = fYear;
	}

	/**
	 * @return the vchType
	 */
	public String getVchType() {
		return vchType;
	}

	/**
	 * @param vchType the vchType to set
	 */
	@Column (name = "VCH_TYPE")
	public void setVchType(String vchType) {
		this.vchType = vchType;
	}

	/**
	 * @return the slNo
	 */
	public int getSlNo() {
		return slNo;
	}

	/**
	 * @param slNo the slNo to set
	 */
	@Column (name = "SL_NO")
	public void setSlNo(int slNo) {
		this.slNo = slNo;
	}

	/**
	 * @return the perFix
	 */
	public String getPerFix() {
		return perFix;
	}

	/**
	 * @param perFix the perFix to set
	 */
	@Column (name = "PREFIX")
	public void setPerFix(String perFix) {
		this.perFix = perFix;
	}

	/**
	 * @return the voucherNo
	 */
	public String getVoucherNo() {
		return voucherNo;
	}

	/**
	 * @param voucherNo the voucherNo to set
	 */
	@Column (name = "VOUCHER_NO")
	public void setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
	}

	/**
	 * @return the longDate
	 */
	public long getLongDate() {
		return longDate;
	}

	/**
	 * @param longDate the longDate to set
	 */
	@Column (name = "LONGDATE")
	public void setLongDate(long longDate) {
		this.longDate = longDate;
	}

	/**
	 * The same column name also tags setRbtPartyLedgerId, so a LEDGER_ID value has two setters on
	 * this class.
	 */
	@Column (name = "LEDGER_ID")
	public void setLedgerId (long ledgerId)	{
		this.ledgerId = ledgerId;
	}
	public long getLedgerId() 
	{
		return ledgerId;
	}
	
	public String getOrderNo()
	{
		return orderNo;
	}
	
	@Column (name = "ORDER_NO")
	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	public String getOrderDate()
	{
		return orderDate;
	}
	
	/**
	 * Stores the date string as given, without parsing, so any format passed in is kept.
	 */
	@Column(name = "ORDER_DATE")
	public void setOrderDate(String orderdate)
	{
		this.orderDate = orderdate;
	}
	
	public String getName() 
	{
		return name;
	}
	
	@Column(name = "NAME")
	public void setName(String name)
	{
		this.name = name;
	}
	
	
	public String getAddress()
	{
		return address;
	}
	
	@Column(name = "ADDRESS")
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public String getBillNo() 
	{
		return billNo;
	}
	
	@Column(name = "BILL_NO")
	public void setBillNo(String billNo)
	{
		this.billNo = billNo;
	}
	public String getBillDate() 
	{
		return billDate;
	}
	
	@Column(name = "BILL_DATE")
	public void setBillDate(String billDate) 
	{
		this.billDate = billDate;
	}
	
	public String getConvered()
	{
		return convered;
	}
	
	/**
	 * The field and accessors are spelled convered, while the column name is CONVERTED.
	 */
	@Column(name = "CONVERTED")
	public void setConvered(String convered) 
	{
		this.convered = convered;
	}
	
	public String getDeliveryMode()
	{
		return deliveryMode;
	}

	@Column (name = "DELIVERY_MODE")
	public void setDeliveryMode(String deliveryMode)  
	{
		this.deliveryMode = deliveryMode;
	}
	
	public String getDeliveryAdderss() {
		return deliveryAdderss;
	}

	/**
	 * The field and accessors are spelled deliveryAdderss, while the column is DELIVERY_ADDRESS.
	 */
	@Column (name = "DELIVERY_ADDRESS")
	public void setDeliveryAdderss(String deliveryAdderss) 
	{
		this.deliveryAdderss = deliveryAdderss;
	}

	/**
	 * @return the deliveryNote
	 */
	public String getDeliveryNote() {
		return deliveryNote;
	}

	/**
	 * @param deliveryNote the deliveryNote to set
	 */
	@Column (name = "DELIVERY_NOTE")
	public void setDeliveryNote(String deliveryNote) {
		this.deliveryNote = deliveryNote;
	}
	
	/**
	 * @return the otherNote
	 */
	public String getOtherNote() {
		return otherNote;
	}

	/**
	 * @param otherNote the otherNote to set
	 */
	@Column (name = "OTHER_NOTE")
	public void setOtherNote(String otherNote) {
		this.otherNote = otherNote;
	}

	/**
	 * @return the discountPercentage
	 */
	public double getDiscountPercentage() {
		return discountPercentage;
	}

	/**
	 * @param discountPercentage the discountPercentage to set
	 */
	@Column (name = "DISCOUNT_PERCENTAGE")
	public void setDiscountPercentage(double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}
	
	/**
	 * @return the discountAmount
	 */
	public double getDiscountAmount() {
		return discountAmount;
	}

	/**
	 * @param discountAmount the discountAmount to set
	 */
	@Column (name = "DISCOUNT_AMOUNT")
	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}
	
	/**
	 * @return the amountAfterDiscount
	 */
	public double getAmountAfterDiscount() {
		return amountAfterDiscount;
	}

	/**
	 * @param amountAfterDiscount the amountAfterDiscount to set
	 */
	@Column (name = "AMOUNT_AFTER_DISCOUNT")
	public void setAmountAfterDiscount(double amountAfterDiscount) {
		this.amountAfterDiscount = amountAfterDiscount;
	}
	
	/**
	 * @return the otherCharge
	 */
	public String getOtherCharge() {
		return otherCharge;
	}

	/**
	 * @param otherCharge the otherCharge to set
	 */
	@Column (name = "OTHER_CHARGE")
	public void setOtherCharge(String otherCharge) 
	{
		this.otherCharge = otherCharge;
	}

	/**
	 * @return the chargedAmount
	 */
	public double getChargedAmount() {
		return chargedAmount;
	}

	/**
	 * @param chargedAmount the chargedAmount to set
	 */
	@Column (name = "CHARGED_AMOUNT")
	public void setChargedAmount(double chargedAmount) 
	{
		this.chargedAmount = chargedAmount;
	}
	
	/**
	 * @return the taxAmount
	 */
	public double getTaxAmount() {
		return taxAmount;
	}

	/**
	 * @param taxAmount the taxAmount to set
	 */
	@Column (name = "TAX_AMOUNT")
	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}
	
	/**
	 * @return the adjustment
	 */
	public double getAdjustment() {
		return adjustment;
	}

	/**
	 * @param adjustment the adjustment to set
	 */
	@Column (name = "ADJUSTMENT")
	public void setAdjustment(double adjustment) {
		this.adjustment = adjustment;
	}
		
	/**
	 * @return the grandTotal
	 */

	public double getGrandTotal() {
		return grandTotal;
	}

	/**
	 * @param grandTotal the grandTotal to set
	 */
	@Column (name = "GRAND_TOTAL")
	public void setGrandTotal(double grandTotal) {
		this.grandTotal = grandTotal;
	}

	/**
	 * @return the createOn
	 */
	public long getCreateOn() {
		return createOn;
	}

	/**
	 * @param createOn the createOn to set
	 */
	@Column (name = "CREATE_ON")
	public void setCreateOn(long createOn) {
		this.createOn = createOn;
	}

	/**
	 * @return the createBy
	 */
	public String getCreateBy() {
		return createBy;
	}

	/**
	 * @param createBy the createBy to set
	 */
	@Column (name = "CREATE_BY")
	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	/**
	 * @return the modifyOn
	 */
	public long getModifyOn() {
		return ModifyOn;
	}

	/**
	 * @param ModifyOn the modifyOn to set
	 */
	@Column (name = "MODIFY_ON")
	public void setModifyOn(long ModifyOn) {
		this.ModifyOn = ModifyOn;
	}

	/**
	 * @return the mOdifyBy
	 */
	public String getMOdifyBy() {
		return MOdifyBy;
	}

	/**
	 * @param MOdifyBy the mOdifyBy to set
	 */
	@Column (name = "MODIFY_BY")
	public void setMOdifyBy(String MOdifyBy) {
		this.MOdifyBy = MOdifyBy;
	}

	/**
	 * @return the isActive
	 */
	public String getIsActive() {
		return isActive;
	}

	/**
	 * @param isActive the isActive to set
	 */
	@Column (name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	

	
	
	/**
	 * Despite its getter-style name, this overload returns nothing and stores its argument into
	 * chargedAmount. That is the same effect as setChargedAmount, but without a Column annotation.
	 */
	public void getChargedAmount(double chargedAmount)
	{
		this.chargedAmount = chargedAmount;
	}

	public String getPhoneNo()
	{
		return phoneNo;
	}

	@Column (name = "PHONE_NO")
	public void setPhoneNo(String phoneNO)
	{
		this.phoneNo = phoneNO;
	}

	

	public String getWeight()
	{
		return weight;
	}

	@Column (name = "WEIGHT")
	public void setWeight(String weight) 
	{
		this.weight = weight;
	}



	public int getPkt()
	{
		return pkt;
	}

	@Column (name = "PKT")
	public void setPkt(int pkt) 
	{
		this.pkt = pkt;
	}

	
	public double getTotalAmountBilled() 
	{
		return totalAmountBilled;
	}

	@Column (name = "TOTAL_AMOUNT_BILLED")
	public void setTotalAmountBilled(double totalAmountBilled) 
	{
		this.totalAmountBilled = totalAmountBilled;
	}
	
	public double getTotalAmountShipped() 
	{
		return totalAmountShipped;
	}

	@Column (name = "TOTAL_AMOUNT_SHIPPED")
	public void setTotalAmountShipped(double totalAmountShipped) 
	{
		this.totalAmountShipped = totalAmountShipped;
	}

	
	public double getTotalAmountUnbilled()
	{
		return totalAmountUnbilled;
	}

	/**
	 * The only way to change totalAmountUnbilled after construction. For shipped 500 and billed
	 * 300, a caller wanting 200 must pass 200 here, because the getter otherwise keeps returning
	 * whatever was last stored.
	 */
	@Column (name = "TOTAL_AMOUNT_UNBILLED")
	public void setTotalAmountUnbilled(double totalAmountUnbilled)
	{
		this.totalAmountUnbilled = totalAmountUnbilled;
	}
	
	public double getItemTotal() 
	{
		return ItemTotal;
	}

	@Column(name = "ITEM_TOTAL")
	public void setItemTotal(double itemTotal) 
	{
		this.ItemTotal = itemTotal;
	}

	public double getRoundOff() 
	{
		return roundOff;
	}

	@Column (name = "ROUND_OFF")
	public void setRoundOff(double roundOff)
	{
		this.roundOff = roundOff;
	}
	
	 

	public String getLedgerName() {
		return ledgerName;
	}

	@Column(name = "LEDGER_NAME")
	public void setLedgerName(String ledgerName) {
		this.ledgerName = ledgerName;
	}

	public String getCategory() 
	{
		return category;
	}

	@Column(name = "CATEGORY")
	public void setCategory(String category) 
	{
		this.category = category;
	}

	public int getTotalInvoice() {
		return totalInvoice;
	}

	public long getDurationFrom() {
		return durationFrom;
	}

	public long getDurationTo() {
		return durationTo;
	}

	public String getTaxIo() {
		return taxIo;
	}

	public double getAdvLevy() {
		return advLevy;
	}

	public double getFees() {
		return fees;
	}

	public double getVat() {
		return vat;
	}


	public double getTcs() {
		return tcs;
	}

	public double getTotalTax() {
		return totalTax;
	}

	/**
	 * The field is totalInvoice, but the column name given is INVOICE_COUNT.
	 */
	@Column(name = "INVOICE_COUNT")
	public void setTotalInvoice(int totalInvoice) {
		this.totalInvoice = totalInvoice;
	}

	/**
	 * Neither duration setter carries a Column annotation, unlike most setters here, so these
	 * values are set only by direct calls.
	 */
	public void setDurationFrom(long durationFrom) {
		this.durationFrom = durationFrom;
	}

	public void setDurationTo(long durationTo) {
		this.durationTo = durationTo;
	}
	@Column(name = "TAX_IO")
	public void setTaxIo(String taxIo) {
		this.taxIo = taxIo;
	}

	@Column (name = "ADV_LEVY")
	public void setAdvLevy(double advLevy) {
		this.advLevy = advLevy;
	}

	@Column (name = "FEES")
	public void setFees(double fees) {
		this.fees = fees;
	}

	@Column (name = "VAT")
	public void setVat(double vat) {
		this.vat = vat;
	}
	
	@Column (name = "TCS")
	public void setTcs(double tcs) {
		this.tcs = tcs;
	}
	
	@Column (name = "TOTAL_TAX")
	public void setTotalTax(double totalTax) {
		this.totalTax = totalTax;
	}

	public String getVchGroup() {
		return vchGroup;
	}

	@Column (name = "VCH_GROUP")
	public void setVchGroup(String vchGroup) {
		this.vchGroup = vchGroup;
	}

	/**
	 * @return the rebate
	 */
	public double getRebate() {
		return rebate;
	}

	/**
	 * Shares the REBATE_AMOUNT column name with setRbtAmount, although the two setters fill
	 * different fields.
	 */
	@Column (name = "REBATE_AMOUNT")
	public void setRebate(double rebate) {
		this.rebate = rebate;
	}

	/**
	 * @return the panNumber
	 */
	public String getPanNumber() {
		return panNumber;
	}

	/**
	 * The field is panNumber, but the column is PAN_IT_NO.
	 */
	@Column (name = "PAN_IT_NO")
	public void setPanNumber(String panNumber) {
		this.panNumber = panNumber;
	}

	/**
	 * @return the saleTaxNo
	 */
	public String getSaleTaxNo() {
		return saleTaxNo;
	}

	@Column (name = "SALES_TAX_NO")
	public void setSaleTaxNo(String saleTaxNo) {
		this.saleTaxNo = saleTaxNo;
	}

	/**
	 * @return the tcsPercentage
	 */
	public double getTcsPercentage() {
		return tcsPercentage;
	}

	@Column (name = "TCS_PERCENTAGE")
	public void setTcsPercentage(double tcsPercentage) {
		this.tcsPercentage = tcsPercentage;
	}

	public String getTotalQnty() {
		return totalQnty;
	}

	public String getDespatchChallanNo() {
		return despatchChallanNo;
	}

	public String getDespatchChallanDate() {
		return despatchChallanDate;
	}

	public String getGrNo() {
		return grNo;
	}

	public String getGrDate() {
		return grDate;
	}

	public String getTransporterName() {
		return transporterName;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public double getInsuranceCharge() {
		return insuranceCharge;
	}

	/**
	 * Takes the total quantity as text, matching the String field rather than a numeric type.
	 */
	@Column (name = "TOTAL_QNTY")
	public void setTotalQnty(String totalQnty) {
		this.totalQnty = totalQnty;
	}

	@Column(name = "DESPATCH_CHALLAN_NO")
	public void setDespatchChallanNo(String despatchChallanNo) {
		this.despatchChallanNo = despatchChallanNo;
	}

	@Column(name = "DESPATCH_CHALLAN_DATE")
	public void setDespatchChallanDate(String despatchChallanDate) {
		this.despatchChallanDate = despatchChallanDate;
	}

	@Column(name = "GR_NO")
	public void setGrNo(String grNo) {
		this.grNo = grNo;
	}

	@Column(name = "GR_DATE")
	public void setGrDate(String grDate) {
		this.grDate = grDate;
	}

	@Column(name = "TRANSPORTER_NAME")
	public void setTransporterName(String transporterName) {
		this.transporterName = transporterName;
	}

	@Column(name = "VEHICLE_NO")
	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	@Column(name = "INSURANCE_CHARGE")
	public void setInsuranceCharge(double insuranceChargd) {
		this.insuranceCharge = insuranceChargd;
	}
	
	public int getCreditTerm() {
		return creditTerm;
	}

	public long getDueDate() {
		return dueDate;
	}

	/**
	 * Stores the term as an int with no link to dueDate; setDueDate must be called separately.
	 */
	@Column (name = "CREDIT_TERM")
	public void setCreditTerm(int creditTerm) {
		this.creditTerm = creditTerm;
	}

	@Column (name = "DUE_DATE")
	public void setDueDate(long dueDate) {
		this.dueDate = dueDate;
	}
	
	@Column (name = "TOTAL_WEIGHT")
	public void setTotalWeight(String totalWeight) {
		this.totalWeight = totalWeight;
	}

	public String getTotalWeight() {
		return totalWeight;
	}

	public long getRbtLedgerId() {
		return rbtLedgerId;
	}

	public long getRbtPartyLedgerId() {
		return rbtPartyLedgerId;
	}

	public double getRbtItemRebate() {
		return rbtItemRebate;
	}

	public double getRbtExtraRebate() {
		return rbtExtraRebate;
	}

	public String getRbtExtraDesc() {
		return rbtExtraDesc;
	}

	public double getRbtAmount() {
		return rbtAmount;
	}

	public String getRbtCalcType() {
		return rbtCalcType;
	}

	public String getRbtIsAdjustment() {
		return rbtIsAdjustment;
	}

	@Column (name = "REBATE_LEDGER_ID")
	public void setRbtLedgerId(long rbtLedgerId) {
		this.rbtLedgerId = rbtLedgerId;
	}

	/**
	 * The column name duplicates that of setLedgerId, while the value lands in rbtPartyLedgerId
	 * instead of ledgerId.
	 */
	@Column (name = "LEDGER_ID")
	public void setRbtPartyLedgerId(long rbtPartyLedgerId) {
		this.rbtPartyLedgerId = rbtPartyLedgerId;
	}

	@Column (name = "ITEM_REBATE")
	public void setRbtItemRebate(double rbtItemRebate) {
		this.rbtItemRebate = rbtItemRebate;
	}

	@Column (name = "EXTRA_REBATE")
	public void setRbtExtraRebate(double rbtExtraRebate) {
		this.rbtExtraRebate = rbtExtraRebate;
	}

	@Column (name = "EXTRA_REBATE_DESC")
	public void setRbtExtraDesc(String rbtExtraDesc) {
		this.rbtExtraDesc = rbtExtraDesc;
	}

	/**
	 * The column name duplicates that of setRebate, while the value lands in rbtAmount instead of
	 * rebate.
	 */
	@Column (name = "REBATE_AMOUNT")
	public void setRbtAmount(double rbtAmount) {
		this.rbtAmount = rbtAmount;
	}

	/**
	 * Overwrites the NONE default with whatever text is passed, including an empty string.
	 */
	@Column (name = "CALCULATION_TYPE")
	public void setRbtCalcType(String rbtCalcType) {
		this.rbtCalcType = rbtCalcType;
	}

	@Column (name = "IS_ADJUSTMENT")
	public void setRbtIsAdjustment(String rbtIsAdjustment) {
		this.rbtIsAdjustment = rbtIsAdjustment;
	}

	/**
	 * Each challan setter stores its own text field. Number and date are not kept in step, so
	 * setting one leaves the other unchanged.
	 */
	@Column (name = "ADV_CHALLAN_NO")
	public void setAdvChallanNo(String advChallanNo) {
		this.advChallanNo = advChallanNo;
	}
	@Column (name = "ADV_CHALLAN_DATE")
	public void setAdvChallanDate(String advChallanDate) {
		this.advChallanDate = advChallanDate;
	}
	@Column (name = "VAT_CHALLAN_NO")
	public void setVatChallanNo(String vatChallanNo) {
		this.vatChallanNo = vatChallanNo;
	}
	@Column (name = "VAT_CHALLAN_DATE")
	public void setVatChallanDate(String vatChallanDate) {
		this.vatChallanDate = vatChallanDate;
	}
	@Column (name = "TPF_CHALLAN_NO")
	public void setTpfChallanNo(String tpfChallanNo) {
		this.tpfChallanNo = tpfChallanNo;
	}
	@Column (name = "TPF_CHALLAN_DATE")
	public void setTpfChallanDate(String tpfChallanDate) {
		this.tpfChallanDate = tpfChallanDate;
	}

	@Column (name = "ORDER_ISSUED_BY")
	public void setOrderIssuedBy(String orderIssuedBy) {
		this.orderIssuedBy = orderIssuedBy;
	}
	
	public String getAdvChallanNo() {
		return advChallanNo;
	}

	public String getAdvChallanDate() {
		return advChallanDate;
	}

	public String getVatChallanNo() {
		return vatChallanNo;
	}

	public String getVatChallanDate() {
		return vatChallanDate;
	}

	public String getTpfChallanNo() {
		return tpfChallanNo;
	}

	public String getTpfChallanDate() {
		return tpfChallanDate;
	}

	public String getOrderIssuedBy() {
		return orderIssuedBy;
	}
	@Column(name = "REGULAR_ADV")
	public void setRegularAdv(double regularAdv) {
		this.regularAdv = regularAdv;
	}

	@Column (name = "REGULAR_TPF")
	public void setRegularTpf(double regularTpf) {
		this.regularTpf = regularTpf;
	}

	@Column (name = "REGULAR_VAT")
	public void setRegularVat(double regularVat) {
		this.regularVat = regularVat;
	}

	/**
	 * The column REGULAR_TOTAL feeds the field regularTaxTotal; it is not computed from the three
	 * regular parts.
	 */
	@Column (name = "REGULAR_TOTAL")
	public void setRegularTaxTotal(double regularTaxTotal) {
		this.regularTaxTotal = regularTaxTotal;
	}

	@Column (name = "UBOND_ADV")
	public void setUbondAdv(double ubondAdv) {
		this.ubondAdv = ubondAdv;
	}

	@Column (name = "UBOND_TPF")
	public void setUbondTpf(double ubondTpf) {
		this.ubondTpf = ubondTpf;
	}

	@Column (name = "UBOND_VAT")
	public void setUbondVat(double ubondVat) {
		this.ubondVat = ubondVat;
	}

	/**
	 * The column UBOND_TOTAL feeds ubondTaxTotal, stored as given like the regular total.
	 */
	@Column (name = "UBOND_TOTAL")
	public void setUbondTaxTotal(double ubondTaxTotal) {
		this.ubondTaxTotal = ubondTaxTotal;
	}

	public double getRegularAdv() {
		return regularAdv;
	}

	public double getRegularTpf() {
		return regularTpf;
	}

	public double getRegularVat() {
		return regularVat;
	}

	public double getRegularTaxTotal() {
		return regularTaxTotal;
	}

	public double getUbondAdv() {
		return ubondAdv;
	}

	public double getUbondTpf() {
		return ubondTpf;
	}

	public double getUbondVat() {
		return ubondVat;
	}

	public double getUbondTaxTotal() {
		return ubondTaxTotal;
	}

	/**
	 * Maps an empty value to N, so setIsDiscInAmount with an empty string reads back as N, while Y
	 * reads back as Y. The setter accepts null, but this getter then throws NullPointerException
	 * when it calls isEmpty.
	 */
	public String getIsDiscInAmount() {
		return isDiscInAmount.isEmpty() ? "N" : isDiscInAmount;
	}
	@Column (name = "IS_DISC_IN_AMOUNT")
	public void setIsDiscInAmount(String isDiscInAmount) {
		this.isDiscInAmount = isDiscInAmount;
	}
	public String getDutyBySelf() {
		return dutyBySelf;
	}
	/**
	 * The field is dutyBySelf, but the column name is DUTY_PAID_BY_SELF. Its default is Y.
	 */
	@Column (name = "DUTY_PAID_BY_SELF")
	public void setDutyBySelf(String dutyBySelf) {
		this.dutyBySelf = dutyBySelf;
	}
	@Column (name = "MRP_TOTAL")
	public void setMrpTotal(double mrpTotal) {
		this.mrpTotal = mrpTotal;
	}
	public double getMrpTotal() {
		return mrpTotal;
	}

	public double getCouncilTax() {
		return councilTax;
	}
	@Column (name = "COUNCIL_TAX")
	public void setCouncilTax(double councilTax) {
		this.councilTax = councilTax;
	}

	public double getCstAmount() {
		return cstAmount;
	}
	@Column (name = "CST_AMOUNT")
	public void setCstAmount(double cstAmount) {
		this.cstAmount = cstAmount;
	}

		
	public int getTotalBl() {
		return totalBl;
	}

	@Column (name = "TOTAL_BL")
	public void setTotalBl(int totalBl) {
		this.totalBl = totalBl;
	}

	public int getTotalLpl() {
		return totalLpl;
	}

	@Column (name = "TOTAL_LPL")
	public void setTotalLpl(int totalLpl) {
		this.totalLpl = totalLpl;
	}

	public int getQntyBtl() {
		return qntyBtl;
	}

	/**
	 * The field is qntyBtl, but the column name is QNTY_IN_BTLS.
	 */
	@Column (name = "QNTY_IN_BTLS")
	public void setQntyBtl(int qntyBtl) {
		this.qntyBtl = qntyBtl;
	}

	public int getQntyCase() {
		return qntyCase;
	}

	@Column (name = "QNTY_IN_CASE")
	public void setQntyCase(int qntyCase) {
		this.qntyCase = qntyCase;
	}

	public String getTcsOnItem() 
	{
		return tcsOnItem;
	}

	/**
	 * Carries no Column annotation, unlike most setters here, so the N default changes only
	 * through a direct call.
	 */
	public void setTcsOnItem(String tcsOnItem) 
	{
		this.tcsOnItem = tcsOnItem;
	}
	
}
