/*
 * Formats bottle counts as case-and-bottle text and totals voucher quantities for display.
 */
package px.beverage.db.models;

import java.util.ArrayList;

import px.beverage.models.pos.InvVoucher;

public class StrStocks {

    /**
     * Splits the count by btlInCase. With 12 per case, 27 gives "2 CASE 3 BTLS", 12 gives "1 CASE"
     * and 5 gives " 5 BTLS" with a leading space. A btlInCase of 0 throws ArithmeticException.
     */
    public static String getStrStock(int qntyInBtls, int btlInCase) {
        if (qntyInBtls == 0) {
            return "0 CASE";
        }
        int cases = qntyInBtls / btlInCase;
        int remainder = qntyInBtls % btlInCase;
        // The two comparisons together hold only when the value is zero.
        String strCase = ((cases <= 0) && (cases >= 0)) ? "" : cases + " CASE";
        String strBtls = ((remainder <= 0) && (remainder >= 0)) ? "" : " " + remainder + " BTLS";
        return strCase + strBtls;
    }

    /**
     * Same as getStrStock, but abbreviates cases to CS.
     */
    public static String getStrStk(int qntyInBtls, int btlInCase) {
        if (qntyInBtls == 0) {
            return "0 CASE";
        }
        int cases = qntyInBtls / btlInCase;
        int remainder = qntyInBtls % btlInCase;
        String strCase = ((cases <= 0) && (cases >= 0)) ? "" : cases + " CS";
        String strBtls = ((remainder <= 0) && (remainder >= 0)) ? "" : " " + remainder + " BTLS";
        return strCase + strBtls;
    }
    
    /**
     * When blankWhenZero is true, a zero count returns an empty string.
     */
    public static String getStrStk(int qntyInBtls, int btlInCase, boolean blankWhenZero) {
        if (qntyInBtls == 0) {
            return blankWhenZero ? "" : "0 CASE";
        }
        int cases = qntyInBtls / btlInCase;
        int remainder = qntyInBtls % btlInCase;
        String strCase = ((cases <= 0) && (cases >= 0)) ? "" : cases + " CS";
        String strBtls = ((remainder <= 0) && (remainder >= 0)) ? "" : " " + remainder + " BTLS";
        return strCase + strBtls;
    }

    /**
     * Sums getQntyInUnit and getQntyInSubUnit separately, with no carry between them, so totals of
     * 3 and 13 print as "3 CASE 13 BTLS". A part that is not above zero is dropped, and an empty
     * list gives "".
     */
    public static String getIOTotal(ArrayList<InvVoucher> list) {

        int qntyInCase = 0, qntyInBtl = 0;

        for (InvVoucher vch: list) {
            qntyInCase = qntyInCase + vch.getQntyInUnit();
            qntyInBtl = qntyInBtl + vch.getQntyInSubUnit();
        }
        String qC = ((qntyInCase > 0) ? qntyInCase + " CASE " : "");
        String qB = ((qntyInBtl > 0) ? qntyInBtl + " BTLS" : "");
        return qC + qB;
    }
}
