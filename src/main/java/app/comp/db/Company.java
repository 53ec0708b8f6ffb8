/*
 * Holds one company record, filled through setters that each name their COMPANY column in @Column,
 * and read back through plain getters.
 */
package app.comp.db;

import app.db.schema.Column;

/**
 * One row of COMPANY in the year database: the company's name, address and registration numbers
 * as reports and prints show them.
 */
public class Company {

    /**
     * Every field starts at 0 or an empty string, so a Company whose row was never read shows
     * blanks rather than null; a setter given null still stores null.
     */
    private long id = 0;
    private String companyName = "";
    private String address = "";
    private String city = "";
    private String state = "";
    private String zip = "";
    private String email = "";
    private String phoneNo = "";
    /**
     * GSTN, PAN_NO and CST_NO are kept as strings, so leading zeros and letters stay as stored.
     */
    private String gstn = "";
    private String panNo = "";
    private String cstNo = "";

    public long getId() {
        return id;
    }

    /**
     * ID is the column CompanyData.QUERY_BY_ID matches against Application.COMPANY_ID.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Getters return the stored value as is, with no trimming or formatting.
     */
    public String getCompanyName() {
        return companyName;
    }

    @Column(name = "COMPANY_NAME")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddress() {
        return address;
    }

    @Column(name = "ADDRESS")
    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    @Column(name = "CITY")
    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    @Column(name = "STATE")
    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    @Column(name = "ZIP")
    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getEmail() {
        return email;
    }

    @Column(name = "EMAIL")
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    @Column(name = "PHONE_NO")
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getGstn() {
        return gstn;
    }

    @Column(name = "GSTN")
    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getPanNo() {
        return panNo;
    }

    @Column(name = "PAN_NO")
    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getCstNo() {
        return cstNo;
    }

    @Column(name = "CST_NO")
    public void setCstNo(String cstNo) {
        this.cstNo = cstNo;
    }

}
