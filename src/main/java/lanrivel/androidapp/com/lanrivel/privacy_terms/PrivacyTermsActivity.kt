/*
 * Shows a terms or privacy document in a WebView and returns the user's acceptance to the caller.
 * onCreate sets the layout, reads the intent extras and shows or hides the accept controls. It
 * then asks RequestGetDocument for the document type chosen by the TAG extra while a progress
 * dialog is up. The reply reaches onResponse, which hides the dialog and hands the body to
 * RequestGetDocument.setDescription, and that calls back getDescription(data) to load the HTML.
 * onAcceptClicked finishes with RESULT_OK and echoes the subscription list, position and tag value
 * when a tag value arrived.
 */
package lanrivel.androidapp.com.lanrivel.privacy_terms

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityPrivacyTermsBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import lanrivel.androidapp.com.lanrivel.utils.Constant

class PrivacyTermsActivity : CocoonActivity(), RequestGetDocument.GetDocumentDescription {
    /**
     * Empty unless the caller passed "tag_value_key"; it decides whether onAcceptClicked sends
     * extras back.
     */
    private var tagValue: String = ""
    /**
     * Created on first use in onCreate; NONE skips locking, so it must only be read from the main
     * thread.
     */
    private val binding: ActivityPrivacyTermsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPrivacyTermsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Filled from the intent only when tagValue is set, and returned unchanged on accept.
     */
    private var customizeSubscriptionModel: MutableList<CustomizeSubscriptionModel> =
        ArrayList()
    /**
     * Defaults to 0 when the extra is absent and is passed back as is on accept.
     */
    private var adapterPosition: Int = 0

    companion object {
        const val TAG = "tag"
        const val TERMS = 0
        const val PRIVACY = 1
        const val FROM_PROFILE = "from_profile"

        const val TAG_VALUE_FROM_TERMS_KEY = "tag_value_from_terms_key"
    }

    // get terms and privacy description
    override fun getDescription(data: String) {
        // A null base URL loads the string as inline HTML; on a bad reply setDescription passes
        // the error text here in place of a document.
        binding.webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null)

    }

    // get terms and privacy title and description
    override fun getDescription(
        data: String,
        title: String?
    ) {
        // do nothing
    }

    // on response
    override fun onResponse(data: String?, url: String?) {
        // Other requests finishing on this activity are ignored here.
        if ((Urls.GET_DOCUMENT == url)) {
            handleTermsAndPrivacyResponse(data)
        }
    }

    private fun handleTermsAndPrivacyResponse(data: String?) {
        // Hidden before parsing, because the body is handled whether or not it holds a document.
        hideProgressDialog()
        val string = getString(R.string.something_went_wrong)
        // setDescription parses the JSON and calls back into getDescription(data) through the
        // listener registered in getDocument.
        RequestGetDocument.setDescription(data!!, string)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    // on resume log firebase
    override fun onResume() {
        // Logged on every resume, so coming back from another screen logs the view again.
        FirebaseAnalyticsLogEvent().setLogEvent("Terms & Conditions", javaClass.simpleName)
        super.onResume()
    }

    private fun init() {
        getIntentData()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setVisibilityButtonAndView()
        setDescription()
    }

    private fun getIntentData() {
        tagValue = intent.getStringExtra("tag_value_key") ?: ""
        // The list is read only when a tag value came in, the same condition onAcceptClicked uses
        // when it returns the list.
        if (tagValue.isNotEmptyOrNullOrNullString()) {
            val value = intent.getSerializableExtra("adapter_list_keys")
            customizeSubscriptionModel = if (value is MutableList<*>) {
                value as MutableList<CustomizeSubscriptionModel>
            } else {
                null
            }!!
        }

        adapterPosition = intent.getIntExtra("adapter_position_key", 0)
    }

    private fun setVisibilityButtonAndView() {
        //Checking if we are going from profile
        if (intent.getBooleanExtra(FROM_PROFILE, false)) {
            //We want to hide allowedSubscription view and buttons
            binding.view2.visibility = View.GONE
            binding.acceptButton.visibility = View.GONE
        } else {
            //We want to show allowed buttons and view
            binding.view2.visibility = View.VISIBLE
            binding.acceptButton.visibility = View.VISIBLE
        }
    }

    // set description layout; document type 1 is terms, 2 is privacy
    private fun setDescription() {
        // A missing TAG extra reads as TERMS (0), so terms is the default; any other value, e.g.
        // 5, fails both checks and reaches the else branch, which requests type 5 under the terms
        // title.
        if (intent.getIntExtra(TAG, TERMS) == TERMS) {
            binding.titleTv.text = getString(R.string.terms_and_conditions)
            getDocument(Constant.TERMS_CONDITIONS)
        } else if (intent.getIntExtra(TAG, PRIVACY) == PRIVACY) {
            binding.titleTv.text = getString(R.string.privacy_policy)
            getDocument(Constant.PRIVACY_POLICY)
        } else {
            getDocument(intent.getIntExtra(TAG, TERMS))
            binding.titleTv.text = getString(R.string.terms_and_conditions)
        }
    }

    // call request document type is privacy or terms
    private fun getDocument(documentTypeID: Int) {
        // Dismissed in handleTermsAndPrivacyResponse on a reply or in onError on a failure.
        showProgressDialog()
        // This activity is both the request owner and the listener that RequestGetDocument keeps
        // for the reply.
        RequestGetDocument.requestGetDocument(this, documentTypeID, this)
    }

    // on accept button click
    fun onAcceptClicked(v: View) {
        // With a tag value, the list, position and tag are echoed back so the caller can match the
        // acceptance to its item; otherwise only RESULT_OK is set.
        if (tagValue.isNotEmptyOrNullOrNullString()) {
            val intent = Intent()
            intent.putExtra("adapter_list_key", customizeSubscriptionModel as ArrayList)
            intent.putExtra("adapter_position_key", adapterPosition)
            intent.putExtra(TAG_VALUE_FROM_TERMS_KEY, tagValue)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        // The title is empty; HandleErrorMessage turns the raw message into the text shown.
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)

    }
}
