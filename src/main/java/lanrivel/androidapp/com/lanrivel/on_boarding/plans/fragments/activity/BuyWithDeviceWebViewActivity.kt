/*
 * Shows a shop page inside a WebView with JavaScript enabled, and lets the page's file inputs be
 * answered with a picked or captured image. onCreate registers the result launchers, shows a
 * progress dialog and reads the launch intent to choose the URL. It then loads that URL, as a POST
 * when postData has been filled in and as a GET otherwise. The progress dialog is hidden when the
 * page finishes loading. A file request from the page is stored in uploadFile, goes through a
 * permission request and ImagePicker, and ends in onImagePickedBinary or in a null reply when
 * permission is refused.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.image.ImagePicker
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import lanrivel.androidapp.com.lanrivel.databinding.ActivityBuyWithPlanWebViewBinding
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class BuyWithDeviceWebViewActivity : CocoonActivity(), ImagePicker.ImageListener {

    //region private variables
    private var uploadFile: ValueCallback<Array<Uri>>? = null
    /**
     * Every branch of getIntentData assigns this before loadPageToWebView reads it; a read before
     * that would throw UninitializedPropertyAccessException.
     */
    private lateinit var buyWithDeviceUrl: String
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBuyWithPlanWebViewBinding.inflate(layoutInflater)
    }
    private var accessCameraAndStoragePermissionIntentResult: ActivityResultLauncher<Array<String>>? =
        null
    private var onImageSelectedIntentResult: ActivityResultLauncher<Intent>? = null
    /**
     * Stays empty unless the login branch of constructUrl fills it, and that is the only case in
     * which the page is loaded with a POST.
     */
    private var postData: String = ""
    /**
     * A non-empty value also changes Back, which then opens MainActivity on a new task instead of
     * just closing this screen.
     */
    private var deepLinkDataOrderCode: String = ""
    //endregion

    //region companion obj

    companion object {
        /**
         * Built once, when the companion object is first initialised, so a later change to
         * languagess does not change this URL.
         */
        var BUY_WITH_DEVICE_BASE_URL =
            "https://shop.example/${CocoonApplication.getInstance().languagess}/smartphones.html"
        var BUY_WITh_DEViCE_LOGIN_BASE_URL = "https://shop.example/shop_login/customer/login?return="
    }

    //endregion

    override fun onResume() {
        // Logged on every resume, so coming back to this screen logs the event again.
        FirebaseAnalyticsLogEvent().setLogEvent("Buy with device", javaClass.simpleName)
        super.onResume()
    }

    //region overridden methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImagePicker.initActivityResultGallery(this, this)
        ImagePicker.initActivityResultCamera(this, this)
        setContentView(binding.root)

        // Registered in onCreate because the Activity Result API requires launchers to be
        // registered before the activity is started.
        initAccessCameraAndStoragePermissionsResultLauncher()
        initViewAndData()
    }

    //endregion

    //region private methods

    private fun initViewAndData() {
        showProgressDialog()
        getIntentData()
        initWebView()
    }

    private fun getIntentData() {
        deepLinkDataOrderCode = intent.data?.toString()?.substringBefore("#")?.substringBefore("?")?.substringAfterLast("/") ?: ""

        if (deepLinkDataOrderCode.isNotEmptyOrNullOrNullString()) {
            constructUrl(deepLinkDataOrderCode, "")
        } else {
            val authorisationToken = intent.getStringExtra("authorization_token_key")
            val planId = intent.getLongExtra("plan_id_key", -1L)
            //region build data
            buyWithDeviceUrl = BUY_WITH_DEVICE_BASE_URL
            //endregion
        }
    }

    private fun constructUrl(planId: String, authorisationToken: String) {
        buyWithDeviceUrl = if (deepLinkDataOrderCode.isNotEmptyOrNullOrNullString()) {
            ""
        } else {
            if (!SecurePrefsUtils.instance()?.token.isNotEmptyOrNullOrNullString()) {
                BUY_WITH_DEVICE_BASE_URL
            } else {
                // The login URL gets a Base64 copy of the English or the other-language shop URL
                // appended, and postData becomes "&token=...", which makes the load a POST.
                BUY_WITh_DEViCE_LOGIN_BASE_URL + convertUrlToBase64(
                    if (CocoonApplication.getInstance().languagess == "en")
                        SecurePrefsUtils.instance()?.eshopUrlEnMethod
                    else
                        SecurePrefsUtils.instance()?.eshopUrlElMethod
                ).also { postData = "&token=$authorisationToken" }
            }
        }
    }


    private fun convertUrlToBase64(url: String?): String {
        val data = url?.toByteArray(Charsets.UTF_8)
        return Base64.encodeToString(data, Base64.DEFAULT)
    }

    private fun initWebView() {
        // The client that hides the progress dialog is attached before the load starts, so the
        // first onPageFinished reaches it.
        setWebViewSettings()
        initWebViewClient()
        loadPageToWebView()
        initChromeWebClient()
    }

    private fun setWebViewSettings() {
        binding.buyWithDeviceWebView.settings.javaScriptEnabled = true
    }

    private fun initWebViewClient() {
        binding.buyWithDeviceWebView.webViewClient = (object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                hideProgressDialog()
                super.onPageFinished(view, url)
            }
        })

    }

    private fun loadPageToWebView() {
        // Chooses postUrl or loadUrl only by whether constructUrl filled postData.
        if (postData.isNotEmptyOrNullOrNullString())
            binding.buyWithDeviceWebView.postUrl(buyWithDeviceUrl, postData.toByteArray())
        else
            binding.buyWithDeviceWebView.loadUrl(buyWithDeviceUrl)
    }

    private fun initChromeWebClient() {
        binding.buyWithDeviceWebView.webChromeClient = object : WebChromeClient() {

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView this activity owns the callback; it stays
                // pending until an image arrives in onImagePickedBinary or a permission is denied.
                uploadFile = filePathCallback
                checkCameraAndStoragePermissionsPermissions()
                return true
            }

        }
    }

    private fun checkCameraAndStoragePermissionsPermissions() {
        // The launcher is null only if this runs before onCreate registers it; the safe call would
        // then skip the request, and uploadFile would stay pending.
        accessCameraAndStoragePermissionIntentResult?.launch(
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    override fun onResponse(data: String?, url: String?) {

    }

    override fun onImagePickedBinary(uri: String?, requestCode: Int) {
        // A null uri leaves uploadFile pending and unanswered.
        if (uri != null) {
            uploadFile?.onReceiveValue(arrayOf(Uri.parse(uri)))
            uploadFile = null
        }
    }

    override fun onBackPressed() {
        if (deepLinkDataOrderCode.isNotEmptyOrNullOrNullString()) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK // Start the main screen on a fresh task
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    private fun initAccessCameraAndStoragePermissionsResultLauncher() {
        accessCameraAndStoragePermissionIntentResult =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { permissions ->
                // Handle Permission granted/rejected
                var permissionGranted = true
                // A single refused permission makes the whole request count as refused; an empty
                // result map counts as granted.
                permissions.entries.forEach {
                    if (!it.value) permissionGranted = false
                }
                if (permissionGranted) {
                    ImagePicker.chooseFromGalleryOrCamera(this)
                } else {
                    // Passing null tells the WebView the chooser was cancelled, so the page can
                    // ask for a file again.
                    uploadFile?.onReceiveValue(null)
                    uploadFile = null
                }
            }
    }
    //endregion
}
