/*
 * Static shortcuts that build a new DateSetter on each call to read a picker's day as its first or
 * last epoch millisecond, or as a date string.
 */
package uistyle.dtPiker;

import globals.DateSetter;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Static form of DateSetter's picker readers.
 */
public class DatePkrs {

    public static long getFirstMillis(JXDatePicker picker) {
        return new DateSetter().getFirstMillisOfDay(picker);
    }

    public static long getLastMillis(JXDatePicker picker) {
        return new DateSetter().getLastMillisOfDay(picker);
    }

    public static String getStrDate(JXDatePicker picker) {
        return new DateSetter().LongToStrDate(picker.getDateInMillis());
    }
}
