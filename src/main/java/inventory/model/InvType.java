/*
 * Holds the name and active flag of an item type, with SQL strings that add, rename and deactivate
 * one. Its setters carry @Column with the column names NAME and IS_ACTIVE.
 */
package inventory.model;

import app.db.schema.Column;

/**
 * A row of INVENTORY_TYPE: an item type the item master offers, with its active flag.
 */
public class InvType {

	public static final String TABLE_NAME = "INVENTORY_TYPE";

	public static String QUERY_INSERT = "INSERT INTO " + TABLE_NAME + " (NAME, IS_ACTIVE) VALUES (?, ?) ";
	public static String QUERY_UPDATE = "UPDATE " + TABLE_NAME + " SET NAME = ? WHERE ID = ? ";
	/**
	 * Removal only sets IS_ACTIVE, flag first and then ID, so the row stays in the table.
	 */
	public static String QUERY_DEL = "UPDATE " + TABLE_NAME + " SET IS_ACTIVE = ? WHERE ID = ? ";

	private String name = "";
	/**
	 * New types start active; QUERY_INSERT binds the name and then this flag.
	 */
	private String isActive = "YES";

	public InvType() {
	}

	public String getName() {
		return name;
	}

	@Column(name = "NAME")
	public void setName(String name) {
		this.name = name;
	}

	public String getIsActive() {
		return isActive;
	}

	@Column(name = "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}

}
