package globals;

import conf.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Date pickers and day bounds of the report windows. A day runs from 00:00:00.000 to
 * 23:59:59.999 in the default time zone. Dates are shown as Application.DATE_FORMAT
 * (dd-MM-yyyy), which also goes into file names.
 */
public class DateSetter {

    public DateSetter() {
    }

    public long getFirstMillisOfDay(JXDatePicker picker) {
        return firstMillisOfDay(picker.getDateInMillis());
    }

    /**
     * Today's first millisecond.
     */
    public long getFirstMillisOfDay() {
        return firstMillisOfDay(System.currentTimeMillis());
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        return lastMillisOfDay(picker.getDateInMillis());
    }

    public String LongToStrDate(long millis) {
        return new SimpleDateFormat(Application.DATE_FORMAT).format(millis);
    }

    /**
     * Bounds of the month named by the text, read with the pattern it was written with (for
     * example "Apr 2024" and "MMM yyyy"): {first millisecond, last millisecond}.
     */
    public long[] getFirstAndLastMillisOfMonth(String text, String pattern) {
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(pattern).parse(text));
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Not a month of pattern " + pattern + ": " + text, ex);
        }
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long first = firstMillisOfDay(cal.getTimeInMillis());
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        long last = lastMillisOfDay(cal.getTimeInMillis());
        return new long[]{first, last};
    }

    public void setDateToday(JXDatePicker picker) {
        picker.setDateInMillis(System.currentTimeMillis());
    }

    /**
     * Today, at its last millisecond.
     */
    public void setLastMillisOfDay(JXDatePicker picker) {
        picker.setDateInMillis(lastMillisOfDay(System.currentTimeMillis()));
    }

    public void setFirstDateOfMonth(JXDatePicker picker) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        picker.setDateInMillis(firstMillisOfDay(cal.getTimeInMillis()));
    }

    /**
     * 1 April of the working fiscal year (Application.FISCAL_YEAR, "2024-25"), or of the fiscal
     * year today falls in while none is set.
     */
    public void setFirstDateOfYear(JXDatePicker picker) {
        Calendar cal = Calendar.getInstance();
        int year;
        if (Application.FISCAL_YEAR.matches("\\d{4}-\\d{2}")) {
            year = Integer.parseInt(Application.FISCAL_YEAR.substring(0, 4));
        } else {
            year = cal.get(Calendar.MONTH) < Calendar.APRIL ? cal.get(Calendar.YEAR) - 1 : cal.get(Calendar.YEAR);
        }
        cal.clear();
        cal.set(year, Calendar.APRIL, 1);
        picker.setDateInMillis(cal.getTimeInMillis());
    }

    private long firstMillisOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    private long lastMillisOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }
}
