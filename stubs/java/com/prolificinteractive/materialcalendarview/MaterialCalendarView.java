// Stand-in for the month calendar library com.prolificinteractive:material-calendarview. The served
// 1.4.3 is a support-library build that cannot run here and lacks the calls the app makes.
// Written from the app's callers only (SpecialDaysActivity.kt, DayDecorator.kt, EventObject.kt
// and the layout of ActivitySpecialDaysBinding).
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Shows one month as a plain grid: a header with the month's name between "previous" and "next"
 * buttons, a row of weekday names, and six rows of seven day cells (days of other months stay
 * blank). {@link #goToPrevious()} and {@link #goToNext()} (also behind the header buttons) and
 * {@link #setCurrentDate} change the month and tell the {@link OnMonthChangedListener}.
 * Decorators are asked about every day shown, in the order they were added; a day's cell gets the
 * spans and the background that the decorators which select it add.
 * Days cannot be selected: the only selection mode is {@link #SELECTION_MODE_NONE}
 * (layout attribute {@code app:mcv_selectionMode="none"}).
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;

    private static final int WEEKS = 6;
    private static final int DAYS_PER_WEEK = 7;

    private final Calendar month = Calendar.getInstance();
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final TextView[] cells = new TextView[WEEKS * DAYS_PER_WEEK];
    private final int firstDayOfWeek;
    private int selectionMode = SELECTION_MODE_NONE;
    private OnMonthChangedListener monthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selectionMode = readInt(attrs, "mcv_selectionMode", SELECTION_MODE_NONE);
        firstDayOfWeek = month.getFirstDayOfWeek();
        toFirstOfMonth(month);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = headerButton(context, "\u2039");
        previous.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        TextView next = headerButton(context, "\u203A");
        next.setOnClickListener(v -> goToNext());
        header.addView(previous, new LayoutParams(dp(48), dp(48)));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(dp(48), dp(48)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = row(context);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < DAYS_PER_WEEK; i++) {
            int weekday = (firstDayOfWeek - 1 + i) % DAYS_PER_WEEK + 1;
            TextView name = cell(context);
            name.setText(names[weekday]);
            weekdays.addView(name, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekdays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int week = 0; week < WEEKS; week++) {
            LinearLayout days = row(context);
            for (int i = 0; i < DAYS_PER_WEEK; i++) {
                TextView day = cell(context);
                cells[week * DAYS_PER_WEEK + i] = day;
                days.addView(day, new LayoutParams(0, dp(40), 1f));
            }
            addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        render();
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
        if (selectionMode != SELECTION_MODE_NONE) {
            throw new IllegalArgumentException("Only SELECTION_MODE_NONE is supported");
        }
        this.selectionMode = selectionMode;
    }

    /** Shows the month of the given instant (default time zone). */
    public void setCurrentDate(long timeInMillis) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timeInMillis);
        toFirstOfMonth(target);
        showMonth(target.get(Calendar.YEAR), target.get(Calendar.MONTH));
    }

    /** The first day of the month shown. */
    public CalendarDay getCurrentDate() {
        return CalendarDay.of(month);
    }

    /** Shows the month after the current one. */
    public void goToNext() {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, 1);
        showMonth(target.get(Calendar.YEAR), target.get(Calendar.MONTH));
    }

    /** Shows the month before the current one. */
    public void goToPrevious() {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, -1);
        showMonth(target.get(Calendar.YEAR), target.get(Calendar.MONTH));
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        render();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> more) {
        if (more == null) return;
        for (DayViewDecorator decorator : more) {
            if (decorator != null) decorators.add(decorator);
        }
        render();
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    private void showMonth(int year, int monthOfYear) {
        if (year == month.get(Calendar.YEAR) && monthOfYear == month.get(Calendar.MONTH)) return;
        month.clear();
        month.set(year, monthOfYear, 1);
        render();
        if (monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, getCurrentDate());
        }
    }

    private void render() {
        title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime()));
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH);
        int leading = (month.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + DAYS_PER_WEEK) % DAYS_PER_WEEK;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int dayOfMonth = i - leading + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                cell.setText("");
                cell.setBackground(null);
                cell.setVisibility(View.INVISIBLE);
                continue;
            }
            CalendarDay day = CalendarDay.of(year, monthOfYear, dayOfMonth);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) decorator.decorate(facade);
            }
            SpannableString text = new SpannableString(String.valueOf(dayOfMonth));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setBackground(copyOf(facade.background));
            cell.setVisibility(View.VISIBLE);
        }
    }

    // One drawable may be handed to many days; each cell gets its own copy.
    private Drawable copyOf(Drawable drawable) {
        if (drawable == null) return null;
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable(getResources()).mutate() : drawable;
    }

    private static void toFirstOfMonth(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        calendar.clear();
        calendar.set(year, monthOfYear, 1);
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private TextView headerButton(Context context, String label) {
        TextView button = cell(context);
        button.setText(label);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        button.setClickable(true);
        return button;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    // The attribute is declared in the app's res (values/stubs_attrs.xml, styleable
    // MaterialCalendarView) and looked up by name, so this class needs no generated R of its own.
    private int readInt(AttributeSet attrs, String name, int fallback) {
        int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
        if (attrs == null || id == 0) return fallback;
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{id});
        try {
            return a.getInt(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
