/*
 * Sends the user's edited profile to the server as a form POST. The body combines fields read from
 * the given JSON object with the username held in SecurePrefsUtils. The built request is handed to
 * the shared OkHttpStringRequest executor, with the activity passed for both of its remaining
 * arguments.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile

import android.app.Activity
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.Request
import org.json.JSONObject
import com.galnolix.cocoontemplate.network.Urls

object RequestUpdateTheUserData {

    fun getRequestUpdateUserData(
        cocoonActivity: CocoonActivity,
        jsonObject: JSONObject
    ) {
        OkHttpStringRequest.instance()
            .executeRequest(
                getRequestBuilderUpdateUserData(cocoonActivity, jsonObject),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * Builds the form body and wraps it in a POST request, using the profile URL and the normal
     * headers.
     */
    private fun getRequestBuilderUpdateUserData(
        cocoonActivity: CocoonActivity,
        jsonObject: JSONObject
    ): Request {
        // optString gives "" and optBoolean gives false for missing keys, so absent fields are
        // sent as empty text or "false". The two !! calls throw if the builder or the prefs
        // instance is null.
        val requestBody = CallParams.getNormalParamsBuilder()!!
            .add("Username", SecurePrefsUtils.instance()!!.username)
            .add("FirstName", jsonObject.optString("first_name"))
            .add("LastName", jsonObject.optString("last_name"))
            .add("Email", jsonObject.optString("email_user"))
            .add("EmailPromoFlag", jsonObject.optBoolean("via_email").toString())
            .add("SmsPromoFlag", jsonObject.optBoolean("via_phone").toString())
            .build()
        return Request.Builder()
            .url(Urls.UPDATE_CUSTOMER_PROFILE_DETAILS)
            .headers(CallHeaders.normalHeaders())
            .post(requestBody)
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }
}
