/*
 * Posts the ledger entries for one saved inventory voucher, using the master totals and the tax
 * summary given at construction. updateLedger picks one of three posting sets by voucher type.
 * Each set makes several Ledgers_Updater.update calls that share the voucher date and number. The
 * calls differ in ledger, label and particulars, and in which of the two trailing amount arguments
 * carries the value. Every set calls isEmpty on getOrderNo(), so the order number must not be
 * null.
 */
package pos.hack.common;

import accounts.ledger_accounts.Ledgers_Updater;
import accounts.models.DefaultLedgers;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pos.model.InvVoucherMaster;
import pos.model.InvVoucherTaxSummary;

public class POS_LedgerUpdater {

    /**
     * These are the voucher type codes that updateLedger accepts; any other value posts nothing.
     */
    public static final int VCH_TYPE__SALE = 1;
    public static final int VCH_TYPE__PURCHASE = 2;
    public static final int VCH_TYPE__UB_PURCHASE = 3;

    /**
     * These ledger ids are used for the tax and fee postings and are passed as the first argument
     * of Ledgers_Updater.update.
     */
    public static final long VAT_LEDGER = 9;
    public static final long ADV_LAVY_LEDGER = 10;
    public static final long FEES_LEDGER = 11;
    public static final long TCS_LEDGER = 12;

    InvVoucherMaster vchMaster;
    InvVoucherTaxSummary taxSummary;

    public POS_LedgerUpdater(InvVoucherMaster vchMaster, InvVoucherTaxSummary taxSummary) {
        this.vchMaster = vchMaster;
        this.taxSummary = taxSummary;
    }

    public void updateLedger(int vchtype) {
        switch (vchtype) {
            case VCH_TYPE__SALE:
                Update_OnSale();
                break;
            case VCH_TYPE__PURCHASE:
                Update_OnPurchase();
                break;
            case VCH_TYPE__UB_PURCHASE:
                Update_OnUBPurchase();
            default:
                break;
        }
    }

    /**
     * In a sale posting, the party ledger takes the grand total in the first amount slot. The sale
     * account takes the item total and the TCS ledger the summary TCS, both in the second slot.
     */
    private void Update_OnSale() {
        Ledgers_Updater updater = new Ledgers_Updater();
        StringBuilder prtclrs = new StringBuilder("SALE");
        // With order number "12" the particulars read "SALE: P No: 12/" followed by the order
        // date; with an empty order number they stay "SALE".
        if (!vchMaster.getOrderNo().isEmpty()) {
            prtclrs.append(": P No: ").append(vchMaster.getOrderNo())
                    .append("/").append(vchMaster.getOrderDate());
        }

        updater.update(
                vchMaster.getLedgerId(), vchMaster.getLongDate(), "SALE",
                vchMaster.getVoucherNo(), prtclrs.toString(), "", vchMaster.getGrandTotal(), 0
        );

        updater.update(
                DefaultLedgers.SALE_ACCOUNT, vchMaster.getLongDate(), "SALES",
                vchMaster.getVoucherNo(), "SALE " + vchMaster.getLedgerName(), "",
                0, vchMaster.getItemTotal()
        );
        updater.update(
                TCS_LEDGER, vchMaster.getLongDate(), "TCS INPUT",
                vchMaster.getVoucherNo(), "TCS PAYABLE AGAINST SALE ", "",
                0, taxSummary.getTcs()
        );
    }

    private void Update_OnPurchase() {
        Ledgers_Updater updater = new Ledgers_Updater();
        // subTotal is item total minus adjustment minus discount plus charged amount. For example,
        // 1000 - 0 - 50 + 20 = 970, so tcs = 9.700000 (six decimals, half-even) and total_billed =
        // 979.700000.
        BigDecimal subTotal = new BigDecimal(vchMaster.getItemTotal())
                .subtract(new BigDecimal(vchMaster.getAdjustment()))
                .subtract(new BigDecimal(vchMaster.getDiscountAmount()))
                .add(new BigDecimal(vchMaster.getChargedAmount()));

        // TCS is one percent of the sub total
        BigDecimal tcs = subTotal.divide(new BigDecimal(100), 6, RoundingMode.HALF_EVEN);
        BigDecimal total_billed = subTotal.add(tcs);

        StringBuilder prtclrs = new StringBuilder("PURCHASE ");
        if (!vchMaster.getOrderNo().isEmpty()) {
            prtclrs.append(": P. No: ").append(vchMaster.getOrderNo())
                    .append("/").append(vchMaster.getOrderDate());
        }
        // Only the party entry uses the computed total_billed. The purchase, VAT, levy and fee
        // entries below take master or summary values directly.
        updater.update(
                vchMaster.getLedgerId(), vchMaster.getLongDate(), "PURCHASES",
                vchMaster.getVoucherNo(), prtclrs.toString(), "",
                0, total_billed.doubleValue()
        );

        updater.update(
                DefaultLedgers.PURCHASE_ACCOUNT, vchMaster.getLongDate(), "PURCHASE",
                vchMaster.getVoucherNo(), "PURCHASE " + vchMaster.getLedgerName(), "",
                vchMaster.getItemTotal(), 0
        );
        updater.update(
                VAT_LEDGER, vchMaster.getLongDate(), "VAT_OUTPUT",
                vchMaster.getVoucherNo(), "PURCHASE : VAT OUTPUT ", "",
                taxSummary.getVat(), 0
        );
        // These two entries pass a fixed label as the fifth argument and the built particulars as
        // the sixth, the reverse of the party entry.
        updater.update(
                ADV_LAVY_LEDGER, vchMaster.getLongDate(), "ADVLAVY",
                vchMaster.getVoucherNo(), "AD VALOREM LAVY ON PURCHASE ", prtclrs.toString(),
                taxSummary.getAdvLevy(), 0
        );
        updater.update(
                FEES_LEDGER, vchMaster.getLongDate(), "TRNS-IMPRT FEES",
                vchMaster.getVoucherNo(), "TRANSPORT / IMPORT FEES ON PURCHASE ", prtclrs.toString(),
                taxSummary.getFees(), 0
        );
    }

    /**
     * An under-bond purchase posts three entries and no VAT, levy or fee lines. The party amount
     * is the stored grand total, not a recomputed one, and TCS comes from the tax summary.
     */
    private void Update_OnUBPurchase() {
        Ledgers_Updater updater = new Ledgers_Updater();

        StringBuilder prtclrs = new StringBuilder("PURCHASE ");
        if (!vchMaster.getOrderNo().isEmpty()) {
            prtclrs.append(": P. No: ").append(vchMaster.getOrderNo())
                    .append("/").append(vchMaster.getOrderDate());
        }
        updater.update(
                vchMaster.getLedgerId(), vchMaster.getLongDate(), "PURCHASES",
                vchMaster.getVoucherNo(), prtclrs.toString(), "",
                0, vchMaster.getGrandTotal()
        );

        updater.update(
                DefaultLedgers.PURCHASE_ACCOUNT, vchMaster.getLongDate(), "PURCHASE",
                vchMaster.getVoucherNo(), "PURCHASE " + vchMaster.getLedgerName(), "UNDER BOND PURCHASE",
                vchMaster.getItemTotal(), 0
        );

        updater.update(
                TCS_LEDGER, vchMaster.getLongDate(), "TCS",
                vchMaster.getVoucherNo(), "TCS RECEIVABLE AGAINST PURCHASE", "UNDER BOND PURCHASE",
                taxSummary.getTcs(), 0
        );
    }

}
