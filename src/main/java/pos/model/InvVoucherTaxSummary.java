/*
 * A plain holder for one voucher master's tax totals, split into advance levy, fees, VAT and TCS,
 * plus an overall total and an active flag. New objects start at zero amounts, an empty taxIo and
 * "YES".
 */
package pos.model;

public class InvVoucherTaxSummary {

    /**
     * Vch_Master__Updater uses this table name both to update the summary and to insert one when
     * no row matched.
     */
    public static final String TABLE_NAME = "INV_VOUCHER_TAX_SUMMARY";
    public static final String VIEW_NAME = "VIEW_INV_VOUCHER_TAX_SUMMARY";
    private long id = 0;
    /**
     * Links the summary to a voucher master's ID.
     */
    private long masterId = 0;
    private String taxIo = "";
    private double advLevy = 0;
    private double fees = 0;
    private double vat = 0;
    private double tcs = 0;
    private double totalTax = 0;
    /**
     * Defaults to "YES", matching the active flag other voucher tables use.
     */
    private String isActive = "YES";

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMasterId() {
        return masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public String getTaxIo() {
        return taxIo;
    }

    public void setTaxIo(String taxIo) {
        this.taxIo = taxIo;
    }

    public double getAdvLevy() {
        return advLevy;
    }

    public void setAdvLevy(double advLevy) {
        this.advLevy = advLevy;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    public double getTcs() {
        return tcs;
    }

    public void setTcs(double tcs) {
        this.tcs = tcs;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
