/*
 * Lets the user edit the first name, last name and email of a profile and sends those edits to the
 * server. On a fresh start the fields are filled from the MyProfile extra in the intent. After
 * recreation they are refilled from the saved Bundle instead, so myProfile stays null on that
 * path. Save shows a progress dialog and sends a JSON object built from the three inputs; the
 * answer arrives through onResponse or onError. On success the same fields are written into
 * MyProfile and the screen closes after a short delay.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MyProfile

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CustomTextInputLayout
import lanrivel.androidapp.com.lanrivel.databinding.ActivityProfileEditBinding
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class ProfileEditActivity : CocoonActivity(),
    CustomTextInputLayout.OnInputChangeListener,
    View.OnClickListener {

    private  var myProfile: MyProfile? = null
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched on the main
     * thread; setContentView in onCreate is its first use.
     */
    private val binding: ActivityProfileEditBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityProfileEditBinding.inflate(layoutInflater)
    }


    companion object {
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val VIA_EMAIL = "via_email"
        const val VIA_PHONE = "via_phone"
        const val EMAIL_USER = "email_user"

        const val FIRST_NAME_SAVE_INSTANCE = "first_name_save_instance"
        const val LAST_NAME_SAVE_INSTANCE = "last_name_save_instance"
        const val EMAIL_SAVE_INSTANCE = "email_save_instance"

        /**
         * Delay in milliseconds between a successful save and closing the screen.
         */
        const val DELAY: Long = 700
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A non-null Bundle means the activity was recreated, so the saved text is used and the
        // intent's profile is not read.
        if (savedInstanceState != null) {
            onRestoredData(savedInstanceState)
        } else {
            initViewAndData()
        }
    }

    private fun onRestoredData(savedInstanceState: Bundle) {
        // Each setText is posted, so it runs after the work already queued on the main thread
        // rather than during onCreate.
        binding.firstNameInput.post {
            binding.firstNameInput.editText
                .setText(savedInstanceState.getString(FIRST_NAME_SAVE_INSTANCE))
        }
        binding.lastNameInput.post {
            binding.lastNameInput.editText
                .setText(savedInstanceState.getString(LAST_NAME_SAVE_INSTANCE))
        }
        binding.emailInput.post {
            binding.emailInput.editText
                .setText(savedInstanceState.getString(EMAIL_SAVE_INSTANCE))
        }

        initListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(FIRST_NAME_SAVE_INSTANCE, binding.firstNameInput.input)
        outState.putString(LAST_NAME_SAVE_INSTANCE, binding.lastNameInput.input)
        outState.putString(EMAIL_SAVE_INSTANCE, binding.emailInput.input)
        super.onSaveInstanceState(outState)
    }

    private fun initViewAndData() {
        // initData requires this extra and all three of its fields; the !! operators throw if the
        // profile or any of those fields is null.
        myProfile= intent.getParcelableExtra("my_profile_data")
        initListeners()
        initData()
    }

    private fun initData() {
        binding.firstNameInput.editText.setText(myProfile?.firstName!!)
        binding.lastNameInput.editText.setText(myProfile?.lastName!!)
        binding.emailInput.editText.setText(myProfile?.email!!)
    }

    private fun initListeners() {
        binding.save.setOnClickListener(this)
        binding.toolbar.setNavigationOnClickListener(this)

        binding.firstNameInput.setOnInputChangeListener(this, FIRST_NAME)
        binding.lastNameInput.setOnInputChangeListener(this, LAST_NAME)
        binding.emailInput.setOnInputChangeListener(this, EMAIL_USER)
    }

    /**
     * Every click other than save, including the toolbar's navigation icon, is treated as going
     * back.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.save -> {
                saveData()
            }
            else -> onBackPressed()
        }
    }

    private fun saveData() {
        showProgressDialog()
        RequestUpdateTheUserData.getRequestUpdateUserData(this, getJsonObject())
    }

    /**
     * The tag is one of the strings passed in initListeners and routes the typed text back into
     * its own input; an unknown tag does nothing.
     */
    override fun onInputChanged(s: String, tag: String?) {
        when (tag) {
            FIRST_NAME -> binding.firstNameInput.setText(s)
            LAST_NAME -> binding.lastNameInput.setText(s)
            EMAIL_USER -> binding.emailInput.setText(s)
        }
    }

    /**
     * Also called again when the success response arrives, so MyProfile receives the field
     * contents at that moment, not necessarily what was sent.
     */
    private fun getJsonObject(): JSONObject {
        val requestUserData: JSONObject = JSONObject()
        requestUserData.put(FIRST_NAME, binding.firstNameInput.input)
        requestUserData.put(LAST_NAME, binding.lastNameInput.input)
        requestUserData.put(EMAIL_USER, binding.emailInput.input)
        return requestUserData
    }

    //*****************************************************************************
    // OVERRIDES
    //*****************************************************************************

    override fun onResponse(data: String, url: String) {
        // Only the profile-update URL is handled; responses for any other URL are ignored.
        when (url) {
            Urls.UPDATE_CUSTOMER_PROFILE_DETAILS -> {
                handleUpdateProfileDetailsResponse(data)
            }
        }
    }

    private fun handleUpdateProfileDetailsResponse(data: String) {
        hideProgressDialog()
        val response = JSONObject(data)
        // optInt yields 0 when the key is missing or not numeric, so {"ResponseCode":1} updates
        // and closes, while {} or {"ResponseCode":0} shows the toast.
        when (response.optInt("ResponseCode")) {
            1 -> {
                MyProfile.updateMyProfile(getJsonObject())
                Handler(Looper.getMainLooper()).also {
                    it.postDelayed({
                        onBackPressed()
                    }, DELAY)
                    addHandler(it)
                }
            }
            else -> {
                showToast(getString(R.string.something_went_wrong))
            }
        }
    }

    override fun onError(
        status: Int, message: String?,
    ) {
        hideProgressDialog()
        // The dialog has an empty title, and its text comes from HandleErrorMessage mapping the
        // server's message.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

}
