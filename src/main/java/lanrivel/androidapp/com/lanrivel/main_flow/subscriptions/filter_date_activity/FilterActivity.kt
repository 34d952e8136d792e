/*
 * Lets the user pick a start and end date, and in history mode also a product-type choice from a
 * list, then returns the choice to the caller through setResult. On a fresh launch, onCreate reads
 * the dates from intent extras, defaulting to oneMonthBack() and the current time. After a restart
 * it reads them from saved state instead. Both paths then run the same four setup calls in the
 * same order. The date pickers write into two Calendar fields and the matching millisecond fields,
 * and history mode caps the range at 31 whole days. List taps come back through filterClick, are
 * reworked on a background dispatcher, and the collected result sets the error text color and
 * refreshes the list.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.filter_date_activity

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.utilities.Utilities
import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityFilter2Binding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments.adapter.FilterRecyclerViewAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.FilterCreatorModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class FilterActivity : CocoonActivity(), View.OnClickListener, FilterRecyclerViewAdapter.OnFilterClick {

    /**
     * Carries the result of one selection pass from the flow to its collector. It holds the tapped
     * row's category name (empty when that row ends up unselected) and whether that row is
     * selected.
     */
    data class SelectedData(
        var productTypeSelection: String = "",
        var hasSomethingSelection: Boolean = true
    )

    /**
     * These keys name the result extras and saved-state entries; the incoming intent extras are
     * read under literal keys in getIntentData and initAdapter instead.
     */
    companion object {
        const val START_DATE_KEY = "start_date_key"
        const val END_DATE_KEY = "end_date_key"
        const val PRODUCT_TYPE_SELECTION_KEY_FILTER_ACTIVITY =
            "product_type_selection_key_filter_activity"
        const val FROM_HISTORY_TEMP_KEY = "from_history_temp_key"
        const val FILTER_MUTABLE_LIST_KEY = "filter_mutable_list_key"
        const val PRODUCTION_TYPE_KEY = "production_type"
        const val FILTER_LIST_TO_FRAGMENT = "filter_list_to_fragment"
        const val START_DATE_SAVE_INSTANCE = "start_date_save_instance"
        const val END_DATE_SAVE_INSTANCE = "end_date_save_instance"
        const val IS_VALID_DATE = "is_valid_date"
    }

    /**
     * Built on first access in onCreate; with LazyThreadSafetyMode.NONE it must only be touched
     * from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFilter2Binding.inflate(layoutInflater)
    }

    /**
     * The pickers open on these calendars, while the Long fields below are what gets saved and
     * returned; both setup paths copy the Longs into the calendars so they agree.
     */
    private var calendarStart: Calendar = Calendar.getInstance(Locale.US)
    private var calendarEnd: Calendar = Calendar.getInstance(Locale.US)

    private var startDateLong: Long = 0
    private var endDateLong: Long = 0


    // for history
    var productTypeSelection = "ALL"
    /**
     * This list is shared with the adapter, restored from saved state or the intent, and replaced
     * by the adapter's list on each tap; it is also what gets saved and returned.
     */
    var filterCreatorModel: MutableList<FilterCreatorModel> = mutableListOf()
    var filterRecyclerViewAdapter: FilterRecyclerViewAdapter? = null
    /**
     * Starts true, so Close in history mode passes the selection check before any row is tapped.
     */
    var hasSomethingSelection = true
    /**
     * Both colors stay 0 until initColor runs during setup.
     */
    var red = 0
    var greyDark = 0
    private var isHistoryFilter = false
    private var isValidDate = false

    /**
     * Logs the analytics event before calling super, on every resume.
     */
    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Account filter - Date Range", this.javaClass.simpleName
        )
        super.onResume()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null bundle means a fresh launch, so the values come from the intent; otherwise the
        // saved values are used and the intent dates are ignored.
        if (savedInstanceState == null) {
            initViewAndData()
        } else {
            saveInstanceLoad(savedInstanceState)
        }
    }

    private fun saveInstanceLoad(savedInstanceState: Bundle) {
        startDateLong = savedInstanceState.getLong(START_DATE_SAVE_INSTANCE)
        // The !! expects the list to be present; onSaveInstanceState always writes it, so a bundle
        // saved by this class holds it.
        filterCreatorModel =
            savedInstanceState.getParcelableArrayList<FilterCreatorModel>(FILTER_MUTABLE_LIST_KEY)!!
        endDateLong = savedInstanceState.getLong(END_DATE_SAVE_INSTANCE)
        isValidDate = savedInstanceState.getBoolean(IS_VALID_DATE)
        calendarStart.timeInMillis = startDateLong
        calendarEnd.timeInMillis = endDateLong
        productTypeSelection =
            savedInstanceState.getString(PRODUCT_TYPE_SELECTION_KEY_FILTER_ACTIVITY) ?: "ALL"
        // Restored before initAdapter, which only falls back to the intent list when the restored
        // list is empty.
        isHistoryFilter = savedInstanceState.getBoolean(FROM_HISTORY_TEMP_KEY, false)
        binding.startDatePicker.text = Utilities.formatDayMonthYearInAppLanguage(startDateLong)
        binding.endDatePicker.text = Utilities.formatDayMonthYearInAppLanguage(endDateLong)
        initListener()
        setHistoryHintMessageVisibility()
        initColor()
        initAdapter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(START_DATE_SAVE_INSTANCE, startDateLong)
        outState.putLong(END_DATE_SAVE_INSTANCE, endDateLong)
        outState.putBoolean(IS_VALID_DATE, isValidDate)
        // The cast needs the list to be an ArrayList, which mutableListOf and the Bundle and
        // Intent getters all produce.
        outState.putParcelableArrayList(
            FILTER_MUTABLE_LIST_KEY, filterCreatorModel as java.util.ArrayList<FilterCreatorModel>
        )
        outState.putBoolean(FROM_HISTORY_TEMP_KEY, isHistoryFilter)
        outState.putString(PRODUCT_TYPE_SELECTION_KEY_FILTER_ACTIVITY, productTypeSelection)
        super.onSaveInstanceState(outState)
    }


    @SuppressLint("SetTextI18n")
    private fun initViewAndData() {
        getIntentData()
        calendarStart.timeInMillis = startDateLong
        calendarEnd.timeInMillis = endDateLong
        binding.startDatePicker.text = Utilities.formatDayMonthYearInAppLanguage(startDateLong)
        binding.endDatePicker.text = Utilities.formatDayMonthYearInAppLanguage(endDateLong)
        initListener()
        setHistoryHintMessageVisibility()
        initColor()
        initAdapter()
    }

    /**
     * When an extra is missing, its default is used: oneMonthBack() for the start date and the
     * current time for the end date.
     */
    private fun getIntentData() {
        isHistoryFilter = intent.getBooleanExtra("is_history_filter", false)
        startDateLong = intent.getLongExtra("start_day_picker", oneMonthBack())
        endDateLong = intent.getLongExtra("end_day_picker", System.currentTimeMillis())
    }

    @SuppressLint("ResourceType")
    private fun initColor() {
        red = ContextCompat.getColor(this, R.color.red_mpolto)
        greyDark = ContextCompat.getColor(this, R.color.grey_dark)
    }

    /**
     * Only history mode gets an adapter. The !! means a history caller must send "filter_list_key"
     * unless a list was restored. If that list is empty, the adapter shows createFilterView()
     * while this field keeps the empty list until the first tap replaces it.
     */
    private fun initAdapter() {
        if (isHistoryFilter) {
            if (filterCreatorModel.isEmpty()) filterCreatorModel =
                intent?.getParcelableArrayListExtra<FilterCreatorModel>("filter_list_key")!!
            filterRecyclerViewAdapter = FilterRecyclerViewAdapter(
                if (filterCreatorModel.size > 0) filterCreatorModel
                else FilterCreatorModel.createFilterView(), this
            )
            binding.filterRecyclerView.adapter = filterRecyclerViewAdapter
        }
    }

    /**
     * All five history views share the same flag, so they appear and disappear together, and the
     * toolbar title switches with them.
     */
    private fun setHistoryHintMessageVisibility() {
        binding.historyHintFilter.visibility = if (isHistoryFilter) VISIBLE else GONE
        binding.line1.visibility = if (isHistoryFilter) VISIBLE else GONE
        binding.titleFilter.visibility = if (isHistoryFilter) VISIBLE else GONE
        binding.filterRecyclerView.visibility = if (isHistoryFilter) VISIBLE else GONE
        binding.errorMessage.visibility = if (isHistoryFilter) VISIBLE else GONE
        binding.toolbarTitle.text =
            getString(if (isHistoryFilter) R.string.date_range_and_filter else R.string.date_range_)
    }

    private fun initListener() {
        binding.toolbar.setNavigationOnClickListener(this)
        binding.startDateViewClick.setOnClickListener(this)
        binding.endDateViewClick.setOnClickListener(this)
        binding.close.setOnClickListener(this)
    }

    /**
     * Any other view, including the toolbar navigation button, finishes without setting a result.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.startDateViewClick -> startDatePickerDialog()
            R.id.endDateViewClick -> endDatePickerDialog()
            R.id.close -> sendDateToActivity()
            else -> finish()
        }
    }

    /**
     * Outside history mode the dates are returned without any range check. In history mode the
     * range is checked before the selection. For example, Jan 1 to Feb 10 is 40 days, which shows
     * date_range_exceed. In the inner else branch hasSomethingSelection is false, so the text is
     * always set to red.
     */
    private fun sendDateToActivity() {
        if (!isHistoryFilter) {
            initIntent()
        } else {
            when {
                isHistoryFilter && checkTheDifferenceDaysBetweenTwoDays() -> {
                    when (hasSomethingSelection) {
                        true -> initIntentForHistory()
                        else -> {
                            showToast(getString(R.string.please_select_one_option_below))
                            binding.errorMessage.setTextColor(if (hasSomethingSelection) greyDark else red)
                        }
                    }
                }
                else -> {
                    showToast(getString(R.string.date_range_exceed))
                }
            }
        }
    }

    private fun initIntent() {
        // Inside apply, this refers to the Intent, so setResult receives the filled intent.
        Intent().apply {
            putExtra(START_DATE_KEY, startDateLong)
            putExtra(END_DATE_KEY, endDateLong)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun initIntentForHistory() {
        Intent().apply {
            putExtra(START_DATE_KEY, startDateLong)
            putExtra(END_DATE_KEY, endDateLong)
            putExtra(PRODUCTION_TYPE_KEY, productTypeSelection)
            // Passed as Serializable, which relies on the list being an ArrayList.
            putExtra(FILTER_LIST_TO_FRAGMENT, filterCreatorModel as Serializable)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    /**
     * The start date is not compared with the end date here. A start after the end makes the
     * difference negative, so history mode rejects it on Close.
     */
    private fun startDatePickerDialog() {
        DatePickerDialog(
            this, { _, year, month, day ->
                calendarStart.set(year, month, day)
                // The start label is formatted with formatDayMonthYear, while every other date
                // label uses formatDayMonthYearInAppLanguage.
                startDateLong = calendarStart.timeInMillis
                binding.startDatePicker.text =
                    Utilities.formatDayMonthYear(startDateLong)
            }, calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH),
            calendarStart.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * calendarEnd is set before validation. After a rejected pick, the next dialog opens on the
     * rejected day while endDateLong keeps the old value.
     */
    private fun endDatePickerDialog() {
        DatePickerDialog(
            this, { _, year, month, day ->
                calendarEnd.set(year, month, day)
                checkForEndDateOrEndDateAndRangeDate()
            }, calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH),
            calendarEnd.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun checkForEndDateOrEndDateAndRangeDate() {
        when (isHistoryFilter) {
            false -> {
                // Calendar.set keeps the calendar's time of day, so on a same-day pick the result
                // depends on the times of day carried by the two values.
                if (calendarEnd.timeInMillis >= startDateLong) {
                    endDateLong = calendarEnd.timeInMillis
                    binding.endDatePicker.text =
                        Utilities.formatDayMonthYearInAppLanguage(endDateLong)
                } else {
                    showToast(getString(R.string.please_select_valid_end_date))
                }
            }
            true -> {
                // The end date is stored and shown before the range check. An over-long range
                // therefore stays on screen with isValidDate false, and Close re-checks it and
                // refuses.
                when (calendarEnd.timeInMillis >= startDateLong) {
                    true -> {
                        endDateLong = calendarEnd.timeInMillis
                        binding.endDatePicker.text =
                            Utilities.formatDayMonthYearInAppLanguage(endDateLong)
                        when {
                            checkTheDifferenceDaysBetweenTwoDays() -> {
                                isValidDate = true
                                endDateLong = calendarEnd.timeInMillis
                                binding.endDatePicker.text =
                                    Utilities.formatDayMonthYearInAppLanguage(endDateLong)
                            }
                            else -> {
                                isValidDate = false
                                showAlertDialogWithButton(
                                    "",
                                    getString(R.string.date_range_exceed),
                                    getString(R.string.Ok),
                                    null
                                )
                            }
                        }

                    }
                    else -> {
                        showToast(getString(R.string.please_select_valid_end_date))
                    }
                }
            }
        }
    }

    // The range may span at most 31 whole days
    private fun checkTheDifferenceDaysBetweenTwoDays(): Boolean {
        // Integer division drops partial days: 31 days and 23 hours gives 31 and passes, while
        // exactly 32 days (2,764,800,000 ms) gives 32 and fails.
        val differenceInMillis = endDateLong - startDateLong
        return differenceInMillis >= 0L && (differenceInMillis / 86400000L) <= 31L
    }

    /**
     * The adapter passes its own list and the tapped position.
     */
    override fun filterClick(filterCreatorModel: MutableList<FilterCreatorModel>, adapterPosition: Int) {
        loadTheFilterSelection(filterCreatorModel, adapterPosition)
    }

    /**
     * launch is called on the activity as its CoroutineScope. The flow body runs on
     * Dispatchers.Default, while collect runs in the launch context.
     */
    private fun loadTheFilterSelection(filterCreatorModel: MutableList<FilterCreatorModel>, adapterPosition: Int) = launch {
        flow {
            val selected = filterCreatorModel[adapterPosition].select
            // Row 0 acts as a master toggle: flipping it gives every other row the same new state,
            // so turning it off leaves nothing selected. Any other row is single-choice: it
            // becomes selected and every other row, including row 0, is cleared. Tapping an
            // already selected row leaves it selected.
            when (adapterPosition) {
                0 -> {
                    filterCreatorModel[adapterPosition].select = !selected
                    // listSelected points to the same list, so it reads the value that was just
                    // toggled.
                    val listSelected = filterCreatorModel
                    filterCreatorModel.forEachIndexed { index, filterCreatorModel ->
                        if (index != 0) filterCreatorModel.select = listSelected[adapterPosition].select
                    }
                }
                else -> {
                    if (!filterCreatorModel[adapterPosition].select)
                        filterCreatorModel[adapterPosition].select = !selected
                    filterCreatorModel.forEachIndexed { index, filterCreatorModel ->
                        if (adapterPosition != index) filterCreatorModel.select = false
                    }
                }
            }
            // From here on, saving and returning use the adapter's list.
            this@FilterActivity.filterCreatorModel = filterCreatorModel
            emit(
                SelectedData(
                    if (filterCreatorModel[adapterPosition].select) filterCreatorModel[adapterPosition].categoryPostServerName else "",
                    filterCreatorModel[adapterPosition].select
                )
            )
        }.flowOn(Dispatchers.Default).collect {
            // Several rows may have changed, so the collector refreshes the whole list and
            // recolors the hint: red when nothing is selected, for example after row 0 is switched
            // off.
            productTypeSelection = it.productTypeSelection
            Log.d("onPostExecute", productTypeSelection)
            hasSomethingSelection = it.hasSomethingSelection
            binding.errorMessage.setTextColor(if (hasSomethingSelection) greyDark else red)
            filterRecyclerViewAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Left empty, so any response delivered here is ignored.
     */
    override fun onResponse(data: String, url: String) {

    }
}
