/*
 * Holds one inventory master row: its code, names, group, category, type, company and audit
 * fields, plus a soft-delete query. Setters carry Column annotations naming their columns. Audit
 * values are filled when the object is built, so a new record carries its creator and timestamps
 * before any setter runs.
 */
package inventory.model;

import app.db.schema.Column;

import conf.Application;

public class InvMaster {

    public static final String TABLE_NAME = "INVENTORY_MASTER";

    /**
     * Soft delete: parameter 1 is the new IS_ACTIVE value and parameter 2 the row id, so the row
     * stays and only its flag changes.
     */
    public static String QUERY_DELETE = "UPDATE " + TABLE_NAME + " SET IS_ACTIVE = ? WHERE ID = ? ";

    private long id = 0;
    private String code = "";
    private String name = "";
    private String shortName = "";
    /**
     * New records start in group 2, category 2 and company 1 unless set otherwise.
     */
    private long groupId = 2;
    private long categoryId = 2;
    /**
     * The type is held as a string, not as an id.
     */
    private String invType = "";
    private long companyId = 1;
    private String description = "";
    /**
     * Milliseconds since the epoch, read at construction. An object built at time T and saved an
     * hour later still reports T until setCreateOn or setModifyOn replaces it.
     */
    private long createOn = System.currentTimeMillis();
    /**
     * Application.USERNAME is read once when the object is built, so a later change to it does not
     * reach this object.
     */
    private String createBy = Application.USERNAME;
    private long modifyOn = System.currentTimeMillis();
    private String modifyBy = Application.USERNAME;
    /**
     * Starts as YES unless setIsActive replaces it.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    @Column(name = "CODE")
    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    @Column(name = "NAME")
    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    @Column(name = "SHORT_NAME")
    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getGroupId() {
        return groupId;
    }

    @Column(name = "GROUP_ID")
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Column(name = "CATEGORY_ID")
    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getInvType() {
        return invType;
    }

    @Column(name = "INV_TYPE")
    public void setInvType(String invType) {
        this.invType = invType;
    }

    public long getCompanyId() {
        return companyId;
    }

    @Column(name = "COMPANY_ID")
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getDescription() {
        return description;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreateOn() {
        return createOn;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    public String getCreateBy() {
        return createBy;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    public String getModifyBy() {
        return modifyBy;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(String modifyBy) {
        this.modifyBy = modifyBy;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
