package app.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Discount arithmetic of the voucher window. Results carry 6 decimals, HALF_EVEN.
 */
public class Calculator {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /** The percentage that amount is of total: 25 of 200 gives 12.5; a zero total gives zero. */
    public static BigDecimal getDiscP(BigDecimal amount, BigDecimal total) {
        if (total.signum() == 0) {
            return BigDecimal.ZERO;
        }
        return amount.multiply(HUNDRED).divide(total, 6, RoundingMode.HALF_EVEN);
    }

    /** The amount that percent makes of total: 12.5 of 200 gives 25. */
    public static BigDecimal getDiscA(BigDecimal percent, BigDecimal total) {
        return total.multiply(percent).divide(HUNDRED, 6, RoundingMode.HALF_EVEN);
    }

}
