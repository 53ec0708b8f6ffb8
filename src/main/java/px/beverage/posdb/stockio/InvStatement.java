package px.beverage.posdb.stockio;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

/**
 * Stock moved per item and voucher group in an inclusive LONGDATE range, for the BL-LPL inventory
 * statement.
 */
public class InvStatement {

    /**
     * One row per item and VCH_GROUP, with the bottles moved as QNTY_BILLED: a line billed in
     * cases counts its cases times the bottles per case (IO_QNTY_SUB_UNIT). Called with (0, f - 1)
     * for everything before a period.
     */
    public ArrayList<InvVoucher> getInvStatement(long f, long t) {
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery("SELECT ITEM_ID, VCH_GROUP, SUM(IO_QNTY_SUB_UNIT) AS QNTY_BILLED "
                + "FROM VIEW_INV_VOUCHER WHERE LONGDATE >= ? AND LONGDATE <= ? "
                + "GROUP BY ITEM_ID, VCH_GROUP");
        db.bindParam(f);
        db.bindParam(t);
        return db.getAll();
    }
}
