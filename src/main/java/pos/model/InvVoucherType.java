/*
 * A plain bean for one voucher type row, with a getter and a setter per field and no other logic.
 * Each @Column annotation sits on the setter and names the column whose value that setter takes.
 * The getters carry no annotation. Nothing is checked, so whatever a setter receives, including
 * null or a negative id, is exactly what the matching getter returns. Ten of the fields are ledger
 * ids; the rest hold the type's key, names, group, numbering, duty flag and printing text.
 */
package pos.model;

import app.db.schema.Column;

/**
 * One row of INV_VOUCHER_TYPES: a voucher type (SALE, PURCHASE, UBOND, ...) of a voucher group,
 * its numbering, and the ledgers its vouchers post to. A ledger id 0 means no ledger. A new object
 * has "" and 0 everywhere and DUTY_PAID_BY_SELF "Y", the table's default.
 */
public class InvVoucherType {

    /**
     * The table's name as a public compile-time constant, so it can be read without an instance.
     */
    public static final String TBL_INV_VOUCHER_TYPES = "INV_VOUCHER_TYPES";

    /**
     * A long, like every ledger id below, so keys wider than an int fit.
     */
    private long id = 0;
    private String voucherName = "";
    private String aliasName = "";
    private String groupName = "";
    /**
     * Held as free text rather than a boolean; this class gives its value no meaning.
     */
    private String autoNum = "";
    /**
     * An int, unlike the long id fields, so the starting number must fit in an int.
     */
    private int startNo = 0;
    private String vchPrefix = "";
    /**
     * Free text as well, read and written as it stands.
     */
    private String addFiscalYear = "";
    private String dutyPaidBySelf = "Y";
    private String printName = "";
    private String description = "";
    private long ledgerId = 0;
    private long vatLedgerId = 0;
    private long advLedgerId = 0;
    private long feesLedgerId = 0;
    private long tcsLedgerId = 0;
    private long rebateLedgerId = 0;
    private long insuranceLedgerId = 0;
    private long extChargeLedgerId = 0;
    private long adjustmentLedgerId = 0;
    private long roundOffLedgerId = 0;

    public long getId() {
        return id;
    }

    /**
     * Field names and column names differ in several places, for example autoNum and
     * AUTO_NUMBERING, or vchPrefix and VOUCHER_PREFIX. A rename in Java must therefore leave each
     * annotation's name as it is.
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    public String getVoucherName() {
        return voucherName;
    }

    @Column(name = "VOUCHER_NAME")
    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getAliasName() {
        return aliasName;
    }

    @Column(name = "ALIAS_NAME")
    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getGroupName() {
        return groupName;
    }

    @Column(name = "GROUP_NAME")
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAutoNum() {
        return autoNum;
    }

    /**
     * The column is AUTO_NUMBERING, while the field and accessors use the shorter autoNum.
     */
    @Column(name = "AUTO_NUMBERING")
    public void setAutoNum(String autoNum) {
        this.autoNum = autoNum;
    }

    public int getStartNo() {
        return startNo;
    }

    /**
     * START_NO is set through an int parameter, so a column value must lie within the int range.
     */
    @Column(name = "START_NO")
    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public String getVchPrefix() {
        return vchPrefix;
    }

    @Column(name = "VOUCHER_PREFIX")
    public void setVchPrefix(String vchPrefix) {
        this.vchPrefix = vchPrefix;
    }

    public String getAddFiscalYear() {
        return addFiscalYear;
    }

    @Column(name = "ADD_FISCAL_YEAR")
    public void setAddFiscalYear(String addFiscalYear) {
        this.addFiscalYear = addFiscalYear;
    }

    public String getDutyPaidBySelf() {
        return dutyPaidBySelf;
    }

    @Column(name = "DUTY_PAID_BY_SELF")
    public void setDutyPaidBySelf(String dutyPaidBySelf) {
        this.dutyPaidBySelf = dutyPaidBySelf;
    }

    public String getPrintName() {
        return printName;
    }

    @Column(name = "PRINT_NAME")
    public void setPrintName(String printName) {
        this.printName = printName;
    }

    public String getDescription() {
        return description;
    }

    @Column(name = "DESCRIPTION")
    public void setDescription(String description) {
        this.description = description;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    @Column(name = "LEDGER_ID")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public long getVatLedgerId() {
        return vatLedgerId;
    }

    /**
     * The column is VAT_LEDGER, with no _ID suffix, unlike LEDGER_ID and the last three ledger
     * columns.
     */
    @Column(name = "VAT_LEDGER")
    public void setVatLedgerId(long vatLedgerId) {
        this.vatLedgerId = vatLedgerId;
    }

    public long getAdvLedgerId() {
        return advLedgerId;
    }

    @Column(name = "ADV_LEDGER")
    public void setAdvLedgerId(long advLedgerId) {
        this.advLedgerId = advLedgerId;
    }

    public long getFeesLedgerId() {
        return feesLedgerId;
    }

    @Column(name = "FEES_LEDGER")
    public void setFeesLedgerId(long feesLedgerId) {
        this.feesLedgerId = feesLedgerId;
    }

    public long getTcsLedgerId() {
        return tcsLedgerId;
    }

    @Column(name = "TCS_LEDGER")
    public void setTcsLedgerId(long tcsLedgerId) {
        this.tcsLedgerId = tcsLedgerId;
    }

    public long getRebateLedgerId() {
        return rebateLedgerId;
    }

    @Column(name = "REBATE_LEDGER")
    public void setRebateLedgerId(long rebateLedgerId) {
        this.rebateLedgerId = rebateLedgerId;
    }

    public long getInsuranceLedgerId() {
        return insuranceLedgerId;
    }

    @Column(name = "INSURANCE_LEDGER")
    public void setInsuranceLedgerId(long insuranceLedgerId) {
        this.insuranceLedgerId = insuranceLedgerId;
    }

    public long getExtChargeLedgerId() {
        return extChargeLedgerId;
    }

    /**
     * The column name spells out EXTRA_CHARGE_LEDGER_ID, while the field and accessors abbreviate
     * it to extCharge.
     */
    @Column(name = "EXTRA_CHARGE_LEDGER_ID")
    public void setExtChargeLedgerId(long extChargeLedgerId) {
        this.extChargeLedgerId = extChargeLedgerId;
    }

    public long getAdjustmentLedgerId() {
        return adjustmentLedgerId;
    }

    @Column(name = "ADJUSTMENT_LEDGER_ID")
    public void setAdjustmentLedgerId(long adjustmentLedgerId) {
        this.adjustmentLedgerId = adjustmentLedgerId;
    }

    public long getRoundOffLedgerId() {
        return roundOffLedgerId;
    }

    @Column(name = "ROUND_OFF_LEDGER_ID")
    public void setRoundOffLedgerId(long roundOffLedgerId) {
        this.roundOffLedgerId = roundOffLedgerId;
    }

}
