/*
 * Totals a list of voucher master rows into running BigDecimal sums and an invoice count, then
 * hands them out as two-decimal strings. The caller passes the list to sum, which keeps it for the
 * row and distinct-ledger counts and adds each row's double amounts into the fields below. Call
 * sum before getTotalRow or getLedgerCount, because mList stays null until then. The sums are
 * never reset, so a second sum call on one instance adds onto the earlier totals while mList is
 * replaced by the new list.
 */
package pos.db.vchMaster;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pos.model.InvVoucherMaster;

public class MasterListSum {

    public void sum(ArrayList<InvVoucherMaster> mList) {
        this.mList = mList;
        for (InvVoucherMaster master : mList) {
            // new BigDecimal(double) keeps the exact binary value of each double, so the sums
            // carry those extra digits and rounding happens only in the getters.
            billed = billed.add(new BigDecimal(master.getTotalAmountBilled()));
            shipped = shipped.add(new BigDecimal(master.getTotalAmountShipped()));
            unbilled = unbilled.add(new BigDecimal(master.getTotalAmountUnbilled()));
            itemTotal = itemTotal.add(new BigDecimal(master.getItemTotal()));
            taxAmount = taxAmount.add(new BigDecimal(master.getTaxAmount()));
            grandTotal = grandTotal.add(new BigDecimal(master.getGrandTotal()));
            advLavy = advLavy.add(new BigDecimal(master.getAdvLevy()));
            fees = fees.add(new BigDecimal(master.getFees()));
            vat = vat.add(new BigDecimal(master.getVat()));
            tcs = tcs.add(new BigDecimal(master.getTcs()));
            totalTax = totalTax.add(new BigDecimal(master.getTotalTax()));
            // Adds each row's own invoice count rather than counting rows, so two party rows with
            // 3 and 4 invoices give 7.
            totalInvoiceCount += master.getTotalInvoice();
        }
    }
    private int totalInvoiceCount = 0;
    private BigDecimal billed = new BigDecimal("0.00");
    private BigDecimal shipped = new BigDecimal("0.00");
    private BigDecimal unbilled = new BigDecimal("0.00");
    private BigDecimal itemTotal = new BigDecimal("0.00");
    private BigDecimal taxAmount = new BigDecimal("0.00");
    private BigDecimal grandTotal = new BigDecimal("0.00");
    private BigDecimal advLavy = new BigDecimal("0.00");
    private BigDecimal fees = new BigDecimal("0.00");
    private BigDecimal vat = new BigDecimal("0.00");
    private BigDecimal tcs = new BigDecimal("0.00");
    private BigDecimal totalTax = new BigDecimal("0.00");
    /**
     * Always prints two decimals and at least one integer digit, with DecimalFormat's default
     * HALF_EVEN rounding, so 0.5 becomes "0.50" and 2.345 (as a double) about "2.34" or "2.35"
     * depending on its binary value.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvVoucherMaster> mList;

    public int getTotalRow() {
        return mList.size();
    }

    public int getInvoiceCount() {
        return totalInvoiceCount;
    }

    /**
     * Counts distinct ledger ids by putting them into a HashSet, so rows with ledgers 5, 7, 5 give
     * 2.
     */
    public int getLedgerCount() {
        if(mList.isEmpty()){
            return 0;
        }
        List<Long> ls = new ArrayList<>();
        for (InvVoucherMaster m : mList) {
            ls.add(m.getLedgerId());
        }
        return new HashSet<Long>(ls).size();
    }

    public String getBilled() {
        // Goes through doubleValue before formatting, so very large totals lose precision beyond
        // what a double holds.
        return df.format(billed.doubleValue());
    }

    public String getShipped() {
        return df.format(shipped.doubleValue());
    }

    public String getUnbilled() {
        return df.format(unbilled.doubleValue());
    }

    public String getItemTotal() {
        return df.format(itemTotal.doubleValue());
    }

    public String getTaxAmount() {
        return df.format(taxAmount.doubleValue());
    }

    public String getGrandTotal() {
        return df.format(grandTotal.doubleValue());
    }

    public String getAdvLavy() {
        return df.format(advLavy.doubleValue());
    }

    public String getFees() {
        return df.format(fees.doubleValue());
    }

    public String getVat() {
        return df.format(vat.doubleValue());
    }

    public String getTcs() {
        return df.format(tcs.doubleValue());
    }

    public String getTotalTax() {
        return df.format(totalTax.doubleValue());
    }

    /**
     * Adds billed and taxAmount only, leaving tcs out; billed 100.00 and tax 18.00 give "118.00".
     */
    public String getWithoutTCS() {
        return df.format(billed.add(taxAmount).doubleValue());
    }
}
