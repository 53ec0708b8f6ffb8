/*
 * Loads voucher master records, mostly from VIEW_INV_VOUCHER_MASTER, as InvVoucherMaster objects,
 * a JSONObject or a bare id. Single-record lookups go through get() and lists through getAll. Each
 * method binds its values in the order of the ? placeholders.
 */
package px.beverage.posdb.vchmaster;

import app.db.query.DbJSON;
import app.db.query.DbLoader;
import app.db.query.DbObject;

import java.util.ArrayList;

import org.json.JSONObject;

import pos.model.InvVoucherMaster;

public class VchMasterLoader {

    public VchMasterLoader() {
    }
    
    public InvVoucherMaster loadById (long id){
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE ID = ? ");
        db.bindParam(id);
        return db.get();
    }
    
    /**
     * Matches on PARENT_ID rather than ID and returns a single record through get().
     */
    public InvVoucherMaster loadByParentId (long id){
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE PARENT_ID = ? ");
        db.bindParam(id);
        return db.get();
    }
    
    public InvVoucherMaster loadByOrderNo (String orderNo){
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE ORDER_NO = ? ");
        db.bindParam(orderNo);
        return db.get();
    }
    
    /**
     * Reads the base INV_VOUCHER_MASTER table rather than the view and matches only rows with
     * IS_ACTIVE = 'Y'. An inactive voucher with the same type and number is therefore not found.
     */
    public long getIdByVchNo(String VchType, String VchNo){
        long id = 0;
        DbLoader loader = new DbLoader()
                .setQuery("SELECT ID FROM INV_VOUCHER_MASTER WHERE VCH_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'Y' ")
                .bindParam(VchType).bindParam(VchNo);
        
        id = loader.getLongValue(1);
        return id;
    }
    
    public JSONObject getById(long id){
        DbJSON json = new DbJSON();
        json.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE ID = ? ").bindParam(id);
        return json.get();
    }
    
    /**
     * Both bounds are inclusive, and results come with the highest SL_NO first, across all voucher
     * groups.
     */
    public ArrayList<InvVoucherMaster> loadByDate (long dateFrom, long dateTo){
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE LONGDATE >= ? AND LONGDATE <= ? ORDER BY SL_NO DESC");
        db.bindParam(dateFrom);db.bindParam(dateTo);
        return db.getAll();
    }
    
    /**
     * Same range and order as the overload above, narrowed to one VCH_GROUP. The group is bound
     * first because its placeholder comes first.
     */
    public ArrayList<InvVoucherMaster> loadByDate (long dateFrom, long dateTo, String vchGroup){
        DbObject<InvVoucherMaster> db = new DbObject<>(InvVoucherMaster.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER_MASTER  WHERE VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) ORDER BY SL_NO DESC");
        db.bindParam(vchGroup);db.bindParam(dateFrom);db.bindParam(dateTo);
        return db.getAll();
    }
}
