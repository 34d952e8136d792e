/*
 * Shows a month calendar of special days next to a scrolling list of them. On creation it sets the
 * year, wires the toolbar, adapter and calendar, fills the month bound calendars and asks
 * RequestSpecialDays for the current month under a progress dialog. The reply reaches onResponse
 * and is parsed by CocoonAsyncParser1. AsyncCalendarEvent then queries SpecialDaysModel with the
 * four bound calendars, builds day decorators and a scroll index on Dispatchers.Default, and
 * applies them to the calendar and the list. A month change recomputes the bounds and year,
 * requests that month and rebuilds from the model right away, so the bounds and year must be set
 * before each rebuild.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.SpecialDaysModel
import com.galnolix.cocoontemplate.utilities.Utilities
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

import java.util.Calendar
import java.util.Locale

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.databinding.ActivitySpecialDaysBinding
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.adapter.SpecialDayAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.model.EventObject
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class SpecialDaysActivity : CocoonActivity(), View.OnClickListener, OnMonthChangedListener {

    /**
     * Year handed to the adapter with each list; it starts as the current year and then follows
     * the month shown in the calendar.
     */
    var year: Int = 0
    /**
     * Decides whether the toolbar's navigation button returns through MainActivity or by a plain
     * back press.
     */
    private var comeFromNotification: Boolean = false
    /**
     * Read only for its month, which is sent 1-based with the first request.
     */
    private var calendar = Calendar.getInstance(Locale.US)
    /**
     * Start bound for the model query: the shown day at midnight with the year forced to 1970, so
     * it carries only month and day.
     */
    private val firstCalendar = Calendar.getInstance()
    /**
     * End bound: the last day of the shown month at midnight, also moved to year 1970.
     */
    private val secondCalendar = Calendar.getInstance()
    private val currentYear = Calendar.getInstance()
    /**
     * Start bound that keeps the real year: the exact instant of the shown day.
     */
    private val thirdCalendar = Calendar.getInstance()
    /**
     * End bound that keeps the real year: the last day of the shown month at midnight.
     */
    private val fourthCalendar = Calendar.getInstance()
    var specialDayAdapter: SpecialDayAdapter? = null
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread; onCreate inflates it first through setContentView.
     */
    private val binding: ActivitySpecialDaysBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySpecialDaysBinding.inflate(layoutInflater) }
    /**
     * Logs an analytics screen event under the class's simple name before the base class resumes.
     */
    override fun onResume() {
        val gaLogEvent = FirebaseAnalyticsLogEvent()
        gaLogEvent.setLogEvent("Special Days", javaClass.simpleName)
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    /**
     * Order matters: the year and listeners come first, and the calendar view must fill the bound
     * calendars before the request, whose reply reads them.
     */
    private fun initViewAndData() {
        getIntentData()
        getTheCurrentYear()
        initListeners()
        initAdapter()
        initCalendarView()
        makeRequestForSpecialDay()
    }

    private fun getIntentData() {
        comeFromNotification = intent?.getBooleanExtra("come_from_notification_special_days", false) ?: false
    }

    private fun getTheCurrentYear() {
        currentYear.apply {
            this.timeInMillis = System.currentTimeMillis()
            year = this.get(Calendar.YEAR)
        }
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(this)
    }

    private fun initAdapter() {
        specialDayAdapter = SpecialDayAdapter(this)
        linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewEventCalendar.apply {
            this.adapter = specialDayAdapter
            this.layoutManager = linearLayoutManager
        }
    }

    /**
     * The first pair of bounds is pinned to 1970 and the second keeps the real year; both pairs go
     * to getSpecialDateFilterByMonth unchanged.
     */
    private fun AsyncCalendarEvent(dateStarParam: Long, dateEndParam: Long, dateStarParamParam: Long, dateEndParamParam: Long) =
        launch {
            // Everything inside flow runs on Dispatchers.Default because of flowOn; no view is
            // touched here.
            val flowEvents = flow {
                val mySpecialDays =
                    SpecialDaysModel.getSpecialDateFilterByMonth(dateStarParam, dateEndParam, dateStarParamParam, dateEndParamParam)
                var lastCompletedMonth = 0
                var foundNextHoliday = false

                val myCalendar = Calendar.getInstance()
                val currentDayOfTheMonthCalendar = Calendar.getInstance()
                currentDayOfTheMonthCalendar.timeInMillis = System.currentTimeMillis()
                var isCurrentMonth = false
                val decoratorsDays = mutableListOf<DayViewDecorator>()
                // Sorted by the key that Utilities.parseDateFormatToDayToLong derives from
                // holidayOn; the emitted list is sorted the same way and sortedBy is stable, so
                // indices found here match the list the adapter shows.
                val mySpecialDaysOrder = mySpecialDays.sortedBy {
                    Utilities.parseDateFormatToDayToLong(it.holidayOn)
                }.toMutableList()
                // Builds one decorator per special day and picks the list index to scroll to.
                mySpecialDaysOrder.forEachIndexed { index, specialDaysModel ->
                    myCalendar.timeInMillis = specialDaysModel.holidayOn
                    isCurrentMonth = isCurrentMonth(currentDayOfTheMonthCalendar, myCalendar)
                    // Picks the first holiday in today's month whose day is on or after today.
                    // Example: today is 15 June and the sorted June days are 3, 10, 20, 25; index
                    // 2 (the 20th) is chosen. Only the month is compared, not the year.
                    if (getNextHolidayAfterCurrentDay(myCalendar, currentDayOfTheMonthCalendar) && isCurrentMonth && !foundNextHoliday) {
                        lastCompletedMonth = index
                        foundNextHoliday = true
                    }
                    decoratorsDays.add(DayDecorator(applicationContext, CalendarDay.from(specialDaysModel.holidayOn), false, specialDaysModel.isMoving))
                }
                // isCurrentMonth holds the result for the last item only. If that item is in
                // today's month and none is on or after today (June days 3 and 10 on 15 June), the
                // index becomes the last one, 1. An empty list keeps index 0.
                if (isCurrentMonth && !foundNextHoliday) {
                    lastCompletedMonth = mySpecialDays.size - 1
                }
                val mySpecialDaysOrderResult = mySpecialDays.sortedBy {
                    Utilities.parseDateFormatToDayToLong(it.holidayOn)
                }.toMutableList()
                emit(
                    EventObject(
                        mySpecialDaysOrderResult,
                        decoratorsDays,
                        year,
                        lastCompletedMonth
                    )
                )
            }.flowOn(Dispatchers.Default)
            // flowOn affects only the upstream, so collection and these view updates run in the
            // context launch was started in.
            flowEvents.collect { value: EventObject ->
                initCalendarEventDay(value.decoratorDays)
                specialDayAdapter?.refreshData(value.specialDaysModel, value.year)
                // Scrolls so the chosen special day is at the top, with a pixel offset equal to
                // its index.
                linearLayoutManager?.scrollToPositionWithOffset(value.position, value.position)
            }
        }

    private fun makeRequestForSpecialDay() {
        showProgressDialog()
        // Calendar months are 0-based, so +1 sends 1 to 12.
        RequestSpecialDays.requestForSpecialDays(this, calendar[Calendar.MONTH] + 1)
    }

    private fun initCalendarView() {
        binding.calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_NONE
        binding.calendarView.setCurrentDate(System.currentTimeMillis())
        // Fills the bound calendars from today before any request, because
        // handleSpecialDayResponse reads them.
        getFirstDayAndLastDay(binding.calendarView.currentDate!!)
        getFirstDayAndLastDayForToday(binding.calendarView.currentDate!!)
        // A separate decorator marks today; its third argument is true, unlike the special-day
        // decorators.
        binding.calendarView.addDecorator(DayDecorator(applicationContext, CalendarDay.from(System.currentTimeMillis()), true, false))
        binding.calendarView.setOnMonthChangedListener(this)
    }

    fun initCalendarEventDay(specialDayList: List<DayViewDecorator>) {
        binding.calendarView.addDecorators(specialDayList)
    }

    /**
     * Recomputes the bounds for the new month, sends a request for it without a progress dialog,
     * and rebuilds right away from the model; the reply later triggers a second rebuild through
     * handleSpecialDayResponse.
     */
    override fun onMonthChanged(widget: MaterialCalendarView?, date: CalendarDay?) {
        getFirstDayAndLastDay(date!!)
        getFirstDayAndLastDayForToday(date)
        RequestSpecialDays.requestForSpecialDays(this, date.month + 1)
        year = date.year
        AsyncCalendarEvent(firstCalendar.timeInMillis, secondCalendar.timeInMillis, thirdCalendar.timeInMillis, fourthCalendar.timeInMillis)
    }

    private fun getFirstDayAndLastDay(selectedDay: CalendarDay) {
        firstCalendar.apply {
            this.timeInMillis = selectedDay.calendar.timeInMillis
            //first day
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
            this.set(Calendar.YEAR, 1970)
        }
        secondCalendar.apply {
            this.timeInMillis = selectedDay.calendar.timeInMillis
            //last day of month
            this.set(Calendar.DAY_OF_MONTH, firstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
            this.set(Calendar.YEAR, 1970)
        }
    }

    private fun getFirstDayAndLastDayForToday(selectedDay: CalendarDay) {
        thirdCalendar.apply {
            this.timeInMillis = selectedDay.calendar.timeInMillis
        }
        fourthCalendar.apply {
            this.timeInMillis = selectedDay.calendar.timeInMillis
            //last day of month
            this.set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
            this.set(Calendar.HOUR_OF_DAY, 0)
            this.set(Calendar.MINUTE, 0)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Handles the toolbar navigation click. When opened from a notification, it clears the task
     * and starts MainActivity fresh with back_to_menu false; otherwise it acts as a back press.
     */
    override fun onClick(view: View?) {
        if (comeFromNotification) {
            startActivity(Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("back_to_menu", false))
        } else {
            onBackPressed()
        }
    }

    /**
     * Only replies for Urls.GET_SPECIAL_DAYS are handled; any other url is ignored.
     */
    override fun onResponse(data: String?, url: String?) {
        when (url) {
            Urls.GET_SPECIAL_DAYS -> handleSpecialDayResponse(data)
        }
    }

    /**
     * Parses the SpecialDays array of the reply into SpecialDaysModel; the JSONObject constructor
     * throws if the data is not a JSON object.
     */
    private fun handleSpecialDayResponse(data: String?) {
        //add async task for parse the data to POJO
        addCompletableFuture(
            //Create async task and init POJO class
            CocoonAsyncParser1(SpecialDaysModel::class.java, JSONObject(data).optJSONArray("SpecialDays")) {

                // The progress dialog is hidden in the parser callback whether or not a result
                // came back; the views are rebuilt only when the result is non-null.
                hideProgressDialog()

                //Check if the data that we get from response is not null.
                it?.let {
                    AsyncCalendarEvent(firstCalendar.timeInMillis, secondCalendar.timeInMillis, thirdCalendar.timeInMillis, fourthCalendar.timeInMillis)
                }
            })

    }

    /**
     * Compares month indexes only, so June of any year matches June; the +1 on both sides does not
     * change the result.
     */
    fun isCurrentMonth(currentMonth: Calendar, calendarForHolidayOn: Calendar): Boolean {
        return currentMonth[Calendar.MONTH] + 1 == calendarForHolidayOn[Calendar.MONTH] + 1
    }

    /**
     * Compares day of month only; the caller pairs it with isCurrentMonth.
     */
    fun getNextHolidayAfterCurrentDay(calendarForHolidayOn: Calendar, currentDayOfTheMonth: Calendar): Boolean {
        return calendarForHolidayOn[Calendar.DAY_OF_MONTH] >= currentDayOfTheMonth[Calendar.DAY_OF_MONTH]
    }

    /**
     * Hides the progress dialog and shows the message mapped by HandleErrorMessage, with an empty
     * title.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)

    }
}
