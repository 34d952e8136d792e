/*
 * Shows the profile returned by MyProfile.getMyProfile (name, phone number, a masked password and
 * a photo) and sends taps to the logout, terms, privacy, change-password and edit screens. Each
 * resume loads the profile on Dispatchers.Default and binds it to the views. Binding stores
 * myProfile and then requests the customer photo, so photo requests follow a profile load. Network
 * answers come back through onResponse keyed by request URL: a photo fetch loads the image, a
 * successful upload sets two preference flags and fetches the photo again, and a successful logout
 * calls deleteAll and restarts at LauncherActivity.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_profile

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.database.MyProfile
import com.galnolix.cocoontemplate.database.UserPhotoModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.image.ImagePicker
import com.galnolix.cocoontemplate.preferences.PrefsUtils

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import org.json.JSONException
import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityProfileMenuBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeAndAddSpaceAfterTwoPosition
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.change_password.ChangePasswordActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.RequestToLogout
import lanrivel.androidapp.com.lanrivel.privacy_terms.PrivacyTermsActivity
import lanrivel.androidapp.com.lanrivel.user.UserPhotoRequest
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.ImagePickerProfile
import com.galnolix.cocoontemplate.network.Urls

class ProfileMenuActivity : ImagePickerProfile(), View.OnClickListener {

    /**
     * Set only in setMyProfileDataOnUI. Until the first load finishes it is null, so editProfile
     * would pass a null extra and getRequestUserPhoto would pass the text "null".
     */
    var myProfile: MyProfile? = null

    /**
     * NONE skips locking, so the first access must come from a single thread. Here setContentView
     * in onCreate touches it first.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityProfileMenuBinding.inflate(layoutInflater) }

    companion object {
        const val MY_PROFILE_DATA = "my_profile_data"
        const val IS_PROFILE_VIEW = "is_profile_view"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ImagePicker.initActivityResultGallery(this, this)
        ImagePicker.initActivityResultCamera(this, this)

        setContentView(binding.root)
        // Assigns the view to a field inherited from ImagePickerProfile, which gives that base
        // class access to the image view.
        profileImageView = binding.profileImageView

        initViewAndData()

        // On recreation the saved flag overwrites the true set by initViewAndData (false if
        // absent), listeners are attached again and the profile loads. onResume then loads it a
        // second time.
        if (savedInstanceState != null) {
            onRestoreData(savedInstanceState)
        }
    }

    private fun onRestoreData(bundle: Bundle) {
        val isProfileView = bundle.getBoolean(IS_PROFILE_VIEW, false)

        this.isProfileView = isProfileView
        initListeners()

        loadMyProfile()
    }

    /**
     * Saves the flag before calling super, so it goes into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(IS_PROFILE_VIEW, isProfileView)
        super.onSaveInstanceState(outState)
    }

    /**
     * The profile is fetched again each time the screen resumes, not only on creation.
     */
    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("User Profile", this::class.java.simpleName)
        reInitializeJob()
        loadMyProfile()

        super.onResume()
    }

    private fun initViewAndData() {
        isProfileView = true
        initListeners()
    }

    private fun getRequestUserPhoto() {
        UserPhotoRequest.getCustomerPhoto(this, myProfile?.ccsCustomerId.toString())
    }

    private fun initListeners() {
        binding.run {
            logout.setOnClickListener(this@ProfileMenuActivity)
            toolbar.setNavigationOnClickListener(this@ProfileMenuActivity)
            clickOnTerms.setOnClickListener(this@ProfileMenuActivity)
            clickOnPrivacy.setOnClickListener(this@ProfileMenuActivity)
            changePassword.setOnClickListener(this@ProfileMenuActivity)
            edit.setOnClickListener(this@ProfileMenuActivity)
            profileImageView.setOnProfileListener(this@ProfileMenuActivity)
        }

    }


    /**
     * The flow emits one value computed on Dispatchers.Default. collect runs in the launch's own
     * context, so views are only touched there.
     */
    private fun loadMyProfile() = launch {

        flow {
            emit(
                MyProfile.getMyProfile()
            )
        }.flowOn(Dispatchers.Default).collect {
            setMyProfileDataOnUI(it)
        }
    }

    fun setMyProfileDataOnUI(result: MyProfile) {
        binding.run {

            // A fixed run of nine asterisks, not based on any stored password.
            firstPasswordInput.setText(("*********"))

            // When customerName fails the extension's check (empty, null or the literal null
            // text), the label is blanked instead of showing it.
            userName.text = if (result.customerName.isNotEmptyOrNullOrNullString()) result.customerName else ""
            phoneNumber.text =
                removeCountryCodeAndAddSpaceAfterTwoPosition(result.msisdn)
        }

        // Stored before the photo request, because getRequestUserPhoto reads ccsCustomerId from
        // it.
        myProfile = result

        getRequestUserPhoto()
    }


    override fun onClick(p0: View?) {

        // Ids that match no branch, including the toolbar navigation click and a null view, fall
        // through to onBackPressed.
        when (p0?.id) {

            R.id.logout -> {

                logout()
            }
            R.id.clickOnTerms -> {
                termsAndConditions()
            }
            R.id.clickOnPrivacy -> {
                privacyPolicy()
            }
            R.id.changePassword -> {
                changePassword()
            }
            R.id.edit -> {
                editProfile()
            }

            else -> {
                onBackPressed()
            }
        }


    }

    private fun changePassword() {
        startActivity(Intent(this, ChangePasswordActivity::class.java))
    }

    private fun editProfile() {
        // Passes the current profile object as is under MY_PROFILE_DATA.
        startActivity(Intent(this, ProfileEditActivity::class.java).putExtra(MY_PROFILE_DATA, myProfile))
    }

    private fun privacyPolicy() {
        // PrivacyTermsActivity receives tag 1 for privacy and tag 0 for terms, and from_profile is
        // always true from this screen.
        startActivity(
            Intent(
                this,
                PrivacyTermsActivity::class.java
            ).putExtra("tag", 1).putExtra("from_profile", true)
        )
    }

    private fun termsAndConditions(): Unit {
        startActivity(
            Intent(
                this,
                PrivacyTermsActivity::class.java
            ).putExtra("tag", 0).putExtra("from_profile", true)
        )
    }

    private fun logout() {

        // Only the positive button starts the logout request; cancel just closes the dialog.
        showAlertDialogWithTwoButtons(
            this@ProfileMenuActivity.getString(R.string.are_you_sure_you_want_logout), "",
            this@ProfileMenuActivity.getString(R.string.Ok),
            this@ProfileMenuActivity.getString(R.string.cancel),
            { _, _ ->
                requestToLogout()
            })
    }

    private fun requestToLogout() {

        // This progress dialog is hidden again in handleLogOutResponse or onError.
        showProgressDialog()
        RequestToLogout.getRequestToLogout(this)

    }

    // Responses are dispatched by the URL of the request they answer
    override fun onResponse(data: String?, methodType: String?) {
        // Responses for any other URL are ignored.
        when (methodType) {
            Urls.LOG_OUT -> {
                handleLogOutResponse(data)
            }
            Urls.GET_CUSTOMER_PHOTO -> {
                handleUserPhotoResponse(data)
            }
            Urls.SAVE_UPDATE_CUSTOMER_PHOTO -> {
                handleUserPhotoUploadResponse(data)
            }
        }
    }

    private fun handleUserPhotoUploadResponse(data: String?) {

        val json = JSONObject(data)

        // optInt returns 0 when ResponseCode is missing, so only an explicit 1 counts as success
        // and everything else shows the toast.
        when (json.optInt("ResponseCode")) {
            1 -> {

                PrefsUtils.instance().saveBooleanToPrefs("profile_image_has_change_notify_menu_fragment", true)
                PrefsUtils.instance().saveBooleanToPrefs("profile_image_has_change_notify_subscription_card_view_details_fragment", true)
                // Cleared before fetching the photo again after a successful upload.
                isProfileView = false
                getRequestUserPhoto()
            }
            else -> {
                showToast(R.string.something_went_wrong)
            }
        }
    }


    private fun handleUserPhotoResponse(data: String?) {

        // Results are posted to the UI thread. A non-null parsed model only serves as the trigger;
        // the image itself comes from parsePhoto, keyed by the msisdn without its country code.
        addCompletableFuture(
            CocoonAsyncParser1(
                UserPhotoModel::class.java,
                JSONObject(data),
                { result: UserPhotoModel? ->
                    runOnUiThread {
                        if (null != result) {
                            launch {
                                UserPhotoRequest.parsePhoto(myProfile?.msisdn?.removeCountryCodeFromMsisdn()).collect {
                                    if (null != it) {
                                        binding.profileImageView.setImage(it)
                                    }
                                }
                            }
                        }
                    }

                }
            )
        )
    }


    private fun handleLogOutResponse(data: String?) {
        hideProgressDialog()
        val jsonObject = JSONObject(data)

        when (jsonObject.optInt("ResponseCode")) {
            1 -> {

                // Local data is removed before launching. CLEAR_TASK with NEW_TASK discards this
                // task, so back cannot return to the profile.
                deleteAll()

                startActivity(
                    Intent(
                        this@ProfileMenuActivity,
                        LauncherActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))
                )
            }

            else -> {
                showToast(getString(R.string.something_went_wrong))
            }
        }

    }

    override fun onError(responseCode: Int, data: String?) {

        try {
            // An alert appears only when data parses and has a non-null CustomerPhoto; otherwise
            // nothing is shown. Unparseable data gets the generic message, and the progress dialog
            // is hidden either way.
            if (data != null && !JSONObject(data).isNull("CustomerPhoto")) {
                showAlertDialog(
                    "",
                    HandleErrorMessage.getErrorMessage(this, data),
                    null
                )
            }

        } catch (e: JSONException) {
            showAlertDialog(
                "",
                getString(R.string.an_error_occured),
                null
            )
        }


        hideProgressDialog()
    }

}
