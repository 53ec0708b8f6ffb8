/*
 * Lets a user fill in one purchase line from an inventory batch and hands it to the host as an
 * InvVoucher. The host either calls setInventory and then loadItemDetails, or calls loadForEdit
 * with a row index; both paths go through LoadDataInUI, which fills the fields and builds a fresh
 * Pos_EntryUI_Util in util. A key release in any of the six input fields runs util.calculate and
 * then util.updateUI. getInvVoucher later reads both the field text and util's figures. Save
 * checks the line with savable and adds it through pos, Edit replaces the voucher at editIndex,
 * and both then call resetFields.
 */
package pos.entr.parts;

import inventory.db.master.InventoryLoader;
import inventory.model.ViewInventory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pos.entr.utils.POS_Components;
import pos.entr.utils.Pos_EntryUI;
import pos.entr.utils.Pos_EntryUI_Util;

import px.beverage.models.pos.InvVoucher;

import styles.TF;

import uiAction.focus.TField;
import uiAction.tfield.TFieldValue;

import uistyle.tf.TextField;

/**
 * Swing form for one line of a purchase entry. The item comes from an inventory batch, and the
 * user types quantities, price and per-unit taxes. Totals are recalculated on each key release.
 * The host drives it through Pos_EntryUI and pos.
 */
public class Glass_Item_Entry_Purchase extends JPanel implements Pos_EntryUI {

    /**
     * A new form starts with no batch and a null util, so typing before the first load changes no
     * totals: CalculateAmount returns early.
     */
    public Glass_Item_Entry_Purchase(POS_Components pos) {
        // pos is stored before anything else. The Save and Edit handlers added in LoadDefault read
        // this field each time they fire, not a copy made when they were added.
        this.pos = pos;
        // initComponents creates every field that LoadDefault wires up, so it must run first.
        // Otherwise LoadDefault would throw NullPointerException.
        initComponents();
        LoadDefault();
    }

    /**
     * Adds every listener the form needs. Each call adds another full set, so a second call would
     * make one Save click add the line twice. Only the constructor calls it.
     */
    private void LoadDefault() {
        // With the panel not opaque, its own background is not painted, and the parent shows
        // through around jPanel1's fixed 720 by 425 area.
        setOpaque(false);
        // The moveTo targets chain the inputs in the order Qnty, QntySu, Price, VAT, Adv, Fees,
        // ItemTotal. Changing one call changes where focus goes from that field.
        new TField(TF_Qnty, TF_ItemCode).moveTo(TF_QntySu);
        // For TF_QntySu and TF_Price the second constructor argument is TF_Qnty in both cases. For
        // the other fields it is the field whose moveTo leads to them.
        new TField(TF_QntySu, TF_Qnty).moveTo(TF_Price);
        new TField(TF_Price, TF_Qnty).moveTo(TF_VAT);
        new TField(TF_VAT, TF_Price).moveTo(TF_Adv);
        new TField(TF_Adv, TF_VAT).moveTo(TF_Fees);
        new TField(TF_Fees, TF_Adv).moveTo(TF_ItemTotal);

        // Pressing Enter in a JTextField fires its ActionListener. From the last field, focus goes
        // to whichever of Save and Edit is enabled. The load, reset and edit methods always leave
        // exactly one of the two enabled.
        TF_ItemTotal.addActionListener(new ActionListener() {

            // This anonymous listener only moves focus; it saves nothing. The user still has to
            // activate the focused button, which runs the Save or Edit handler below.
            @Override
            public void actionPerformed(ActionEvent e) {
                if (Btn_Save.isEnabled()) {
                    Btn_Save.grabFocus();
                } else {
                    Btn_Edit.grabFocus();
                }
            }
        });
        // All six input fields share the same recalculation, so editing any quantity, price or tax
        // value refreshes the totals.
        TF_Qnty.addKeyListener(new CalculateAmount());
        TF_QntySu.addKeyListener(new CalculateAmount());
        TF_Price.addKeyListener(new CalculateAmount());
        TF_VAT.addKeyListener(new CalculateAmount());
        TF_Adv.addKeyListener(new CalculateAmount());
        TF_Fees.addKeyListener(new CalculateAmount());
        // getInvVoucher has to run before resetFields. resetFields writes "" or "0" into the code,
        // name, quantity and total fields, so reversing the two calls would build the voucher from
        // cleared text. If savable fails, L_Message already explains why and nothing is added.
        Btn_Save.addActionListener(e -> {
            if (savable()) {
                pos.addItem(getInvVoucher());
                resetFields();
            }
        });
        // Edit calls no savable check, so its empty-field, zero-price and duplicate tests do not
        // apply to edits. Btn_Edit is enabled only at the end of loadForEdit, which sets editIndex
        // first. So while the button can be clicked, editIndex names the row loaded for editing.
        Btn_Edit.addActionListener(e -> {
            pos.updateItem(getInvVoucher(), editIndex);
            resetFields();
        });
    }

    /**
     * Only stores the batch; nothing on screen changes. The host has to call loadItemDetails next
     * to fill the fields and create util for this batch.
     */
    @Override
    public void setInventory(ViewInventory view) {
        batch = view;
    }

    /**
     * Builds a voucher for the current line from the loaded batch, the entry fields and the
     * figures held by util. batch and util must already be set, which means loadItemDetails or
     * loadForEdit has run. Otherwise the first batch call throws NullPointerException.
     */
    public InvVoucher getInvVoucher() {

        // A new voucher is created on each call, so vouchers already handed to pos are not changed
        // by later edits in the form. The identity, unit, group and category data come from batch.
        // The quantities, price and per-unit taxes come from the entry fields, and the computed
        // quantities and tax amounts come from util.
        InvVoucher vch = new InvVoucher();
        vch.setItemId(batch.getItemId());
        // The item name is read from the editable field, not from batch, and is upper-cased, so
        // "rum" is stored as "RUM".
        vch.setItemName(TF_ItemName.getText().toUpperCase());
        // The short name is taken from batch, so text typed into TF_ShortName is not stored; the
        // item name field is the only name field read here.
        vch.setShortName(batch.getItemShortName());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());
        vch.setItemUnitValue(batch.getSubUnitValue());
        // The I/O type comes from pos, not from the batch, so the same form serves whichever type
        // the host reports.
        vch.setIoType(pos.getIO_TYPE());
        vch.setCode(batch.getItemCode());
        vch.setInvType(batch.getInvType());
        vch.setGroupName(batch.getGroupName());
        vch.setCategoryName(batch.getCategoryName());

        // Packing comes from batch, not from TF_Packing. TF_Packing is disabled and shows only the
        // batch value anyway.
        vch.setPacking(batch.getPacking());
        vch.setItemUnitValue(batch.getSubUnitValue());
        vch.setItemUnit(batch.getUnit());
        vch.setItemSubUnit(batch.getSubUnit());

        // The parse calls below throw NumberFormatException on empty or non-numeric text. The MRP,
        // price, VAT, advalorem, fees, quantity and total fields must all hold numbers before this
        // runs. resetFields writes "0", not "", into the fields it clears.
        vch.setMrp(Double.parseDouble(TF_Mrp.getText()));
        // The price is the edited on-screen value. LoadDataInUI first fills it from
        // batch.getPriceWithTax, but the user may have changed it.
        vch.setPricePerUnit(Double.parseDouble(TF_Price.getText()));

        // The VAT percentage is the batch's own, while the VAT per unit on the next line is
        // whatever the user left in TF_VAT. Editing TF_VAT therefore does not change the stored
        // percentage.
        vch.setVatPercentage(batch.getVatPercentage());
        vch.setVatPerUnit(Double.parseDouble(TF_VAT.getText()));
        vch.setAdvLavyPerUnit(Double.parseDouble(TF_Adv.getText()));
        vch.setFeesPerUnit(Double.parseDouble(TF_Fees.getText()));
        // This form always writes 0.0 for both the g-fees per unit and the g-fees amount below.
        vch.setgFeesPerUnit(0.0);
        // The product value is the batch price without tax, whatever price was typed into
        // TF_Price.
        vch.setProductValue(batch.getPriceWithoutTax());

        // The voucher's unit is the batch's sub unit, not its main unit.
        vch.setUnit(batch.getSubUnit());

        // LoadDataInUI always leaves exactly one entry in Box_Batch and selects it, so
        // getSelectedItem is non-null after a load.
        vch.setBatchNo(Box_Batch.getSelectedItem().toString());
        // intValue drops any fraction of the computed quantity, so 12.9 becomes 12. The same value
        // goes into both the billed quantity and the sub-unit I/O quantity.
        vch.setQntyBilledd(util.getIOQnty().intValue());
        // The raw counts typed into the two quantity fields are stored as they stand and read
        // through TFieldValue. The billed and I/O quantities come from util instead.
        vch.setQntyInUnit(TFieldValue.getInt(TF_Qnty));
        vch.setQntyInSubUnit(TFieldValue.getInt(TF_QntySu));
        vch.setIO_QntySubUnit(util.getIOQnty().intValue());

        // The util getters return what util held after its last calculate call. calculate runs on
        // each key release in the input fields and once in loadForEdit. doubleValue turns those
        // figures into the double values the voucher setters take.
        double qnty_bl = util.getBlTotal().doubleValue();
        double qnty_lpl = util.getLplTotal().doubleValue();

        double vat_amount = util.getVatAmount().doubleValue();
        double adv_amount = util.getAdvAmount().doubleValue();
        double fees_amount = util.getFeesAmount().doubleValue();

        // The BL and LPL quantities stored here are the same figures util.updateUI last showed in
        // L_bl_Total and L_lpl_Total.
        vch.setQntyBl(qnty_bl);
        vch.setQntyLpl(qnty_lpl);

        // The tax amounts come from util, while the per-unit tax rates above come from the text
        // fields. Both come from the same last calculate call only if no key was released since
        // then.
        vch.setVatAmount(vat_amount);
        vch.setAdvLavyAmount(adv_amount);
        vch.setFees(fees_amount);
        vch.setgFees(0.0);

        // The item total and all three amounts come from the on-screen text, which CalculateAmount
        // rewrites on each key release. Billed, shipped and total amount always receive the same
        // value.
        vch.setItemTotal(Double.parseDouble(TF_ItemTotal.getText()));
        // TF_TotalAmount is disabled, so its text is whatever util.updateUI last wrote, or "0"
        // after resetFields.
        vch.setBilledAmount(Double.parseDouble(TF_TotalAmount.getText()));
        vch.setShippedAmount(Double.parseDouble(TF_TotalAmount.getText()));
        vch.setTotalAmount(Double.parseDouble(TF_TotalAmount.getText()));
        // The caller receives the voucher. Save passes it to pos.addItem and Edit passes it to
        // pos.updateItem; the form keeps no reference to it.
        return vch;
    }

    /**
     * Puts the batch given to setInventory on screen for a new line. Save is enabled and Edit
     * disabled. editIndex is not changed, so it still holds any index from an earlier edit, but
     * the disabled Edit button cannot use it.
     */
    @Override
    public void loadItemDetails() {
        // batch must be set before this call; LoadDataInUI reads it immediately.
        LoadDataInUI();
        Btn_Save.setEnabled(true);
        Btn_Edit.setEnabled(false);
    }

    /**
     * Returns to new-entry mode with focus on the item code. Numeric fields get "0" instead of
     * empty text so later parsing does not fail. Price, VAT, advalorem, fees, batch, util and id
     * keep their previous values.
     */
    public void resetFields() {
        // Clearing the code and name makes savable refuse a second Save until a new item is
        // loaded, because both checks test for empty text.
        TF_ItemCode.setText("");
        TF_ShortName.setText("");
        TF_ItemName.setText("");
        TF_Packing.setText("");
        TF_Mrp.setText("0");
        TF_TotalAmount.setText("0");
        // The quantity fields go back to "0", but the total labels in jPanel4 keep their last
        // text. resetFields does not touch L_Vat_Total, L_bl_Total or the other totals; they
        // change again only on the next key release or load.
        TF_Qnty.setText("0");
        TF_QntySu.setText("0");
        TF_ItemTotal.setText("0");
        // Focus goes back to the item code field, the first field of a new entry, so the next item
        // can be entered at once.
        TF_ItemCode.grabFocus();
        Btn_Save.setEnabled(true);
        Btn_Edit.setEnabled(false);
    }

    /**
     * Loads a saved row back into the form for change. The voucher at index is read from pos, its
     * batch is fetched again through InventoryLoader, and LoadDataInUI refills the form. The
     * voucher's quantities and price are then restored, the totals are recalculated, and the form
     * switches to edit mode.
     */
    @Override
    public void loadForEdit(int index) {
        // Kept for the Edit handler, which passes it to pos.updateItem as the row to replace.
        editIndex = index;
        InvVoucher vch = pos.getPosItems().getVoucher(index);
        // id is stored in the form's field and printed on the next line; getInvVoucher does not
        // read it.
        this.id = vch.getId();
        long itemId = vch.getItemId();
        // The item id and batch number are the key for fetching the batch again below.
        String BatchNo = vch.getBatchNo();
        System.out.println("Loaded id is: " + id);
        TF_Qnty.grabFocus();
        // The batch is read fresh instead of being built from the voucher. After LoadDataInUI the
        // name, code, short name, MRP and packing show the batch's current data, not the text
        // saved in the voucher.
        batch = new InventoryLoader().getInventory(itemId, BatchNo);
        LoadDataInUI();
        // LoadDataInUI has just written the batch price into TF_Price, so the voucher's stored
        // quantities, price and total are applied after it. Moving these lines above the
        // LoadDataInUI call would let the batch values overwrite them.
        TF_Qnty.setText("" + vch.getQntyInUnit());
        // The quantities and price are restored from the voucher. VAT, advalorem and fees are not:
        // they keep whatever LoadDataInUI left in those fields.
        TF_QntySu.setText("" + vch.getQntyInSubUnit());
        TF_Price.setText("" + vch.getPricePerUnit());
        // Recalculating here, instead of copying the voucher's stored amounts, means the totals
        // shown and later saved by Edit follow from the current field values.
        util.calculate(TF_Price, TF_VAT, TF_Adv, TF_Fees, TF_Qnty, TF_QntySu);
        util.updateUI(TF_ItemTotal, TF_TotalAmount, L_Adv_Total, L_Fees_Total, L_Vat_Total, L_bl_Total, L_lpl_Total);
        // Edit mode: only Btn_Edit is active, so the Enter handler on TF_ItemTotal sends focus to
        // Edit, and Save cannot add the row a second time.
        Btn_Save.setEnabled(false);
        Btn_Edit.setEnabled(true);
        TF_Qnty.grabFocus();
    }

    /**
     * A new util is built on every load, so figures computed for the previous item are discarded.
     */
    private void LoadDataInUI() {
        // util is built from the batch before any field is filled, so the util.setValues and
        // util.updateUI calls at the end of this method work on the new batch.
        util = new Pos_EntryUI_Util(batch);

        // The code, short name and name are copied from batch as they stand.
        TF_ItemCode.setText((batch.getItemCode()));
        TF_ShortName.setText((batch.getItemShortName()));
        TF_ItemName.setText((batch.getItemName()));
        // Packing and MRP are turned into text by string concatenation, without df's two-decimal
        // format. Only the price below goes through df.
        TF_Packing.setText("" + batch.getPacking());
        TF_Mrp.setText("" + batch.getMRP());

        // These replace the "CASE" and "BTL" defaults the fields start with.
        this.Unit = batch.getUnit();
        this.SubUnit = batch.getSubUnit();
        // The unit names and sub-unit value are kept in fields and shown in the quantity labels,
        // for example " QNTY. CASE".
        this.UnitValue = batch.getSubUnitValue();
        // The two quantity labels are rewritten on every load, replacing the " QNTY. CASE" and "
        // QNTY. BTLS" text set in initComponents.
        L_Qnty.setText(" QNTY. " + batch.getUnit());
        L_QntySu.setText(" QNTY. " + batch.getSubUnit());
        // df formats to exactly two decimals, so 45.5 becomes "45.50".
        TF_Price.setText(df.format(batch.getPriceWithTax()));
        // The batch box is disabled and only ever holds the loaded batch. The old entry is removed
        // before the new one is added.
        if (Box_Batch.getItemCount() > 0) {
            // Skipping removeAllItems on an empty box has the same effect as calling it; the test
            // only avoids the call.
            Box_Batch.removeAllItems();
        }
        // Adding to an empty combo box also selects that entry. setSelectedIndex(0) makes the
        // selection explicit before getInvVoucher reads it.
        Box_Batch.addItem(batch.getBatchNo());
        Box_Batch.setSelectedIndex(0);

        // The sale-price flag is read from pos on every load. updateUI then receives the price
        // and tax fields plus the per-unit BL and LPL labels.
        util.setValues(pos.isSalePrice());
        // At this point util has seen no quantities yet. Totals such as L_bl_Total are not touched
        // here and appear with the first key release.
        util.updateUI(TF_Price, TF_Adv, TF_Fees, TF_VAT, L_bl_P, L_lpl_P);
    }

    /**
     * The checks run in a fixed order: item code, item name, price, then duplicate item. The first
     * failure shows a red message, moves focus to the field concerned and returns false. Only the
     * Save handler calls this, so edits are not checked.
     */
    @Override
    public boolean savable() {
        // The colour is set to red before any check, so each failure message appears in red. On
        // success only the colour changes back to black, and the text of an earlier failure stays
        // on screen.
        this.L_Message.setForeground(Color.red);

        // isEmpty refuses only a zero-length string, so a code of a single space passes this
        // check.
        if (TF_ItemCode.getText().isEmpty()) {
            L_Message.setText("Item code is empty");
            TF_ItemCode.grabFocus();
            return false;
        }
        if (TF_ItemName.getText().isEmpty()) {
            L_Message.setText("Item name is empty");
            TF_ItemName.grabFocus();
            return false;
        }

        // The isEmpty test must stay first. The || short-circuits, so Double.parseDouble never
        // sees an empty string, which would throw NumberFormatException. Only a value exactly
        // equal to zero is refused: "0.00" fails, "0.01" passes.
        if (TF_Price.getText().isEmpty() || Double.parseDouble(TF_Price.getText()) == 0) {
            // Each failure returns at once, so at most one message and one focus move happen per
            // Save click.
            L_Message.setText("Price cannot be zero");
            TF_Price.grabFocus();
            return false;
        }

        // alreadyAdded receives only the item id, so a row holding the same item counts as a
        // duplicate whatever its batch. A result of -1 means no such row. Any other value is a row
        // index, which is passed to showRowSelected.
        int row = pos.getPosItems().alreadyAdded(batch.getItemId());
        // The duplicate test runs last and uses batch, so it needs a loaded batch. With batch
        // still null it would throw NullPointerException.
        if (row > -1) {
            L_Message.setText("Item already added");
            // Besides the message, the form asks the host's UI to select the clashing row, so the
            // user can see which line already holds the item.
            pos.getPosUI().showRowSelected(row);
            return false;
        } else {
            L_Message.setForeground(Color.black);
            return true;
        }
    }

    /**
     * Builds the fixed 720 by 425 layout. In jPanel3, row 0 holds code and short name, row 1 the
     * item name, row 2 batch, packing and MRP, and row 3 the quantities and price. Row 4 holds
     * VAT, advalorem and fees, row 5 the item and total amounts, and row 6 the message and
     * buttons. jPanel4 below shows the running totals.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created first and placed afterwards, so the placing code below can
        // refer to any of them.
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        L_Voucher_Type = new JLabel();
        L_LayerCloser = new JLabel();
        jPanel3 = new JPanel();
        L_Qnty = new JLabel();
        // Quantity fields use INTEGERONLY. getInvVoucher reads them with Integer.parseInt, which
        // rejects any decimal text.
        TF_Qnty = new TF().INTEGERONLY();
        // TF_QntySu is created further down, after TF_TotalAmount, and is also INTEGERONLY.
        L_QntySu = new JLabel();
        L_DiscPercentage1 = new JLabel();
        TF_ItemCode = new TF().TF2();
        L_DiscAmount1 = new JLabel();
        TF_ShortName = new TF().TF2();
        jLabel15 = new JLabel();
        TF_ItemName = new TF().TF2();
        L_DiscPercentage2 = new JLabel();
        TF_Mrp = new TF().AMOUNT();
        L_DiscAmount2 = new JLabel();
        TF_Price = new TF().AMOUNT();
        jLabel20 = new JLabel();
        Box_Batch = new JComboBox<String>();
        L_DiscAmount3 = new JLabel();
        TF_Packing = new TF().TF2();
        jLabel16 = new JLabel();
        TF_ItemTotal = new TF().AMOUNT();
        jPanel5 = new JPanel();
        L_Message = new JLabel();
        Btn_Edit = new JButton();
        Btn_Save = new JButton();
        L_DiscAmount4 = new JLabel();
        TF_TotalAmount = new TF().AMOUNT();
        TF_QntySu = new TF().INTEGERONLY();
        L_DiscAmount5 = new JLabel();
        L_DiscAmount6 = new JLabel();
        L_DiscAmount7 = new JLabel();
        TF_VAT = new TextField().decimal();
        TF_Adv = new TextField().decimal();
        TF_Fees = new TextField().decimal();
        jPanel4 = new JPanel();
        jLabel48 = new JLabel();
        jLabel50 = new JLabel();
        jLabel49 = new JLabel();
        L_Vat_Total = new JLabel();
        jLabel54 = new JLabel();
        jLabel55 = new JLabel();
        L_lpl_P = new JLabel();
        L_bl_P = new JLabel();
        L_Adv_Total = new JLabel();
        L_bl_Total = new JLabel();
        L_lpl_Total = new JLabel();
        L_Fees_Total = new JLabel();

        // The form itself holds only jPanel1, at cell 0,0 with no fill and no weight.
        // GridBagLayout therefore keeps jPanel1 at its preferred 720 by 425 when there is room,
        // centred in the form.
        setLayout(new java.awt.GridBagLayout());

        jPanel1.setBackground(new java.awt.Color(0, 102, 102));
        jPanel1.setMinimumSize(new java.awt.Dimension(720, 425));
        jPanel1.setPreferredSize(new java.awt.Dimension(720, 425));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        // The 420 by 300 size is only a lower bound here. jPanel2 is added to jPanel1 with fill
        // BOTH and 15-pixel insets, so inside a 720 by 425 jPanel1 it spreads to 690 by 395.
        jPanel2.setMinimumSize(new java.awt.Dimension(420, 300));
        jPanel2.setPreferredSize(new java.awt.Dimension(420, 300));
        jPanel2.setLayout(new java.awt.GridBagLayout());
        // A new GridBagConstraints is created for each component. GridBagLayout keeps its own copy
        // at add time, so reusing the variable name does not link the components' settings.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        // Style 0 is Font.PLAIN; these fonts are plain Tahoma at 24, 16 or 14 points.
        L_Voucher_Type.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        L_Voucher_Type.setForeground(new java.awt.Color(0, 102, 102));
        L_Voucher_Type.setText("SALE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 2, 10);
        jPanel2.add(L_Voucher_Type, gridBagConstraints);

        // The "[x]" label gets a hand cursor but no mouse listener in this class; getL_LayerCloser
        // hands it to the host, which owns any click handling.
        L_LayerCloser.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_LayerCloser.setText("[x]");
        L_LayerCloser.setCursor(new Cursor(Cursor.HAND_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel2.add(L_LayerCloser, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        // A JLabel paints its background only when opaque, which is why each grey field label
        // below calls setOpaque(true) after setting the colour.
        L_Qnty.setBackground(new java.awt.Color(204, 204, 204));
        L_Qnty.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_Qnty.setText(" QNTY. CASE");
        L_Qnty.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(L_Qnty, gridBagConstraints);

        TF_Qnty.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // The quantity fields start at "0", so they hold a number before the first load.
        TF_Qnty.setText("0");
        // The 60 by 26 minimum and preferred sizes keep the quantity field from shrinking below
        // that in the grid. weightx 1.0 lets it take a share of any extra width.
        TF_Qnty.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Qnty.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Qnty, gridBagConstraints);

        L_QntySu.setBackground(new java.awt.Color(204, 204, 204));
        L_QntySu.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_QntySu.setText(" QNTY. BTLS");
        L_QntySu.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_QntySu, gridBagConstraints);

        L_DiscPercentage1.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage1.setText(" Code/Short Name");
        L_DiscPercentage1.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(L_DiscPercentage1, gridBagConstraints);

        TF_ItemCode.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_ItemCode.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_ItemCode.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // gridwidth 3 spans columns 1 to 3, so the code field reaches the " Short Name" label at
        // column 4 in row 0.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel3.add(TF_ItemCode, gridBagConstraints);

        L_DiscAmount1.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount1.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount1.setText(" Short Name");
        L_DiscAmount1.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel3.add(L_DiscAmount1, gridBagConstraints);

        TF_ShortName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_ShortName.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_ShortName.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel3.add(TF_ShortName, gridBagConstraints);

        jLabel15.setBackground(new java.awt.Color(204, 204, 204));
        jLabel15.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Item Name");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_ItemName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // gridwidth 5 spans columns 1 to 5, the full width to the right of the " Item Name" label.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        L_DiscPercentage2.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage2.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage2.setText(" Basic Price");
        L_DiscPercentage2.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscPercentage2, gridBagConstraints);

        TF_Mrp.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // Disabled text fields cannot be edited by the user. MRP, packing, batch and total amount
        // are display-only and filled by code.
        TF_Mrp.setEnabled(false);
        // The MRP field sits at column 5 of row 2, after its label at column 4. This mirrors the
        // price field at column 5 of row 3.
        TF_Mrp.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Mrp.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Mrp, gridBagConstraints);

        L_DiscAmount2.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount2.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount2.setText(" MRP");
        // Disabling a label only greys its text; here it marks the labels of the display-only
        // fields.
        L_DiscAmount2.setEnabled(false);
        L_DiscAmount2.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount2, gridBagConstraints);

        TF_Price.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Price, gridBagConstraints);

        jLabel20.setBackground(new java.awt.Color(204, 204, 204));
        jLabel20.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel20.setText(" Batch");
        jLabel20.setEnabled(false);
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel20, gridBagConstraints);

        Box_Batch.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        Box_Batch.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(Box_Batch, gridBagConstraints);

        L_DiscAmount3.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount3.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount3.setText(" Packing");
        L_DiscAmount3.setEnabled(false);
        L_DiscAmount3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount3, gridBagConstraints);

        TF_Packing.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Packing.setEnabled(false);
        TF_Packing.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_Packing.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Packing, gridBagConstraints);

        jLabel16.setBackground(new java.awt.Color(204, 204, 204));
        jLabel16.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Item Total");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        TF_ItemTotal.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_ItemTotal, gridBagConstraints);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        L_Message.setBackground(new java.awt.Color(204, 204, 204));
        L_Message.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Message.setHorizontalAlignment(SwingConstants.LEFT);
        // This hint stays until savable writes its first message into the same label.
        L_Message.setText("Always use ENTER to move from field to field.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel5.add(L_Message, gridBagConstraints);

        Btn_Edit.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Btn_Edit.setText("EDIT");
        Btn_Edit.setBorder(BorderFactory.createEtchedBorder());
        // With the content area not filled, the button paints no background, only its etched
        // border and text.
        Btn_Edit.setContentAreaFilled(false);
        // The form starts in new-entry mode, the same state that resetFields and loadItemDetails
        // set: Edit off, Save on.
        Btn_Edit.setEnabled(false);
        // Edit is at column 2 and Save at column 1 of jPanel5, so Save sits left of Edit, after
        // the message at column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 0, 5, 10);
        jPanel5.add(Btn_Edit, gridBagConstraints);

        Btn_Save.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(BorderFactory.createEtchedBorder());
        Btn_Save.setContentAreaFilled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        jPanel5.add(Btn_Save, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // weighty 1.0 with a SOUTH anchor pushes the message and buttons to the bottom of jPanel3.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        // gridwidth 6 makes the button row span all six columns of jPanel3.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel5, gridBagConstraints);

        L_DiscAmount4.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount4.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount4.setText(" Total Amount");
        L_DiscAmount4.setEnabled(false);
        L_DiscAmount4.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount4, gridBagConstraints);

        TF_TotalAmount.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_TotalAmount.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_TotalAmount, gridBagConstraints);

        TF_QntySu.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_QntySu.setText("0");
        TF_QntySu.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_QntySu.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_QntySu, gridBagConstraints);

        L_DiscAmount5.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount5.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount5.setText(" VAT");
        L_DiscAmount5.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(L_DiscAmount5, gridBagConstraints);

        L_DiscAmount6.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount6.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount6.setText(" Advalorem");
        L_DiscAmount6.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount6, gridBagConstraints);

        L_DiscAmount7.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscAmount7.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscAmount7.setText(" TP/IP Fees");
        L_DiscAmount7.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount7, gridBagConstraints);

        TF_VAT.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_VAT.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_VAT.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_VAT, gridBagConstraints);

        TF_Adv.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Adv.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_Adv.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Adv, gridBagConstraints);

        TF_Fees.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Fees.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_Fees.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Fees, gridBagConstraints);

        // jPanel3 goes in row 3 of jPanel2 with weighty 1.0, so it takes all spare height.
        // jPanel4, added in row 4 without weighty, keeps its preferred height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel4.setBackground(new java.awt.Color(255, 255, 204));
        // jPanel4 uses a two-row grid. Row 0 holds the Ad Valorem, VAT and TP/IP Fee headings in
        // columns 0 to 2, BL with its per-unit value in columns 3 and 4, and LPL with its per-unit
        // value in columns 5 and 6. Row 1 holds the three tax totals under their headings, and the
        // BL and LPL totals each span two columns.
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel48.setBackground(new java.awt.Color(204, 204, 204));
        jLabel48.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel48.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel48.setText("Ad Valorem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel48, gridBagConstraints);

        jLabel50.setBackground(new java.awt.Color(204, 204, 204));
        jLabel50.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel50.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel50.setText("VAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel50, gridBagConstraints);

        jLabel49.setBackground(new java.awt.Color(204, 204, 204));
        jLabel49.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel49.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel49.setText("TP/IP Fee");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel49, gridBagConstraints);

        L_Vat_Total.setBackground(new java.awt.Color(204, 204, 204));
        L_Vat_Total.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Vat_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_Vat_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(L_Vat_Total, gridBagConstraints);

        jLabel54.setBackground(new java.awt.Color(204, 204, 204));
        jLabel54.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel54.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel54.setText("BL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel54, gridBagConstraints);

        jLabel55.setBackground(new java.awt.Color(204, 204, 204));
        jLabel55.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel55.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel55.setText("LPL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel55, gridBagConstraints);

        // The per-unit BL and LPL labels are refreshed on each load through util.updateUI. The row
        // 1 totals are refreshed on each key release.
        L_lpl_P.setBackground(new java.awt.Color(204, 204, 204));
        // The per-unit LPL value is at column 6, to the right of the "LPL" heading in column 5.
        L_lpl_P.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_lpl_P.setHorizontalAlignment(SwingConstants.RIGHT);
        L_lpl_P.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel4.add(L_lpl_P, gridBagConstraints);

        L_bl_P.setBackground(new java.awt.Color(204, 204, 204));
        L_bl_P.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_bl_P.setHorizontalAlignment(SwingConstants.RIGHT);
        L_bl_P.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel4.add(L_bl_P, gridBagConstraints);

        L_Adv_Total.setBackground(new java.awt.Color(204, 204, 204));
        L_Adv_Total.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Adv_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_Adv_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(L_Adv_Total, gridBagConstraints);

        L_bl_Total.setBackground(new java.awt.Color(204, 204, 204));
        L_bl_Total.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_bl_Total.setHorizontalAlignment(SwingConstants.RIGHT);
        L_bl_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel4.add(L_bl_Total, gridBagConstraints);

        L_lpl_Total.setBackground(new java.awt.Color(204, 204, 204));
        L_lpl_Total.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_lpl_Total.setHorizontalAlignment(SwingConstants.RIGHT);
        L_lpl_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel4.add(L_lpl_Total, gridBagConstraints);

        L_Fees_Total.setBackground(new java.awt.Color(204, 204, 204));
        L_Fees_Total.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Fees_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_Fees_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 10);
        jPanel4.add(L_Fees_Total, gridBagConstraints);

        // jPanel4 takes the full width of jPanel2 under the entry panel, in row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel4, gridBagConstraints);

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
        add(jPanel1, gridBagConstraints);
    }

    /**
     * One listener class serves all six input fields. Each field gets its own instance, but all of
     * them use this form's current util.
     */
    class CalculateAmount extends KeyAdapter {

        /**
         * keyReleased fires after the key's character has reached the field, so calculate reads
         * the updated text. For example, typing 5 after 1 in the quantity field gives 15, not 1.
         */
        @Override
        public void keyReleased(KeyEvent e) {
            // util stays null until the first LoadDataInUI, so keys typed into an empty form do
            // nothing.
            if (util == null) {
                return;
            }
            // calculate has to run before updateUI, because updateUI writes util's figures to the
            // item total, total amount and the five labels in jPanel4.
            util.calculate(TF_Price, TF_VAT, TF_Adv, TF_Fees, TF_Qnty, TF_QntySu);
            util.updateUI(TF_ItemTotal, TF_TotalAmount, L_Adv_Total, L_Fees_Total, L_Vat_Total, L_bl_Total, L_lpl_Total);
        }
    }

    /**
     * Set only by loadForEdit from the loaded voucher; it is 0 before any edit.
     */
    long id = 0;
    /**
     * -1 until loadForEdit stores a row index. resetFields leaves the last index in place.
     */
    int editIndex = -1;
    /**
     * Unit, SubUnit and UnitValue hold defaults until LoadDataInUI replaces them with the loaded
     * batch's values.
     */
    String Unit = "CASE";
    String SubUnit = "BTL";
    int UnitValue = 1;
    /**
     * Formats the price with exactly two decimals, so 12 becomes "12.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    boolean loadPriceForSale = true;
    /**
     * Created anew by each LoadDataInUI. getInvVoucher and CalculateAmount both read it, so totals
     * and saved amounts come from the same object.
     */
    Pos_EntryUI_Util util;

    /**
     * Returns the form itself for the host to place.
     */
    @Override
    public JPanel getPanel() {
        // The host places this panel; the form does not add itself to any container.
        return this;
    }

    /**
     * Gives the host the item code field. resetFields also moves focus back to this field after
     * each Save or Edit.
     */
    @Override
    public JTextField getTF_ItemCode() {
        return TF_ItemCode;
    }

    /**
     * Gives the host the first quantity field, the start of the moveTo chain set up in
     * LoadDefault.
     */
    @Override
    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    /**
     * The label has only a hand cursor here; the host attaches whatever it does on click.
     */
    @Override
    public JLabel getL_LayerCloser() {
        return L_LayerCloser;
    }

    /**
     * Declared without a type argument, so getSelectedItem returns Object and getInvVoucher turns
     * it into text with toString.
     */
    private JComboBox Box_Batch;
    private JButton Btn_Edit;
    private JButton Btn_Save;
    private JLabel L_Adv_Total;
    private JLabel L_DiscAmount1;
    private JLabel L_DiscAmount2;
    private JLabel L_DiscAmount3;
    private JLabel L_DiscAmount4;
    private JLabel L_DiscAmount5;
    private JLabel L_DiscAmount6;
    private JLabel L_DiscAmount7;
    private JLabel L_DiscPercentage1;
    private JLabel L_DiscPercentage2;
    private JLabel L_Fees_Total;
    private JLabel L_LayerCloser;
    private JLabel L_Message;
    private JLabel L_Qnty;
    private JLabel L_QntySu;
    private JLabel L_Vat_Total;
    private JLabel L_Voucher_Type;
    private JLabel L_bl_P;
    private JLabel L_bl_Total;
    private JLabel L_lpl_P;
    private JLabel L_lpl_Total;
    private JTextField TF_Adv;
    private JTextField TF_Fees;
    private JTextField TF_ItemCode;
    private JTextField TF_ItemName;
    private JTextField TF_ItemTotal;
    private JTextField TF_Mrp;
    private JTextField TF_Packing;
    private JTextField TF_Price;
    private JTextField TF_Qnty;
    private JTextField TF_QntySu;
    private JTextField TF_ShortName;
    private JTextField TF_TotalAmount;
    private JTextField TF_VAT;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel20;
    private JLabel jLabel48;
    private JLabel jLabel49;
    private JLabel jLabel50;
    private JLabel jLabel54;
    private JLabel jLabel55;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator1;
    /**
     * batch is replaced by setInventory and by loadForEdit. pos is given to the constructor.
     */
    ViewInventory batch;
    /**
     * The host's components. savable, loadForEdit and the button handlers all go through it to
     * reach the item list and the UI.
     */
    POS_Components pos;
}
