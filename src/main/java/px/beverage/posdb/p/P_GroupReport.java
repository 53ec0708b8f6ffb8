/*
 * Builds a per-voucher purchase quantity report from the voucher line view for an inclusive date
 * range, and maps each result row to an InvVoucher through DbObject.
 */
package px.beverage.posdb.p;

import app.db.query.DbObject;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class P_GroupReport {
    
    /**
     * Returns one row per purchase voucher, ledger, order and item group, with unit and subunit
     * quantities summed, so a voucher whose lines span two groups yields two rows.
     */
    public ArrayList<InvVoucher> getPermitwiseSummary(long dtF, long dtT) {
        String query    = "SELECT MASTER_ID, "
                        + "LEDGER_NAME, "
                        + "ORDER_NO, "
                        + "ORDER_DATE, "
                        + "LONGDATE, "
                        + "GROUP_NAME, "
                        + " SUM(QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                        + " SUM(QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                        + "FROM VIEW_INV_VOUCHER  "
                        + "WHERE VCH_GROUP = 'PURCHASE' AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                        + " GROUP BY MASTER_ID, "
                                + "LEDGER_NAME, "
                                + "ORDER_NO, "
                                + "ORDER_DATE, "
                                + "LONGDATE, "
                                + "GROUP_NAME ";
        
        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(query);
        // Parameters are bound in placeholder order, so dtF is the lower LONGDATE bound and dtT
        // the upper, and both ends are included.
        db.bindParam(dtF);
        db.bindParam(dtT);
        
        return db.getAll();
    }
}
