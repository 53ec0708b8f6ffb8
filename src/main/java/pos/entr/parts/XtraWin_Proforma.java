/*
 * Internal window for editing an invoice voucher's extra details: supplier bill number and date,
 * TCS, cash discount, charges, and buyer and shipping text, beside a live summary of the totals.
 * The constructor builds the widgets, copies every value out of the InvVoucherMaster that
 * POS_Components holds, computes once and only then attaches key and focus handlers. After that,
 * each key release in a numeric input runs calculate, which writes the inputs into the shared
 * master, asks posComponents to recompute it and redraws the summary labels from it. Two cards in
 * one CardLayout hold the bill inputs and the buyer and shipping inputs, switched with Page Up and
 * Page Down. Save checks text lengths, copies the text fields into master, hands it back to
 * posComponents and closes the frame.
 */
package pos.entr.parts;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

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
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.AbstractAction;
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

import styles.TF;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uiAction.win.AdminAccess;
import uiAction.win.WinKeys;

import uistyle.tf.TextField;

/**
 * Being a JInternalFrame, it is shown inside a desktop pane and closes through
 * doDefaultCloseAction, which both the [x] label and the save handler call; what happens on close
 * depends on the frame's default close operation.
 */
public class XtraWin_Proforma extends javax.swing.JInternalFrame {

    /**
     * Voucher under edit, shared with posComponents. It is null until LoadDefault runs, so nothing
     * in the constructor may read it before that call. calculate writes the numeric inputs into it
     * on every key release, and the save handler adds the text fields just before returning it
     * with setMaster.
     */
    InvVoucherMaster master;

    /**
     * Owner of the voucher. This frame reads master from it, has it recompute the totals in
     * calculateMaster, asks it whether saving needs admin rights and gives it the edited voucher
     * back on save.
     */
    POS_Components posComponents;

    /**
     * The order is required: posComponents must be set before LoadDefault reads master from it,
     * initComponents must create the fields before LoadDefault writes into them, and blockAccess
     * needs the save button to exist.
     */
    public XtraWin_Proforma(POS_Components pos) {
        // Stored first because LoadDefault and blockAccess both read it through this field.
        posComponents = pos;
        initComponents();
        LoadDefault();        
        blockAccess();
    }

    /**
     * Fills every input from master, runs one calculate so the summary is correct before the user
     * types, then wires the handlers. setActions comes last, so the focus listeners that switch
     * the discount mode are not yet attached during this first calculate, and the mode in use is
     * whatever master already holds.
     */
    private void LoadDefault() {
        // Color with an alpha of 100 out of 255, so a partly transparent gray; how much shows
        // through depends on the opacity of the frame and its panels.
        this.setBackground(new Color(204, 204, 204, 100));
        // The same object that posComponents holds is edited in place, not a copy made here, so
        // changes written by calculate are visible to posComponents before save is pressed.
        master = posComponents.getMaster();
        // Replaces the designer's placeholder title. For a voucher type PROFORMA and voucher
        // number 12 this reads "PROFORMA | INVOICE NO.12".
        L_ExtraTittle.setText(master.getVchType() + " | INVOICE NO." + master.getVoucherNo());

        // The bill number and date come from master as text and go back unchanged at save; no date
        // parsing happens in this class.
        TF_SupplierInv.setText(master.getBillNo());
        TF_SupplierInvDate.setText(master.getBillDate());

        //Buyer Details
        TF_BuyerName.setText(master.getName());
        // Text fields are filled as is; setText on a JTextField clears the field when given null.
        TF_BuyerAddress.setText(master.getAddress());
        TF_BuyerPhone.setText(master.getPhoneNo());

        // Shipping Detail
        TF_OtherNote.setText(master.getOtherNote());
        TF_DeliveryAddress.setText(master.getDeliveryAdderss());
        TF_DeliveryMode.setText(master.getDeliveryMode());
        TF_DeliveryNote.setText(master.getDeliveryNote());

        //Bill Account
        TF_SupplierInv.setText(master.getBillNo());
        TF_SupplierInvDate.setText(master.getBillDate());
        TF_Weight.setText(master.getWeight());
        // df is an instance field initializer, and Java runs those before the constructor body, so
        // it is ready here even though it is declared at the end of the class. With pattern 0.00 a
        // TCS of 1 shows as 1.00 and 12.5 as 12.50.
        TF_TCSPercentage.setText(df.format(master.getTcsPercentage()));
        TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));
        TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
        // The other charge field holds the caption of the charge, not its amount; an empty caption
        // falls back to Pkg/Freight, the same text the designer put in the field. The amount
        // itself goes into TF_ChargedAmout.
        TF_OtherCharge.setText(master.getOtherCharge().isEmpty() ? "Pkg/Freight" : master.getOtherCharge());
        // The amounts are shown with two decimals, so reading them back in calculate gives the two
        // decimal value rather than the full stored one.
        TF_ChargedAmout.setText(df.format(master.getChargedAmount()));
        TF_Insurance.setText(df.format(master.getInsuranceCharge()));
        TF_RoundOf.setText(df.format(master.getRoundOff()));
        // Runs the whole read, recompute and redraw cycle once, so the summary panel replaces its
        // 0.00 placeholders before any key is pressed.
        calculate();

        // Handlers are attached only after the fields hold their loaded values, so filling them
        // above triggers no key release recalculation.
        setActions();
    }

    /**
     * Keeps master, the fields and the labels in step. It first copies the five numeric inputs
     * into master, then lets posComponents recompute the voucher, then redraws from master.
     * Swapping the steps would compute with the previous keystroke's values or show stale totals.
     */
    private void calculate() {
        // Both discount fields are written every time, whichever mode is active; isDiscInAmount
        // tells calculateMaster which of the two to take as the input, and updateLabels refreshes
        // the other one.
        master.setDiscountPercentage(TFieldValue.getDouble(TF_DiscountPercentage));
        master.setDiscountAmount(TFieldValue.getDouble(TF_DiscountAmount));

        // TF_Insurance, TF_ChargedAmout and TF_TCSPercentage are the remaining inputs that feed
        // the totals; the other charge caption, the weight and the round off field are not copied
        // here.
        master.setInsuranceCharge(TFieldValue.getDouble(TF_Insurance));
        master.setChargedAmount(TFieldValue.getDouble(TF_ChargedAmout));
        master.setTcsPercentage(TFieldValue.getDouble(TF_TCSPercentage));

        // The computation of item total, discount, tax, TCS, grand total and rebate lives in
        // POS_Components; this frame only supplies inputs and displays what the master holds
        // afterwards.
        posComponents.calculateMaster();
        // Must follow calculateMaster, since every label is read back from master.
        updateLabels();
    }

    /**
     * Redraws the summary column from master after a recalculation. It also refreshes whichever
     * discount field the user is not typing in, so the two discount inputs stay consistent with
     * each other.
     */
    private void updateLabels() {
        // Mode flag: exactly Y means the discount was typed as an amount, and any other value,
        // including N, is treated as percentage mode. In amount mode only the percentage field is
        // rewritten, and the reverse in percentage mode. The field in use is left alone, because
        // setText on it would replace what the user is typing on every key release.
        if (master.getIsDiscInAmount().equals("Y")) {
            TF_DiscountPercentage.setText(df.format(master.getDiscountPercentage()));
        } else {
            TF_DiscountAmount.setText(df.format(master.getDiscountAmount()));
        }

        //Totals
        L_ItemTotal.setText(df.format(master.getItemTotal()));
        // The percentage is concatenated as it stands, not through df, so its digits follow the
        // value's own toString rather than the two decimal pattern.
        L_ExtraDiscount.setText("Discount " + master.getDiscountPercentage() + " %");
        L_ExtraDiscountValue.setText(df.format(master.getDiscountAmount()));
        L_OtherChargeValue.setText(df.format(master.getChargedAmount()));
        // The adjustment is shown beside the caption Tread Disc. and is subtracted in the sub
        // total below.
        L_AdjustmentValue.setText(df.format(master.getAdjustment()));
        // Sub total is the item total after both discounts, with the charges; the total billed
        // amount adds the item taxes to it. TCS and round off then lead to the grand total.
        BigDecimal subTotal = new BigDecimal(master.getItemTotal())
                .add(new BigDecimal(master.getChargedAmount())).add(new BigDecimal(master.getInsuranceCharge()))
                .subtract(new BigDecimal(master.getDiscountAmount())).subtract(new BigDecimal(master.getAdjustment()));
        // Worked example: item total 1000, charged 50, insurance 10, discount 100 and adjustment
        // 20 give 1000 + 50 + 10 - 100 - 20 = 940, shown as 940.00. The sum is carried in
        // BigDecimal and rounded only once, by df.
        L_SubTotal.setText(df.format(subTotal));
        // Continuing the example, VAT 120, ad valorem levy 5 and fees 3 give 940 + 120 + 5 + 3 =
        // 1068.00. This figure is computed here for display; the grand total below comes from
        // master instead.
        L_TotalBilledAmount.setText(df.format(subTotal.add(new BigDecimal(master.getVat()))
                .add(new BigDecimal(master.getAdvLevy())).add(new BigDecimal(master.getFees()))));
        //Vat
        L_VatAmount.setText(df.format(master.getVat()));
        L_AdvLavy.setText(df.format(master.getAdvLevy()));
        L_Fees.setText(df.format(master.getFees()));

        // Like the discount caption, the TCS percentage is concatenated unformatted into the
        // caption.
        L_TcsPercent.setText("TCS " + master.getTcsPercentage() + "%");
        L_TCS.setText(df.format(master.getTcs()));

        // Grand total is not derived in this method; it shows what calculateMaster left in master,
        // so its relation to the sub total and billed amount is decided there.
        L_GrandTotal.setText(df.format(master.getGrandTotal()));

        //Net Payable
        L_Rebate.setText(df.format(master.getRbtAmount()));
        // Net payable is grand total minus rebate, formatted with Decimals.get2 rather than df.
        // For a grand total of 1100 and a rebate of 25 the subtraction gives 1075.
        L_Payable.setText(Decimals.get2(master.getGrandTotal() - master.getRbtAmount()));
    }

    /**
     * Wires Enter-key navigation, recalculation on every key release in the numeric inputs, the
     * focus handlers that choose the discount mode, and the Page Up/Down card switch.
     */
    private void setActions() {

        // Enter-key focus chain for the first card: supplier invoice, date, TCS, then a discount
        // field chosen by mode, other charge caption, charged amount, insurance, round off and
        // finally the save button. The disabled weight field and all buyer and shipping fields on
        // the second card are outside this chain.
        new TField(TF_SupplierInv).moveTo(TF_SupplierInvDate);
        new TField(TF_SupplierInvDate).moveTo(TF_TCSPercentage);

        // Both discount fields continue to the same next field, so the chain rejoins at the other
        // charge caption whichever mode was taken.
        new TField(TF_DiscountPercentage).moveTo(TF_OtherCharge);
        new TField(TF_DiscountAmount).moveTo(TF_OtherCharge);
        new TField(TF_OtherCharge).moveTo(TF_ChargedAmout);
        new TField(TF_ChargedAmout).moveTo(TF_Insurance);
        new TField(TF_Insurance).moveTo(TF_RoundOf);
        // Enter on the round off field moves focus to save; the press itself still needs Enter or
        // a click on the button.
        new TField(TF_RoundOf).moveTo(Btn_ExtraSave);

        // TCS is not in a fixed chain because its next stop depends on the mode: amount mode goes
        // to the amount field, anything else to the percentage field. Moving there fires that
        // field's focus listener, which sets the same mode again, so routing and mode agree.
        new TFieldKeys(TF_TCSPercentage).setENTER(() -> {
            if (master.getIsDiscInAmount().equals("Y")) {
                TF_DiscountAmount.grabFocus();
            } else {
                TF_DiscountPercentage.grabFocus();
            }
        });

        // Recalculation runs on every key release in the TCS, discount, charged amount and
        // insurance fields, including keys that do not change the text. The caption and round off
        // fields get no such handler, so typing in them does not redraw the summary.
        new TFieldKeys(TF_TCSPercentage).onKeyRelease(() -> {
            calculate();
        });

        new TFieldKeys(TF_DiscountPercentage).onKeyRelease(() -> {
            calculate();
        });
        new TFieldKeys(TF_DiscountAmount).onKeyRelease(() -> {
            calculate();
        });

        new TFieldKeys(TF_ChargedAmout).onKeyRelease(() -> {
            calculate();
        });

        new TFieldKeys(TF_Insurance).onKeyRelease(() -> {
            calculate();
        });

        // Focus decides the discount mode: whichever discount field last gained focus becomes the
        // input, whether it was reached by Enter, Tab or a mouse click. The flag is only set here;
        // the totals are recomputed on the next key release.
        TF_DiscountPercentage.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
                // Percentage mode. calculateMaster then derives the amount, and updateLabels
                // rewrites TF_DiscountAmount.
                master.setIsDiscInAmount("N");
            }

        });

        TF_DiscountAmount.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
                // Amount mode. calculateMaster then derives the percentage, and updateLabels
                // rewrites TF_DiscountPercentage.
                master.setIsDiscInAmount("Y");
            }

        });

        // Page Up shows the bill and charges card, Page Down the buyer and shipping card.
        new WinKeys(this).setKey(KeyEvent.VK_PAGE_UP, "PAGE_UP").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((CardLayout) CardHolder.getLayout()).show(CardHolder, "card_1");
            }
        });
        // The card names passed to show must match the names used when the panels were added to
        // CardHolder in initComponents, or the call does nothing.
        new WinKeys(this).setKey(KeyEvent.VK_PAGE_DOWN, "PAGE_DOWN").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ((CardLayout) CardHolder.getLayout()).show(CardHolder, "card_2");
            }
        });
    }

    /**
     * Runs last in the constructor, after the save button exists. When posComponents reports
     * restricted access, the save button is handed to AdminAccess.requires; otherwise it is left
     * as built.
     */
    private void blockAccess() {
        if (posComponents.isRestricted()) {
            new AdminAccess().requires(Btn_ExtraSave);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created first and laid out afterwards, so each one exists before it is
        // added to a panel or referenced by another widget's constraints.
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
        TF_Weight = new TF().TF2();
        jLabel27 = new JLabel();
        // The widgets come from several factories, TF, TextField and plain Swing constructors, yet
        // all are held in JTextField fields, so this class uses only JTextField methods on them.
        TF_TCSPercentage = new TextField().decimal();
        TF_DiscountAmount = new TF().TF2();
        jLabel28 = new JLabel();
        TF_DiscountPercentage = new TF().DISCOUNT();
        jLabel29 = new JLabel();
        jLabel30 = new JLabel();
        TF_ChargedAmout = new TF().AMOUNT();
        jLabel31 = new JLabel();
        TF_OtherCharge = new TF().TF2();
        jLabel32 = new JLabel();
        TF_Insurance = new TF().AMOUNT();
        jLabel33 = new JLabel();
        TF_RoundOf = new TF().TF2();
        jLabel42 = new JLabel();
        jLabel35 = new JLabel();
        TF_SupplierInv = new TextField().text();
        jLabel36 = new JLabel();
        TF_SupplierInvDate = new TextField().text();
        jPanel4 = new JPanel();
        jPanel3 = new JPanel();
        TF_BuyerAddress = new TF().TF2();
        jLabel14 = new JLabel();
        TF_BuyerName = new TF().TF2();
        jLabel13 = new JLabel();
        jLabel40 = new JLabel();
        jLabel15 = new JLabel();
        TF_BuyerPhone = new TF().TF2();
        jLabel41 = new JLabel();
        jLabel22 = new JLabel();
        TF_OtherNote = new TF().TF2();
        jLabel23 = new JLabel();
        TF_DeliveryAddress = new TF().TF2();
        jLabel24 = new JLabel();
        TF_DeliveryMode = new TF().TF2();
        TF_DeliveryNote = new TF().TF2();
        jLabel34 = new JLabel();
        jPanel8 = new JPanel();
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
        jSeparator5 = new JSeparator();
        L_Payable = new JLabel();
        L_Rebate = new JLabel();
        L_TcsPercent1 = new JLabel();
        jPanel11 = new JPanel();
        jLabel7 = new JLabel();
        Btn_ExtraSave = new JButton();

        // Only ancestorAdded does anything: once the frame is added to a parent, focus goes to the
        // supplier invoice field, the start of the Enter chain.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        // The content pane uses a GridBagLayout with one cell and no weights, so jPanel1 stays at
        // its preferred size and is centred when the frame is larger.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Minimum and preferred sizes are the same 980 by 520, and pack at the end sizes the frame
        // around this panel.
        jPanel1.setMinimumSize(new Dimension(980, 520));
        jPanel1.setPreferredSize(new Dimension(980, 520));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        L_ExtraTittle.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        L_ExtraTittle.setForeground(new Color(0, 102, 102));
        // Placeholder shown only in the form designer; LoadDefault overwrites it before the frame
        // is displayed.
        L_ExtraTittle.setText("PROFORMA | INVOICE NO : 2017-18/1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(L_ExtraTittle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // The [x] label acts as the close button. It has a hand cursor and a mouse listener
        // because a JLabel has no action events of its own.
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Row 0 of jPanel2, anchored east with weight 1, which puts the close label at the top
        // right above the title.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel7.setLayout(new GridBagLayout());

        // Two cards are added to this panel later under the names card_1 and card_2; CardLayout
        // shows the first card added, card_1, until Page Down is pressed.
        CardHolder.setLayout(new CardLayout());

        jPanel5.setLayout(new GridBagLayout());

        // The first card's grid has four columns, alternating caption and field. Rows 2, 3 and 7
        // hold no widgets and take no space in a GridBagLayout, so the gaps in row numbers do not
        // show.
        jPanel6.setBorder(BorderFactory.createEtchedBorder());
        jPanel6.setLayout(new GridBagLayout());

        jLabel26.setBackground(new Color(204, 204, 204));
        jLabel26.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel26.setText(" Total Qnty.:");
        // Both the Total Qnty. caption and TF_Weight are disabled, so the weight is display only;
        // it is loaded from master and checked for length at save but never written back.
        jLabel26.setEnabled(false);
        jLabel26.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx and ipady add 6 pixels to each caption's and field's minimum size, so every row
        // gets the same extra height.
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel26, gridBagConstraints);

        TF_Weight.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Weight.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Weight, gridBagConstraints);

        jLabel27.setBackground(new Color(204, 204, 204));
        jLabel27.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_TCSPercentage.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Designer default only; LoadDefault replaces this with the voucher's TCS percentage. The
        // same holds for the other 0 placeholders on this card.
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

        TF_DiscountAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_DiscountAmount.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_DiscountAmount, gridBagConstraints);

        jLabel28.setBackground(new Color(204, 204, 204));
        jLabel28.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_DiscountPercentage.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel29.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel30.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_ChargedAmout.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel31.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_OtherCharge.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // The caption of the other charge, edited as free text and capped at 50 characters by
        // saveable.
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
        jLabel32.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel32.setText(" Insurance Charge");
        jLabel32.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel32, gridBagConstraints);

        TF_Insurance.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel33.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_RoundOf.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        jLabel42.setBackground(new Color(204, 204, 204));
        jLabel42.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel42.setForeground(new Color(0, 102, 102));
        jLabel42.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel42.setText("More Info.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The More Info. heading spans all four columns; its top inset of 20 separates it from the
        // card's border.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 10, 10, 10);
        jPanel6.add(jLabel42, gridBagConstraints);

        jLabel35.setBackground(new Color(204, 204, 204));
        jLabel35.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_SupplierInv.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel36.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_SupplierInvDate.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_SupplierInvDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel5.add(jPanel6, gridBagConstraints);

        // The bill card is registered first under card_1, the name the Page Up action shows.
        CardHolder.add(jPanel5, "card_1");

        jPanel4.setLayout(new GridBagLayout());

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        TF_BuyerAddress.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_BuyerAddress, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_BuyerName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Name, shipped to, address, mode and note fields span three columns; address and phone
        // share a row with two columns each.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_BuyerName, gridBagConstraints);

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel40.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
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
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_BuyerPhone.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel41.setFont(new Font("Tahoma", 1, 16)); // NOI18N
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
        jLabel22.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_OtherNote.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel23.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_DeliveryAddress.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel24.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_DeliveryMode.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        TF_DeliveryNote.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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
        jLabel34.setFont(new Font("Tahoma", 0, 16)); // NOI18N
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

        // The buyer and shipping card is registered under card_2, the name the Page Down action
        // shows.
        CardHolder.add(jPanel4, "card_2");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // CardHolder takes all extra width and height in jPanel7, while the summary panel beside
        // it keeps its fixed width.
        jPanel7.add(CardHolder, gridBagConstraints);

        jPanel8.setBorder(BorderFactory.createEtchedBorder());
        // The 300 pixel width fixes the summary column. The height of 18 is exceeded in practice,
        // because the panel fills its cell, which has weighty 1.
        jPanel8.setMinimumSize(new Dimension(300, 18));
        jPanel8.setPreferredSize(new Dimension(300, 18));
        jPanel8.setLayout(new GridBagLayout());

        L_BillAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_BillAmount.setText("Item Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_BillAmount, gridBagConstraints);

        L_ItemTotal.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ItemTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ItemTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_ItemTotal, gridBagConstraints);

        L_ExtraDiscountValue.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_ExtraDiscountValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_ExtraDiscountValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_ExtraDiscountValue, gridBagConstraints);

        L_ExtraDiscount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_ExtraDiscount.setText("Cash Disc. ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_ExtraDiscount, gridBagConstraints);

        L_OtherCharge.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_OtherCharge.setText("Other Charge");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_OtherCharge, gridBagConstraints);

        L_OtherChargeValue.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_OtherChargeValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_OtherChargeValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_OtherChargeValue, gridBagConstraints);

        L_Adjustment.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Caption of the adjustment value in row 2; the variable names of the summary labels do
        // not match their captions, so go by the text set on each.
        L_Adjustment.setText("Tread Disc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_Adjustment, gridBagConstraints);

        L_AdjustmentValue.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_AdjustmentValue.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdjustmentValue.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_AdjustmentValue, gridBagConstraints);

        jSeparator3.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator3, gridBagConstraints);

        L_Adjustment1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Adjustment1.setForeground(new Color(153, 0, 0));
        L_Adjustment1.setText("Sub Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_Adjustment1, gridBagConstraints);

        L_SubTotal.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_SubTotal.setForeground(new Color(153, 0, 0));
        L_SubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_SubTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_SubTotal, gridBagConstraints);

        L_TcsPercent.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Placeholder caption; updateLabels replaces it with the percentage held in master.
        L_TcsPercent.setText("TCS @ 1%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_TcsPercent, gridBagConstraints);

        L_TCS.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_TCS.setHorizontalAlignment(SwingConstants.RIGHT);
        L_TCS.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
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

        L_Adjustment2.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_Adjustment2.setForeground(new Color(153, 0, 0));
        L_Adjustment2.setText("Total Billed Amount");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_Adjustment2, gridBagConstraints);

        L_TotalBilledAmount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_TotalBilledAmount.setForeground(new Color(153, 0, 0));
        L_TotalBilledAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_TotalBilledAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_TotalBilledAmount, gridBagConstraints);

        L_ShippedAmount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // The summary's rows run: item total 1, adjustment 2, cash discount 3, charges 4, sub
        // total 6, VAT 7, levy 8, fees 9, billed amount 11, TCS 12, grand total 14, rebate 15,
        // payable 17; rows 5, 10, 13 and 16 hold separators.
        L_ShippedAmount.setText("Vat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_ShippedAmount, gridBagConstraints);

        L_VatAmount.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_VatAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        L_VatAmount.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_VatAmount, gridBagConstraints);

        L_TradeDiscount.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_TradeDiscount.setText("Ad Valorem Lavy");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_TradeDiscount, gridBagConstraints);

        L_AdvLavy.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_AdvLavy.setHorizontalAlignment(SwingConstants.RIGHT);
        L_AdvLavy.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_AdvLavy, gridBagConstraints);

        L_TradeDiscount1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        L_TradeDiscount1.setText("Trns/Imp Fees");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_TradeDiscount1, gridBagConstraints);

        L_Fees.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Fees.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Fees.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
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

        L_GrandTotal.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_GrandTotal.setForeground(new Color(153, 0, 0));
        L_GrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        L_GrandTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        // Grand total and payable have no caption; each spans both columns and is right aligned,
        // so the figure appears under the value column.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_GrandTotal, gridBagConstraints);

        jSeparator5.setForeground(new Color(204, 51, 0));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        jPanel8.add(jSeparator5, gridBagConstraints);

        L_Payable.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Payable.setForeground(new Color(153, 0, 0));
        L_Payable.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Payable.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_Payable, gridBagConstraints);

        L_Rebate.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        L_Rebate.setHorizontalAlignment(SwingConstants.RIGHT);
        L_Rebate.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel8.add(L_Rebate, gridBagConstraints);

        L_TcsPercent1.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Caption of the rebate row, whose value L_Rebate is subtracted to give the payable line
        // beneath.
        L_TcsPercent1.setText("Rebate");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel8.add(L_TcsPercent1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 5, 10);
        // The summary sits in column 1 with weighty 1 but weightx 0, so it stretches vertically
        // while CardHolder in column 0 takes the spare width.
        jPanel7.add(jPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel2.add(jPanel7, gridBagConstraints);

        jPanel11.setLayout(new GridBagLayout());

        jLabel7.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel7.setForeground(new Color(204, 51, 0));
        // The :: label has weightx 1 and takes all spare width in the bottom bar, which pushes the
        // save button in column 4 to the right edge.
        jLabel7.setText("::");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel7, gridBagConstraints);

        Btn_ExtraSave.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        Btn_ExtraSave.setText("SAVE");
        // A line border with no content fill gives the button an outlined look; it still reacts to
        // clicks and Enter through its action listener.
        Btn_ExtraSave.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        Btn_ExtraSave.setContentAreaFilled(false);
        Btn_ExtraSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_ExtraSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Padding of 60 by 12 pixels widens the button beyond its text, so the label PLEASE WAIT
        // set during save also fits.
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
        getContentPane().add(jPanel1, gridBagConstraints);

        // pack sizes the frame to the preferred size of its content, that is the 980 by 520 panel
        // plus frame decorations.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Closes without saving. Values already written into master by calculate stay there, because
     * master is the object posComponents holds.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    /**
     * Save path: validate, copy the text fields into master, mark it, hand it to posComponents,
     * then close. The numeric inputs are not read here because calculate has already put them into
     * master.
     */
    private void Btn_ExtraSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Btn_ExtraSaveActionPerformed
        //Save Windows Details
        if (!saveable()) {
            // On a failed check nothing is written and no message is shown; saveable has already
            // moved focus to the first field over its limit.
            return;
        }
        // The text fields are copied at save time. The totals were already computed into master.
        master.setBillNo(TF_SupplierInv.getText());
        master.setBillDate(TF_SupplierInvDate.getText());
        master.setOtherCharge(TF_OtherCharge.getText());
        master.setName(TF_BuyerName.getText());
        master.setAddress(TF_BuyerAddress.getText());
        master.setPhoneNo(TF_BuyerPhone.getText());
        master.setOtherNote(TF_OtherNote.getText());
        master.setDeliveryAdderss(TF_DeliveryAddress.getText());
        master.setDeliveryMode(TF_DeliveryMode.getText());
        master.setDeliveryNote(TF_DeliveryNote.getText());
        // setPkt is always called with 1 here, whatever the weight field shows.
        master.setPkt(1);
        // The button is disabled before the update call, which keeps a second click from starting
        // a second save; its state is not restored because the frame closes afterwards.
        Btn_ExtraSave.setText("PLEASE WAIT");
        Btn_ExtraSave.setEnabled(false);
        // Hands over the edited voucher, which is the same object read in LoadDefault, before
        // updateExtra runs, so the update sees the latest text and totals.
        posComponents.setMaster(master);
        posComponents.updateExtra();
        // Closes only after updateExtra returns, so the frame stays open for as long as that call
        // runs.
        doDefaultCloseAction();
    }//GEN-LAST:event_Btn_ExtraSaveActionPerformed

    /**
     * Called when the frame is added to a parent, so each time it is shown the cursor starts in
     * the supplier invoice field.
     */
    private void formAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_formAncestorAdded
        TF_SupplierInv.grabFocus();
    }//GEN-LAST:event_formAncestorAdded

    /**
     * Length checks done before any field is written to master. They run in order and stop at the
     * first failure, moving focus to that field. For example, a 201 character buyer name fails the
     * first test and returns false before the others are checked. The card holder is not switched
     * here to the card holding that field.
     */
    private boolean saveable() {

        // Buyer, shipping and weight texts are limited to 200 characters; exactly 200 passes
        // because the test is strictly greater.
        if (TF_BuyerName.getText().length() > 200) {
            TF_BuyerName.grabFocus();;
            return false;
        } else if (TF_BuyerAddress.getText().length() > 200) {
            TF_BuyerAddress.grabFocus();;
            return false;
        } else if (TF_BuyerPhone.getText().length() > 200) {
            TF_BuyerPhone.grabFocus();;
            return false;
        } else if (TF_OtherNote.getText().length() > 200) {
            TF_OtherNote.grabFocus();;
            return false;
        } else if (TF_DeliveryAddress.getText().length() > 200) {
            TF_DeliveryAddress.grabFocus();;
            return false;
        } else if (TF_DeliveryMode.getText().length() > 200) {
            TF_DeliveryMode.grabFocus();;
            return false;
        } else if (TF_DeliveryNote.getText().length() > 200) {
            TF_DeliveryNote.grabFocus();;
            return false;
        } else if (TF_Weight.getText().length() > 200) {
            TF_Weight.grabFocus();;
            return false;
        }

        // The other charge caption has a tighter limit of 50 characters, checked only after all
        // the 200 character fields have passed.
        if (TF_OtherCharge.getText().length() > 50) {
            TF_OtherCharge.grabFocus();;
            return false;
        }
        // Reaching this line means every check passed.
        return true;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton Btn_ExtraSave;
    /**
     * CardLayout host of the two input cards, card_1 and card_2; the Page Up and Page Down actions
     * cast its layout to CardLayout to switch them.
     */
    private JPanel CardHolder;
    private JLabel L_Adjustment;
    private JLabel L_Adjustment1;
    private JLabel L_Adjustment2;
    private JLabel L_AdjustmentValue;
    private JLabel L_AdvLavy;
    private JLabel L_BillAmount;
    private JLabel L_ExtraDiscount;
    private JLabel L_ExtraDiscountValue;
    private JLabel L_ExtraTittle;
    private JLabel L_Fees;
    private JLabel L_GrandTotal;
    private JLabel L_ItemTotal;
    private JLabel L_OtherCharge;
    private JLabel L_OtherChargeValue;
    private JLabel L_Payable;
    private JLabel L_Rebate;
    private JLabel L_ShippedAmount;
    private JLabel L_SubTotal;
    private JLabel L_TCS;
    private JLabel L_TcsPercent;
    private JLabel L_TcsPercent1;
    private JLabel L_TotalBilledAmount;
    private JLabel L_TradeDiscount;
    private JLabel L_TradeDiscount1;
    private JLabel L_VatAmount;
    private JTextField TF_BuyerAddress;
    private JTextField TF_BuyerName;
    private JTextField TF_BuyerPhone;
    /**
     * Charged amount input; its value feeds master's charged amount and appears in the summary's
     * other charge row.
     */
    private JTextField TF_ChargedAmout;
    private JTextField TF_DeliveryAddress;
    private JTextField TF_DeliveryMode;
    private JTextField TF_DeliveryNote;
    /**
     * Discount inputs that are kept consistent with each other: the one that last had focus sets
     * the mode, and updateLabels rewrites the other from master after each recalculation.
     */
    private JTextField TF_DiscountAmount;
    private JTextField TF_DiscountPercentage;
    private JTextField TF_Insurance;
    /**
     * Caption for the charge, not a number; it is copied to master only at save and does not
     * affect the totals.
     */
    private JTextField TF_OtherCharge;
    private JTextField TF_OtherNote;
    /**
     * Loaded from master and in the Enter chain, but not read by calculate or by the save handler.
     */
    private JTextField TF_RoundOf;
    private JTextField TF_SupplierInv;
    private JTextField TF_SupplierInvDate;
    private JTextField TF_TCSPercentage;
    /**
     * Disabled display of the weight loaded from master.
     */
    private JTextField TF_Weight;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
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
    private JSeparator jSeparator5;
    // End of variables declaration//GEN-END:variables
    DecimalFormat df = new DecimalFormat("0.00");
    DateTimes dateTimes = new DateTimes();

}
