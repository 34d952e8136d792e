/*
 * Handles a deep link that carries an identity verification code and runs a standalone Ixsafen
 * capture for it. On create, the code is taken from the link's URI and a token request is posted.
 * The response reaching onResponse builds IxsafenSDKHelper and launches the capture. The capture
 * result comes back through onActivityResult into ixsafenResult; on completion a check request is
 * posted, and its response reveals the success tick and text. Network failures hide those views
 * and show an alert, and the continue button restarts LauncherActivity in a fresh task.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.databinding.ActivityDeepLinkIxsafenBinding
import lanrivel.androidapp.com.lanrivel.launcher.LauncherActivity
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import lanrivel.androidapp.com.lanrivel.utils.IxsafenSDKHelper
import com.galnolix.cocoontemplate.network.Urls

class DeepLinkIxsafenActivity : CocoonActivity() {

    /**
     * Created on first access, which is setContentView in onCreate; NONE skips locking, so it is
     * only safe to touch from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {

        ActivityDeepLinkIxsafenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
        initIxsaFenIntentResult()
    }

    /**
     * Assigned only in initIxsafen once the token response arrives; ixsafenResult reads it, so a
     * capture result delivered before that point would throw UninitializedPropertyAccessException.
     */
    private lateinit var ixsafenSDKHelper: IxsafenSDKHelper

    private lateinit var ixsaFenIntentResult: ActivityResultLauncher<Intent>

    private fun initIxsaFenIntentResult() {
        ixsaFenIntentResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ixsafenResult)
    }

    // The SDK starts its capture with startActivityForResult and IXSAFEN_REQUEST_CODE, so the
    // result arrives in onActivityResult, which hands it to this callback.
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IxsafenSDKHelper.IXSAFEN_REQUEST_CODE) ixsafenResult.onActivityResult(ActivityResult(resultCode, data))
    }

    /**
     * If the helper's ixsafen is null, the result is dropped without calling any listener method.
     */
    private val ixsafenResult = ActivityResultCallback<ActivityResult> { result ->
                ixsafenSDKHelper.ixsafen?.handleActivityResult(
                    result.resultCode,
                    result.data,
                    object : Ixsafen.IxsafenResultListener {
                        override fun userCompleted(captures: Captures) {

                            // The dialog stays up until the check request answers through
                            // handleCheckStandAloneIxsafen or onError.
                            showProgressDialog()

                            GetIxsafenSdkToken.getCheckAloneIxsafenSdkToken(
                                identityVerificationCode,
                                this@DeepLinkIxsafenActivity
                            )
                        }

                        override fun onError(exception: IxsafenException) {
                            showAlertDialog(
                                "",
                                HandleErrorMessage.getErrorMessage(
                                    this@DeepLinkIxsafenActivity,
                                    exception.message
                                )
                            ) { _, _ ->
                            }
                        }

                        // Exiting the capture sends no request and changes nothing on screen.
                        override fun userExited(exitCode: ExitCode) {
                        }
                    }
                )
    }

    /**
     * Stays empty when the activity was opened without intent data; both requests still send it as
     * is.
     */
    var identityVerificationCode: String = ""

    private fun initViewAndData() {
        // Order matters here, because the code must be parsed before the token request reads it.
        getDeepLinkData()
        getRequestForStandaloneIxsafen()
        initListeners()

    }

    private fun initListeners() {
        binding.continueValidation.setOnClickListener {
            val intent = Intent(this, LauncherActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    private fun showOrHideViews(option: Int) {
        binding.tickSuccess.visibility = option
        binding.textSuccess.visibility = option
    }

    private fun getRequestForStandaloneIxsafen() {
        GetIxsafenSdkToken.getStandAloneIxsafenSdkToken(identityVerificationCode, this)
    }

    private fun getDeepLinkData() {
        // Hidden again only when the token response reaches initIxsafen or a request fails in
        // onError.
        showProgressDialog()
        val data: Uri? = intent.data
        // The verification code is the last path segment of the deep link
        identityVerificationCode = data?.let {
            // For a link ending in /verify/AB12?lang=en#top this yields AB12, while a link ending
            // in a slash yields an empty string.
            it.toString().substringBefore("#").substringBefore("?").substringAfterLast("/")
        }.orEmpty()
    }

    override fun onResponse(data: String, url: String) {
        // Both URLs must match the strings in GetIxsafenSdkToken exactly, including the trailing
        // slash. A response from any other URL is ignored.
        if (url == Urls.GET_STAND_ALONE_IXSAFEN_SDK_TOKEN) {
            handleStandAloneIxsafenSDKtoken(data)
        } else if (url == Urls.CHECK_STAND_ALONE_IXSAFEN) {
            handleCheckStandAloneIxsafen(data)
        }
    }

    private fun handleStandAloneIxsafenSDKtoken(data: String) {
        // Throws JSONException if the body is not a JSON object; a missing SdkToken becomes an
        // empty string and a missing RegistrationIdType becomes 0.
        val jsonObject = JSONObject(data)
        jsonObject.optString("Message")
        val sdkToken = jsonObject.optString("SdkToken")
        val registrationIdType = jsonObject.optInt("RegistrationIdType")
        initIxsafen(sdkToken, registrationIdType)
    }

    private fun initIxsafen(skdToken: String, registrationIdType: Int) {
        ixsafenSDKHelper = IxsafenSDKHelper(skdToken, registrationIdType, this)
        // The dialog and the capture launch are posted to the main thread, whichever thread
        // delivered the response.
        runOnUiThread {
            hideProgressDialog()
            ixsafenSDKHelper.startActivityForResultsHelper()
        }
    }

    private fun handleCheckStandAloneIxsafen(data: String) {
        // The response body is not inspected, so any reply from the check URL counts as success.
        hideProgressDialog()
        showOrHideViews(View.VISIBLE)
    }

    override fun onError(status: Int, message: String) {
        hideProgressDialog()
        // Also hides the success views if an earlier check had shown them.
        showOrHideViews(View.GONE)

        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }
}
