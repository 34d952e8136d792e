/*
 * Signs a user in with a username and password. The two inputs go to LoginRequest.authenticate
 * with this activity as the callback. The Urls.AUTHENTICATE reply arrives in onResponse, which
 * parses CustomerData into a MyProfile, writes the session token, credentials and customer id to
 * SecurePrefsUtils, and opens MainActivity when the response code equals the success code. A
 * failure arrives in onError instead, which closes the progress dialog opened by
 * getRequestForLogin and shows an alert.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.databinding.ActivityLoginBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeSpace
import lanrivel.androidapp.com.lanrivel.login_register.models.LoginRequest
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class LoginActivity : CocoonActivity(), TextView.OnEditorActionListener {

    /**
     * With LazyThreadSafetyMode.NONE the lazy value is built without locking; the first read in
     * onCreate creates the binding that every later call shares.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLoginBinding.inflate (layoutInflater)
    }

    companion object {
        const val USERNAME_KEY: String = "username_key"
        const val PASSWORD_KEY: String = "password_key"
    }

    /**
     * Only the password field registers this listener (see init), so pressing Done on the keyboard
     * there sends the login. Returning false leaves the action unconsumed, so the framework's
     * default handling still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            getRequestForLogin()
        }

        return false
    }

    /**
     * Replies for any URL other than Urls.AUTHENTICATE fall through the when and are ignored.
     */
    override fun onResponse(data: String?, url: String?) {
        when(url) {
            Urls.AUTHENTICATE -> {
                handleAuthenticationDataResponse (data)
            }
        }
    }

    /**
     * Stores the session and credentials; a response code of 1 means the login
     * was successful and the user is taken to the main activity.
     */
    private fun handleAuthenticationDataResponse(data: String?) {
        binding.run{
            // The dialog is closed before parsing starts, so it is already gone while the profile
            // is being parsed.
            hideProgressDialog()
            addCompletableFuture(
                CocoonAsyncParser1<MyProfile>(
                    MyProfile::class.java,
                    JSONObject(data).optJSONObject("CustomerData"),
                    CocoonAsyncParser1.ObjectResultListener<MyProfile> { profile: MyProfile? ->

                        SecurePrefsUtils.instance()?.saveToken (
                            JSONObject(data).optString("SessionToken"))

                        // Both inputs are read when the parser callback runs, not when the request
                        // was sent. The username has spaces stripped the same way as in
                        // getRequestForLogin.
                        SecurePrefsUtils.instance()?.savePassword (
                            passwordInput.input)

                        SecurePrefsUtils.instance()?.saveUsername (
                            loginInput.input.removeSpace())

                        // If profile is null, the Kotlin null-safe call followed by toString
                        // yields the text "null", and that text is what gets stored.
                        SecurePrefsUtils.instance()?.saveCustomerId (
                            profile?.ccsCustomerId.toString())

                        // optInt returns 0 when ResponseCode is absent, so navigation happens only
                        // on an explicit match. The four values above are written whatever the
                        // code is.
                        if (JSONObject(data).optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
                            // NEW_TASK together with CLEAR_TASK removes this activity and
                            // everything beneath it, so Back in MainActivity cannot return to the
                            // login screens.
                            startActivity(Intent(this@LoginActivity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        }
                    })
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Typed text is kept here so that restoreLastState can put it back after the activity is
        // recreated.
        outState.putString(USERNAME_KEY, binding.loginInput.input)
        outState.putString(PASSWORD_KEY, binding.passwordInput.input)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        init()
        // This runs after init, so the restored text goes into fields whose input type and
        // listeners are already set.
        restoreLastState (savedInstanceState)
    }

    private fun restoreLastState (savedInstanceState: Bundle?) {
        binding.run {
            if (savedInstanceState != null) {
                // post queues the setText on the view's message queue, so it runs after onCreate
                // has returned.
                loginInput.post {
                    savedInstanceState.getString(USERNAME_KEY)?.let { loginInput.setText(it) }
                }

                passwordInput.post{
                    savedInstanceState.getString(PASSWORD_KEY)?.let { passwordInput.setText(it) }
                }
            }
        }
    }

    private fun init() {
        binding.run {
            passwordInput.editText.setOnEditorActionListener(this@LoginActivity)

            toolbarR.setNavigationOnClickListener {
                onBackPressed()
            }

            // The username input uses the phone keypad
            loginInput.editText.inputType = InputType.TYPE_CLASS_PHONE
        }
    }

    // These methods are linked to the UI click handlers
    fun onLoginWithCredentialsClicked (v: View) {
        getRequestForLogin()
    }

    private fun getRequestForLogin() {
        binding.run {
            showProgressDialog()
            LoginRequest.authenticate(loginInput.input.removeSpace(), passwordInput.input, this@LoginActivity)
        }
    }

    fun onForgotPasswordClicked (v: View) {
        startActivity(Intent(this@LoginActivity, ForgotPasswordActivity::class.java))
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // The alert has an empty title; its text is the message after HandleErrorMessage maps it.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
