package app.utils.xtra;

import conf.Application;

import globals.DateSetter;

import java.util.Calendar;

/**
 * Dates as the windows show them (the same text as DateSetter.LongToStrDate), and the start of the
 * current fiscal year.
 */
public class DateTimes {

    public String getStrDate(long millis) {
        return new DateSetter().LongToStrDate(millis);
    }

    /**
     * 1 April 00:00:00.000 of the first year of Application.FISCAL_YEAR: "2024-25" gives 1 April
     * 2024.
     */
    public long getFirstMillisOfFY() {
        int year = Integer.parseInt(Application.FISCAL_YEAR.trim().split("-")[0]);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, Calendar.APRIL, 1, 0, 0, 0);
        return cal.getTimeInMillis();
    }

}
