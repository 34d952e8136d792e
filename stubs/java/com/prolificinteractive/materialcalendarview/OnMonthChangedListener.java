// Stand-in for the month calendar library com.prolificinteractive:material-calendarview. The served
// 1.4.3 is a support-library build that cannot run here and lacks the calls the app makes.
// Written from the app's callers only (SpecialDaysActivity.kt, DayDecorator.kt, EventObject.kt
// and the layout of ActivitySpecialDaysBinding).
package com.prolificinteractive.materialcalendarview;

/** Told when a {@link MaterialCalendarView} shows another month. */
public interface OnMonthChangedListener {
    /** date is the first day of the month now shown. */
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
