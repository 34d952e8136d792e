/*
 * Collects a phone number, checks it locally and posts it to the sign-in endpoint. When the
 * sign-in response arrives, it opens `LoginOtpActivity`. The field is prefilled from the saved
 * username, and every text edit updates `phoneNumber`. `onResponse` picks the handler by request
 * URL, while `onError` hides the progress dialog and shows the mapped error message. The progress
 * dialog is shown before the request and hidden in one of those two paths.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.login

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.TextInputLayoutCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityNewLoginBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.login_otp.LoginOtpActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls

class NewLoginActivity : CocoonActivity(), TextInputLayoutCustomView.OnTextInputLayoutListener, View.OnClickListener {

    /**
     * The binding is inflated on first access, which happens in `onCreate`. `NONE` skips locking
     * because the view is touched only on the main thread.
     */
    private val binding: ActivityNewLoginBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNewLoginBinding.inflate(layoutInflater)
    }
    /**
     * Starts as the saved username or "", then mirrors the input text through `onTextChange`.
     */
    var phoneNumber = ""
    /**
     * This value is read from the launching intent and forwarded unchanged to the OTP screen.
     */
    var loginSourceActivity = ""

    /**
     * Extra keys used when this screen starts `LoginOtpActivity`.
     */
    companion object {
        const val ACTIVE_CUSTOMER_KEY = "active_customer_key"
        const val MOBILE_NUMBER_KEY = "mobile_number_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        // Logs the screen event on every resume, not only on the first show.
        FirebaseAnalyticsLogEvent().setLogEvent("Login", javaClass.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        // A missing extra becomes "", so the OTP screen always receives a non-null string.
        loginSourceActivity = intent.getStringExtra("login_source_activity") ?: ""
        // The username is read twice, and the `!!` relies on the first read having passed the
        // check.
        phoneNumber = if (isNotEmptyOrNullOrNullString(SecurePrefsUtils.instance()?.username))
            SecurePrefsUtils.instance()?.username!!
        else
            ""

        initTextInputLayout(phoneNumber)
        initListeners()
    }

    private fun initListeners() {
        binding.apply {
            loginButton.setOnClickListener(this@NewLoginActivity)
            newLoginToolbar.setNavigationOnClickListener(this@NewLoginActivity)
        }
    }

    private fun initTextInputLayout(textValue: String) {
        binding.newLoginInput.apply {
            initSingleTextInputLayout("", getString(R.string.enter_your_phone_number), textValue)
            // Numeric input limits the keyboard to digits.
            setInputType(InputType.TYPE_CLASS_NUMBER)
            setOnTextSingleTextInputListener(this@NewLoginActivity)
        }
    }

    /**
     * Login uses whatever this last stored, not a fresh read of the view.
     */
    override fun onTextChange(viewTag: String, textValue: String) {
        phoneNumber = textValue
    }

    /**
     * Only the login button and the toolbar navigation are registered, so any other view here is
     * the navigation and goes back.
     */
    override fun onClick(view: View?) {
        if (view == binding.loginButton) {
            executeRequestToLogin()
        } else
            onBackPressed()
    }

    private fun executeRequestToLogin() {
        // Both checks must pass before a request is sent; otherwise only a validation alert
        // appears.
        if (isNotEmptyOrNullOrNullString(phoneNumber) && Utils.mobileNumberValidation(phoneNumber)) {
            showProgressDialog()
            NewLoginRequests.executeValidateMSISDNFromRemote(
                this,
                phoneNumber
            )
        } else
            showAlertDialog(
                "",
                getString(R.string.mobile_number_validation_error_message),
                null
            )
    }

    override fun onResponse(data: String?, url: String?) {
        when (url) {
            Urls.NEW_SIGN_IN -> handleSignInResponse(data)
        }
    }

    override fun onError(status: Int, message: String?) {
        // The base handling runs first, then the progress dialog shown in `executeRequestToLogin`
        // is dismissed.
        super.onError(status, message)
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    private fun handleSignInResponse(data: String?) {
        hideProgressDialog()
        val intent = Intent(this, LoginOtpActivity::class.java)
        intent.apply {
            putExtra(
                ACTIVE_CUSTOMER_KEY,
                JSONObject(data).optBoolean("ActiveCustomerFlag")
            )
            // This is the number as it stands when the response arrives, which is whatever
            // `onTextChange` stored last.
            putExtra(MOBILE_NUMBER_KEY, phoneNumber)
            putExtra("login_source_activity", loginSourceActivity)
        }
        startActivity(intent)
    }
}
