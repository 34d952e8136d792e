/*
 * Converts between epoch-millisecond longs and date strings in fixed patterns, and builds a
 * timestamp from month, day and year through Calendar. Parse methods return the parsed instant, or
 * -1 after printing the stack trace when the text does not match. Most methods reuse one static
 * SimpleDateFormat per pattern, so that formatter's time zone governs both directions. Two methods
 * build a formatter per call in the app's language, and the truncation helpers format and then
 * reparse to drop fields.
 */
package com.galnolix.cocoontemplate.utilities;

import com.galnolix.cocoontemplate.application.CocoonApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utilities {

    /**
     * All formats are shared static instances and use the default time zone, except the UTC ISO
     * format, which uses UTC. The 'T' and 'Z' in
     * the ISO patterns are literal text, not zone fields.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
    private static SimpleDateFormat dayMonthNameFormat = new SimpleDateFormat("dd MMMM", Locale.US);
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private static SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MM", Locale.US);
    private static SimpleDateFormat dayMonthYearTimeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);
    private static SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    private static SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private static SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.US);
    private static SimpleDateFormat dayMonthYearDashFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.US);
    private static SimpleDateFormat isoUtcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    static {
        // Runs once at class load, so this pattern both reads and writes UTC clock time whatever
        // the device zone is.
        isoUtcDateTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Synchronized on the class, like parseDayMonth, formatDateTime, formatDayMonth and
     * truncateToDayMonth, so these calls never overlap one another on their shared formatters.
     */
    public static synchronized long parseDateFormat(String date) {
        try {
            return dateTimeFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static synchronized long parseDayMonth(String date) {
        try {
            return dayMonthFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reads the text in the default zone, while parseIsoUtcDateTime reads the same layout plus a Z
     * as UTC, so equal clock text gives instants that differ by the zone offset.
     */
    public static long parseIsoDateTime(String date) {
        try {
            return isoDateTimeFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long parseIsoDate(String date) {
        try {
            return isoDateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long parseDay(String date) {
        try {
            return dayFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long parseIsoUtcDateTime(String date) {
        try {
            return isoUtcDateTimeFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Month is Calendar's zero-based value, so 0 is January and 11 is December. The lenient
     * default rolls month 12 into January of the next year.
     */
    public static long convertDateToMillisecond(int month, int date, int year) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // The three-argument set keeps the current hour, minute, second and millisecond, so the
        // result is the current time of day, not midnight.
        calendar.set(year, month, date);
        return calendar.getTimeInMillis();
    }


    public static String formatDayMonthYearInAppLanguage(long milliseconds) {
        // The language value becomes the locale, so month abbreviations follow the app language. A
        // fresh formatter per call shares no state and needs no lock.
        Locale locale = new Locale(String.valueOf(CocoonApplication.getInstance().getLanguagess()));
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy",locale);
        return sdf.format(milliseconds);
    }

    public static String formatDayMonthYearTimeInAppLanguage(long milliseconds) {
        Locale locale = new Locale(String.valueOf(CocoonApplication.getInstance().getLanguagess()));
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm",locale);
        return sdf.format(milliseconds);
    }

    public static String formatDayMonthYear(long milliseconds) {
        return dayMonthYearFormat.format(milliseconds);
    }

    public static String formatDayMonthName(long milliseconds) {
        return dayMonthNameFormat.format(milliseconds);
    }

    public static String formatIsoDate(long milliseconds) {
        return isoDateFormat.format(milliseconds);
    }

    public static synchronized String formatDateTime(long milliseconds) {
        return dateTimeFormat.format(milliseconds);
    }

    public static String formatTime(long milliseconds) {
        return timeFormat.format(milliseconds);
    }

    public static synchronized String formatDayMonth(long milliseconds) {
        return dayMonthFormat.format(milliseconds);
    }

    public static String formatDayMonthYearTime(long milliseconds) {
        return dayMonthYearTimeFormat.format(milliseconds);
    }

    public static String formatYear(long millisecond) {
        return yearFormat.format(millisecond);
    }

    public static String formatDayMonthYearDash(long date) {
        return dayMonthYearDashFormat.format(date);
    }

    /**
     * Lenient parsing rolls a day of 32 into the following month instead of returning -1.
     */
    public static long parseStringDateToLongDayMonthYear(String date) {
        try {
            return dayMonthYearDashFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static long parseDateFormatWithMillisec(String date) {
        try {
            return dateTimeMillisFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Formats only day and month, then parses that back, so missing fields take defaults: the same
     * day and month in 1970 at local midnight. The reentrant class lock lets the nested
     * synchronized parseDayMonth run.
     */
    public static synchronized long truncateToDayMonth(long milliseconds) {
        return parseDayMonth(dayMonthFormat.format(milliseconds));

    }

    /**
     * Keeps only the day of month in January 1970 at local midnight. With a UTC default zone, "17"
     * gives 16 × 86,400,000 = 1,382,400,000 ms.
     */
    public static long parseDateFormatToDayToLong(long date) {
        return parseDay(dayFormat.format(date));
    }

    /**
     * Formats rather than parses, writing two-digit month, two-digit day and four-digit year
     * separated by slashes.
     */
    public static String parseDateToMonthDayYear(long milliseconds) {
        return monthDayYearFormat.format(milliseconds);
    }

}
