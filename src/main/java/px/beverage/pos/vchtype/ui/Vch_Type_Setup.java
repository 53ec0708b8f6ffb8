/*
 * Swing internal frame that edits the stored settings of voucher types in one voucher group, the
 * group string passed to the constructor. Construction builds the form, fills the name box with
 * the group's types and schedules a background load of all ledgers. When that load finishes on the
 * event thread, the nine ledger boxes are filled and the selected type's values are shown. Enter
 * in the name box shows the chosen type. SAVE copies every field back into that same type object,
 * writes it with InvVoucherType_Save, calls InvVoucherType_Loader.loadAll() and closes the frame
 * on success. Until a type has been shown, vType is null and SAVE does nothing.
 */
package px.beverage.pos.vchtype.ui;

import accounts.db.ledger.loader.LedgerList;
import accounts.models.Ledgers;

import app.utils.xtra.KeyValue;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.db.vchtype.InvVoucherType_Save;
import pos.model.InvVoucherType;

import styles.TF;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TextToogle;
import uiAction.win.WindowOpener;

public class Vch_Type_Setup extends JInternalFrame {
    /**
     * Both constructors overwrite this starting value before loadDef reads it, so the group in use
     * is whatever the caller passes.
     */
    String VCH_GROUP = "SALE";
    /**
     * Stores the reloader and sets reloadOnSave before building anything. initComponents must come
     * before loadDef, because loadDef writes into the text fields and combo boxes that
     * initComponents creates; in the reverse order those fields would still be null.
     */
    public Vch_Type_Setup(VchType_ReLoader reloader, String VchGroup) {
        this.reloader = reloader;
        this.VCH_GROUP = VchGroup;     
        this.reloadOnSave = true;
        initComponents();
        loadDef();
    }
    /**
     * Same setup without a reloader, so reloadOnSave keeps its field default of false and reloader
     * stays null.
     */
    public Vch_Type_Setup(String VchGroup) {        
        this.VCH_GROUP = VchGroup;
        initComponents();
        loadDef();
    }
    
    /**
     * Runs once from each constructor, on the thread that builds the frame. It sets the group
     * texts, replaces typeList with the group's types and lists their names in the name box. It
     * then starts the asynchronous ledger load and wires keys. Names are in the box before loadUI
     * starts, so the later loadTyps call finds a selected index.
     */
    private void loadDef(){
        // Overwrites the "SALE" placeholder set in initComponents. loadTyps later replaces it
        // again with the stored group name of the selected type.
        tf_VchGroup.setText(VCH_GROUP);
        // The headline shows the group in use, for example "SETUP VOUCHER TYPE | PURCHASE" when
        // the constructor gets "PURCHASE".
        L_Headline.setText("SETUP VOUCHER TYPE | " + VCH_GROUP);
        // typeList is reassigned here, not added to, so its order is the loader's order. That
        // order is the one the name box must mirror.
        typeList = InvVoucherType_Loader.getVchTypes(VCH_GROUP);
        System.out.println("Type list size; " + typeList.size());
        
        // On the first call the box is still empty and nothing is removed. The guard matters only
        // if loadDef runs again, where it keeps old names from piling up ahead of the new list.
        if(CBox_VchName.getItemCount() > 0)
            CBox_VchName.removeAllItems();
        
        // Adds one entry per type, in list order. Two types with the same voucher name still get
        // two separate entries, one per list position.
        for(InvVoucherType type : typeList)
            CBox_VchName.addItem(type.getVoucherName());
        
        // A group with no voucher types yet leaves the box empty (new types come through "+").
        if(CBox_VchName.getItemCount() > 0)
            CBox_VchName.setSelectedIndex(0);
        
        // Returns at once. The ledger boxes and the type fields are filled later on the event
        // thread, so code that runs right after the constructor sees empty ledger boxes and a null
        // vType.
        loadUI();
        // Decorating and key wiring happen before any ledger exists in the boxes. The decorator
        // reads the box model as it changes, so items added later in loadLedgers can still be
        // matched.
        setActions();
    }
    // Loads the ledgers in the background, then fills the combo boxes and the selected type
    private void loadUI() {
        // The worker reads ledgers off the event thread. Its done() does all the Swing updates, so
        // no component is touched from the scheduler thread.
        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Writes the shared ledgerList field from the worker thread. done() reads it only
                // after get() has returned, and the Future contract makes this write visible to
                // that read.
                ledgerList = new LedgerList().all().get();
                return null;
            }

            // done() runs even when doInBackground throws. In that case the error is shown and
            // the boxes and the type fields are left unfilled.
            @Override
            protected void done() {
                // get() rethrows any failure from doInBackground, wrapped in an
                // ExecutionException, so a failed ledger query is caught here instead of leaving
                // the boxes half filled.
                try {
                    get();
                } catch (Exception e) {
                    L_Message.setText("Ledger list could not be loaded");
                    return;
                }
                // loadLedgers must come before loadTyps: loadTyps selects ledgers by searching the
                // box items, and with empty boxes none of its loops would find a match.
                loadLedgers();
                loadTyps();
            }

        };
        // SwingWorker is a Runnable, so the scheduler runs it on its own thread after about 200
        // ms. That thread then calls doInBackground, and done() is posted to the event thread.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(loader, 200, TimeUnit.MILLISECONDS);
        // shutdown() does not cancel a delayed task that is already queued. By default the
        // scheduled executor still runs it after the delay, then lets its single thread end, so no
        // executor is left running afterwards.
        scheduler.shutdown();
    }
    /**
     * Called from done() after the ledgers load, and again each time Enter is pressed in the name
     * box. It points vType at the selected type and copies that type's fields into the form. The
     * nine ledger boxes are set by matching each stored id against item keys.
     */
    private void loadTyps(){
        // The combo index is used straight as an index into typeList. This holds only because
        // loadDef adds names in typeList order, and the list is not changed afterwards. With no
        // type selected (an empty group) the form stays blank.
        if(CBox_VchName.getSelectedIndex() < 0) return;
        // vType now refers to the list's own object, not a copy, so the setters in save() change
        // the same instance that typeList holds.
        vType = typeList.get(CBox_VchName.getSelectedIndex());
        // Shows the group stored on the type, which can differ in case or spelling from the
        // constructor's group, since the loader was asked with VCH_GROUP.
        tf_VchGroup.setText(vType.getGroupName());
        tf_Description.setText(vType.getDescription());
        // Auto-number and start-number fields are disabled in the form, so the values shown here
        // are the ones save() reads back unchanged.
        TF_AutoNumber.setText(vType.getAutoNum());
        // Concatenation turns the stored number into text, for example 25 into "25". save() turns
        // it back with Integer.parseInt.
        TF_StartNum.setText(vType.getStartNo() +"");
        tf_VchPrefix.setText(vType.getVchPrefix());
        TF_Duty.setText(vType.getDutyPaidBySelf());
        tf_PrintName.setText(vType.getPrintName());
        
        // Linear scan for the first item whose key equals the stored ledger id. Example: a stored
        // id of 0 matches the N/A item at index 0. An id of 12 matches the item built from ledger
        // 12. If no key matches, the selection is left as it was: the first added item after
        // loading, or the previous type's choice after an Enter.
        for(int i=0; i<CBox_DefaultLedger.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_DefaultLedger.getItemAt(i);
            if(itm.getLong() == vType.getLedgerId()){
                CBox_DefaultLedger.setSelectedIndex(i);
                break;
            }   
        }
        
        // The same first-match scan for the VAT ledger id. Each box is searched on its own, so one
        // ledger may be chosen in several boxes.
        for(int i=0; i<CBox_VAT.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_VAT.getItemAt(i);
            if(itm.getLong() == vType.getVatLedgerId()){
                CBox_VAT.setSelectedIndex(i);
                break;
            }   
        }
        
        for(int i=0; i<CBox_Adv.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_Adv.getItemAt(i);
            if(itm.getLong() == vType.getAdvLedgerId()){
                CBox_Adv.setSelectedIndex(i);
                break;
            }   
        }
        
        // CBox_Fees sits beside the "TP/IP Ledger" label in the layout and is matched against
        // getFeesLedgerId.
        for(int i=0; i<CBox_Fees.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_Fees.getItemAt(i);
            if(itm.getLong() == vType.getFeesLedgerId()){
                CBox_Fees.setSelectedIndex(i);
                break;
            }   
        }
        
        for(int i=0; i<CBox_TCS.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_TCS.getItemAt(i);
            if(itm.getLong() == vType.getTcsLedgerId()){
                CBox_TCS.setSelectedIndex(i);
                break;
            }   
        }
        
        // CBox_Disc_Ledger is the box labelled "Rebate Ledger" and is matched against
        // getRebateLedgerId. save() writes it back with setRebateLedgerId.
        for(int i=0; i<CBox_Disc_Ledger.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_Disc_Ledger.getItemAt(i);
            if(itm.getLong() == vType.getRebateLedgerId()){
                CBox_Disc_Ledger.setSelectedIndex(i);
                break;
            }   
        }
        
        for(int i=0; i<CBox_ExtraCharge.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_ExtraCharge.getItemAt(i);
            if(itm.getLong() == vType.getExtChargeLedgerId()){
                CBox_ExtraCharge.setSelectedIndex(i);
                break;
            }   
        }
        
        // Adjustment and round-off follow the same rule: an unmatched stored id leaves the current
        // selection in place.
        for(int i=0; i<CBox_Adjustment.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_Adjustment.getItemAt(i);
            if(itm.getLong() == vType.getAdjustmentLedgerId()){
                CBox_Adjustment.setSelectedIndex(i);
                break;
            }   
        }
        
        for(int i=0; i<CBox_RoundOff.getItemCount(); i++){            
            KeyValue itm = (KeyValue) CBox_RoundOff.getItemAt(i);
            if(itm.getLong() == vType.getRoundOffLedgerId()){
                CBox_RoundOff.setSelectedIndex(i);
                break;
            }   
        }
    } 
    /**
     * Fills the nine ledger boxes from ledgerList on the event thread. Each box starts with an N/A
     * item with key 0, followed by every ledger in list order. Example: ledgers with ids 7 and 12
     * give items N/A(0), 7, 12, so the ledger at list position k sits at box index k+1 in every
     * box.
     */
    private void loadLedgers(){
        
        // Adding the first item to an empty default combo model also selects it. Each box
        // therefore starts on N/A, which is what save() reads when loadTyps finds no matching id.
        CBox_DefaultLedger.addItem(new KeyValue(0, "N/A"));
        CBox_VAT.addItem(new KeyValue(0, "N/A"));
        CBox_Adv.addItem(new KeyValue(0, "N/A"));
        CBox_Fees.addItem(new KeyValue(0, "N/A"));
        CBox_TCS.addItem(new KeyValue(0, "N/A"));
        CBox_Disc_Ledger.addItem(new KeyValue(0, "N/A"));
        CBox_ExtraCharge.addItem(new KeyValue(0, "N/A"));
        CBox_Adjustment.addItem(new KeyValue(0, "N/A"));
        CBox_RoundOff.addItem(new KeyValue(0, "N/A"));
            
        // Each box gets its own KeyValue objects. The nine loops add the same keys and names in
        // the same order, so the same ledger is at the same index in every box.
        for(Ledgers l : ledgerList){
            CBox_DefaultLedger.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_VAT.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_Adv.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_Fees.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_TCS.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_Disc_Ledger.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_ExtraCharge.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_Adjustment.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
        for(Ledgers l : ledgerList){
            CBox_RoundOff.addItem(new KeyValue(l.getId(), l.getLedgerName()));
        }
        
    }
   
   /**
    * Called once from loadDef. It adds type-ahead matching to all ten combo boxes and sets the
    * Enter/focus path through the form. It also makes TF_Duty a yes/no toggle.
    */
   private void setActions(){
       
       // The name box is decorated too, so typing part of a voucher name jumps to a matching entry
       // before Enter loads it.
       AutoCompleteDecorator.decorate(CBox_VchName);
       AutoCompleteDecorator.decorate(CBox_DefaultLedger);
       AutoCompleteDecorator.decorate(CBox_VAT);
       AutoCompleteDecorator.decorate(CBox_Adv);
       AutoCompleteDecorator.decorate(CBox_Fees);
       AutoCompleteDecorator.decorate(CBox_TCS);
       AutoCompleteDecorator.decorate(CBox_ExtraCharge);
       AutoCompleteDecorator.decorate(CBox_Disc_Ledger);
       AutoCompleteDecorator.decorate(CBox_Adjustment);
       AutoCompleteDecorator.decorate(CBox_RoundOff);
        
       // Enter on the name box is the only shown path that reloads the form for another type.
       // Focus moves to the description first, then the fields are refilled from the newly
       // selected type.
       new CBox(CBox_VchName).setENTER(()->{
           tf_Description.grabFocus();
           loadTyps();
       });
        
      // Each call names the component that follows, giving an order down the form: description,
      // prefix, duty, print name, then the nine ledger boxes from default to round-off. The chain
      // ends at SAVE. The disabled auto-number and start-number fields are left out.
      new TField(tf_Description).moveTo(tf_VchPrefix);
      new TField(tf_VchPrefix).moveTo(TF_Duty);
      new TField(TF_Duty).moveTo(tf_PrintName);
      new TField(tf_PrintName).moveTo(CBox_DefaultLedger);
      new CBox(CBox_DefaultLedger).moveTo(CBox_VAT);
      new CBox(CBox_VAT).moveTo(CBox_Adv);
      new CBox(CBox_Adv).moveTo(CBox_Fees);
      new CBox(CBox_Fees).moveTo(CBox_TCS);
      new CBox(CBox_TCS).moveTo(CBox_Disc_Ledger);
      new CBox(CBox_Disc_Ledger).moveTo(CBox_ExtraCharge);
      new CBox(CBox_ExtraCharge).moveTo(CBox_Adjustment);
      new CBox(CBox_Adjustment).moveTo(CBox_RoundOff);
      new CBox(CBox_RoundOff).moveTo(btnSave);

        // save() keeps only the first character of this field, upper-cased, so the toggle's text
        // decides the stored flag. For example "Yes" is stored as "Y".
        new TextToogle(TF_Duty).yesNo();
      
   }
    /**
     * Builds and lays out every component with no data in it. Fields are set to placeholder text
     * that loadDef and loadTyps later replace. Listeners attached here route to the small handler
     * methods near the end.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        L_Headline = new JLabel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        tf_VchGroup = new TF().TF2();
        TF_StartNum = new TF().TF2();
        jLabel15 = new JLabel();
        TF_AutoNumber = new TF().TF2();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        tf_VchPrefix = new TF().TF2();
        jLabel18 = new JLabel();
        TF_Duty = new TF().TF2();
        jLabel19 = new JLabel();
        tf_Description = new TF().TF2();
        jLabel20 = new JLabel();
        tf_PrintName = new TF().TF2();
        jLabel21 = new JLabel();
        CBox_DefaultLedger = new JComboBox<>();
        jLabel22 = new JLabel();
        CBox_RoundOff = new JComboBox<>();
        jLabel23 = new JLabel();
        CBox_Disc_Ledger = new JComboBox<>();
        jPanel4 = new JPanel();
        L_Message = new JLabel();
        btnSave = new JButton();
        jLabel24 = new JLabel();
        CBox_Adjustment = new JComboBox<>();
        jLabel25 = new JLabel();
        CBox_ExtraCharge = new JComboBox<>();
        jButton1 = new JButton();
        CBox_VchName = new JComboBox<>();
        jLabel26 = new JLabel();
        CBox_VAT = new JComboBox<>();
        jLabel27 = new JLabel();
        CBox_Adv = new JComboBox<>();
        jLabel28 = new JLabel();
        CBox_Fees = new JComboBox<>();
        jLabel29 = new JLabel();
        CBox_TCS = new JComboBox<>();
        jPanel5 = new JPanel();
        jLabel7 = new JLabel();
        L_ViewCategories = new JLabel();
        jLabel8 = new JLabel();
        L_ViewCategories1 = new JLabel();
        jLabel9 = new JLabel();
        L_ViewCategories2 = new JLabel();
        jLabel10 = new JLabel();
        L_ViewCategories3 = new JLabel();

        // Only ancestorAdded does anything. When the frame joins a visible component tree, focus
        // goes to the name box so the user can start typing at once.
        addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        // One cell holds jPanel1, which holds jPanel2. Inside it, the headline and close label, a
        // separator, the jPanel3 form grid and the jPanel5 key-hint strip are stacked by gridy.
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // The minimum and preferred size of 900 by 500 for the outer panel set the frame's size
        // when pack() runs at the end.
        jPanel1.setMinimumSize(new Dimension(900, 500));
        jPanel1.setPreferredSize(new Dimension(900, 500));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        // The headline text here is a placeholder. loadDef replaces it with the group passed to
        // the constructor.
        L_Headline.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        L_Headline.setForeground(new Color(0, 102, 102));
        L_Headline.setText("SETUP VOUCHER TYPE | SALE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        // The "[x]" label acts as the close button. Clicking it runs the frame's default close
        // action.
        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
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
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        // jPanel3 is a five-column grid. Labels sit in columns 0 and 3, fields in column 4 and in
        // columns 1–2 with gridwidth 2. On row 0, the add button takes column 2.
        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Voucher Name");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Voucher Group");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        tf_VchGroup.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Disabled, so the group cannot be edited here. save() still writes this text back
        // upper-cased as the group name.
        tf_VchGroup.setText("SALE");
        tf_VchGroup.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(tf_VchGroup, gridBagConstraints);

        TF_StartNum.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Disabled and not in the Enter path. loadTyps overwrites this "1" with the stored start
        // number, and save() parses it back as an int.
        TF_StartNum.setText("1");
        TF_StartNum.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_StartNum, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Start No.");
        // The label is disabled together with its field, so both appear greyed out.
        jLabel15.setEnabled(false);
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_AutoNumber.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Another disabled placeholder. loadTyps replaces it with the stored auto-number flag, and
        // save() stores it upper-cased.
        TF_AutoNumber.setText("YES");
        TF_AutoNumber.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_AutoNumber, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Auto Numbering ?");
        jLabel16.setEnabled(false);
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel17.setText(" Voucher Prefix");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel17, gridBagConstraints);

        tf_VchPrefix.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Prefix, duty and print-name defaults stay on screen only while no type has been loaded,
        // such as for an empty group or a failed ledger load.
        tf_VchPrefix.setText("BILL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_VchPrefix, gridBagConstraints);

        jLabel18.setBackground(new Color(204, 204, 204));
        jLabel18.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel18.setText(" Duty Paid by Self");
        jLabel18.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel18, gridBagConstraints);

        TF_Duty.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Duty.setText("Y");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Duty, gridBagConstraints);

        jLabel19.setBackground(new Color(204, 204, 204));
        jLabel19.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel19.setText(" Description");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel19, gridBagConstraints);

        tf_Description.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Description spans four columns, from 1 to 4, and is the one field on its row.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(tf_Description, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel20.setText(" Print Name");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel20, gridBagConstraints);

        tf_PrintName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        tf_PrintName.setText("INVOICE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_PrintName, gridBagConstraints);

        jLabel21.setBackground(new Color(204, 204, 204));
        jLabel21.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel21.setText(" Default Ledger");
        jLabel21.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel21, gridBagConstraints);

        CBox_DefaultLedger.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(CBox_DefaultLedger, gridBagConstraints);

        jLabel22.setBackground(new Color(204, 204, 204));
        jLabel22.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel22.setText(" Extra Charge Ledger");
        jLabel22.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel22, gridBagConstraints);

        // Round-off is added before its label in code, but the grid places it by gridx/gridy, so
        // the order of add calls does not affect where it appears.
        CBox_RoundOff.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(CBox_RoundOff, gridBagConstraints);

        jLabel23.setBackground(new Color(204, 204, 204));
        jLabel23.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel23.setText(" Rebate Ledger");
        jLabel23.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel23, gridBagConstraints);

        CBox_Disc_Ledger.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(CBox_Disc_Ledger, gridBagConstraints);

        jPanel4.setLayout(new GridBagLayout());

        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Placeholder status text. The only shown code that changes it is the ledger-load failure
        // branch in done().
        L_Message.setText("Creating Ledger");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(L_Message, gridBagConstraints);

        btnSave.setBackground(new Color(0, 102, 102));
        btnSave.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        btnSave.setText("SAVE");
        btnSave.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        btnSave.setContentAreaFilled(false);
        // SAVE calls save(). Nothing is written if no type has been loaded yet.
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel4.add(btnSave, gridBagConstraints);

        // jPanel4, which holds the message and SAVE, fills row 9 across all five columns of the
        // form grid.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel4, gridBagConstraints);

        jLabel24.setBackground(new Color(204, 204, 204));
        jLabel24.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel24.setText(" Adjustment Ledger");
        jLabel24.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel24, gridBagConstraints);

        CBox_Adjustment.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(CBox_Adjustment, gridBagConstraints);

        jLabel25.setBackground(new Color(204, 204, 204));
        jLabel25.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel25.setText(" Round Off Ledger");
        jLabel25.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel25, gridBagConstraints);

        CBox_ExtraCharge.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(CBox_ExtraCharge, gridBagConstraints);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/px/beverage/pos/assets/add.png"))); // NOI18N
        jButton1.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        jButton1.setContentAreaFilled(false);
        // The add button opens a separate AddVchType window for the current group text.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 15;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jButton1, gridBagConstraints);

        CBox_VchName.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(CBox_VchName, gridBagConstraints);

        jLabel26.setBackground(new Color(204, 204, 204));
        jLabel26.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel26.setText(" VAT Ledger");
        jLabel26.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel26, gridBagConstraints);

        CBox_VAT.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(CBox_VAT, gridBagConstraints);

        jLabel27.setBackground(new Color(204, 204, 204));
        jLabel27.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel27.setText(" Adv. Lavy Ledger");
        jLabel27.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel27, gridBagConstraints);

        CBox_Adv.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(CBox_Adv, gridBagConstraints);

        jLabel28.setBackground(new Color(204, 204, 204));
        jLabel28.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // The "TP/IP Ledger" label belongs to CBox_Fees, placed at column 1 of the same row.
        jLabel28.setText(" TP/IP Ledger");
        jLabel28.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel28, gridBagConstraints);

        CBox_Fees.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(CBox_Fees, gridBagConstraints);

        jLabel29.setBackground(new Color(204, 204, 204));
        jLabel29.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel29.setText(" TCS Ledger");
        jLabel29.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel29, gridBagConstraints);

        CBox_TCS.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(CBox_TCS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        // Footer labels only show F5–F8 next to group names. No key binding for them is set up
        // here.
        jLabel7.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("F5 =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        L_ViewCategories.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories.setForeground(new Color(0, 102, 102));
        L_ViewCategories.setText("SALES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(L_ViewCategories, gridBagConstraints);

        jLabel8.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel8.setForeground(new Color(204, 51, 0));
        jLabel8.setText("F6 =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(jLabel8, gridBagConstraints);

        L_ViewCategories1.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories1.setForeground(new Color(0, 102, 102));
        L_ViewCategories1.setText("SALE RETURN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(L_ViewCategories1, gridBagConstraints);

        jLabel9.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel9.setForeground(new Color(204, 51, 0));
        jLabel9.setText("F7 =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        L_ViewCategories2.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories2.setForeground(new Color(0, 102, 102));
        L_ViewCategories2.setText("PURCHASE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(L_ViewCategories2, gridBagConstraints);

        jLabel10.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel10.setForeground(new Color(204, 51, 0));
        jLabel10.setText("F8 =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(jLabel10, gridBagConstraints);

        L_ViewCategories3.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_ViewCategories3.setForeground(new Color(0, 102, 102));
        L_ViewCategories3.setText("PURCHASE RETURN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel5.add(L_ViewCategories3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The 15-pixel insets leave a teal frame of jPanel1's background showing around the inner
        // panel.
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the frame from the preferred sizes, mainly the 900 by 500 outer panel.
        pack();
    }

    private void jLabel1MouseClicked(MouseEvent evt) {
        // Uses the internal frame's configured close behaviour, the same call that follows a
        // successful save.
        doDefaultCloseAction();
    }

    private void btnSaveActionPerformed(ActionEvent evt) {
        save();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Passes the group text shown in the disabled field. After loadTyps, this is the selected
        // type's stored group name, not the constructor argument.
        new WindowOpener().open(getDesktopPane(), new AddVchType(tf_VchGroup.getText()));
    }

    private void formAncestorAdded(AncestorEvent evt) {
        // Lets keyboard entry begin in the name box as soon as the frame is shown.
        CBox_VchName.grabFocus();
    }

    private JComboBox CBox_Adjustment;
    private JComboBox CBox_Adv;
    private JComboBox CBox_DefaultLedger;
    private JComboBox CBox_Disc_Ledger;
    private JComboBox CBox_ExtraCharge;
    private JComboBox CBox_Fees;
    private JComboBox CBox_RoundOff;
    private JComboBox CBox_TCS;
    private JComboBox CBox_VAT;
    /**
     * Holds plain voucher-name strings in the same order as typeList, while the nine ledger boxes
     * hold KeyValue items.
     */
    private JComboBox CBox_VchName;
    private JLabel L_Headline;
    private JLabel L_Message;
    private JLabel L_ViewCategories;
    private JLabel L_ViewCategories1;
    private JLabel L_ViewCategories2;
    private JLabel L_ViewCategories3;
    private JTextField TF_AutoNumber;
    private JTextField TF_Duty;
    private JTextField TF_StartNum;
    private JButton btnSave;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel27;
    private JLabel jLabel28;
    private JLabel jLabel29;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator1;
    private JTextField tf_Description;
    private JTextField tf_PrintName;
    private JTextField tf_VchGroup;
    private JTextField tf_VchPrefix;

    
    /**
     * Set to true only by the constructor that receives a reloader.
     */
    boolean reloadOnSave = false;
    VchType_ReLoader reloader;
    Vch__Type_Util util;
    /**
     * Written by the worker thread and read in loadLedgers on the event thread after get()
     * succeeds.
     */
    ArrayList<Ledgers> ledgerList = new ArrayList<>();
    /**
     * Index i here is the type named at index i of CBox_VchName. loadTyps depends on this match.
     */
    ArrayList<InvVoucherType> typeList = new ArrayList<>();
    /**
     * The type currently shown. It stays null until loadTyps first runs, and save() changes this
     * object in place before writing it.
     */
    InvVoucherType vType;
    /**
     * Copies every form value into vType, upper-casing most text fields but not description or
     * prefix, and sets the nine ledger ids from the selected items' keys. It writes with Update
     * and, only when that returns true, calls InvVoucherType_Loader.loadAll() and closes. A false
     * result leaves the frame open with the form as it is.
     */
    private void save(){
        // Stops SAVE until the ledgers have loaded and a type has been shown. This covers the
        // first 200 ms, a failed ledger load and a group with no types.
        if(vType == null) return;
        // The name is read from the box, not from vType. Example: "cash sale" is saved as "CASH
        // SALE".
        vType.setVoucherName(this.CBox_VchName.getSelectedItem().toString().toUpperCase());
        vType.setGroupName(this.tf_VchGroup.getText().toUpperCase());
        vType.setDescription(this.tf_Description.getText());
        vType.setAutoNum(this.TF_AutoNumber.getText().toUpperCase());
        // Parses the disabled start-number field, which loadTyps filled from the stored number,
        // for example "1" back to 1.
        vType.setStartNo(Integer.parseInt(this.TF_StartNum.getText()));
        vType.setVchPrefix(this.tf_VchPrefix.getText());
        // The add-fiscal-year flag is set to "YES" on every save, whatever the type held before.
        vType.setAddFiscalYear("YES");
        // Keeps one upper-case character. For example "yes" becomes "Y" and "No" becomes "N".
        vType.setDutyPaidBySelf(this.TF_Duty.getText().toUpperCase().substring(0, 1));
        vType.setPrintName(this.tf_PrintName.getText().toUpperCase());
        
        // Each ledger box holds KeyValue items from loadLedgers. The selected item's key is the
        // ledger id, and the N/A item gives 0.
        KeyValue kvLedger = (KeyValue) this.CBox_DefaultLedger.getSelectedItem();
        KeyValue kvVAT = (KeyValue) this.CBox_VAT.getSelectedItem();
        KeyValue kvAdv = (KeyValue) this.CBox_Adv.getSelectedItem();
        KeyValue kvFee = (KeyValue) this.CBox_Fees.getSelectedItem();
        KeyValue kvTcs = (KeyValue) this.CBox_TCS.getSelectedItem();
        KeyValue kvExtch = (KeyValue) this.CBox_ExtraCharge.getSelectedItem();
        KeyValue kvAdjst = (KeyValue) this.CBox_Adjustment.getSelectedItem();
        KeyValue kvRbt = (KeyValue) this.CBox_Disc_Ledger.getSelectedItem();
        KeyValue kvRO = (KeyValue) this.CBox_RoundOff.getSelectedItem();
        
        // Each id goes to its own setter. The rebate id comes from CBox_Disc_Ledger, and the fees
        // id comes from the box labelled TP/IP.
        vType.setLedgerId(kvLedger.getLong());
        vType.setVatLedgerId(kvVAT.getLong());
        vType.setAdvLedgerId(kvAdv.getLong());
        vType.setFeesLedgerId(kvFee.getLong());
        vType.setTcsLedgerId(kvTcs.getLong());
        vType.setExtChargeLedgerId(kvExtch.getLong());
        vType.setRebateLedgerId(kvRbt.getLong());
        vType.setAdjustmentLedgerId(kvAdjst.getLong());
        vType.setRoundOffLedgerId(kvRO.getLong());
        
        // Writes the changed vType. Only a true result leads on to the loadAll call and closing
        // the frame.
        boolean updated = new InvVoucherType_Save().Update(vType);
        if(updated){
            // Runs before the frame closes, so InvVoucherType_Loader has reloaded after the update
            // by the time the frame is gone.
            InvVoucherType_Loader.loadAll();
            doDefaultCloseAction();
        }
    }

}
