/*
 * Applies changes to an existing voucher master held by the instance: rewriting its
 * INV_VOUCHER_MASTER row by ID, writing its tax summary, or soft-deleting it. The master must
 * already carry its database ID, since every method keys on getId().
 */
package pos.db.entr;

import app.db.query.DbUpdater;

import java.util.HashMap;
import java.util.Map;

import pos.model.InvVoucherMaster;

public class VchMaster_Update {
    
    InvVoucherMaster master;
    
    public VchMaster_Update(InvVoucherMaster master) {
        this.master = master;
    }
    
    public boolean update() {
        Map[] mstCol = new VchMaps().VchMasterMap(master);
        DbUpdater updater = new DbUpdater();
        updater.setQuery("INV_VOUCHER_MASTER", mstCol[0], mstCol[1]);
        int row = updater.executeRow();
        return row > 0;
    }
    
    /**
     * Works as an upsert: it first tries to update the row matched by MASTER_ID and, when that
     * changes nothing, inserts the same columns, which already include MASTER_ID.
     */
    public void saveTaxDetail() {
        Map[] cols = new VchMaps().VchTaxMap(master);

        DbUpdater upd = new DbUpdater();
        upd.setQuery("INV_VOUCHER_TAX_SUMMARY", cols[0], cols[1]);
        int rows = upd.executeRow();
        
        // no summary row yet for this master: insert one
        if (rows == 0) {
            DbUpdater ins = new DbUpdater();
            ins.setQuery("INV_VOUCHER_TAX_SUMMARY", cols[0]);
            ins.executeRow();
        }
    }
    
    public boolean delete() {
        Map cols = new HashMap();
        Map param = new HashMap();
        
        // Only IS_ACTIVE is set to "NO"; the row stays in place, and nothing here touches its line
        // items in INV_VOUCHER.
        cols.put("IS_ACTIVE", "NO");
        param.put("ID", master.getId());
        DbUpdater upd = new DbUpdater();
        upd.setQuery("INV_VOUCHER_MASTER", cols, param);
        int rows = upd.executeRow();
        return rows > 0;
    }
}
