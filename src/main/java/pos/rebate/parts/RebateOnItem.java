/*
 * Lets the user walk the items of the open POS voucher one at a time and set a per-case discount
 * on each, writing the result back into the voucher's item list and the rebate calculator. The
 * constructor builds the form, then loadDef takes the item list from the POS components and shows
 * the item at the starting index. Focus and key hooks drive the flow: entering the discount field
 * preloads a stored discount, and typing there or entering the total field reruns calculate. Save
 * recalculates, hands the list to the calculator, advances the shared index, and persists the
 * discount unless the rebate is by party.
 */
package pos.rebate.parts;

import app.utils.xtra.Decimals;

import conf.Application;

import inventory.db.pricing.Price_Loader;
import inventory.model.InvPrice;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import pos.db.inv_voucher.InvVoucher_DiscountLoader;
import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;
import pos.rebate.util.Rx_RebateCalc;

import px.beverage.db.inv.master.Inventory_Save;
import px.beverage.models.pos.InvVoucher;

import uiAction.focus.TField;
import uiAction.tfield.TFieldFocus;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TextToogle;

import uistyle.tf.TextField;

/**
 * Keeps the index of the shown row in current and a reference to that row in item. calculate reads
 * totals from item but writes to itemList.get(current), so both must name the same row whenever it
 * runs.
 */
public class RebateOnItem extends javax.swing.JInternalFrame {


    /**
     * All four arguments are stored before initComponents and loadDef, because loadDef at once
     * calls setItem(current), and the hooks it installs read pos, itemList and byParty. index must
     * be a valid position in the POS item list, or the first setItem throws from ArrayList.get.
     */
    public RebateOnItem(POS_Components pos,Rx_RebateCalc calc,int index,boolean byParty) {
        this.calc = calc;
        this.pos = pos;
        this.current = index;
        this.byParty = byParty;
        initComponents();
        loadDef();
    }
    
    /**
     * The item list has to be fetched before setActions installs the UP/DOWN bounds checks and
     * before setItem reads from it, so this order cannot be swapped.
     */
    private void loadDef(){
        setBackground(Application.FRAME_TRANSPARENT);
        master = pos.getMaster();
        itemList = pos.getPosItems().getItemList();
        setActions();
        setItem(current);
    }
    /**
     * Links each editable field to the next with TField.moveTo, ending at Save, then installs the
     * navigation and recalculation hooks that carry the whole editing flow.
     */
    private void setActions(){
        
        new TField(TF_ItemName).moveTo(TF_Import);
        new TField(TF_Import).moveTo(TF_Discount);
        new TField(TF_Discount).moveTo(TF_DiscTotal);
        new TField(TF_DiscTotal).moveTo(Btn_Save);
        
        // UP steps back one row and stops at index 0, so current never goes below zero.
        new TFieldKeys(TF_ItemName).setUP(()->{
            if(this.current > 0){
                this.current--;
                setItem(current);
            }
        });
        // DOWN steps forward only while current is below size - 1, so the last row is the upper
        // bound and setItem is never asked for a missing index.
        new TFieldKeys(TF_ItemName).setDOWN(()->{
            if(this.current < itemList.size() - 1 ){
                this.current++;
                setItem(current);
            }
        });
        
        new TextToogle(TF_Import).yesNo();
        
        // Regaining focus on the name field redisplays the row at current. Save relies on this: it
        // advances current and then grabs focus here to bring up the next item.
        new TFieldFocus(TF_ItemName).onGain(()->setItem(current));
        // Entering the discount field overwrites whatever was typed there with the stored discount
        // from loadDiscount, unless Import reads NO.
        new TFieldFocus(TF_Discount).onGain(()->loadDiscount());
        // Both entering the total field and each key release in the discount field rerun
        // calculate, so the total, the after-discount figure and the row's stored values follow
        // the discount text as it is typed.
        new TFieldFocus(TF_DiscTotal).onGain(()->calculate());
        new TFieldKeys(TF_Discount).onKeyRelease(()->calculate());
    }

    /**
     * Builds a fixed grid inside jPanel3: row 0 the item name, row 1 quantity and price, row 2 the
     * import flag and discount per case, row 3 discount total and after-discount, and row 4 a
     * sub-panel with the position message and Save. Quantity, price and after-discount are
     * disabled and only display values.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        L_Voucher_Type = new javax.swing.JLabel();
        L_LayerCloser = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        L_DiscPercentage8 = new javax.swing.JLabel();
        TF_ItemName = new TextField().text();
        jPanel4 = new javax.swing.JPanel();
        Btn_Save = new javax.swing.JButton();
        L_Message = new javax.swing.JLabel();
        L_DiscPercentage9 = new javax.swing.JLabel();
        TF_Qnty = new TextField().text();
        L_DiscPercentage10 = new javax.swing.JLabel();
        TF_Price = new TextField().decimal();
        L_DiscPercentage11 = new javax.swing.JLabel();
        TF_Import = new TextField().text();
        L_Disc = new javax.swing.JLabel();
        TF_Discount = new TextField().decimal();
        L_DiscPercentage13 = new javax.swing.JLabel();
        TF_DiscTotal = new TextField().decimal();
        L_DiscPercentage14 = new javax.swing.JLabel();
        TF_AfterDiscount = new TextField().decimal();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel1.setBackground(new java.awt.Color(0, 102, 102));
        jPanel1.setMinimumSize(new java.awt.Dimension(520, 320));
        jPanel1.setPreferredSize(new java.awt.Dimension(520, 320));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Voucher_Type.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        L_Voucher_Type.setForeground(new java.awt.Color(0, 102, 102));
        L_Voucher_Type.setText("REBATE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 2, 10);
        jPanel2.add(L_Voucher_Type, gridBagConstraints);

        L_LayerCloser.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_LayerCloser.setText("[x]");
        L_LayerCloser.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        L_LayerCloser.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                L_LayerCloserMouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 5, 10);
        jPanel2.add(L_LayerCloser, gridBagConstraints);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        L_DiscPercentage8.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage8.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage8.setText(" Item Name");
        L_DiscPercentage8.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(L_DiscPercentage8, gridBagConstraints);

        TF_ItemName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_ItemName.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_ItemName.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        jPanel4.setLayout(new java.awt.GridBagLayout());

        Btn_Save.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 51, 0)));
        Btn_Save.setContentAreaFilled(false);
        Btn_Save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel4.add(Btn_Save, gridBagConstraints);

        L_Message.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // This text is only a placeholder; setItem replaces it with the real position as soon as
        // the frame loads.
        L_Message.setText("Item 1 of 10");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel4.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        jPanel3.add(jPanel4, gridBagConstraints);

        L_DiscPercentage9.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage9.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage9.setText(" Qnty");
        L_DiscPercentage9.setEnabled(false);
        L_DiscPercentage9.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(L_DiscPercentage9, gridBagConstraints);

        TF_Qnty.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Qnty.setEnabled(false);
        TF_Qnty.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Qnty.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(TF_Qnty, gridBagConstraints);

        L_DiscPercentage10.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage10.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage10.setText(" Price");
        L_DiscPercentage10.setEnabled(false);
        L_DiscPercentage10.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscPercentage10, gridBagConstraints);

        TF_Price.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Price.setEnabled(false);
        TF_Price.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Price.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(TF_Price, gridBagConstraints);

        L_DiscPercentage11.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage11.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage11.setText(" Import ?");
        L_DiscPercentage11.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(L_DiscPercentage11, gridBagConstraints);

        TF_Import.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        // Import starts as YES, so loadDiscount looks up a stored discount unless the field is
        // switched to NO.
        TF_Import.setText("YES");
        TF_Import.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Import.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(TF_Import, gridBagConstraints);

        L_Disc.setBackground(new java.awt.Color(204, 204, 204));
        L_Disc.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_Disc.setText(" Disc / CASE");
        L_Disc.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(L_Disc, gridBagConstraints);

        TF_Discount.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Discount.setText("0");
        TF_Discount.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_Discount.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(TF_Discount, gridBagConstraints);

        L_DiscPercentage13.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage13.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage13.setText(" Disc. Total");
        L_DiscPercentage13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(L_DiscPercentage13, gridBagConstraints);

        TF_DiscTotal.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_DiscTotal.setText("0");
        TF_DiscTotal.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_DiscTotal.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(TF_DiscTotal, gridBagConstraints);

        L_DiscPercentage14.setBackground(new java.awt.Color(204, 204, 204));
        L_DiscPercentage14.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        L_DiscPercentage14.setText(" After Discount");
        L_DiscPercentage14.setEnabled(false);
        L_DiscPercentage14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 10;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(L_DiscPercentage14, gridBagConstraints);

        TF_AfterDiscount.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_AfterDiscount.setText("0");
        TF_AfterDiscount.setEnabled(false);
        TF_AfterDiscount.setMinimumSize(new java.awt.Dimension(60, 26));
        TF_AfterDiscount.setPreferredSize(new java.awt.Dimension(60, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(TF_AfterDiscount, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(50, 50, 50, 50);
        getContentPane().add(jPanel1, gridBagConstraints);

        pack();
    }
    
    /**
     * Only hides the frame. Nothing is disposed or saved here, unlike the Save path, which ends
     * with doDefaultCloseAction after the last item.
     */
    private void L_LayerCloserMouseClicked(java.awt.event.MouseEvent evt) {
        setVisible(false);
    }
    
    /**
     * Runs in a fixed order: calculate first, so the current row holds the latest discount, then
     * the calculator gets the whole list, recomputes and refreshes its table. current is advanced
     * before saveDiscount, but saveDiscount reads the item field, which still points at the row
     * just edited because setItem has not run yet. Example: with 3 items and current 2, the
     * increment gives 3, which equals the size, so the last discount is saved and the frame
     * closes. Otherwise focus goes to the name field, whose focus hook shows the next row.
     */
    private void Btn_SaveActionPerformed(ActionEvent evt) {
        calculate();
        calc.setItemList(itemList);
        calc.calculateRebate();
        calc.updateTableUI();
        current++;
        if(current == itemList.size()){
            saveDiscount();
            doDefaultCloseAction();
        }
        else{
        saveDiscount();
        TF_ItemName.grabFocus();
        }
    }
    
    /**
     * In item mode, writes the shown row's discount amount keyed by item id and batch number. In
     * party mode nothing is written here, and the discount reaches only the item list passed to
     * the calculator.
     */
    private void saveDiscount(){
        if(!byParty){
            Inventory_Save save = new Inventory_Save();
            save.updateDisc(item.getDiscAmount(), item.getItemId(), item.getBatchNo());
        }
    
    }

    /**
     * Copies the row at index into the form and points item at it. The position message uses
     * current rather than index, which match because every caller passes current. Quantity shows
     * as units, a dash, then subunits, so 2 units and 6 subunits read "2-6". The discount shown is
     * the one already stored on the row, so stepping back to an item shows what was set for it
     * earlier.
     */
    private void setItem(int index){
        item = itemList.get(index);
        TF_ItemName.setText(item.getItemName()+" "+item.getPacking());
        TF_Qnty.setText(item.getQntyInUnit()+"-"+item.getQntyInSubUnit());
        TF_Price.setText(Decimals.get2(item.getPricePerUnit()));
        TF_Discount.setText(Decimals.get2(item.getDiscAmount()));
        L_Message.setText("Item "+(current+1)+" of "+itemList.size());
    }

    
    // Variables declaration - do not modify
    private javax.swing.JButton Btn_Save;
    private javax.swing.JLabel L_Disc;
    private javax.swing.JLabel L_DiscPercentage10;
    private javax.swing.JLabel L_DiscPercentage11;
    private javax.swing.JLabel L_DiscPercentage13;
    private javax.swing.JLabel L_DiscPercentage14;
    private javax.swing.JLabel L_DiscPercentage8;
    private javax.swing.JLabel L_DiscPercentage9;
    private javax.swing.JLabel L_LayerCloser;
    private javax.swing.JLabel L_Message;
    private javax.swing.JLabel L_Voucher_Type;
    private javax.swing.JTextField TF_AfterDiscount;
    private javax.swing.JTextField TF_DiscTotal;
    private javax.swing.JTextField TF_Discount;
    private javax.swing.JTextField TF_Import;
    private javax.swing.JTextField TF_ItemName;
    private javax.swing.JTextField TF_Price;
    private javax.swing.JTextField TF_Qnty;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    // End of variables declaration
    
    int current = 0;
    /**
     * When true, the discount comes from the party's last discount and is not saved to inventory.
     * When false, it comes from the batch price and is saved by saveDiscount.
     */
    boolean byParty = false;
    /**
     * The list returned by the POS item panel; calculate changes its rows through their setters,
     * and each Save passes it to the calculator.
     */
    ArrayList<InvVoucher> itemList;
    /**
     * Row last shown by setItem; calculate, loadDiscount and saveDiscount all read it.
     */
    InvVoucher item;
    InvVoucherMaster master;
    
    /**
     * Source of the item list and of the voucher master whose ledger id identifies the party in
     * party mode.
     */
    POS_Components pos;
    /**
     * Receives the edited list on each Save, then recomputes and redraws the rebate.
     */
    Rx_RebateCalc calc;
    
    /**
     * Fills the discount field from stored data, and leaves it untouched when Import reads exactly
     * "NO". The two ifs test opposite values of byParty, so exactly one source is used: the fixed
     * discount of the batch price for this item id and batch number, or the last discount for this
     * party's ledger id and item id. The loaded value reaches the row only once calculate runs.
     */
    private void loadDiscount(){
        if(TF_Import.getText().equals("NO") ){return;}
        if(!byParty){
            System.out.println("Item Id: "+item.getItemId());
            System.out.println("Batch No: "+item.getBatchNo());
                InvPrice price = new Price_Loader().Load_ByBatch(item.getItemId(), item.getBatchNo());
                TF_Discount.setText(Decimals.get2(price.getFixedDiscount() ));
        
        }
        if(byParty){
                double d = new InvVoucher_DiscountLoader().getLastDiscount(pos.getMaster().getLedgerId(), item.getItemId());
                TF_Discount.setText(Decimals.get2(d ));
                System.out.println("Party: "+pos.getMaster().getLedgerId() );
                System.out.println("Item: "+item.getItemId()  );
                System.out.println("Discount: "+d);
        }
    }
    
    /**
     * Derives the discount figures from the per-case discount. The discount is spread to a
     * per-subunit rate over the item's unit value at six decimals, multiplied by the subunit
     * quantity, and subtracted from the item total. The percentage is discount over price times
     * 100, at two decimals. Example: price 1200, discount 60, unit value 12, subunit quantity 24
     * and total 2400 give 5 per subunit, a total discount of 120, 2280 after discount, and 5.00
     * percent.
     */
    private void calculate(){
        BigDecimal price = new BigDecimal(TF_Price.getText());
        BigDecimal billed_total = new BigDecimal(item.getItemTotal());
        // An empty discount field counts as zero. The price text has no such guard, so an empty or
        // non-numeric price makes the BigDecimal constructor throw.
        BigDecimal disAmount = new BigDecimal( TF_Discount.getText().isEmpty() ? "0" : TF_Discount.getText()  );
        // The division has an explicit scale and rounding mode because BigDecimal.divide without
        // them throws on non-terminating results such as 60 divided by 7. A zero unit value here,
        // or a zero price in the percentage, still throws ArithmeticException.
        BigDecimal disInSubUnit = disAmount.divide(new BigDecimal(item.getItemUnitValue()), 6,RoundingMode.HALF_EVEN);
        BigDecimal total_disc = disInSubUnit.multiply(new BigDecimal(item.getIO_QntySubUnit()));
        BigDecimal after_disc = billed_total.subtract(total_disc);
        BigDecimal percentage = disAmount.divide(price, 6,RoundingMode.HALF_EVEN).multiply(new BigDecimal("100")).setScale(2,RoundingMode.HALF_EVEN);
        
        TF_DiscTotal.setText(Decimals.get2(total_disc.doubleValue()) );
        TF_AfterDiscount.setText(Decimals.get2(after_disc.doubleValue()));
        
        // Results are written into itemList.get(current) rather than item, so current must still
        // index the displayed row; for this reason Save calls calculate before advancing current.
        itemList.get(current).setDiscPercentage(percentage.doubleValue());
        itemList.get(current).setDiscAmount(disAmount.doubleValue());
        itemList.get(current).setAmountAfterDiscount(after_disc.doubleValue());
    }
}
