/*
 * Lets the user ask for a password-reset code by phone number, then opens ResetPasswordVerifyPhone
 * once the server accepts it. The tap on the reset button and the keyboard Done action both lead
 * to requestResetPassword. That method checks the number's validity through PhoneNumberView, shows
 * a progress dialog and sends the request through RequestForgotPassword. The result comes back
 * through onResponse or onError, and each of these hides the dialog again.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.sml.Nk
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PhoneNumberView
import lanrivel.androidapp.com.lanrivel.databinding.ActivityForgotPasswordBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeSpace
import lanrivel.androidapp.com.lanrivel.login_register.RequestForgotPassword
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class ForgotPasswordActivity : CocoonActivity() , TextView.OnEditorActionListener,
    PhoneNumberView.OnPhoneValidityChanged {

    /**
     * Inflated on first access without synchronization; that first access is setContentView in
     * onCreate, on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityForgotPasswordBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.apply {
            toolbarF.setNavigationOnClickListener { onBackPressed() }
            // The activity passes itself here because it implements
            // PhoneNumberView.OnPhoneValidityChanged.
            enterPhoneNumberView.initListener(this@ForgotPasswordActivity)
            enterPhoneNumberView.setDescriptionTExt(getString(R.string.use_lanrivel_phone),
                getString(R.string.please_provide_valid_num), getString(R.string.enter_lanrivel_phone))
        }
    }

    /**
     * Takes a View so it can be wired as a click handler; an invalid number only shows a toast and
     * sends nothing.
     */
    fun onResetCodeClicked(v: View) {
        if(!binding.enterPhoneNumberView.isValid){
            showToast(getString(R.string.please_provide_valid_num))
            return
        }
        requestResetPassword()
    }
    private fun requestResetPassword() {
        if(!binding.enterPhoneNumberView.isValid){
            showToast(getString(R.string.please_provide_valid_num))
            return
        }
        showProgressDialog()
        // Spaces are stripped from the number, so "050 123 4567" is sent as "0501234567"; the same
        // stripping is applied to the extra passed on after success.
        RequestForgotPassword.requestForgotPasswordGetCode(this, removeSpace(binding.enterPhoneNumberView.binding?.editText?.text.toString()), Nk.apw().toString())
    }

    /**
     * Returning false lets the editor still run its default handling of the action.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId==EditorInfo.IME_ACTION_DONE){
            requestResetPassword()
        }
        return false
    }

    override fun onResponse(data: String?, url: String?) {
        // Responses for any other URL are ignored, and the progress dialog stays up for them.
        if (url == Urls.FORGOT_PASSWORD_GET_CODE) {
            handleForgotPasswordResponse(data)
        }
    }

    private fun handleForgotPasswordResponse(data: String?) {
        hideProgressDialog()
        // Only the success code moves on; for any other code the dialog is hidden and nothing more
        // happens.
        if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
            val intent = Intent(this, ResetPasswordVerifyPhone::class.java)
            // "phone_num_key" is the same extra key that ForgotPasswordFinActivity reads.
            startActivity(intent.putExtra("phone_num_key", removeSpace(binding.enterPhoneNumberView.binding?.editText?.text.toString())))
        }
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
