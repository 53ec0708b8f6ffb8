/*
 * Stores or clears the rebate row of a voucher master in INV_VOUCHER_REBATE, keyed by MASTER_ID,
 * using the map from VchMaps.VchRebate; save tries an update before falling back to an insert, and
 * delete only updates.
 */
package pos.db.entr;

import app.db.query.DbUpdater;

import java.util.Map;

import pos.model.InvVoucherMaster;

import px.beverage.posdb.vchmaster.VchMasterLoader;

public class VchRebate_Save {

    // ==========================================================================
    // REBATE OPERATIONS
    // ==========================================================================
    public void save(InvVoucherMaster vchMaster) {
        Map[] maps = new VchMaps().VchRebate(vchMaster);
        DbUpdater updater = new DbUpdater();
        updater.setQuery("INV_VOUCHER_REBATE", maps[0], maps[1]);
        int rows = updater.executeRow();
        // No row matched this master, so the same columns are inserted; a later save for that
        // master then takes the update path.
        if (rows == 0) {
            DbUpdater ins = new DbUpdater();
            ins.setQuery("INV_VOUCHER_REBATE", maps[0]);
            ins.executeRow();
        }
    }

    public boolean delete(long masterId) {
        // Reloads the master by ID so the rebate row is rewritten from stored values, then zeros
        // the rebate amounts before mapping.
        InvVoucherMaster master = new VchMasterLoader().loadById(masterId);
        master.setRebate(0.0);
        master.setRbtAmount(0.0);
        master.setRbtItemRebate(0.0);
        master.setRbtExtraRebate(0.0);
        
        Map[] maps = new VchMaps().VchRebate(master);
        DbUpdater updater = new DbUpdater();
        updater.setQuery("INV_VOUCHER_REBATE", maps[0], maps[1]);
        // Only an update is tried, so false means no rebate row existed; a matched row is kept
        // with IS_ACTIVE "YES" and zero amounts rather than removed.
        int row = updater.executeRow();
        return row > 0;
    }

}
