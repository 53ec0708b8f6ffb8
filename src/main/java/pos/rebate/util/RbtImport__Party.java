/*
 * Applies a rebate to every line of the current voucher. Lines are first reloaded for the voucher
 * master, and each line's discount amount comes either from its batch's fixed discount or from the
 * last discount recorded for the line's own ledger. The derived percentage and net amount are
 * written back onto that same list, and after each line the list goes to the Rx_RebateCalc
 * callback to recalculate and refresh the table.
 */
package pos.rebate.util;

import inventory.db.pricing.Price_Loader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import pos.db.inv_voucher.InvVoucher_DiscountLoader;
import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class RbtImport__Party {

    public RbtImport__Party(Rx_RebateCalc calc, POS_Components posComponents) {
        this.calc = calc;
        this.pos = posComponents;
        this.master = posComponents.getMaster();
        this.itemList = posComponents.getPosItems().getItemList();
    }

    public void importItemRebate() {
        // Replaces the list captured in the constructor with a fresh load and hands it back to the
        // POS items, so both hold the same list.
        itemList = new Inv_Voucher_Items_Loader().byMasterId(master.getId(), pos.getIO_TYPE());
        pos.getPosItems().setItemList(itemList);
        for (int i = 0; i < itemList.size(); i++) {
            // setItem and calculate read the line through current, so it must be set before they
            // run.
            current = i;
            setItem();
            calc.setItemList(itemList);
            calc.calculateRebate();// calculation logic by implementation interface
            calc.updateTableUI();
        }
    }

    private void setItem() {
        item = itemList.get(current);
        BigDecimal disAmount = BigDecimal.ZERO;
        if (master.getRbtCalcType().equals("ITEM")) {
            double fixDisc = new Price_Loader().Load_ByBatch(item.getItemId(), item.getBatchNo()).getFixedDiscount();
            disAmount = new BigDecimal(String.valueOf(fixDisc));
        } else {// on party
            // Party mode looks up the last discount by the line's own ledger id.
            double lastDisc = new InvVoucher_DiscountLoader().getLastDiscount(item.getLedgerId(), item.getItemId());
            disAmount = new BigDecimal(String.valueOf(lastDisc));
        }
        calculate(disAmount);
    }

    private void calculate(BigDecimal disAmount) {
        BigDecimal price = new BigDecimal(String.valueOf(item.getPricePerUnit()));
        BigDecimal billed_total = new BigDecimal(item.getItemTotal());
        BigDecimal disInSubUnit = disAmount.divide(new BigDecimal(item.getItemUnitValue()), 6, RoundingMode.HALF_EVEN);
        BigDecimal total_disc = disInSubUnit.multiply(new BigDecimal(item.getIO_QntySubUnit()));
        BigDecimal after_disc = billed_total.subtract(total_disc);
        // Example: disAmount 24, unit value 12, 30 sub-units, price 480 and total 1000 give 2 per
        // sub-unit, 60 off, 940 net and 5.00 percent; a zero unit value or price makes divide
        // throw ArithmeticException.
        BigDecimal percentage = (disAmount.divide(price, 6, RoundingMode.HALF_EVEN)).multiply(new BigDecimal("100")).setScale(2, RoundingMode.HALF_EVEN);

        itemList.get(current).setDiscPercentage(percentage.doubleValue());
        itemList.get(current).setDiscAmount(disAmount.doubleValue());
        itemList.get(current).setAmountAfterDiscount(after_disc.doubleValue());
    }

    int current = 0;
    Rx_RebateCalc calc;
    ArrayList<InvVoucher> itemList;
    InvVoucher item;
    InvVoucherMaster master;
    POS_Components pos;
}
