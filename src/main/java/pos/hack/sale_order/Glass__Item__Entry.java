/*
 * Works out a sale-order line's amounts from quantity, price and per-unit levy, fees and VAT. Also
 * fills the price fields from an inventory batch, either per full unit or per sub-unit.
 */
package pos.hack.sale_order;

import inventory.model.ViewInventory_Batch;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class Glass__Item__Entry {

    /**
     * Blank fields count as zero, and other non-numeric text throws NumberFormatException. Levy,
     * fees and VAT are per-unit figures multiplied by quantity: qty 2, price 100, levy 5, fees 3
     * and VAT 18 give an item total of 200.00 and a total amount of 252.00.
     */
    public void setItemTotal(JTextField TF_ItemTotal,
            JTextField TF_TotalAmount,
            JTextField TF_Qnty, JTextField TF_Price,

            JLabel L_AdvLavy, JLabel L_Fees, JLabel L_VatAmount) {

        BigDecimal qnty = TF_Qnty.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Qnty.getText());
        BigDecimal price = TF_Price.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(TF_Price.getText());

        BigDecimal advLavy = L_AdvLavy.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_AdvLavy.getText());
        BigDecimal fees = L_Fees.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_Fees.getText());
        BigDecimal vatAmount = L_VatAmount.getText().isEmpty() ? new BigDecimal("0") : new BigDecimal(L_VatAmount.getText());

        BigDecimal amount = qnty.multiply(price);
        BigDecimal t_advLavy = qnty.multiply(advLavy);
        BigDecimal t_fees = qnty.multiply(fees);
        BigDecimal t_vat = qnty.multiply(vatAmount);
        BigDecimal total = amount.add(t_advLavy).add(t_fees).add(t_vat);

        TF_ItemTotal.setText(df.format(amount.doubleValue()));
        TF_TotalAmount.setText(df.format(total.doubleValue()));

    }

    public void Load_UnitPrice(ViewInventory_Batch batch, JTextField TF_Price,
            JLabel L_AdvLavy, JLabel L_TransportFee,
            JLabel L_VatPercentage, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {

        TF_Price.setText(df.format(batch.getSelling_price()));
        L_AdvLavy.setText(df.format(batch.getAdv_lavy_in_unit()));
        L_TransportFee.setText(df.format(batch.getFees_in_unit()));
        L_VatPercentage.setText(df.format(batch.getVat_percentage()));
        L_VatAmount.setText(df.format(batch.getVat_in_unit()));
        L_LPL.setText(df.format(batch.getLpl_in_unit()));
        L_Bl.setText(df.format(batch.getBl_in_unit()));

    }

    /**
     * The sub-unit price is the batch selling price divided by sub_unit_value at three decimals
     * with half-even rounding, then shown at two: 1000 over 12 gives 83.333, shown as 83.33. A
     * sub_unit_value of 0 makes divide throw ArithmeticException.
     */
    public void Load_SubUnitPrice(ViewInventory_Batch batch, JTextField TF_Price, JLabel L_AdvLavy, JLabel L_TransportFee, JLabel L_VatPercentage, JLabel L_VatAmount, JLabel L_Bl, JLabel L_LPL) {

        BigDecimal Price = new BigDecimal(batch.getSelling_price());
        BigDecimal suPrice = Price.divide(new BigDecimal(batch.getSub_unit_value()), 3, RoundingMode.HALF_EVEN);
        TF_Price.setText(df.format(suPrice.doubleValue()));

        L_AdvLavy.setText(df.format(batch.getAdv_lavy_in_sub_unit()));
        L_TransportFee.setText(df.format(batch.getFees_in_subunit()));
        L_VatPercentage.setText(df.format(batch.getVat_percentage()));
        L_VatAmount.setText(df.format(batch.getVat_in_sub_unit()));
        L_LPL.setText(df.format(batch.getLpl_in_sub_unit()));
        L_Bl.setText(df.format(batch.getBl_in_sub_unit()));

    }

    /**
     * Field initializers run at construction wherever they sit in the class, so df is ready before
     * any method uses it.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
