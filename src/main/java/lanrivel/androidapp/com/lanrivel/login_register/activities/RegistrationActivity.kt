package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.databinding.ActivityRegistrationBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeSpace
import lanrivel.androidapp.com.lanrivel.login_register.RequestForRegistration
import lanrivel.androidapp.com.lanrivel.login_register.models.RegistrationConfirmOtp
import lanrivel.androidapp.com.lanrivel.login_register.models.RegistrationViewPresenter
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

/**
 * Registration step 3: the form is prefilled with what RegisterMsisdnConfirmCode returned, and a
 * complete form is sent with RegisterMsisdnFin. A successful registration stores the credentials
 * and opens MainActivity in a cleared task.
 */
class RegistrationActivity : CocoonActivity(), View.OnClickListener, CheckBoxLayout.OnCheckListener,
    RegistrationViewPresenter.OnDataFilledListener, RequestForRegistration.OnRegistrationUserData {

    /**
     * NONE is used because the binding is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegistrationBinding.inflate(layoutInflater)
    }

    private var registrationViewPresenter: RegistrationViewPresenter? = null
    private var confirmOtp: RegistrationConfirmOtp? = null

    /**
     * Kept from the sent form, so the stored credentials match what was registered.
     */
    private var registeredMsisdn = ""
    private var registeredPassword = ""

    companion object {
        const val PROMOTION_VIA_EMAIL_TAG = "promotion_via_email_tag"
        const val PROMOTION_VIA_PHONE_TAG = "promotion_via_phone_tag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
        registrationViewPresenter?.restoreLastState(savedInstanceState)
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Registration", javaClass.simpleName)
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        registrationViewPresenter?.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    private fun initViewAndData() {
        confirmOtp = intent.getParcelableExtra(VerifyPhoneActivity.CONFIRM_OTP_DATA)
        binding.apply {
            toolbarReg.setNavigationOnClickListener { onBackPressed() }
            submitButton.setOnClickListener(this@RegistrationActivity)

            // The number was confirmed on the previous screen, so it can no longer be edited.
            confirmOtp?.let {
                firstNameInput.setText(it.firstName)
                lastNameInput.setText(it.lastName)
                emailInput.setText(it.email)
                phoneNumberInput.setText(it.phoneNumber)
            }
            phoneNumberInput.setETEnabled(false)

            promotionViaEmail.initCheckLayout(getString(R.string.accept_promotion_via_email), "", PROMOTION_VIA_EMAIL_TAG, this@RegistrationActivity)
            promotionViaPhone.initCheckLayout(getString(R.string.accept_promotion_via_sms), "", PROMOTION_VIA_PHONE_TAG, this@RegistrationActivity)

            registrationViewPresenter = RegistrationViewPresenter(
                this@RegistrationActivity,
                firstNameInput,
                lastNameInput,
                phoneNumberInput,
                emailInput,
                firstPasswordInput,
                secondPasswordInput,
                promotionViaEmail,
                promotionViaPhone,
                confirmOtp?.otp,
                profileImageView,
                this@RegistrationActivity
            )
        }
    }

    /**
     * The boxes do not toggle themselves.
     */
    override fun onCheckClicked(tag: String) {
        when (tag) {
            PROMOTION_VIA_EMAIL_TAG -> binding.promotionViaEmail.setChecked(!binding.promotionViaEmail.isBoxChecked())
            PROMOTION_VIA_PHONE_TAG -> binding.promotionViaPhone.setChecked(!binding.promotionViaPhone.isBoxChecked())
        }
    }

    override fun onClick(view: View?) {
        if (view == binding.submitButton) {
            registrationViewPresenter?.validateAllInputs()
        }
    }

    /**
     * Called by the presenter once every required field is valid. The promotion choices are added
     * to its data under the keys RequestForRegistration reads.
     */
    override fun onDataFilled(data: JSONObject) {
        data.put("emailPromoFlag", binding.promotionViaEmail.isBoxChecked())
        data.put("smsPromoFlag", binding.promotionViaPhone.isBoxChecked())
        registeredMsisdn = data.optString("msisdn").removeSpace()
        registeredPassword = data.optString("password")
        showProgressDialog()
        RequestForRegistration.requestRegistrationUserData(this, data, this)
    }

    override fun onResponse(data: String?, url: String?) {
        when (url) {
            Urls.REGISTRATION_MSISDN_FIN -> {
                hideProgressDialog()
                RequestForRegistration.handleRegistrationDataResponse(data!!)
            }
        }
    }

    /**
     * The session token was already saved by RequestForRegistration. Failures arrive in onError,
     * so only ResponseCode 1 is acted on here.
     */
    override fun onRegistrationUserData(jsonObject: JSONObject) {
        if (jsonObject.optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
            SecurePrefsUtils.instance()?.saveUsername(registeredMsisdn)
            SecurePrefsUtils.instance()?.savePassword(registeredPassword)
            startActivity(
                Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
