/*
 * Checks the current session with the server by posting the stored session token, a device token,
 * the app language and the platform. If a device token is already cached in secure preferences, it
 * is used at once. Otherwise one is requested from Firebase Messaging, saved when the fetch
 * succeeds, and the request is sent only from that completion callback. requestCheckSessionBuilder
 * builds the request, and OkHttpStringRequest runs it with the calling activity passed in for both
 * of its activity arguments.
 */
package lanrivel.androidapp.com.lanrivel.main_flow

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestCheckSession {
    fun requestCheckSession(cocoonActivity: CocoonActivity) {
        if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.fApiKey)) {
            executeRequest(SecurePrefsUtils.instance()?.fApiKey!!, cocoonActivity)
        } else {
            // No cached device token yet: fetch it from Firebase, cache it, then check the session
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { instanceIdResult ->
                    val token = if (instanceIdResult.isSuccessful) instanceIdResult.result else null
                    token?.let {
                        SecurePrefsUtils.instance()?.saveFApiKey(it)
                    }
                    // The request runs inside the completion callback, so it waits for Firebase to
                    // answer. A failed fetch still checks the session, with an empty DeviceToken.
                    executeRequest(token ?: "", cocoonActivity)
                }
        }
    }

    /**
     * Both branches of requestCheckSession end here, so the session check is sent exactly once per
     * call, whichever way the device token was obtained.
     */
    private fun executeRequest(deviceToken: String, cocoonActivity: CocoonActivity) {
        OkHttpStringRequest.instance().executeRequest(requestCheckSessionBuilder(cocoonActivity, deviceToken), cocoonActivity, cocoonActivity)
    }

    /**
     * The fields go as a form-encoded POST body. ApplicationDevice is fixed to "Android", and the
     * tag is the sending activity's simple class name, so each request carries the name of the
     * screen that issued it.
     */
    private fun requestCheckSessionBuilder(cocoonActivity: CocoonActivity, deviceToken: String): Request {
        return Request
            .Builder()
            .url(Urls.CHECK_SESSION)
            .headers(CallHeaders.normalHeaders())
            .post(
                FormBody
                    .Builder()
                    .add("SessionTokenId", SecurePrefsUtils.instance()?.token)
                    .add("DeviceToken", deviceToken)
                    .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                    .add("ApplicationDevice", "Android")
                    .build()
            )
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }
}
