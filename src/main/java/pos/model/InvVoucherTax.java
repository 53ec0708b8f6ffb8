/*
 * Models one tax line of an inventory voucher and carries the SQL used to store it. Rows are
 * matched on INV_VCH_ID for update, soft delete and load, and summed per master and statutory
 * ledger. setCalculateTax derives every amount field from the rate fields and taxableValue. Rates
 * must be set before it is called, because it overwrites any stored amounts.
 */
package pos.model;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class InvVoucherTax {
    /**
     * 23 columns and 23 placeholders; parameters must be bound in exactly this column order, with
     * IS_ACTIVE as the 23rd.
     */
    public static String QUERY_INSERT =
            "INSERT INTO " +
                    "INV_VOUCHER_TAX( " +
                    "VCH_TYPE , " +
                    "VCH_NO , " +
                    "MASTER_ID , " +
                    "INV_VCH_ID, " +
                    " TAX_IO ,  " +
                    "ITEM_ID , " +
                    "TAXABLE_VALUE,  " +
                    "TAX_TYPE , " +
                    "TAXABILITY , " +
                    "STATUTORY_ID , " +
                    "STATUTORY_LEDGER_ID , " +
                    " VAT_RATE , " +
                    "ITAX_RATE , " +
                    "STAX_RATE , " +
                    "CTAX_RATE , " +
                    "CESS_RATE ,  " +
                    "VAT_AMOUNT , " +
                    "ITAX_AMOUNT , " +
                    "STAX_AMOUNT , " +
                    "CTAX_AMOUNT , " +
                    "CESS_AMOUNT , " +
                    " TOTAL_TAX , " +
                    "IS_ACTIVE) " +
                    "VALUES " +
                    " ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?" +
                    " , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?) ";

    /**
     * 22 SET placeholders followed by INV_VCH_ID as parameter 23. IS_ACTIVE is not set here. Every
     * row sharing that INV_VCH_ID receives the same values.
     */
    public static String QUERY_UPDATE =
            "UPDATE INV_VOUCHER_TAX SET  VCH_TYPE = ? , "+
                "VCH_NO = ? , "+
                "MASTER_ID  = ? , "+
                "INV_VCH_ID = ? , "+
                " TAX_IO  = ? , "+
                " ITEM_ID  = ? , "+
                "TAXABLE_VALUE = ? , "+
                " TAX_TYPE  = ? , "+
                "TAXABILITY  = ? , "+
                "STATUTORY_ID  = ? , "+
                "STATUTORY_LEDGER_ID  = ? , "+
                " VAT_RATE  = ? , "+
                "ITAX_RATE = ? , "+
                "STAX_RATE = ? , "+
                "CTAX_RATE = ? , "+
                "CESS_RATE = ? , "+
                " VAT_AMOUNT = ? , "+
                "ITAX_AMOUNT = ? , "+
                "STAX_AMOUNT = ? , "+
                "CTAX_AMOUNT = ? , "+
                "CESS_AMOUNT = ? , "+
                " TOTAL_TAX = ? WHERE INV_VCH_ID = ? ";

    /**
     * Soft delete: rows stay in the table and only lose their 'YES' flag, which the sum query
     * filters on.
     */
    public static String QUERY_DELETE = "UPDATE INV_VOUCHER_TAX SET  IS_ACTIVE = 'NO' WHERE INV_VCH_ID = ? ";
    public static String QUERY_LOAD_BY_INV_VCH_ID = "SELECT * FROM INV_VOUCHER_TAX WHERE INV_VCH_ID = ? ";

    /**
     * Only active rows count. Under standard SQL, SUM returns NULL rather than 0 when no row
     * matches, so readers must allow for that.
     */
    public static String QUERY_SUM_BY_MASTER_ID = "SELECT SUM(TOTAL_TAX) AS TOTAL_TAX FROM INV_VOUCHER_TAX  WHERE MASTER_ID = ? AND STATUTORY_LEDGER_ID = ? AND IS_ACTIVE = 'YES' ";


    private long id = 0;
    private String vchType = "";
    private String vchNo = "";
    private long masterId = 0;
    /**
     * The key the update, delete and load queries all match on.
     */
    private long invVoucherID = 0;
    private String taxIO = "";
    private long itemId = 0;
    private double taxableValue = 0;
    private String taxType = "";
    private String taxability = "";
    private long statutoryId = 0;
    private long statutoryLedgerId = 0;
    private double vatRate = 0;
    private double itaxRate = 0;
    private double staxRate = 0;
    private double ctaxRate = 0;
    private double cessRate = 0;
    private double vatAmount = 0;
    private double itaxAmount = 0;
    private double staxAmount = 0;
    private double ctaxAmount = 0;
    private double cessAmount = 0;
    private double totalTax = 0;
    private String isActive = "YES";


    /**
     * Example: taxableValue 200, vatRate 5, itaxRate 18, cessRate 10. va = 5 × 2 = 10 and ia = 18
     * × 2 = 36. sa and ca are each 18. cess is 10% of 36, which is 3.6. total = 10 + 36 + 3.6 =
     * 49.6. sa and ca are left out of the total because together they equal ia. staxRate and
     * ctaxRate are never read; the split is always half of ia.
     */
    public void setCalculateTax(){
        // Locale.ROOT makes the separator '.', which new Double can parse under any default
        // locale. DecimalFormat rounds HALF_EVEN by default, so each amount is rounded to two
        // places on its own before being stored.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        BigDecimal va = getCalculateTax(new BigDecimal(this.vatRate),new BigDecimal(this.taxableValue));
        BigDecimal ia = getCalculateTax(new BigDecimal(this.itaxRate),new BigDecimal(this.taxableValue));
        // Dividing by 2 always terminates in decimal, so this BigDecimal divide cannot throw for
        // lack of a rounding mode.
        BigDecimal sa = ia.divide(new BigDecimal(2));
        BigDecimal ca = ia.divide(new BigDecimal(2));
        BigDecimal cess = getCalculateCess(new BigDecimal(this.itaxRate),new BigDecimal(this.cessRate),new BigDecimal(this.taxableValue));
        BigDecimal total = va.add(ia).add(cess);
        this.vatAmount = new Double(df.format(va));
        this.itaxAmount = new Double(df.format(ia));
        this.staxAmount = new Double(df.format(sa));
        this.ctaxAmount = new Double(df.format(ca));
        this.cessAmount = new Double(df.format(cess));
        this.totalTax = new Double(df.format(total));
        System.out.println("CALCULATED TAX : "+this.totalTax);
    }

    /**
     * Returns rate × value / 100. Dividing by 100 is always exact in BigDecimal, but new
     * BigDecimal(double) keeps the binary expansion of the input. Any non-zero rate, including
     * negative ones, takes the multiply path.
     */
    public BigDecimal getCalculateTax(BigDecimal rate, BigDecimal value){
        BigDecimal zero = new BigDecimal(0);
        BigDecimal ONE_HUNDRED =new BigDecimal(100);
        return rate.doubleValue()==0 ? zero : rate.multiply(value.divide(ONE_HUNDRED));
    }

    /**
     * Cess is a percentage of the tax, not of the taxable value. With taxRate 0, cess comes out 0
     * whatever cessRate is. Example: taxRate 12, value 500, cessRate 5 gives tax 60 and cess 3.
     */
    public BigDecimal getCalculateCess(BigDecimal taxRate, BigDecimal cessRate, BigDecimal TaxableValue){
        BigDecimal cess = new BigDecimal(0);
        BigDecimal ONE_HUNDRED =new BigDecimal(100);
        // A zero cess rate short-circuits before any tax is computed.
        if (cessRate.doubleValue()==0) return new BigDecimal(0);
        else {
            BigDecimal tax =  taxRate.multiply(TaxableValue.divide(ONE_HUNDRED));
            cess = cessRate.multiply(tax.divide(ONE_HUNDRED));
        }
        return cess;
    }

    public long getId() {
        return id;
    }

    public String getVchType() {
        return vchType;
    }

    public String getVchNo() {
        return vchNo;
    }

    public long getMasterId() {
        return masterId;
    }

    public long getInvVoucherID() {
        return invVoucherID;
    }

    public String getTaxIO() {
        return taxIO;
    }

    public long getItemId() {
        return itemId;
    }

    public double getTaxableValue() {
        return taxableValue;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxability() {
        return taxability;
    }

    public long getStatutoryId() {
        return statutoryId;
    }

    public long getStatutoryLedgerId() {
        return statutoryLedgerId;
    }

    public double getVatRate() {
        return vatRate;
    }

    public double getItaxRate() {
        return itaxRate;
    }

    public double getStaxRate() {
        return staxRate;
    }

    public double getCtaxRate() {
        return ctaxRate;
    }

    public double getCessRate() {
        return cessRate;
    }

    public double getVatAmount() {
        return vatAmount;
    }

    public double getItaxAmount() {
        return itaxAmount;
    }

    public double getStaxAmount() {
        return staxAmount;
    }

    public double getCtaxAmount() {
        return ctaxAmount;
    }

    public double getCessAmount() {
        return cessAmount;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public void setInvVoucherID(long invVoucherID) {
        this.invVoucherID = invVoucherID;
    }

    public void setTaxIO(String taxIO) {
        this.taxIO = taxIO;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setTaxableValue(double taxableValue) {
        this.taxableValue = taxableValue;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxability(String taxability) {
        this.taxability = taxability;
    }

    public void setStatutoryId(long statutoryId) {
        this.statutoryId = statutoryId;
    }

    public void setStatutoryLedgerId(long statutoryLedgerId) {
        this.statutoryLedgerId = statutoryLedgerId;
    }

    public void setVatRate(double vatRate) {
        this.vatRate = vatRate;
    }

    public void setItaxRate(double itaxRate) {
        this.itaxRate = itaxRate;
    }

    public void setStaxRate(double staxRate) {
        this.staxRate = staxRate;
    }

    public void setCtaxRate(double ctaxRate) {
        this.ctaxRate = ctaxRate;
    }

    public void setCessRate(double cessRate) {
        this.cessRate = cessRate;
    }

    public void setVatAmount(double vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setItaxAmount(double itaxAmount) {
        this.itaxAmount = itaxAmount;
    }

    public void setStaxAmount(double staxAmount) {
        this.staxAmount = staxAmount;
    }

    public void setCtaxAmount(double ctaxAmount) {
        this.ctaxAmount = ctaxAmount;
    }

    public void setCessAmount(double cessAmount) {
        this.cessAmount = cessAmount;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }
}
