/*
 * Computes the amounts for one inventory entry line from whole units plus loose sub-units, then
 * packs them into an InvVoucher. Callers first use the chained setters setQnty, setBLnLPL and
 * setPrices, then call doCalculate, and only then read getVoucher or the getters. All methods
 * share the BigDecimal fields at the bottom, so if doCalculate is skipped the totals stay at zero
 * or keep the previous run's values. Loose sub-units are charged at the per-unit rate divided by
 * the sub-unit value.
 */
package pos.entr.utils;

import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.math.RoundingMode;

import px.beverage.models.pos.InvVoucher;

public class Pos_EntryUI_Calc {

    /**
     * unitValue becomes the divisor in doCalculate, so 0 makes it throw ArithmeticException; the
     * field default of 1 applies only when this setter is never called.
     */
    public Pos_EntryUI_Calc setQnty(int unitValue, int QntyCase, int QntyBtls) {

        SUB_UNIT_VALUE = new BigDecimal(unitValue);
        Qnty = new BigDecimal(QntyCase);
        QntySU = new BigDecimal(QntyBtls);
        return this;

    }

    /**
     * new BigDecimal(double) keeps the full binary expansion of the double, so setScale trims bl
     * and lpl to 10 places and weight to 6, using half-even rounding.
     */
    public Pos_EntryUI_Calc setBLnLPL(double bl, double lpl, double weight) {

        blUnit = new BigDecimal(bl).setScale(10, RoundingMode.HALF_EVEN);
        lplUnit = new BigDecimal(lpl).setScale(10, RoundingMode.HALF_EVEN);
        weightPerUnit = new BigDecimal(weight).setScale(6, RoundingMode.HALF_EVEN);
        return this;

    }

    /**
     * These values are not rescaled. Price and the four duties are read as per whole unit in
     * doCalculate, but mrp is multiplied by the total sub-unit count.
     */
    public Pos_EntryUI_Calc setPrices(double mrp, double price, double vat, double adv, double fee, double councilTax) {

        this.mrp = new BigDecimal(mrp);
        this.price = new BigDecimal(price);
        vatPerUnit = new BigDecimal(vat);
        advPerUnit = new BigDecimal(adv);
        feesPerUnit = new BigDecimal(fee);
        councilPerUnit = new BigDecimal(councilTax);
        return this;

    }

    /**
     * Whole units are charged at the full rate and loose sub-units at the split rate, then the two
     * are added. Example: unitValue 12, 2 units, 5 sub-units and price 120 give IOQnty 29 and
     * itemTotal 2×120 + 5×10.000000 = 290.
     */
    public void doCalculate() {

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);

        itemTotal = Qnty.multiply(price);
        advAmount = Qnty.multiply(advPerUnit);
        feesAmount = Qnty.multiply(feesPerUnit);
        vatAmount = Qnty.multiply(vatPerUnit);
        councilTax = Qnty.multiply(councilPerUnit);
        blTotal = Qnty.multiply(blUnit);
        lplTotal = Qnty.multiply(lplUnit);
        weightTotal = Qnty.multiply(weightPerUnit);
        // mrp applies per sub-unit: 29 sub-units at mrp 15 give an mrpTotal of 435.
        mrpTotal = IOQnty.multiply(mrp);

        // Money rates are divided to 6 decimals and volume and weight rates to 10. The quotient is
        // rounded before it is multiplied, so 100/12 becomes 8.333333 per sub-unit.
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advPerUnit_SU = advPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal feesPerUnit_SU = feesPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatPerUnit_SU = vatPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal councilPerUnit_SU = councilPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal lpl_SU = lplUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal bl_SU = blUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal wght_SU = weightPerUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);

        itemTotal = itemTotal.add(QntySU.multiply(price_SU));
        advAmount = advAmount.add(QntySU.multiply(advPerUnit_SU));
        feesAmount = feesAmount.add(QntySU.multiply(feesPerUnit_SU));
        vatAmount = vatAmount.add(QntySU.multiply(vatPerUnit_SU));
        councilTax = councilTax.add(QntySU.multiply(councilPerUnit_SU));
        blTotal = blTotal.add(QntySU.multiply(bl_SU));
        lplTotal = lplTotal.add(QntySU.multiply(lpl_SU));
        weightTotal = weightTotal.add(QntySU.multiply(wght_SU));

        // Council tax is computed above but is not part of this sum; it is only reported on its
        // own.
        totalAmount = itemTotal.add(advAmount).add(feesAmount).add(vatAmount);

    }

    /**
     * Uses the totals from the last doCalculate. batch.getItemName() must be non-null because it
     * is upper-cased.
     */
    public InvVoucher getVoucher(ViewInventory batch, POS_Components pos) {

        InvVoucher vch = new InvVoucher();

        // Batch Data
        vch.setItemId(batch.getItemId());
        vch.setItemName(batch.getItemName().toUpperCase());
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setIoType(pos.getIO_TYPE());
        vch.setDutyBySelf(batch.getDutyBySelf());
        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());
        vch.setPacking(batch.getPacking());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());

        // Per unit values
        vch.setMrp(mrp.doubleValue());
        vch.setPricePerUnit(price.doubleValue());
        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(vatPerUnit.doubleValue());
        vch.setAdvLavyPerUnit(advPerUnit.doubleValue());
        vch.setFeesPerUnit(feesPerUnit.doubleValue());
        vch.setCouncilTaxPerUnit(councilPerUnit.doubleValue());
        // Weight per unit comes from the batch rather than from weightPerUnit, while the total
        // weight below comes from weightPerUnit.
        vch.setWeightPerUnit(batch.getWeight());

        vch.setProductValue(batch.getPriceWithoutTax());
        vch.setUnit(batch.getSubUnit());

        // Vch.SetBatch
        vch.setBatchNo(batch.getBatchNo());

        //Calculated
        vch.setQntyBilledd(IOQnty.intValue()); // In Selling Unit
        // intValue drops any fraction and wraps if IOQnty exceeds Integer.MAX_VALUE, which a large
        // unitValue times the unit count can reach.
        vch.setQntyInUnit(Qnty.intValue());
        vch.setQntyInSubUnit(QntySU.intValue());
        vch.setIO_QntySubUnit(IOQnty.intValue());
        vch.setQntyBl(blTotal.doubleValue());
        vch.setQntyLpl(lplTotal.doubleValue());
        vch.setVatAmount(vatAmount.doubleValue());
        vch.setAdvLavyAmount(advAmount.doubleValue());
        vch.setFees(feesAmount.doubleValue());
        vch.setCouncilTax(councilTax.doubleValue());
        vch.setWeight(weightTotal.doubleValue());

        // Totals
        vch.setMrpTotal(mrpTotal.doubleValue());
        vch.setItemTotal(itemTotal.doubleValue());
        // Billed, shipped and total amounts all receive the same totalAmount.
        vch.setBilledAmount(totalAmount.doubleValue());
        vch.setShippedAmount(totalAmount.doubleValue());
        vch.setTotalAmount(totalAmount.doubleValue());

        return vch;

    }

    // Cal Block
    BigDecimal SUB_UNIT_VALUE = new BigDecimal("1");
    /**
     * Every field starts at zero except SUB_UNIT_VALUE, so calling doCalculate before any setter
     * yields zero totals without a division by zero.
     */
    BigDecimal Qnty = new BigDecimal("0");
    BigDecimal QntySU = new BigDecimal("0");
    BigDecimal IOQnty = new BigDecimal("0");
    BigDecimal blUnit = new BigDecimal("0");
    BigDecimal lplUnit = new BigDecimal("0");
    BigDecimal mrp = new BigDecimal("0");
    BigDecimal price = new BigDecimal("0");
    BigDecimal vatPercentage = new BigDecimal("0");
    BigDecimal vatPerUnit = new BigDecimal("0");
    BigDecimal advPerUnit = new BigDecimal("0");
    BigDecimal feesPerUnit = new BigDecimal("0");
    BigDecimal councilPerUnit = new BigDecimal("0");
    BigDecimal weightPerUnit = new BigDecimal("0");
    BigDecimal blTotal = new BigDecimal("0");
    BigDecimal lplTotal = new BigDecimal("0");
    BigDecimal weightTotal = new BigDecimal("0");
    BigDecimal vatAmount = new BigDecimal("0");
    BigDecimal advAmount = new BigDecimal("0");
    BigDecimal feesAmount = new BigDecimal("0");
    BigDecimal councilTax = new BigDecimal("0");
    BigDecimal mrpTotal = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");

    // Cal Block Getters
    public BigDecimal getBlTotal() {
        return blTotal;
    }

    /**
     * The getters return the results of the most recent doCalculate; BigDecimal is immutable, so
     * callers cannot change this state through them.
     */
    public BigDecimal getLplTotal() {
        return lplTotal;
    }

    public BigDecimal getWeightTotal() {
        return weightTotal;
    }

    public BigDecimal getVatAmount() {
        return vatAmount;
    }

    public BigDecimal getAdvAmount() {
        return advAmount;
    }

    public BigDecimal getFeesAmount() {
        return feesAmount;
    }

    public BigDecimal getCouncilTax() {
        return councilTax;
    }

    public BigDecimal getMrpTotal() {
        return mrpTotal;
    }

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getIOQnty() {
        return IOQnty;
    }

}
