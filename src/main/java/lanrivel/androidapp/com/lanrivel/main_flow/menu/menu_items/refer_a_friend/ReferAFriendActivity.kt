/*
 * Shows the refer-a-friend screen. On creation it shows a progress dialog, asks RequestGetDocument
 * for the REFER_FRIEND document and wires the toolbar and invite button to onClick. A GET_DOCUMENT
 * response hides the dialog and hands the body back to RequestGetDocument. The getDescription
 * callbacks load HTML into the web view and may set the title. Errors show an alert, and the
 * invite button starts a plain-text send intent.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.refer_a_friend

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity

import kotlin.LazyThreadSafetyMode

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityReferAfriendBinding
import lanrivel.androidapp.com.lanrivel.privacy_terms.RequestGetDocument
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls
import lanrivel.androidapp.com.lanrivel.utils.Constant

class ReferAFriendActivity : CocoonActivity(), View.OnClickListener,
    RequestGetDocument.GetDocumentDescription {

    /**
     * NONE skips lazy's locking, so the binding must only be first touched from the main thread.
     */
    val binding: ActivityReferAfriendBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityReferAfriendBinding.inflate(layoutInflater)
    }

    override fun getDescription(data: String, title: String?) {
        binding.webView.loadData(data, "text/html", "UTF-8")
        // A null title falls back to the invite_a_friend string.
        binding.titleReferAFriend.text = title ?: getString(R.string.invite_a_friend)
    }

    override fun getDescription(data: String) {
        binding.webView.loadData(data, "text/html", "UTF-8")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so inflation happens here, before any view is
        // wired.
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData() {
        showProgressDialog()
        // The activity is passed twice, once as the calling screen and once as the description
        // listener.
        RequestGetDocument.requestGetDocument(this, Constant.REFER_FRIEND, this)
        binding.apply {
            toolbar.setNavigationOnClickListener(this@ReferAFriendActivity)
            inviteFriends.setOnClickListener(this@ReferAFriendActivity)
        }
    }

    override fun onClick(view: View?) {
        // Any view other than inviteFriends, including the toolbar navigation icon or a null view,
        // goes back.
        when (view?.id) {
            R.id.inviteFriends -> {
                shareWithFriends("share something")
            }
            else -> {
                onBackPressed()
            }
        }
    }

    private fun shareWithFriends(shareContent: String) {
        // If no app handles ACTION_SEND, startActivity throws, and the catch only logs it so the
        // screen stays open.
        try {
            startActivity(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                    Intent.EXTRA_TEXT, shareContent
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResponse(data: String?, url: String?) {
        // Responses for any other URL are ignored.
        when (url) {
            Urls.GET_DOCUMENT -> {
                handleReferResponse(data)
            }
        }
    }

    override fun onError(status: Int, message: String?) {
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    private fun handleReferResponse(data: String?) {
        hideProgressDialog()
        // data!! throws NullPointerException if the response body is null.
        RequestGetDocument.setDescriptionWithTitle(data!!, getString(R.string.something_went_wrong))
    }
}
