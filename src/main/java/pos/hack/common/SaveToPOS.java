/*
 * Saves, updates and deletes voucher item rows for a POS voucher and adjusts stock to match each
 * change. Each method first writes through VchItems_Save, and only on success touches the table,
 * the shared item list and stock. Stock calls run on new threads, so they can finish after the
 * method returns. The item's io type picks the stock operation: "O" maps to OUTWARD and "I" to
 * INWARD, each with its own flag for applying and the opposite flag for reversing.
 */
package pos.hack.common;

import inventory.db.stock.Stock_Updater;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.entr.VchItems_Save;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class SaveToPOS {

    ArrayList<InvVoucher> itemList;
    InvVoucherMaster master;

    public SaveToPOS(ArrayList<InvVoucher> itemList, InvVoucherMaster master) {
        this.itemList = itemList;
        this.master = master;
    }

    public boolean Save(JTable table) {
        // The item saved is the one at the last table row index, so the list and the table rows
        // must be in the same order.
        int listPosition = table.getRowCount() - 1;
        final InvVoucher vch = itemList.get(listPosition);
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());

        VchItems_Save save = new VchItems_Save();
        id = save.insert(vch);
        if (id > 0) {
            vch.setId(id);
            itemList.remove(listPosition);
            itemList.add(listPosition, vch);
            table.setValueAt("" + id, listPosition, 0);
            // "O" posts OUTWARD with flag false and "I" posts INWARD with flag true. Any other io
            // type changes no stock. getIoType() must not be null.
            if (vch.getIoType().equals("O")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.OUTWARD, false);
                    }
                }).start();
            } else if (vch.getIoType().equals("I")) {

                 new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.INWARD, true);
                    }
                }).start(); 
          
            }
            return true;
        }
        return false;
    }

    /**
     * vch is the edited item and EditingVch is the item as it was before the edit; only vch is
     * written to the database.
     */
    public boolean Update(final InvVoucher vch, final InvVoucher EditingVch) {
        vch.setMasterId(master.getId());
        vch.setVchType(master.getVchType());
        vch.setVchNo(master.getVoucherNo());

        VchItems_Save save = new VchItems_Save();
        if (save.update(vch)) {

            // Only vch's io type decides the operation, and both the old and the new item are
            // posted with it.
            if (vch.getIoType().equals("O")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The old item is reversed first and the new one applied after. For "O"
                        // the old item is posted with flag true and the new one with false,
                        // matching Save; changing a quantity of 5 to 3 undoes 5 and then takes 3.
                        new Stock_Updater(EditingVch.getItemId(), 1, EditingVch.getBatchNo())
                                .update(EditingVch.getQntyBilledd(), EditingVch.getBilledAmount(), Stock_Updater.OUTWARD, true);
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.OUTWARD, false);
                    }
                }).start();
                } else if (vch.getIoType().equals("I")) {

             new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // For "I" the flags are the other way round: false reverses the old item
                        // and true applies the new one, as in Save.
                        new Stock_Updater(EditingVch.getItemId(), 1, EditingVch.getBatchNo())
                                .update(EditingVch.getQntyBilledd(), EditingVch.getBilledAmount(), Stock_Updater.INWARD, false);
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.INWARD, true);
                    }
                }).start(); 
    
            }
            return true;
        }
        return false;
    }

    public boolean Delete(JTable table, final int index) {
        final InvVoucher vch = itemList.get(index);
        id = vch.getId();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        VchItems_Save save = new VchItems_Save();
        if (save.Delete(id)) {
            // The model row is removed at once, while the stock reversal is queued on a thread.
            // The list entry is removed last, after the thread has captured vch.
            model.removeRow(index);
            if (vch.getIoType().equals("O")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.OUTWARD, true);
                    }
                }).start();
                } else if (vch.getIoType().equals("I")) {

                    new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Flag false undoes the INWARD posting that Save made with flag true.
                        new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                                .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.INWARD, false);
                    }
                }).start(); 
              
            }
            itemList.remove(index);
            return true;
        }
        return false;
    }

    public InvVoucherMaster getMaster() {
        return master;
    }
    long id = 0;
}
