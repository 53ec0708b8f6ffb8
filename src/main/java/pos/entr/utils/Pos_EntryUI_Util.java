/*
 * Holds one inventory batch's per-unit rates and recomputes an entry line's amounts whenever
 * quantities, price or duties change in Swing fields. Build it with the batch, call setValues to
 * load the rates and the sub-unit value, then call any calculate overload. Each overload sets the
 * quantities and IOQnty, then calls the private doCalculate to fill in the totals. The updateUI
 * overloads write either the per-unit rates or the computed totals back into text fields and
 * labels. All methods share the fields at the bottom, so each call builds on the state left by
 * earlier ones.
 */
package pos.entr.utils;

import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Pos_EntryUI_Util {

    /**
     * batch must be non-null, because setValues reads every rate from it.
     */
    public Pos_EntryUI_Util(ViewInventory batch) {
        this.batch = batch;
    }

    /**
     * isSale picks the batch selling price; otherwise the standard cost is used. Money rates are
     * rounded to 6 places and volume rates to 10, which trims each double's binary expansion.
     */
    public void setValues(boolean isSale) {

        price = isSale ? new BigDecimal(batch.getSellingPrice()) : new BigDecimal(batch.getStandardCost());
        price = price.setScale(6, RoundingMode.HALF_EVEN);
        vatPercentage = new BigDecimal(batch.getVatPercentage());
        vatPerUnit = new BigDecimal(batch.getVatInUnit()).setScale(6, RoundingMode.HALF_EVEN);
        advPerUnit = new BigDecimal(batch.getAdvLavyInUnit()).setScale(6, RoundingMode.HALF_EVEN);
        feesPerUnit = new BigDecimal(batch.getFeesInUnit()).setScale(6, RoundingMode.HALF_EVEN);
        gfeesPerUnit = new BigDecimal(batch.getgFeesInUnit()).setScale(6, RoundingMode.HALF_EVEN);
        weightPerUnit = new BigDecimal(batch.getWeight()).setScale(6, RoundingMode.HALF_EVEN);
        blUnit = new BigDecimal(batch.getBLInUnit()).setScale(10, RoundingMode.HALF_EVEN);
        lplUnit = new BigDecimal(batch.getLPLInUnit()).setScale(10, RoundingMode.HALF_EVEN);

        // This value is the divisor for sub-unit rates. A batch value of 0 makes doCalculate throw
        // ArithmeticException, and calling calculate before setValues divides by the default 1
        // with zero rates.
        SUB_UNIT_VALUE = new BigDecimal(batch.getSubUnitValue());

    }

    /**
     * Example: with a sub-unit value of 12, qnty 1 and qntySU 6 give an IOQnty of 18.
     */
    public void calculate(int qnty, int qntySU) {

        Qnty = new BigDecimal(String.valueOf(qnty));
        QntySU = new BigDecimal(String.valueOf(qntySU));

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);

        doCalculate();
    }

    /**
     * The field's text replaces the loaded price, while the duty rates stay as loaded. An empty
     * field counts as 0, and non-numeric text, including spaces, makes new BigDecimal throw
     * NumberFormatException.
     */
    public void calculate(JTextField TF_Price, JTextField TF_Qnty, JTextField TF_QntySU) {

        price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());
        Qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        QntySU = TF_QntySU.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySU.getText());

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);

        doCalculate();
    }

    /**
     * Works like the three-field overload, but the VAT, advance and fee rates are also replaced
     * from the fields. None of these values are rescaled, so their scale follows the typed digits.
     */
    public void calculate(JTextField TF_Price, JTextField TF_VAT, JTextField TF_Adv, JTextField TF_Fees, JTextField TF_Qnty, JTextField TF_QntySU) {

        price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());
        vatPerUnit = TF_VAT.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_VAT.getText());
        advPerUnit = TF_Adv.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_Adv.getText());
        feesPerUnit = TF_Fees.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(TF_Fees.getText());
        Qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        QntySU = TF_QntySU.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySU.getText());

        IOQnty = Qnty.multiply(SUB_UNIT_VALUE).add(QntySU);

        doCalculate();
    }

    /**
     * Whole units are charged at the full rate and loose sub-units at the rate divided by
     * SUB_UNIT_VALUE. Example: price 240, sub-unit value 12, qnty 1 and qntySU 6 give 240 +
     * 6×20.000000 = 360.
     */
    private void doCalculate() {

        itemTotal = Qnty.multiply(price);
        advAmount = Qnty.multiply(advPerUnit);
        feesAmount = Qnty.multiply(feesPerUnit);
        vatAmount = Qnty.multiply(vatPerUnit);
        blTotal = Qnty.multiply(blUnit);
        lplTotal = Qnty.multiply(lplUnit);
        weightTotal = Qnty.multiply(weightPerUnit);

        // The split rates are rounded half-even to 6 or 10 decimals before they are multiplied by
        // the sub-unit count, so any rounding error grows with qntySU.
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advPerUnit_SU = advPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal feesPerUnit_SU = feesPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatPerUnit_SU = vatPerUnit.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal lpl_SU = lplUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal bl_SU = blUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);
        BigDecimal wght_SU = weightPerUnit.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);

        itemTotal = itemTotal.add(QntySU.multiply(price_SU));
        advAmount = advAmount.add(QntySU.multiply(advPerUnit_SU));
        feesAmount = feesAmount.add(QntySU.multiply(feesPerUnit_SU));
        vatAmount = vatAmount.add(QntySU.multiply(vatPerUnit_SU));
        blTotal = blTotal.add(QntySU.multiply(bl_SU));
        lplTotal = lplTotal.add(QntySU.multiply(lpl_SU));
        weightTotal = weightTotal.add(QntySU.multiply(wght_SU));
        // Weight and volume totals are kept out of totalAmount.
        totalAmount = itemTotal.add(advAmount).add(feesAmount).add(vatAmount);

    }

    /**
     * Shows the per-unit rates from setValues or from typed input, not the totals. Money values
     * get two decimals and volumes five, so a blUnit of 0.7500000000 shows as 0.75000.
     */
    public void updateUI(JTextField TF_Price, JLabel L_AdvLavy, JLabel L_TransportFee, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        TF_Price.setText(df.format(price.doubleValue()));
        L_AdvLavy.setText(df.format(advPerUnit));
        L_TransportFee.setText(df.format(feesPerUnit));
        L_VatAmount.setText(df.format(vatPerUnit));
        L_LPL.setText(df_lpl_bl.format(lplUnit));
        L_Bl.setText(df_lpl_bl.format(blUnit));

    }

    /**
     * Gives the same display as the label overload, but writes the duty rates into text fields.
     */
    public void updateUI(JTextField TF_Price, JTextField L_AdvLavy, JTextField L_TransportFee, JTextField L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        TF_Price.setText(df.format(price.doubleValue()));
        L_AdvLavy.setText(df.format(advPerUnit));
        L_TransportFee.setText(df.format(feesPerUnit));
        L_VatAmount.setText(df.format(vatPerUnit));
        L_LPL.setText(df_lpl_bl.format(lplUnit));
        L_Bl.setText(df_lpl_bl.format(blUnit));

    }

    /**
     * Shows the totals from the last calculate. DecimalFormat rounds half-even by default, so an
     * amount of 2.125 shows as 2.12.
     */
    public void updateUI(JTextField TF_ItemTotal, JTextField TF_TotalAmount, JLabel L_AdvLavy, JLabel L_TransportFee, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        TF_ItemTotal.setText(df.format(itemTotal.doubleValue()));
        TF_TotalAmount.setText(df.format(totalAmount.doubleValue()));
        L_AdvLavy.setText(df.format(advAmount.doubleValue()));
        L_TransportFee.setText(df.format(feesAmount.doubleValue()));
        L_VatAmount.setText(df.format(vatAmount.doubleValue()));
        
        L_LPL.setText(df_lpl_bl.format(lplTotal.doubleValue()));
        L_Bl.setText(df_lpl_bl.format(blTotal.doubleValue()));
    }

    // Cal Block
    BigDecimal SUB_UNIT_VALUE = new BigDecimal("1");
    BigDecimal Qnty = new BigDecimal("0");
    BigDecimal QntySU = new BigDecimal("0");
    BigDecimal IOQnty = new BigDecimal("0");
    BigDecimal blUnit = new BigDecimal("0");
    BigDecimal lplUnit = new BigDecimal("0");
    BigDecimal price = new BigDecimal("0");
    BigDecimal vatPercentage = new BigDecimal("0");
    BigDecimal vatPerUnit = new BigDecimal("0");
    BigDecimal advPerUnit = new BigDecimal("0");
    BigDecimal feesPerUnit = new BigDecimal("0");
    BigDecimal gfeesPerUnit = new BigDecimal("0");
    BigDecimal weightPerUnit = new BigDecimal("0");
    BigDecimal blTotal = new BigDecimal("0");
    BigDecimal lplTotal = new BigDecimal("0");
    BigDecimal weightTotal = new BigDecimal("0");
    BigDecimal vatAmount = new BigDecimal("0");
    BigDecimal advAmount = new BigDecimal("0");
    BigDecimal feesAmount = new BigDecimal("0");
    BigDecimal itemTotal = new BigDecimal("0");
    BigDecimal totalAmount = new BigDecimal("0");

    // Batch Block
    ViewInventory batch;

    // format
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df_lpl_bl = new DecimalFormat("0.00000");

    // Cal Block Getters
    public BigDecimal getIOQnty() {
        return IOQnty;
    }

    /**
     * Returns the result of the last calculate, or zero if calculate has not been called.
     */
    public BigDecimal getBlTotal() {
        return blTotal;
    }

    public BigDecimal getLplTotal() {
        return lplTotal;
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

    public BigDecimal getItemTotal() {
        return itemTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public BigDecimal getWeightTotal() {
        return weightTotal;
    }

}
