/*
 * Confirm-and-delete window for one saved voucher. The constructor loads the master and items,
 * then wires a POS_Components with this frame as both owner and observer, plus the IO type,
 * voucher type and table, so the items show as they do in entry. The delete button stays enabled
 * only when the master id is non-zero and pos does not report the voucher as restricted. delete
 * asks for confirmation and then calls deleteAll with the loaded items.
 */
package pos.entr.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import globals.DateSetter;

import pos.db.inv_voucher.Inv_Voucher_Items_Loader;
import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.utils.POS_Components;
import pos.entr.utils.POS_Observer;
import pos.entr.utils.POS_UI;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.vchmaster.VchMasterLoader;

/**
 * Deletes a saved voucher after showing it: its items and master are marked inactive, the stock
 * they moved is put back, and its ledger rows are removed. ioType is the IO type of its items
 * ("O" sale, "I" purchase, "TL" breakage / transit loss, "N/A" orders).
 */
public class Delete extends JInternalFrame implements POS_Observer {

    public Delete(long masterId, String ioType) {
        super("DELETE VOUCHER", true, true, false, false);
        initComponents();
        // The master and items are loaded before POS_Components is built, because setMaster,
        // setInvVoucherType and setItemList read them.
        master = new VchMasterLoader().loadById(masterId);
        items = new Inv_Voucher_Items_Loader().byMasterId(masterId, ioType);
        pos = new POS_Components(this, this);
        pos.setMaster(master);
        pos.setIO_TYPE(ioType);
        // The voucher type is looked up by the name stored on the master.
        pos.setInvVoucherType(InvVoucherType_Loader.getVoucherTypeByName(master.getVchType()));
        pos.setupUI(ItemTable);
        pos.getPosItems().setItemList(items);
        pos.getPosUI().updateTable(pos.getPosItems());
        // The text is built from the loaded master first and replaced just below when its id is 0.
        L_Voucher.setText(master.getVchType() + "  NO. " + master.getVoucherNo() + "  DATE "
                + new DateSetter().LongToStrDate(master.getLongDate()) + "  PARTY " + master.getLedgerName()
                + "  GRAND TOTAL " + String.format("%.2f", master.getGrandTotal()));
        // An id of 0 means the loader returned an empty master. Disabling the button here keeps
        // deleteAll from ever running on it.
        if (master.getId() == 0) {
            L_Voucher.setText("Voucher not found (already deleted?)");
            Btn_Delete.setEnabled(false);
        } else if (pos.isRestricted()) {
            L_Message.setText("Voucher older than a day: only an admin can delete it");
            Btn_Delete.setEnabled(false);
        }
    }

    private void delete() {
        int ans = JOptionPane.showConfirmDialog(this, "Voucher " + master.getVoucherNo()
                + " will be deleted. Proceed?", "DELETE", JOptionPane.YES_NO_OPTION);
        // Any answer other than Yes, including closing the dialog, leaves the voucher untouched.
        if (ans != JOptionPane.YES_OPTION) {
            return;
        }
        pos.deleteAll(items);
        // Disabled after deleting, so the same items can't be deleted twice from this window.
        Btn_Delete.setEnabled(false);
        L_Message.setText("Voucher " + master.getVoucherNo() + " deleted");
    }

    /**
     * Left empty because this window shows no totals, so the POS_Observer callback has nothing to
     * bind.
     */
    @Override
    public void updateUI(POS_UI ui) {
    }

    private void initComponents() {
        L_Voucher = new JLabel();
        L_Voucher.setFont(new Font("Tahoma", 1, 14));
        L_Message = new JLabel(" ");
        L_Message.setForeground(Color.red);
        // These 11 columns match Entry_Window's item table and are filled by setupUI and
        // updateTable.
        ItemTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL", "CODE", "ITEM NAME", "PACKING", "MRP", "QNTY", "PRICE", "ADV", "VAT", "FEES", "TOTAL"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        ItemTable.setRowHeight(24);
        Btn_Delete = new JButton("DELETE VOUCHER");
        Btn_Delete.addActionListener(e -> delete());
        JButton close = new JButton("CLOSE");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(L_Message);
        buttons.add(Btn_Delete);
        buttons.add(close);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(L_Voucher, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(ItemTable), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(900, 420);
    }

    InvVoucherMaster master;
    ArrayList<InvVoucher> items;
    POS_Components pos;
    private JLabel L_Voucher, L_Message;
    private JTable ItemTable;
    private JButton Btn_Delete;
}
