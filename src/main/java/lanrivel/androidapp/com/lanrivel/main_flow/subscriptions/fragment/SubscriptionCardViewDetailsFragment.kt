/*
 * Shows one subscription card for the msisdn passed in the fragment arguments, together with its
 * customer photo. When the view is created, it fires the msisdn-info and photo requests, and each
 * reply comes back through onResponse, routed by URL. A prepaid msisdn-info reply first asks for
 * balances. The card itself is filled by loadDataInUserCardAsyncTask, which reads the counters,
 * msisdn info and wallet limits for the msisdn on a background dispatcher, then shows either the
 * prepaid balance ring or the monthly counter circles. The isThisFragmentVisibleToUser flag, set
 * in onResume and cleared in onPause, decides whether the progress dialog and error alerts appear.
 * Clicks in both custom views open other activities with this card's msisdn.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.CounterModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.UserPhotoModel
import com.galnolix.cocoontemplate.database.WalletLimits
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.json.JSONException
import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView
import lanrivel.androidapp.com.lanrivel.custom_views.MonthlySubscriptionCircleCustomView
import lanrivel.androidapp.com.lanrivel.databinding.SubscriptionAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.RequestGetMsisdnInfo
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.all_usage.AllUsageActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model.UserSubExtraDataModel
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.RequestBalancesAndChangeLimit
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.TopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.HistoryTopUpActivity
import lanrivel.androidapp.com.lanrivel.user.UserPhotoRequest
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * Implements the click callbacks of both custom views, so every button on the card starts an
 * activity that carries this card's msisdn.
 */
class SubscriptionCardViewDetailsFragment : CocoonFragment(), CycleProgressCustomView.OnClickEvent,
    MonthlySubscriptionCircleCustomView.OnMonthlySubscriptionClick {
    /**
     * True only between onResume and onPause; it also goes into the saved-state bundle under
     * IS_VISIBLE_USER_HINT.
     */
    private var isThisFragmentVisibleToUser: Boolean = false
    /**
     * Lookups differ in format: photo parsing and wallet limits use the msisdn without country
     * code, while counters and msisdn info use it with the country code added.
     */
    private var msisdn: String = ""
    private var isMainUser = true
    /**
     * Holds the Long argument as text; a missing "customer_id" key gives Bundle's default 0, so
     * the value is "0".
     */
    private var customerId = ""
    /**
     * Binds to the view inflated in onCreateView, so it can only be used while that view exists.
     */
    private val binding by viewBinding(SubscriptionAdapterLayoutBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.subscription_adapter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    private fun onRestoreSaveInstance(savedInstanceState: Bundle) {
        isThisFragmentVisibleToUser = savedInstanceState.getBoolean(IS_VISIBLE_USER_HINT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_VISIBLE_USER_HINT, isThisFragmentVisibleToUser)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        // Logs the screen event on every resume, not only on the first show.
        FirebaseAnalyticsLogEvent().setLogEvent("Account Subscription", javaClass.simpleName)
        // Set before the refresh checks below, so a request made here shows the progress dialog.
        isThisFragmentVisibleToUser = true
        super.onResume()
        // The flag is cleared before the photo request, so one photo change triggers only one
        // refresh.
        if (PrefsUtils.instance().getBooleanFromPrefsDefaultFalse(PROFILE_IMAGE_HAS_CHANGE_NOTIFY_SUBSCRIPTION_CARD_VIEW_DETAILS_FRAGMENT)) {
            PrefsUtils.instance().saveBooleanToPrefs(
                PROFILE_IMAGE_HAS_CHANGE_NOTIFY_SUBSCRIPTION_CARD_VIEW_DETAILS_FRAGMENT, false
            )
            requestUserPhoto
        }

        // The "update_msisdn" timestamp is renewed by the msisdn-info and wallet handlers, so this
        // rerun happens only once shouldUpdate judges that stamp stale.
        if (PrefsUtils.instance().shouldUpdate("update_msisdn")) {
            msisdnInfo
            requestUserPhoto
        }
    }

    private fun initViewAndData() {
        initArgumentData()
        initListeners()
        // On first creation this runs before onResume, while the visibility flag is still false,
        // so this first request shows no progress dialog.
        msisdnInfo
        requestUserPhoto

    }

    /**
     * Each read of these Unit-typed properties sends a new request, and its reply arrives later in
     * onResponse or onError.
     */
    private val msisdnInfo: Unit
        get() {
            if (isThisFragmentVisibleToUser) {
                showProgressDialog()
            }
            RequestGetMsisdnInfo.requestMsisdnInfo(this, msisdn)
        }
    /**
     * Read only from handleMSISDNINFOResponse, and only for prepaid customers.
     */
    private val requestMsisdnBalances: Unit
        get() {
            RequestBalancesAndChangeLimit.requestBalance(this, msisdn)
        }
    private val requestUserPhoto: Unit
        get() {
            UserPhotoRequest.getCustomerPhoto(this, msisdn, customerId)
        }

    /**
     * getString returns null for a missing "msisdn_key", so the !! throws; the getBoolean and
     * getLong calls throw only if the arguments bundle itself is null.
     */
    private fun initArgumentData() {
        msisdn = arguments?.getString("msisdn_key")!!
        isMainUser = arguments?.getBoolean("main_user_key")!!
        customerId = arguments?.getLong("customer_id").toString()
        // This runs on every onViewCreated; the argument is cleared once ViewAccountActivity opens,
        // so recreating the view does not open it again.
        val viewAccount = arguments?.getBoolean("go_to_view_account_key", false)!!
        if (viewAccount) {
            arguments?.putBoolean("go_to_view_account_key", false)
            // Starts before initListeners runs, so ViewAccountActivity opens while this card is
            // still being set up.
            startActivity(
                Intent(activity, ViewAccountActivity::class.java).putExtra(
                    VIEW_ALL_MSISDN, msisdn
                ).putExtra(IS_MAIN_USER_ALL_USAGE, isMainUser)
            )
        }
    }

    private fun initListeners() {
        binding.cycleProgressCustomView.initListener(this)

        binding.monthlySubscriptionCircleCustomView.initListenersAndList(this)
    }

    override fun onPause() {
        super.onPause()
        binding.monthlySubscriptionCircleCustomView.cancelAnimation()
        binding.cycleProgressCustomView.cancelAnimation()
        hideProgressDialog()
        hideAlertDialog()
        isThisFragmentVisibleToUser = false
    }

    /**
     * Matches the URL exactly; a null URL or any other endpoint is ignored.
     */
    override fun onResponse(data: String?, url: String?) {
        url?.let {
            when (url) {
                Urls.GET_MSISDN_INFO -> {
                    handleMSISDNINFOResponse(data)
                }
                Urls.GET_CUSTOMER_PHOTO -> {
                    handleUserPhotoResponse(data)
                }
                Urls.GET_MSISDN_WALLET_LIMITS -> {
                    handleWalletResponse(data)
                }
            }
        }
    }

    private fun handleUserPhotoResponse(data: String?) {
        // JSONObject(data) parses on the calling thread, so a reply that is not a JSON object
        // throws before the async parser starts.
        addCompletableFuture(
            CocoonAsyncParser1(
                UserPhotoModel::class.java,
                JSONObject(data), CocoonAsyncParser1.ObjectResultListener<UserPhotoModel> {
                    // The parsed model only signals that the photo is ready; the image shown comes
                    // from UserPhotoRequest.parsePhoto for the msisdn without country code.
                    it?.let {
                        // Skips the binding when the fragment is no longer attached.
                        if (isAdded) {
                            launch {
                                UserPhotoRequest.parsePhoto(msisdn.removeCountryCodeFromMsisdn())
                                    .collect {
                                        it?.let {
                                            binding.subscriptionProfileTopCustomView.setImage(it)
                                        }
                                    }
                            }
                        }
                    }

                })
        )
    }

    private fun handleMSISDNINFOResponse(data: String?) {
        addCompletableFuture(
            CocoonAsyncParser1(
                MsisdnInfoModel::class.java,
                JSONObject(data).optJSONObject("MsisdnInfoResponseDTO"),
                CocoonAsyncParser1.ObjectResultListener<MsisdnInfoModel> {
                    // The parser listener may run off the main thread, so work moves to the UI
                    // thread; requireActivity throws if the fragment has been detached by then.
                    requireActivity().runOnUiThread {
                        PrefsUtils.instance().updateTimeUpdated("update_msisdn")
                        // A prepaid line waits for its balances before the card is drawn; any
                        // other type, or a null model, draws the card now.
                        if (it?.customerTypeID == Constant.CustomerTypeId.PREPAID_ENUM) {
                            requestMsisdnBalances
                        } else {
                            loadDataInUserCardAsyncTask()
                        }
                    }
                })
        )
    }

    private fun handleWalletResponse(data: String?) {
        addCompletableFuture(
            CocoonAsyncParser1(
                WalletLimits::class.java,
                JSONObject(data),
                CocoonAsyncParser1.ObjectResultListener<WalletLimits> {
                    requireActivity().runOnUiThread {
                        // Renews the same timestamp as the msisdn-info handler, so a finished
                        // prepaid load also counts as fresh for onResume.
                        PrefsUtils.instance().updateTimeUpdated("update_msisdn")
                        loadDataInUserCardAsyncTask()
                    }
                })
        )
    }

    ////////////////////////////////Start Functions////////////////////////////////
    private fun loadDataInUserCardAsyncTask() = launch {
        flow {
            val walletLimits = WalletLimits.getWalletLimitByMsisdn(
                msisdn.removeCountryCodeFromMsisdn()
            )
            val userSubExtra: UserSubExtraDataModel

            // Only the wallet limits are optional; counters and msisdn info are read by the same
            // calls in both branches.
            if (walletLimits != null) {
                val counter = CounterModel.getCounter(msisdn.addCountryCode(), true)
                val msisdnInfo = MsisdnInfoModel.getMsisdnData(msisdn.addCountryCode())
                userSubExtra = UserSubExtraDataModel(counter, msisdnInfo, walletLimits)
            } else {
                val counter = CounterModel.getCounter(msisdn.addCountryCode(), true)
                val msisdnInfo = MsisdnInfoModel.getMsisdnData(msisdn.addCountryCode())
                userSubExtra = UserSubExtraDataModel(counter, msisdnInfo)

            }
            emit(userSubExtra)
        }.flowOn(Dispatchers.Default).collect {
            setTheMainData(it)
        }
    }

    private fun setTheMainData(result: UserSubExtraDataModel) {
        // setUserData runs before the isAdded check, and only the prepaid/postpaid step is skipped
        // for a detached fragment.
        requireActivity().runOnUiThread {
            binding.subscriptionProfileTopCustomView.setUserData(result)
            if (isAdded) {
                checkForPostPaidOrPrepaid(result)
            }
        }
    }

    private fun checkForPostPaidOrPrepaid(result: UserSubExtraDataModel?) {
        // A null result or null msisdnInfo gives isNotPrepaid = true, so the counter circles are
        // shown.
        val isNotPrepaid = result?.msisdnInfoModel?.customerTypeID != Constant.CustomerTypeId.PREPAID_ENUM
        if (isNotPrepaid) {
            setProgress(result?.counterModelList)
            binding.cycleProgressCustomView.visibility = View.GONE
            binding.monthlySubscriptionCircleCustomView.visibility = View.VISIBLE
        } else {
            // Prepaid branch: a null prepaidBalance is shown as 0.0.
            val prepaidBalance = result!!.walletLimits.prepaidBalance
            binding.cycleProgressCustomView.setProgress(prepaidBalance ?: 0.0)
            binding.cycleProgressCustomView.visibility = View.VISIBLE
            binding.monthlySubscriptionCircleCustomView.visibility = View.GONE
        }
        // Closes the dialog opened in msisdnInfo, which ends the load started by that request.
        hideProgressDialog()

    }

    /**
     * Counter types other than "SMS", "DATA" and "VOICE" are skipped, and a second counter of the
     * same type calls the same init again.
     */
    private fun setProgress(counterModel: List<CounterModel>?) {
        //Found the code for each case and call the init method for each circle progress
        counterModel?.forEach { mainCounter ->
            when (mainCounter.counterType) {
                "SMS" -> {
                    initSMS(mainCounter)
                }
                "DATA" -> {
                    initData(mainCounter)
                }
                "VOICE" -> {
                    initVoice(mainCounter)
                }
            }
        }
    }

    // A limit of 999999999999 marks an unlimited counter
    private fun initVoice(mainCounter: CounterModel) {
        val consumed: Double = mainCounter.consumed
        val limit: Double = mainCounter.limit
        // toLong truncates before comparing. For example, limit 500.0 and consumed 120.7 pass 120
        // and 500 with the text of_ + "500" + newline + unit.
        if (limit.toLong() == 999999999999L) {
            val unlimited =
                getString(R.string.unlimited_) + "\n" + Utils.getUnit(mainCounter.getUnits())
            binding.monthlySubscriptionCircleCustomView.initCircleProgressWithoutAnimationForUnlimitedVoice(
                0L, 0L, unlimited
            )
        } else {
            val monthlyLimitTextVoice =
                getString(R.string.of_) + mainCounter.limit.toLong() + "\n" + Utils.getUnit(
                    mainCounter.getUnits()
                )
            binding.monthlySubscriptionCircleCustomView.initCircleProgressForVoice(
                consumed.toLong(), limit.toLong(), 700L, monthlyLimitTextVoice
            )
        }
    }

    private fun initSMS(mainCounter: CounterModel) {
        val consumed: Double = mainCounter.consumed
        val limit: Double = mainCounter.limit
        // Same rule as initVoice, applied to the SMS circle.
        if (limit.toLong() == 999999999999L) {
            val unlimited =
                getString(R.string.unlimited_) + "\n" + Utils.getUnit(mainCounter.getUnits())
            binding.monthlySubscriptionCircleCustomView.initCircleProgressWithoutAnimationForUnlimitedSMS(
                0L, 0L, unlimited
            )
        } else {
            val monthlyLimitTextSms =
                getString(R.string.of_) + mainCounter.limit.toLong() + "\n" + Utils.getUnit(
                    mainCounter.getUnits()
                )
            binding.monthlySubscriptionCircleCustomView.initCircleProgressForSMS(
                consumed.toLong(), limit.toLong(), 700L, monthlyLimitTextSms
            )
        }
    }

    private fun initData(mainCounter: CounterModel) {
        val consumed: Double = mainCounter.consumed
        val limit: Double = mainCounter.limit
        if (limit.toLong() == 999999999999L) {
            val unlimited =
                getString(R.string.unlimited_) + "\n" + Utils.getUnit(mainCounter.getUnits())
            binding.monthlySubscriptionCircleCustomView.initCircleProgressWithoutAnimationForUnlimitedData(
                0L, 0L, unlimited
            )
        } else {
            val monthlyLimitText =
                getString(R.string.of_) + mainCounter.limit.toLong() + "\n" + Utils.getUnit(
                    mainCounter.getUnits()
                )
            // Unlike voice and SMS, data passes Float values, so consumption of 1.5 stays 1.5
            // instead of becoming 1.
            binding.monthlySubscriptionCircleCustomView.initCircleProgressForData(
                consumed.toFloat(), limit.toFloat(), 700L, monthlyLimitText
            )
        }
    }

    /**
     * Builds the same intent as onViewAccountClick and the "go_to_view_account_key" path in
     * initArgumentData.
     */
    override fun onViewAccount() {
        startActivity(
            Intent(activity, ViewAccountActivity::class.java).putExtra(
                VIEW_ALL_MSISDN, msisdn
            ).putExtra(IS_MAIN_USER_ALL_USAGE, isMainUser)
        )
    }

    override fun onTopUp() {
        // TopUpActivity receives the msisdn under its own key, "msisdn_from_view_account", and not
        // VIEW_ALL_MSISDN.
        startActivity(
            Intent(
                activity, TopUpActivity::class.java
            ).putExtra("msisdn_from_view_account", msisdn)
        )
    }

    /**
     * Also sets "from_view_account_history" to true alongside the msisdn.
     */
    override fun onTopUpHistory() {
        startActivity(
            Intent(
                activity, HistoryTopUpActivity::class.java
            ).putExtra("history_msisdn", msisdn).putExtra("from_view_account_history", true)
        )
    }

    override fun onViewAllClick() {
        startActivity(
            Intent(activity, AllUsageActivity::class.java).putExtra(
                VIEW_ALL_MSISDN, msisdn
            ).putExtra(IS_MAIN_USER_ALL_USAGE, isMainUser)
        )

    }

    override fun onViewAccountClick() {
        startActivity(
            Intent(activity, ViewAccountActivity::class.java).putExtra(
                VIEW_ALL_MSISDN, msisdn
            ).putExtra(IS_MAIN_USER_ALL_USAGE, isMainUser)
        )
    }

    /**
     * Always hides the dialog, and ignores status. Alerts show only while visible and when message
     * is non-null: a JSON message with a non-null "CustomerPhoto" shows HandleErrorMessage's text,
     * other JSON shows nothing, and non-JSON text shows the generic error.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        if (isThisFragmentVisibleToUser) {
            message?.let {
                try {
                    val o = JSONObject(message)
                    if (!o.isNull("CustomerPhoto") && isAdded) {
                        showAlertDialog(
                            "",
                            HandleErrorMessage.getErrorMessage(this@SubscriptionCardViewDetailsFragment, message),
                            null
                        )
                    }
                } catch (e: JSONException) {
                    if (isThisFragmentVisibleToUser) {
                        showAlertDialog(
                            "",
                            getString(R.string.an_error_occured),
                            null
                        )
                    }
                }

            }
        }
    }

    /**
     * Keys shared with the activities started here, the preferences store and the saved-state
     * bundle.
     */
    companion object {
        const val VIEW_ALL_MSISDN = "view_all_msisdn"
        const val PROFILE_IMAGE_HAS_CHANGE_NOTIFY_SUBSCRIPTION_CARD_VIEW_DETAILS_FRAGMENT =
            "profile_image_has_change_notify_subscription_card_view_details_fragment"
        const val IS_MAIN_USER_ALL_USAGE = "is_main_user_all_usage"
        const val IS_VISIBLE_USER_HINT = "is_visible_hint"
    }
}
