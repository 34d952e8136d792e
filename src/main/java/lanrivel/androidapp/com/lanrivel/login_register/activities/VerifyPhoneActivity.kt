/*
 * Drives a code-entry screen that subclasses specialise through three abstract hooks: where the
 * phone number comes from, how a code is resent, and what happens once every digit is typed.
 * Network replies reach onResponse, which routes each by URL to this class's handlers or to
 * RequestForRegistration. The RequestForRegistration callbacks, onConfirmOtp and onError, are also
 * implemented here. A success response code opens the forgot-password finish, registration or main
 * screen. A failure turns the entry red and clears it after a delay. otpTemp carries the code a
 * subclass sent into those success handlers.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MyProfile
import com.mukesh.OnOtpCompletionListener

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityVerifyPhoneBinding
import lanrivel.androidapp.com.lanrivel.fonts.CustomSpannableTextView
import lanrivel.androidapp.com.lanrivel.login_register.RequestForRegistration
import lanrivel.androidapp.com.lanrivel.login_register.models.RegistrationConfirmOtp
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

abstract class VerifyPhoneActivity : CocoonActivity(),
    OnOtpCompletionListener,
    CustomSpannableTextView.OnSpannableClickListener,
    RequestForRegistration.OnSuccessOtp, RequestForRegistration.OnConfirmOtp {

    /**
     * A subclass must assign this before sending a code, since the success handlers forward
     * whatever it holds.
     */
    protected var otpTemp = ""
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityVerifyPhoneBinding.inflate(layoutInflater) }
    override fun onResponse(data: String?, url: String?) {
        // A null URL and any unmatched URL are ignored.
        if(url != null)
        when(url){
            Urls.REGISTER_MSISDN_GET_CODE->RequestForRegistration.handleRegisterMsisdnGetCodeResponse(data)
            Urls.FORGOT_PASSWORD_CONFIRM_CODE->{
               handleForgotPasswordConfirmCode(data)
            }
            Urls.REGISTER_ADD_MSISDN_CONFIRM_CODE->{
                handleAddMsisdnConfirmCode(data)
            }
            Urls.REGISTER_MSISDN_CONFIRM_CODE->RequestForRegistration.handleConfirmOtpResponse(data)
        }
    }

    private fun handleForgotPasswordConfirmCode(data: String?) {
        hideProgressDialog()
        val jsonObject = JSONObject(data)
        // optInt gives 0 for a missing or non-numeric ResponseCode, so such a reply takes the
        // wrong-code branch unless SUCCESS_RESPONSE_CODE is 0.
        val responseCode = jsonObject.optInt("ResponseCode")
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE) {
            // The phone number goes out under the same extra key that ResetPasswordVerifyPhone
            // reads it from.
            startActivity(
                Intent(this, ForgotPasswordFinActivity::class.java)
                    .putExtra("phone_num_key", getPhoneNumber())
                    .putExtra(OTP_FORGOT_PASSWORD, otpTemp)
            )
        } else {
            otpWrong()
        }
    }

    private fun handleAddMsisdnConfirmCode(jsonString:String?) {
        hideProgressDialog()
        val jsonObject = JSONObject(jsonString)
        val responseCode = jsonObject.optInt("ResponseCode")
        if(responseCode == CallParams.SUCCESS_RESPONSE_CODE){
            val customerData = jsonObject.optJSONObject("CustomerData")
            // CustomerData is handed to CocoonAsyncParser1 with MyProfile. Its callback opens
            // MainActivity in a new task and clears the old one, so Back cannot return here.
            addCompletableFuture(CocoonAsyncParser1(MyProfile::class.java, customerData,{profile->
                startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

            }))
        }else
            showAlertDialog("", getString(R.string.SomethingWentWrong),null)
    }

    /**
     * The body is empty, so this callback changes nothing on screen.
     */
    override fun onSuccessOtp(reasonCode: Int, responseCode: Int, errorMessage: String) {

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        // Restores a partly typed code after recreation; on a fresh start the bundle is null and
        // so is the text set.
        binding.otpMview.setText(savedInstanceState?.getString(OTP_KEY))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(OTP_KEY, binding.otpMview.text.toString())
    }

    private fun init() {
        binding.apply {
            toolbarV.setNavigationOnClickListener {
                onBackPressed()
            }
            phoneTv.text = getPhoneNumber()
            otpMview.setOtpCompletionListener(this@VerifyPhoneActivity)
        }
    }
    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume; span clicks reach onClick with their tag.
        binding.resendOtpTv.setUltimateSpannableText(*Utils.getResendSpannableVararg(this))
        binding.resendOtpTv.setOnSpannableListener(this)
    }

    override fun onClick(tag: String?) {
        // Any other tag, null included, is ignored; changing the number means going back.
        if (tag == RESEND_TAG) {
            resendOtp()
        } else if (tag == CHANGE_NUMBER_TAG) {
            onBackPressed()
        }
    }

    private fun resendOtp() {
        onResendOtp()
    }

    abstract fun onResendOtp()

    override fun onOtpCompleted(otp: String?) {
        onOtpEntered(otp)
    }

    abstract fun onOtpEntered(otp: String?)


    private fun setOtpError() {
        binding.apply {
            otpMview.setLineColor(ContextCompat.getColor(this@VerifyPhoneActivity, R.color.colorPrimary))
            otpMview.setTextColor(
                ContextCompat.getColor(
                    this@VerifyPhoneActivity,
                    R.color.colorPrimary
                )
            )
            wrongCodeTv.visibility = View.VISIBLE
            // After 1500 ms the normal look returns and the code is cleared for retyping. Each
            // failure schedules its own reset, so two failures within 1500 ms run two resets. The
            // handler is registered through addHandler.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                setOtpNormal()
                otpMview.setText("")
            }, 1500)
            addHandler(handler)
        }
    }

    private fun setOtpNormal() {
        binding.apply {
            otpMview.setLineColor(
                Utils.getColorStateListOtpNormal(this@VerifyPhoneActivity)
            )
            otpMview.setTextColor(
                ContextCompat.getColor(
                    this@VerifyPhoneActivity,
                    R.color.black
                )
            )
            wrongCodeTv.visibility = View.GONE
        }
    }

    fun otpWrong() {
        setOtpError()
    }


    /**
     * On success, names and email from CustomerInitInfo are combined with the phone number and
     * otpTemp into a RegistrationConfirmOtp. RegistrationActivity then opens with it under
     * CONFIRM_OTP_DATA. Any other code shows the wrong-code state.
     */
    override fun onConfirmOtp(jsonObject: JSONObject) {
        hideProgressDialog()
        jsonObject.optInt("ReasonCode")
        val responseCode = jsonObject.optInt("ResponseCode")
        jsonObject.optString("ErrorMessage")
        jsonObject.optString("ValidationMessage")
        val customerData = jsonObject.optJSONObject("CustomerInitInfo")
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE) {
            val firstName = customerData.optString("FirstName")
            val lastName = customerData.optString("LastName")
            val email = customerData.optString("Email")
            val confirmOtp = RegistrationConfirmOtp(firstName, lastName, email, getPhoneNumber(), otpTemp)
            startActivity(
                Intent(
                    this,
                    RegistrationActivity::class.java
                ).putExtra(CONFIRM_OTP_DATA, confirmOtp)
            )

        } else {
            otpWrong()
        }
    }

    /**
     * A failed request shows the mapped error text and also puts the entry into the wrong-code
     * state.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
        otpWrong()

    }

    /**
     * init already shows this during onCreate, so it must be available by then.
     */
    abstract fun getPhoneNumber(): String

    /**
     * Click tags and intent and bundle keys; renaming a key means updating every screen that reads
     * it.
     */
    companion object {
        const val RESEND_TAG = "resend_tag"
        const val CHANGE_NUMBER_TAG = "change_number_tag"
        const val CONFIRM_OTP_DATA = "confirm_opt_data"
        const val OTP_KEY = "otp_key"
        const val OTP_FORGOT_PASSWORD = "otp_forgot_password"
    }
}
