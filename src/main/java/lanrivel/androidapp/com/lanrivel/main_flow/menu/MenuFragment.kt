/*
 * Builds the menu tab, choosing at view creation between a profile header for a user with a stored
 * token and login and join buttons for anyone else, then fills a RecyclerView with MenuModel rows
 * whose ids route taps in onMenuClick. The profile name and photo are read on Dispatchers.Default
 * inside flows and applied where they are collected; a missing name sends a network request. Its
 * reply and the logout reply both come back through onResponse, which picks a handler by URL.
 * Buying a subscription goes through ShopProcessHelperClass, whose listener callbacks end the
 * progress dialog and open the next screen or an error. A prefs flag written by
 * ProfileMenuActivity ties photo changes to onResume.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.MenuTopCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentMenuBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.free_wifi.FreeWifiActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.adapter.MenuItemAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.football_videos.FootballVideosActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.RequestToLogout
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.about_the_app.AboutTheAppActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.directory_service.DirectoryServiceActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.NearMeControllerActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.NotificationActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.NotificationSettingsActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.refer_a_friend.ReferAFriendActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.support.SupportActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile.ProfileMenuActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.model.MenuModel
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.RequestGetMsisdnInfo
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.login_otp.LoginOtpActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.user.UserPhotoRequest
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.ShopProcessHelperClass
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

/**
 * Menu tab. A logged-in user gets the profile header, the menu entries and a logout row; a
 * logged-out user gets the login and join online buttons and the entries that need no login. Each
 * entry opens its screen, keyed by MenuModel.SheetAdapterModel.
 */
class MenuFragment : CocoonFragment(), MenuItemAdapter.MenuClick, MenuTopCustomView.MenuProfileClick,
    View.OnClickListener, ShopProcessHelperClass.OnShopProcessListener {

    /**
     * Bound to the view inflated in onCreateView, so reads are valid only while that view exists.
     */
    private val binding: FragmentMenuBinding by viewBinding(FragmentMenuBinding::bind)

    /**
     * A new helper is made on each shop start, and this field keeps the latest one referenced
     * while its order-code check is pending.
     */
    private var shopProcessHelperClass: ShopProcessHelperClass? = null

    companion object {
        /**
         * Set by ProfileMenuActivity after a new photo is uploaded.
         */
        const val PROFILE_IMAGE_HAS_CHANGE_NOTIFY_MENU_FRAGMENT = "profile_image_has_change_notify_menu_fragment"
    }

    /**
     * The layout is not attached here (attachToRoot false) because the fragment manager adds the
     * returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to the tab rebuilds the list and reads
        // the login state again, for example after a login started from this tab.
        initViewAndData()
    }

    override fun onResume() {
        // The analytics event is logged on every resume, before the base class's onResume runs.
        FirebaseAnalyticsLogEvent().setLogEvent("Menu", this.javaClass.simpleName)
        super.onResume()
        // One-shot flag: cleared before the photo is read again, so it reloads once per change.
        if (PrefsUtils.instance().getBooleanFromPrefsDefaultFalse(PROFILE_IMAGE_HAS_CHANGE_NOTIFY_MENU_FRAGMENT)) {
            PrefsUtils.instance().saveBooleanToPrefs(PROFILE_IMAGE_HAS_CHANGE_NOTIFY_MENU_FRAGMENT, false)
            if (isUserLoggedIn()) loadUserPhoto()
        }
    }

    /**
     * Login state is read from the stored token on each call and is not cached in a field.
     */
    private fun isUserLoggedIn() = isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token)

    private fun initViewAndData() {
        val isLoggedIn = isUserLoggedIn()
        if (isLoggedIn) {
            binding.menuTopCustomView.visibility = View.VISIBLE
            binding.userNoLogInView.visibility = View.GONE
            binding.menuTopCustomView.initListener(this)
            // The job that onDestroyView cancelled when another tab showed would drop these reads.
            reInitializeJob()
            loadUserData()
            loadUserPhoto()
        } else {
            binding.menuTopCustomView.visibility = View.GONE
            binding.userNoLogInView.visibility = View.VISIBLE
            binding.login.setOnClickListener(this)
            binding.joinOnline.setOnClickListener(this)
        }
        // Both branches share one list builder, and the flag decides which rows appear: a
        // logged-in user gets 15 entries plus the logout row (16 rows), a logged-out user gets 14.
        binding.recyclerViewMenu.adapter = MenuItemAdapter(createMenuList(isLoggedIn), requireContext(), this)
    }

    /**
     * Free Wi-Fi needs a session, so it is listed only for a logged-in user, who also gets the
     * logout row at the end.
     */
    private fun createMenuList(isLoggedIn: Boolean): List<MenuModel> {
        val menuList = mutableListOf<MenuModel>()
        menuList.add(menuItem(R.drawable.ic_notification, MenuModel.SheetAdapterModel.NOTIFICATION, R.string.notifications))
        menuList.add(menuItem(R.drawable.ic_notification_settings, MenuModel.SheetAdapterModel.NOTIFICATION_SETTINGS, R.string.notification_settings))
        menuList.add(menuItem(R.drawable.ic_account, MenuModel.SheetAdapterModel.ACCOUNT, R.string.my_account))
        menuList.add(menuItem(R.drawable.ic_buy_subscription, MenuModel.SheetAdapterModel.BYE_SUBSCRIPTION, R.string.buy_subscription))
        if (isLoggedIn) {
            menuList.add(menuItem(R.drawable.ic_free_wifi, MenuModel.SheetAdapterModel.FREE_WIFI, R.string.free_wifi))
        }
        menuList.add(menuItem(R.drawable.ic_lanrivel_store_small_icon, MenuModel.SheetAdapterModel.LANRIVEL_SHOPS, R.string.lanrivel_store))
        menuList.add(menuItem(R.drawable.ic_pharmacy_small_icon, MenuModel.SheetAdapterModel.PHARMACIES, R.string.pharmacies))
        menuList.add(menuItem(R.drawable.ic_petrol_station_list_icon, MenuModel.SheetAdapterModel.PETROL_STATIONS, R.string.petrol_stations))
        menuList.add(menuItem(R.drawable.ic_green_point_icon, MenuModel.SheetAdapterModel.GREEN_POINTS, R.string.green_points))
        menuList.add(menuItem(R.drawable.ic_special_days, MenuModel.SheetAdapterModel.SPECIAL_DAY, R.string.name_days))
        menuList.add(menuItem(R.drawable.ic_football_videos, MenuModel.SheetAdapterModel.FOOTBALL_VIDEOS, R.string.football_videos))
        menuList.add(menuItem(R.drawable.ic_refer_a_friend, MenuModel.SheetAdapterModel.REFER_A_FRIEND, R.string.invite_a_friend))
        menuList.add(menuItem(R.drawable.ic_phone_call_icon, MenuModel.SheetAdapterModel.SUPPORT_NUMBER, R.string.support_number))
        menuList.add(menuItem(R.drawable.ic_help_and_support, MenuModel.SheetAdapterModel.HELP_AND_SUPPORT, R.string.help_and_support))
        menuList.add(menuItem(R.drawable.ic_about_the_app, MenuModel.SheetAdapterModel.ABOUT_THE_APP, R.string.about_the_app))
        if (isLoggedIn) {
            // The logout row has no icon, an id of -1 and an empty title; it is marked by
            // MenuViewType.LOGOUT instead of a SheetAdapterModel value.
            menuList.add(MenuModel(0, -1, "", false, MenuModel.MenuViewType.LOGOUT))
        }
        return menuList
    }

    /**
     * The title string is resolved when the list is built, and the id is the enum's value, which
     * is what onMenuClick compares against.
     */
    private fun menuItem(drawable: Int, sheetAdapterModel: MenuModel.SheetAdapterModel, name: Int) =
        MenuModel(drawable, sheetAdapterModel.value, getString(name), true, MenuModel.MenuViewType.OTHER)

    /**
     * The header shows the name stored with the number's info; it is keyed by the number with its
     * country code. Without stored info (a login that lands on this tab) it is asked for as Home does.
     */
    private fun loadUserData() = launch {
        flow {
            val msisdn = MyProfile.getMyProfile().msisdn
            // The raw number goes out with the info lookup so the collector can tell whether a
            // request is possible; a null number makes the lookup key null as well.
            emit(msisdn to MsisdnInfoModel.getMsisdnData(msisdn?.addCountryCode()))
        }.flowOn(Dispatchers.Default).collect { (msisdn, msisdnInfoModel) ->
            binding.menuTopCustomView.setUserName(msisdnInfoModel)
            // The number is sent as stored, without adding a country code, and the reply reaches
            // handleMsisdnInfoResponse through onResponse.
            if (msisdnInfoModel == null && msisdn != null) RequestGetMsisdnInfo.requestMsisdnInfo(this@MenuFragment, msisdn)
        }
    }

    private fun handleMsisdnInfoResponse(data: String?) {
        // Only the "MsisdnInfoResponseDTO" object is parsed into MsisdnInfoModel, and
        // optJSONObject passes null to the parser when that key is absent. The parse is registered
        // through addCompletableFuture, and the header update runs inside launch, in the
        // fragment's coroutine scope.
        addCompletableFuture(
            CocoonAsyncParser1(MsisdnInfoModel::class.java, JSONObject(data).optJSONObject("MsisdnInfoResponseDTO"), CocoonAsyncParser1.ObjectResultListener {
                launch { binding.menuTopCustomView.setUserName(it) }
            })
        )
    }

    /**
     * Photos are stored under the number without its country code.
     */
    private fun loadUserPhoto() = launch {
        flow {
            // Only the number is read off the main thread here; UserPhotoRequest.parsePhoto
            // supplies the image flow for that key.
            emit(MyProfile.getMyProfile().msisdn?.removeCountryCodeFromMsisdn())
        }.flowOn(Dispatchers.Default).collect { msisdn ->
            UserPhotoRequest.parsePhoto(msisdn).collect {
                binding.menuTopCustomView.setCustomerImage(it)
            }
        }
    }

    /**
     * Ids that match no branch do nothing. Free Wi-Fi can only be tapped by a logged-in user,
     * because only that list contains it.
     */
    override fun onMenuClick(id: Int) {
        when (id) {
            MenuModel.SheetAdapterModel.NOTIFICATION.value -> startActivity(Intent(context, NotificationActivity::class.java))
            MenuModel.SheetAdapterModel.NOTIFICATION_SETTINGS.value -> startActivity(Intent(context, NotificationSettingsActivity::class.java))
            // Account opens no activity here; a local broadcast with MainActivity's action is sent
            // for MainActivity to act on within the process.
            MenuModel.SheetAdapterModel.ACCOUNT.value -> LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(Intent(MainActivity.GET_NOTIFIED_THAT_USER_CLICK_ACCOUNT_FROM_MENU_TAB))
            // This shares startProcessForShop with the join online button, so both take the same
            // purchase path.
            MenuModel.SheetAdapterModel.BYE_SUBSCRIPTION.value -> startProcessForShop()
            MenuModel.SheetAdapterModel.FREE_WIFI.value -> startActivity(Intent(context, FreeWifiActivity::class.java))
            // The four near-me entries open one controller activity, and the "near_me_type_key"
            // extra picks the list, e.g. "pharmacy_key" for pharmacies.
            MenuModel.SheetAdapterModel.LANRIVEL_SHOPS.value -> startNearMe("lanrivel_key")
            MenuModel.SheetAdapterModel.PHARMACIES.value -> startNearMe("pharmacy_key")
            MenuModel.SheetAdapterModel.PETROL_STATIONS.value -> startNearMe("petrol_stations_key")
            MenuModel.SheetAdapterModel.GREEN_POINTS.value -> startNearMe("green_points_key")
            MenuModel.SheetAdapterModel.SPECIAL_DAY.value -> startActivity(Intent(context, SpecialDaysActivity::class.java))
            MenuModel.SheetAdapterModel.FOOTBALL_VIDEOS.value -> startActivity(Intent(context, FootballVideosActivity::class.java))
            MenuModel.SheetAdapterModel.REFER_A_FRIEND.value -> startActivity(Intent(context, ReferAFriendActivity::class.java))
            MenuModel.SheetAdapterModel.SUPPORT_NUMBER.value -> startActivity(Intent(context, DirectoryServiceActivity::class.java))
            MenuModel.SheetAdapterModel.HELP_AND_SUPPORT.value -> startActivity(Intent(context, SupportActivity::class.java))
            MenuModel.SheetAdapterModel.ABOUT_THE_APP.value -> startActivity(Intent(context, AboutTheAppActivity::class.java))
        }
    }

    private fun startNearMe(nearMeType: String) {
        startActivity(Intent(context, NearMeControllerActivity::class.java).putExtra("near_me_type_key", nearMeType))
    }

    override fun onMenuProfileClick() {
        startActivity(Intent(context, ProfileMenuActivity::class.java))
    }

    override fun onClick(view: View?) {
        when (view) {
            // The login screen is told it was opened from the menu tab through LoginOtpActivity's
            // source extra.
            binding.login -> startActivity(
                Intent(context, NewLoginActivity::class.java)
                    .putExtra(LoginOtpActivity.LOGIN_SOURCE_ACTIVITY, LoginOtpActivity.LOGIN_FROM_MENU_TAB)
            )
            binding.joinOnline -> startProcessForShop()
        }
    }

    /**
     * Nothing is sent until the user confirms; only the positive button shows the progress dialog
     * and sends the request. The dialog is then hidden by handleLogOutResponse or onError.
     */
    override fun onLogout() {
        showAlertDialogWithTwoButtons(
            getString(R.string.are_you_sure_you_want_logout), "",
            getString(R.string.Ok),
            getString(R.string.cancel)
        ) { _, _ ->
            showProgressDialog()
            RequestToLogout.getRequestToLogout(this)
        }
    }

    private fun startProcessForShop() {
        showProgressDialog()
        // The helper's callbacks hide the progress dialog shown here.
        shopProcessHelperClass = ShopProcessHelperClass(false, this)
        shopProcessHelperClass?.checkForOrderCode()
    }

    override fun onStartPlansActivity() {
        hideProgressDialog()
        // The opened screen is told its source through this class's simple name.
        startActivity(
            Intent(context, ServicePlansActivity::class.java)
                .putExtra("source_fragment_key", this@MenuFragment.javaClass.simpleName)
        )
    }

    override fun onStartSubscriptionPlanControllerActivity(
        planId: Long?,
        packageId: Long?,
        promotionId: Long?,
        isComingFromWelcomeActivity: Boolean
    ) {
        hideProgressDialog()
        // The plan, package and promotion ids are passed as given, nulls included, and
        // source_activity_key is always false from this screen.
        startActivity(
            Intent(context, SubscriptionPlanControllerActivity::class.java)
                .putExtra("plan_id_key", planId)
                .putExtra("package_id_key", packageId)
                .putExtra("promotion_id_key", promotionId)
                .putExtra("source_activity_key", false)
        )
    }

    override fun onShopProcessError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    /**
     * Both requests sent from this fragment answer here, and a URL other than these two is
     * ignored.
     */
    override fun onResponse(data: String?, url: String?) {
        when (url) {
            Urls.LOG_OUT -> handleLogOutResponse(data)
            Urls.GET_MSISDN_INFO -> handleMsisdnInfoResponse(data)
        }
    }

    /**
     * Local data is cleared, then the app starts again from the launcher in a new task.
     */
    private fun handleLogOutResponse(data: String?) {
        hideProgressDialog()
        // optInt returns 0 when ResponseCode is missing, so such a reply counts as success only if
        // SUCCESS_RESPONSE_CODE is 0.
        if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
            // User data is cleared before the launcher starts, so the new task sees no stored
            // token.
            CocoonApplication.getInstance().clearAllUserData()
            // Clearing the task removes this logged-in screen from the back stack.
            startActivity(
                Intent(context, LauncherActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Used for failures of both the logout and number-info requests, and shows the same alert as a
     * shop error.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
