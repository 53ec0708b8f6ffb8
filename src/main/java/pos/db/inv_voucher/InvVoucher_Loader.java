package pos.db.inv_voucher;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Loads voucher lines of one item from VIEW_INV_VOUCHER.
 */
public class InvVoucher_Loader {

    /**
     * The voucher kind is matched against VCH_GROUP, so "PURCHASE" takes in every purchase type,
     * under bond ones included. Bind item, group, from, to.
     */
    static final String BY_VOUCHER_TYPE = "SELECT * FROM VIEW_INV_VOUCHER "
            + " WHERE ITEM_ID = ? AND VCH_GROUP = ? AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
            + " ORDER BY LONGDATE ASC, MASTER_ID ASC";

    /**
     * Every line of the item in vouchers of the given kind ("SALE", "PURCHASE") dated from..to,
     * both inclusive, oldest first.
     */
    public ArrayList<InvVoucher> byVoucherType(long invId, String vchType, long from, long to) {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(BY_VOUCHER_TYPE);
        db.bindParam(invId);
        db.bindParam(vchType);
        db.bindParam(from);
        db.bindParam(to);
        return db.getAll();
    }

}
