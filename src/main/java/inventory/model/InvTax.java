/*
 * Holds the tax and fee figures set for an inventory item under one pricing, as a row of
 * INVENTORY_TAX. Each charge is stored twice, once per unit and once per sub unit, and nothing
 * here converts one into the other. Setters carry @Column annotations that tie each one to its
 * table column name. The two query strings give the lookups, one by pricing and one by item.
 */
package inventory.model;

import app.db.schema.Column;

public class InvTax {

    public static final String TABLE_NAME = "INVENTORY_TAX";

    /**
     * One placeholder, the pricing id; the SQL does not limit the result to a single row.
     */
    public static String QUERY_LOAD_BY_PRICING_ID
            = "SELECT * FROM INVENTORY_TAX WHERE PRICING_ID = ?";

    /**
     * Filters by item rather than by pricing, so it returns every tax row of the item across all
     * of its pricings.
     */
    public static String QUERY_ALREADY_EXITS
            = "SELECT * FROM INVENTORY_TAX WHERE INV_ID = ?";

    private long id = 0;
    private long invId = 0;
    /**
     * Links the row to a pricing entry; QUERY_LOAD_BY_PRICING_ID filters on this column.
     */
    private long pricingId = 0;
    private long vatLedgerId = 0;
    /**
     * Stored beside vatInUnit and vatInSubUnit; the class keeps all three as given and never
     * derives the amounts from the rate.
     */
    private double vatPercentage = 0;
    private double vatInUnit = 0;
    private double vatInSubUnit = 0;
    private double advLavyInUnit = 0;
    private double advLavyInSubUnit = 0;
    private String feesType = ""; //FLAT,FLAT_PLUS,FLAT_ADVALOM
    private double feesInUnit = 0;
    private double feesInSubunit = 0;
    
    /**
     * Like the other charge pairs these start at 0, so a charge never set reads as zero.
     */
    private double tpfInUnit = 0;
    private double tpfInSubUnit = 0;
    
    private double ipfInUnit = 0;
    private double ipfInSubUnit = 0;
    
    private double councilInUnit = 0;
    private double councilInSubUnit = 0;

    private double gFeesInUnit = 0;
    private double gFeesInSubUnit = 0;
    
    /**
     * Kept as text rather than a boolean; a new object starts with the value YES.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    /**
     * The annotation names the column this setter stands for; getters carry none, so the column
     * mapping sits on the setters alone.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public long getInvId() {
        return invId;
    }

    @Column(name = "INV_ID")
    public void setInvId(long invId) {
        this.invId = invId;
    }

    public long getVatLedgerId() {
        return vatLedgerId;
    }

    @Column(name = "VAT_LEDGER_ID")
    public void setVatLedgerId(long vatLedgerId) {
        this.vatLedgerId = vatLedgerId;
    }

    public double getVatPercentage() {
        return vatPercentage;
    }

    @Column(name = "VAT_PERCENTAGE")
    public void setVatPercentage(double vatPercentage) {
        this.vatPercentage = vatPercentage;
    }

    public double getVatInUnit() {
        return vatInUnit;
    }

    @Column(name = "VAT_IN_UNIT")
    public void setVatInUnit(double vatInUnit) {
        this.vatInUnit = vatInUnit;
    }

    public double getVatInSubUnit() {
        return vatInSubUnit;
    }

    @Column(name = "VAT_IN_SUB_UNIT")
    public void setVatInSubUnit(double vatInSubUnit) {
        this.vatInSubUnit = vatInSubUnit;
    }

    public double getAdvLavyInUnit() {
        return advLavyInUnit;
    }

    @Column(name = "ADV_LAVY_IN_UNIT")
    public void setAdvLavyInUnit(double advLavyInUnit) {
        this.advLavyInUnit = advLavyInUnit;
    }

    public double getAdvLavyInSubUnit() {
        return advLavyInSubUnit;
    }

    @Column(name = "ADV_LAVY_IN_SUB_UNIT")
    public void setAdvLavyInSubUnit(double advLavyInSubUnit) {
        this.advLavyInSubUnit = advLavyInSubUnit;
    }

    public String getFeesType() {
        return feesType;
    }

    @Column(name = "FEES_TYPE")
    public void setFeesType(String feesType) {
        this.feesType = feesType;
    }

    public double getFeesInUnit() {
        return feesInUnit;
    }

    @Column(name = "FEES_IN_UNIT")
    public void setFeesInUnit(double feesInUnit) {
        this.feesInUnit = feesInUnit;
    }

    public double getFeesInSubunit() {
        return feesInSubunit;
    }

    /**
     * The annotation uses FEES_IN_SUBUNIT, not the _SUB_UNIT form of the other columns, so any
     * rename has to follow the name the table actually has.
     */
    @Column(name = "FEES_IN_SUBUNIT")
    public void setFeesInSubunit(double feesInSubunit) {
        this.feesInSubunit = feesInSubunit;
    }

    public double getgFeesInUnit() {
        return gFeesInUnit;
    }

    @Column(name = "G_FEES_IN_UNIT")
    public void setgFeesInUnit(double gFeesInUnit) {
        this.gFeesInUnit = gFeesInUnit;
    }

    public double getgFeesInSubUnit() {
        return gFeesInSubUnit;
    }

    @Column(name = "G_FEES_IN_SUB_UNIT")
    public void setgFeesInSubUnit(double gFeesInSubUnit) {
        this.gFeesInSubUnit = gFeesInSubUnit;
    }

    public String getIsActive() {
        return isActive;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public long getPricingId() {
        return pricingId;
    }

    @Column(name="PRICING_ID")
    public void setPricingId(long pricingId) {
        this.pricingId = pricingId;
    }

    
    /**
     * These setters come before their getters further down, but each still maps to its own column
     * like the rest.
     */
    @Column(name="TPF_IN_UNIT")
    public void setTpfInUnit(double tpfInUnit) {
        this.tpfInUnit = tpfInUnit;
    }

    
    @Column(name="TPF_IN_SUB_UNIT")
    public void setTpfInSubUnit(double tpfInSubUnit) {
        this.tpfInSubUnit = tpfInSubUnit;
    }

    
    @Column(name="IPF_IN_UNIT")
    public void setIpfInUnit(double ipfInUnit) {
        this.ipfInUnit = ipfInUnit;
    }

    
    @Column(name="IPF_IN_SUB_UNIT")
    public void setIpfInSubUnit(double ipfInSubUnit) {
        this.ipfInSubUnit = ipfInSubUnit;
    }

    
    @Column(name="COUNCIL_IN_UNIT")
    public void setCouncilInUnit(double councilInUnit) {
        this.councilInUnit = councilInUnit;
    }

    @Column(name="COUNCIL_IN_SUB_UNIT")
    public void setCouncilInSubUnit(double councilInSubUnit) {
        this.councilInSubUnit = councilInSubUnit;
    }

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
    
}
