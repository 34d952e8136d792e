/*
 * Builds and sends the notification settings calls: fetching the settings and saving them, each in
 * a logged-in and a non-login variant. Every public method gets the shared OkHttpStringRequest
 * instance and passes it a Request made by its private builder, with the activity given twice. The
 * builders differ only in URL and body. Fetches post the form fields of a CallParams builder, and
 * updates post the caller's JSON string as it is. All requests use CallHeaders.normalHeaders() and
 * are tagged with the activity's simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.notification_settings

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.Request
import okhttp3.RequestBody
import com.galnolix.cocoontemplate.network.Urls

/**
 * Each public call POSTs one request and hands the response to the given activity.
 */
object RequestNotificationSettings {
    fun getRequestNotificationSettings(cocoonActivity: CocoonActivity) {
        val call = OkHttpStringRequest.instance()
        call.executeRequest(
            getRequestBuilderNotificationSettings(cocoonActivity), cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * The !! means CallParams.normalParamsBuilder must be set before this runs, or a
     * NullPointerException is thrown here. The tag is the class name, not the instance, so two
     * open instances of the same activity share the same tag.
     */
    private fun getRequestBuilderNotificationSettings(cocoonActivity: CocoonActivity): Request {
        return Request.Builder()
            .url(Urls.GET_CUSTOMER_SETTINGS)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    fun updateNotificationSettings(cocoonActivity: CocoonActivity, jsonObject: String) {
        val call = OkHttpStringRequest.instance()
        call.executeRequest(
            builderUpdateNotificationSettings(cocoonActivity, jsonObject),
            cocoonActivity, cocoonActivity
        )
    }

    private fun builderUpdateNotificationSettings(
        cocoonActivity: CocoonActivity,
        jsonObject: String
    ): Request {
        // The string is not checked or parsed here; it becomes the body unchanged under the
        // OkHttpSingleton.JSON media type.
        return Request.Builder()
            .url(Urls.UPDATE_CUSTOMER_SETTINGS)
            .headers(CallHeaders.normalHeaders())
            .post(RequestBody.create(OkHttpSingleton.JSON, jsonObject))
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    fun getRequestNotificationSettingsNonLoginUser(cocoonActivity: CocoonActivity) {
        val call = OkHttpStringRequest.instance()
        call.executeRequest(
            getRequestBuilderNotificationSettingsNonLoginUser(cocoonActivity),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * Same shape as the logged-in fetch, but posts the fields of
     * CallParams.notLoggedInParamsBuilder, which likewise must be non-null or this throws.
     */
    private fun getRequestBuilderNotificationSettingsNonLoginUser(cocoonActivity: CocoonActivity): Request {
        return Request.Builder()
            .url(Urls.GET_CUSTOMER_SETTINGS_NON_LOGIN_USER)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.notLoggedInParamsBuilder!!.build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    fun updateNotificationSettingsNonLoginUser(
        cocoonActivity: CocoonActivity,
        jsonObject: String
    ) {
        val call = OkHttpStringRequest.instance()
        call.executeRequest(
            builderUpdateNotificationSettingsNonLoginUser(cocoonActivity, jsonObject),
            cocoonActivity, cocoonActivity
        )
    }

    private fun builderUpdateNotificationSettingsNonLoginUser(
        cocoonActivity: CocoonActivity,
        jsonObject: String
    ): Request {
        // Mirrors the logged-in update, differing only in the URL it posts to.
        return Request.Builder()
            .url(Urls.UPDATE_CUSTOMER_SETTINGS_NON_LOGIN_USER)
            .headers(CallHeaders.normalHeaders())
            .post(RequestBody.create(OkHttpSingleton.JSON, jsonObject))
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }
}
