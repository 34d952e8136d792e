/*
 * Drives a three-step registration against the server: request a code for a phone number, confirm
 * that code, then send the user's profile data. Each request method stores its listener in a field
 * of this singleton and posts an OkHttp request through OkHttpStringRequest. The matching
 * handle...Response method later parses the body and calls that stored listener. There is one
 * field per step, so a newer request replaces the listener of the earlier one. A handler called
 * before its request method finds null and calls nothing.
 */
package lanrivel.androidapp.com.lanrivel.login_register

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import okhttp3.Request
import org.json.JSONObject
import com.galnolix.cocoontemplate.network.Urls

object RequestForRegistration {

    /**
     * Set by requestForOTP and read by handleRegisterMsisdnGetCodeResponse. The other two fields
     * pair the same way for steps 2 and 3.
     */
    private var onSuccessOtp: OnSuccessOtp? = null

    private var onConfirmOtp: OnConfirmOtp? = null

    private var onRegistrationUserData: OnRegistrationUserData? = null

    /**
     *   Start registration step 1
     */

    fun requestForOTP(
        cocoonActivity: CocoonActivity,
        phoneNumber: String,
        onSuccessOtp: OnSuccessOtp
    ) {
        // The listener is stored before the request is sent, so it is already in place when the
        // response is handled.
        this.onSuccessOtp = onSuccessOtp
        OkHttpStringRequest.instance().apply {
            executeRequest(
                RequestBuilderForOtp(cocoonActivity, phoneNumber),
                cocoonActivity,
                cocoonActivity
            )
        }
    }

    /**
     * All spaces are removed from the number, so "69 1234 5678" is posted as "6912345678". The !!
     * throws if the shared builder is null. The request is tagged with the activity's simple class
     * name.
     */
    private fun RequestBuilderForOtp(cocoonActivity: CocoonActivity, phoneNumber: String) =
        Request.Builder()
            .url(Urls.REGISTER_MSISDN_GET_CODE)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add(
                        "Msisdn",
                        phoneNumber.replace(" ", "")
                    )
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    /**
     * optInt gives 0 and optString gives "" for missing fields, so the listener gets three values
     * even from a body without them.
     */
    fun handleRegisterMsisdnGetCodeResponse(data: String?) {
        val jsonObject = JSONObject(data)
        val reasonCode = jsonObject.optInt("ReasonCode")
        val responseCode = jsonObject.optInt("ResponseCode")
        val errorMessage = jsonObject.optString("ErrorMessage")

        onSuccessOtp?.onSuccessOtp(reasonCode, responseCode, errorMessage)
    }
    /**
     *   End registration step 1
     */

    /**
     *   Start registration step 2
     */

    fun requestForOtpConfirm(
        cocoonActivity: CocoonActivity,
        otp: String,
        phoneNumber: String,
        onConfirmOtp: OnConfirmOtp
    ) {
        this.onConfirmOtp = onConfirmOtp

        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForConfirmOtp(
                    cocoonActivity,
                    otp,
                    phoneNumber
                ),
                cocoonActivity,
                cocoonActivity
            )

    }

    /**
     * Posts the number with its spaces removed, as in step 1, plus the code unchanged.
     */
    private fun requestBuilderForConfirmOtp(
        cocoonActivity: CocoonActivity,
        otp: String,
        phoneNumber: String
    ) =
        Request.Builder()
            .url(Urls.REGISTER_MSISDN_CONFIRM_CODE)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("Msisdn", phoneNumber.replace(" ", ""))
                    .add("Code", otp)
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    /**
     * Passes the whole parsed body to the listener, which is left to decide whether the code was
     * accepted.
     */
    fun handleConfirmOtpResponse(data: String?) {
        val jsonObject = JSONObject(data)
        onConfirmOtp?.onConfirmOtp(jsonObject)
    }
    /**
     *   End registration step 2
     */


    /**
     *   Start registration step 3
     */


    fun requestRegistrationUserData(
        cocoonActivity: CocoonActivity,
        jsonObject: JSONObject,
        onRegistrationUserData: OnRegistrationUserData
    ) {
        this.onRegistrationUserData = onRegistrationUserData
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderRegistrationUserData(cocoonActivity, jsonObject),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * Reads lowercase keys from the caller's JSON and posts them under capitalised form names. A
     * missing string key is sent as "". A missing flag is sent as "false", since optBoolean
     * defaults to false. The msisdn here is posted as given, without the space removal of steps 1
     * and 2.
     */
    private fun requestBuilderRegistrationUserData(
        cocoonActivity: CocoonActivity,
        jsonObject: JSONObject
    ) =
        Request.Builder()
            .url(Urls.REGISTRATION_MSISDN_FIN)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("FirstName", jsonObject.optString("firstName"))
                    .add("LastName", jsonObject.optString("lastName"))
                    .add("Email", jsonObject.optString("email"))
                    .add("Password", jsonObject.optString("password"))
                    .add("Msisdn", jsonObject.optString("msisdn"))
                    .add("EmailPromoFlag", jsonObject.optBoolean("emailPromoFlag").toString())
                    .add("SmsPromoFlag", jsonObject.optBoolean("smsPromoFlag").toString())
                    .add("Code", jsonObject.optString("code"))
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    /**
     * When instance() is non-null, the SessionToken is saved before the listener runs, and a
     * missing token is saved as "". The body is parsed a second time, so the listener gets its own
     * JSONObject rather than the one read here.
     */
    fun handleRegistrationDataResponse(data: String) {
        val jsonObject = JSONObject(data)
        SecurePrefsUtils.instance()?.saveToken(jsonObject.optString("SessionToken"))
        onRegistrationUserData?.onRegistrationUserData(JSONObject(data))
    }
    /**
     *   End registration step 3
     */


    /**
     *   |||||||||  INTERFACES | CALLBACKS |S||||||||||||
     */

    interface OnConfirmOtp{
        fun onConfirmOtp(jsonObject: JSONObject)
    }

    interface OnRegistrationUserData{
        fun onRegistrationUserData(jsonObject: JSONObject)
    }

    interface OnSuccessOtp {
        fun onSuccessOtp(reasonCode:Int,responseCode:Int,errorMessage: String)
    }
}
