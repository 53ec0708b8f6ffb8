/*
 * Fills the extra-details panels of a sale order screen from one voucher master and its tax
 * summary, and sets up their keyboard flow. The set methods copy stored values into fields and
 * labels the caller supplies, and setAmountDetails also works out the subtotal and the total
 * billed. KeyEvents binds Page Up and Page Down to switch a CardLayout between two cards. The
 * AddFocus methods chain Enter presses from field to field, crossing to card 2 and ending at the
 * save button.
 */
package pos.hack.sale_order;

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
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import pos.model.InvVoucherMaster;
import pos.model.InvVoucherTaxSummary;

public class Sale__Order__Extra {
	public Sale__Order__Extra(InvVoucherMaster master, InvVoucherTaxSummary taxSummary) {
		this.master = master;
		this.taxSummary = taxSummary;
	}

	public void setBuyersDetails(JTextField TF_BuyerName, JTextField TF_BuyerAddress, JTextField TF_BuyerPhone) {
		TF_BuyerName.setText(master.getName());
		TF_BuyerAddress.setText(master.getAddress());
		TF_BuyerPhone.setText(master.getPhoneNo());
	}

	public void setInvoiceDetails(JLabel L_ExtraTittle) {

		// The title always reads PROFORMA whatever the voucher, so voucher number 17 gives "
		// PROFORMA | INVOICE NO : 17".
		L_ExtraTittle.setText(" PROFORMA" + " | " + "INVOICE NO : " + master.getVoucherNo());
	}

	public void setShippedDetails(JTextField TF_OtherNote, JTextField TF_DeliveryAddress, JTextField TF_DeliveryMode,
			JTextField TF_DeliveryNote) {
		TF_OtherNote.setText(master.getOtherNote());

		TF_DeliveryAddress.setText(master.getDeliveryAdderss());
		TF_DeliveryMode.setText(master.getDeliveryMode());
		TF_DeliveryNote.setText(master.getDeliveryNote());
	}

	public void setAmountDetails(JLabel L_ItemTotal, JLabel L_ExtraDiscount, JLabel L_ExtraDiscountValue,
			JLabel L_OtherChargeValue, JLabel L_AdjustmentValue, JLabel L_SubTotal, JLabel L_TCS,
			JLabel L_TotalBilledAmount, JLabel L_VatAmount, JLabel L_AdvLavy, JLabel L_Fees, JLabel L_GrandTotal) {

		// df uses Locale.ROOT symbols, which give a '.' decimal point and no grouping, so these
		// label texts can be parsed back into BigDecimal below.
		L_ItemTotal.setText(df.format(master.getItemTotal()));

		L_ExtraDiscount.setText("Discount " + master.getDiscountPercentage() + " %");
		L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));

		L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
		L_AdjustmentValue.setText(df.format(master.getAdjustment()));

		// The subtotal is rebuilt from the rounded label texts: item total 100.00 + other charge
		// 10.00 - discount 5.00 - adjustment 2.00 gives 103.00, so a positive adjustment lowers
		// it.
		BigDecimal it = new BigDecimal(L_ItemTotal.getText());
		BigDecimal ed = new BigDecimal(L_ExtraDiscountValue.getText());
		BigDecimal oc = new BigDecimal(L_OtherChargeValue.getText());
		BigDecimal ad = new BigDecimal(L_AdjustmentValue.getText());
		BigDecimal subTotal = it.add(oc).subtract(ed).subtract(ad);

		// Written through doubleValue and not df, so the example shows "103.0".
		L_SubTotal.setText(subTotal.doubleValue() + "");

		L_TCS.setText(df.format(taxSummary.getTcs()));

		// TCS is displayed but left out of this sum; total billed is the subtotal plus advance
		// levy, fees and VAT.
		BigDecimal total_billed_amount = subTotal.add(new BigDecimal(taxSummary.getAdvLevy()))
				.add(new BigDecimal(taxSummary.getFees())).add(new BigDecimal(taxSummary.getVat()));

		L_TotalBilledAmount.setText(df.format(total_billed_amount.doubleValue()));

		L_VatAmount.setText(df.format(taxSummary.getVat()));
		L_AdvLavy.setText(df.format(taxSummary.getAdvLevy()));
		L_Fees.setText(df.format(taxSummary.getFees()));
		// The grand total is the master's stored value and is not derived from the figures above.
		L_GrandTotal.setText(df.format(master.getGrandTotal()));
	}

	public void setMoreInfo(JTextField TF_OrderNo, JTextField TF_OrderDate, JTextField TF_Weight, JTextField TF_Bundle,
			JTextField TF_DiscountPercentage, JTextField TF_DiscountAmount, JTextField TF_OtherCharge,
			JTextField TF_ChargedAmout, JTextField TF_Adjustment, JTextField TF_RoundOf) {
		TF_OrderNo.setText(master.getOrderNo());
		TF_OrderDate.setText((master.getOrderDate()));
		TF_Weight.setText(master.getWeight());
		// Numeric values are shown through string concatenation, without df formatting.
		TF_Bundle.setText(master.getPkt() + "");
		TF_DiscountPercentage.setText(master.getDiscountPercentage() + "");
		TF_DiscountAmount.setText(master.getDiscountAmount() + "");
		// An empty other-charge name is shown as "Pkg/Freight".
		TF_OtherCharge.setText(master.getOtherCharge().isEmpty() ? "Pkg/Freight" : master.getOtherCharge());
		TF_ChargedAmout.setText(master.getChargedAmount() + "");
		TF_Adjustment.setText(master.getAdjustment() + "");
		TF_RoundOf.setText(master.getRoundOff() + "");
	}

	/**
	 * Shows card_1 for 1 and card_2 for 2, and any other value leaves the card as it is;
	 * CardHolder must use a CardLayout or the cast throws ClassCastException.
	 */
	private void Flip_Card(JPanel CardHolder, int i) {

		CardLayout layout = (CardLayout) CardHolder.getLayout();
		if (i == 1) {
			layout.show(CardHolder, cards[0]);
		}
		if (i == 2) {
			layout.show(CardHolder, cards[1]);
		}
	}

	public void KeyEvents(JInternalFrame frame, JPanel CardHolder) {
		String key_up = "UP";
		String key_down = "DOWN";
		KeyStroke UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0, false);
		KeyStroke DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0, false);
		Action __up = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Page Up always shows card 1 and Page Down always shows card 2.
				Flip_Card(CardHolder, 1);
				// displayCard records the card last shown by these keys; Enter on the adjustment
				// field flips the card without updating it.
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
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires while focus is anywhere inside the frame; the
		// input map links key to name and the action map links name to action, so both puts are
		// needed.
		frame.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(UP, key_up);
		frame.getActionMap().put(key_up, __up);
		frame.getInputMap(JInternalFrame.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(DOWN, key_down);
		frame.getActionMap().put(key_down, __down);
	}

	public void AddFocusMoreInfo(JTextField TF_OrderNo, JTextField TF_OrderDate, JTextField TF_Weight,
			JTextField TF_Bundle, JTextField TF_DiscountPercentage, JTextField TF_OtherCharge,
			JTextField TF_ChargedAmout, JTextField TF_Adjustment, JTextField TF_BuyerName, JPanel CardHolder) {
		TF_OrderNo.addActionListener(new MoveFocus(TF_OrderNo, TF_OrderDate));
		TF_OrderDate.addActionListener(new MoveFocus(TF_OrderDate, TF_Weight));
		TF_Weight.addActionListener(new MoveFocus(TF_Weight, TF_Bundle));
		TF_Bundle.addActionListener(new MoveFocus(TF_Bundle, TF_DiscountPercentage));
		TF_DiscountPercentage.addActionListener(new MoveFocus(TF_DiscountPercentage, TF_OtherCharge));
		TF_OtherCharge.addActionListener(new MoveFocus(TF_OtherCharge, TF_ChargedAmout));
		TF_ChargedAmout.addActionListener(new MoveFocus(TF_ChargedAmout, TF_Adjustment));
		// Enter on the last more-info field switches to card 2 and focuses the buyer name, where
		// AddFocusBuyersDetails continues the chain.
		TF_Adjustment.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Moves to card 2.
				Flip_Card(CardHolder, 2);
				TF_BuyerName.grabFocus();

			}
		});
	}

	public void AddFocusBuyersDetails(JTextField TF_BuyerName, JTextField TF_BuyerAddress, JTextField TF_BuyerPhone,
			JTextField TF_OtherNote) {

		TF_BuyerName.addActionListener(new MoveFocus(TF_BuyerName, TF_BuyerAddress));
		TF_BuyerAddress.addActionListener(new MoveFocus(TF_BuyerAddress, TF_BuyerPhone));
		TF_BuyerPhone.addActionListener(new MoveFocus(TF_BuyerPhone, TF_OtherNote));
	}

	public void AddFocusShippedDetails(JTextField TF_OtherNote, JTextField TF_DeliveryAddress,
			JTextField TF_DeliveryMode, JTextField TF_DeliveryNote, JButton BtnSave) {
		TF_OtherNote.addActionListener(new MoveFocus(TF_OtherNote, TF_DeliveryAddress));
		TF_DeliveryAddress.addActionListener(new MoveFocus(TF_DeliveryAddress, TF_DeliveryMode));
		TF_DeliveryMode.addActionListener(new MoveFocus(TF_DeliveryMode, TF_DeliveryNote));
		// Enter on the delivery note moves focus to the save button, ending the chain.
		TF_DeliveryNote.addActionListener(new MoveFocus(TF_DeliveryNote, BtnSave));
	}

	long id = 0;
	InvVoucherMaster master;
	InvVoucherTaxSummary taxSummary;
	int displayCard = 1;
	/**
	 * These names must match the constraints used when the panels were added to the holder,
	 * because CardLayout.show ignores unknown names.
	 */
	String cards[] = { "card_1", "card_2" };
	DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
}
