package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.FormBody
import okhttp3.Request

/**
 * Reads the device's notification inbox and marks a message with a new status. Replies go to the
 * activity's onResponse and onError, which tell them apart by URL.
 */
object RequestForNotification {

    fun getRequestNotifications(cocoonActivity: CocoonActivity) {
        OkHttpStringRequest.instance().executeRequest(
            requestBuilderForNotifications(cocoonActivity),
            cocoonActivity,
            cocoonActivity
        )
    }

    private fun requestBuilderForNotifications(cocoonActivity: CocoonActivity): Request {
        return Request.Builder()
            .url(Urls.GET_NOTIFICATION_DEVICE_MESSAGE)
            .headers(CallHeaders.normalHeaders())
            .post(getParamsBuilder().build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    /**
     * messageId and status are sent as given, e.g. status "1" marks the message as read.
     */
    fun updateNotification(cocoonActivity: CocoonActivity, messageId: String, status: String) {
        OkHttpStringRequest.instance().executeRequest(
            requestBuilderForUpdateNotification(cocoonActivity, messageId, status),
            cocoonActivity,
            cocoonActivity
        )
    }

    private fun requestBuilderForUpdateNotification(
        cocoonActivity: CocoonActivity,
        messageId: String,
        status: String
    ): Request {
        return Request.Builder()
            .url(Urls.UPDATE_NOTIFICATION_DEVICE_MESSAGE)
            .headers(CallHeaders.normalHeaders())
            .post(
                getParamsBuilder()
                    .add(CallParams.MESSAGE_ID, messageId)
                    .add(CallParams.APPLICATION_STATUS, status)
                    .build()
            )
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    /**
     * The messages belong to the device, so a logged-out user asks with the device token alone.
     * With a stored token the session is sent as well.
     */
    private fun getParamsBuilder(): FormBody.Builder {
        return if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.token))
            CallParams.normalParamsBuilder!!
        else
            CallParams.notLoggedInParamsBuilder!!
    }
}
