/*
 * Copies fields of one voucher record into the labels and fields of a purchase entry screen.
 * setGrandTotal goes further. It sums table columns and computes discount, TCS, round-off and
 * grand total, shows them, and writes the displayed figures back into the same record, which it
 * returns. The no-argument constructor leaves the record null, so every method except setTotalItem
 * needs the other constructor.
 */
package pos.hack.purchase;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import pos.model.InvVoucherMaster;

public class UI_Updater__PurchaseEntry {
    InvVoucherMaster master;
    /**
     * Locale.ROOT always writes a dot as the decimal separator. That lets label text be parsed
     * back by BigDecimal and Double.parseDouble whatever the default locale.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
    
    BigDecimal ONE_HUNDRED = new BigDecimal("100");
    
    public UI_Updater__PurchaseEntry(){
    }
    public UI_Updater__PurchaseEntry(InvVoucherMaster master){
        this.master=master;
    }
    
    public void setInvoiceNo(JLabel l){
        l.setText(master.getVoucherNo());
    }
    
    public void setDate(JXDatePicker dt){
        dt.setDateInMillis(master.getLongDate());
    }
    
    public void setTotalItem(JLabel l,JTable table){
         l.setText(table.getRowCount() + "");
    }
  
    /**
     * Reads column 5 as item cost, 9 as billed, 7 as tax, 6 as advance levy and 8 as fees. The
     * adjustment and other-charge labels must already hold plain numeric text, or parsing throws
     * NumberFormatException.
     */
    public InvVoucherMaster setGrandTotal(JTable table,JLabel L_TotalAmount,JLabel L_TotalCost,JLabel L_AdvLavy,JLabel L_Vat,JLabel L_Fees,JLabel L_Adjustment,JLabel L_OtherChargeAmount,JLabel L_RoundOff,JLabel L_GrandTotal) {
        
      double itemTotal = totalSum(table,5);
      double billedAmount = totalSum(table, 9);
      // Shipped is set equal to billed, so the unbilled amount stored below is always zero.
      double shippedAmount=billedAmount;
      double unbilledAmount=0;
      double taxAmount=totalSum(table, 7);
      double advLavy=totalSum(table,6);
      double totalFee=totalSum(table,8);
        
      
      L_TotalAmount.setText(df.format(billedAmount));
      L_TotalCost.setText(df.format(itemTotal));
      L_AdvLavy.setText(df.format(advLavy));
      L_Fees.setText(df.format(totalFee));
      L_Vat.setText(df.format(taxAmount));
      
      
      // Re-parsing the label gives the item total exactly as displayed, with two decimals.
      BigDecimal _itemTotal = new BigDecimal(L_TotalCost.getText());
      
      BigDecimal   _disc = new BigDecimal(master.getDiscountPercentage());
      // The discount is that percentage of the item total. For example, 1000.00 with 5 percent
      // gives 1000.00/100 = 10.00, times 5 = 50.00. Dividing by 100 always terminates, so the
      // unscaled divide cannot throw.
      BigDecimal   _discountAmount = _disc.multiply(_itemTotal.divide(ONE_HUNDRED));
      BigDecimal   _adjustment = new BigDecimal(L_Adjustment.getText());
      BigDecimal   _otherCharge = new BigDecimal(L_OtherChargeAmount.getText());
      BigDecimal   billed=_itemTotal.add(_otherCharge).subtract(_adjustment).subtract(_discountAmount);
      // With item total 1000.00, a 5 percent discount and no charges, billed is 950.00. TCS is
      // 9.500000, so gt is 959.5 before taxes and the grand total rounds half-even to 960 with a
      // round-off of 0.50.
      BigDecimal   tcs=getTcs(billed);
      
      //adding value with tcs to get grand total value
      BigDecimal gt=billed.add(tcs).add(new BigDecimal(advLavy)).add(new BigDecimal(taxAmount)).add(new BigDecimal(totalFee));
      //simplifying grand total
      BigDecimal grandTotal=gt.setScale(0,BigDecimal.ROUND_HALF_EVEN );
      BigDecimal roundOff=grandTotal.subtract(gt);
      
      // Round-off is what rounding adds to gt, and the total rounds half-even. 1300.4 gives -0.40
      // and 1300, while 1300.6 gives 0.40 and 1301.
      L_RoundOff.setText(df.format(roundOff.doubleValue()));  
      L_GrandTotal.setText(df.format(grandTotal.doubleValue()));

////////////////////////insert into master///////////////////////////////////////////
 
        master.setTotalAmountBilled(Double.parseDouble(L_TotalAmount.getText()));
        // Every master figure is parsed from label text, so it stores the two-decimal value shown
        // rather than the full-precision sum.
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
    
    public void setOrderNo(JTextField TF_OrderNo,JTextField TF_OrderDate){
      TF_OrderNo.setText(""+master.getOrderNo());
      TF_OrderDate.setText(""+master.getOrderDate());
    }
    
    public void setBillNo(JTextField TF_InvoiceNo,JTextField TF_InvoiceDate){
      TF_InvoiceNo.setText(""+master.getBillNo());
      TF_InvoiceDate.setText(""+master.getBillDate());
    }
    
    public void setDiscAmount(JLabel label){
      label.setText(df.format(master.getDiscountAmount()));
    }
    
    public void setAdjustment(JLabel label){
      label.setText(df.format(master.getAdjustment()));
    }
    
    public void setOtherCharge(JLabel label){
      label.setText(df.format(master.getChargedAmount()));
    }
    
    
    
    
    /////////////////Support Method/////////////////////////////////////////
        
      //Calculate TCS for Billed amount
    private BigDecimal getTcs(BigDecimal t) {
        // Returns one hundredth of the amount at six decimals, half-even. For example, 950.00
        // gives 9.500000 and 1234.57 gives 12.345700.
        return t.divide(ONE_HUNDRED, 6, RoundingMode.HALF_EVEN);
    }
   
    /**
     * Sums a column as BigDecimal from each cell's text, so 0.10 plus 0.20 is exactly 0.30 before
     * conversion to double. Every cell must be non-null and numeric, and an empty table gives 0.
     */
    private double totalSum(JTable table,int column) {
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
