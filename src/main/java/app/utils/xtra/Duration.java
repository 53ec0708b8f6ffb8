package app.utils.xtra;

import java.util.Calendar;

/**
 * The period the report windows open on. Windows read it to preset their date pickers and store
 * the range the user picks, so the next window opens on the same period. The start-up sets it to
 * the current month.
 */
public class Duration {

    private static long from = 0;
    private static long to = 0;

    public static void setDefaultDuration() {
        long[] month = thisMonth();
        setAppDuration(month[0], month[1]);
    }

    /** {from, to} in milliseconds; a copy, so changing it does not change the stored period. */
    public static long[] getAppDuration() {
        return new long[]{from, to};
    }

    public static void setAppDuration(long dateFrom, long dateTo) {
        from = dateFrom;
        to = dateTo;
    }

    public long[] getThisMonth() {
        return thisMonth();
    }

    /** {first millisecond, last millisecond} of the current month. */
    public static long[] thisMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long first = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, 1);
        long last = cal.getTimeInMillis() - 1;
        return new long[]{first, last};
    }

}
