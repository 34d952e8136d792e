/*
 * Shows the call history of one number for a date range and product type, fetched from the network
 * and displayed from the records read back through HistoryDataRecordModel. When the view is
 * created, stored records are cleared, the range defaults to today and history is requested. The
 * response is parsed off the main thread, and then the list is reloaded from storage. The date
 * picker opens FilterActivity through a result launcher whose result replaces the range, product
 * type and filter list and sends a new request. Dates, product type and a visible flag survive
 * recreation in the saved-state bundle.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.database.HistoryDataRecordModel
import com.galnolix.cocoontemplate.database.HistoryModel
import com.galnolix.cocoontemplate.utilities.Utilities
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentHistoryBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.filter_date_activity.FilterActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter.HistoryAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.FilterCreatorModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class HistoryFragment : HelperFragment(), View.OnClickListener  {

    /**
     * Bound from the view inflated in onCreateView, so it is usable only while that view exists.
     */
    private val binding: FragmentHistoryBinding by viewBinding(FragmentHistoryBinding::bind)


    /**
     * Must be supplied in the arguments under "msisdn_number_key"; getIntentData throws otherwise.
     */
    private var msisdn: String = ""

    /**
     * -1 means no date chosen; initViewAndData replaces both with the current time before any
     * request.
     */
    private  var startDate = -1L
    private  var endDate = -1L
    /**
     * Sent as-is with every request; the filter result and restored state replace it.
     */
    private var productTypeSelection = "ALL"
    private var filterIntentResult: ActivityResultLauncher<Intent>? = null
    /**
     * Set true in onResume and restored from state; nothing here sets it back to false. It decides
     * whether the first request overload shows a progress dialog and whether onError shows an
     * alert.
     */
    private var isThisFragmentVisibleToUser = false
    /**
     * Starts as an ArrayList and is only replaced by one, which keeps the cast in onClick valid.
     */
    private var filterCreatorModel: List<FilterCreatorModel> = ArrayList()

    companion object{
        // Keys 48 to 51 and 54 name saved-state values; 52, 53 and 55 name extras sent to
        // FilterActivity.
        const val IS_VISIBLE_USER_HINT_HISTORY = "is_visible_user_hint_history"
        const val IS_HISTORY_FILTER = "is_history_filter"
        const val START_DATE_HISTORY = "start_date_history"
        const val END_DATE_HISTORY = "end_date_history"
        const val START_DAY_DATE_PICKER ="start_day_picker"
        const val END_DAY_DATE_PICKER = "end_day_picker"
        const val PRODUCT_TYPE_SELECTION_KEY_FRAGMENT = "product_type_selection_key"
        const val FILTER_LIST_KEY = "filter_list_key"
        const val PRODUCTION_TYPE = "All"
        // Every request asks for page "1" with "100" records per page in "Detailed" form.
        const val PAGE_NUMBER = "1"
        const val RECORD_PER_PAGE = "100"
        const val DETAILED = "Detailed"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
        // Runs after initViewAndData, so saved dates and selection replace the "today" defaults in
        // the label, the request and the reload. Today's dates are requested only when there is no
        // saved state.
        if (savedInstanceState == null) getRequestHistory()
        onRestoredSaveInstance(savedInstanceState)
    }

    /**
     * Restores the dates and label, then the product type, requests history, then restores the
     * visible flag and shows whatever records are already stored.
     */
    private fun onRestoredSaveInstance(savedInstanceState: Bundle?) {

        if (savedInstanceState != null){

            startDate = savedInstanceState.getLong(START_DATE_HISTORY)
            endDate = savedInstanceState.getLong(END_DATE_HISTORY)

            binding.dateFilter.setText(
                Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " +
                        Utilities.formatDayMonthYearInAppLanguage(endDate)
            )

            productTypeSelection = savedInstanceState.getString(PRODUCT_TYPE_SELECTION_KEY_FRAGMENT) ?:"ALL"
            // Requested before the visible flag is restored, so the reload shows no progress dialog.
            getRequestHistory()
            isThisFragmentVisibleToUser = savedInstanceState.getBoolean(IS_VISIBLE_USER_HINT_HISTORY)
            loadTheHistoryData()
        }
    }

    /**
     * Logs the screen event before marking the fragment visible.
     */
    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Account details - History",javaClass.simpleName)
        super.onResume()
        isThisFragmentVisibleToUser = true
    }

    /**
     * The filter list is not put in the bundle, so after recreation FilterActivity receives an
     * empty list.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_VISIBLE_USER_HINT_HISTORY,isThisFragmentVisibleToUser)
        outState.putLong(START_DATE_HISTORY,startDate)
        outState.putLong(END_DATE_HISTORY,endDate)
        outState.putString(PRODUCT_TYPE_SELECTION_KEY_FRAGMENT,productTypeSelection)
        super.onSaveInstanceState(outState)
    }

    /**
     * The launcher is registered here, during view creation, which comes before the fragment
     * starts.
     */
    private fun initViewAndData() {
        val binding = binding
        // Clears stored history first so the list loaded at the end of this method doesn't show
        // records left from an earlier session or another number. The real list arrives only after
        // the history request returns.
        HistoryDataRecordModel.deleteAllHistoryData()
        getIntentData()
        startDate = System.currentTimeMillis()
        endDate = System.currentTimeMillis()
        binding.dateFilter.text = Utilities.formatDayMonthYearInAppLanguage(startDate) +
                " - " + Utilities.formatDayMonthYearInAppLanguage(endDate)
        initAdapter()
        loadTheHistoryData()
        initListeners()
        initFilterIntentResult()
    }

    private fun getIntentData(){
        msisdn = arguments?.getString("msisdn_number_key")!!
    }

    private fun initAdapter(){
        // Shows an empty list until stored records are loaded.
        binding.historyRecyclerView.adapter = HistoryAdapter(ArrayList())
    }

    private fun initListeners(){
        binding.datePickerClick.setOnClickListener(this)
    }

    override fun onResponse(data: String?, url: String?) {

        // Responses for any other URL are ignored.
        if (url == Urls.GET_LAST_CALLS_HISTORY){
            handleHistoryDataResponse(data)
        }
    }

    /**
     * data must be JSON object text, or JSONObject throws; a missing "LastCallsResponse" key gives
     * the parser null.
     */
    private fun handleHistoryDataResponse(data: String?) {

        // Captured so the callback updates the binding that existed when the response arrived.
        val binding = binding
        // Cleared before parsing so the list read back afterwards holds nothing from an earlier
        // request.
        HistoryDataRecordModel.deleteAllHistoryData()

        val cocoonAsyncParser1 =  CocoonAsyncParser1(
            HistoryModel::class.java,
            JSONObject(data).optJSONObject("LastCallsResponse"),
            CocoonAsyncParser1.ObjectResultListener { historyModel: HistoryModel? ->
                requireActivity().runOnUiThread {
                    hideProgressDialog()
                    binding.progressBar.visibility = View.INVISIBLE
                    // A null model still hides the progress indicators but leaves the list
                    // unchanged.
                    historyModel?.let {
                        loadTheHistoryData()
                    }
            }
        })

        addCompletableFuture(cocoonAsyncParser1)
    }
    /**
     * Used for the initial and restored loads: the dialog appears only when the fragment is marked
     * visible, though the inline progress bar always shows.
     */
    private fun getRequestHistory(){

        binding.progressBar.visibility = View.VISIBLE
        if (isThisFragmentVisibleToUser){
            showProgressDialog()
        }

       RequestHistory.getRequestHistory(this, msisdn,
            startDate, endDate, productTypeSelection, PAGE_NUMBER,
            RECORD_PER_PAGE, DETAILED)
    }

    /**
     * Used after a filter is chosen, so it always shows the progress dialog.
     */
    private fun getRequestHistory(startDate: Long, endDate: Long,productTypeSelection: String){

        binding.progressBar.visibility = View.VISIBLE
        showProgressDialog()

        RequestHistory.getRequestHistory(this, msisdn,
            startDate, endDate, productTypeSelection, PAGE_NUMBER,
            RECORD_PER_PAGE, DETAILED)
    }

    override fun onClick(clickView: View?) {

        when(clickView?.id){

            R.id.datePickerClick ->{
                // Does nothing if the launcher is not yet registered. The current range is sent so
                // the picker opens on it; for example, on first open both extras hold today's
                // time.
                filterIntentResult?.launch(Intent(activity, FilterActivity::class.java)
                    .putExtra(IS_HISTORY_FILTER,true)
                    .putExtra(START_DAY_DATE_PICKER,startDate)
                    .putExtra(FILTER_LIST_KEY,filterCreatorModel as ArrayList<FilterCreatorModel>)
                    .putExtra(END_DAY_DATE_PICKER,endDate)
                )
            }
        }
    }

    /**
     * Queries storage on Dispatchers.Default and collects back in the launching context, where a
     * new adapter replaces the old one. A null result keeps the current list.
     */
    private fun loadTheHistoryData() = launch {
        flow {
            // Storage is keyed by the number with the country code added, while requests send
            // msisdn unchanged.
            emit(HistoryDataRecordModel.getHistoryDataRecord(msisdn.addCountryCode()))
        }.flowOn(Dispatchers.Default)
            .collect { historyDataModel ->
                if (historyDataModel != null) {
                    binding.historyRecyclerView
                        .adapter = HistoryAdapter(historyDataModel)
                }
            }
    }
    private fun initFilterIntentResult(){

        filterIntentResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){ result ->

            // Filter screen closed without returning data
            if (result?.data == null) return@registerForActivityResult

            // A missing date extra falls back to the current time. The product type and filter
            // list extras must be present, since !! throws otherwise.
            startDate = result?.data
                ?.getLongExtra("start_date_key",System.currentTimeMillis())!!

            endDate = result.data
                ?.getLongExtra("end_date_key",System.currentTimeMillis())!!

            productTypeSelection = result.data?.getStringExtra("production_type")!!

            binding.dateFilter.setText(
                Utilities.formatDayMonthYearInAppLanguage(startDate) +
                        " - " + Utilities.formatDayMonthYearInAppLanguage(endDate)
            )
            filterCreatorModel = result.data?.
                    getParcelableArrayListExtra<FilterCreatorModel>(
                        "filter_list_to_fragment"
                    )!!

            // A new request is sent only when neither returned date is -1.
            if (startDate != -1L && endDate != -1L){
                getRequestHistory(startDate, endDate, productTypeSelection)
            }
        }
    }

    /**
     * Stops both progress indicators and shows an alert with an empty title only while the
     * fragment is marked visible.
     */
    override fun onError(status: Int, message: String?) {

        hideProgressDialog()
        binding.progressBar.visibility = View.INVISIBLE
        if (isThisFragmentVisibleToUser){
            showAlertDialog("",
                HandleErrorMessage.getErrorMessage(this,message),null)
        }
    }
}
