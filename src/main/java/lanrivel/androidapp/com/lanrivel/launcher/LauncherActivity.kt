/*
 * Runs the startup chain before the main screen: notification settings for a non-logged-in user
 * are fetched and parsed in the background, then the stored session token decides whether a
 * session check comes before the application-settings request. Once that request is parsed,
 * MainActivity opens. Inherited callbacks are routed by URL in onResponse, while the settings call
 * uses its own inline listener. A session-expired error clears stored data and retries settings
 * anonymously.
 */
package lanrivel.androidapp.com.lanrivel.launcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityLauncherBinding
import lanrivel.androidapp.com.lanrivel.launcher.model.ApplicationSettingsHelperClass
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.RequestCheckSession
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.RequestNotificationSettings
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.model.NotificationSettingsModel
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class LauncherActivity : CocoonActivity() {

    companion object {
        const val DELAY_CONST : Long = 1500
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking; the binding is first read in onCreate on the UI
     * thread.
     */
    private val binding : ActivityLauncherBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData() {
        executeRequestForNotificationSettingsOfNonLoginUser()
    }

    private fun executeRequestForNotificationSettingsOfNonLoginUser() {
        val requestNotificationSettings = RequestNotificationSettings
        requestNotificationSettings.getRequestNotificationSettingsNonLoginUser(this)
    }


    /**
     * Both chained results arrive here and are told apart only by request URL; any other URL falls
     * through the when with no action.
     */
    override fun onResponse(data: String,url:String) {
        when(url){
            Urls.CHECK_SESSION -> {
                handleCheckSessionResponse(data)
            }
            Urls.GET_CUSTOMER_SETTINGS_NON_LOGIN_USER->{
                handleCustomerSettingsResponse(data)
            }
        }
    }

    private fun handleCheckSessionResponse(response: String) {
        val checkSessionObject = JSONObject(response)
        // optInt yields 0 when ResponseCode is missing, so a missing code counts as an invalid
        // session: 0 logs out and 1 does not, and both continue to the settings request.
        if(checkSessionObject.optInt("ResponseCode")!= 1){
            logoutUser()
        }
        executeRequestToGetApplicationSettings()

    }

    private fun handleCustomerSettingsResponse(json: String){
        hideProgressDialog()
        val jsonObj = JSONObject(json)
        // A missing CustomerSettings object is replaced by an empty one, so settingsArray becomes
        // null rather than throwing.
        val settingsArray = (jsonObj.optJSONObject("CustomerSettings") ?: JSONObject()).optJSONArray("Settings")
        // The parser is registered as a tracked future, and its completion callback continues the
        // chain with the token check.
        addCompletableFuture(
            CocoonAsyncParser1(NotificationSettingsModel::class.java, settingsArray) {
                checkSessionToken()
            }
        )
    }

    private fun logoutUser() {
        deleteAll()
    }

    private fun checkSessionToken() {
        // The ?. call gives a null token when no prefs instance exists; with a usable token the
        // session is verified first, otherwise settings load directly.
        if(SecurePrefsUtils.instance()?.token.isNotEmptyOrNullOrNullString())
            makeRequestForCheckSession()
        else
            executeRequestToGetApplicationSettings()
    }


    private fun makeRequestForCheckSession() {
        RequestCheckSession.requestCheckSession(this)
    }

    private fun executeRequestToGetApplicationSettings() {
        // Posts anonymous parameters to the settings endpoint, tagged with this activity's class
        // name, and handles the reply in the inline listener rather than in the activity's
        // onResponse.
        OkHttpSingleton.instance().execute(okhttp3.Request.Builder()
            .headers(CallHeaders.normalHeaders())
            .url(Urls.GET_APPLICATION_SETTINGS)
            .post(CallParams.getNotLoggedInParamsBuilder()!!.build())
            .tag(this::class.java.simpleName)
            .build(),
            object : OkHttpStringRequest.OkHttpResponse {
                override fun onResponse(data: String, url:String) {

                    launch {
                        // Opening MainActivity waits for the parsed settings flow to emit.
                        ApplicationSettingsHelperClass.parseApplicationSettings(JSONObject(data).optJSONArray("ApplicationSettings")).collect {
                            goToMainActivity()
                        }
                    }

                }

                override fun onError(status: Int, message: String?) {
                    // The alert touches views, so it is posted to the main thread from the network
                    // callback.
                    runOnUiThread {
                        //Handle network error
                        //Alert to user for network error
                        hideProgressDialog()
                        showAlertDialog(
                            "",
                            HandleErrorMessage.getErrorMessage(this@LauncherActivity, message)
                        ) { dialog, which ->
                        }
                    }
                }

                override fun onExpired(
                    request: Request,
                    listener: OkHttpStringRequest.OkHttpResponse,
                    context: Activity
                ) {
                }
            },
            this
        )
    }

    override fun onError(status: Int, message: String?) {
       //In case an anonymous user session has expired,handle as well
        if(message?.contains(getString(R.string.session_expired_error)) == true){
            // Stored data is cleared and settings are refetched as an anonymous user instead of
            // showing an error.
            logoutUser()
            executeRequestToGetApplicationSettings()
        }
        else {
            hideProgressDialog()
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message)) { dialog, which ->
            }
        }
    }

    internal fun goToMainActivity(){
        startActivity(Intent(this, MainActivity::class.java))
        // The fade transition is applied right after startActivity; finish then removes the
        // launcher so Back does not return to it.
        overridePendingTransition(R.anim.activity_fade_in,R.anim.activity_fade_out)
        finish()
    }
}
