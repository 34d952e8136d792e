/*
 * Hosts the app's five-tab main screen and runs the Play Core in-app update check. On creation,
 * intent extras set navigation flags, and the account tab gets SubscriptionsFragment when a
 * session token is stored or AccountLoginOrRegisterFragment when it is not. Local broadcasts are
 * listened for only between onResume and onPause; they switch to the account tab or rebuild the
 * fragment set after a login. Network replies arrive through onResponse, where a session check
 * either re-authenticates or rebuilds the screen. Each onStart fetches update info, may start an
 * immediate or flexible update, and follows install progress through a listener that onStop
 * unregisters.
 */
package lanrivel.androidapp.com.lanrivel.main_flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.tabs_utils.TabsActivity
import com.facebook.FacebookSdk
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.LanrivelApplication
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityMainBinding
import lanrivel.androidapp.com.lanrivel.login_register.models.LoginRequest
import lanrivel.androidapp.com.lanrivel.main_flow.account_login_or_register.AccountLoginOrRegisterFragment
import lanrivel.androidapp.com.lanrivel.main_flow.menu.MenuFragment
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.SubscriptionsFragment
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.WelcomeFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansFragment
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class MainActivity : TabsActivity() {

    /**
     * The binding is inflated on first use, with no locking, so it is meant to be touched from the
     * main thread only.
     */
    private val binding: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Kept so that initViewAndData, when it runs again from a network or parser callback, passes
     * initBottomNavigation the same bundle it got in onCreate.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * Replaced on every onStart by checkForUpdateAvailability, and also when that method falls
     * back to the application's storeUpdateService.
     */
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfoTask: Task<AppUpdateInfo>? = null
    private var onActivityIntentResult: ActivityResultLauncher<Intent>? = null
    /**
     * Set only by initListenerForUpdater; while null, onStop and the failure paths have nothing to
     * unregister.
     */
    private var listener: InstallStateUpdatedListener? = null

    override fun onTabSelected(tab: Int) {
        binding.bottomNavigationTabs.setTabBarSelection(tab)
    }

    /**
     * Routes replies by the URL that was called; replies from any other URL are ignored.
     */
    override fun onResponse(data: String, url: String) {
        if (url == Urls.CHECK_SESSION) {
            handleCheckSessionResponse(data)
        } else if (url == Urls.AUTHENTICATE) {
            handleAuthenticationDataResponse(data)
        }
    }

    private fun handleAuthenticationDataResponse(data: String) {
        hideProgressDialog()
        // CustomerData is parsed into MyProfile by CocoonAsyncParser1, and the callback runs once
        // parsing ends. A malformed data string makes JSONObject throw here, before anything is
        // queued.
        this@MainActivity.addCompletableFuture(CocoonAsyncParser1(MyProfile::class.java, JSONObject(data).optJSONObject(
            "CustomerData"), { profile ->
            SecurePrefsUtils.instance()?.saveToken(JSONObject(data).optString("SessionToken"))
            // check if authentication succeeded
            if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
                // The SessionToken is saved before ResponseCode is checked. The screen is rebuilt
                // only on success, and a rebuild then puts SubscriptionsFragment in the account
                // tab if the saved token is non-empty.
                initViewAndData()
            }
        })
        )
    }

    /**
     * On ReasonCode 4 the progress dialog stays up, because the authenticate reply hides it later.
     * Any other value, including a missing key (optInt gives 0), hides it and rebuilds the screen.
     */
    private fun handleCheckSessionResponse(data: String) {
        //check if the session is expired
        if (JSONObject(data).optInt("ReasonCode") == 4) {
            LoginRequest.authenticate(this)
        } else {
            hideProgressDialog()
            initViewAndData()
        }
    }

    override fun onResume() {
        // Registering here and unregistering in onPause means broadcasts sent while the activity
        // is in the background are never handled by it.
        LocalBroadcastManager.getInstance(this).registerReceiver(getNotifiedUserDetailsSectionClicked, IntentFilter(GET_NOTIFIED_BY_USER_DETAILS_SECTION_CLICKED))
        LocalBroadcastManager.getInstance(this).registerReceiver(getNotifiedUserLogin, IntentFilter(GET_NOTIFIED_THAT_USER_LOGIN))
        LocalBroadcastManager.getInstance(this).registerReceiver(getNotifiedUserClickedAccountFromMenuTab, IntentFilter(GET_NOTIFIED_THAT_USER_CLICK_ACCOUNT_FROM_MENU_TAB))
        super.onResume()
    }

    override fun onPause() {
        // The dialog is hidden first so it does not stay on screen while the activity is paused.
        hideProgressDialog()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getNotifiedUserDetailsSectionClicked)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getNotifiedUserLogin)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(getNotifiedUserClickedAccountFromMenuTab)
        super.onPause()
    }

    override fun onStart() {
        // The check runs on every start, so returning to the app asks again about updates.
        checkForUpdateAvailability()
        super.onStart()
    }

    override fun onStop() {
        // Without this, the install listener would keep calling into this activity after it stops.
        if (listener != null && appUpdateManager != null) {
            appUpdateManager?.unregisterListener(listener!!)
        }
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.savedInstanceState = savedInstanceState
        // The fragment set and tabs are built at once from the intent and the stored token, with
        // no session check first.
        initViewAndData()
        initOnActivityIntentResult()
    }

    /**
     * Shows the dialog before requesting; the reply comes back through onResponse with
     * Urls.CHECK_SESSION.
     */
    private fun getRequest() {
        showProgressDialog()
        RequestCheckSession.requestCheckSession(this@MainActivity)
    }

    private fun initViewAndData() {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        // Each notification flag defaults to false when its extra is absent, so a normal launch
        // clears any earlier value.
        shouldOpenTheShopFromNotification = intent.getBooleanExtra("come_from_notification_for_subscription", false)
        comeFromNotificationForOffers = intent.getBooleanExtra("come_from_notification_special_offers", false)
        comeFromNotificationForSubscription = intent.getBooleanExtra("come_from_notification_usage_alert", false)
        msisdn = intent.getStringExtra("msisdn_from_notification") ?: ""
        back_to_menu = intent.getBooleanExtra("back_to_menu", false)
        // offerId falls back to the string "-1L", not to a number.
        offerId = intent.getStringExtra("offer_id_from_notification") ?: "-1L"
        // Only one of the two tab flags can be true, since login_source_activity cannot equal both
        // strings.
        shouldLoadAccountTab = (isNotEmptyOrNullOrNullString(intent.getStringExtra("login_source_activity") ?: "")) && (intent.getStringExtra("login_source_activity") ?: "") == "login_from_account_tab"
        shouldLoadMenuTab = (isNotEmptyOrNullOrNullString(intent.getStringExtra("login_source_activity") ?: "")) && (intent.getStringExtra("login_source_activity") ?: "") == "login_from_menu_tab"
        setCorrectFragmentSet()
        // The tab ids come in the same order as the fragment classes in setCorrectFragmentSet:
        // home, offers, account, shop, menu.
        initBottomNavigation(binding.bottomNavigationTabs, savedInstanceState, R.id.main_view, R.id.home, R.id.offers, R.id.account, R.id.shop, R.id.menu)
    }

    private fun setCorrectFragmentSet() {
        setFragmentClasses(WelcomeFragment::class.java, SpecialOffersFragment::class.java, getFragmentNeedToBeDisplayInAccountTab().javaClass, ServicePlansFragment::class.java, MenuFragment::class.java)
    }

    /**
     * A fragment is built only so that its class can be read; the choice depends solely on whether
     * the stored token is non-empty.
     */
    private fun getFragmentNeedToBeDisplayInAccountTab(): Any {
        return if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token)) SubscriptionsFragment() else AccountLoginOrRegisterFragment()
    }

    /**
     * Index 2 is the third entry in both the fragment classes and the tab ids, which is the
     * account slot. The tab bar, lastSelectedItem and the shown fragment are all set so that they
     * agree.
     */
    private val getNotifiedUserDetailsSectionClicked = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.bottomNavigationTabs.setTabBarSelection(2)
            lastSelectedItem = 2
            changeFragment(2)
        }
    }

    /**
     * Recomputes the account-tab class after a login, so a newly saved token switches it to
     * SubscriptionsFragment.
     */
    private val getNotifiedUserLogin = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setCorrectFragmentSet()
        }
    }

    /**
     * Does exactly the same as the user-details receiver: it moves to tab index 2.
     */
    private val getNotifiedUserClickedAccountFromMenuTab = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.bottomNavigationTabs.setTabBarSelection(2)
            lastSelectedItem = 2
            changeFragment(2)
        }
    }

    /**
     * The default argument creates a Play-backed manager; the failure listener calls this method
     * again with the application's storeUpdateService, unless the current manager is already a
     * FakeAppUpdateManager.
     */
    private fun checkForUpdateAvailability(manager: AppUpdateManager = AppUpdateManagerFactory.create(this)) {
        appUpdateManager = manager
        appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Where no Play Store answers, the check runs against Play Core's stand-in for its update service.
        appUpdateInfoTask?.addOnFailureListener { if (manager !is FakeAppUpdateManager) checkForUpdateAvailability((application as LanrivelApplication).storeUpdateService) }
        // An immediate update starts only when an update is available or in progress and the
        // stored minimum version is above the installed one. Otherwise a flexible flow starts
        // whenever showVersionUpdater is set, whatever the availability.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if ((appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                            || appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) && isGivenUpdateVersionGreaterThanCurrentVersion()) {
                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE, IMMEDIATE_REQUEST_CODE)
            } else if (LanrivelApplication.showVersionUpdater) {
                startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE, FLEXIBLE_REQUEST_CODE)
            }
            // The install listener is registered only when an update is available or in progress,
            // even if no flow was started.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS || appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                initListenerForUpdater()
            }
        }
    }

    /**
     * Compares the stored minimum version with the installed versionName, part by part. Example: a
     * minimum of 2.4.1 against an installed 2.3.9 has equal majors and 4 > 3, so the result is
     * true.
     */
    private fun isGivenUpdateVersionGreaterThanCurrentVersion(): Boolean = try {
        var isGreater: Boolean = false
        val newMinAppVersionName = SecurePrefsUtils.instance()?.getApplicationMinVersion() ?: null
        val currentAppVersionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Both strings need at least one dot; otherwise the result stays false without any
        // parsing.
        if (isNotEmptyOrNullOrNullString(newMinAppVersionName) && isNotEmptyOrNullOrNullString(currentAppVersionName) && newMinAppVersionName?.split(".")?.size!! > 1 && currentAppVersionName.split(".").size > 1) {
            val newMinAppVersionFirstNumber = newMinAppVersionName.substringBefore(".").toInt()
            val newMinAppVersionSecondNumber = newMinAppVersionName.split(".")[1].toInt()
            // The third number is whatever follows the last dot, so a two-part "2.3" gives 3 both
            // here and for the second number.
            val newMinAppVersionThirdNumber = newMinAppVersionName.substringAfterLast(".").toInt()
            val currentAppVersionFirstNumber = currentAppVersionName.substringBefore(".").toInt()
            val currentAppVersionSecondNumber = currentAppVersionName.split(".")[1].toInt()
            val currentAppVersionThirdNumber = currentAppVersionName.substringAfterLast(".").toInt()
            // compare major, then minor, then patch
            if (newMinAppVersionFirstNumber > currentAppVersionFirstNumber
                    || (newMinAppVersionFirstNumber == currentAppVersionFirstNumber
                    && (newMinAppVersionSecondNumber > currentAppVersionSecondNumber
                    || (newMinAppVersionSecondNumber == currentAppVersionSecondNumber && newMinAppVersionThirdNumber > currentAppVersionThirdNumber)))) {
                isGreater = true
            } else {
                isGreater = false
            }
        }
        isGreater
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    /**
     * A null info starts nothing; the request code tells the two flow kinds apart in
     * onActivityResult.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo?, appUpdateType: Int, requestCode: Int) {
        if (appUpdateInfo != null) {
            appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    appUpdateType,
                    this,
                    requestCode)
        }
    }

    private fun initListenerForUpdater() {
        // Captured by the listener lambda, so the dialog is shown only on the first PENDING state
        // from this registration.
        var shouldShowProgressDialog = true
        listener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.PENDING && shouldShowProgressDialog) {
                showProgressDialog()
                shouldShowProgressDialog = false
            }
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                hideProgressDialog()
                popupSnackbarForCompleteUpdate()
            }
            if (state.installStatus() == InstallStatus.INSTALLED) {
                hideProgressDialog()
                // Once installation ends, or fails, the listener removes itself so it gets no
                // further states.
                if (listener != null) appUpdateManager?.unregisterListener(listener!!)
            }
            if (state.installStatus() == InstallStatus.FAILED) {
                hideProgressDialog()
                if (listener != null) appUpdateManager?.unregisterListener(listener!!)
            }
        }
        appUpdateManager?.registerListener(listener!!)
    }

    private fun initOnActivityIntentResult() {
        // The result clears showVersionUpdater, so later onStart checks skip the flexible flow for
        // the rest of the process.
        onActivityIntentResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LanrivelApplication.showVersionUpdater = false
            if (result.resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                hideProgressDialog()
                if (listener != null) appUpdateManager?.unregisterListener(listener!!)
                showToast(getString(R.string.update_failed))
            }
        }
    }

    private fun popupSnackbarForCompleteUpdate() {
        // The snackbar stays until it is acted on; its action asks the manager to complete the
        // downloaded update.
        val snackbar = Snackbar.make(findViewById(R.id.activity_main_layout), getString(R.string.An_update_has_just_been_downloaded), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(getString(R.string.restart)) { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.white))
        snackbar.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes go only to the superclass.
        if (requestCode == FLEXIBLE_REQUEST_CODE || requestCode == IMMEDIATE_REQUEST_CODE) {
            LanrivelApplication.showVersionUpdater = false
            if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                hideProgressDialog()
                if (listener != null) appUpdateManager?.unregisterListener(listener!!)
                showToast(getString(R.string.update_failed))
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onError(status: Int, message: String) {

    }

    companion object {
        const val GET_NOTIFIED_BY_USER_DETAILS_SECTION_CLICKED = "get_notified_by_user_details_section_clicked"
        const val GET_NOTIFIED_THAT_USER_CLICK_ACCOUNT_FROM_MENU_TAB = "get_notified_that_user_click_account_from_menu_tab"
        const val GET_NOTIFIED_THAT_USER_LOGIN = "get_notified_that_user_login"
        /**
         * These two values tell flexible and immediate update results apart in onActivityResult.
         */
        private const val FLEXIBLE_REQUEST_CODE = 555
        private const val IMMEDIATE_REQUEST_CODE = 557
    }
}
