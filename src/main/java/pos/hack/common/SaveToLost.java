/*
 * Saves and deletes voucher item rows for a lost-stock voucher, keeping the shared item list, the
 * JTable and the database in step. Save inserts the item at the last row under the master's id,
 * type and number. Delete removes one row. Both adjust stock on a background thread, and only
 * after the database call succeeds.
 */
package pos.hack.common;

import inventory.db.stock.Stock_Updater;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.entr.VchItems_Save;
import pos.model.InvVoucherMaster;

import px.beverage.models.pos.InvVoucher;

public class SaveToLost {

    ArrayList<InvVoucher> itemList;
    InvVoucherMaster master;

    public SaveToLost(ArrayList<InvVoucher> itemList, InvVoucherMaster master) {
        this.itemList = itemList;
        this.master = master;
    }

    public boolean Save(JTable table) {
        // The item to save is taken at the last table row index, so the list must hold it at that
        // position. An empty table gives -1, which ArrayList.get rejects.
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
            // Column 0 receives the new database id as a string.
            table.setValueAt("" + id, listPosition, 0);
            // The stock change runs asynchronously as Stock_Updater.LOST. Delete() reverses it with
            // the same operation and flag true.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                            .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.LOST, false);
                }
            }).start();
            return true;
        }
        return false;
    }

    public boolean Delete(JTable table, final int index) {
        // The same index addresses both the list and the model, and the row leaves the model
        // before the list. If the database delete fails, neither changes and false is returned.
        final InvVoucher vch = itemList.get(index);
        id = vch.getId();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        VchItems_Save save = new VchItems_Save();
        if (save.Delete(id)) {
            model.removeRow(index);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new Stock_Updater(vch.getItemId(), 1, vch.getBatchNo())
                            .update(vch.getQntyBilledd(), vch.getBilledAmount(), Stock_Updater.LOST, true);
                }
            }).start();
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
