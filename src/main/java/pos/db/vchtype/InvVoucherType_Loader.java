/*
 * Keeps every voucher type row in one static list filled by loadAll, which all instances and
 * callers share. Until loadAll runs, the list is empty. Each later loadAll replaces the list
 * rather than adding to it. Lookups scan it in load order. The single-result lookups give the
 * first match, or a new blank InvVoucherType when nothing matches, so callers never get null from
 * them.
 */
package pos.db.vchtype;

import app.db.query.DbObject;

import java.util.ArrayList;

import pos.model.InvVoucherType;

public class InvVoucherType_Loader {
    public static ArrayList<InvVoucherType> typeList = new ArrayList<>();

    public static ArrayList<InvVoucherType> getTypeList(){ return typeList; }

    public static void loadAll(){
        DbObject<InvVoucherType> db = new DbObject(InvVoucherType.class);
        db.setQuery("SELECT * FROM "+InvVoucherType.TBL_INV_VOUCHER_TYPES);
        typeList = db.getAll();
    }

    public static InvVoucherType getVoucherType(String groupName){
        InvVoucherType vchType = new InvVoucherType();
        for (InvVoucherType type : typeList) {
            if (type.getGroupName().equals(groupName)){
                vchType = type;
                break;
            }
        }
        return vchType;
    }


    public static InvVoucherType getVoucherTypeByName(String vchName){
        InvVoucherType vchType = new InvVoucherType();
        for (InvVoucherType type : typeList) {
            if (type.getVoucherName().equals(vchName)){
                vchType = type;
                break;
            }
        }
        return vchType;
    }

    /**
     * Collects every match in load order and returns an empty list when none match or nothing is
     * loaded.
     */
    public  static ArrayList<InvVoucherType> getVchTypes(String groupName){
        ArrayList<InvVoucherType> list = new ArrayList<>();
        for (InvVoucherType type : typeList) {
            if (type.getGroupName().equals(groupName)) list.add(type);
        }
        return list;
    }

    /**
     * An instance method, but it reads the same static list, so its answer depends on the last
     * loadAll.
     */
    public boolean VoucherNameExists(String vchName){
        boolean found = false;
        for (InvVoucherType type : typeList) {
            if (type.getVoucherName().equals(vchName)) {
                found = true;
                break;
            }
        }
        return found;
    }
}
