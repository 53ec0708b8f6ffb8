/*
 * Fetches every item row of one voucher master from VIEW_INV_VOUCHER, either as InvVoucher objects
 * or as a JSONArray. Both methods run the same query and bind the master id once.
 */
package px.beverage.posdb.vchitem;

import app.db.query.DbJSON;
import app.db.query.DbObject;

import java.util.ArrayList;

import org.json.JSONArray;

import px.beverage.models.pos.InvVoucher;
import px.beverage.posdb.q.Q_VchItems;

public class VchItemList implements Q_VchItems{

    public VchItemList() {
    }
    
    public ArrayList<InvVoucher> getByMasterId(long masterId){
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER  WHERE MASTER_ID = ? ");
        db.bindParam( masterId );
        return db.getAll();
    }
    
    /**
     * Same query as getByMasterId, with each row returned as an element of the JSONArray.
     */
    public JSONArray getJSONByMasterId(long masterId){
        DbJSON db = new DbJSON();
        db.setQuery("SELECT * FROM VIEW_INV_VOUCHER  WHERE MASTER_ID = ? ").bindParam( masterId );
        return db.getAll();
    }
    
}
