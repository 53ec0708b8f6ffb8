/*
 * Totals the cases and bottles sold for one inventory group in a date range, split by whether the
 * buyer's address-book area matches a given area. Sale vouchers are joined to ADDRESS_BOOK on
 * LEDGER_ID. The myDist flag chooses between equal and not-equal area matching, and one DbObject
 * row supplies both sums.
 */
package px.beverage.db.inv.stockio;

import app.db.query.DbObject;

import px.beverage.models.pos.InvVoucher;

public class GroupIO_Monthly {
    
    /**
     * Returns {cases, bottles} as {QNTY_IN_UNIT sum, QNTY_IN_SUBUNIT sum}. Both queries take
     * group, f, t and area in that order, and the date range is inclusive. With myDist true, only
     * sales to ledgers in the area are counted. With myDist false, all other areas are counted.
     */
    public int[] getTotal(String area, long group, long f, long t, boolean myDist){
        int cas = 0, btl = 0;
        
        System.out.println("Area: "+area); System.out.println("Time: "+f + " - "+t);
        
        String query
                = "SELECT "
                + " SUM(VCH.QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(VCH.QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                + " FROM VIEW_INV_VOUCHER VCH "
                + " INNER JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = VCH.LEDGER_ID "
                + " WHERE VCH.VCH_TYPE = 'SALE' AND "
                + " VCH.GROUP_ID = ? AND ( VCH.LONGDATE >= ? AND VCH.LONGDATE <= ? ) AND AB.AREA = ?  ";

        String queryOthers
                = "SELECT "
                + " SUM(VCH.QNTY_IN_UNIT) AS QNTY_IN_UNIT, "
                + " SUM(VCH.QNTY_IN_SUBUNIT) AS QNTY_IN_SUBUNIT "
                + " FROM VIEW_INV_VOUCHER VCH "
                + " INNER JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = VCH.LEDGER_ID "
                + " WHERE VCH.VCH_TYPE = 'SALE' AND "
                + " VCH.GROUP_ID = ? AND ( VCH.LONGDATE >= ? AND VCH.LONGDATE <= ? ) AND AB.AREA != ?  ";

        DbObject<InvVoucher> db = new DbObject<>(InvVoucher.class);
        db.setQuery(myDist ? query : queryOthers);
        db.bindParam(group); db.bindParam(f); db.bindParam(t); db.bindParam(area);
        InvVoucher vch = db.get();

        cas = vch.getQntyInUnit(); btl = vch.getQntyInSubUnit();
        return new int[]{ cas, btl };
    }
    
}
