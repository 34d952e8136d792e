/*
 * Builds and sends the login-step requests: checking a phone number, validating the login OTP, and
 * opening a login session. Each public function builds an OkHttp request with the normal headers
 * and tags it with the caller's class name. It then hands the request and the caller to
 * `OkHttpStringRequest`. The number-check and OTP requests extend the not-logged-in parameter
 * builder. The session request first waits for the Firebase messaging token, saves it when
 * available, and sends it in a plain form body.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.login

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object NewLoginRequests {


    /**------------ REQUEST LOGIN BY MOBILE NUMBER--------------**/

    fun executeValidateMSISDNFromRemote(cocoonActivity: CocoonActivity, phoneNumber: String) {

        // The activity goes in both caller slots of `executeRequest`.
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderValidateMSIDN(cocoonActivity, phoneNumber),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * The number goes into "Msisdn" exactly as given; no trimming or reformatting happens here.
     */
    private fun requestBuilderValidateMSIDN(cocoonActivity: CocoonActivity, phoneNumber: String): Request {

        return Request.Builder()
            .url(Urls.NEW_SIGN_IN)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.notLoggedInParamsBuilder!!.add("Msisdn", phoneNumber).build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }


    /**
     * `cocoonFragment.activity` is nullable, so a detached fragment passes null here, unlike the
     * `requireActivity()` call in `GetInitNewOrder`.
     */
    fun executeValidateMSISDNFromRemote(cocoonFragment: CocoonFragment, phoneNumber: String) {

        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderValidateMSIDN(cocoonFragment, phoneNumber),
                cocoonFragment,
                cocoonFragment.activity
            )
    }

    /**
     * The tag is the fragment's class name, matching the activity overload's use of the caller's
     * class.
     */
    private fun requestBuilderValidateMSIDN(cocoonFragment: CocoonFragment, phoneNumber: String): Request {

        return Request.Builder()
            .url(Urls.NEW_SIGN_IN)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.notLoggedInParamsBuilder!!.add("Msisdn", phoneNumber).build())
            .tag(cocoonFragment.javaClass.simpleName)
            .build()
    }


    /**-----------------VALIDATE LOGIN OTP-----------------**/
    fun executeValidateLoginOTPromRemote(cocoonActivity: CocoonActivity, otpCode: String, phoneNumber: String) {

        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderValidateLoginOTP(cocoonActivity, otpCode, phoneNumber),
                cocoonActivity,
                cocoonActivity
            )

    }

    /**
     * The number and the OTP are posted together, so the caller must keep the number entered for
     * the earlier sign-in step.
     */
    private fun requestBuilderValidateLoginOTP(cocoonActivity: CocoonActivity, otpCode: String, phoneNumber: String): Request {

        return Request.Builder()
            .url(Urls.VERIFY_LOGIN_OTP)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("Msisdn", phoneNumber)
                    .add("Otp", otpCode).build()
            )
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    /**----------------NEW LOGIN SESSION--------------**/
    fun executeNewLoginSessionRemote(cocoonActivity: CocoonActivity, otpCode: String, phoneNumber: String) {

        // Get token
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { instanceIdResult ->
                val token = if (instanceIdResult.isSuccessful) instanceIdResult.result else null
                // The token is null when the token task failed. In that case nothing is saved and
                // the request still goes out with "" as the token.
                token?.let {
                    SecurePrefsUtils.instance()?.saveFApiKey(it)
                }

                // The request is sent inside the completion listener, so it goes out only after
                // the token task finishes, whether it succeeded or failed. The outer function
                // returns before that happens.
                OkHttpStringRequest.instance()
                    .executeRequest(
                        requestBuilderNewLoginSession(
                            cocoonActivity,
                            otpCode,
                            phoneNumber,
                            token ?: ""
                        ),
                        cocoonActivity,
                        cocoonActivity
                    )

            }
    }

    private fun requestBuilderNewLoginSession(
        cocoonActivity: CocoonActivity, otpCode: String,
        phoneNumber: String, deviceToken: String
    ): Request {

        // This uses a new `FormBody` rather than the not-logged-in parameter builder, so the body
        // holds only the five fields below. "ApplicationDevice" is always "Android", and
        // "Language" is the app's `mobLanguage` converted with `toString()`.
        return Request.Builder()
            .url(Urls.NEW_LOGIN_SESSION)
            .headers(CallHeaders.normalHeaders())
            .post(
                FormBody.Builder()
                    .add("DeviceToken", deviceToken)
                    .add("Language", CocoonApplication.getInstance().mobLanguage.toString())
                    .add("ApplicationDevice", "Android")
                    .add("Msisdn", phoneNumber)
                    .add("Otp", otpCode)
                    .build()
            )
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

}
