/*
 * Fills one row with the weekday, day number, short month and name of a special day from a
 * SpecialDaysModel.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnolix.cocoontemplate.database.SpecialDaysModel
import java.text.SimpleDateFormat
import java.util.Calendar
import lanrivel.androidapp.com.lanrivel.databinding.NameDaysLineCustomViewLayoutBinding

class NameDaysLineCustomView : FrameLayout {

    private var binding: NameDaysLineCustomViewLayoutBinding? =
        NameDaysLineCustomViewLayoutBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding?.root)
    }

    fun setDataValues(specialDay: SpecialDaysModel) {
        val holidayCalendar = Calendar.getInstance()
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = System.currentTimeMillis()
        holidayCalendar.timeInMillis = specialDay.holidayOn
        // Weekday is taken for the holiday's date in the current year
        holidayCalendar.set(Calendar.YEAR, currentDate.get(Calendar.YEAR))
        // Calendar is lenient by default, so a stored 29 February moved into a non-leap year rolls
        // to 1 March. The weekday then belongs to 1 March while the row still shows 29 and
        // February.
        binding?.day?.text = SimpleDateFormat("EEE").format(holidayCalendar.timeInMillis)
        // Day number and month come from the stored holidayOn, not from the shifted calendar. All
        // three formats use the default locale and time zone.
        binding?.dayNumber?.text = SimpleDateFormat("dd").format(specialDay.holidayOn)
        binding?.month?.text = SimpleDateFormat("MMM").format(specialDay.holidayOn)
        binding?.nameDay?.text = specialDay.name
    }
}
