/*
 * Applies a rebate to every line held by the POS items. Each line's discount amount comes from its
 * batch's fixed discount or from the last discount recorded for the voucher master's ledger. The
 * derived percentage and net amount are written onto the same list, which then goes to the
 * Rx_RebateCalc callback after each line.
 */
package pos.rebate.util;

import inventory.db.pricing.Price_Loader;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import pos.db.inv_voucher.InvVoucher_DiscountLoader;
import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class Rebate_Import__Item {

    public Rebate_Import__Item(Rx_RebateCalc calc, POS_Components posComponents) {
        this.calc = calc;
        this.pos = posComponents;
        this.master = posComponents.getMaster();
        this.itemList = posComponents.getPosItems().getItemList();
    }

    public void importItemRebate() {
        // Works on the list taken from the POS items at construction; it is not reloaded here.
        for (int i = 0; i < itemList.size(); i++) {
            current = i;
            setItem();
            // The callback gets the whole list after every line, so it runs once per item and sees
            // earlier lines already discounted.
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
            // Party mode keys the last discount on the master's ledger, which is the same for
            // every line.
            double lastDisc = new InvVoucher_DiscountLoader().getLastDiscount(pos.getMaster().getLedgerId(), item.getItemId());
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
        // Example: disAmount 6, unit value 6, 12 sub-units, price 120 and total 1440 give 1 per
        // sub-unit, 12 off, 1428 net and 5.00 percent.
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
