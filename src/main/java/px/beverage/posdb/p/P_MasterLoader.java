/*
 * Loads purchase voucher masters through DbObject, using the P_ query strings it gets by
 * implementing Q_VchMaster, filtered by an inclusive LONGDATE range and optionally by ledger.
 */
package px.beverage.posdb.p;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.InvVoucherMaster;

import px.beverage.posdb.q.Q_VchMaster;

public class P_MasterLoader implements Q_VchMaster {

    public ArrayList<InvVoucherMaster> getByDate(long dateFrom, long dateTo) {
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(P_BY_DATE);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        
        return db.getAll();
    }
    
    public ArrayList<InvVoucherMaster> getByParty(long ledgerId, long dateFrom, long dateTo) {
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery(P_BY_PARTY);
        // The ledger id binds first because P_BY_PARTY places LEDGER_ID before the two date
        // placeholders; results come oldest first, while getByDate returns the newest serial
        // number first.
        db.bindParam(ledgerId);
        db.bindParam(dateFrom);
        db.bindParam(dateTo);
        
        return db.getAll();
    }
}
