/*
 * Shows a subscriber's roaming totals (amount and quantity for data, voice and SMS) for a date
 * range and refreshes them from the network. On view creation it reads the msisdn argument, shows
 * any stored usage from RoamingUsage and, on a first creation only, requests usage through
 * RequestRoaming. onResponse hands the GET_ROAMING_USAGE reply to an async parser, after which the
 * stored usage for the msisdn is read again and drawn. The date label opens FilterActivity, whose
 * result sets the range and starts a new request. Dates and the visibility flag go into instance
 * state, so a recreated view redraws from storage without a new request.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.database.RoamingUsage
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentRoamingBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.filter_date_activity.FilterActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class RoamingFragment : HelperFragment(), View.OnClickListener {

    private val binding by viewBinding(FragmentRoamingBinding::bind)
    private var filterIntentResult: ActivityResultLauncher<Intent>? = null
    var msisdn: String = ""
    private var startDate: Long = 0
    private var endDate: Long = 0
    /**
     * Set true in onResume and restored from saved state; it decides whether the first-load
     * progress dialog and error alerts are shown.
     */
    private var isThisFragmentVisibleToUser: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_roaming, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
        // Only a fresh creation fetches from the network; after recreation the saved range is
        // restored and stored data is drawn instead. The restore runs after initViewAndData, so it
        // overwrites the current-time dates set there.
        if (savedInstanceState == null) {
            getRoamingUsage()
        }
        onRestoreSaveInstance(savedInstanceState)
    }

    private fun onRestoreSaveInstance(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            startDate = savedInstanceState.getLong(START_DATE_INST)
            endDate = savedInstanceState.getLong(END_DATE_INST)
            binding.dateFilter.text =
                Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(
                    endDate)
            isThisFragmentVisibleToUser =
                savedInstanceState.getBoolean(IS_VISIBLE_USER_HINT_ROAMING_USAGE)
            loadTheRoamingUsage()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(START_DATE_INST, startDate)
        outState.putLong(END_DATE_INST, endDate)
        outState.putBoolean(IS_VISIBLE_USER_HINT_ROAMING_USAGE, isThisFragmentVisibleToUser)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Account details - Roaming",
            this.javaClass.simpleName)
        super.onResume()
        isThisFragmentVisibleToUser = true
        // The same key is stamped in handleRoamingUsageResponse, so a resume re-requests only when
        // PrefsUtils reports the stamp is due.
        if (PrefsUtils.instance().shouldUpdate("update_roaming_usage")) {
            getRoamingUsage()
        }
    }

    private fun getRoamingUsage() {
        binding.progressBar.visibility = View.VISIBLE
        if (isThisFragmentVisibleToUser) {
            showProgressDialog()
        }
        // Default range runs from the value of getOneMonthBack() to now, independent of the dates
        // shown in the label.
        RequestRoaming.getRequestRoaming(this, msisdn, getOneMonthBack(), System.currentTimeMillis())
    }

    private fun getRoamingUsage(startDate: Long, endDate: Long) {
        // A user-chosen range always shows the dialog, unlike the default load, which shows it
        // only once the fragment has been resumed.
        showProgressDialog()
        binding.progressBar.visibility = View.VISIBLE
        RequestRoaming.getRequestRoaming(this, msisdn, startDate, endDate)
    }

    private fun initViewAndData() {
        getIntentData()
        // Both ends start at the current time, so the label shows the same day twice until a
        // filter result or a restore replaces them.
        startDate = System.currentTimeMillis()
        endDate = System.currentTimeMillis()
        binding.dateFilter.text =
            Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(
                endDate)
        loadTheRoamingUsage()
        initListeners()
        initFilterIntentResult()
    }

    private fun getIntentData() {
        // The double-bang throws if the fragment was created without this argument, so callers
        // must always supply it.
        msisdn = arguments?.getString("msisdn_number_key")!!
    }

    private fun initListeners() {
        binding.datePickerClick.setOnClickListener(this)
    }

    override fun onResponse(data: String, url: String) {
        // Replies for any other URL are ignored here.
        if (url == Urls.GET_ROAMING_USAGE) {
            handleRoamingUsageResponse(data)
        }
    }

    private fun handleRoamingUsageResponse(data: String) {
        // JSONObject throws JSONException if the body is not valid JSON.
        val jsonObject = JSONObject(data)
        val parseRoamingUsage = jsonObject.optJSONObject("RoamingUsageResponseDTO")

        addCompletableFuture(
            CocoonAsyncParser1(RoamingUsage::class.java,
                parseRoamingUsage,
                CocoonAsyncParser1.ObjectResultListener { roamingUsage: RoamingUsage? ->
                    requireActivity().runOnUiThread {
                        PrefsUtils.instance()
                            .updateTimeUpdated("update_roaming_usage")
                        hideProgressDialog()
                        binding.progressBar.visibility = View.INVISIBLE
                        // The progress views are cleared even when parsing yields null; only a
                        // non-null result causes a redraw from storage.
                        if (roamingUsage != null) {
                            loadTheRoamingUsage()
                        }
                    }
                }))
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.datePickerClick) {
            filterIntentResult?.launch(Intent(
                activity,
                FilterActivity::class.java).putExtra("start_day_picker",
                startDate).putExtra("end_day_picker", endDate))

        }
    }

    // Reads the stored usage off the main thread and shows it if the fragment is still attached
    private fun loadTheRoamingUsage() = launch {
        // flowOn runs the storage read on Dispatchers.Default while collect stays in the launching
        // scope, and isAdded skips drawing after the fragment has left.
        flow {
            emit(RoamingUsage.getRoamingUsageByMsisdn(msisdn))
        }.flowOn(Dispatchers.Default).collect { roamingUsage: RoamingUsage? ->
            if (roamingUsage != null && isAdded) {
                setData(roamingUsage)
            }
        }
    }


    /**
     * Money values get the euro symbol as a prefix, data gets an MB suffix, SMS gets an SMS
     * suffix, and voice is shown as a bare number.
     */
    fun setData(result: RoamingUsage) {
        binding.youPayValue.text =
            "${getString(R.string.euro_symbol)} ${result.totalAmount}"
        binding.moneyData.text =
            getString(R.string.euro_symbol) + " " + result.totalDataAmount
        binding.dataUnitValue.text = "${result.totalData} MB"
        binding.moneyMinutes.text =
            getString(R.string.euro_symbol) + " " + result.totalVoiceAmount
        binding.minutesUnitValue.text = result.totalVoice.toString()
        binding.moneyMessage.text =
            getString(R.string.euro_symbol) + " " + result.totalSMSAmount
        binding.messageUnitValue.text = "${result.totalSMS} SMS"
    }

    private fun initFilterIntentResult() {
        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires.
        filterIntentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
                val data = result?.data ?: return@registerForActivityResult
                // A missing extra yields -1; for example, a result carrying only start_date_key
                // sets endDate to -1, the label is still redrawn, but no request is made.
                startDate = data.getLongExtra("start_date_key", -1)
                endDate = data.getLongExtra("end_date_key", -1)

                binding.dateFilter.text =
                    Utilities.formatDayMonthYearInAppLanguage(startDate) + " - " + Utilities.formatDayMonthYearInAppLanguage(
                        endDate)

                if (startDate != -1L && endDate != -1L) {
                    getRoamingUsage(startDate, endDate)
                }
            }
    }

    override fun onError(status: Int, message: String?) {
        // Progress views are always cleared; the alert appears only while the fragment is attached
        // and has been resumed.
        hideProgressDialog()
        binding.progressBar.visibility = View.INVISIBLE
        if (isAdded && isThisFragmentVisibleToUser) {
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreSaveInstance; changing one breaks
         * restoring state saved under the old key.
         */
        const val START_DATE_INST: String = "start_date_saveInst"
        const val END_DATE_INST: String = "end_date_saveInst"
        const val IS_VISIBLE_USER_HINT_ROAMING_USAGE = "is_visible_user_hint_roaming_usage"
    }
}
