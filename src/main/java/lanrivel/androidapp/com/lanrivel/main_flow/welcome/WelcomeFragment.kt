/*
 * Home screen that loads its data through a fixed chain of network calls, fills one shared
 * WelcomeModel, and then shows it in a RecyclerView. The chain starts from the stored profile.
 * With a profile it fetches the customer photo, then msisdn info, then banners, then special days;
 * without one it goes straight to banners. Each response is parsed asynchronously, and the parse
 * callback starts the next request, so every field of welcomeModel is set before
 * prepareModelForRecycler builds the list. A progress dialog is shown at the start and hidden when
 * special days arrive, when the list is emitted, or when a step fails. The remaining overrides are
 * click callbacks from the adapters, banners and helper classes that turn taps into activity
 * launches.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.BannerModel
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.database.SpecialDaysModel
import com.galnolix.cocoontemplate.database.UserPhotoModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import java.io.Serializable
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PointOfInterestSingleItemCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentWelcomeBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.NearMeControllerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.RequestSpecialDays
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.RequestGetMsisdnInfo
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.TopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.adapter.BannerAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.adapter.WelcomeRecyclerViewAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.model.WelcomeModel
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.user.UserPhotoRequest
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.InternalLinksHelperClass
import lanrivel.androidapp.com.lanrivel.utils.ShopProcessHelperClass
import com.galnolix.cocoontemplate.network.Urls

/**
 * The fragment itself is the listener for its adapter, its banners, the shop and internal-link
 * helpers and point-of-interest views. It also receives, through onResponse and onError, the
 * responses of the requests that are given `this`.
 */
class WelcomeFragment : CocoonFragment(), WelcomeRecyclerViewAdapter.OnWelcomeRecyclerListener, BannerAdapter.OnBannerListener, ShopProcessHelperClass.OnShopProcessListener, InternalLinksHelperClass.OnInternalLinksListener, PointOfInterestSingleItemCustomView.OnPointOfInterestSingleItemListener {

    companion object {
        /**
         * SOURCE_ACTIVITY_KEY carries the String WELCOME_FRAGMENT_KEY to TopUpActivity but a
         * Boolean false to SubscriptionPlanControllerActivity, so each receiver reads it by its
         * own expected type.
         */
        const val WELCOME_FRAGMENT_KEY = "welcome_fragment_key"
        const val COMING_FROM_WELCOME_BILLING_BUTTON_KEY = "coming_from_welcome_billing_button_key"
        const val SOURCE_ACTIVITY_KEY = "source_activity_key"
    }

    /**
     * Created on the first apply-online tap and reused for later taps.
     */
    private var shopProcessHelperClass: ShopProcessHelperClass? = null
    /**
     * Captured once when the fragment object is created, so "today" for the special days filter
     * comes from this instance; its time-of-day fields are zeroed later.
     */
    private var calendar = Calendar.getInstance(Locale.US)
    /**
     * 1-based month (1..12) of the next special days request, wrapping from December to January;
     * it is -1 only until initViewAndData sets it.
     */
    private var specialDaysRequestedMonth = -1

    private val binding by viewBinding(FragmentWelcomeBinding::bind)

    lateinit var adapter: WelcomeRecyclerViewAdapter
    private var internalLinksHelperClass: InternalLinksHelperClass? = null

    /**
     * Shared accumulator filled step by step by the request chain and finally passed to
     * WelcomeModel.createWelcomeModel.
     */
    var welcomeModel = WelcomeModel()

    /**
     * Special days gathered across successive month requests; the merge logic never lets it grow
     * past three entries.
     */
    private var globalSpecialDaysList = mutableListOf<SpecialDaysModel>()

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Home Tab", javaClass.simpleName)
        super.onResume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    private fun initViewAndData() {
        // Stays visible until the chain ends, a step fails, or a click callback hides it.
        showProgressDialog()

        initAdapter()

        // Calendar.MONTH is zero-based, so adding 1 gives 1..12; for example, June is 5 + 1 = 6.
        specialDaysRequestedMonth = calendar.get(Calendar.MONTH) + 1

        executeQueryToGetUserProfile()
    }

    private fun initAdapter() {
        adapter = WelcomeRecyclerViewAdapter(this, this, this)
        binding.welcomeRecyclerview.adapter = adapter
    }

    override fun onUserDetailsSectionClicked() {
        // The tap is only announced through a local broadcast; nothing else happens in this
        // fragment.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("get_notified_by_user_details_section_clicked"))
    }

    override fun onBannerClicked(link: String) {
        // Any link containing "http" anywhere is opened by an external viewer through ACTION_VIEW;
        // every other link is handed to the internal-link helper.
        if (link.contains("http")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } else {
            if (link == "app::Shops") {
                // onStartPlansActivity, onStartSubscriptionPlanControllerActivity and
                // onShopProcessError each hide this dialog.
                showProgressDialog()
            }

            // Created on first use and reused for later banner taps.
            if (internalLinksHelperClass == null) {
                internalLinksHelperClass = InternalLinksHelperClass(true, this@WelcomeFragment, this@WelcomeFragment)
            }

            internalLinksHelperClass?.handleBannerAndOffersRedirection(link)
        }
    }

    override fun onStartPlansActivity() {
        hideProgressDialog()
        val intent = Intent(context, ServicePlansActivity::class.java)
        intent.putExtra("source_fragment_key", javaClass.simpleName)
        startActivity(intent)
    }

    override fun onStartSubscriptionPlanControllerActivity(planId: Long?, packageId: Long?, promotionId: Long?, isComingFromWelcomeActivity: Boolean) {
        hideProgressDialog()
        val intent = Intent(context, SubscriptionPlanControllerActivity::class.java)
        // Casting the nullable Long to Serializable? selects the putExtra(String, Serializable)
        // overload, which lets a null id be stored.
        intent.putExtra("plan_id_key", planId as Serializable?)
        intent.putExtra("package_id_key", packageId as Serializable?)
        intent.putExtra("promotion_id_key", promotionId as Serializable?)
        intent.putExtra(SOURCE_ACTIVITY_KEY, false)
        startActivity(intent)
    }

    override fun onShopProcessError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    override fun onStartNearMeController(storeTypeTag: String) {
        val intent = Intent(context, NearMeControllerActivity::class.java)
        intent.putExtra("near_me_type_key", storeTypeTag)
        startActivity(intent)
    }

    override fun onStartGivenActivity(givenActivity: Class<*>) {
        startActivity(Intent(requireContext(), givenActivity))
    }

    override fun onShareWithFriends() {
        // startActivity throws when no app can handle ACTION_SEND; the catch keeps the screen
        // running, and the share event is logged only after a successful start.
        try {
            startActivity(Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)))

            FirebaseAnalyticsLogEvent().setClicksEvents("share")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlanButtonClicked(planTag: String) {
        // Tags are matched against localized string resources, so the comparison uses the same
        // text as the buttons.
        if (planTag == getString(R.string.top_up)) {
            // The top-up screen opens only when a stored username exists; otherwise the tap does
            // nothing.
            if (SecurePrefsUtils.instance()?.username.isNotEmptyOrNullOrNullString()) {
                val intent = Intent(context, TopUpActivity::class.java)
                intent.putExtra("msisdn_from_view_account", SecurePrefsUtils.instance()?.username)
                    .putExtra(SOURCE_ACTIVITY_KEY, WELCOME_FRAGMENT_KEY)
                startActivity(intent)
            }
        } else if (planTag == getString(R.string.bill_payment)) {
            val intent = Intent(activity, ViewAccountActivity::class.java)
            // Without a loaded profile the msisdn extra is stored as null.
            startActivity(intent.putExtra("view_all_msisdn", welcomeModel.userProfile?.msisdn).putExtra("is_main_user_all_usage", true).putExtra(COMING_FROM_WELCOME_BILLING_BUTTON_KEY, true))
        }
    }

    override fun onApplyOrLoginClicked(buttonTag: String) {
        if (buttonTag == getString(R.string.apply_online)) {
            startProcessForShop()
        } else if (buttonTag == getString(R.string.login)) {
            startActivity(Intent(context, NewLoginActivity::class.java))
        }
    }

    private fun startProcessForShop() {
        if (shopProcessHelperClass == null) {
            shopProcessHelperClass = ShopProcessHelperClass(true, this@WelcomeFragment)
        }
        shopProcessHelperClass?.checkForOrderCode()
    }

    override fun onPointOfInterestClicked(pointOfInterestTag: String) {
        startActivity(Intent(activity, NearMeControllerActivity::class.java).putExtra("near_me_type_key", pointOfInterestTag))
    }

    /**
     * Empty, so the chat callback has no effect on this screen.
     */
    override fun onChatWithAnExpert() {

    }

    override fun onCalendarClicked() {
        startActivity(Intent(context, SpecialDaysActivity::class.java))
    }

    private fun executeQueryToGetUserProfile() {
        // A null profile skips the photo and msisdn steps and goes straight to banners.
        welcomeModel.userProfile = MyProfile.getMyProfile()

        if (welcomeModel.userProfile == null) {
            executeRequestToGetBanners()
        } else {
            executeRequestToGetUserProfileImage()
        }
    }

    private fun executeRequestToGetUserProfileImage() {
        // This request uses its own callback instead of the fragment's onResponse, so photo errors
        // get the handling below. ccsCustomerId.toString() turns a null id into the text "null".
        OkHttpSingleton.instance().execute(
            Request.Builder().url(Urls.GET_CUSTOMER_PHOTO)
                .headers(CallHeaders.normalHeaders())
                .post(createGetPhotoRequest(welcomeModel.userProfile?.ccsCustomerId.toString()))
                .tag(javaClass.simpleName)
                .build(),
            object : OkHttpStringRequest.OkHttpResponse {
                override fun onResponse(data: String, url: String) {
                    handleUserPhotoResponse(data)
                }

                override fun onError(status: Int, message: String?) {
                    try {
                        // An error body whose CustomerPhoto field is non-null is shown as an alert
                        // and ends the chain. A body whose CustomerPhoto is null means no photo,
                        // and the chain continues with msisdn info.
                        if ((message != null && !JSONObject(message).isNull("CustomerPhoto"))) {
                            hideProgressDialog()
                            showAlertDialog("", HandleErrorMessage.getErrorMessage(this@WelcomeFragment, message), null)
                        } else if (JSONObject(message).isNull("CustomerPhoto")) {
                            executeRequestToGetMsisdnInfo()
                        }
                    } catch (e: Exception) {
                        // Reached when the message cannot be read as JSON. The chain stops, and
                        // either the raw message or a generic text is shown.
                        if (message != null) {
                            hideProgressDialog()
                            showAlertDialog("", message, null)
                        } else {
                            hideProgressDialog()
                            showAlertDialog("", getString(R.string.an_error_occured), null)
                        }
                    }
                }

                // Nothing is done here on expiry, so the chain does not continue from this
                // callback.
                override fun onExpired(newRequest: Request, okHttpResponse: OkHttpStringRequest.OkHttpResponse, activity: Activity) {

                }
            },
            requireActivity()
        )
    }

    private fun createGetPhotoRequest(ccsCustomerId: String): FormBody {
        // Both `!!` require SecurePrefsUtils.instance() to be non-null; otherwise building the
        // body throws.
        return FormBody.Builder()
            .add("SessionTokenId", SecurePrefsUtils.instance()!!.token)
            .add("CcsCustomerId", ccsCustomerId)
            .add("Msisdn", SecurePrefsUtils.instance()!!.username)
            .build()
    }

    /**
     * The photo is read in its own coroutine; the msisdn request waits for it, so userPhoto is set
     * before the list is built.
     */
    private fun handleUserPhotoResponse(data: String) {
        addCompletableFuture(
            CocoonAsyncParser1(UserPhotoModel::class.java, JSONObject(data), CocoonAsyncParser1.ObjectResultListener {
                // With a parsed model, the stored photo is read in a coroutine. With null, msisdn
                // info is requested at once, so a missing photo never stops the chain.
                it?.let {
                    launch {
                        UserPhotoRequest.parsePhoto(SecurePrefsUtils.instance()!!.username).collect { parsedPhoto ->
                            parsedPhoto?.let { photo -> welcomeModel.userPhoto = photo }
                        }
                        // Runs only after collect returns, that is, once the photo flow completes.
                        executeRequestToGetMsisdnInfo()
                    }
                } ?: executeRequestToGetMsisdnInfo()
            })
        )
    }

    private fun executeRequestToGetMsisdnInfo() {
        // When the profile has no msisdn, the msisdn info request is skipped and banners are
        // requested directly.
        if (welcomeModel.userProfile?.msisdn != null) {
            // The response returns through onResponse under Urls.GET_MSISDN_INFO.
            RequestGetMsisdnInfo.requestMsisdnInfo(this@WelcomeFragment, welcomeModel.userProfile?.msisdn!!)
        } else {
            executeRequestToGetBanners()
        }
    }

    private fun handleMSISDNINFOResponse(data: String) {
        addCompletableFuture(
            CocoonAsyncParser1(MsisdnInfoModel::class.java, JSONObject(data).optJSONObject("MsisdnInfoResponseDTO"), CocoonAsyncParser1.ObjectResultListener {
                welcomeModel.msisdnInfoModel = it
                executeRequestToGetBanners()
            })
        )
    }

    private fun executeRequestToGetBanners() {
        // The response returns through onResponse under Urls.GET_BANNERS.
        WelcomeRequests.requestGetBanners(this)
    }

    private fun handleGetBannersResponse(data: String) {
        addCompletableFuture(
            CocoonAsyncParser1(BannerModel::class.java, JSONObject(data).optJSONArray("Banners"), CocoonAsyncParser1.ResultListener<BannerModel> { objects ->
                objects?.let { bannerModelList -> welcomeModel.bannerList = bannerModelList.sortedBy { it.bannerPriority }.toMutableList() }

                executeRequestToGetSpecialDays(specialDaysRequestedMonth)
            })
        )
    }

    /**
     * The parameter shadows the field; callers pass the field's current value.
     */
    private fun executeRequestToGetSpecialDays(specialDaysRequestedMonth: Int) {
        RequestSpecialDays.requestForSpecialDays(this, specialDaysRequestedMonth)
    }

    private fun handleSpecialDayResponse(data: String) {
        addCompletableFuture(
            CocoonAsyncParser1(SpecialDaysModel::class.java, JSONObject(data).optJSONArray("SpecialDays"), CocoonAsyncParser1.ResultListener<SpecialDaysModel> { objects ->
                hideProgressDialog()

                // The dialog above is hidden on every month's response. A null list ends the chain
                // here without calling prepareModelForRecycler.
                objects?.let { specialDaysList ->
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    // Along with the hour above, this sets calendar to midnight today.
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.set(Calendar.MILLISECOND, 0)

                    // Keep only the special days from today onwards (the days of a later month,
                    // of this year or the next, all lie ahead; day and month alone are compared)
                    val filteredSpecialDaysList = specialDaysList.filter { specialDaysRequestedMonth != calendar.get(Calendar.MONTH) + 1 || Utilities.truncateToDayMonth(it.holidayOn) >= Utilities.truncateToDayMonth(calendar.timeInMillis) }

                    // Later months only fill the free slots. For example, with 1 day already kept
                    // and 4 new ones, subList(0, min(3 - 1, 4)) adds the first 2 in response
                    // order.
                    if (globalSpecialDaysList.size != 0) {
                        if (filteredSpecialDaysList.isNotEmpty()) {
                            val sublist = filteredSpecialDaysList.subList(0, minOf(3 - globalSpecialDaysList.size, filteredSpecialDaysList.size))
                            sublist.forEach { item -> globalSpecialDaysList.add(item) }
                        }
                    } else {
                        // The first non-empty batch is sorted by holidayOn, and at most three
                        // earliest are kept: 5 days give 3, and 2 days give both.
                        if (filteredSpecialDaysList.size >= 3) {
                            val sublist = filteredSpecialDaysList.sortedBy { it.holidayOn }.subList(0, 3).toList()
                            globalSpecialDaysList.addAll(sublist)
                        } else {
                            globalSpecialDaysList.addAll(filteredSpecialDaysList.sortedBy { it.holidayOn }.subList(0, filteredSpecialDaysList.size).toList())
                        }
                    }

                    // Until three special days are collected, request the following month, stopping
                    // once a full year of months has been requested
                    if (globalSpecialDaysList.size < 3 && specialDaysRequestedMonth % 12 + 1 != calendar.get(Calendar.MONTH) + 1) {
                        // Trace with current month June (6): requests go 6, 7, …, 12, then 12
                        // resets to 0 and increments to 1, and so on up to 5. At 5 the check 5 %
                        // 12 + 1 = 6 equals June, so the loop ends with what was found after at
                        // most twelve requests.
                        if (specialDaysRequestedMonth == 12) {
                            specialDaysRequestedMonth = 0
                        }
                        executeRequestToGetSpecialDays(++specialDaysRequestedMonth)
                    } else {
                        // welcomeModel now holds this same list object, not a copy.
                        welcomeModel.nameDaysList = globalSpecialDaysList
                        prepareModelForRecycler()
                    }
                }
            })
        )
    }

    private fun prepareModelForRecycler(): Job {
        // The returned Job is not kept by the caller.
        return launch {
            // Each list the flow emits replaces the adapter's data and hides the dialog.
            WelcomeModel.createWelcomeModel(welcomeModel).collect { list ->
                hideProgressDialog()
                adapter.loadData(list)
            }
        }
    }

    override fun onResponse(data: String, url: String?) {
        // A null url is ignored, and a url matching no branch is dropped, so the chain does not
        // continue.
        url?.let {
            when (url) {
                Urls.GET_MSISDN_INFO -> handleMSISDNINFOResponse(data)
                Urls.GET_BANNERS -> handleGetBannersResponse(data)
                Urls.GET_SPECIAL_DAYS -> handleSpecialDayResponse(data)
                Urls.GET_CUSTOMER_PHOTO -> handleUserPhotoResponse(data)
            }
        }
    }

    /**
     * Any failing step ends the chain. With a null message the dialog is hidden but no alert is
     * shown.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        message?.let { showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null) }
    }
}
