/*
 * Shows a web page in a toolbar screen. The title and link come from intent extras. The toolbar
 * appears only when a title is present, and a page loads only when a link is present. Setup runs
 * once from onCreate, after the binding's root view is set.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_web_view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.databinding.ActivityMenuWebViewBinding

class MenuWebViewActivity : AppCompatActivity() {

    /**
     * The binding is created on first access. NONE skips locking, so it relies on being touched
     * only on the main thread, as onCreate does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMenuWebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    private fun initViewAndData() {
        // JavaScript is enabled before getIntentData triggers loadUrl, so the first page already
        // runs with it on.
        setWebViewSettings()
        getIntentData()
        initClickListener()
    }

    private fun setWebViewSettings(){
        val webSettings = binding.menuWebView.settings
        webSettings.javaScriptEnabled = true
    }

    private fun getIntentData() {
        val title = intent.getStringExtra("menu_web_view_activity_title")
        val url = intent.getStringExtra("menu_web_view_activity_link")
        setScreenTitle(title)
        loadUrlToWebView(url)
    }

    private fun initClickListener() {
        // The toolbar's navigation icon acts like the system back button.
        binding.menuWebViewToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun setScreenTitle(title: String?) {
        if (title.isNotEmptyOrNullOrNullString()) {
            binding.menuWebViewToolbar.visibility = View.VISIBLE
            binding.menuWebViewTitleBar.text = title
        } else {
            // With no title the whole toolbar is hidden, so its back arrow is gone too.
            binding.menuWebViewToolbar.visibility = View.GONE
        }
    }

    private fun loadUrlToWebView(urlToLoad: String?) {
        if(urlToLoad.isNotEmptyOrNullOrNullString()) {
            // The check above rules out null, which lets !! pass the link straight to the WebView.
            binding.menuWebView.loadUrl(urlToLoad!!)
        }
    }
}
