// Stand-in for the month calendar library com.prolificinteractive:material-calendarview. The served
// 1.4.3 is a support-library build that cannot run here and lacks the calls the app makes.
// Written from the app's callers only (SpecialDaysActivity.kt, DayDecorator.kt, EventObject.kt
// and the layout of ActivitySpecialDaysBinding).
package com.prolificinteractive.materialcalendarview;

/** Styles the days it selects. */
public interface DayViewDecorator {
    /** Whether this decorator applies to the day. */
    boolean shouldDecorate(CalendarDay day);

    /** Adds this decorator's styling to a day it applies to. */
    void decorate(DayViewFacade view);
}
