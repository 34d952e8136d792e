/*
 * Sends login requests to the authenticate endpoint and stores the session that comes back. Both
 * authenticate overloads post a form of username, password, device token, language and platform
 * through the shared OkHttpStringRequest client, with the activity passed along for the reply.
 * When no device token is stored, they first ask Firebase Instance ID for one and send the request
 * from its completion callback. saveCredentials then turns the reply text into CustomerData and
 * stores its customer id and session token in SecurePrefsUtils before telling the OnLoginListener.
 */
package lanrivel.androidapp.com.lanrivel.login_register.models

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.google.firebase.iid.FirebaseInstanceId

import okhttp3.FormBody
import okhttp3.Request

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.user.CustomerData
import com.galnolix.cocoontemplate.network.Urls

class LoginRequest {
    /**
     * Callback for saveCredentials; onCredentialsSaved fires only after both the customer id and
     * the session token have been written to SecurePrefsUtils.
     */
    interface OnLoginListener {
        fun onCredentialsSaved()
    }

    /**
     * Holds no state of its own; each call reads the device token, stored credentials and language
     * from the SecurePrefsUtils and CocoonApplication singletons at the moment it runs.
     */
    companion object {
         /**
          * Authenticates with the username and password already stored in SecurePrefsUtils. The
          * reply goes to the activity.
          */
         fun authenticate(activity : CocoonActivity) {
            val pref = SecurePrefsUtils.instance()
            // The stored device token picks the path: a value passing isNotEmptyOrNullOrNullString
            // sends the request at once, anything else makes the request wait for Firebase.
            if (pref?.fApiKey.isNotEmptyOrNullOrNullString()) {
                val okHttpClient = OkHttpStringRequest.instance()
                // Username and password go through toString on nullable values, so a missing
                // stored value is sent as the text "null"; the request is tagged with the
                // activity's class name.
                val request = Request.Builder().url(Urls.AUTHENTICATE)
                        .headers(CallHeaders.normalHeaders())
                        .post(FormBody.Builder()
                                .add("Username", SecurePrefsUtils.instance()!!.username.toString())
                                .add("Password", SecurePrefsUtils.instance()!!.password.toString())
                                .add("DeviceToken", SecurePrefsUtils.instance()?.fApiKey.toString())
                                .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                                .add("ApplicationDevice", "Android")
                                .build()).tag(activity::class.java.name)
                        .build()
                // The same activity fills both trailing arguments of executeRequest.
                okHttpClient.executeRequest(request, activity, activity)
            } else {
                // No device token stored yet: fetch one from Firebase before authenticating
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result?.token != null)
                        // The token is saved only when the task succeeded with a non-null token,
                        // so the next call can take the direct path; after a failure nothing is
                        // saved.
                        SecurePrefsUtils.instance()?.saveFApiKey(task.result?.token!!)

                    // Runs whether or not Firebase succeeded, so after a failure DeviceToken
                    // carries whatever SecurePrefsUtils held before. A Task listener added without
                    // an executor runs on the main thread.
                    val okHttpClient = OkHttpStringRequest.instance()
                    val request = Request.Builder().url(Urls.AUTHENTICATE)
                            .headers(CallHeaders.normalHeaders())
                            .post(FormBody.Builder()
                                    .add("Username", SecurePrefsUtils.instance()!!.username)
                                    .add("Password", SecurePrefsUtils.instance()!!.password)
                                    .add("DeviceToken", SecurePrefsUtils.instance()?.fApiKey)
                                    .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                                    .add("ApplicationDevice", "Android")
                                    .build()).tag(activity::class.java.name)
                            .build()
                    okHttpClient.executeRequest(request, activity, activity)
                }
            }
        }

        /**
         * Same two paths as the first overload, but with credentials from the caller; they are
         * sent as given and are not written to SecurePrefsUtils here.
         */
        fun authenticate(username: String, password: String, activity : CocoonActivity) {
            val pref = SecurePrefsUtils.instance()
            if (pref?.fApiKey.isNotEmptyOrNullOrNullString()) {
                val okHttpClient = OkHttpStringRequest.instance()
                val request = Request.Builder().url(Urls.AUTHENTICATE)
                        .headers(CallHeaders.normalHeaders())
                        .post(FormBody.Builder()
                                .add("Username", username)
                                .add("Password", password)
                                .add("DeviceToken", SecurePrefsUtils.instance()?.fApiKey)
                                .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                                .add("ApplicationDevice", "Android")
                                .build()).tag(activity::class.java.name)
                        .build()
                okHttpClient.executeRequest(request, activity, activity)
            } else {
                // No device token stored yet: fetch one from Firebase before authenticating
                FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result?.token != null)
                        SecurePrefsUtils.instance()?.saveFApiKey(task.result?.token!!)

                    val okHttpClient = OkHttpStringRequest.instance()
                    val request = Request.Builder().url(Urls.AUTHENTICATE)
                            .headers(CallHeaders.normalHeaders())
                            .post(FormBody.Builder()
                                    .add("Username", username)
                                    .add("Password", password)
                                    .add("DeviceToken", SecurePrefsUtils.instance()?.fApiKey)
                                    .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                                    .add("ApplicationDevice", "Android")
                                    .build()).tag(activity::class.java.name)
                            .build()
                    okHttpClient.executeRequest(request, activity, activity)
                }
            }
        }

         /**
          * JSONObject(data) is built on the calling thread before CocoonAsyncParser1 starts, so
          * text that is not a JSON object throws here rather than inside the parser.
          */
         fun saveCredentials(data: String?, listener : OnLoginListener) {

            CocoonAsyncParser1(CustomerData::class.java, JSONObject(data), CocoonAsyncParser1.ObjectResultListener<CustomerData> {
                // A reply without CustomerData saves an empty customer id. Throws only when the reply
                // could not be parsed; the session token is then not saved and the listener is not
                // called.
                SecurePrefsUtils.instance()!!.saveCustomerId(it?.customerId!!)
                // The token is stored before the listener runs, so code in onCredentialsSaved can
                // already read both saved values.
                SecurePrefsUtils.instance()!!.saveToken(it.sessionToken)

                listener.onCredentialsSaved()
            })
        }
    }

}
