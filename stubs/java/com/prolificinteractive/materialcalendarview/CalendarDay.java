// Stand-in for the month calendar library com.prolificinteractive:material-calendarview. The served
// 1.4.3 is a support-library build that cannot run here and lacks the calls the app makes.
// Written from the app's callers only (SpecialDaysActivity.kt, DayDecorator.kt, EventObject.kt
// and the layout of ActivitySpecialDaysBinding).
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Locale;

/** A calendar date (year, month, day) without time. month is zero-based, as in Calendar.MONTH. */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** The date that the instant falls on in the default time zone. */
    public static CalendarDay from(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return of(calendar);
    }

    static CalendarDay of(Calendar calendar) {
        return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    static CalendarDay of(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return of(calendar);
    }

    public int getYear() {
        return year;
    }

    /** Zero-based: January is 0. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A new Calendar (default time zone) at the start of this date. */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CalendarDay)) return false;
        CalendarDay that = (CalendarDay) other;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "CalendarDay{%04d-%02d-%02d}", year, month + 1, day);
    }
}
