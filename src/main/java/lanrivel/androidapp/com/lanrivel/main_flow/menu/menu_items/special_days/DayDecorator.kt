/*
 * Decorates one CalendarDay in a MaterialCalendarView, which calls shouldDecorate for each shown
 * day and decorate for the days that match. With isShowCurrentDay false, the match is by month and
 * day, or by full date when isMoving, and it gives white text on image_border. With
 * isShowCurrentDay true, the match is by exact date equality and it gives bold red text on
 * red_frame.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

import lanrivel.androidapp.com.lanrivel.R

class DayDecorator(
    var context: Context,
    private var dayList: CalendarDay,
    private var isShowCurrentDay: Boolean,
    private var isMoving: Boolean
) : DayViewDecorator {

    private var color = ContextCompat.getColor(context, R.color.black)
    /**
     * Both drawables load once, at construction, and either can be null, in which case no
     * background is set.
     */
    private var drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.image_border)
    private var drawableToday: Drawable? = ContextCompat.getDrawable(context, R.drawable.red_frame)

    override fun shouldDecorate(day: CalendarDay?): Boolean {
        // For dayList 25 Dec 2023 with isMoving false, 25 Dec 2024 matches. With isMoving true
        // only 2023 does. A null day gives false, because the safe call yields null, which never
        // equals dayList.month.
        return if (!isShowCurrentDay) {
            // Match by day and month, and also by year when moving
            if (isMoving) (day?.month == dayList.month && day.day == dayList.day && day.year == dayList.year)
            else (day?.month == dayList.month && day.day == dayList.day)
        } else {
            (day == dayList)
        }
    }

    override fun decorate(facade: DayViewFacade?) {
        if (!isShowCurrentDay) {
            if (isShowCurrentDay) {
                facade?.addSpan(StyleSpan(Typeface.BOLD))
                facade?.addSpan(ForegroundColorSpan(Color.RED))
            } else {
                facade?.addSpan(ForegroundColorSpan(Color.WHITE))
            }
            // The same drawable instance is set on every matched day.
            drawable?.let { facade?.setBackgroundDrawable(it) }

        } else {
            facade?.addSpan(StyleSpan(Typeface.BOLD))
            facade?.addSpan(ForegroundColorSpan(Color.RED))
            // The exact-date branch always uses the red frame.
            drawableToday?.let { facade?.setBackgroundDrawable(it) }
        }
    }
}
