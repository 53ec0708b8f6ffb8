/*
 * A read-only delivery challan window for one sale. The constructor builds the labels and an empty
 * table. It loads the sale's master by id to fill the invoice number, date and party, then has the
 * challan helper fill the item table for that same id. Escape closes the window the same way the
 * close button does.
 */
package pos.ui.delivery;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.hack.delivery.Delivery__Challan;
import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

import uiAction.win.WinKeys;

/**
 * Delivery challan of a saved sale: the goods going out, one block per category with its item
 * quantities in cases and bottles, BL and LPL, and the block totals.
 */
public class Delivery_Challan extends JInternalFrame {

    public Delivery_Challan(long saleMasterId) {
        // Must come first, because the labels and table it creates are filled just below.
        initComponents();
        InvVoucherMaster master = new VchMasterLoader().loadById(saleMasterId);
        L_InvoiceNo.setText(master.getVoucherNo());
        // The master keeps its date as a long, and DateSetter turns it into display text.
        L_Date.setText(new DateSetter().LongToStrDate(master.getLongDate()));
        L_Party.setText(master.getLedgerName());

        Delivery__Challan challan = new Delivery__Challan(this);
        challan.setupTable(ItemTable);
        // The same id as the master loaded above, passed with the fixed code "O" as the helper's
        // second argument.
        challan.LoadTable(saleMasterId, "O");

        // Maps Escape to the window's default close, the same path the close button takes.
        new WinKeys(this).setKey(KeyEvent.VK_ESCAPE, "ESCAPE").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doDefaultCloseAction();
            }
        });
    }

    private void initComponents() {
        JLabel L_Headline = new JLabel("DELIVERY CHALLAN");
        L_InvoiceNo = new JLabel();
        L_Date = new JLabel();
        L_Party = new JLabel();
        // Starts with no rows and eight column names; the helper's LoadTable supplies the rows.
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "ID", "ITEM ID", "ITEM", "PACKING", "UNIT VALUE", "QNTY", "BL", "LPL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                // Every cell is read-only, whatever the row or column.
                return false;
            }
        });

        setTitle("Delivery Challan");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        // Style 0 is Font.PLAIN, and style 1 on the next lines is Font.BOLD.
        L_Headline.setFont(new Font("Tahoma", 0, 18));
        L_Headline.setForeground(new Color(0, 102, 102));
        L_InvoiceNo.setFont(new Font("Tahoma", 1, 14));
        L_Party.setFont(new Font("Tahoma", 1, 14));
        ItemTable.setRowHeight(24);

        JPanel head = new JPanel(new BorderLayout());
        JPanel detail = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 2));
        detail.add(new JLabel("INVOICE NO."));
        detail.add(L_InvoiceNo);
        // The leading spaces in the caption separate each label from the value before it within
        // the flow row.
        detail.add(new JLabel("   DATE"));
        detail.add(L_Date);
        detail.add(new JLabel("   PARTY"));
        detail.add(L_Party);
        // Empty padding of 5 pixels above and below and 10 pixels at each side.
        head.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        head.add(L_Headline, BorderLayout.NORTH);
        head.add(detail, BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(head, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        // A fixed starting size of 900 by 500, which the user can still resize or maximize.
        setSize(900, 500);
    }

    private JLabel L_InvoiceNo;
    private JLabel L_Date;
    private JLabel L_Party;
    private JTable ItemTable;
}
