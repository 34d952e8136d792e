/*
 * Collects a phone number and two consent checkboxes, and enables sign-up only when the number is
 * valid and both boxes are ticked. Tapping a checkbox opens PrivacyTermsActivity through a result
 * launcher, and an OK result ticks that box. Sign-up shows a progress dialog and asks
 * RequestForRegistration for an OTP. onSuccessOtp then opens RegistrationVerifyPhone with the
 * number, but only on a success code while canSignUp holds. The number and box states are saved in
 * a RegistrationViewsState parcelable and restored when the activity is recreated.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CheckBoxLayout
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityPreRegistrationBinding
import lanrivel.androidapp.com.lanrivel.extensions.setRegistrationEnabled
import lanrivel.androidapp.com.lanrivel.login_register.RequestForRegistration
import lanrivel.androidapp.com.lanrivel.login_register.models.RegistrationViewsState
import lanrivel.androidapp.com.lanrivel.privacy_terms.PrivacyTermsActivity
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class PreRegistrationActivity : CocoonActivity(), CheckBoxLayout.OnCheckListener, PhoneNumberView.OnPhoneValidityChanged,
        RequestForRegistration.OnSuccessOtp {

    /**
     * Both launchers are assigned from onCreate, because registerForActivityResult must be called
     * before the activity starts; until then they stay null, and the safe calls turn a click into
     * a no-op.
     */
    private var termsIntentResult: ActivityResultLauncher<Intent>? = null
    private var privacyIntentResult: ActivityResultLauncher<Intent>? = null

    /**
     * Written only by setButtonEnabled, so it always matches the button's enabled state.
     */
    private var canSignUp = false

    /**
     * NONE locking suffices because the binding is only touched on the main thread; the first
     * access is setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPreRegistrationBinding.inflate(layoutInflater)
    }

    companion object {
        const val REGISTRATION_VIEW_STATE = "registration_view_state"
        const val PHONE_NUM_KEY = "phone_num_key"

        const val TERMS_TAG = "terms_tag"
        const val PRIVACY_TAG = "privacy_tag"

        const val TERMS_CODE = 56
        const val PRIVACY_CODE = 55
    }

    fun onSignUpClicked(v: View) {
        showProgressDialog()
        val phoneNumText = binding.enterPhoneNumber.binding?.editText?.text.toString()
        RequestForRegistration.requestForOTP(this, phoneNumText, this)
    }

    override fun onCheckClicked(tag: String) {
        if (tag == TERMS_TAG) {
            // The "tag" extra is 0 for terms and 1 for privacy; it reuses the same target activity
            // for both.
            termsIntentResult?.launch(
                    Intent(this@PreRegistrationActivity, PrivacyTermsActivity::class.java).putExtra("tag", 0)
            )
        } else if (tag == PRIVACY_TAG) {
            privacyIntentResult?.launch(
                    Intent(this@PreRegistrationActivity, PrivacyTermsActivity::class.java).putExtra("tag", 1)
            )
        }
    }

    override fun onResponse(data: String?, url: String?) {
        hideProgressDialog()
        // Replies for other URLs only dismiss the progress dialog.
        if (url == Urls.REGISTER_MSISDN_GET_CODE) {
            RequestForRegistration.handleRegisterMsisdnGetCodeResponse(data)
        }
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // Shows the error with an empty title, and the text comes from HandleErrorMessage.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }


    override fun onSuccessOtp(reasonCode: Int, responseCode: Int, errorMessage: String) {
        // Both conditions are required, so a success reply arriving after the user unticked a box
        // or broke the number does not navigate.
        if (responseCode == CallParams.SUCCESS_RESPONSE_CODE && canSignUp) {
            startActivity(Intent(this, RegistrationVerifyPhone::class.java)
                    .putExtra(PHONE_NUM_KEY, binding.enterPhoneNumber.binding?.editText?.text.toString()))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // These three values are all the restorable form state; validity is recomputed from them
        // on restore.
        val phoneNum = binding.enterPhoneNumber.binding?.editText?.text.toString()
        val termsCheck = binding.checkBoxTerms.isBoxChecked()
        val privacyCheck = binding.checkBoxPrivacy.isBoxChecked()

        val registrationState = RegistrationViewsState(phoneNum, termsCheck, privacyCheck)
        outState.putParcelable(REGISTRATION_VIEW_STATE, registrationState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()

        setValues(savedInstanceState)
    }

    private fun setValues(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // If the key is absent this yields null, and the let blocks below then leave the boxes
            // untouched.
            val registrationState = savedInstanceState.getParcelable<RegistrationViewsState>(REGISTRATION_VIEW_STATE)

            binding.enterPhoneNumber.binding?.editText?.setText(registrationState?.phoneNum)

            // Checkbox states are posted, so they are applied later on the main thread rather than
            // during onCreate.
            binding.checkBoxTerms.post {
                registrationState?.let { binding.checkBoxTerms.setChecked(it.termsCheck) }
            }

            binding.checkBoxPrivacy.post {
                registrationState?.let { binding.checkBoxPrivacy.setChecked(it.privacyCheck) }
                // The button is refreshed inside the privacy post, after the privacy state has
                // been set.
                refreshSignInButton()
            }

        }
    }

    private fun init() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Registers this activity as the listener that receives onValidityChanged.
        binding.enterPhoneNumber.initListener(this)
        binding.enterPhoneNumber.setDescriptionTExt(
                getString(R.string.will_be_used),
                getString(R.string.please_provide_valid_num),
                getString(R.string.enter_phone_number)
        )

        binding.checkBoxTerms.initCheckLayout(getString(R.string.terms_and_conditions),
                getString(R.string.we_need_your_consent), TERMS_TAG, this)

        binding.checkBoxPrivacy.initCheckLayout(getString(R.string.privacy_policy),
                getString(R.string.we_need_your_consent), PRIVACY_TAG, this)

        // Called here so registration happens during onCreate, as the launchers require.
        initStartActivityForResults()
    }


    private fun initStartActivityForResults() {
        initTermsIntentResult()
        initPrivacyIntentResult()
    }

    private fun initTermsIntentResult() {
        termsIntentResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // setChecked and its refresh are posted, so the call below runs first with the old
                // state. For example, on OK with privacy already ticked, the first refresh still
                // disables, then the posted one enables.
                binding.checkBoxTerms.post {
                    binding.checkBoxTerms.setChecked(true)
                    refreshSignInButton()
                }
            }
            // Runs on every result, including cancel, so the button reflects whatever the box
            // holds now.
            refreshSignInButton()
        }
    }

    private fun initPrivacyIntentResult() {
        privacyIntentResult = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Mirrors the terms handler: the posted block ticks privacy and refreshes, while
                // the line below refreshes immediately with the old state.
                binding.checkBoxPrivacy.post {
                    binding.checkBoxPrivacy.setChecked(true)
                    refreshSignInButton()
                }
            }
            refreshSignInButton()
        }
    }


    private fun refreshSignInButton() {
        val termsChecked = binding.checkBoxTerms.isBoxChecked()
        val privacyChecked = binding.checkBoxPrivacy.isBoxChecked()
        val validPhone = binding.enterPhoneNumber.isValid

        setButtonEnabled(validPhone, termsChecked, privacyChecked)
    }


    /**
     * Uses the validity flag passed in, together with the current checkbox states.
     */
    override fun onValidityChanged(valid: Boolean) {
        val termsChecked = binding.checkBoxTerms.isBoxChecked()
        val privacyChecked = binding.checkBoxPrivacy.isBoxChecked()

        setButtonEnabled(valid, termsChecked, privacyChecked)
    }


    private fun setButtonEnabled(
            validPhone: Boolean,
            termsChecked: Boolean,
            privacyChecked: Boolean
    ) {
        // Example: valid phone, terms ticked, privacy not gives false, so the button is disabled
        // and canSignUp is false.
        val active = validPhone && termsChecked && privacyChecked

        canSignUp = active
        // Applies the custom enabled styling and also sets isEnabled, which blocks clicks.
        binding.signUpButton.setRegistrationEnabled(active)
        binding.signUpButton.isEnabled = active
    }

}
