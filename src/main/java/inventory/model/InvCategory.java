/*
 * Holds one inventory category row with its parent group name, tax figures and item count. Each
 * setter carries a Column annotation naming the column it stands for, while the getters carry
 * none.
 */
package inventory.model;

import app.db.schema.Column;

public class InvCategory {

	public static final String TABLE_NAME = "INVENTORY_CATEGORY";
	public static final String VIEW_NAME = "VIEW_INVENTORY_CATEGORY";
	public static final String VIEW_INVENTORY_GROUPS = "VIEW_INVENTORY_GROUPS";

	/**
	 * Ids default to 0 and text to empty strings, so an unset field never reads as null unless a
	 * setter stores null.
	 */
	private long id = 0;
	private long pId = 0;
	private String groupName = "";
	private String categoryName = "";
	private double vatP = 0.0;
	private double vatA = 0.0;
	private double advLevy = 0.0;
	private double trnsFee = 0.0;
	/**
	 * Starts as YES unless a setter replaces it.
	 */
	private String isActive = "YES";
	private int itemCount = 0;

	public long getId() {
		return id;
	}

	public long getpId() {
		return pId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public double getVatP() {
		return vatP;
	}

	public double getVatA() {
		return vatA;
	}

	public double getAdvLevy() {
		return advLevy;
	}

	public double getTrnsFee() {
		return trnsFee;
	}

	public String getIsActive() {
		return isActive;
	}

	public int getItemCount() {
		return itemCount;
	}

	@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Both PARENT_ID and P_ID map to this same pId field, so either column fills it and whichever
	 * setter runs last wins.
	 */
	@Column(name = "PARENT_ID")
	public void setParentId(long pId) {
		this.pId = pId;
	}

	@Column(name = "P_ID")
	public void setpId(long pId) {
		this.pId = pId;
	}

	/**
	 * Column PARENT_CATEGORY_NAME fills groupName, which is read back through getGroupName.
	 */
	@Column(name = "PARENT_CATEGORY_NAME")
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	@Column(name = "CATEGORY_NAME")
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	@Column(name = "VAT_P")
	public void setVatP(double vatP) {
		this.vatP = vatP;
	}

	@Column(name = "VAT_A")
	public void setVatA(double vatA) {
		this.vatA = vatA;
	}

	@Column(name = "ADV_LEVY")
	public void setAdvLevy(double advLevy) {
		this.advLevy = advLevy;
	}

	@Column(name = "TRNS_FEE")
	public void setTrnsFee(double trnsFee) {
		this.trnsFee = trnsFee;
	}

	@Column(name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

	@Column(name = "ITEM_COUNT")
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
}
