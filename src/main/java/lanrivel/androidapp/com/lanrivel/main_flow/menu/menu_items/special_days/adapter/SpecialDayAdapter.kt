/*
 * Lists special days in a RecyclerView. refreshData replaces the rows and sets the year that
 * weekdays are computed for, then redraws everything. Each row moves the holiday timestamp into
 * that year on one shared Calendar to get the weekday. The day number and month name come from the
 * unmodified timestamp.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galnolix.cocoontemplate.database.SpecialDaysModel

import java.text.SimpleDateFormat
import java.util.Calendar

import lanrivel.androidapp.com.lanrivel.databinding.SpecialDayAdapterLayoutBinding

class SpecialDayAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays 0 until refreshData runs, so rows bound before then get weekdays for year 0.
     */
    private var year = 0
    /**
     * A single Calendar is reused by every bind, so binding must stay on one thread.
     */
    private val correctCalendar = Calendar.getInstance()
    private var specialDaysList: MutableList<SpecialDaysModel> = mutableListOf()

    fun refreshData(specialDaysList: List<SpecialDaysModel>, year: Int) {
        this.year = year
        this.specialDaysList.clear()
        // The caller's list itself is not kept, so later changes to it do not reach the adapter
        // until the next refreshData.
        this.specialDaysList.addAll(specialDaysList)
        // Rebinds every visible row, since no finer change is reported.
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SpecialDayAdapterLayoutBinding = SpecialDayAdapterLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SpecialDaysViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return specialDaysList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpecialDaysViewHolder).onBindData(specialDaysList[position])
    }

    private inner class SpecialDaysViewHolder(var binding: SpecialDayAdapterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindData(specialDaysList: SpecialDaysModel?) {
            with(binding) {

                // A null model leaves the row showing whatever a previous bind wrote.
                if (specialDaysList != null) {
                    // Weekday is computed for the shown year
                    correctCalendar.timeInMillis = specialDaysList.holidayOn
                    // For holidayOn 25 Dec 2020 and year 2024, the calendar becomes 25 Dec 2024
                    // and shows "Wed". A 29 Feb date in a non-leap year rolls leniently to 1 Mar.
                    correctCalendar.set(Calendar.YEAR, year)

                    // SimpleDateFormat uses the default locale, so the weekday abbreviation is
                    // localized.
                    day.text = SimpleDateFormat("EEE").format(correctCalendar.timeInMillis)
                    dayNum.text = SimpleDateFormat("dd").format(specialDaysList.holidayOn)
                    month.text = SimpleDateFormat("MMMM").format(specialDaysList.holidayOn)
                    descriptionEvent.text = specialDaysList.name
                }
            }
        }
    }
}
