package app.utils.xtra;

import conf.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The twelve months of a fiscal year, April to March in that order, so a table row index is the
 * list index. A fiscal year is named "yyyy-yy" ("2024-25" runs from April 2024 to March 2025).
 */
public class FYMonths {

    /** Months of the current fiscal year, Application.FISCAL_YEAR. */
    public List<FYDates> getMonths() {
        return getMonths(Application.FISCAL_YEAR);
    }

    public List<FYDates> getMonths(String fy) {
        int year = Integer.parseInt(fy.trim().split("-")[0]);
        SimpleDateFormat monthYear = new SimpleDateFormat("MMM yyyy");
        List<FYDates> months = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, Calendar.APRIL, 1, 0, 0, 0);
        for (int i = 0; i < 12; i++) {
            long first = cal.getTimeInMillis();
            String name = monthYear.format(cal.getTime());
            cal.add(Calendar.MONTH, 1);
            months.add(new FYDates(first, cal.getTimeInMillis() - 1, name));
        }
        return months;
    }

    /**
     * One month: its first and last millisecond and its name as "MMM yyyy" (e.g. "Apr 2024"),
     * which callers parse back with that pattern.
     */
    public static class FYDates {

        private final long datFrom;
        private final long datTo;
        private final String strMonth;

        public FYDates(long datFrom, long datTo, String strMonth) {
            this.datFrom = datFrom;
            this.datTo = datTo;
            this.strMonth = strMonth;
        }

        public long getDatFrom() {
            return datFrom;
        }

        public long getDatTo() {
            return datTo;
        }

        public String getStrMonth() {
            return strMonth;
        }

    }

}
