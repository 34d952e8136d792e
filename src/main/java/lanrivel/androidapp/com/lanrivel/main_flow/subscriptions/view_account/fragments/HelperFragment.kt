package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import java.util.Calendar
import java.util.Locale

/**
 * Each calendar is created with the fragment, so dates start from creation time, not call time.
 * Except for the previous month's first day, the month steps work on a copy, so repeated calls
 * give the same date.
 */
abstract class HelperFragment : CocoonFragment() {
    private  val calendarOneMonthBack = Calendar.getInstance(Locale.US)
    private  val calendarFirstDayOfCurrentMonth = Calendar.getInstance(Locale.US)
    private  val calendarLastDayOfCurrentMonth = Calendar.getInstance(Locale.US)
    private  val calendarTwoMonthsBack = Calendar.getInstance(Locale.US)
    private  val calendarFirstDayOfPreviousMonth = Calendar.getInstance(Locale.US)
    private  val calendarSixMonthBack = Calendar.getInstance(Locale.US)

    // 1 month back from current date
    protected fun getOneMonthBack(): Long =
        (calendarOneMonthBack.clone() as Calendar).run {
            // Calendar clamps the day, e.g. 31 March becomes 28 or 29 February.
            add(Calendar.MONTH, -1)
            timeInMillis
        }

    // first day of current month
    protected fun getFirstDayOfCurrentMonth(): Long =
        calendarFirstDayOfCurrentMonth.run {
            set(Calendar.DAY_OF_MONTH, 1)
            // The time of day stays as it was at creation.
            timeInMillis
        }

    // last day of current month
    protected fun getLastDayOfCurrentMonth(): Long =
        calendarLastDayOfCurrentMonth.run {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            timeInMillis
        }

    // 2 months back from current date
    protected fun getTwoMonthsBack(): Long =
        (calendarTwoMonthsBack.clone() as Calendar).run {
            // Two months back, keeping the day and time.
            add(Calendar.MONTH, -2)
            timeInMillis
        }

    // start day of previous month
    protected fun getFirstDayOfPreviousMonth(): Long =
        calendarFirstDayOfPreviousMonth.run {
            // The day is set to 1 after the month step, so no clamping occurs. Each call lands one
            // month earlier.
            add(Calendar.MONTH, -1)
            set(Calendar.DAY_OF_MONTH, 1)
            timeInMillis
        }

    // 6 month back from current date
    protected fun getSixMonthBack(): Long =
        (calendarSixMonthBack.clone() as Calendar).run {
            add(Calendar.MONTH, -6)
            timeInMillis
        }

}
