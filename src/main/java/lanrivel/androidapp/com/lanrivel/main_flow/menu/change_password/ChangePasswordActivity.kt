/*
 * Lets the user change their password in three fields: old, new and confirm. The new and confirm
 * fields are checked as the user types, through tagged text watchers that report to
 * onTextChangedWithTag. Save checks the new pair again, shows a progress dialog and sends the old
 * and new values through RequestChangePassword. The outcome comes back to this activity in
 * onResponse or onError. On success the new password goes into secure preferences and the screen
 * closes after DELAY; typed text survives recreation through the saved-instance bundle.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.change_password

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout
import lanrivel.androidapp.com.lanrivel.databinding.ActivityChangePasswordBinding
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.TextWatcherTag
import lanrivel.androidapp.com.lanrivel.utils.Utils
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.network.CallParams

class ChangePasswordActivity : CocoonActivity(), CustomTextInputLayout.OnInputChangeListener, View.OnClickListener,
    TextWatcherTag.TextWatcherTagListener {

    companion object {
        /**
         * Wait in milliseconds between the success toast and finish(), so 1000 keeps the toast
         * visible for one second before the screen closes.
         */
        const val DELAY: Long = 1000
        /**
         * OLD_PASSWORD and NEW_PASSWORD are both text-watcher tags and JSON keys in getJsonData;
         * RequestChangePassword reads the JSON back with these same constants.
         */
        const val OLD_PASSWORD = "old_password"
        const val NEW_PASSWORD = "new_password"
        const val CONFIRM_NEW_PASSWORD = "confirm_new_password"
        const val OLD_PASSWORD_SAVE_INSTANCE = "old_password_save_instance"
        const val NEW_PASSWORD_SAVE_INSTANCE = "new_password_save_instance"
        const val CONFIRM_PASSWORD_SAVE_INSTANCE = "confirm_password_save_instance"
    }

    /**
     * Inflated on first access without locking; setContentView in onCreate is that first access.
     */
    private val binding: ActivityChangePasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityChangePasswordBinding.inflate(layoutInflater)
    }

    /** Lifecycle */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
        // Restoring after initListeners means the restored text fires the watchers, so the new and
        // confirm fields are validated again.
        savedInstanceState?.let { onRestoreData(it) }
    }

    private fun onRestoreData(savedInstanceState: Bundle) {
        // Each setText is posted to its field so it runs on a later main-thread pass, not inside
        // onCreate.
        binding.oldPassword.post { binding.oldPassword.editText.setText(savedInstanceState.getString(OLD_PASSWORD_SAVE_INSTANCE)) }
        binding.newPassword.post { binding.newPassword.editText.setText(savedInstanceState.getString(NEW_PASSWORD_SAVE_INSTANCE)) }
        binding.confirmNewPassword.post {
            binding.confirmNewPassword.editText.setText(
                savedInstanceState.getString(
                    CONFIRM_PASSWORD_SAVE_INSTANCE
                )
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(OLD_PASSWORD_SAVE_INSTANCE, binding.oldPassword.input)
        outState.putString(NEW_PASSWORD_SAVE_INSTANCE, binding.newPassword.input)
        outState.putString(CONFIRM_PASSWORD_SAVE_INSTANCE, binding.confirmNewPassword.input)
        // Values are written before calling super.
        super.onSaveInstanceState(outState)
    }

    /** Initiate Views */

    private fun initViewAndData() {
        initListeners()
    }

    /** Initiate Listeners */

    private fun initListeners() {
        binding.newPassword.apply {
            disableGreenTick()

        }
        binding.confirmNewPassword.apply {
            disableGreenTick()

        }
        // One listener serves all three fields, told apart by tag; OLD_PASSWORD has no branch in
        // onTextChangedWithTag, so the old field is never validated while typing.
        binding.oldPassword.editText.addTextChangedListener(TextWatcherTag(OLD_PASSWORD, this))
        binding.newPassword.editText.addTextChangedListener(TextWatcherTag(NEW_PASSWORD, this))
        binding.confirmNewPassword.editText.addTextChangedListener(TextWatcherTag(CONFIRM_NEW_PASSWORD, this))

        binding.saveNewPassword.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this)
    }

    /** Build the request data from the inputs */

    private fun getJsonData(): JSONObject = JSONObject().apply {
        put(OLD_PASSWORD, binding.oldPassword.input)
        put(NEW_PASSWORD, binding.newPassword.input)
    }

    /** onClick with view */

    override fun onClick(view: View?) {
        // Every other view, including the toolbar navigation button set in initListeners, leads to
        // onBackPressed.
        when (view?.id) {
            R.id.saveNewPassword -> {
                saveNewPassword()
            }
            else -> {
                onBackPressed()
            }
        }
    }

    /** Send the change password request */

    private fun saveNewPassword() {
        // New "abc" failing Utils.isPasswordValid, or new "Abc12345" with confirm "Abc1234", shows
        // the error on the confirm field and sends nothing; the old password is not checked here.
        if (!Utils.isPasswordValid(binding.newPassword.input) || binding.newPassword.input != binding.confirmNewPassword.input) {
            binding.confirmNewPassword.validateAsPasswordTwo(binding.confirmNewPassword.input, binding.newPassword.input)
            return
        }
        // The dialog shown here is hidden in handleChangePasswordResponse or onError, whichever
        // runs.
        showProgressDialog()
        RequestChangePassword.requestChangeThePassword(this, getJsonData())
    }

    /** Handle Response as soon as it is returned */

    override fun onResponse(data: String?, url: String?) {
        when (url) {
            Urls.CHANGE_PASSWORD -> {
                handleChangePasswordResponse(data)
            }
        }
    }

    private fun handleChangePasswordResponse(data: String?) {
        hideProgressDialog()
        val json = JSONObject(data)
        // optInt returns 0 when ResponseCode is absent, so success depends on this field alone.
        if (json.optInt("ResponseCode") == CallParams.SUCCESS_RESPONSE_CODE) {
            // The stored password is taken from the field at response time, not from the JSON that
            // was sent.
            SecurePrefsUtils.instance()!!.savePassword(binding.newPassword.input)
            showToast(getString(R.string.Password_changed_successful))
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                finish()
            }, DELAY)
            addHandler(handler)
        } else {
            showToast(getString(R.string.something_went_wrong))
        }
    }


    /** On Input Change */

    override fun onInputChanged(s: String, tag: String?) {
        // Only the OLD_PASSWORD tag is acted on; its text is copied into the old password field.
        when (tag) {
            OLD_PASSWORD -> {
                binding.oldPassword.setText(s)
            }
        }
    }

    /** TextWatcherTag Listener - Handle all text changes via here */

    override fun onTextChangedWithTag(tag: String, s: CharSequence?) {
        when (tag) {
            NEW_PASSWORD -> {
                binding.newPassword.validateAsPasswordOne(s)
            }
            CONFIRM_NEW_PASSWORD -> {
                // The confirm field is compared with the new field's current text; edits to the
                // new field do not recheck confirm.
                binding.confirmNewPassword.validateAsPasswordTwo(s, binding.newPassword.input)
            }
        }
    }


    /** On Failure handle message here */

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // This when has only an else branch, so every failure shows both the toast and an alert
        // whose text comes from HandleErrorMessage.
        when (message) {
            else -> {
                showToast(R.string.something_went_wrong)
                showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
            }
        }
    }
}
