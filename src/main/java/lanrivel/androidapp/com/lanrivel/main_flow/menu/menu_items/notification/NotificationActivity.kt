/*
 * Shows the user's notification inbox. On create, and on resume when a preference check passes, it
 * requests the device's notifications, parses the returned array into NotificationModel objects
 * and passes the list to the adapter on the UI thread. Tapping an item whose applicationStatus is
 * not 1 sends an update request with status "1" and opens the content screen only when that reply
 * arrives; an item already at 1 opens directly. Both requests answer through onResponse, told
 * apart by requestType, and the tapped item is kept in a field between request and reply.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.preferences.PrefsUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.LanrivelApplication
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityNotificationBinding
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.adapter.NotificationAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification.model.NotificationModel
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.ViewAccountActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class NotificationActivity : CocoonActivity(), View.OnClickListener, NotificationAdapter.NotificationClick {

    /**
     * NONE skips locking; the binding is first inflated in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotificationBinding.inflate(layoutInflater)
    }

    private var notificationAdapter: NotificationAdapter? = null
    /**
     * Holds the last tapped item so handleNotificationMessage can open it when the update reply
     * arrives; null until the first tap.
     */
    private var notificationModel: NotificationModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData() {
        requestForNotification()
        initAdapter()
        initListeners()
    }

    private fun requestForNotification() {
        showProgressDialog()
        // The dialog shown here is hidden by whichever handler answers: either onResponse branch
        // or onError.
        RequestForNotification.getRequestNotifications(this)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Notification", javaClass.simpleName)
        super.onResume()
        // The same key is stamped with the current time each time a list is parsed, so this check
        // works from that stored timestamp.
        if (PrefsUtils.instance().shouldUpdate("update_notification_list"))
            requestForNotification()
    }

    private fun initAdapter() {
        notificationAdapter = NotificationAdapter(mutableListOf(), this, this)
        binding.recyclerViewNotification.adapter = notificationAdapter
    }

    private fun initListeners() {
        binding.toolbar.setNavigationOnClickListener(this)
    }

    override fun onClick(v: View?) {
        onBackPressed()
    }

    /**
     * Only these two request types are handled; any other reply is ignored and leaves the progress
     * dialog as it is.
     */
    override fun onResponse(response: String?, requestType: String?) {
        when (requestType) {
            Urls.GET_NOTIFICATION_DEVICE_MESSAGE -> handleNotificationDeviceMessage(response)
            Urls.UPDATE_NOTIFICATION_DEVICE_MESSAGE -> handleNotificationMessage(response)
        }
    }

    private fun handleNotificationMessage(response: String?) {
        hideProgressDialog()
        // The response body is not read; the item saved in onNotificationClick decides what opens,
        // and if none was saved only the dialog closes.
        notificationModel?.let {
            startActivity(
                Intent(this@NotificationActivity, NotificationContentActivity::class.java)
                    .putExtra(NOTIFICATION_OBJECT_KEY, notificationModel)
            )
        }
    }

    private fun handleNotificationDeviceMessage(response: String?) {
        hideProgressDialog()
        // A missing NotificationDeviceMessages key makes optJSONArray give null; a response that
        // is not a JSON object makes the JSONObject constructor throw before the parser is built.
        val parser = CocoonAsyncParser1(
                NotificationModel::class.java,
                JSONObject(response).optJSONArray("NotificationDeviceMessages")) { result ->
            // Remember when the list was last fetched so onResume can decide whether to refresh
            PrefsUtils.instance().saveLongToPrefs("update_notification_list", System.currentTimeMillis())
            result?.let {
                // The parser's callback may run off the main thread, so the adapter is refreshed
                // only inside runOnUiThread; a null result leaves the list unchanged.
                this@NotificationActivity.runOnUiThread {
                    notificationAdapter?.refreshData(it)
                }
            }
        }
        addCompletableFuture(parser)
    }

    private fun getOnlyUnReadNotifications(mNotificationModelList: List<NotificationModel>) = launch {
        flow {
            val list = mutableListOf<NotificationModel>()
            for (i in mNotificationModelList) {
                if (i.applicationStatus == 2)
                    list.add(i)
            }
            emit(list)
        }.flowOn(Dispatchers.Default).collect {
        }

    }

    override fun onNotificationClick(notificationModel: NotificationModel?) {
        // A null item falls through the safe call to the generic error alert.
        notificationModel?.apply {
            // Saved before the request so the reply handler knows which item to open.
            this@NotificationActivity.notificationModel  = this
            if (applicationStatus != 1) {
                // The content screen is not opened here; it opens in handleNotificationMessage
                // once the update reply comes back.
                RequestForNotification.updateNotification(this@NotificationActivity, messageId.toString(), "1")
            } else {
                startActivity(
                        Intent(this@NotificationActivity, NotificationContentActivity::class.java)
                                .putExtra(NOTIFICATION_OBJECT_KEY, notificationModel)
                )
            }
        }?: showAlertDialog("", getString(R.string.something_went_wrong), null)

    }

    override fun onError(requestCode: Int, errorMessage: String?) {
        // A null message only hides the dialog; a non-null one is mapped to readable text by
        // HandleErrorMessage first.
        hideProgressDialog()
        errorMessage?.let {
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this, it), null)
        }
    }

    companion object {
        /**
         * The extra under this key holds the whole NotificationModel, not just an id.
         */
        const val NOTIFICATION_OBJECT_KEY = "notification_id"
    }

}

/**
 * Routes a notification to its screen. It is an extension on Context so that both the inbox and
 * NotificationContentActivity can use it.
 */
internal fun Context.startActivityNotification(notificationModel: NotificationModel): Intent {
    // Only builds the Intent; the caller must start it. Any type not listed, for example an empty
    // string, falls back to LauncherActivity.
    return when (notificationModel.messageData.type) {
        "NotificationCalendar" -> {
            // back_to_menu carries the type string itself, here "NotificationCalendar".
            Intent(this, SpecialDaysActivity::class.java)
                    .putExtra("come_from_notification_special_days", true)
                    .putExtra("back_to_menu", notificationModel.messageData.type)
        }

        "NotificationSpecialOffer" -> {
            // NEW_TASK with CLEAR_TASK drops the existing task so MainActivity becomes its root,
            // with the offer id taken from otherValue.
            Intent(this, MainActivity::class.java)
                    .putExtra("come_from_notification_special_offers", true)
                    .putExtra("offer_id_from_notification", notificationModel.messageData.otherValue)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        "NotificationInvoice" -> {
            // This global flag is set while the Intent is built, so it is already true even if the
            // caller never starts the activity.
            LanrivelApplication.comeFromNotification = true
            Intent(this, ViewAccountActivity::class.java)
                    .putExtra("come_from_notification_bill", true)
                    .putExtra("invoice_value", notificationModel.messageData.otherValue)
                    .putExtra("msisdn_from_notification", notificationModel.messageData.msisdn)
        }

        "NotificationUsageAlerts" -> {
            LanrivelApplication.comeFromNotification = true
            // Sets the same global flag as the invoice branch and, like the special offer branch,
            // clears the task so MainActivity starts fresh with the msisdn extra.
            Intent(this, MainActivity::class.java)
                    .putExtra("come_from_notification_usage_alert", true)
                    .putExtra("msisdn_from_notification", notificationModel.messageData.msisdn).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

        else -> Intent(this, LauncherActivity::class.java)
    }
}
