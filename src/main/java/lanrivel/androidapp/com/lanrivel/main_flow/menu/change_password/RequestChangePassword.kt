/*
 * Builds and sends the POST request that changes the password for the stored user. The form body
 * takes Username from secure preferences and the old and new passwords from the activity's JSON,
 * read with its own key constants. The request carries the headers from CallHeaders and is tagged
 * with the calling activity's simple class name. It goes to OkHttpStringRequest with the activity
 * as a callback, and the result returns to that activity's onResponse under Urls.CHANGE_PASSWORD.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.change_password

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.Request
import org.json.JSONObject
import com.galnolix.cocoontemplate.network.Urls

object RequestChangePassword {

    /** Request Change The Password */

    fun requestChangeThePassword(cocoonActivity: CocoonActivity, jsonObject: JSONObject) {
        val okHttpRequest = OkHttpStringRequest.instance()
        okHttpRequest.executeRequest(
            requestBuilderChangeThePassword(cocoonActivity, jsonObject),
            cocoonActivity,
            cocoonActivity
        )
    }

    private fun requestBuilderChangeThePassword(
        cocoonActivity: CocoonActivity,
        jsonObject: JSONObject
    ): Request {

        val url = Urls.CHANGE_PASSWORD
        // The fields are added to the builder from normalParamsBuilder, so any parameters it
        // already holds go in the same body; the tag becomes "ChangePasswordActivity" for this
        // caller.
        return Request.Builder().url(url).headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.add("Username", SecurePrefsUtils.instance()!!.username)
                .add("OldPasswd", jsonObject.optString(ChangePasswordActivity.OLD_PASSWORD))
                .add("NewPasswd", jsonObject.optString(ChangePasswordActivity.NEW_PASSWORD)).build()).tag(cocoonActivity::class.java.simpleName)
            .build()
    }
}
