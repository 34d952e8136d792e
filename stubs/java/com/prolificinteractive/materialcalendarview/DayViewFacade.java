// Stand-in for the month calendar library com.prolificinteractive:material-calendarview. The served
// 1.4.3 is a support-library build that cannot run here and lacks the calls the app makes.
// Written from the app's callers only (SpecialDaysActivity.kt, DayDecorator.kt, EventObject.kt
// and the layout of ActivitySpecialDaysBinding).
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** Collects what the decorators of one day add: text spans and a background. */
public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    Drawable background;

    DayViewFacade() {
    }

    /** A span (e.g. ForegroundColorSpan) laid over the day's number. */
    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }

    /** The day's background; the last decorator to set one wins. */
    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }
}
