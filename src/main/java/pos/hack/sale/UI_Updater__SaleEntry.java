/*
 * Moves sale-voucher data between an InvVoucherMaster and the Swing widgets of a sale entry
 * screen. The setters copy master fields into labels, text fields and a date picker, while
 * setTotalItem and setGrandTotal compute totals and write them both to labels and back into
 * master. setGrandTotal sums table columns through totalSum and shows the sums, then parses those
 * label texts again for its BigDecimal arithmetic, so the labels carry values between the two
 * steps. Each public method reads or writes master, so the instance must come from the constructor
 * that takes one.
 */
package pos.hack.sale;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class UI_Updater__SaleEntry {

    InvVoucherMaster master;

    /**
     * Locale.ROOT fixes '.' as the decimal separator, so text written by df can be read back by
     * new BigDecimal and Double.parseDouble in setGrandTotal whatever the default locale is.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));

    BigDecimal ONE_HUNDRED = new BigDecimal("100");

    public UI_Updater__SaleEntry() {

    }

    public UI_Updater__SaleEntry(InvVoucherMaster master) {
        this.master = master;
    }

    public void setInvoiceNo(JLabel l) {
        l.setText(master.getVoucherNo());
    }

    public void setDate(JXDatePicker dt) {
        dt.setDateInMillis(master.getLongDate());
    }

    /**
     * Shows the row count, then sums unit and sub-unit quantities over all items. Items totalling
     * 2 units and 6 sub-units give "2 CASE 6 BTLS " with a trailing space, and an empty list gives
     * an empty string. The same text is stored as master's weight.
     */
    public void setTotalItem(JLabel item_total, JLabel item_qntyStr, ArrayList<InvVoucher> itemList) {
        item_total.setText("" + itemList.size());

        int Case = 0;
        int Btls = 0;

        for (InvVoucher vch : itemList) {
            Case += vch.getQntyInUnit();
            Btls += vch.getQntyInSubUnit();
        }

        StringBuilder builder = new StringBuilder();

        if (Case > 0) {
            builder.append(Case).append(" CASE ");
        }

        if (Btls > 0) {
            builder.append(Btls).append(" BTLS ");
        }

        String totalQnty = builder.toString();

        master.setWeight(totalQnty);

        item_qntyStr.setText("" + totalQnty);
    }

    public InvVoucherMaster setGrandTotal(JTable table,
            JLabel L_TotalAmount,
            JLabel L_TotalCost,

            JLabel L_AdvLavy,
            JLabel L_Vat, JLabel L_Fees,

            JLabel L_Adjustment,
            JLabel L_OtherChargeAmount, JLabel L_RoundOff, JLabel L_GrandTotal) {

        // Table column indexes: 5 item total, 6 advance levy, 7 tax, 8 fees, 9 billed amount.
        // Because shipped is set equal to billed, the unbilled amount stored below is always 0.
        double itemTotal = totalSum(table, 5);
        double billedAmount = totalSum(table, 9);
        double shippedAmount = billedAmount;
        double taxAmount = totalSum(table, 7);

        double advLavy = totalSum(table, 6);
        double totalFee = totalSum(table, 8);

        L_TotalAmount.setText(df.format(billedAmount));
        L_TotalCost.setText(df.format(itemTotal));
        L_AdvLavy.setText(df.format(advLavy));
        L_Fees.setText(df.format(totalFee));
        L_Vat.setText(df.format(taxAmount));

        // These values are read back from the labels, so each is already rounded to two decimals.
        // L_Adjustment and L_OtherChargeAmount must hold numeric text, or new BigDecimal throws
        // NumberFormatException.
        BigDecimal _itemTotal = new BigDecimal(L_TotalCost.getText());
        BigDecimal _disc = new BigDecimal(master.getDiscountPercentage());
        // Dividing by 100 always gives a terminating result, so this divide without a scale cannot
        // throw; 10 percent of 500.00 gives a discount of 50.
        BigDecimal _discountAmount = _disc.multiply(_itemTotal.divide(ONE_HUNDRED));
        BigDecimal _adjustment = new BigDecimal(L_Adjustment.getText());
        BigDecimal _otherCharge = new BigDecimal(L_OtherChargeAmount.getText());

        // Example: item total 500.00, other charge 20.00, discount 50 and adjustment 5.00 give a
        // subtotal of 465.
        BigDecimal subTotal = _itemTotal.add(_otherCharge).subtract(_discountAmount).subtract(_adjustment);
        BigDecimal totalBilled = subTotal.add(new BigDecimal(L_AdvLavy.getText())).add(new BigDecimal(L_Fees.getText())).add(new BigDecimal(L_Vat.getText()));
        // Adds one percent of totalBilled on top: 1000.00 gives tcs 10.000000 and gt 1010.000000.
        BigDecimal tcs = totalBilled.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN);
        BigDecimal gt = totalBilled.add(tcs);
        // This is the amount that rounding adds to gt, negative when grandTotal rounds down.
        // Half-even rounding turns 1010.50 into 1010 and 1011.50 into 1012.
        BigDecimal grandTotal = gt.setScale(0, RoundingMode.HALF_EVEN);
        BigDecimal roundOff = grandTotal.subtract(gt);

        L_RoundOff.setText(df.format(roundOff.doubleValue()));
        L_GrandTotal.setText(df.format(grandTotal.doubleValue()));

//----------sale_entryModel Data-----------------------
        master.setTotalAmountBilled(Double.parseDouble(L_TotalAmount.getText()));
        master.setTotalAmountShipped(Double.parseDouble(L_TotalAmount.getText()));
        master.setTotalAmountUnbilled(billedAmount - shippedAmount);
        master.setItemTotal(Double.parseDouble(L_TotalCost.getText()));
        master.setTaxAmount(Double.parseDouble(L_Vat.getText()));

        master.setChargedAmount(Double.parseDouble(L_OtherChargeAmount.getText()));
        master.setAdjustment(Double.parseDouble(L_Adjustment.getText()));
        master.setRoundOff(Double.parseDouble(L_RoundOff.getText()));
        master.setGrandTotal(Double.parseDouble(L_GrandTotal.getText()));
        return master;
    }

    public void setOrderNo(JTextField TF_OrderNo, JTextField TF_OrderDate) {
        TF_OrderNo.setText("" + master.getOrderNo());
        TF_OrderDate.setText("" + master.getOrderDate());
    }

    public void setBillNo(JTextField TF_InvoiceNo, JTextField TF_InvoiceDate) {
        TF_InvoiceNo.setText("" + master.getBillNo());
        TF_InvoiceDate.setText("" + master.getBillDate());
    }

    public void setDiscAmount(JLabel label) {
        label.setText(df.format(master.getDiscountAmount()));
    }

    public void setAdjustment(JLabel label) {
        label.setText(df.format(master.getAdjustment()));

    }

    public void setOtherCharge(JLabel label) {
        label.setText(df.format(master.getChargedAmount()));
    }

    /**
     * Adds the cells of one column as BigDecimal values parsed from each cell's toString, then
     * returns the sum as a double. An empty table gives 0.0, while a null or non-numeric cell
     * throws.
     */
    private double totalSum(JTable table, int column) {
        BigDecimal total = new BigDecimal("0");
        int rows = table.getRowCount();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                String str = table.getValueAt(i, column).toString();

                total = total.add(new BigDecimal(str));
            }
        }

        return total.doubleValue();
    }

}
