/*
 * Holds, for one voucher master, the ledger id used for each kind of charge: party, default, VAT,
 * advance, fees, TCS, rebate, extra charge, adjustment, discount and round-off. It also holds two
 * YES/NO status strings. It only holds and returns values and runs no logic or queries.
 */
package pos.model;

public class InvVoucherLedger {
    /**
     * Every id field starts at 0 and keeps that value until its setter runs.
     */
    private long id = 0;
    /**
     * Ties this record to a voucher master's ID.
     */
    private long masterId = 0;
    private long partyLedger = 0;
    private long defaultLedger = 0;
    private long vatLedger = 0;
    private long advLedger = 0;
    private long feesLedger = 0;
    private long tcsLedger = 0;
    private long rebateLedger = 0;
    private long extChargeLedger = 0;
    private long adjustmentLedger = 0;
    private long discountLedger = 0;
    private long roundOffLedger = 0;
    /**
     * Holds "NO" on a new object and changes only through setAcUpdated.
     */
    private String acUpdated = "NO";
    /**
     * Starts as "YES", the same flag text the soft-delete queries elsewhere change to 'NO'.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    public long getMasterId() {
        return masterId;
    }

    public long getPartyLedger() {
        return partyLedger;
    }

    public long getVatLedger() {
        return vatLedger;
    }

    public long getAdvLedger() {
        return advLedger;
    }

    public long getFeesLedger() {
        return feesLedger;
    }

    public long getTcsLedger() {
        return tcsLedger;
    }

    public long getRebateLedger() {
        return rebateLedger;
    }

    public long getExtChargeLedger() {
        return extChargeLedger;
    }

    public long getAdjustmentLedger() {
        return adjustmentLedger;
    }

    public long getDiscountLedger() {
        return discountLedger;
    }

    public long getRoundOffLedger() {
        return roundOffLedger;
    }

    public String getAcUpdated() {
        return acUpdated;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setPartyLedger(long partyLedger) {
        this.partyLedger = partyLedger;
    }

    public void setVatLedger(long vatLedger) {
        this.vatLedger = vatLedger;
    }

    public void setAdvLedger(long advLedger) {
        this.advLedger = advLedger;
    }

    public void setFeesLedger(long feesLedger) {
        this.feesLedger = feesLedger;
    }

    public void setTcsLedger(long tcsLedger) {
        this.tcsLedger = tcsLedger;
    }

    public void setRebateLedger(long rebateLedger) {
        this.rebateLedger = rebateLedger;
    }

    public void setExtChargeLedger(long extChargeLedger) {
        this.extChargeLedger = extChargeLedger;
    }

    public void setAdjustmentLedger(long adjustmentLedger) {
        this.adjustmentLedger = adjustmentLedger;
    }

    public void setDiscountLedger(long discountLedger) {
        this.discountLedger = discountLedger;
    }

    public void setRoundOffLedger(long roundOffLedger) {
        this.roundOffLedger = roundOffLedger;
    }

    public void setAcUpdated(String acUpdated) {
        this.acUpdated = acUpdated;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Accessors for defaultLedger sit after the others but behave like every other getter and
     * setter here.
     */
    public long getDefaultLedger() {
        return defaultLedger;
    }

    public void setDefaultLedger(long defaultLedger) {
        this.defaultLedger = defaultLedger;
    }
}
