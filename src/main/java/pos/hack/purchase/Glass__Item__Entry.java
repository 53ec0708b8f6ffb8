/*
 * Computes purchase line amounts from quantities entered in whole units plus sub-units, and fills
 * price fields from an inventory batch. Each per-unit rate is divided by the sub-unit count to get
 * a per-sub-unit rate. The full units and the sub-units are priced separately and then added
 * together. Results are written back to the fields as text with two decimals.
 */
package pos.hack.purchase;

import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Glass__Item__Entry {

    /**
     * An empty field counts as zero. Non-numeric text makes the BigDecimal constructor throw
     * NumberFormatException, and a subUnitValue of zero makes divide throw ArithmeticException.
     */
    public void setItemTotal(JTextField TF_ItemTotal, JTextField TF_TotalAmount, JTextField TF_Qnty, JTextField TF_QntySu, JTextField TF_Price, JLabel L_AdvLavy, JLabel L_Fees, JLabel L_VatAmount, int subUnitValue) {

        BigDecimal SUB_UNIT_VALUE = new BigDecimal(subUnitValue);

        BigDecimal qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        BigDecimal qntySu = TF_QntySu.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySu.getText());
        BigDecimal price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());
        BigDecimal advLavy = L_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_AdvLavy.getText());
        BigDecimal fees = L_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_Fees.getText());
        BigDecimal vatAmount = L_VatAmount.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_VatAmount.getText());

        BigDecimal amount = qnty.multiply(price);
        BigDecimal t_advLavy = qnty.multiply(advLavy);
        BigDecimal t_fees = qnty.multiply(fees);
        BigDecimal t_vat = qnty.multiply(vatAmount);

        // Rates are carried to six decimals with HALF_EVEN before being multiplied by the sub-unit
        // quantity.
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advLavy_SU = advLavy.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal fees_SU = fees.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatAmount_SU = vatAmount.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);

        // Example: quantity 2, sub-unit quantity 6, price 120 and subUnitValue 12 give price_SU
        // 10, so amount = 240 + 60 = 300.
        amount = amount.add(qntySu.multiply(price_SU));
        t_advLavy = t_advLavy.add(qntySu.multiply(advLavy_SU));
        t_fees = t_fees.add(qntySu.multiply(fees_SU));
        t_vat = t_vat.add(qntySu.multiply(vatAmount_SU));

        BigDecimal total = amount.add(t_advLavy).add(t_fees).add(t_vat);

        // The item total shows the goods amount only. The total amount below also adds levy, fees
        // and VAT.
        TF_ItemTotal.setText(df.format(amount.doubleValue()));

        TF_TotalAmount.setText(df.format(total.doubleValue()));

    }

    /**
     * L_Value has no empty check, so its text must be a number. The per-sub-unit rate uses ten
     * decimals. Example: value 24, subUnitValue 12, quantity 1 and sub-unit quantity 3 give 24 + 6
     * = 30.
     */
    public double getCalculatedValue(JLabel L_Value, JTextField TF_Qnty, JTextField TF_QntySu, int subUnitValue) {
        BigDecimal SUB_UNIT_VALUE = new BigDecimal(subUnitValue);
        BigDecimal value = new BigDecimal(L_Value.getText());
        BigDecimal value_SU = value.divide(SUB_UNIT_VALUE, 10, RoundingMode.HALF_EVEN);

        BigDecimal qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        BigDecimal qntySu = TF_QntySu.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySu.getText());

        BigDecimal value_u = qnty.multiply(value);
        BigDecimal value_su = qntySu.multiply(value_SU);
        BigDecimal t_value = value_u.add(value_su);

        return t_value.doubleValue();
    }

    /**
     * Writes the batch's per-unit figures, each formatted to two decimals, into the price field
     * and the labels.
     */
    public void Load_UnitPrice(
        ViewInventory batch,
        JTextField TF_Price, JLabel L_AdvLavy,
        JLabel L_TransportFee, JLabel L_VatPercentage, JLabel L_VatAmount,
        JLabel L_Bl, JLabel L_LPL) {
        TF_Price.setText(df.format(batch.getStandardCost()));
        L_AdvLavy.setText(df.format(batch.getAdvLavyInUnit()));
        L_TransportFee.setText(df.format(batch.getFeesInUnit()));
        L_VatPercentage.setText(df.format(batch.getVatPercentage()));
        L_VatAmount.setText(df.format(batch.getVatInUnit()));
        L_LPL.setText(df.format(batch.getLPLInUnit()));
        L_Bl.setText(df.format(batch.getBLInUnit()));
    }

    public void Load_SubUnitPrice(
        ViewInventory batch,
        JTextField TF_Price, JLabel L_AdvLavy,
        JLabel L_TransportFee, JLabel L_VatPercentage, JLabel L_VatAmount,
        JLabel L_Bl, JLabel L_LPL) {
        BigDecimal Price = new BigDecimal(batch.getStandardCost());
        // The sub-unit price is rounded to three decimals here and then shown with two. Example:
        // 100 / 12 gives 8.333, shown as "8.33".
        BigDecimal suPrice = Price.divide(new BigDecimal(batch.getSubUnitValue()), 3, RoundingMode.HALF_EVEN);
        TF_Price.setText(df.format(suPrice.doubleValue()));
        L_AdvLavy.setText(df.format(batch.getAdvLavyInSubUnit()));
        L_TransportFee.setText(df.format(batch.getFeesInSubUnit()));
        L_VatPercentage.setText(df.format(batch.getVatPercentage()));
        L_VatAmount.setText(df.format(batch.getVatInSubUnit()));
        L_LPL.setText(df.format(batch.getLPLInSubUnit()));
        L_Bl.setText(df.format(batch.getBLInSubUnit()));
    }
    /**
     * Two-decimal pattern for every value this class writes to the fields.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
