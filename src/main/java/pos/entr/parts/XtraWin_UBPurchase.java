/*
 * Edits the extra header values of the voucher master that a POS_Components holds, inside an
 * internal frame. The constructor takes the master from pos and fills every field from it. It runs
 * one calculation so the summary panel matches the loaded values, then attaches navigation,
 * key-release and focus handlers. After that, each key release in a numeric field writes the
 * numeric fields into master, asks pos to recompute and repaints the summary from master's
 * getters. A key release in the credit-term field instead derives the due date from master's
 * voucher date. The save button length-checks and copies the text fields into master, hands master
 * back to pos, asks it to update and closes the frame.
 */
package pos.entr.parts;

import app.utils.xtra.DateTimes;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uiAction.win.AdminAccess;

/**
 * Internal frame for the extra details of the current pos voucher. One card holds supplier invoice
 * and order references, TCS, discount, charges and credit term. A second card holds buyer and
 * shipping details, and a side panel shows the totals. Numeric edits are written into master and
 * recalculated on each key release. The reference fields and the other-charge text reach master
 * only through the save button.
 */
public class XtraWin_UBPurchase extends JInternalFrame {

    /**
     * Order matters here. pos must be set before LoadDefault reads the master from it.
     * initComponents must build the fields LoadDefault fills. blockAccess needs the save button
     * created there.
     */
    public XtraWin_UBPurchase(POS_Components pos) {
        // pos is kept in a field because calculate, blockAccess and the save handler all call back
        // into it after construction. Assigning it first matters, since every later step reads
        // master through it.
        this.pos = pos;
        // Builds and lays out all components. The only listeners attached in there are the
        // ancestor, close-label mouse and save-button action listeners. No key or focus handler
        // exists yet, so the setText calls that follow trigger no recalculation.
        initComponents();
        // When this returns, master already holds the numbers parsed back from the freshly filled
        // fields. The summary labels also show the totals that pos computed from them.
        LoadDefault();
        // Runs after initComponents has created the save button and given it its action listener,
        // so whatever AdminAccess attaches lands on the finished button.
        blockAccess();
    }

    /**
     * Copies master into the fields, replacing every designer default set in initComponents. It
     * then computes totals and attaches listeners only afterwards. The background alpha of 100 out
     * of 255 makes it partly transparent.
     */
    private void LoadDefault() {
        setBackground(new Color(204, 204, 204, 100));
        // All edits in this frame go into this master reference, which the save handler passes
        // back through pos.setMaster.
        master = pos.getMaster();

        // For example, a type of "PURCHASE" and number "12" give "PURCHASE \| INVOICE NO.12". No
        // space follows the dot, unlike the designer placeholder, which uses " : ".
        L_ExtraTittle.setText(master.getVchType() + " | INVOICE NO." + master.getVoucherNo());
        // Strings from master go into the fields as they are. JTextComponent.setText treats a null
        // argument as empty text, so a null string here leaves the field blank rather than
        // throwing.
        TF_SupplierInv.setText(master.getBillNo());
        TF_SupplierInvDate.setText(master.getBillDate());
        TF_BuyerName.setText(master.getName());
        TF_BuyerAddress.setText(master.getAddress());
        TF_BuyerPhone.setText(master.getPhoneNo());
        TF_OtherNote.setText(master.getOtherNote());
        TF_DeliveryAddress.setText(master.getDeliveryAdderss());
        TF_DeliveryMode.setText(master.getDeliveryMode());
        TF_DeliveryNote.setText(master.getDeliveryNote());
        TF_SupplierInv.setText(master.getBillNo());
        TF_SupplierInvDate.setText(master.getBillDate());
        TF_OrderNo.setText(master.getOrderNo());
        TF_OrderDate.setText(master.getOrderDate());
        // Weight fills the disabled field captioned "Total Qnty." in row 4 of the invoice grid. It
        // is shown for reference alongside the TCS rate in the same row.
        TF_Weight.setText(master.getWeight());
        // Numeric values show with two decimals, e.g. 1 becomes "1.00" and 2.5 becomes "2.50".
        TF_TCSPercentage.setText(df.format(master.getTcsPercentage()));
        // Both discount values are loaded, whichever one drives. The call to calculate below
        // decides from master's flag which of the two is rewritten from the derived value.
        TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));
        TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
        // An empty description falls back to the same "Pkg/Freight" text the designer sets.
        // getOtherCharge must not return null here, because isEmpty on null throws.
        TF_OtherCharge.setText(master.getOtherCharge().isEmpty() ? "Pkg/Freight" : master.getOtherCharge());
        // Charged amount is the numeric partner of the other-charge description above. Of the
        // pair, only this field is read by calculate, while the description travels with the text
        // fields on save.
        TF_ChargedAmout.setText(df.format(master.getChargedAmount()));
        TF_Insurance.setText(df.format(master.getInsuranceCharge()));
        TF_RoundOf.setText(df.format(master.getRoundOff()));
        // The term is shown as plain integer text, e.g. 30 becomes "30", without the two-decimal
        // format used above.
        TF_CrTerm.setText(master.getCreditTerm() + "");

        // The due date is taken as stored in master, not recomputed from the credit term on open.
        // It follows the term only after a key release in the term field.
        TF_DueDate.setText(dateTimes.getStrDate(master.getDueDate()));

        // Runs once on open so the summary shows totals for the loaded values. It also writes the
        // just-filled field texts back into master, so those values reach master through the
        // "0.00" text. The discount field that is not driving is then rewritten from the result.
        calculate();
        // Registering the focus handlers here means the discount flag loaded from master stays in
        // force until the user first focuses one of the discount fields. Until then the initial
        // calculation and every later key release follow the stored mode.
        setActions();
    }

    /**
     * Field text goes into master before pos.calculateMaster runs, and the labels are read only
     * after it. Swapping either step would show totals from the previous keystroke. All five
     * numeric fields are written on every call, not only the one that changed.
     */
    private void calculate() {
        // TFieldValue.getDouble turns each field's text into a number. What it returns for empty
        // or non-numeric text is decided inside that helper, and this method passes the result
        // straight into master without its own check.
        master.setDiscountPercentage(TFieldValue.getDouble(TF_DiscountPercentage));
        master.setDiscountAmount(TFieldValue.getDouble(TF_DiscountAmount));
        // Insurance and charged amount affect the totals only through master. This frame never
        // adds any amounts itself and only writes inputs and reads results.
        master.setInsuranceCharge(TFieldValue.getDouble(TF_Insurance));
        master.setChargedAmount(TFieldValue.getDouble(TF_ChargedAmout));
        // All five setters run before calculateMaster, which is the only step in this method that
        // derives totals. A new numeric input must be written in this block, before that call, to
        // affect the result.
        master.setTcsPercentage(TFieldValue.getDouble(TF_TCSPercentage));

        // The labels read master's getters after this call, so they show whatever it computed from
        // the values just set.
        pos.calculateMaster();
        // Repaints from master, not from the fields. Text that failed to parse therefore shows the
        // number that was actually stored, once the passive discount field and labels refresh.
        updateLabels();
    }

    /**
     * Only one of the two discount fields is an input at any time. With the flag at "Y" the amount
     * is the input, so only the percentage field is rewritten from the value calculateMaster
     * derived. Otherwise only the amount field is rewritten. Focusing a discount field sets the
     * flag for that field, so the field being typed into is never the one overwritten. A null flag
     * would throw here.
     */
    private void updateLabels() {
        if (master.getIsDiscInAmount().equals("Y")) {
            // The percentage shown is whatever calculateMaster stored, rounded by df to two
            // places. For example, a stored 4.999 shows as "5.00", while master keeps the
            // unrounded value.
            TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));
        } else {
            // The amount derived by calculateMaster is shown with two decimals, e.g. 12.5 becomes
            // "12.50". The next calculate parses this text back into master, so the rounded
            // display value is what is written.
            TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
        }

        // Item total is only displayed here. No field in this frame writes it, so the figure comes
        // entirely from master as calculateMaster leaves it.
        L_ItemTotal.setText(df.format(master.getItemTotal()));

        // The percentage is concatenated as a raw double, not passed through df. So 2 shows as
        // "2.0", and a derived percentage can show many digits.
        L_ExtraDiscount.setText("Discount " + master.getDiscountPercentage() + " %");
        // When the percentage drives, the same amount appears twice: here in the summary and in
        // the amount field rewritten just above.
        L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));

        // The row labeled "Tread Disc." displays master's adjustment. The other-charge row
        // displays the charged amount.
        L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
        L_AdjustmentValue.setText(df.format(master.getAdjustment()));

        // The VAT, levy and fee rows have no input in this frame. They show whatever master holds
        // after calculateMaster, and they change here only if that call recomputes them.
        L_VatAmount.setText(df.format(master.getVat()));
        L_AdvLavy.setText(df.format(master.getAdvLevy()));
        L_Fees.setText(df.format(master.getFees()));

        // Same raw double text as the discount label, e.g. a rate of 1 shows as "TCS 1.0%".
        L_TcsPercent.setText("TCS " + master.getTcsPercentage() + "%");
        // The TCS amount is read after calculateMaster has run with the rate that calculate took
        // from the TCS field. Rate and amount in the summary therefore come from the same call.
        L_TCS.setText(df.format(master.getTcs()));
        
        // Grand total is set last. Nothing reads label text back, so the order of these label
        // updates among themselves has no effect on the values.
        L_GrandTotal.setText(df.format(master.getGrandTotal()));
    }

    /**
     * Each moveTo names the next field in entry order: supplier invoice, its date, order number,
     * order date, GR number, GR date, then TCS. TCS has no moveTo because its ENTER handler below
     * chooses the discount field.
     */
    private void setActions() {
        // The TField wrapper is not stored anywhere. Only what it attaches to the field outlasts
        // this line, and the same holds for every TField and TFieldKeys created below.
        new TField(TF_SupplierInv).moveTo(TF_SupplierInvDate);
        new TField(TF_SupplierInvDate).moveTo(TF_OrderNo);

        new TField(TF_OrderNo).moveTo(TF_OrderDate);
        new TField(TF_OrderDate).moveTo(TF_GrNo);
        new TField(TF_GrNo).moveTo(TF_GrDate);
        new TField(TF_GrDate).moveTo(TF_TCSPercentage);

        // Both discount fields continue to other charge, so the sequence rejoins whichever branch
        // ENTER on TCS took.
        new TField(TF_DiscountPercentage).moveTo(TF_OtherCharge);
        new TField(TF_DiscountAmount).moveTo(TF_OtherCharge);

        // Other charge leads straight to its amount, so the description and the value are entered
        // as a pair before insurance.
        new TField(TF_OtherCharge).moveTo(TF_ChargedAmout);
        new TField(TF_ChargedAmout).moveTo(TF_Insurance);
        new TField(TF_Insurance).moveTo(TF_RoundOf);
        new TField(TF_RoundOf).moveTo(TF_CrTerm);
        // The sequence ends at the save button. Round-off and credit term are the last two inputs
        // in it, after the charges and insurance.
        new TField(TF_CrTerm).moveTo(Btn_ExtraSave);

        // ENTER on TCS jumps to whichever discount field is currently driving the calculation
        new TFieldKeys(TF_TCSPercentage).setENTER(() -> {
            // Grabbing focus fires that field's focus listener, which sets the flag to the value
            // just tested. The jump therefore never switches the discount mode.
            if (master.getIsDiscInAmount().equals("Y")) {
                TF_DiscountAmount.grabFocus();
            } else {
                TF_DiscountPercentage.grabFocus();
            }
        });

        // Recalculates on every key release, including keys that change no text, such as arrows.
        new TFieldKeys(TF_TCSPercentage).onKeyRelease(() -> calculate());
        // Trace with the percentage field focused: the flag is "N", typing 5 writes 5 into master,
        // calculateMaster derives the amount, and updateLabels rewrites only the amount field. The
        // focused field's text is left as typed.
        new TFieldKeys(TF_DiscountPercentage).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_DiscountAmount).onKeyRelease(() -> calculate());

        // Charged amount and insurance change the totals but not the discount mode. The flag keeps
        // whatever the last focused discount field set.
        new TFieldKeys(TF_ChargedAmout).onKeyRelease(() -> calculate());
        new TFieldKeys(TF_Insurance).onKeyRelease(() -> calculate());

        // The due date is the voucher date plus the credit term in days. For example, 1 January
        // with a term of 45 gives 15 February. Calendar carries the month and year rollover, and a
        // negative term moves the date back. Credit term and due date change in master only here,
        // and this handler does not call calculate, so the totals never depend on the term.
        new TFieldKeys(TF_CrTerm).onKeyRelease(() -> {
            // Whatever TFieldValue.getInt returns for the text, including for an empty field,
            // becomes both the stored term and the day offset below.
            int crTerm = TFieldValue.getInt(TF_CrTerm);

            // The default time zone applies and the time of day from getLongDate is kept. Across a
            // daylight-saving change, the result is therefore not exactly crTerm times 24 hours
            // later in milliseconds.
            Calendar cal = Calendar.getInstance();
            // Each release starts again from master's voucher date, so results never accumulate.
            // Typing 4 then 5 first shows the date 4 days on, then 45 days on, not 49.
            cal.setTimeInMillis(master.getLongDate());
            cal.add(Calendar.DATE, crTerm);
            long dueDate = cal.getTimeInMillis();

            // The field and master receive the same millisecond value, so the shown due date and
            // the stored one always agree after this handler.
            TF_DueDate.setText(dateTimes.getStrDate(dueDate));
            // Term and due date are written together in one handler, so a saved term always
            // matches the due date derived from it.
            master.setCreditTerm(crTerm);
            master.setDueDate(dueDate);
        });

        // The discount mode follows focus, not typing. Tabbing through a discount field switches
        // the mode even with no edit, and the next calculate treats that field's current text as
        // the input and overwrites the other one. "N" means the percentage drives, "Y" means the
        // amount does.
        TF_DiscountPercentage.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Set on focus only. Leaving the field does not reset the flag, so it stays "N"
                // until the amount field gains focus, even after focus moves elsewhere.
                master.setIsDiscInAmount("N");
            }
        });
        TF_DiscountAmount.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Likewise stays "Y" until the percentage field is focused again. The ENTER
                // handler on TCS therefore returns to this field after it was last used.
                master.setIsDiscInAmount("Y");
            }
        });

    }

    /**
     * Only a restricted pos passes the save button to AdminAccess. Otherwise the button is left as
     * built.
     */
    private void blockAccess() {
        // isRestricted is asked once, during construction. A change in pos after the frame is
        // built does not re-run this check for the open frame.
        if (pos.isRestricted()) {
            // The AdminAccess object is not kept. Only what requires attaches to the save button
            // lasts beyond this line.
            new AdminAccess().requires(Btn_ExtraSave);
        }
    }

    /**
     * Builds the layout. CardHolder uses CardLayout, which shows the first card added: card_1,
     * with the invoice details. card_2 holds the buyer and shipping fields.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is constructed first and configured afterwards. Each one therefore
        // already exists when a later block adds it to its parent, whatever order the
        // configuration blocks run in.
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        L_ExtraTittle = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        jPanel7 = new JPanel();
        CardHolder = new JPanel();
        jPanel5 = new JPanel();
        jPanel6 = new JPanel();
        jLabel26 = new JLabel();
        // Several text fields come from factory calls rather than new JTextField. This file uses
        // each of them only through the JTextField API: text, font and enabled state.
        TF_Weight = new styles.TF().TF2();
        jLabel27 = new JLabel();
        TF_TCSPercentage = new uistyle.tf.TextField().decimal();
        TF_DiscountAmount = new styles.TF().TF2();
        jLabel28 = new JLabel();
        TF_DiscountPercentage = new styles.TF().DISCOUNT();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        TF_ChargedAmout = new styles.TF().AMOUNT();
        jLabel31 = new JLabel();
        TF_OtherCharge = new styles.TF().TF2();
        jLabel32 = new JLabel();
        TF_Insurance = new styles.TF().AMOUNT();
        jLabel33 = new JLabel();
        TF_RoundOf = new styles.TF().TF2();
        jLabel18 = new JLabel();
        jLabel16 = new JLabel();
        TF_OrderNo = new styles.TF().TF2();
        TF_OrderDate = new styles.TF().TF2();
        jLabel42 = new JLabel();
        jLabel35 = new JLabel();
        TF_SupplierInv = new uistyle.tf.TextField().text();
        jLabel36 = new JLabel();
        TF_SupplierInvDate = new uistyle.tf.TextField().text();
        jLabel17 = new JLabel();
        TF_GrNo = new styles.TF().TF2();
        jLabel19 = new JLabel();
        TF_GrDate = new styles.TF().TF2();
        jLabel45 = new JLabel();
        TF_CrTerm = new uistyle.tf.TextField().integerOnly();
        jLabel46 = new JLabel();
        TF_DueDate = new uistyle.tf.TextField().text();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        TF_BuyerAddress = new styles.TF().TF2();
        jLabel14 = new JLabel();
        TF_BuyerName = new styles.TF().TF2();
        jLabel13 = new JLabel();
        jLabel40 = new JLabel();
        jLabel15 = new JLabel();
        TF_BuyerPhone = new styles.TF().TF2();
        jLabel41 = new JLabel();
        jLabel22 = new JLabel();
        TF_OtherNote = new styles.TF().TF2();
        jLabel23 = new JLabel();
        TF_DeliveryAddress = new styles.TF().TF2();
        jLabel24 = new JLabel();
        TF_DeliveryMode = new styles.TF().TF2();
        TF_DeliveryNote = new styles.TF().TF2();
        jLabel34 = new JLabel();
        jPanel8 = new JPanel();
        L_ViewCategories1 = new JLabel();
        L_BillAmount = new JLabel();
        L_ItemTotal = new JLabel();
        L_ExtraDiscountValue = new JLabel();
        L_ExtraDiscount = new JLabel();
        L_OtherCharge = new JLabel();
        L_OtherChargeValue = new JLabel();
        L_Adjustment = new JLabel();
        L_AdjustmentValue = new JLabel();
        jSeparator3 = new JSeparator();
        L_Adjustment1 = new JLabel();
        L_SubTotal = new JLabel();
        L_TcsPercent = new JLabel();
        L_TCS = new JLabel();
        jSeparator4 = new JSeparator();
        L_Adjustment2 = new JLabel();
        L_TotalBilledAmount = new JLabel();
        L_ShippedAmount = new JLabel();
        L_VatAmount = new JLabel();
        L_TradeDiscount = new JLabel();
        L_AdvLavy = new JLabel();
        L_TradeDiscount1 = new JLabel();
        L_Fees = new JLabel();
        jSeparator2 = new JSeparator();
        L_GrandTotal = new JLabel();
        jPanel11 = new JPanel();
        jLabel7 = new JLabel();
        Btn_ExtraSave = new JButton();

        // Focus is requested once the frame joins a container, since a focus request on a
        // component that is not yet displayable has no effect.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }

            // ancestorAdded fires each time the frame or one of its ancestors is added to a
            // visible hierarchy. Re-adding the frame moves focus back to supplier invoice every
            // time.
            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        // The content pane holds only jPanel1, which has no weights or fill. GridBagLayout keeps
        // such a child at its preferred size and centres it when the frame is larger.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Fixed at 980 by 520. pack at the end sizes the frame from this.
        jPanel1.setMinimumSize(new Dimension(980, 520));
        jPanel1.setPreferredSize(new Dimension(980, 520));
        // jPanel1 holds only jPanel2, placed with 15-pixel insets on each side, so the teal
        // background shows as a frame around the content.
        jPanel1.setLayout(new GridBagLayout());

        // jPanel2 stacks, from gridy 0 to 4, the close label, title, separator, the content row
        // with cards and summary, and the button row.
        jPanel2.setLayout(new GridBagLayout());

        // Style 0 is Font.PLAIN. The section headers below use style 1, which is Font.BOLD.
        L_ExtraTittle.setFont(new Font("Tahoma", 0, 24));
        L_ExtraTittle.setForeground(new Color(0, 102, 102));
        // Placeholder title. LoadDefault replaces it with the voucher type and number from master.
        L_ExtraTittle.setText("PURCHASE | INVOICE NO : 2017-18/1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        // Insets are top, left, bottom and right, so the title has 10 pixels of margin at the
        // sides and 5 below.
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(L_ExtraTittle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14));
        jLabel1.setText("[x]");
        // The hand cursor is the only visual hint that this label can be clicked. A JLabel is not
        // focusable by default, so the close action has no keyboard path.
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // EAST with weightx 1 pushes the close label to the right end of its row. The spare width
        // lies to its left.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        // Only one child is visible at a time. The names "card_1" and "card_2" passed to add below
        // are the keys CardLayout.show would take to switch between them.
        CardHolder.setLayout(new CardLayout());

        jPanel5.setLayout(new GridBagLayout());

        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        jLabel26.setBackground(new Color(204, 204, 204));
        jLabel26.setFont(new Font("Tahoma", 0, 16));
        jLabel26.setText(" Total Qnty.:");
        // Disabled together with TF_Weight, which is display only.
        jLabel26.setEnabled(false);
        // A JLabel is transparent by default. Only this setOpaque(true) makes the grey background
        // set above actually paint behind the caption text.
        jLabel26.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx and ipady enlarge the component's size by 6 pixels in each direction. This gives
        // all rows in the grid the same generous height.
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Column 0 takes a left inset of 10 and column 3 a right inset of 10, so the grid keeps a
        // margin inside the etched border on both sides.
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel26, gridBagConstraints);

        TF_Weight.setFont(new Font("Tahoma", 0, 16));
        // Display only. LoadDefault fills it from master's weight, and nothing here writes it
        // back.
        TF_Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Only the field columns 1 and 3 carry weightx. Extra width goes to the inputs, and the
        // caption columns stay at their natural width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Weight, gridBagConstraints);

        jLabel27.setBackground(new Color(204, 204, 204));
        jLabel27.setFont(new Font("Tahoma", 0, 16));
        jLabel27.setText(" TCS %");
        jLabel27.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel27, gridBagConstraints);

        TF_TCSPercentage.setFont(new Font("Tahoma", 0, 16));
        // Placeholder. LoadDefault replaces it with master's TCS percentage.
        TF_TCSPercentage.setText("1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_TCSPercentage, gridBagConstraints);

        TF_DiscountAmount.setFont(new Font("Tahoma", 0, 16));
        // Designer default, replaced in LoadDefault by master's discount amount before the frame
        // is shown.
        TF_DiscountAmount.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        // Row 5 holds both discount inputs: the percentage in column 1 and the amount in column 3,
        // each beside its own caption.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_DiscountAmount, gridBagConstraints);

        jLabel28.setBackground(new Color(204, 204, 204));
        jLabel28.setFont(new Font("Tahoma", 0, 16));
        jLabel28.setText(" Disc. Amount");
        jLabel28.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel28, gridBagConstraints);

        TF_DiscountPercentage.setFont(new Font("Tahoma", 0, 16));
        TF_DiscountPercentage.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_DiscountPercentage, gridBagConstraints);

        jLabel29.setBackground(new Color(204, 204, 204));
        jLabel29.setFont(new Font("Tahoma", 0, 16));
        jLabel29.setText(" Cash Disc. (%)");
        jLabel29.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel29, gridBagConstraints);

        jLabel30.setBackground(new Color(204, 204, 204));
        jLabel30.setFont(new Font("Tahoma", 0, 16));
        jLabel30.setText(" Charged Amount");
        jLabel30.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel30, gridBagConstraints);

        TF_ChargedAmout.setFont(new Font("Tahoma", 0, 16));
        // Designer default, overwritten in LoadDefault with master's charged amount in two-decimal
        // form.
        TF_ChargedAmout.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_ChargedAmout, gridBagConstraints);

        jLabel31.setBackground(new Color(204, 204, 204));
        jLabel31.setFont(new Font("Tahoma", 0, 16));
        jLabel31.setText(" Other Charge");
        jLabel31.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel31, gridBagConstraints);

        TF_OtherCharge.setFont(new Font("Tahoma", 0, 16));
        TF_OtherCharge.setText("Pkg/Freight");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_OtherCharge, gridBagConstraints);

        jLabel32.setBackground(new Color(204, 204, 204));
        jLabel32.setFont(new Font("Tahoma", 0, 16));
        jLabel32.setText(" Insurance Charge");
        jLabel32.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Grid row 7 is left empty. GridBagLayout gives a row with no components zero height, so
        // insurance and round-off follow directly under the charges.
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel32, gridBagConstraints);

        TF_Insurance.setFont(new Font("Tahoma", 0, 16));
        // Designer default, overwritten in LoadDefault with master's insurance charge.
        TF_Insurance.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Insurance, gridBagConstraints);

        jLabel33.setBackground(new Color(204, 204, 204));
        jLabel33.setFont(new Font("Tahoma", 0, 16));
        jLabel33.setText(" Round Off");
        jLabel33.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel33, gridBagConstraints);

        TF_RoundOf.setFont(new Font("Tahoma", 0, 16));
        // Designer default, overwritten in LoadDefault with master's round-off in two-decimal
        // form.
        TF_RoundOf.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_RoundOf, gridBagConstraints);

        jLabel18.setBackground(new Color(204, 204, 204));
        jLabel18.setFont(new Font("Tahoma", 0, 16));
        jLabel18.setText(" Order Date");
        jLabel18.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel18, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16));
        // Rows 1 to 3 of the grid hold the reference pairs: supplier invoice with its date, order
        // number with its date, and GR number with its date.
        jLabel16.setText(" Order No.");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel16, gridBagConstraints);

        TF_OrderNo.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_OrderNo, gridBagConstraints);

        TF_OrderDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_OrderDate, gridBagConstraints);

        jLabel42.setBackground(new Color(204, 204, 204));
        jLabel42.setFont(new Font("Tahoma", 1, 16));
        jLabel42.setForeground(new Color(0, 102, 102));
        jLabel42.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel42.setText("More Info.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The header spans all four columns, and its top inset of 20 adds space above the first
        // data row.
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 10, 10);
        jPanel6.add(jLabel42, gridBagConstraints);

        jLabel35.setBackground(new Color(204, 204, 204));
        jLabel35.setFont(new Font("Tahoma", 0, 16));
        jLabel35.setText(" Suppl. Invoice");
        jLabel35.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel35, gridBagConstraints);

        TF_SupplierInv.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_SupplierInv, gridBagConstraints);

        jLabel36.setBackground(new Color(204, 204, 204));
        jLabel36.setFont(new Font("Tahoma", 0, 16));
        jLabel36.setText(" Date");
        jLabel36.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel36, gridBagConstraints);

        TF_SupplierInvDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_SupplierInvDate, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", 0, 16));
        jLabel17.setText(" GR No.");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel17, gridBagConstraints);

        TF_GrNo.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_GrNo, gridBagConstraints);

        jLabel19.setBackground(new Color(204, 204, 204));
        jLabel19.setFont(new Font("Tahoma", 0, 16));
        jLabel19.setText(" GR Date");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel19, gridBagConstraints);

        TF_GrDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_GrDate, gridBagConstraints);

        jLabel45.setBackground(new Color(204, 204, 204));
        jLabel45.setFont(new Font("Tahoma", 0, 16));
        jLabel45.setText(" Credit Term (Days)");
        jLabel45.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 9 pairs the credit term with the due date derived from it. That keeps cause and
        // result side by side in the last grid row.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel45, gridBagConstraints);

        TF_CrTerm.setFont(new Font("Tahoma", 0, 16));
        // Designer default, replaced in LoadDefault by master's credit term as plain integer text.
        TF_CrTerm.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_CrTerm, gridBagConstraints);

        jLabel46.setBackground(new Color(204, 204, 204));
        jLabel46.setFont(new Font("Tahoma", 0, 16));
        jLabel46.setText(" Due Date");
        jLabel46.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel46, gridBagConstraints);

        TF_DueDate.setFont(new Font("Tahoma", 0, 16));
        // Placeholder. The field is disabled because the due date is derived from the credit term,
        // and LoadDefault replaces the text.
        TF_DueDate.setText("00-00-0000");
        TF_DueDate.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_DueDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        // With weightx and weighty 1 and BOTH fill, the invoice grid takes all spare space in its
        // card, apart from 10-pixel margins.
        jPanel5.add(jPanel6, gridBagConstraints);

        CardHolder.add(jPanel5, "card_1");

        jPanel4.setLayout(new GridBagLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        TF_BuyerAddress.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Buyer address and phone share row 4, while the name above spans columns 1 to 3 on its
        // own.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_BuyerAddress, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16));
        jLabel14.setText(" Address");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_BuyerName.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // gridwidth 3 stretches the name across all three columns right of its caption.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_BuyerName, gridBagConstraints);

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16));
        jLabel13.setText(" Name");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        jLabel40.setBackground(new Color(204, 204, 204));
        jLabel40.setFont(new Font("Tahoma", 1, 16));
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        // The header rows 2 and 5 split this card into buyer and shipping parts. Grid rows 0, 1
        // and 6 hold no components and take no height.
        jLabel40.setText("Buyer Detail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 1, 10);
        jPanel3.add(jLabel40, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16));
        jLabel15.setText(" Phone No.");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_BuyerPhone.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_BuyerPhone, gridBagConstraints);

        jLabel41.setBackground(new Color(204, 204, 204));
        jLabel41.setFont(new Font("Tahoma", 1, 16));
        jLabel41.setForeground(new Color(0, 102, 102));
        jLabel41.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel41.setText("Shipping Detail");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 1, 10);
        jPanel3.add(jLabel41, gridBagConstraints);

        jLabel22.setBackground(new Color(204, 204, 204));
        jLabel22.setFont(new Font("Tahoma", 0, 16));
        // The "Shipped to" row edits master's other note, through TF_OtherNote. The delivery
        // address is the separate row below it.
        jLabel22.setText(" Shipped to");
        jLabel22.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel22, gridBagConstraints);

        TF_OtherNote.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_OtherNote, gridBagConstraints);

        jLabel23.setBackground(new Color(204, 204, 204));
        jLabel23.setFont(new Font("Tahoma", 0, 16));
        jLabel23.setText(" Address");
        jLabel23.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel23, gridBagConstraints);

        TF_DeliveryAddress.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_DeliveryAddress, gridBagConstraints);

        jLabel24.setBackground(new Color(204, 204, 204));
        jLabel24.setFont(new Font("Tahoma", 0, 16));
        jLabel24.setText(" Delivery Mode");
        jLabel24.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel24, gridBagConstraints);

        TF_DeliveryMode.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_DeliveryMode, gridBagConstraints);

        TF_DeliveryNote.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_DeliveryNote, gridBagConstraints);

        jLabel34.setBackground(new Color(204, 204, 204));
        jLabel34.setFont(new Font("Tahoma", 0, 16));
        jLabel34.setText(" Note");
        jLabel34.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel34, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel4.add(jPanel3, gridBagConstraints);

        // Added second, so card_2 is hidden until a CardLayout call brings it forward.
        CardHolder.add(jPanel4, "card_2");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel7.add(CardHolder, gridBagConstraints);

        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        // The 300-pixel width sets the summary column. The 18-pixel height is only a floor, since
        // jPanel7 fills this panel vertically with weighty 1.
        jPanel8.setMinimumSize(new Dimension(300, 18));
        jPanel8.setPreferredSize(new Dimension(300, 18));
        jPanel8.setLayout(new GridBagLayout());

        L_ViewCategories1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ViewCategories1.setForeground(new Color(0, 102, 102));
        L_ViewCategories1.setText("Invoice Summary");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Row 0 alone has vertical weight, so all extra height goes to it. SOUTH then puts the
        // heading at the bottom of that row and keeps the summary rows together below it.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel8.add(L_ViewCategories1, gridBagConstraints);

        L_BillAmount.setFont(new Font("Tahoma", 0, 16));
        // Display order by gridy: item total 1, Tread Disc. 2, discount 3, other charge 4,
        // separator 5, sub total 6, Vat 7, levy 8, fees 9, separator 10, total billed 11, TCS 12,
        // separator 13, grand total 14. The add calls follow a different order.
        L_BillAmount.setText("Item Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_BillAmount, gridBagConstraints);

        L_ItemTotal.setFont(new Font("Tahoma", 0, 18));
        L_ItemTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ItemTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ItemTotal, gridBagConstraints);

        L_ExtraDiscountValue.setFont(new Font("Tahoma", 0, 18));
        L_ExtraDiscountValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ExtraDiscountValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ExtraDiscountValue, gridBagConstraints);

        L_ExtraDiscount.setFont(new Font("Tahoma", 0, 16));
        // Placeholder caption. updateLabels replaces it on open with "Discount", the rate and a
        // percent sign.
        L_ExtraDiscount.setText("Cash Disc. ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ExtraDiscount, gridBagConstraints);

        L_OtherCharge.setFont(new Font("Tahoma", 0, 16));
        L_OtherCharge.setText("Other Charge");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_OtherCharge, gridBagConstraints);

        L_OtherChargeValue.setFont(new Font("Tahoma", 0, 18));
        L_OtherChargeValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_OtherChargeValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_OtherChargeValue, gridBagConstraints);

        L_Adjustment.setFont(new Font("Tahoma", 0, 16));
        L_Adjustment.setText("Tread Disc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_Adjustment, gridBagConstraints);

        L_AdjustmentValue.setFont(new Font("Tahoma", 0, 18));
        L_AdjustmentValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdjustmentValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_AdjustmentValue, gridBagConstraints);

        // All three separators share this red-brown colour, marking the breaks before the sub
        // total, before the billed total and before the grand total.
        jSeparator3.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator3, gridBagConstraints);

        L_Adjustment1.setFont(new Font("Tahoma", 0, 16));
        L_Adjustment1.setForeground(new Color(153, 0, 0));
        L_Adjustment1.setText("Sub Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_Adjustment1, gridBagConstraints);

        L_SubTotal.setFont(new Font("Tahoma", 0, 18));
        L_SubTotal.setForeground(new Color(153, 0, 0));
        L_SubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_SubTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_SubTotal, gridBagConstraints);

        L_TcsPercent.setFont(new Font("Tahoma", 0, 16));
        // Placeholder text. updateLabels replaces it on open with the rate from master.
        L_TcsPercent.setText("TCS @ 1%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_TcsPercent, gridBagConstraints);

        L_TCS.setFont(new Font("Tahoma", 0, 18));
        L_TCS.setHorizontalAlignment(SwingConstants.RIGHT);
        L_TCS.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_TCS, gridBagConstraints);

        jSeparator4.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator4, gridBagConstraints);

        L_Adjustment2.setFont(new Font("Tahoma", 0, 16));
        L_Adjustment2.setForeground(new Color(153, 0, 0));
        L_Adjustment2.setText("Total Billed Amount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_Adjustment2, gridBagConstraints);

        L_TotalBilledAmount.setFont(new Font("Tahoma", 0, 18));
        L_TotalBilledAmount.setForeground(new Color(153, 0, 0));
        L_TotalBilledAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_TotalBilledAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 10, 3, 10);
        jPanel8.add(L_TotalBilledAmount, gridBagConstraints);

        L_ShippedAmount.setFont(new Font("Tahoma", 0, 16));
        // Caption for the Vat row. The value beside it in column 1 is L_VatAmount, filled from
        // master in updateLabels.
        L_ShippedAmount.setText("Vat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_ShippedAmount, gridBagConstraints);

        L_VatAmount.setFont(new Font("Tahoma", 0, 18));
        L_VatAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_VatAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_VatAmount, gridBagConstraints);

        // This caption and the one below carry names unlike their text. The gridy value ties each
        // caption to the value label in the same row.
        L_TradeDiscount.setFont(new Font("Tahoma", 0, 16));
        L_TradeDiscount.setText("Ad Valorem Lavy");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_TradeDiscount, gridBagConstraints);

        L_AdvLavy.setFont(new Font("Tahoma", 0, 18));
        L_AdvLavy.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdvLavy.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_AdvLavy, gridBagConstraints);

        L_TradeDiscount1.setFont(new Font("Tahoma", 0, 16));
        L_TradeDiscount1.setText("Trns/Imp Fees");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_TradeDiscount1, gridBagConstraints);

        L_Fees.setFont(new Font("Tahoma", 0, 18));
        L_Fees.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Fees.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel8.add(L_Fees, gridBagConstraints);

        jSeparator2.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator2, gridBagConstraints);

        L_GrandTotal.setFont(new Font("Tahoma", 0, 20));
        L_GrandTotal.setForeground(new Color(153, 0, 0));
        L_GrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_GrandTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        // The grand total spans both columns and is right-aligned, so it stands alone at the
        // bottom without a caption of its own.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        jPanel8.add(L_GrandTotal, gridBagConstraints);

        // The summary panel has a fixed 300 width and no horizontal weight, so extra width goes to
        // the card holder.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 5, 10);
        jPanel7.add(jPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The content row spans two columns and carries jPanel2's vertical weight, so extra height
        // goes to the cards and the summary rather than to the title or buttons.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel7, gridBagConstraints);

        jPanel11.setLayout(new GridBagLayout());

        jLabel7.setFont(new Font("Tahoma", 0, 16));
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // jLabel7 takes all spare width in the button row, which pushes the save button in column
        // 4 to the right end.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel7, gridBagConstraints);

        Btn_ExtraSave.setFont(new Font("Tahoma", 0, 14));
        Btn_ExtraSave.setText("SAVE");
        // A line border with an unfilled content area makes the button draw only its outline and
        // text over the panel background.
        Btn_ExtraSave.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        Btn_ExtraSave.setContentAreaFilled(false);
        // A mouse click and keyboard activation of the button both fire this action, so both go
        // through the same length check and save path.
        Btn_ExtraSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_ExtraSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx 60 and ipady 12 widen and heighten the button beyond the size its text alone would
        // need.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel11.add(Btn_ExtraSave, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel2.add(jPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // No fill and no weights, so jPanel1 keeps its fixed 980 by 520 size inside the content
        // pane.
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack sizes the frame to the preferred size of its content plus its own decorations.
        // Because jPanel1 is fixed, the frame opens at the same size for every voucher.
        pack();
    }

    /**
     * Closing through [x] keeps whatever calculate already wrote into master on each key release.
     * Only the text fields that the save handler copies are left out.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {
        // This file does not set a default close operation. JInternalFrame's default of
        // DISPOSE_ON_CLOSE applies unless the caller changed it.
        doDefaultCloseAction();
    }

    /**
     * Numeric fields are not copied here because calculate has already put them into master on
     * every key release. If a length check fails, the handler returns with the button untouched
     * and the offending field focused, and no message is shown.
     */
    private void Btn_ExtraSaveActionPerformed(ActionEvent evt) {
        // When the check fails nothing below runs. Master keeps the text values it held before the
        // click, and the frame stays open for correction.
        if (!saveable()) {
            return;
        }
        // Each setter receives the current text. getText returns an empty string for an empty
        // field, so cleared fields are stored as empty rather than null.
        master.setBillNo(TF_SupplierInv.getText());
        master.setBillDate(TF_SupplierInvDate.getText());
        master.setOrderDate(TF_OrderDate.getText());
        master.setOrderNo(TF_OrderNo.getText());
        master.setOrderDate(TF_OrderDate.getText());
        // The other-charge text is copied as typed. The "Pkg/Freight" fallback applies only when
        // loading, so a cleared field is saved empty.
        master.setOtherCharge(TF_OtherCharge.getText());
        master.setName(TF_BuyerName.getText());
        master.setAddress(TF_BuyerAddress.getText());
        master.setPhoneNo(TF_BuyerPhone.getText());
        master.setOtherNote(TF_OtherNote.getText());
        master.setDeliveryAdderss(TF_DeliveryAddress.getText());
        master.setDeliveryMode(TF_DeliveryMode.getText());
        master.setDeliveryNote(TF_DeliveryNote.getText());
        // A fixed value of 1 is stored on every save, whatever the fields hold.
        master.setPkt(1);
        
        Btn_ExtraSave.setText("PLEASE WAIT");
        // The button is disabled before updateExtra runs, so clicks queued meanwhile reach a
        // disabled button and fire no second save.
        Btn_ExtraSave.setEnabled(false);

        // Focus moves to the order-number field, off the save button that has just been disabled.
        TF_OrderNo.grabFocus();
        // master is handed back to pos before updateExtra is called. The frame closes only after
        // updateExtra returns.
        pos.setMaster(master);

        // updateExtra runs on the event thread inside this handler. The frame stays open and takes
        // no further input until it returns.
        pos.updateExtra();
        
        // Closes through the same default close operation as the [x] label, but only after pos has
        // received and processed master.
        doDefaultCloseAction();
    }

    /**
     * Starts on supplier invoice, the first field of the entry sequence.
     */
    private void formAncestorAdded(AncestorEvent evt) {
        // grabFocus requests focus for the first field of the entry sequence. It is called from
        // the ancestor handler, so the field is already displayable at this point.
        TF_SupplierInv.grabFocus();
    }

    /**
     * Returns false at the first field that is too long and gives it focus, so the order of the
     * checks decides where the user lands. The limits are inclusive: 200 characters passes and 201
     * fails. String.length counts UTF-16 units, so characters outside the Basic Multilingual Plane
     * count twice. Empty text always passes.
     */
    private boolean saveable() {
        // Checks run in a fixed order: buyer fields, then shipping fields, then order references,
        // then weight and finally other charge. The first failure stops the scan.
        if (TF_BuyerName.getText().length() > 200) {
            TF_BuyerName.grabFocus();
            return false;
        }
        if (TF_BuyerAddress.getText().length() > 200) {
            TF_BuyerAddress.grabFocus();
            return false;
        }
        if (TF_BuyerPhone.getText().length() > 200) {
            TF_BuyerPhone.grabFocus();
            return false;
        }
        
        if (TF_OtherNote.getText().length() > 200) {
            TF_OtherNote.grabFocus();
            return false;
        }
        if (TF_DeliveryAddress.getText().length() > 200) {
            TF_DeliveryAddress.grabFocus();
            return false;
        }
        
        if (TF_DeliveryMode.getText().length() > 200) {
            TF_DeliveryMode.grabFocus();
            return false;
        }
        if (TF_DeliveryNote.getText().length() > 200) {
            TF_DeliveryNote.grabFocus();
            return false;
        }

        if (TF_OrderNo.getText().length() > 200) {
            TF_OrderNo.grabFocus();
            return false;
        }
        if (TF_OrderDate.getText().length() > 200) {
            TF_OrderDate.grabFocus();
            return false;
        }
        // Weight is checked like the other text fields here, against the same 200-character limit.
        if (TF_Weight.getText().length() > 200) {
            TF_Weight.grabFocus();
            return false;
        }
        
        // Other charge has the tighter limit of 50. The "Pkg/Freight" default is 11 characters,
        // well inside it.
        if (TF_OtherCharge.getText().length() > 50) {
            TF_OtherCharge.grabFocus();
            return false;
        }

        // Reached only when every checked field is within its limit. The save handler then copies
        // the text fields and proceeds.
        return true;
    }

    /**
     * Parent of the two cards. Its CardLayout is set in initComponents, and the invoice card is
     * the one visible on open.
     */
    private JPanel CardHolder;
    /**
     * Save button. blockAccess may hand it to AdminAccess, and the save handler relabels and
     * disables it before calling pos.
     */
    private JButton Btn_ExtraSave;
    /**
     * Title label, set in LoadDefault from master's voucher type and number.
     */
    private JLabel L_ExtraTittle;
    private JLabel L_AdvLavy;
    private JLabel L_Adjustment;
    private JLabel L_Adjustment1;
    private JLabel L_Adjustment2;
    /**
     * Value label in summary row 2, filled in updateLabels from master's adjustment.
     */
    private JLabel L_AdjustmentValue;
    private JLabel L_BillAmount;
    private JLabel L_Fees;
    /**
     * Grand total label, the last one updateLabels writes, spanning both summary columns.
     */
    private JLabel L_GrandTotal;
    /**
     * Item total value, read from master after every calculation.
     */
    private JLabel L_ItemTotal;
    /**
     * Caption text that updateLabels rebuilds with master's raw discount percentage on each
     * recalculation.
     */
    private JLabel L_ExtraDiscount;
    /**
     * Discount amount value in the summary, formatted with df.
     */
    private JLabel L_ExtraDiscountValue;
    private JLabel L_OtherCharge;
    /**
     * Summary value for the other charge, showing master's charged amount.
     */
    private JLabel L_OtherChargeValue;
    private JLabel L_ShippedAmount;
    private JLabel L_SubTotal;
    /**
     * TCS amount value, read from master after calculateMaster.
     */
    private JLabel L_TCS;
    /**
     * TCS caption rebuilt with master's raw rate on each recalculation.
     */
    private JLabel L_TcsPercent;
    private JLabel L_TotalBilledAmount;
    private JLabel L_TradeDiscount;
    private JLabel L_TradeDiscount1;
    private JLabel L_VatAmount;
    private JLabel L_ViewCategories1;
    private JTextField TF_BuyerAddress;
    private JTextField TF_BuyerName;
    private JTextField TF_BuyerPhone;
    /**
     * Charged-amount input. calculate reads it on every call, and it has its own key-release
     * handler.
     */
    private JTextField TF_ChargedAmout;
    /**
     * Credit-term input. Its key-release handler sets the term and the due date in master without
     * recalculating totals.
     */
    private JTextField TF_CrTerm;
    private JTextField TF_DeliveryAddress;
    private JTextField TF_DeliveryMode;
    private JTextField TF_DeliveryNote;
    /**
     * Discount amount input. It is the driving field while master's flag is "Y", and is rewritten
     * from master otherwise.
     */
    private JTextField TF_DiscountAmount;
    /**
     * Discount percentage input. It is the driving field while the flag is "N", and is rewritten
     * from master otherwise.
     */
    private JTextField TF_DiscountPercentage;
    /**
     * Disabled due-date display. It is filled on open from master and on each credit-term key
     * release.
     */
    private JTextField TF_DueDate;
    private JTextField TF_GrDate;
    private JTextField TF_GrNo;
    private JTextField TF_Insurance;
    private JTextField TF_OrderDate;
    private JTextField TF_OrderNo;
    /**
     * Other-charge description. It is copied to master on save, and the length check limits it to
     * 50 characters.
     */
    private JTextField TF_OtherCharge;
    private JTextField TF_OtherNote;
    private JTextField TF_RoundOf;
    private JTextField TF_SupplierInv;
    private JTextField TF_SupplierInvDate;
    /**
     * TCS rate input. ENTER here jumps to the driving discount field, and a key release
     * recalculates.
     */
    private JTextField TF_TCSPercentage;
    /**
     * Disabled weight display, filled from master on open.
     */
    private JTextField TF_Weight;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel36;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JLabel jLabel42;
    private JLabel jLabel45;
    private JLabel jLabel46;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    // End of variables declaration

    InvVoucherMaster master;
    /**
     * Set once in the constructor. LoadDefault takes master from it.
     */
    POS_Components pos;

    /**
     * "0.00" always gives two decimals and at least one integer digit with no grouping, e.g.
     * 1234.5 becomes "1234.50". Halves round to even by default. The symbols come from the default
     * locale, so the decimal separator can be a comma, and the text still has to parse back
     * through TFieldValue.getDouble.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Formats the due-date millisecond values from master and from the credit-term handler into
     * the text shown in TF_DueDate.
     */
    DateTimes dateTimes = new DateTimes();

}
