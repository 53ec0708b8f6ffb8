/*
 * Fills a sale invoice's extra-details screen from an InvVoucherMaster and its
 * InvVoucherTaxSummary, and wires its keyboard navigation. Buyer, shipping, amount and more-info
 * values are copied from the two models into text fields and labels that the caller passes in.
 * setAmountDetails derives a subtotal and a billed total that adds advance levy, fees and VAT.
 * Flip_Card switches a CardLayout panel between two named cards; it is driven by Page Up/Down
 * through KeyEvents and by Enter in the adjustment field. The AddFocus methods chain Enter presses
 * from the first card's fields through the buyer and shipping fields to the save button.
 */
package pos.hack.purchase;

import globals.MoveFocus;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import pos.model.InvVoucherMaster;
import pos.model.InvVoucherTaxSummary;

public class Purchase_UB__Extra {

    /**
     * Stores both models as given; the set methods read them later and dereference them, so both
     * must be non-null and already loaded before those calls.
     */
    public Purchase_UB__Extra(InvVoucherMaster master, InvVoucherTaxSummary taxSummary) {
        this.master = master;
        this.taxSummary = taxSummary;
    }

    public void setBuyersDetails(JTextField TF_BuyerName,
            JTextField TF_BuyerAddress,
            JTextField TF_BuyerPhone) {
        TF_BuyerName.setText(master.getName());
        TF_BuyerAddress.setText(master.getAddress());
        TF_BuyerPhone.setText(master.getPhoneNo());
    }

    public void setInvoiceDetails(JLabel L_ExtraTittle) {
        // The title always reads SALE, followed by the voucher number; for example, voucher 42
        // gives " SALE | INVOICE NO : 42".
        L_ExtraTittle.setText(" SALE | INVOICE NO : " + master.getVoucherNo());
    }

    public void setShippedDetails(JTextField TF_OtherNote,
            JTextField TF_DeliveryAddress,
            JTextField TF_DeliveryMode,
            JTextField TF_DeliveryNote) {
        TF_OtherNote.setText(master.getOtherNote());
        TF_DeliveryAddress.setText(master.getDeliveryAdderss());
        TF_DeliveryMode.setText(master.getDeliveryMode());
        TF_DeliveryNote.setText(master.getDeliveryNote());
    }

    public void setAmountDetails(JLabel L_ItemTotal,
            JLabel L_ExtraDiscount,
            JLabel L_ExtraDiscountValue,
            JLabel L_OtherChargeValue,
            JLabel L_AdjustmentValue,
            JLabel L_SubTotal,
            JLabel L_TCS,
            JLabel L_TotalBilledAmount,
            JLabel L_VatAmount,
            JLabel L_AdvLavy,
            JLabel L_Fees,
            JLabel L_GrandTotal) {

        // Each amount is first written through df, so the label holds exactly two decimals with a
        // '.' separator; for example, 100.456 becomes 100.46 under DecimalFormat's default
        // half-even rounding.
        L_ItemTotal.setText(df.format(master.getItemTotal()));
        // The percentage is concatenated as is, not through df, so it keeps the getter value's
        // default string form.
        L_ExtraDiscount.setText("Discount " + master.getDiscountPercentage() + " %");
        L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));
        L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
        L_AdjustmentValue.setText(df.format(master.getAdjustment()));

        // The four amounts are read back from the labels just set, so the subtotal works on the
        // rounded two-decimal values shown. The parse depends on df using Locale.ROOT symbols and
        // no grouping, because BigDecimal(String) throws NumberFormatException on a comma
        // separator.
        BigDecimal it = new BigDecimal(L_ItemTotal.getText());
        BigDecimal ed = new BigDecimal(L_ExtraDiscountValue.getText());
        BigDecimal oc = new BigDecimal(L_OtherChargeValue.getText());
        BigDecimal ad = new BigDecimal(L_AdjustmentValue.getText());

        // Subtotal = item total + other charge - discount - adjustment, so a positive adjustment
        // lowers it; for example, 100.00 + 10.00 - 5.00 - 2.00 = 103.00.
        BigDecimal subTotal = it.add(oc).subtract(ed).subtract(ad);
        // This value goes through doubleValue and string concatenation instead of df, so 103.00 is
        // shown as 103.0.
        L_SubTotal.setText(subTotal.doubleValue() + "");

        L_TCS.setText(df.format(taxSummary.getTcs()));

        // The billed total adds advance levy, fees and VAT to the subtotal, while TCS is only
        // displayed; for example, 103.00 + 1 + 2 + 5 gives 111, shown as 111.00.
        BigDecimal total_billed_amount = subTotal
                .add(new BigDecimal(taxSummary.getAdvLevy()))
                .add(new BigDecimal(taxSummary.getFees()))
                .add(new BigDecimal(taxSummary.getVat()));

        L_TotalBilledAmount.setText(df.format(total_billed_amount.doubleValue()));

        L_VatAmount.setText(df.format(taxSummary.getVat()));
        L_AdvLavy.setText(df.format(taxSummary.getAdvLevy()));
        L_Fees.setText(df.format(taxSummary.getFees()));

        // The grand total comes from the master as stored and is not derived from the totals
        // computed above.
        L_GrandTotal.setText(df.format(master.getGrandTotal()));
    }

    public void setMoreInfo(JTextField TF_SupplierInvNo,
            JTextField TF_OrderNo,
            JTextField TF_OrderDate,
            JTextField TF_Weight,
            JTextField TF_Bundle,
            JTextField TF_DiscountPercentage,
            JTextField TF_DiscountAmount,
            JTextField TF_OtherCharge,
            JTextField TF_ChargedAmout,
            JTextField TF_Adjustment,
            JTextField TF_RoundOf
    ) {
        TF_SupplierInvNo.setText(master.getBillNo());
        TF_OrderNo.setText(master.getOrderNo());
        TF_OrderDate.setText(master.getOrderDate());
        TF_Weight.setText(master.getWeight());
        // These values are concatenated without df, so they keep their default string form.
        TF_Bundle.setText(master.getPkt() + "");
        TF_DiscountPercentage.setText(master.getDiscountPercentage() + "");
        TF_DiscountAmount.setText(master.getDiscountAmount() + "");
        // An empty other-charge name falls back to "Pkg/Freight"; calling isEmpty requires the
        // getter to return a non-null string.
        TF_OtherCharge.setText(master.getOtherCharge().isEmpty() ? "Pkg/Freight" : master.getOtherCharge());
        TF_ChargedAmout.setText(master.getChargedAmount() + "");
        TF_Adjustment.setText(master.getAdjustment() + "");
        TF_RoundOf.setText(master.getRoundOff() + "");
    }

    /*------------------------ KEY ACTION STARTS -------------------------*/
    private void Flip_Card(JPanel CardHolder, int card) {
        // The holder must use a CardLayout or this cast throws ClassCastException, and the names
        // in cards must match the names the panel's cards were added under.
        CardLayout layout = (CardLayout) (CardHolder.getLayout());
        // Only 1 and 2 map to a card; any other value leaves the current card on screen.
        if (card == 1) {
            layout.show(CardHolder, cards[0]);
        }
        if (card == 2) {
            layout.show(CardHolder, cards[1]);
        }
    }

    /**
     * Page Up and Page Down work while focus is anywhere inside frame. Page Up shows card 1 and
     * Page Down shows card 2.
     */
    public void KeyEvents(JInternalFrame frame, JPanel CardHolder) {

        String key_up = "UP";
        String key_down = "DOWN";

        // The false argument binds the action to key press rather than key release.
        KeyStroke UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);
        KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false);

        Action __up = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Page Up always shows card 1 and Page Down always shows card 2.
                Flip_Card(CardHolder, 1);
                // This is set after the flip, so displayCard matches the card on screen.
                displayCard = 1;
            }
        };

        Action __down = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Flip_Card(CardHolder, 2);
                displayCard = 2;
            }
        };

        // The strings key_up and key_down link each input-map entry to its action-map entry.
        // Calling this method again replaces the bindings stored under those names.
        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(UP, key_up);
        frame.getActionMap().put(key_up, __up);

        frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
        frame.getActionMap().put(key_down, __down);

    }

    /*------------------------ KEY ACTION ENDS -------------------------*/
    public void AddFocusMoreInfo(JTextField TF_SupplierInvNo,
            JTextField TF_OrderNo,
            JTextField TF_OrderDate,
            JTextField TF_DiscountPercentage,
            JTextField TF_OtherCharge,
            JTextField TF_ChargedAmout,
            JTextField TF_Adjustment,
            JTextField TF_BuyerName,
            JPanel CardHolder
    ) {
        // Enter in a text field fires its action listeners, so each MoveFocus is built from a
        // field and the one after it. The order is supplier invoice no, order no, order date,
        // discount percentage, other charge, charged amount, adjustment; weight and bundle are not
        // in this chain. addActionListener adds rather than replaces, so a second call registers
        // duplicates.
        TF_SupplierInvNo.addActionListener(new MoveFocus(TF_SupplierInvNo, TF_OrderNo));
        TF_OrderNo.addActionListener(new MoveFocus(TF_OrderNo, TF_OrderDate));
        TF_OrderDate.addActionListener(new MoveFocus(TF_OrderDate, TF_DiscountPercentage));
        TF_DiscountPercentage.addActionListener(new MoveFocus(TF_DiscountPercentage, TF_OtherCharge));
        TF_OtherCharge.addActionListener(new MoveFocus(TF_OtherCharge, TF_ChargedAmout));
        TF_ChargedAmout.addActionListener(new MoveFocus(TF_ChargedAmout, TF_Adjustment));
        TF_Adjustment.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Card 2 is shown before grabFocus so the buyer field is visible and can take
                // focus.
                Flip_Card(CardHolder, 2);
                TF_BuyerName.grabFocus();
            }
        });
    }

    public void AddFocusBuyersDetails(JTextField TF_BuyerName,
            JTextField TF_BuyerAddress,
            JTextField TF_BuyerPhone,
            JTextField TF_OtherNote) {
        // The buyer chain ends at TF_OtherNote, which is the first field AddFocusShippedDetails
        // chains. Calling all three AddFocus methods therefore gives one Enter path from the
        // supplier invoice number to the save button.
        TF_BuyerName.addActionListener(new MoveFocus(TF_BuyerName, TF_BuyerAddress));
        TF_BuyerAddress.addActionListener(new MoveFocus(TF_BuyerAddress, TF_BuyerPhone));
        TF_BuyerPhone.addActionListener(new MoveFocus(TF_BuyerPhone, TF_OtherNote));

    }

    public void AddFocusShippedDetails(JTextField TF_OtherNote,
            JTextField TF_DeliveryAddress,
            JTextField TF_DeliveryMode,
            JTextField TF_DeliveryNote,
            JButton BtnSave) {

        TF_OtherNote.addActionListener(new MoveFocus(TF_OtherNote, TF_DeliveryAddress));
        TF_DeliveryAddress.addActionListener(new MoveFocus(TF_DeliveryAddress, TF_DeliveryMode));
        TF_DeliveryMode.addActionListener(new MoveFocus(TF_DeliveryMode, TF_DeliveryNote));
        // The last step targets the save button instead of another text field.
        TF_DeliveryNote.addActionListener(new MoveFocus(TF_DeliveryNote, BtnSave));

    }
    long id = 0;
    /**
     * Set only by the constructor and read by every set method.
     */
    InvVoucherMaster master;
    InvVoucherTaxSummary taxSummary;

    /**
     * The card the last Page key showed; starts at 1.
     */
    int displayCard = 1;
    /**
     * Names passed to CardLayout.show: index 0 for card 1 and index 1 for card 2.
     */
    String[] cards = {"card_1", "card_2"};
    /**
     * Locale.ROOT keeps '.' as the decimal separator whatever the default locale is, which keeps
     * the label text parseable by BigDecimal in setAmountDetails.
     */
    DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
}
