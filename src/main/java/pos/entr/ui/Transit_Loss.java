/*
 * Shows a Swing internal frame where a user records lost quantities against one purchase voucher
 * and keeps the rows in step with the database. The constructor stores the voucher master and the
 * purchase list, builds the widgets, then loads the voucher's rows of IO type "TL" into the shared
 * list loselist and the table. A TransitLoss helper, handed the table, the billed fields and the
 * entry controls, turns the user's input into an InvVoucher and draws the table from loselist. ADD
 * TO LIST queues Save(), which adds the row to the list and table before writing it through
 * POS_to_Db and takes it off again if the write fails. The Delete key on the table confirms,
 * deletes the selected row in the database, and only then drops it from loselist.
 */
package pos.entr.ui;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableModel;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.utils.POS_to_Db;
import pos.entr.utils.Pos_EntryUI;
import pos.entr.utils.TransitLoss;
import pos.model.InvVoucherMaster;
import pos.model.InvVoucherType;

import px.beverage.models.pos.InvVoucher;

import styles.TF;

public class Transit_Loss extends JInternalFrame {

    /**
     * Both fields must be set before initComponents and loadDefault run, because loadDefault reads
     * VchMaster and purchaselist. initComponents must come first because loadDefault writes into
     * the label, fields and table it creates.
     */
    public Transit_Loss(InvVoucherMaster master, ArrayList<InvVoucher> purchaselist) {
        this.VchMaster = master;
        this.purchaselist = purchaselist;
        initComponents();
        loadDefault();
    }

    /**
     * Runs once from the constructor, after the widgets exist: it labels the invoice, wires the
     * helper to the controls, and loads the rows already saved for this master.
     */
    private void loadDefault() {
        // The alpha of 100 out of 255 makes the frame background partly see-through.
        setBackground(new Color(240, 240, 240, 100));
        L_Invoice_No.setText("Purchase Invoice No: " + VchMaster.getVoucherNo());
        // The helper receives this frame and the purchase list, then three setupUI calls hand it
        // the table, the billed quantity, unit and price fields, and the item box, lost quantity
        // fields and Add button that it works with.
        tloss = new TransitLoss(this, purchaselist);
        tloss.setupUI(ItemTable);
        tloss.setupUI(TF_BilledQnty, TF_Billed_Unit, TF_Price);
        tloss.setupUI(Box_Items, TF_LostQnty, TF_LostQntySU, Btn_Add);

        // Replaces the empty list the field starts with by the rows stored for this master id
        // under IO_TYPE "TL". Save's duplicate check therefore also covers rows saved in earlier
        // sessions.
        this.loselist = new Inv_Voucher_Items_Loader().byMasterId(VchMaster.getId(), IO_TYPE);
        // The table is drawn from loselist, so row i of the table stands for loselist.get(i). Save
        // and deleteItem both depend on this.
        tloss.PopulateTable(loselist);
    }

    
    /**
     * initComponents builds the nested GridBag panels: a title with a close label, the entry grid,
     * the item table and a key legend. It also hooks the ancestor, mouse, button and key listeners
     * to the handler methods further down.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        L_Invoice_No = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        TF_LostQnty = new TF().INTEGERONLY();
        Box_Items = new JComboBox<>();
        jComboBox2 = new JComboBox<>();
        Btn_Add = new JButton();
        jLabel15 = new JLabel();
        TF_BilledQnty = new TF().TF2();
        TF_Billed_Unit = new TF().TF2();
        TF_Price = new TF().TF2();
        jLabel16 = new JLabel();
        TF_LostQntySU = new TF().INTEGERONLY();
        jScrollPane1 = new JScrollPane();
        ItemTable = new JTable();
        jPanel11 = new JPanel();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();

        // When the frame is added to a visible parent, the item box gets focus so entry can start
        // without a click.
        addAncestorListener(new AncestorListener() {
            public void ancestorMoved(AncestorEvent evt) {
            }
            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorRemoved(AncestorEvent evt) {
            }
        });
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setBackground(new Color(0, 102, 102));
        // Fixing both the minimum and preferred size at 1000 by 400 keeps the outer panel from
        // shrinking below that when the desktop is smaller.
        jPanel1.setMinimumSize(new Dimension(1000, 400));
        jPanel1.setPreferredSize(new Dimension(1000, 400));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", 0, 24)); // NOI18N
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("TRANSIT LOSS");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // The "[x]" label works as a close button, because a click calls jLabel1MouseClicked.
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
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel3.setLayout(new GridBagLayout());

        L_Invoice_No.setBackground(new Color(204, 204, 204));
        L_Invoice_No.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        L_Invoice_No.setForeground(new Color(0, 102, 102));
        L_Invoice_No.setHorizontalAlignment(SwingConstants.LEFT);
        L_Invoice_No.setText("Purchase Invoice No:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans two columns so the invoice number has room across the first two grid cells.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel3.add(L_Invoice_No, gridBagConstraints);

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Item");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Lost Qnty. (Case)");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 10, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_LostQnty.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Starts at "0". Save resets it to "0" after each successful write, ready for the next
        // item.
        TF_LostQnty.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 1);
        jPanel3.add(TF_LostQnty, gridBagConstraints);

        Box_Items.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(Box_Items, gridBagConstraints);

        jComboBox2.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(jComboBox2, gridBagConstraints);

        Btn_Add.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        Btn_Add.setText("ADD TO LIST");
        // The red line border with the content area left unfilled gives an outlined button with no
        // filled background.
        Btn_Add.setBorder(BorderFactory.createLineBorder(new Color(204, 0, 0)));
        Btn_Add.setContentAreaFilled(false);
        Btn_Add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_AddActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 10);
        jPanel3.add(Btn_Add, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" Billed Qnty.");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel15, gridBagConstraints);

        TF_BilledQnty.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_BilledQnty.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_BilledQnty, gridBagConstraints);

        TF_Billed_Unit.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // Disabled so the user cannot type in them. loadDefault passes them to the helper together
        // with TF_BilledQnty.
        TF_Billed_Unit.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Billed_Unit, gridBagConstraints);

        TF_Price.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        TF_Price.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_Price, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Qnty (Btls)");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 10, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        TF_LostQntySU.setFont(new Font("Tahoma", 0, 16)); // NOI18N
        // The bottle count beside the case count, also reset to "0" by Save.
        TF_LostQntySU.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 10, 1);
        jPanel3.add(TF_LostQntySU, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jPanel2.add(jPanel3, gridBagConstraints);

        ItemTable.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Starts with four rows of nulls in eleven columns. The helper's PopulateTable then fills
        // the table from loselist.
        ItemTable.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "ID", "ITEM ID", "ITEM NAME", "PKNG", "MRP", "QNTY", "BASIC PRICE", "ADV LEVY", "VAT", "FEES", "TOTAL"
            }
        ) {
            // Only columns 6 to 10 (basic price through total) can be edited. Those same columns
            // are shrunk to zero width below, so no visible cell can be edited.
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, true, true, true, true, true
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A row height of 28 pixels suits the 14-point table font.
        ItemTable.setRowHeight(28);
        // Key presses on the table go to ItemTableKeyPressed, which acts only on Delete.
        ItemTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ItemTableKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(ItemTable);
        // The guard skips sizing when the model has no columns. Columns 0, 1, 3, 4 and 5 get equal
        // min, preferred and max widths so they cannot be resized, while the name column has only
        // a 300-pixel minimum and takes the spare width.
        if (ItemTable.getColumnModel().getColumnCount() > 0) {
            ItemTable.getColumnModel().getColumn(0).setMinWidth(50);
            ItemTable.getColumnModel().getColumn(0).setPreferredWidth(50);
            ItemTable.getColumnModel().getColumn(0).setMaxWidth(50);
            ItemTable.getColumnModel().getColumn(1).setMinWidth(80);
            ItemTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            ItemTable.getColumnModel().getColumn(1).setMaxWidth(80);
            ItemTable.getColumnModel().getColumn(2).setMinWidth(300);
            ItemTable.getColumnModel().getColumn(3).setMinWidth(60);
            ItemTable.getColumnModel().getColumn(3).setPreferredWidth(60);
            ItemTable.getColumnModel().getColumn(3).setMaxWidth(60);
            ItemTable.getColumnModel().getColumn(4).setMinWidth(80);
            ItemTable.getColumnModel().getColumn(4).setPreferredWidth(80);
            ItemTable.getColumnModel().getColumn(4).setMaxWidth(80);
            ItemTable.getColumnModel().getColumn(5).setMinWidth(120);
            ItemTable.getColumnModel().getColumn(5).setPreferredWidth(120);
            ItemTable.getColumnModel().getColumn(5).setMaxWidth(120);
            // Setting min, preferred and max to 0 hides columns 6 to 10 while keeping their values
            // in the model.
            ItemTable.getColumnModel().getColumn(6).setMinWidth(0);
            ItemTable.getColumnModel().getColumn(6).setPreferredWidth(0);
            ItemTable.getColumnModel().getColumn(6).setMaxWidth(0);
            ItemTable.getColumnModel().getColumn(7).setMinWidth(0);
            ItemTable.getColumnModel().getColumn(7).setPreferredWidth(0);
            ItemTable.getColumnModel().getColumn(7).setMaxWidth(0);
            ItemTable.getColumnModel().getColumn(8).setMinWidth(0);
            ItemTable.getColumnModel().getColumn(8).setPreferredWidth(0);
            ItemTable.getColumnModel().getColumn(8).setMaxWidth(0);
            ItemTable.getColumnModel().getColumn(9).setMinWidth(0);
            ItemTable.getColumnModel().getColumn(9).setPreferredWidth(0);
            ItemTable.getColumnModel().getColumn(9).setMaxWidth(0);
            ItemTable.getColumnModel().getColumn(10).setMinWidth(0);
            ItemTable.getColumnModel().getColumn(10).setPreferredWidth(0);
            ItemTable.getColumnModel().getColumn(10).setMaxWidth(0);
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jScrollPane1, gridBagConstraints);

        // A footer legend that tells the user the Delete key removes the selected item, which
        // matches ItemTableKeyPressed.
        jPanel11.setBackground(new Color(204, 204, 204));
        jPanel11.setLayout(new GridBagLayout());

        jLabel20.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel20.setForeground(new Color(204, 51, 0));
        jLabel20.setText("DELETE =");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel20, gridBagConstraints);

        jLabel21.setFont(new Font("Tahoma", 1, 16)); // NOI18N
        jLabel21.setForeground(new Color(0, 102, 102));
        jLabel21.setText("DELETE ITEM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 0);
        jPanel11.add(jLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel2.add(jPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        jPanel1.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The outer panel is anchored east and fills only vertically, so with extra width it keeps
        // its preferred 1000-pixel width at the right edge.
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the internal frame to its preferred layout. The caller still has to add it to a
        // desktop and show it.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        // doDefaultCloseAction follows the frame's default close operation, so the "[x]" label
        // acts just like the title bar close button.
        doDefaultCloseAction();
    }//GEN-LAST:event_jLabel1MouseClicked

    private void formAncestorAdded(AncestorEvent evt) {//GEN-FIRST:event_formAncestorAdded
        // Called through the ancestor listener each time the frame joins a parent.
        Box_Items.grabFocus();
    }//GEN-LAST:event_formAncestorAdded

    private void Btn_AddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_Btn_AddActionPerformed
        // Queues Save on the event dispatch thread to run after the current button event finishes,
        // instead of saving inside the click handler.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Save();
            }
        });
   }//GEN-LAST:event_Btn_AddActionPerformed

    private void ItemTableKeyPressed(KeyEvent evt) {//GEN-FIRST:event_ItemTableKeyPressed
        // The key code is compared with the KeyEvent.VK_DELETE constant. Consuming the event keeps
        // JTable's own key handling from also acting on this press.
        if (evt.getKeyCode() == evt.VK_DELETE) {
            evt.consume();
            this.deleteItem();
        }
    }//GEN-LAST:event_ItemTableKeyPressed

    /**
     * Synchronized so that two quick clicks on ADD TO LIST run their saves one after the other.
     * Each click queues its save on the event thread, so two saves do not interleave on loselist.
     */
    private synchronized void Save() {
        // Puts focus back on the item box before anything else, so it lands there on the duplicate
        // and failure returns too.
        Box_Items.grabFocus();
        // The helper builds the voucher from the current entries. Its code is what the duplicate
        // check compares.
        InvVoucher voucher = tloss.getInvVoucher();
        // A duplicate code returns quietly: no message is shown, nothing is written, and the
        // quantity fields keep what was typed.
        if (itemAlreadyAdded(loselist, voucher.getCode())) {
            return;
        }
        // The row is added to the list and the table before the database write, so the user sees
        // it at once. The failure branch below undoes both.
        loselist.add(voucher);
        tloss.PopulateTable(loselist);

        // A fresh POS_to_Db is made for each save, bound to this frame's master. setVch chains
        // into SaveItem, whose result of zero or less counts as failure.
        POS_to_Db ptDb = new POS_to_Db(VchMaster);
        // A failed save takes the voucher off the list and the table again.
        if (ptDb.setVch(voucher).SaveItem() <= 0) {
            loselist.remove(voucher);
            tloss.PopulateTable(loselist);
            return;
        }

        // Takes the new database id from the saved voucher and sets it on the last list entry.
        // This relies on the table having one row per list entry, so the last row is the voucher
        // just appended.
        loselist.get(ItemTable.getRowCount() - 1).setId(ptDb.getVch().getId());

        // Only the two lost-quantity fields are cleared. The chosen item and the billed fields
        // stay as they were.
        TF_LostQnty.setText("0");
        TF_LostQntySU.setText("0");
    }

    /**
     * Asks first and only then reads the selection, so the dialog appears even when no row is
     * selected. The database row is deleted before the list entry, so the table only changes once
     * the delete succeeds.
     */
    private synchronized void deleteItem() {
          // With a null parent, JOptionPane shows the dialog without tying it to this frame.
          int ans = JOptionPane.showConfirmDialog(null, "Item will be deleted. Proceed?");
        // No, Cancel and closing the dialog all return here without touching anything.
        if (ans != JOptionPane.YES_OPTION) {
            return;
        }
        // The selected row index is used as the index into loselist. This holds because the table
        // has no sorter and is drawn in list order.
        int row = ItemTable.getSelectedRow();
        // nothing selected
        if (row < 0) {
            return;
        }
        InvVoucher voucher = loselist.get(row);
        
        POS_to_Db ptDb = new POS_to_Db(VchMaster);
         // When DeleteItem returns false, the list and the table are left as they were and no
         // message is shown.
         if (ptDb.setVch(voucher).DeleteItem()) {
            loselist.remove(row);
            tloss.PopulateTable(loselist);
        }
    }

    /**
     * Scans the list in order and returns true on the first entry whose code equals ItemCode. For
     * example, with codes "A1" and "B2" in the list, "B2" matches at index 1. An empty list
     * returns false at once. Entries with a null code never match, but a null ItemCode would throw
     * when equals is called on it.
     */
    public boolean itemAlreadyAdded(ArrayList<InvVoucher> itemList, String ItemCode) {
        if (itemList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < itemList.size(); i++) {
            String listCode = itemList.get(i).getCode();
            if (ItemCode.equals(listCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies this frame's fixed voucher settings onto VchMaster: group, type, voucher number,
     * category, tax IO and ledger id. It also looks up the matching voucher type by name and
     * stores it in vType.
     */
    public void setMasterDetail() {
        this.vType = InvVoucherType_Loader.getVoucherTypeByName(VOUCHER_TYPE);
        VchMaster.setVchGroup(VOUCHER_GROUP);
        VchMaster.setVchType(VOUCHER_TYPE);
        VchMaster.setVoucherNo(VOUCHER_NO);
        VchMaster.setCategory(CATEGORY);
        VchMaster.setTaxIo(TAX_IO);
        VchMaster.setLedgerId(ledgerId);
    }

    // <editor-fold defaultstate="collapsed" desc="NonGUI Fields">
    long masterId = 0;
    /**
     * The ledger id that setMasterDetail writes onto the master.
     */
    long ledgerId = 1;
    /**
     * VOUCHER_GROUP, VOUCHER_TYPE and CATEGORY all hold the same label, and setMasterDetail copies
     * each onto the master. VOUCHER_TYPE is also the name used for the voucher type lookup.
     */
    String VOUCHER_GROUP = "TRANSIT LOST";
    String VOUCHER_TYPE = "TRANSIT LOST";
    String VOUCHER_NO = "";
    /**
     * IO type used by loadDefault to choose which of the master's stored item rows belong in this
     * frame.
     */
    String IO_TYPE = "TL";
    String TAX_IO = "N/A";
    String CATEGORY = "TRANSIT LOST";
    boolean TCS_ON_ITEM_TOTAL = true;
    boolean LOAD_SALE_PRICE = false;
    
    /**
     * The purchase voucher's items, given only to the TransitLoss helper.
     */
    ArrayList<InvVoucher> purchaselist;
    /**
     * Holds the loss rows shown in the table, in table row order. Save appends to it and
     * deleteItem removes from it, each keeping it aligned with the database and redrawing the
     * table afterwards.
     */
    ArrayList<InvVoucher> loselist = new ArrayList<>();

    /**
     * Stays null until setMasterDetail runs.
     */
    InvVoucherType vType;
    /**
     * The purchase voucher master. Its id chooses the rows to load, its number labels the frame,
     * and each POS_to_Db is bound to it.
     */
    InvVoucherMaster VchMaster;

    /**
     * Created in loadDefault. Save and deleteItem use it to build vouchers and redraw the table.
     */
    TransitLoss tloss;
    Pos_EntryUI entryUI;

    double vatPerUnit;
    double advLavyPerUnit;
    double FeesPerUnit;
    // </editor-fold>

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox Box_Items;
    private JButton Btn_Add;
    private JTable ItemTable;
    private JLabel L_Invoice_No;
    private JTextField TF_BilledQnty;
    private JTextField TF_Billed_Unit;
    /**
     * Lost quantity in cases, per its label. It is created as an integer-only field and is one of
     * the entry controls given to the helper.
     */
    private JTextField TF_LostQnty;
    /**
     * Lost quantity in bottles, per its label. It is also integer-only and is given to the helper
     * with the case field.
     */
    private JTextField TF_LostQntySU;
    private JTextField TF_Price;
    private JComboBox jComboBox2;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JPanel jPanel1;
    private JPanel jPanel11;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    // End of variables declaration//GEN-END:variables
}
