/*
 * A Swing entry layer that records one item line against an inventory batch: quantities in cases
 * and bottles plus a price go in, and tax, fee, volume and MRP totals come out through
 * Pos_EntryUI_Calc. The result is handed to the POS_Components host as an InvVoucher. There are
 * two modes. In add mode, setInventory stores a batch, loadItemDetails fills the fields and Save
 * appends the line. In edit mode, loadForEdit reloads a saved line and Edit replaces it at
 * editIndex. Key releases in the quantity and price fields rebuild the shared voucher and refresh
 * the total labels. A batch must be set before any path that calls setVoucher or LoadDataInUI,
 * because both read from it.
 */
package pos.entr.parts;

import app.utils.xtra.Decimals;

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
import pos.entr.utils.Pos_EntryUI_Calc;

import px.beverage.models.pos.InvVoucher;

import styles.TF;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

public class Layer_LostItem_Entry extends javax.swing.JPanel implements Pos_EntryUI {

    private JComboBox Box_Batch;
    private JButton Btn_Edit;
    private JButton Btn_Save;
    private JLabel L_Adv_Total;
    private JLabel L_DiscAmount1;
    private JLabel L_DiscAmount3;
    private JLabel L_DiscAmount5;
    private JLabel L_DiscAmount6;
    private JLabel L_DiscPercentage1;
    private JLabel L_Fees_Total;
    private JLabel L_LayerCloser;
    private JLabel L_Message;
    private JLabel L_MrpTotal;
    private JLabel L_Qnty;
    private JLabel L_QntySu;
    private JLabel L_Vat_Total;
    private JLabel L_Voucher_Type;
    private JLabel L_bl_Total;
    private JLabel L_lpl_Total;
    private JTextField TF_ItemCode;
    private JTextField TF_ItemName;
    private JTextField TF_Mrp;
    private JTextField TF_Packing;
    private JTextField TF_Price;
    private JTextField TF_Qnty;
    private JTextField TF_QntySu;
    private JTextField TF_ShortName;
    private JLabel jLabel15;
    private JLabel jLabel20;
    private JLabel jLabel48;
    private JLabel jLabel49;
    private JLabel jLabel50;
    private JLabel jLabel51;
    private JLabel jLabel52;
    private JLabel jLabel53;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator1;

    /**
     * Holds the most recent calculation; setVoucher builds a new calculator on every call and does
     * not reuse this one.
     */
    Pos_EntryUI_Calc calc;
    /**
     * Null until setInventory or loadForEdit assigns it. The key listener checks for null before
     * recalculating, but getInvVoucher, LoadDataInUI and savable read it directly.
     */
    ViewInventory batch;
    /**
     * Host that supplies the voucher type, the price mode, the item list and the table UI, and
     * that receives added and updated vouchers.
     */
    POS_Components pos;

    /**
     * initComponents must run before LoadDefault, because LoadDefault attaches focus movers and
     * key listeners to fields that initComponents creates.
     */
    public Layer_LostItem_Entry(POS_Components pos) {
        this.pos = pos;
        initComponents();
        LoadDefault();
    }

    /**
     * Turning off opacity stops this layer from painting its own background, so whatever lies
     * beneath it shows around the teal inner panel.
     */
    private void LoadDefault() {
        this.setOpaque(false);

        new TField(TF_Qnty, TF_ItemCode).moveTo(TF_QntySu);
        new TField(TF_QntySu, TF_Qnty).moveTo(TF_Price);

        // ENTER on the price field moves focus to whichever button is enabled: Save in add mode,
        // after loadItemDetails or resetFields, or Edit in edit mode, after loadForEdit.
        new TFieldKeys(TF_Price).setENTER(()->{
            if (Btn_Save.isEnabled()) {
                Btn_Save.grabFocus();
            } else {
                Btn_Edit.grabFocus();
            }
        });
        // Each of the three editable inputs gets its own CalculateAmount, so the totals are
        // recomputed after every key released in any of them once a batch is loaded.
        TF_Qnty.addKeyListener(new CalculateAmount());
        TF_QntySu.addKeyListener(new CalculateAmount());
        TF_Price.addKeyListener(new CalculateAmount());
        
    }

    /**
     * Only stores the batch; no field changes until loadItemDetails runs, and loadItemDetails
     * depends on this having been called first.
     */
    @Override
    public void setInventory(ViewInventory view) {
        batch = view;
    }
    
    /**
     * Recomputes from the current field contents before returning, so the voucher reflects the
     * latest values even if no key was released since the last edit. Each call replaces the shared
     * voucher field.
     */
    public InvVoucher getInvVoucher(){
        setVoucher();
        return voucher;
    }

    /**
     * Gathers three groups of inputs. Quantities are the sub-unit count per unit from the batch
     * plus cases and bottles from the fields. Volumes are BL, LPL and weight per unit from the
     * batch. Prices are MRP and price from the fields, with VAT, ad valorem, fee and council per
     * unit from the batch. The method feeds all of these to a fresh calculator, shows six totals
     * and builds the voucher.
     */
    private void setVoucher() {
        int unitValue = batch.getSubUnitValue();
        int qntyCase = TFieldValue.getInt(TF_Qnty);
        int qntyBtls = TFieldValue.getInt(TF_QntySu);
        double bl = batch.getBLInUnit();
        double lpl = batch.getLPLInUnit();
        double weight = batch.getWeight();

        // MRP is read back from its text field rather than from the batch; LoadDataInUI fills that
        // field from batch.getMRP().
        double mrp = TFieldValue.getDouble(TF_Mrp);
        // Price comes from the user-editable field, which LoadDataInUI seeds with either the sale
        // price or the cost, and which loadForEdit overwrites with the saved price.
        double price = TFieldValue.getDouble(TF_Price);
        double vat = batch.getVatInUnit();
        double adv = batch.getAdvLavyInUnit();
        double fee = batch.getFeesInUnit();
        double council = batch.getCouncilInUnit();

        calc = new Pos_EntryUI_Calc()
                .setQnty(unitValue, qntyCase, qntyBtls)
                .setBLnLPL(bl, lpl, weight)
                .setPrices(mrp, price, vat, adv, fee, council);
        // Every total below is read only after doCalculate has run on the values passed to the
        // three setters above.
        calc.doCalculate();

        // Each label shows a two-decimal string. The council amount goes into the calculator, but
        // no label in this layer displays a council total.
        L_MrpTotal.setText(Decimals.get2(calc.getMrpTotal()));
        L_Adv_Total.setText(Decimals.get2(calc.getAdvAmount()));
        L_Vat_Total.setText(Decimals.get2(calc.getVatAmount()));
        L_Fees_Total.setText(Decimals.get2(calc.getFeesAmount()));
        L_lpl_Total.setText(Decimals.get2(calc.getLplTotal()));
        L_bl_Total.setText(Decimals.get2(calc.getBlTotal()));

        // The voucher is built from the calculator together with the batch and the host, and
        // stored in the field that getInvVoucher returns.
        voucher = calc.getVoucher(batch, pos);
    }

    
    /**
     * Switches to add mode. It fills the item fields from the current batch, enables Save,
     * disables Edit and puts the cursor in the cases field so entry can start at once.
     */
    @Override
    public void loadItemDetails() {
        LoadDataInUI();
        Btn_Save.setEnabled(true);
        Btn_Edit.setEnabled(false);
        TF_Qnty.grabFocus();
    }

    /**
     * Clears the text fields to empty and the numeric fields and totals to "0", then returns to
     * add mode with focus on the item code. The batch, voucher, editIndex and id are left as they
     * were, so a key release after a reset still recalculates against the previous batch.
     */
    public void resetFields() {
        TF_ItemCode.setText("");
        TF_ShortName.setText("");
        TF_ItemName.setText("");
        TF_Packing.setText("");
        TF_Mrp.setText("0");
        TF_Price.setText("0");
        TF_Qnty.setText("0");
        TF_QntySu.setText("0");

        L_MrpTotal.setText("0");
        L_Adv_Total.setText("0");
        L_Vat_Total.setText("0");
        L_Fees_Total.setText("0");
        L_bl_Total.setText("0");
        L_lpl_Total.setText("0");

        TF_ItemCode.grabFocus();
        Btn_Save.setEnabled(true);
        Btn_Edit.setEnabled(false);
    }

    /**
     * Enters edit mode for the row at index in the host's item list. It remembers the index for
     * edit(), reads the saved voucher, and reloads the batch from InventoryLoader using the
     * voucher's item id and batch number.
     */
    @Override
    public void loadForEdit(int index) {
        editIndex = index;
        InvVoucher vch = pos.getPosItems().getVoucher(index);
        id = vch.getId();
        System.out.println("Loaded id is: " + id);
        id = vch.getId();
        long itemId = vch.getItemId();
        String BatchNo = vch.getBatchNo();
        System.out.println("Loaded id is: " + id);
        TF_Qnty.grabFocus();
        batch = new InventoryLoader().getInventory(itemId, BatchNo);
        // LoadDataInUI has to run before the quantities and price are set, because it writes the
        // batch's own price into TF_Price; done the other way round, the saved price would be
        // lost.
        LoadDataInUI();
        TF_Qnty.setText("" + vch.getQntyInUnit());
        TF_QntySu.setText("" + vch.getQntyInSubUnit());
        // Setting text does not fire key events, so the total labels keep their old values until
        // the user types or presses Edit.
        TF_Price.setText("" + vch.getPricePerUnit());
        // Edit mode: only the Edit button is enabled, so ENTER on the price field leads to
        // updateItem rather than addItem.
        Btn_Save.setEnabled(false);
        Btn_Edit.setEnabled(true);
        TF_Qnty.grabFocus();
    }
    

    /**
     * Copies the batch's descriptive fields into the form and shows the host's voucher type. The
     * quantity fields are left untouched.
     */
    private void LoadDataInUI() {
        L_Voucher_Type.setText(pos.getMaster().getVchType());
        Double price;
        // The host decides the price basis. In sale mode the field gets the price without tax;
        // otherwise it gets the cost without tax. Either way it is formatted to two decimals.
        if (pos.isSalePrice()) {
            price = batch.getPriceWithoutTax();
        } else {
            price = batch.getCostWithoutTax();
        }
        TF_ItemCode.setText(batch.getItemCode());
        TF_ShortName.setText(batch.getItemShortName());
        TF_ItemName.setText(batch.getItemName());
        TF_Packing.setText("" + batch.getPacking());
        TF_Mrp.setText("" + batch.getMRP());
        TF_Price.setText(Decimals.get2(price));
    }

    
    /**
     * Checks run in a fixed order, and the first failure wins. A failed check turns the message
     * red, sets its text, moves focus and returns false.
     */
    @Override
    public boolean savable() {

        L_Message.setForeground(Color.red);
        if (TF_ItemCode.getText().isEmpty()) {
            L_Message.setText("Item code is empty");
            TF_ItemCode.grabFocus();
            return false;
        } else if (TF_ItemName.getText().isEmpty()) {
            L_Message.setText("Item name is empty");
            TF_ItemName.grabFocus();
            return false;
        } else if (TF_Price.getText().isEmpty() || Double.parseDouble(TF_Price.getText()) == 0) {
            L_Message.setText("Price cannot be zero");
            TF_Price.grabFocus();
            return false;
        } else if (TFieldValue.getInt(TF_Qnty) + TFieldValue.getInt(TF_QntySu) == 0) {
            L_Message.setText("Quantity cannot be zero");
            TF_ItemCode.grabFocus();
            return false;
        } else {
            // A row number above -1 means the host already holds this item id. That row is then
            // highlighted in the host's table instead of a second line being added.
            int row = pos.getPosItems().alreadyAdded(batch.getItemId());
            System.out.println("Row: " + row);
            if (row > -1) {
                L_Message.setText("Item already added");
                pos.getPosUI().showRowSelected(row);
                return false;
            } else {
                // On success only the colour returns to black; the text of any earlier message
                // stays on screen.
                L_Message.setForeground(Color.black);
                return true;
            }
        }

    }

    /**
     * Builds nested GridBagLayout panels. The teal outer panel, fixed at 780x350, holds a 420x300
     * card. The card stacks a closer and voucher-type header, a separator, the form and a totals
     * strip.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        L_Voucher_Type = new JLabel();
        L_LayerCloser = new JLabel();
        jPanel3 = new JPanel();
        L_Qnty = new JLabel();
        TF_Qnty = new TF().INTEGERONLY();
        L_QntySu = new JLabel();
        L_DiscPercentage1 = new JLabel();
        TF_ItemCode = new TF().TF2();
        L_DiscAmount1 = new JLabel();
        TF_ShortName = new TF().TF2();
        jLabel15 = new JLabel();
        TF_ItemName = new TF().TF2();
        TF_Mrp = new TF().AMOUNT();
        TF_Price = new TF().AMOUNT();
        jLabel20 = new JLabel();
        Box_Batch = new JComboBox<>();
        L_DiscAmount3 = new JLabel();
        TF_Packing = new TF().TF2();
        jPanel5 = new JPanel();
        L_Message = new JLabel();
        Btn_Edit = new JButton();
        Btn_Save = new JButton();
        TF_QntySu = new TF().INTEGERONLY();
        L_DiscAmount5 = new JLabel();
        L_DiscAmount6 = new JLabel();
        jPanel4 = new JPanel();
        jLabel48 = new JLabel();
        jLabel50 = new JLabel();
        jLabel49 = new JLabel();
        L_Vat_Total = new JLabel();
        L_Adv_Total = new JLabel();
        L_bl_Total = new JLabel();
        L_lpl_Total = new JLabel();
        L_Fees_Total = new JLabel();
        jLabel51 = new JLabel();
        L_MrpTotal = new JLabel();
        jLabel52 = new JLabel();
        jLabel53 = new JLabel();

        // Form rows in jPanel3: 0 holds code and short name, 1 the item name, 2 batch, packing and
        // MRP, 3 cases, bottles and price, and 4 the message with the two buttons.
        setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        jPanel1.setMinimumSize(new Dimension(780, 350));
        jPanel1.setPreferredSize(new Dimension(780, 350));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setMinimumSize(new Dimension(420, 300));
        jPanel2.setPreferredSize(new Dimension(420, 300));
        jPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        // The separator stretches across both columns.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Voucher_Type.setFont(new Font("Tahoma", 0, 24));
        L_Voucher_Type.setForeground(new Color(0, 102, 102));
        L_Voucher_Type.setText("SALE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 2, 10);
        jPanel2.add(L_Voucher_Type, gridBagConstraints);

        // No mouse listener is attached to the closer in this class; getL_LayerCloser exposes it
        // to the host.
        L_LayerCloser.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        L_LayerCloser.setText("[x]");
        L_LayerCloser.setCursor(new Cursor(Cursor.HAND_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel2.add(L_LayerCloser, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        L_Qnty.setBackground(new Color(204, 204, 204));
        L_Qnty.setFont(new Font("Tahoma", 0, 16));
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

        TF_Qnty.setFont(new Font("Tahoma", 0, 16));
        TF_Qnty.setText("0");
        TF_Qnty.setMinimumSize(new Dimension(100, 26));
        TF_Qnty.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Qnty, gridBagConstraints);

        L_QntySu.setBackground(new Color(204, 204, 204));
        L_QntySu.setFont(new Font("Tahoma", 0, 16));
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

        L_DiscPercentage1.setBackground(new Color(204, 204, 204));
        L_DiscPercentage1.setFont(new Font("Tahoma", 0, 16));
        L_DiscPercentage1.setText(" Code/Name");
        L_DiscPercentage1.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(L_DiscPercentage1, gridBagConstraints);

        TF_ItemCode.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_ItemCode.setMinimumSize(new Dimension(60, 26));
        TF_ItemCode.setPreferredSize(new Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The code field spans three columns so it lines up under the item name row. The
        // short-name pair takes columns 4 and 5.
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel3.add(TF_ItemCode, gridBagConstraints);

        L_DiscAmount1.setBackground(new Color(204, 204, 204));
        L_DiscAmount1.setFont(new Font("Tahoma", 0, 16));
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

        TF_ShortName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_ShortName.setMinimumSize(new Dimension(100, 26));
        TF_ShortName.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel3.add(TF_ShortName, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16));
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

        TF_ItemName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The item name spans five columns, from column 1 to the right edge, so it is the widest
        // field in the form.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        TF_Mrp.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Mrp.setMinimumSize(new Dimension(100, 26));
        TF_Mrp.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Mrp, gridBagConstraints);

        TF_Price.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Price.setMinimumSize(new Dimension(100, 26));
        TF_Price.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Price, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", 0, 16));
        jLabel20.setText(" Batch");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel20, gridBagConstraints);

        Box_Batch.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        Box_Batch.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(Box_Batch, gridBagConstraints);

        L_DiscAmount3.setBackground(new Color(204, 204, 204));
        L_DiscAmount3.setFont(new Font("Tahoma", 0, 16));
        L_DiscAmount3.setText(" Packing");
        L_DiscAmount3.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount3, gridBagConstraints);

        TF_Packing.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Packing, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 14));
        L_Message.setHorizontalAlignment(SwingConstants.LEFT);
        // This starting hint stays on screen until savable writes its first message.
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

        Btn_Edit.setFont(new Font("Tahoma", 0, 14));
        Btn_Edit.setText("EDIT");
        Btn_Edit.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Edit.setContentAreaFilled(false);
        // Edit starts disabled because the layer opens in add mode; only loadForEdit enables it.
        Btn_Edit.setEnabled(false);
        Btn_Edit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_EditActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 0, 5, 10);
        jPanel5.add(Btn_Edit, gridBagConstraints);

        Btn_Save.setFont(new Font("Tahoma", 0, 14));
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Save.setContentAreaFilled(false);
        Btn_Save.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(5, 10, 5, 5);
        jPanel5.add(Btn_Save, gridBagConstraints);

        // The button row spans all six form columns. Weighty 1 with a SOUTH anchor and only
        // horizontal fill gives any spare height to this cell and keeps the message and buttons at
        // its bottom.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel5, gridBagConstraints);

        TF_QntySu.setFont(new Font("Tahoma", 0, 16));
        TF_QntySu.setText("0");
        TF_QntySu.setMinimumSize(new Dimension(100, 26));
        TF_QntySu.setPreferredSize(new Dimension(100, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_QntySu, gridBagConstraints);

        L_DiscAmount5.setBackground(new Color(204, 204, 204));
        L_DiscAmount5.setFont(new Font("Tahoma", 0, 16));
        L_DiscAmount5.setText(" MRP");
        L_DiscAmount5.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount5, gridBagConstraints);

        L_DiscAmount6.setBackground(new Color(204, 204, 204));
        L_DiscAmount6.setFont(new Font("Tahoma", 0, 16));
        L_DiscAmount6.setText(" Basic Price");
        L_DiscAmount6.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscAmount6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        // The form cell carries both weights in the card, so extra space in the card goes to the
        // form rather than to the header or the totals.
        jPanel2.add(jPanel3, gridBagConstraints);

        // The totals strip is a two-row grid of label and value pairs. Row 0 shows ad valorem, VAT
        // and fee; row 1 shows MRP total, BL and LPL. The value cells have weightx 1, so they
        // share the width between them.
        jPanel4.setBackground(new Color(255, 255, 204));
        jPanel4.setLayout(new GridBagLayout());

        jLabel48.setBackground(new Color(204, 204, 204));
        jLabel48.setFont(new Font("Tahoma", 0, 16));
        jLabel48.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel48.setText("Ad Valorem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel48, gridBagConstraints);

        jLabel50.setBackground(new Color(204, 204, 204));
        jLabel50.setFont(new Font("Tahoma", 0, 16));
        jLabel50.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel50.setText("VAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel50, gridBagConstraints);

        jLabel49.setBackground(new Color(204, 204, 204));
        jLabel49.setFont(new Font("Tahoma", 0, 16));
        jLabel49.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel49.setText("TP/IP Fee");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel49, gridBagConstraints);

        L_Vat_Total.setBackground(new Color(204, 204, 204));
        L_Vat_Total.setFont(new Font("Tahoma", 0, 16));
        L_Vat_Total.setHorizontalAlignment(SwingConstants.LEFT);
        // The totals start as "0.00" here, while resetFields later writes "0". The displayed
        // format depends on which of the two ran last.
        L_Vat_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_Vat_Total, gridBagConstraints);

        L_Adv_Total.setBackground(new Color(204, 204, 204));
        L_Adv_Total.setFont(new Font("Tahoma", 0, 16));
        L_Adv_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_Adv_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_Adv_Total, gridBagConstraints);

        L_bl_Total.setBackground(new Color(204, 204, 204));
        L_bl_Total.setFont(new Font("Tahoma", 0, 16));
        L_bl_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_bl_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_bl_Total, gridBagConstraints);

        L_lpl_Total.setBackground(new Color(204, 204, 204));
        L_lpl_Total.setFont(new Font("Tahoma", 0, 16));
        L_lpl_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_lpl_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_lpl_Total, gridBagConstraints);

        L_Fees_Total.setBackground(new Color(204, 204, 204));
        L_Fees_Total.setFont(new Font("Tahoma", 0, 16));
        L_Fees_Total.setHorizontalAlignment(SwingConstants.LEFT);
        L_Fees_Total.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_Fees_Total, gridBagConstraints);

        jLabel51.setBackground(new Color(204, 204, 204));
        jLabel51.setFont(new Font("Tahoma", 0, 16));
        jLabel51.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel51.setText("MRP Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel51, gridBagConstraints);

        L_MrpTotal.setBackground(new Color(204, 204, 204));
        L_MrpTotal.setFont(new Font("Tahoma", 0, 16));
        L_MrpTotal.setHorizontalAlignment(SwingConstants.LEFT);
        L_MrpTotal.setText("0.00");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(L_MrpTotal, gridBagConstraints);

        jLabel52.setBackground(new Color(204, 204, 204));
        jLabel52.setFont(new Font("Tahoma", 0, 16));
        jLabel52.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel52.setText("BL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel52, gridBagConstraints);

        jLabel53.setBackground(new Color(204, 204, 204));
        jLabel53.setFont(new Font("Tahoma", 0, 16));
        jLabel53.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel53.setText("LPL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel4.add(jLabel53, gridBagConstraints);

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

        // The outer panel is added with default constraints, with no fill or weight, so it keeps
        // its 780x350 preferred size and sits centred in the layer.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jPanel1, gridBagConstraints);
    }

    private void Btn_SaveActionPerformed(ActionEvent evt) {
        save();
    }

    private void Btn_EditActionPerformed(java.awt.event.ActionEvent evt) {
        edit();
    }

    /**
     * Add path: validate, rebuild the voucher from the current fields, append it through the host,
     * then clear the form for the next item. An invalid form returns early and leaves everything
     * on screen.
     */
    private void save() {
        if (!savable()) {
            return;
        }
        pos.addItem(getInvVoucher());
        resetFields();
    }

    /**
     * Update path: rebuilds the voucher and replaces the entry at editIndex, the index recorded by
     * loadForEdit. The gate here is isSavable, which returns true, so none of savable's field or
     * duplicate checks run before updateItem.
     */
    private void edit() {
        if (!isSavable()) {
            return;
        }
        pos.updateItem(getInvVoucher(), editIndex);
        resetFields();
    }

    private boolean isSavable() {
        return true;
    }

    /**
     * Listens for key release rather than key press, because by release the typed character is
     * already in the field, so the recalculation reads the new text. Without a loaded batch it
     * does nothing.
     */
    class CalculateAmount extends KeyAdapter {

        @Override
        public void keyReleased(KeyEvent e) {
            if (batch == null) {
                return;
            }
            setVoucher();
        }
    }
    /**
     * Starts as an empty voucher and is replaced by each setVoucher call. save and edit pass the
     * value that getInvVoucher has just rebuilt.
     */
    InvVoucher voucher = new InvVoucher();
    /**
     * Set from the voucher loaded in loadForEdit; nothing else in this class reads it.
     */
    long id = 0;
    /**
     * -1 until loadForEdit records the row being edited. It is not reset afterwards, so it keeps
     * the last edited index.
     */
    int editIndex = -1;

    /**
     * Gives the host this layer as a panel so the host can place it; the accessors below expose
     * the fields the host interacts with directly.
     */
    @Override
    public JPanel getPanel() {
        return this;
    }

    /**
     * Exposes the item code field, which resetFields and several validation failures focus, so the
     * host can work with the same entry point.
     */
    @Override
    public JTextField getTF_ItemCode() {
        return TF_ItemCode;
    }

    /**
     * Exposes the cases field, where loadItemDetails and loadForEdit put the cursor.
     */
    @Override
    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    /**
     * Exposes the "[x]" closer label, which has a hand cursor but no handler attached in this
     * class.
     */
    @Override
    public JLabel getL_LayerCloser() {
        return L_LayerCloser;
    }
}
