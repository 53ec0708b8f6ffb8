package app.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Fixed decimals for table cells and labels: "0.00" and "0.000", with '.' as the separator and no
 * grouping, so the text parses back as a number (1234.5 gives "1234.50").
 */
public class Decimals {

    private static final DecimalFormatSymbols DOT = DecimalFormatSymbols.getInstance(Locale.ROOT);

    public static String get2(double value) {
        return new DecimalFormat("0.00", DOT).format(value);
    }

    public static String get2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_EVEN).toPlainString();
    }

    public static String get3(double value) {
        return new DecimalFormat("0.000", DOT).format(value);
    }

    public static String get3(BigDecimal value) {
        return value.setScale(3, RoundingMode.HALF_EVEN).toPlainString();
    }

}
