/*
 * Shows the user's notification settings as a list and sends each switch change to the server. On
 * start it shows a progress dialog and asks RequestNotificationSettings for the settings, using
 * the logged-in call when a token is stored and the non-login call otherwise. The settings
 * response is parsed off the UI thread and passed to the adapter. A toggle flips the model's value
 * at once, remembers that model and its position, builds a JSON body on Dispatchers.Default and
 * sends the update. onError flips the remembered model back.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.databinding.ActivityNotificationSettingsBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.adapter.NotificationSettingsAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings.model.NotificationSettingsModel
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class NotificationSettingsActivity : CocoonActivity(), View.OnClickListener,
    NotificationSettingsAdapter.OnNotificationSettings {

    /**
     * Inflated on first use inside onCreate; the NONE mode adds no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationSettingsBinding.inflate(layoutInflater)
    }

    private var notificationSettingsAdapter: NotificationSettingsAdapter? = null
    /**
     * Together with notificationSettingsModel, this holds only the latest pending change, so a
     * second toggle before the reply replaces the first one.
     */
    private var adapterPosition = 0
    private var notificationSettingsModel: NotificationSettingsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()

    }

    private fun initViewAndData() {

        showProgressDialog()
        // A stored token selects the logged-in request. The `== true` also covers a null result
        // from the nullable check.
        if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token) == true) {
            RequestNotificationSettings.getRequestNotificationSettings(this)
        } else {
            RequestNotificationSettings.getRequestNotificationSettingsNonLoginUser(this)

        }
        initAdapter()
        binding.toolbar.setNavigationOnClickListener(this)

    }

    private fun initAdapter() {

        notificationSettingsAdapter = NotificationSettingsAdapter(ArrayList(), this)
        binding.notificationSettingsRecyclerView.adapter = notificationSettingsAdapter

    }

    override fun onResponse(data: String, url: String?) {

        // The url tells which request the data answers; responses for any other url are ignored.
        when (url) {

            Urls.UPDATE_CUSTOMER_SETTINGS_NON_LOGIN_USER,
            Urls.UPDATE_CUSTOMER_SETTINGS -> {

                hideProgressDialog()
                // Only ResponseCode 1 reaches here; other codes go to onError, which reverts the
                // toggle.
                if(JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE)
                    notificationSettingsAdapter?.updateTheData(adapterPosition)

            }

            Urls.GET_CUSTOMER_SETTINGS_NON_LOGIN_USER,
            Urls.GET_CUSTOMER_SETTINGS -> {

                hideProgressDialog()
                // A missing CustomerSettings object or Settings array falls back to an empty
                // JSONArray, so the list ends up empty instead of throwing.
                addCompletableFuture(
                    CocoonAsyncParser1<NotificationSettingsModel>(
                        NotificationSettingsModel::class.java,
                        JSONObject(data).optJSONObject("CustomerSettings")?.optJSONArray("Settings") ?: JSONArray()
                    ) {

                        // A null parse result leaves the list unchanged. The adapter is refreshed
                        // on the UI thread because the callback may run elsewhere.
                        it?.let { list ->
                            runOnUiThread {
                                notificationSettingsAdapter?.refreshData(list)
                            }
                        }
                    }
                )

            }
        }
    }


    /**
     * The toolbar navigation is the only view given this listener, so every click here means going
     * back.
     */
    override fun onClick(p0: View?) {

        onBackPressed()

    }


    override fun onNotificationSettingsChange(
        notificationSettingsModel: NotificationSettingsModel,
        adapterPosition: Int
    ) {

        this.adapterPosition = adapterPosition
        this.notificationSettingsModel = notificationSettingsModel
        // "1" becomes "0", while any other value, including "0" or null, becomes "1".
        notificationSettingsModel.vals =
            if (notificationSettingsModel.vals == TRUE_VALUE) FALSE_VALUE else TRUE_VALUE
        // The whole list is redrawn so the switch shows the new value before the server answers.
        notificationSettingsAdapter?.notifyDataSetChanged()
        buildJSONArray(notificationSettingsModel)

    }

    /**
     * Runs as a coroutine in the activity's scope. The flow emits a single request body.
     */
    private fun buildJSONArray(notificationSettingsModel: NotificationSettingsModel) = launch {

        flow {

            val finalResponse = JSONObject()
            val settingJson = JSONObject()
            val settingsArray = JSONArray()

            // For a logged-in user the body looks like
            // {"SessionTokenId":t,"Msisdn":m,"Settings":[{"Key":k,"Val":"0"}]}. Without a token it
            // carries DeviceToken instead, and the !! throws if fApiKey is null.
            if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token) == true) {
                finalResponse.put("SessionTokenId", SecurePrefsUtils.instance()?.token)
                finalResponse.put("Msisdn", SecurePrefsUtils.instance()?.username?.removeCountryCodeFromMsisdn())
            } else {
                finalResponse.put("DeviceToken", SecurePrefsUtils.instance()?.fApiKey!!)
            }
            settingJson.put("Key", notificationSettingsModel.key)
            settingJson.put("Val", notificationSettingsModel.vals)
            settingsArray.put(settingJson)
            finalResponse.put("Settings", settingsArray)

            emit(finalResponse.toString())

        }.flowOn(Dispatchers.Default).collect {

            // Collection runs in the launching context, so the progress dialog and the request
            // start from there.
            if (it.isNotEmpty()) {
                showProgressDialog()
                if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token) == true) {
                    RequestNotificationSettings.updateNotificationSettings(this@NotificationSettingsActivity, it)
                } else {
                    RequestNotificationSettings.updateNotificationSettingsNonLoginUser(this@NotificationSettingsActivity, it)
                }
            }
        }

    }

    override fun onError(status: Int, message: String?) {
        // Revert the toggle made before the request
        notificationSettingsModel?.vals = if(notificationSettingsModel?.vals == TRUE_VALUE) FALSE_VALUE else TRUE_VALUE
        notificationSettingsAdapter?.notifyDataSetChanged()
        hideProgressDialog()
        // An alert appears only when there is a message, after HandleErrorMessage turns it into
        // display text.
        message?.let { showAlertDialog("", HandleErrorMessage.getErrorMessage(this@NotificationSettingsActivity, it), null) }
    }


    companion object {
        /**
         * These strings are the values sent as "Val" and compared when toggling.
         */
        const val TRUE_VALUE = "1"
        const val FALSE_VALUE = "0"
    }
}
