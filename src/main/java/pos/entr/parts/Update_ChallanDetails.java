/*
 * Shows an internal form for reconciling a voucher with prepaid duties: it displays the permit
 * number and date, invoice number and three duty totals from the voucher master held by a
 * POS_Components object, and lets the user edit three challan numbers and their dates. The
 * constructor fetches the master from pos, builds the layout in initComponents, then loadDefault
 * copies the master's values into the fields and chains the editable fields to each other and to
 * the Save button. Clicking Save disables the button and runs save on a new thread; save writes
 * the six edited strings into the same master object, checks savable, passes the master back to
 * pos, calls updateExtra and closes the frame.
 */
package pos.entr.parts;

import app.utils.xtra.Decimals;

import conf.Application;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pos.entr.utils.POS_Components;
import pos.model.InvVoucherMaster;

import uiAction.focus.TField;

import uistyle.tf.TextField;

/**
 * As a JInternalFrame, both the [x] label and a completed save close it through
 * doDefaultCloseAction, so both follow whatever default close operation the frame has.
 */
public class Update_ChallanDetails extends JInternalFrame {

    /**
     * Only control that starts a save; its handler disables it and changes its text to PLEASE
     * WAIT, and a save that passes savable closes the frame.
     */
    private JButton BtnSave;
    /**
     * Placed beside the Save button with a reminder that prepaid values must match the purchase
     * invoice; savable changes its foreground colour.
     */
    private JLabel L_Message;
    /**
     * All twelve text fields come from TextField().text(); the six challan number and date fields
     * take user input, while the permit, invoice and total fields are disabled in initComponents
     * and only display the master's values.
     */
    private JTextField TF_AdvDate;
    private JTextField TF_AdvTotal;
    private JTextField TF_Adv_Challan;
    private JTextField TF_FeesDate;
    private JTextField TF_InvNo;
    private JTextField TF_OrderDate;
    private JTextField TF_OrderNo;
    private JTextField TF_Tpf_Challan;
    private JTextField TF_Tpf_Total;
    private JTextField TF_VATTotal;
    private JTextField TF_VatDate;
    private JTextField TF_Vat_Challan;
    /**
     * These labels and panels only carry layout; initComponents sets their text, colours and grid
     * cells, and only jLabel1 (the [x] close label) has a listener.
     */
    private JLabel jLabel1;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel30;
    private JLabel jLabel31;
    private JLabel jLabel32;
    private JLabel jLabel33;
    private JLabel jLabel34;
    private JLabel jLabel35;
    private JLabel jLabel40;
    private JLabel jLabel41;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JSeparator jSeparator1;
    
    /**
     * Taken from pos in the constructor; loadDefault reads it and save writes the edited challan
     * values into this same object before handing it back through pos.setMaster.
     */
    InvVoucherMaster master;
    /**
     * Source of the master and the target of setMaster and updateExtra when saving.
     */
    POS_Components pos; 
    
    public Update_ChallanDetails(POS_Components pos) {
        this.pos = pos;
        master = pos.getMaster();
        
        // initComponents must run first: loadDefault calls setText on fields that stay null until
        // initComponents creates them, and it needs master, which is assigned just above.
        initComponents();
        loadDefault();
    }
    
    private void loadDefault(){
       
        // Frame background comes from a shared application constant, not from the colours set in
        // initComponents.
        setBackground(Application.FRAME_TRANSPARENT);
        
        // Permit number, permit date and voucher number fill disabled fields, so they are shown
        // for reference and save never reads them back.
        TF_OrderNo.setText(master.getOrderNo());
        TF_OrderDate.setText(master.getOrderDate());
        TF_InvNo.setText(master.getVoucherNo());
        
        // The advance levy, VAT and fees amounts pass through Decimals.get2 before display; like
        // the fields above, these are disabled and not read by save.
        TF_AdvTotal.setText(Decimals.get2(master.getAdvLevy()));
        TF_VATTotal.setText(Decimals.get2(master.getVat()));
        TF_Tpf_Total.setText(Decimals.get2(master.getFees()));
        
        // Challan numbers are plain strings on the master, shown as stored; these three fields are
        // editable and save copies their text back.
        TF_Adv_Challan.setText(master.getAdvChallanNo());
        TF_Vat_Challan.setText(master.getVatChallanNo());
        TF_Tpf_Challan.setText(master.getTpfChallanNo());
        
        // Challan dates are also strings in both directions; nothing in this class parses or
        // checks their format, so whatever is typed is what save stores.
        TF_AdvDate.setText(master.getAdvChallanDate());
        TF_VatDate.setText(master.getVatChallanDate());
        TF_FeesDate.setText(master.getTpfChallanDate());
        
        // Links the editable fields in the order Adv number, Adv date, VAT number, VAT date, TP/IP
        // number, TP/IP date and finally the Save button, matching their on-screen rows from left
        // to right and top to bottom.
        new TField(TF_Adv_Challan).moveTo(TF_AdvDate);
        new TField(TF_AdvDate).moveTo(TF_Vat_Challan);
        new TField(TF_Vat_Challan).moveTo(TF_VatDate);
        new TField(TF_VatDate).moveTo(TF_Tpf_Challan);
        new TField(TF_Tpf_Challan).moveTo(TF_FeesDate);
        new TField(TF_FeesDate).moveTo(BtnSave);
    }

    

    /**
     * Builds a nest of GridBagLayout panels: jPanel1 (fixed size) holds jPanel2, which stacks the
     * [x] label in row 0, the title in row 1, a separator in row 2 and jPanel3 in row 3; jPanel3
     * stacks the read-only jPanel4, the challan grid jPanel6 and the message and Save row jPanel5.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();
        jLabel30 = new JLabel();
        TF_OrderNo = new TextField().text();
        jLabel31 = new JLabel();
        TF_OrderDate = new TextField().text();
        jLabel32 = new JLabel();
        TF_InvNo = new TextField().text();
        jLabel33 = new JLabel();
        TF_AdvTotal = new TextField().text();
        jLabel34 = new JLabel();
        TF_VATTotal = new TextField().text();
        jLabel35 = new JLabel();
        TF_Tpf_Total = new TextField().text();
        jPanel5 = new JPanel();
        BtnSave = new JButton();
        L_Message = new JLabel();
        jPanel6 = new JPanel();
        jLabel40 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        jLabel15 = new JLabel();
        TF_Tpf_Challan = new TextField().text();
        TF_Vat_Challan = new TextField().text();
        TF_Adv_Challan = new TextField().text();
        jLabel16 = new JLabel();
        TF_FeesDate = new TextField().text();
        TF_VatDate = new TextField().text();
        jLabel20 = new JLabel();
        TF_AdvDate = new TextField().text();
        jLabel19 = new JLabel();
        jLabel41 = new JLabel();
        jSeparator1 = new JSeparator();

        // The content pane holds jPanel1 alone, at cell 0,0 with no fill or weight, so the panel
        // keeps its preferred size instead of stretching.
        getContentPane().setLayout(new GridBagLayout());

        // jPanel2 is an opaque JPanel painting its own default background, so jPanel1's colour
        // only shows in the 15-pixel insets around it, framing the form.
        jPanel1.setBackground(new Color(0, 102, 102));
        // Minimum and preferred sizes are both 850x400, so pack and the content pane's layout give
        // jPanel1 that size.
        jPanel1.setMinimumSize(new Dimension(850, 400));
        jPanel1.setPreferredSize(new Dimension(850, 400));
        jPanel1.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", 0, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("RECONCILE WITH PREPAID DUTIES");
        // Title goes in row 1 of jPanel2, below the [x] label in row 0; HORIZONTAL fill with
        // weightx 1 lets it span the full width.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 5, 10);
        jPanel2.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", 0, 14));
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicking the [x] label closes the frame through jLabel1MouseClicked.
        jLabel1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With weightx 1 the cell takes the whole row width, and EAST anchor pins the small label
        // to the right edge.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel2.add(jLabel1, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jPanel4.setLayout(new GridBagLayout());

        // JLabel is transparent by default, so setOpaque(true) below is what makes this grey
        // background paint; each caption label in the grids repeats this pattern.
        jLabel30.setBackground(new Color(204, 204, 204));
        jLabel30.setFont(new Font("Tahoma", 0, 16));
        jLabel30.setText(" Permit No.");
        jLabel30.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx and ipady add 6 pixels to the component's minimum width and height, making each
        // cell taller than its text.
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel4.add(jLabel30, gridBagConstraints);

        TF_OrderNo.setFont(new Font("Tahoma", 0, 16));
        // Disabled so the value can be read but not edited; the same holds for the other five
        // fields in jPanel4.
        TF_OrderNo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        // Only the value columns 1, 3 and 5 carry weightx 1, so extra width is split three ways
        // among the fields while caption columns 0, 2 and 4 stay at their text width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel4.add(TF_OrderNo, gridBagConstraints);

        jLabel31.setBackground(new Color(204, 204, 204));
        jLabel31.setFont(new Font("Tahoma", 0, 16));
        jLabel31.setText(" Permit Date");
        jLabel31.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel4.add(jLabel31, gridBagConstraints);

        TF_OrderDate.setFont(new Font("Tahoma", 0, 16));
        TF_OrderDate.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel4.add(TF_OrderDate, gridBagConstraints);

        jLabel32.setBackground(new Color(204, 204, 204));
        jLabel32.setFont(new Font("Tahoma", 0, 16));
        jLabel32.setText(" Invoice No.");
        jLabel32.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(10, 1, 1, 1);
        jPanel4.add(jLabel32, gridBagConstraints);

        TF_InvNo.setFont(new Font("Tahoma", 0, 16));
        TF_InvNo.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        // Last column gets a right inset of 10 to mirror the left inset of 10 on column 0; row 2
        // also has a top inset of 10, row 3 only 1.
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel4.add(TF_InvNo, gridBagConstraints);

        jLabel33.setBackground(new Color(204, 204, 204));
        jLabel33.setFont(new Font("Tahoma", 0, 16));
        jLabel33.setText(" Adv Total");
        jLabel33.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel33, gridBagConstraints);

        TF_AdvTotal.setFont(new Font("Tahoma", 0, 16));
        TF_AdvTotal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(TF_AdvTotal, gridBagConstraints);

        jLabel34.setBackground(new Color(204, 204, 204));
        jLabel34.setFont(new Font("Tahoma", 0, 16));
        jLabel34.setText(" VAT Total");
        jLabel34.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(jLabel34, gridBagConstraints);

        TF_VATTotal.setFont(new Font("Tahoma", 0, 16));
        TF_VATTotal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(TF_VATTotal, gridBagConstraints);

        jLabel35.setBackground(new Color(204, 204, 204));
        jLabel35.setFont(new Font("Tahoma", 0, 16));
        jLabel35.setText(" TPF Total");
        jLabel35.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel4.add(jLabel35, gridBagConstraints);

        TF_Tpf_Total.setFont(new Font("Tahoma", 0, 16));
        TF_Tpf_Total.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(TF_Tpf_Total, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // jPanel4 sits in row 0 of jPanel3 with weightx 1 but no weighty, so it keeps its natural
        // height and the spare height goes to jPanel6 and jPanel5.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel4, gridBagConstraints);

        jPanel5.setLayout(new GridBagLayout());

        BtnSave.setFont(new Font("Tahoma", 0, 14));
        BtnSave.setText("SAVE");
        // A line border with setContentAreaFilled(false) draws only the border and text, not the
        // standard button fill.
        BtnSave.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        BtnSave.setContentAreaFilled(false);
        // Save clicks go to BtnSaveActionPerformed, which starts save on a background thread.
        BtnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                BtnSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // ipadx 60 and ipady 12 widen and heighten the button well beyond its text.
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(5, 1, 1, 10);
        jPanel5.add(BtnSave, gridBagConstraints);

        L_Message.setFont(new Font("Tahoma", 0, 14));
        L_Message.setText("Prepaid values must match with purchase invoice");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Message has weightx 1 and the button none, so the message takes the spare width and
        // pushes the button, at gridx 2, to the right; column 1 is empty and takes no space.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 1, 10);
        jPanel5.add(L_Message, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 6 follows row 1 because rows 2 to 5 of jPanel3 hold no components and GridBagLayout
        // gives empty rows zero height.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jPanel5, gridBagConstraints);

        jPanel6.setLayout(new GridBagLayout());

        jLabel40.setBackground(new Color(204, 204, 204));
        // Font style 1 is Font.BOLD; the other labels use 0, Font.PLAIN.
        jLabel40.setFont(new Font("Tahoma", 1, 16));
        jLabel40.setForeground(new Color(0, 102, 102));
        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel40.setText("Challan Nos.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Heading spans two columns, covering the caption and number columns of the challan rows
        // below.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 1, 1);
        jPanel6.add(jLabel40, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", 0, 16));
        jLabel17.setText(" Ad. Challan No.");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel17, gridBagConstraints);

        jLabel18.setBackground(new Color(204, 204, 204));
        jLabel18.setFont(new Font("Tahoma", 0, 16));
        jLabel18.setText(" VAT Challan No.");
        jLabel18.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel18, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", 0, 16));
        jLabel15.setText(" TP/IP Challan No.");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel6.add(jLabel15, gridBagConstraints);

        // Unlike the fields in jPanel4 these stay enabled; they are added out of row order, but
        // GridBagLayout places by gridx and gridy, so add order does not affect the grid.
        TF_Tpf_Challan.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Tpf_Challan, gridBagConstraints);

        TF_Vat_Challan.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Vat_Challan, gridBagConstraints);

        TF_Adv_Challan.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(TF_Adv_Challan, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16));
        jLabel16.setText(" TP/IP Challan Date");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel16, gridBagConstraints);

        TF_FeesDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        // Date fields in column 3 end each row, so they take the right inset of 10 that matches
        // the left inset of the captions in column 0.
        jPanel6.add(TF_FeesDate, gridBagConstraints);

        TF_VatDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_VatDate, gridBagConstraints);

        jLabel20.setBackground(new Color(204, 204, 204));
        jLabel20.setFont(new Font("Tahoma", 0, 16));
        jLabel20.setText(" VAT Challan Date");
        jLabel20.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel20, gridBagConstraints);

        TF_AdvDate.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel6.add(TF_AdvDate, gridBagConstraints);

        jLabel19.setBackground(new Color(204, 204, 204));
        jLabel19.setFont(new Font("Tahoma", 0, 16));
        jLabel19.setText(" Adv Challan Date");
        jLabel19.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel6.add(jLabel19, gridBagConstraints);

        jLabel41.setBackground(new Color(204, 204, 204));
        jLabel41.setFont(new Font("Tahoma", 1, 16));
        jLabel41.setForeground(new Color(0, 102, 102));
        jLabel41.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel41.setText("Challan Dates");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel6.add(jLabel41, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // jPanel6 and jPanel5 both have weighty 1, so any extra height in jPanel3 is shared
        // equally between the challan grid and the message row.
        jPanel3.add(jPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 10, 10);
        // jPanel3 is the only weighted row of jPanel2 in both directions, so it absorbs all spare
        // space below the title and separator.
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Separator in row 2 divides the title from the body; HORIZONTAL fill with no weight
        // stretches it only to the widest column, which the weighted rows set to the full width.
        jPanel2.add(jSeparator1, gridBagConstraints);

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

        // pack sizes the frame to the preferred size of its contents, in effect jPanel1's fixed
        // 850x400 plus the frame decorations.
        pack();
    }

    /**
     * Handles the [x] label, closing the frame with the same call save uses once it has finished.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {
        doDefaultCloseAction();
    }

    /**
     * The button is disabled and relabelled on the event thread before save() starts, so further
     * clicks cannot start another save while this one is in progress. save() runs on a new thread,
     * so this handler returns at once.
     */
    private void BtnSaveActionPerformed(ActionEvent evt) {
        BtnSave.setEnabled(false);
        BtnSave.setText("PLEASE WAIT");
        // The lambda only calls save; any result or closing happens inside save on the new thread.
        Runnable r = () -> {
            save();
        };
        new Thread(r).start();
    }
    
    /**
     * Copies the edited fields into master, asks savable whether to continue, then returns master
     * to pos, calls updateExtra and closes the frame, in that order.
     */
    private void save(){
        // All six values are written before savable is checked, so master already holds the typed
        // text even when save returns early; text is stored unchanged, and an empty field stores
        // an empty string.
        master.setAdvChallanNo(TF_Adv_Challan.getText());
        master.setAdvChallanDate(TF_AdvDate.getText());
        master.setVatChallanNo(TF_Vat_Challan.getText());
        master.setVatChallanDate(TF_VatDate.getText());
        master.setTpfChallanNo(TF_Tpf_Challan.getText());
        master.setTpfChallanDate(TF_FeesDate.getText());
        
        // A false result from savable ends the save here, before pos is updated or the frame
        // closed.
        if(!savable()) return;
        // setMaster runs before updateExtra, so updateExtra is called only after pos has been
        // handed this master with the new challan values.
        pos.setMaster(master);
        pos.updateExtra();
        // Closes the frame only after pos has been updated, so the frame disappears once the save
        // has gone through.
        doDefaultCloseAction();
    }
    
    /**
     * Sets the message label red, then black, and returns true in every case, so save always goes
     * on to update pos and the message ends up black.
     */
    private boolean savable(){
        
        L_Message.setForeground(Color.RED);
        
        L_Message.setForeground(Color.BLACK);
        
        return true;
    }

    
}
