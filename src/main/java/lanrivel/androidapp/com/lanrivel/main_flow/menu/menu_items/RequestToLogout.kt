/*
 * Sends a logout POST to the server carrying the device's Firebase Cloud Messaging token, started
 * from either an activity or a fragment. Each public entry point first asks FirebaseMessaging for
 * the token asynchronously. In the completion listener it builds an OkHttp Request through the
 * matching private builder and passes it to the shared OkHttpStringRequest instance, together with
 * the caller and an activity. Each request is tagged with the caller's simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestToLogout {

    fun getRequestToLogout(cocoonActivity: CocoonActivity) {
        // A failed token task or a null result both become an empty string, so the logout request
        // is still sent.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { instanceIdResult ->
            OkHttpStringRequest.instance().executeRequest(
                getRequestBuilderToLogOut(cocoonActivity, if (instanceIdResult.isSuccessful) instanceIdResult.result ?: "" else ""),
                cocoonActivity,
                cocoonActivity
            )
        }
    }

    private fun getRequestBuilderToLogOut(cocoonActivity: CocoonActivity, firebaseToken: String): Request =
        Request
            .Builder()
            .url(Urls.LOG_OUT)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.getNormalParamsBuilder(firebaseToken)!!.build())
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    fun getRequestToLogout(cocoonFragment: CocoonFragment) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { instanceIdResult ->
            OkHttpStringRequest.instance().executeRequest(
                getRequestBuilderToLogOut(cocoonFragment, if (instanceIdResult.isSuccessful) instanceIdResult.result ?: "" else ""),
                cocoonFragment,
                cocoonFragment.activity
            )
        }
    }

    private fun getRequestBuilderToLogOut(cocoonFragment: CocoonFragment, firebaseToken: String): Request =
        Request
            .Builder()
            .url(Urls.LOG_OUT)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.getNormalParamsBuilder(firebaseToken)!!.build())
            .tag(cocoonFragment::class.java.simpleName)
            .build()


}
