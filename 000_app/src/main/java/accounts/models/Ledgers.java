package accounts.models;

import app.db.schema.Column;

/**
 * One ledger as the ledger views return it: master, group, detail and address columns. Columns a
 * query does not return keep their defaults ("" and 0). BALANCE and CRDR are the balance as an
 * amount and its side, e.g. 1234.00 and "Dr".
 */
public class Ledgers {

	private long id					= 0;
	private String ledgerName		= "";
	private String ledgerAlias		= "";
	private long parentGroupId		= 0;
	private long ledgerGroup		= 0;
	private String groupName		= "";
	private String nature			= "";
	private String isActive			= "YES";
	private String isVisible		= "YES";
	private int ledgerType			= 0;
	private String showInSale		= "NO";
	private double creditLimit		= 0;
	private double debit			= 0;
	private double credit			= 0;
	private double balance			= 0;
	private String crdr				= "Dr";

	private String address			= "";
	private String stateCode		= "";
	private String state			= "";
	private String city				= "";
	private String zip				= "";
	private String phoneNo			= "";
	private String email			= "";
	private String gstn				= "";
	private String panItNo			= "";
	private String salesTaxNo		= "";
	private String cstNo			= "";
	private String licenceNo		= "";

	public Ledgers() {
	}

	public long getId() {
		return id;
	}

	@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	public String getLedgerName() {
		return ledgerName;
	}

	@Column(name = "LEDGER_NAME")
	public void setLedgerName(String ledgerName) {
		this.ledgerName = ledgerName;
	}

	public String getLedgerAlias() {
		return ledgerAlias;
	}

	@Column(name = "LEDGER_ALIAS")
	public void setLedgerAlias(String ledgerAlias) {
		this.ledgerAlias = ledgerAlias;
	}

	public long getParentGroupId() {
		return parentGroupId;
	}

	@Column(name = "PARENT_GROUP_ID")
	public void setParentGroupId(long parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	/**
	 * The ledger's own (child) group; the views return LEDGER_MASTER.CHILD_GROUP_ID as LEDGER_GROUP.
	 */
	public long getLedgerGroup() {
		return ledgerGroup;
	}

	@Column(name = "LEDGER_GROUP")
	public void setLedgerGroup(long ledgerGroup) {
		this.ledgerGroup = ledgerGroup;
	}

	public String getGroupName() {
		return groupName;
	}

	@Column(name = "GROUP_NAME")
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getNature() {
		return nature;
	}

	@Column(name = "NATURE")
	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getIsActive() {
		return isActive;
	}

	@Column(name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	public String getIsVisible() {
		return isVisible;
	}

	@Column(name = "IS_VISIBLE")
	public void setIsVisible(String isVisible) {
		this.isVisible = isVisible;
	}

	public int getLedgerType() {
		return ledgerType;
	}

	@Column(name = "LEDGER_TYPE")
	public void setLedgerType(int ledgerType) {
		this.ledgerType = ledgerType;
	}

	public String getShowInSale() {
		return showInSale;
	}

	@Column(name = "SHOW_IN_SALE")
	public void setShowInSale(String showInSale) {
		this.showInSale = showInSale;
	}

	public double getCreditLimit() {
		return creditLimit;
	}

	@Column(name = "CREDIT_LIMIT")
	public void setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public double getDebit() {
		return debit;
	}

	@Column(name = "DEBIT")
	public void setDebit(double debit) {
		this.debit = debit;
	}

	public double getCredit() {
		return credit;
	}

	@Column(name = "CREDIT")
	public void setCredit(double credit) {
		this.credit = credit;
	}

	public double getBalance() {
		return balance;
	}

	@Column(name = "BALANCE")
	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getCrdr() {
		return crdr;
	}

	@Column(name = "CRDR")
	public void setCrdr(String crdr) {
		this.crdr = crdr;
	}

	public String getAddress() {
		return address;
	}

	@Column(name = "ADDRESS")
	public void setAddress(String address) {
		this.address = address;
	}

	public String getStateCode() {
		return stateCode;
	}

	@Column(name = "STATE_CODE")
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getState() {
		return state;
	}

	@Column(name = "STATE")
	public void setState(String state) {
		this.state = state;
	}

	public String getCity() {
		return city;
	}

	@Column(name = "CITY")
	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	@Column(name = "ZIP")
	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	@Column(name = "PHONE_NO")
	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getEmail() {
		return email;
	}

	@Column(name = "EMAIL")
	public void setEmail(String email) {
		this.email = email;
	}

	public String getGstn() {
		return gstn;
	}

	@Column(name = "GSTN")
	public void setGstn(String gstn) {
		this.gstn = gstn;
	}

	public String getPanItNo() {
		return panItNo;
	}

	@Column(name = "PAN_IT_NO")
	public void setPanItNo(String panItNo) {
		this.panItNo = panItNo;
	}

	public String getSalesTaxNo() {
		return salesTaxNo;
	}

	@Column(name = "SALES_TAX_NO")
	public void setSalesTaxNo(String salesTaxNo) {
		this.salesTaxNo = salesTaxNo;
	}

	public String getCstNo() {
		return cstNo;
	}

	@Column(name = "CST_NO")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	public String getLicenceNo() {
		return licenceNo;
	}

	@Column(name = "LICENCE_NO")
	public void setLicenceNo(String licenceNo) {
		this.licenceNo = licenceNo;
	}

}
