/*
 * Final reset step: takes the phone number and reset code from intent extras and has the user
 * enter a new password twice. It sends both values with the confirmed password through
 * RequestForgotPassword. Each field has a tagged TextWatcherTag, so onTextChangedWithTag validates
 * whichever field changed. The request goes out only when the password is valid and both entries
 * match. On a success code the task is cleared and LoginActivity starts. The typed passwords are
 * saved in onSaveInstanceState and restored after the activity is recreated.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityForgotPasswordFinBinding
import lanrivel.androidapp.com.lanrivel.login_register.RequestForgotPassword
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.TextWatcherTag
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class ForgotPasswordFinActivity : CocoonActivity(), View.OnClickListener,
    TextWatcherTag.TextWatcherTagListener{

    private val binding by lazy (LazyThreadSafetyMode.NONE){
        ActivityForgotPasswordFinBinding.inflate(layoutInflater)
    }

    /**
     * Both fields are filled from intent extras in initViewAndData and sent with the new password.
     */
    private var msisdn = ""
    private var otpCode = ""

    /**
     * Two keys are used for saved state, and the two tags tell the two text watchers apart.
     */
    companion object{
        const val  PASSWORD_SAVE_INSTANCE = "password_save_instance"
        const val CONFIRM_PASSWORD_SAVE_INSTANCE = "confirm_password_save_instance"
        const val PASSWORD_TAG = "password_tag"
        const val CONFIRM_PASSWORD_TAG = "confirm_password_tag"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Intent extras are read and listeners attached on every start; with saved state
        // the two fields are also refilled.
        if(savedInstanceState!=null) {
            onRestoreData(savedInstanceState)
        }
        initViewAndData()
    }

    private fun getRequest() {
        val vb = binding
        // Both checks must pass. For example, "abc1" and "abc2" fail the match, and the confirm
        // field is revalidated to show why, with no request sent.
        if (!Utils.isPasswordValid(vb.password.input) || vb.password.input != vb.confirmPassword.input) {
            vb.confirmPassword.validateAsPasswordTwo(vb.confirmPassword.input, vb.password.input)
            return
        }
        showProgressDialog()
        // Sends confirmPassword.input, which at this point equals password.input.
        RequestForgotPassword.requestForgotPasswordFin(this, msisdn,
        otpCode, vb.confirmPassword.input)
    }

    /**
     * setText is posted, so it runs after onCreate finishes. By then initViewAndData has attached
     * the watchers, so the restored text is validated. Only confirmPassword's post result is
     * returned, and onCreate ignores it.
     */
    private fun onRestoreData(savedInstanceState: Bundle): Boolean {
        val vb = binding
        vb.password.post{
            vb.password.editText.setText(savedInstanceState.getString(PASSWORD_SAVE_INSTANCE))
        }
       return vb.confirmPassword.post{
            vb.confirmPassword.editText.setText(savedInstanceState.getString(
                CONFIRM_PASSWORD_SAVE_INSTANCE
            ))
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current text of both fields.
        outState.putString(PASSWORD_SAVE_INSTANCE, binding.password.input)
        outState.putString(CONFIRM_PASSWORD_SAVE_INSTANCE, binding.confirmPassword.input)
        super.onSaveInstanceState(outState)
    }

    private fun initViewAndData() {
        val vb = binding
        // Both extras are required; the !! throws NullPointerException if either is missing.
        msisdn = intent?.getStringExtra("phone_num_key")!!
        otpCode = intent?.getStringExtra("otp_forgot_password")!!
        vb.apply {
            toolbarV.setNavigationOnClickListener(this@ForgotPasswordFinActivity)
            saveNewPassword.setOnClickListener(this@ForgotPasswordFinActivity)
            password.disableGreenTick()
            confirmPassword.disableGreenTick()
            // Each watcher carries its field's tag, and onTextChangedWithTag uses that tag to pick
            // which validation to run.
            password.editText.addTextChangedListener(
                TextWatcherTag(PASSWORD_TAG,
                    this@ForgotPasswordFinActivity
                )
            )
            confirmPassword.editText.addTextChangedListener(
                TextWatcherTag(CONFIRM_PASSWORD_TAG,
                    this@ForgotPasswordFinActivity
                )
            )
        }
    }

    override fun onResponse(data: String?, url: String?) {
        if(url == Urls.FORGOT_PASSWORD_FIN)
            handleForgotPasswordFinResponse(data)
    }

    private fun handleForgotPasswordFinResponse(data: String?) {
        hideProgressDialog()
        if(JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE)
            // These flags clear the existing task, so Back from login does not return to the reset
            // screens.
            startActivity(Intent(this, LoginActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        else showToast(R.string.something_went_wrong)
    }

    /**
     * Any click not from saveNewPassword, such as the toolbar's navigation icon, goes back.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.saveNewPassword -> getRequest()
            else -> onBackPressed()
        }
    }

    override fun onTextChangedWithTag(tag: String, s: CharSequence?) {
        val vb = binding
        when (tag) {
            PASSWORD_TAG -> vb.password.validateAsPasswordOne(s)
            // The confirm field is checked against the current password on each change to it;
            // editing the password field does not recheck the confirm field.
            CONFIRM_PASSWORD_TAG -> vb.confirmPassword.validateAsPasswordTwo(s, vb.password.input)
        }
    }

    /**
     * The server or network message is mapped through HandleErrorMessage and shown with an empty
     * title.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
