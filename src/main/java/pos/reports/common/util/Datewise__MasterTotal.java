/*
 * Sums money columns over a list of voucher masters and returns each total as a two-decimal
 * string. The constructor only stores the list; calculate() must run before the getters, or they
 * report 0.00. The sums are kept as BigDecimal and converted to double only when formatted.
 */
package pos.reports.common.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import pos.model.InvVoucherMaster;

public class Datewise__MasterTotal {

    public Datewise__MasterTotal(ArrayList<InvVoucherMaster> mList) {
        this.mList = mList;
    }

    /**
     * Totals only accumulate, since nothing resets them to zero. Calling calculate twice on the
     * same list doubles every total.
     */
    public void calculate() {
        for (InvVoucherMaster master : mList) {
            billed = billed.add(new BigDecimal(master.getTotalAmountBilled()));
            shipped = shipped.add(new BigDecimal(master.getTotalAmountShipped()));
            unbilled = unbilled.add(new BigDecimal(master.getTotalAmountUnbilled()));
            itemTotal = itemTotal.add(new BigDecimal(master.getItemTotal()));
            taxAmount = taxAmount.add(new BigDecimal(master.getTaxAmount()));
            advLavy = advLavy.add(new BigDecimal(master.getAdvLevy()));
            fees = fees.add(new BigDecimal(master.getFees()));
            vat = vat.add(new BigDecimal(master.getVat()));
            tcs = tcs.add(new BigDecimal(master.getTcs()));
            grandTotal = grandTotal.add(new BigDecimal(master.getGrandTotal()));

        }
    }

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
    /**
     * Filled only by getTaxTotal; it is not summed in calculate.
     */
    private BigDecimal taxTotal = new BigDecimal("0.00");

    /**
     * The pattern 0.00 always prints two decimals and at least one integer digit, for example 5
     * becomes 5.00 and 0.125 becomes 0.12 under DecimalFormat's default HALF_EVEN rounding.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<InvVoucherMaster> mList;

    public int getTotalRow() {
        return mList.size();
    }

    /**
     * Counts distinct ledger ids by passing them through a HashSet. For example, ids 5, 5 and 7
     * give 2, and an empty list gives 0.
     */
    public int getTotalLedger() {

        List<Long> llist = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            llist.add(mList.get(i).getLedgerId());
        }
        llist = new ArrayList<Long>(new HashSet<Long>(llist));
        return llist.size();
    }

    public String getBilled() {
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

    /**
     * This is the sum of advance levy, fees, VAT and TCS and does not include taxAmount. For
     * example, 1.00 + 2.50 + 10.00 + 0.25 gives 13.75.
     */
    public String getTaxTotal() {
        taxTotal = advLavy.add(fees).add(vat).add(tcs);
        return df.format(taxTotal.doubleValue());
    }
}
