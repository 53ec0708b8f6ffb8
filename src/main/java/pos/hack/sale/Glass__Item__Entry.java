/*
 * Prices an item sold as whole units plus sub-units, and fills the price and per-unit charge
 * fields from an inventory batch. subUnitValue sub-units make one unit, so a sub-unit costs the
 * unit value divided by subUnitValue. Load_UnitPrice or Load_SubUnitPrice write plain numbers into
 * the price and charge labels, and setItemTotal reads them back as text.
 */
package pos.hack.sale;

import inventory.model.ViewInventory;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Glass__Item__Entry {

    /**
     * Empty fields count as zero; any other non-numeric text makes new BigDecimal throw, and a
     * subUnitValue of zero makes the divisions throw. For example, qnty 2, qntySu 6, price 120 and
     * subUnitValue 12 give price_SU 10.000000 and amount 240 + 60 = 300. The levy, fee and VAT
     * totals are scaled by the quantities in the same way.
     */
    public void setItemTotal(JTextField TF_ItemTotal, JTextField TF_TotalAmount, JTextField TF_Qnty, JTextField TF_QntySu,
            JTextField TF_Price,  JLabel L_AdvLavy, JLabel L_Fees, JLabel L_VatAmount, int subUnitValue) {

        BigDecimal SUB_UNIT_VALUE = new BigDecimal(subUnitValue);

        BigDecimal qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        BigDecimal qntySu = TF_QntySu.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_QntySu.getText());
        BigDecimal price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());

        BigDecimal advLavy = L_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_AdvLavy.getText());
        BigDecimal fees = L_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_Fees.getText());
        BigDecimal vatAmount = L_VatAmount.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_VatAmount.getText());

        // Products are computed exactly, so large results keep their decimals, e.g.
        // 2 × 123456.75 = 246913.5.
        MathContext mc = MathContext.UNLIMITED;

        BigDecimal amount = qnty.multiply(price, mc);
        BigDecimal t_advLavy = qnty.multiply(advLavy, mc);
        BigDecimal t_fees = qnty.multiply(fees, mc);
        BigDecimal t_vat = qnty.multiply(vatAmount, mc);

        // Rounding to six places means sub-units may not add back exactly: 100 / 12 is 8.333333,
        // so 12 sub-units give 99.999996, which shows as "100.00".
        BigDecimal price_SU = price.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal advLavy_SU = advLavy.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal fees_SU = fees.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);
        BigDecimal vatAmount_SU = vatAmount.divide(SUB_UNIT_VALUE, 6, RoundingMode.HALF_EVEN);


        amount = amount.add(qntySu.multiply(price_SU, mc));

        t_advLavy = t_advLavy.add(qntySu.multiply(advLavy_SU, mc));
        t_fees = t_fees.add(qntySu.multiply(fees_SU, mc));
        t_vat = t_vat.add(qntySu.multiply(vatAmount_SU, mc));

        BigDecimal total = amount.add(t_advLavy).add(t_fees).add(t_vat);


        // The item total is the goods value alone; the total amount also includes levy, fees and
        // VAT.
        TF_ItemTotal.setText(df.format(amount.doubleValue()));
        TF_TotalAmount.setText(df.format(total.doubleValue()));
    }

    /**
     * Works like setItemTotal for a single per-unit value. L_Value must hold a number, because its
     * empty text is not treated as zero. The sub-unit share keeps ten decimal places.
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
     * Copies the batch's per-unit values. Money is shown with two decimals, while LPL and BL are
     * shown with five.
     */
    public void Load_UnitPrice(ViewInventory batch, JTextField TF_Price,
            JLabel L_AdvLavy, JLabel L_TransportFee,  JLabel L_VatPercentage,
            JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {


        TF_Price.setText(df.format(batch.getSellingPrice()));
        L_AdvLavy.setText(df.format(batch.getAdvLavyInUnit()));
        L_TransportFee.setText(df.format(batch.getFeesInUnit()));
        L_VatPercentage.setText(df.format(batch.getVatPercentage()));
        L_VatAmount.setText(df.format(batch.getVatInUnit()));
        L_LPL.setText(df_lpl_bl.format(batch.getLPLInUnit()));
        L_Bl.setText(df_lpl_bl.format(batch.getBLInUnit()));
    }

    /**
     * The sub-unit price is computed here and rounded to three places, then shown with two, e.g.
     * 100 / 12 gives 8.333, shown as "8.33". The charges come from the batch's own sub-unit
     * getters.
     */
    public void Load_SubUnitPrice(ViewInventory batch, JTextField TF_Price,
            JLabel L_AdvLavy, JLabel L_TransportFee,  JLabel L_VatPercentage,
            JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {
        BigDecimal Price = new BigDecimal(batch.getSellingPrice());
        BigDecimal suPrice = Price.divide(new BigDecimal(batch.getSubUnitValue()), 3, RoundingMode.HALF_EVEN);
        TF_Price.setText(df.format(suPrice.doubleValue()));
        L_AdvLavy.setText(df.format(batch.getAdvLavyInSubUnit()));
        L_TransportFee.setText(df.format(batch.getFeesInSubUnit()));
        L_VatPercentage.setText(df.format(batch.getVatPercentage()));
        L_VatAmount.setText(df.format(batch.getVatInSubUnit()));
        L_LPL.setText(df_lpl_bl.format(batch.getLPLInSubUnit()));
        L_Bl.setText(df_lpl_bl.format(batch.getBLInSubUnit()));
    }

    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat df_lpl_bl = new DecimalFormat("0.00000");
}
