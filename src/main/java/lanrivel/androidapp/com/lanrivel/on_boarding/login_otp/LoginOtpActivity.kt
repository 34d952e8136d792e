/*
 * Runs the OTP login screen: it reads the phone number and customer status from the launching
 * intent, takes a code typed in or filled from an SMS, sends it for verification, then opens a
 * login session and stores the returned credentials. Server replies come back through onResponse
 * and are routed by URL. A verified code sets isOtpVerified, and the Continue button then sends
 * the stored otpCode to open the session. Customers who are not active must also accept terms and
 * privacy, each confirmed by a RESULT_OK from PrivacyTermsActivity. Errors mark the OTP boxes as
 * failed, reset them a second later and show an alert.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.login_otp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import org.json.JSONObject
import kotlin.LazyThreadSafetyMode
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.VerifyPhoneNumberCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityLoginOtpBinding
import lanrivel.androidapp.com.lanrivel.extensions.setTextViewEnabledBlackBackgrourd
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginRequests
import lanrivel.androidapp.com.lanrivel.privacy_terms.PrivacyTermsActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.SmsBroadcastReceiver
import lanrivel.androidapp.com.lanrivel.utils.SmsRetrieverProcess
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

/**
 * One instance receives the callbacks from the OTP view, the SMS receiver, the Google API client,
 * the check boxes and the click listeners, so they all share the fields below.
 */
class LoginOtpActivity : CocoonActivity(), VerifyPhoneNumberCustomView.VerifyPhoneNumberInterface, GoogleApiClient.ConnectionCallbacks
    , SmsBroadcastReceiver.OtpReceivedInterface, GoogleApiClient.OnConnectionFailedListener, CheckBoxLayout.OnCheckListener,
    View.OnClickListener {

    // Built on first access, which is setContentView in onCreate; there is no locking because only
    // the main thread touches it.
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginOtpBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Extra key under which the caller says where login started; the same key carries that
         * value on to MainActivity.
         */
        const val LOGIN_SOURCE_ACTIVITY = "login_source_activity"
        const val LOGIN_FROM_ACCOUNT_TAB = "login_from_account_tab"
        const val LOGIN_FROM_MENU_TAB = "login_from_menu_tab"
    }

    // Decides whether terms and privacy are shown and whether they are part of the Continue gate.
    private var isActiveCustomer = false
    internal var loginSourceActivity = ""
    private var mobilePhone = ""
    private var smsRetrieverProcess: SmsRetrieverProcess? = null
    private var termsIntentResult: ActivityResultLauncher<Intent>? = null
    private var privacyIntentResult: ActivityResultLauncher<Intent>? = null
    // Stays empty until a code passes the checks in executeRequestToVerifyOtp;
    // executeNewLoginSession sends whatever it holds.
    private var otpCode = ""
    // Set only by a VERIFY_LOGIN_OTP reply and never cleared in this class.
    private var isOtpVerified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    // getIntentData must run first because the view and terms setup read mobilePhone and
    // isActiveCustomer. The result launchers are registered here in onCreate, since AndroidX
    // throws if registration happens after the activity is started.
    private fun initViewAndData() {
        getIntentData()
        initOtpView()
        initSmsRetrieverProcess()
        initTermAndPrivacy()
        initListeners()
        initStartActivityForResults()
    }

    private fun initStartActivityForResults() {
        initTermsIntentResult()
        initPrivacyIntentResult()
    }

    override fun onResume() {
        // Logged again on every resume, not only on first display.
        FirebaseAnalyticsLogEvent().setLogEvent("Login Verify Phone", javaClass.simpleName)
        super.onResume()
    }

    private fun getIntentData() {
        isActiveCustomer = intent.getBooleanExtra("active_customer_key", false)
        // Missing extras become empty strings rather than null.
        mobilePhone = intent.getStringExtra("mobile_number_key") ?: ""
        loginSourceActivity = intent.getStringExtra(LOGIN_SOURCE_ACTIVITY) ?: ""
    }

    private fun initOtpView() {
        binding.loginOtp.initVerifyNumber(mobilePhone)
        binding.loginOtp.setWrongCodeToGone()
        binding.loginOtp.setOnVerifyPhoneNumberListener(this)
    }

    private fun initSmsRetrieverProcess() {
        smsRetrieverProcess = SmsRetrieverProcess(this, this, this, this)
    }

    private fun initTermAndPrivacy() {
        // Active customers never see the check layouts, and their listeners are attached only for
        // other customers.
        if (isActiveCustomer) binding.loginOtpTermsAndPrivacy.root.visibility = View.GONE
        else {
            binding.loginOtpTermsAndPrivacy.root.visibility = View.VISIBLE
            enableTermsAndPrivacyListeners()
        }
    }

    private fun enableTermsAndPrivacyListeners() {
        // The tag passed here comes back in onCheckClicked to choose which document to open.
        binding.loginOtpTermsAndPrivacy.terms.initCheckLayout(
            getString(R.string.terms_and_conditions) + getString(R.string.mandatory_field_indicator), "",
            "terms_tag", this
        )
        binding.loginOtpTermsAndPrivacy.privacy.initCheckLayout(
            getString(R.string.privacy_policy) + getString(R.string.mandatory_field_indicator), "",
            "privacy_tag", this
        )
    }

    private fun initListeners() {
        binding.loginOtpContinue.setOnClickListener(this)
        binding.loginOtpToolbar.setNavigationOnClickListener(this)
    }

    private fun enableContinueButton() {
        // && binds tighter than ||. An active, verified customer gives true. A non-active,
        // verified customer with terms checked but privacy unchecked gives false.
        binding.loginOtpContinue.setTextViewEnabledBlackBackgrourd(
            isActiveCustomer && isOtpVerified ||
                    !isActiveCustomer && binding.loginOtpTermsAndPrivacy.terms.isBoxChecked()
                    && binding.loginOtpTermsAndPrivacy.privacy.isBoxChecked() && isOtpVerified
        )
    }

    override fun onClick(view: View) {
        // Any other view that reaches here is the toolbar navigation, which goes back.
        if (view == binding.loginOtpContinue) executeNewLoginSession()
        else super.onBackPressed()
    }

    override fun onCheckClicked(tag: String) {
        // Tag 0 opens terms and tag 1 opens privacy; the box is set checked only in the launcher
        // callbacks, on RESULT_OK.
        if (tag == "terms_tag") termsIntentResult?.launch(
            Intent(this, PrivacyTermsActivity::class.java).putExtra("tag", 0)
        )
        else if (tag == "privacy_tag") privacyIntentResult?.launch(
            Intent(this, PrivacyTermsActivity::class.java).putExtra("tag", 1)
        )
    }

    private fun executeRequestToVerifyOtp(otp: String?) {
        // Both the code and the phone number must pass; otherwise no request is sent and otpCode
        // keeps its earlier value.
        if (isNotEmptyOrNullOrNullString(otp) && isNotEmptyOrNullOrNullString(mobilePhone)) {
            // Stored before the request so that Continue later reuses this same code for the
            // session.
            otpCode = otp.toString()
            NewLoginRequests.executeValidateLoginOTPromRemote(this, otp!!, mobilePhone)
        }
    }

    private fun executeNewLoginSession() {
        NewLoginRequests.executeNewLoginSessionRemote(this, otpCode, mobilePhone)
    }

    // A null URL, or any URL other than these three, is ignored.
    override fun onResponse(data: String, url: String?) {
        if (url != null) {
            when (url) {
                Urls.NEW_LOGIN_SESSION ->
                    handleNewLoginSessionResponse(data)
                Urls.VERIFY_LOGIN_OTP ->
                    handleLoginVerificationOTPResponse(data)
                Urls.NEW_SIGN_IN ->
                    handleResentOtpCodeResponse(data)
            }
        }
    }

    // runOnUiThread is used because the error callback may not arrive on the main thread. The
    // failed styling stays for 1000 ms before the reset. The SMS receiver is removed, so only
    // onResendOtpCode registers it again.
    override fun onError(status: Int, message: String?) {
        super.onError(status, message)
        runOnUiThread {
            hideProgressDialog()
            binding.loginOtp.setAllOtpViewBackgroundForFailed()
            val handler = Handler(Looper.getMainLooper())
            smsRetrieverProcess?.removeReceiver()
            handler.postDelayed({
                binding.loginOtp.setAllOtpViewBackgroundForReset()
            }, 1000L)
            addHandler(handler)
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        }
    }

    // Only dismisses the progress dialog opened in onResendOtpCode; the reply body is not read.
    private fun handleResentOtpCodeResponse(data: String) {
        hideProgressDialog()
    }

    // The body is not inspected, so any reply routed to this URL counts as verified.
    private fun handleLoginVerificationOTPResponse(data: String) {
        isOtpVerified = true
        binding.loginOtp.setAllOtpViewBackgroundForSuccess()
        enableContinueButton()
    }

    // MyProfile is parsed from CustomerData asynchronously, and the storing below runs in the
    // listener once parsing finishes.
    private fun handleNewLoginSessionResponse(data: String) {
        hideProgressDialog()
        addCompletableFuture(
            CocoonAsyncParser1<MyProfile>(
                MyProfile::class.java,
                JSONObject(data).optJSONObject("CustomerData"),
                CocoonAsyncParser1.ObjectResultListener<MyProfile> {
                    SecurePrefsUtils.instance()?.saveToken(JSONObject(data).optString("SessionTokenId"))
                    JSONObject(data).optJSONObject("CustomerData")?.let { customer ->
                        SecurePrefsUtils.instance()?.saveUsername(
                            customer.optString("UserName")
                        )
                        // optLong returns 0 when the field is missing, so the string "0" is saved
                        // as the customer id in that case.
                        SecurePrefsUtils.instance()?.saveCustomerId(
                            customer.optLong("CcsCustomerId").toString()
                        )
                    }
                    // Token, and username and customer id when present, are saved whatever the ResponseCode; only
                    // ResponseCode 1 opens MainActivity.
                    if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE)
                        startActivity(Intent(this, MainActivity::class.java).apply {
                            // Clearing the task means Back from MainActivity cannot return to this
                            // login screen.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra(LOGIN_SOURCE_ACTIVITY, loginSourceActivity)
                        })
                }
            )
        )
    }

    override fun onCompleted(otp: String?) {
        // The receiver is removed before verifying, so a later SMS cannot refill the boxes through
        // onOtpReceived.
        smsRetrieverProcess?.removeReceiver()
        executeRequestToVerifyOtp(otp)
    }

    override fun onResendOtpCode() {
        showProgressDialog()
        // The receiver is registered again before the resend request so the new SMS can be
        // captured.
        smsRetrieverProcess?.registerReceiver()
        NewLoginRequests.executeValidateMSISDNFromRemote(this, mobilePhone)
    }

    override fun onChangePhoneNumber() {
        smsRetrieverProcess?.removeReceiver()
        super.onBackPressed()
    }

    override fun onOtpReceived(otp: String?) {
        // A null code from the receiver leaves the boxes untouched.
        if (otp != null) binding.loginOtp.setOtp(otp)
    }

    // A timeout only dismisses the progress dialog and leaves the boxes as they are.
    override fun onOtpTimeout() {
        hideProgressDialog()
    }

    override fun onConnected(p0: Bundle?) {

    }

    override fun onConnectionSuspended(p0: Int) {

    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    private fun initTermsIntentResult() {
        termsIntentResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK)
                // post queues the update on the view's handler, so the check and the gate refresh
                // run on the main thread after the result is delivered.
                binding.loginOtpTermsAndPrivacy.terms.post {
                    binding.loginOtpTermsAndPrivacy.terms.setChecked(true)
                    enableContinueButton()
                }
        }
    }

    private fun initPrivacyIntentResult() {
        privacyIntentResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK)
                // Same deferred update as for terms, applied to the privacy box.
                binding.loginOtpTermsAndPrivacy.privacy.post {
                    binding.loginOtpTermsAndPrivacy.privacy.setChecked(true)
                    enableContinueButton()
                }
        }
    }
}
