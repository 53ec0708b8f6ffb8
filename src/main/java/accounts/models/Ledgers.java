/*
 * A plain holder the ledger loaders fill and return: each field has a getter and a setter, and
 * each setter carries, in @Column, the name of the view column it takes. LedgerLoader overwrites
 * debit, credit, balance and crdr after the view row is read. LedgerList.onePerLedger groups rows
 * by getId, and LedgerSelector reads the name, group, city, address and phone for its table.
 */
package accounts.models;

import app.db.schema.Column;

/**
 * One ledger as the ledger views return it: master, group, detail and address columns. Columns a
 * query does not return keep their defaults ("" and 0). BALANCE and CRDR are the balance as an
 * amount and its side, e.g. 1234.00 and "Dr".
 */
public class Ledgers {

	/**
	 * Zero until an ID column is read; LedgerList.onePerLedger keys its map on this value, so rows
	 * from a query without ID would all share id 0 and collapse into the first one.
	 */
	private long id					= 0;
	private String ledgerName		= "";
	private String ledgerAlias		= "";
	private String groupName		= "";
	private double debit			= 0;
	private double credit			= 0;
	private double balance			= 0;
	/**
	 * Starts as "Dr", so a Ledgers that no query filled reads as balance 0 Dr; LedgerLoader also
	 * sets "Dr" when debit equals credit, so the default and the computed side agree.
	 */
	private String crdr				= "Dr";

	/**
	 * The fields from here down are the address-book part of the view row; LedgerSelector shows
	 * address in place of city when city is null or empty.
	 */
	private String address			= "";
	private String stateCode		= "";
	private String state			= "";
	private String city				= "";
	private String phoneNo			= "";
	private String email			= "";
	private String gstn				= "";
	private String panItNo			= "";
	private String salesTaxNo		= "";
	private String cstNo			= "";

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

	public String getGroupName() {
		return groupName;
	}

	@Column(name = "GROUP_NAME")
	public void setGroupName(String groupName) {
		this.groupName = groupName;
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

}
