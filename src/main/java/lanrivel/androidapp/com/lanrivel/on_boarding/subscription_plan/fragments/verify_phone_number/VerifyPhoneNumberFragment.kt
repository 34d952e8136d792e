/*
 * Runs phone verification by SMS code, then an identity capture and an order update. Setup runs
 * each time the fragment becomes menu-visible: it reads the stored phone number, wires the
 * listeners, creates the SMS retriever helper and prepares the code view. Network replies come
 * back through onResponse and are routed by their URL tag. A successful code check enables
 * Continue. Continue fetches the order, then a capture token, then launches the capture; its
 * result comes back through onActivityResult, which needs initIxsafen to have set ixsafenSDKHelper
 * first.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.verify_phone_number

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.VerifyPhoneNumberCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentVerifyPhoneNumberBinding
import lanrivel.androidapp.com.lanrivel.extensions.setTextViewEnabledBlackBackgrourd
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.UpdateOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.GetIxsafenSdkToken
import lanrivel.androidapp.com.lanrivel.on_boarding.validation.RequestOTPValidation
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.CommonRequestResponse
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.IxsafenSDKHelper
import lanrivel.androidapp.com.lanrivel.utils.SmsBroadcastReceiver
import lanrivel.androidapp.com.lanrivel.utils.SmsRetrieverProcess
import com.galnolix.cocoontemplate.network.Urls

/**
 * Runs the flow: SMS code entry and phone check, then on Continue the order data, an Ixsafen token,
 * the Ixsafen capture, and finally an order update.
 */
class VerifyPhoneNumberFragment : CocoonFragment(), VerifyPhoneNumberCustomView.VerifyPhoneNumberInterface,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SmsBroadcastReceiver.OtpReceivedInterface, View.OnClickListener {

    private var ixsaFenIntentResult: ActivityResultLauncher<Intent>? = null

    companion object {
        /**
         * Wait in milliseconds after a successful code check before the Continue button is
         * enabled.
         */
        private const val DELAYED = 500L
        /**
         * Wait in milliseconds before the failed-state code boxes go back to their reset look in
         * onError.
         */
        const val DELAYED_RESET = 1000L
    }

    /**
     * Assigned only in initIxsafen; onActivityResult reads it for the capture request code.
     */
    private lateinit var ixsafenSDKHelper: IxsafenSDKHelper
    /**
     * Stays null until initSmsRetrieverProcess runs, so every use goes through a null check.
     */
    private var smsRetrieverProcess: SmsRetrieverProcess? = null
    /**
     * Empty until getIntentData reads it from preferences; it is sent along with the entered code
     * in onCompleted.
     */
    private var phoneNumber = ""

    private val binding by viewBinding(FragmentVerifyPhoneNumberBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


      // The viewBinding delegate binds to this inflated view, so binding is usable only after this
      // returns.
      return inflater.inflate(R.layout.fragment_verify_phone_number, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Verify Phone", javaClass.simpleName)
        super.onResume()
    }

    /**
     * Setup is tied to visibility, not to view creation, so it runs again on every switch to
     * visible, for example each time the page is shown again in a pager.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            initViewAndData()
        }

    }

    /**
     * The phone number must be read before initOtpViewForVerifyPhone, which passes it to the code
     * view.
     */
    private fun initViewAndData() {
        getIntentData()
        initListeners()
        initSmsRetrieverProcess()
        initOtpViewForVerifyPhone()
    }

    /*
       Init google sms retriever process
    */
    private fun initSmsRetrieverProcess() {
        // The fragment is passed three times because it implements the GoogleApiClient callbacks
        // and the OTP received interface itself.
        smsRetrieverProcess = SmsRetrieverProcess(requireActivity(), this, this, this)
    }

    private fun initListeners() {
        binding.verifyPhone.setOnVerifyPhoneNumberListener(this)
        binding.toolbar.setNavigationOnClickListener(this)
        binding.continueButton.setOnClickListener(this)
    }

    private fun initOtpViewForVerifyPhone() {
        // Unlike getIntentData, this passes the number to the view even when it is empty.
        binding.verifyPhone.initVerifyNumber(this.phoneNumber)
        binding.verifyPhone.setWrongCodeToGone()
    }

    private fun getIntentData() {
        // Returns an empty string when the key is missing, which the check below treats as no
        // number.
        this.phoneNumber = SSharedPreference.getStringFromSSharedPreferenceWithDefEmpty("phone_to_verify_key")
        if (this.phoneNumber.isNotEmptyOrNullOrNullString()) {
            binding.verifyPhone.initVerifyNumber(this.phoneNumber)
        }
    }

    /**
     * Replies whose tag is not listed here are ignored.
     */
    override fun onResponse(data: String?, tagMethodName: String?) {
        when (tagMethodName) {
            Urls.GET_ORDER_DATA -> {
                // GetOrderData chain: parse the order, fetch an Ixsafen SDK token, then start
                // Ixsafen.
                addCompletableFuture(
                    CocoonAsyncParser1(
                        OrderDataModel::class.java, JSONObject(data),
                        CocoonAsyncParser1.ObjectResultListener { orderDataModel: OrderDataModel? ->

                            GetIxsafenSdkToken.getIxsafenSDKToken(this@VerifyPhoneNumberFragment) { commonRequestResponse: CommonRequestResponse<String> ->
                                when (commonRequestResponse.getStatus()) {
                                    CommonRequestResponse.Status.SUCCESS -> {
                                        // If the order model, its customer or registrationIdType
                                        // is null, Ixsafen is not started.
                                        orderDataModel?.orderCustomerModel?.registrationIdType?.let {
                                            // Runs inside the token callback; initIxsafen moves
                                            // the SDK launch onto the UI thread.
                                            handleSdkToken(
                                                commonRequestResponse.getData(),
                                                it
                                            )
                                        } ?: this@VerifyPhoneNumberFragment.activity?.runOnUiThread {
                                            hideProgressDialog()
                                        }
                                    }
                                    CommonRequestResponse.Status.ERROR -> {
                                        hideProgressDialog()
                                        showAlertDialog(
                                            "",
                                            HandleErrorMessage.getErrorMessage(
                                                this@VerifyPhoneNumberFragment,
                                                commonRequestResponse.getMessage()
                                            )
                                        ) { _: DialogInterface?, _: Int -> }
                                    }
                                }
                            }

                        }, *arrayOfNulls(0)
                    )
                )
            }

            Urls.VERIFY_PHONE_NUMBER_OTP -> {
                // Despite its name, this handles the reply to the code check, not to a resend.
                handleResponseResendPhoneNumber(data)
            }
            Urls.RESEND_PHONE_NUMBER_OTP -> {
                hideProgressDialog()
                // The receiver was already registered in resendOtpValidation; listening starts
                // only once the server confirms the resend.
                if (smsRetrieverProcess != null) {
                    smsRetrieverProcess!!.startSMSListener()
                }
            }

            // The last step of the Continue chain, reached after userCompleted requests the
            // update.
            Urls.UPDATE_ORDER_DATA ->
                handleResponse(data)
        }
    }

    /**
     * optString yields an empty string for a missing key. The applicant id is saved before Ixsafen
     * is launched.
     */
    internal fun handleSdkToken(data: String?, registrationIdType: Int) {
        // The same reply is parsed twice, once for each field.
        val sdkToken = JSONObject(data).optString("SdkToken")
        val applicantId = JSONObject(data).optString("ApplicantId")
        SSharedPreference.saveApplicantId(applicantId)

        initIxsafen(sdkToken, registrationIdType)

    }

    /*
     * on Update order data response
    * */

    private fun handleResponse(data: String?) {
        hideProgressDialog()
        // An action-only broadcast with no extras; whoever listens for it decides what happens
        // next.
        val returnIntent = Intent("request_response_success_key")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(returnIntent)
    }

    /*
    * UI - Update when data response come from Api Request
    * */

    private fun handleResponseResendPhoneNumber(data: String?) {
        hideProgressDialog()
        // A missing ValidationMobileNumber object gives null here, which goes to the error branch.
        val isValidMsIsdn =
            JSONObject(data).optJSONObject("ValidationMobileNumber")
        // Only a literal boolean true counts as success; a missing or false Validated shows the
        // generic error.
        if (isValidMsIsdn?.optBoolean("Validated") == true) {
            binding.verifyPhone.setAllOtpViewBackgroundForSuccess()

            // The boxes turn green at once, and Continue is enabled 500 ms later.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                setTextViewEnabledBlackBackgrourd(
                    binding.continueButton,
                    true
                )
            }, DELAYED)
            // The handler is registered with the base class together with its pending callback.
            addHandler(handler)

        } else {
            showAlertDialog(
                "", getString(R.string.something_went_wrong), null
            )
        }

    }

    /*
      Verify Phone Number when user complete the otp code
   */
    override fun onCompleted(otp: String?) {
        // SMS listening stops once the code is complete, whether it was typed or filled in by
        // onOtpReceived.
        smsRetrieverProcess?.removeReceiver()

        if (otp != null) {
            // With a null code nothing is sent, but the receiver has still been removed above.
            RequestOTPValidation.requestVerifyPhoneNumberOTP(this.phoneNumber, otp, this)
        }
    }

    // ==============================================================================================================
    // ------------------------------------------ OTP Callbacks events -----------------------------------------------
    // ==============================================================================================================


    override fun onResendOtpCode() {
        // Passing true shows the progress dialog while the resend runs.
        resendOtpValidation(true)


    }

    private fun resendOtpValidation(show: Boolean) {
        // The receiver is registered before the request goes out so that an SMS arriving quickly
        // is not missed.
        smsRetrieverProcess?.registerReceiver()

        if (show)
            showProgressDialog()
        RequestOTPValidation.requestResendPhoneNumberOtp(this)
    }

    /**
     * Back navigation is left to whoever listens for this action; the toolbar's navigation click
     * sends the same one.
     */
    override fun onChangePhoneNumber() {
        smsRetrieverProcess?.removeReceiver()
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(
            "notify_controller_for_back_press"
        ))

    }

    /**
     * Called for any failed request in this fragment. The boxes show the failed style at once and
     * reset 1000 ms later, while the alert is shown right away.
     */
    override fun onError(status: Int, message: String?) {

        //update UI
        hideProgressDialog()
        binding.verifyPhone.setAllOtpViewBackgroundForFailed()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.verifyPhone.setAllOtpViewBackgroundForReset()
        }, DELAYED_RESET)
        addHandler(handler)
        //end update UI
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)


    }

    // ==============================================================================================================
    // ------------------------------------------ GoogleApiClient Callbacks events -----------------------------------
    // ==============================================================================================================

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * An automatically read code is written into the view; a null code only hides the dialog.
     */
    override fun onOtpReceived(otp: String?) {
        hideProgressDialog()
        if (otp != null)
            binding.verifyPhone.setOtp(otp)
    }

    /**
     * On timeout the dialog is hidden and the code can still be typed by hand.
     */
    override fun onOtpTimeout() {
        hideProgressDialog()
    }


    /**
     * The helper is built on the calling thread, which can be the token callback's thread; only
     * the dialog and the launch are moved onto the UI thread.
     */
    private fun initIxsafen(skdToken: String, registrationIdType: Int) {
        ixsafenSDKHelper = IxsafenSDKHelper(skdToken, registrationIdType, this)
        this.activity?.runOnUiThread {
            hideProgressDialog()
            ixsafenSDKHelper.startActivityForResultsHelper()

        }

    }

    /**
     * The request code check keeps results meant for other requests away from the SDK.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result with the Ixsafen request code, cancelled or failed ones too, goes to the Ixsafen
        // SDK. Every result, including that one, is then passed to super.
        if (requestCode == IxsafenSDKHelper.IXSAFEN_REQUEST_CODE) {
            // call handleActivityResult(resultCode, data) on the Ixsafen instance
            ixsafenSDKHelper.ixsafen?.handleActivityResult(
                resultCode,
                data,
                object : Ixsafen.IxsafenResultListener {
                    // The progress dialog stays up until the UPDATE_ORDER_DATA reply reaches
                    // handleResponse.
                    override fun userCompleted(captures: Captures) {
                        showProgressDialog()
                        //Update the order data with the Ixsafen check point
                        UpdateOrderData.requestForUpdateOrderData(
                            IxsafenSDKHelper.createIxsafenCheckPoint(),
                            this@VerifyPhoneNumberFragment
                        )
                    }

                    // Only the alert is shown here; the progress dialog is not touched.
                    override fun onError(exception: IxsafenException) {

                        showAlertDialog(
                            "",
                            HandleErrorMessage.getErrorMessage(
                                this@VerifyPhoneNumberFragment,
                                exception.message
                            )
                        ) { _, _ -> }
                    }

                    // Exiting Ixsafen does nothing here, and the user stays on this screen.
                    override fun userExited(exitCode: ExitCode) {

                    }

                }
            )

        }

        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Only the Continue button and the toolbar navigation are registered, so any other view here
     * means the navigation click. Continue shows progress, and later steps of the chain hide it.
     */
    override fun onClick(view: View?) {

        if (view == binding.continueButton) {
            showProgressDialog()
            // Starts the chain: the order reply goes to the GET_ORDER_DATA branch of onResponse,
            // which asks for the token.
            GetOrderData.requestForGetOrderData(this)

        } else {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(
                "notify_controller_for_back_press"
            ))

        }
    }


}
