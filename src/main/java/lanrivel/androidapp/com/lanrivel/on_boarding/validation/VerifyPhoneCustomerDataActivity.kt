/*
 * Verifies a phone number with a one-time code. The number comes from the launching intent and is
 * shown in a custom OTP view. Completing the code posts it for verification, and asking to resend
 * posts a resend request; once that reply arrives, the SMS listener is started and a received code
 * is written into the view. A verify reply that parses as validated turns the boxes to success
 * and, 500 ms later, enables the continue button, which closes the screen with RESULT_OK. Network
 * errors mark the boxes as failed, reset them after 1000 ms and show an alert. Back navigation
 * finishes without a result.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.validation

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.VerifyPhoneNumberCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityVerifyPhoneCustomerDataBinding
import lanrivel.androidapp.com.lanrivel.extensions.setTextViewEnabledBlackBackgrourd
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.SmsBroadcastReceiver
import lanrivel.androidapp.com.lanrivel.utils.SmsRetrieverProcess
import com.galnolix.cocoontemplate.network.Urls

class VerifyPhoneCustomerDataActivity : CocoonActivity(), VerifyPhoneNumberCustomView.VerifyPhoneNumberInterface,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    SmsBroadcastReceiver.OtpReceivedInterface, View.OnClickListener{

    /**
     * With LazyThreadSafetyMode.NONE, the binding is inflated on first access without locking.
     * That access happens in onCreate on the main thread.
     */
    private val binding: ActivityVerifyPhoneCustomerDataBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityVerifyPhoneCustomerDataBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until initSmsRetrieverProcess runs. onResponse uses ?. on it, so a null value
     * skips starting the listener.
     */
    private var smsRetrieverProcess: SmsRetrieverProcess? = null
    /**
     * Stays empty until getIntentData runs, and is later sent as the MobileNumber field with every
     * verify call.
     */
    private var phoneNumber = ""

    companion object {
        /**
         * Delay, in ms, between showing success on the OTP boxes and enabling the continue button.
         */
        private const val DELAYED = 500L
        /**
         * Delay, in ms, before failed OTP boxes are set back to their normal look.
         */
        const val DELAYED_RESET = 1000L
    }

    //--------------------------------Activity - (onCreate)-------------------------------------------------------------//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViewAndData()
    }
    //---------------------------------------------------------------------------------------------------------------//

    //--------------------------------initialize view and data------------------------------------------//
    private fun initViewAndData() {

        // This must run first, because initOtpViewForVerifyPhone reads phoneNumber.
        getIntentData()
        initOtpViewForVerifyPhone()
        initListeners()

        //Local SMS Retriever Initialization
        initSmsRetrieverProcess()
    }
    //---------------------------------------------------------------------------------------------------//

    //--------------------------------initSmsRetrieverProcess------------------------------------------//
    private fun initSmsRetrieverProcess() {
        // The activity is passed for all four arguments. It implements the Google API connection
        // callbacks and the OTP receiver interface.
        smsRetrieverProcess = SmsRetrieverProcess(this, this, this, this)
    }
    //---------------------------------------------------------------------------------------------------//

    //---------------------------------initListener-----------------------------------------------------//
    private fun initListeners() {
        binding.verifyPhone.setOnVerifyPhoneNumberListener(this)
        // The toolbar navigation and the continue button share onClick, which tells them apart by
        // view.
        binding.toolbar.setNavigationOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
    }
    //---------------------------------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------------------------------------------------------//
    private fun initOtpViewForVerifyPhone() {

        binding.verifyPhone.initVerifyNumber(phoneNumber)
        binding.verifyPhone.setWrongCodeToGone()
    }
    //-----------------------------------------------------------------------------------------------------------------------------//

    //-----------------------------------------------------getIntentData-----------------------------------------------------------//
    private fun getIntentData() {
        // A missing extra leaves the number empty instead of null.
        phoneNumber = intent.getStringExtra("phone_to_verify_key") ?: ""
    }
    //-----------------------------------------------------------------------------------------------------------------------------//

    //----------------------------------------------COCOON API FRAMEWORK RESPONSES-------------------------------------------------//
    override fun onResponse(data: String, url: String) {

        // Replies are routed by the URL the request was sent to. The body of a resend reply is not
        // read, and the reply only starts SMS listening.
        if (url == Urls.RESEND_PHONE_NUMBER_OTP) {
            hideProgressDialog()
            smsRetrieverProcess?.startSMSListener()
        } else if (url == Urls.VERIFY_PHONE_NUMBER_OTP) {
            // Despite its name, the handler is given the verify reply.
            handleResponseResendPhoneNumber(data)
        }
    }
    //-----------------------------------------------------------------------------------------------------------------------------//

    //------------------------------------------------handleResponseResendPhoneNumber-----------------------------------------------------------//
    private fun handleResponseResendPhoneNumber(data: String) {

        hideProgressDialog()

        // optJSONObject gives null when the key is missing or not an object, and optBoolean gives
        // false when Validated is absent. For example,
        // {"ValidationMobileNumber":{"Validated":true}} succeeds, while {} shows the alert. Data
        // that is not valid JSON makes the JSONObject constructor throw.
        val jsonObject = JSONObject(data).optJSONObject("ValidationMobileNumber")
        val retVal = jsonObject?.optBoolean("Validated") ?: false

        if (retVal) {
            binding.verifyPhone.setAllOtpViewBackgroundForSuccess()

            // The enable step runs on the main thread after DELAYED. The handler is then handed to
            // the base class through addHandler.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                binding.continueButton.setTextViewEnabledBlackBackgrourd(true)
            }, DELAYED)

            addHandler(handler)
        } else {

            showAlertDialog("", getString(R.string.something_went_wrong), null)
        }
    }
    //-----------------------------------------------------------------------------------------------------------------------------------//

    //-----------------------------------------------------Verify Phone Number Interfaces--------------------------------------------------//
    override fun onCompleted(otp: String?) {

        // A null code is ignored and no request is sent.
        if (otp == null) return

        // The activity overload is used, so this screen receives the verify reply in onResponse or
        // onError.
        RequestOTPValidation.requestVerifyPhoneNumberOTP(phoneNumber, otp, this)
    }

    override fun onResendOtpCode() {
        // The progress dialog is always shown here. It is hidden again by onResponse for the
        // resend reply, by onError, or by the OTP receive or timeout callbacks.
        resendOtpValidation(true)
    }

    private fun resendOtpValidation(isLoading: Boolean) {
        if (isLoading) showProgressDialog()
        RequestOTPValidation.requestResendPhoneNumberOtp(this)
    }

    override fun onChangePhoneNumber() {
        // Goes back without calling setResult, so the caller sees the default result,
        // RESULT_CANCELED.
        super.onBackPressed()

    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()

        // Every failed call, whether verify or resend, colours all boxes as failed. They reset
        // DELAYED_RESET ms later.
        binding.verifyPhone.setAllOtpViewBackgroundForFailed()

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.verifyPhone.setAllOtpViewBackgroundForReset()
        }, DELAYED_RESET)

        addHandler(handler)

        // The message text is first passed through HandleErrorMessage to produce what the alert
        // shows.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
    //-----------------------------------------------------------------------------------------------------------------------------//

    //-----------------------OTP Receiver Interfaces Implementation---------------------------------------------------------//
    override fun onOtpReceived(otp: String?) {

        // The dialog is hidden before the null check, so a null code still clears it.
        hideProgressDialog()

        if (otp == null) return

        // The code is only written into the view here. Verification starts only through the view's
        // own completion callback.
        binding.verifyPhone.setOtp(otp)
    }

    override fun onOtpTimeout() {
        // On timeout the progress dialog is dismissed and nothing else changes.
        hideProgressDialog()
    }
    //-----------------------------------------------------------------------------------------------------------------------------//

    //------------------------------------------------GoogleApiClient.ConnectionCallbacks------------------------------------------------------//
    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(cause: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}
    //-----------------------------------------------------------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------------------------------------------------------//
    override fun onClick(view: View?) {
        // Only the continue button reports RESULT_OK. The toolbar navigation, or any other view,
        // finishes with the default result.
        if (view == binding.continueButton) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            finish()
        }
    }
    //-----------------------------------------------------------------------------------------------------------------------------//
}
