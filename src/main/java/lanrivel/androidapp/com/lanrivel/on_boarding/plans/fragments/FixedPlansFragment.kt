/*
 * Shows the fixed plans as web pages in one WebView, switched by a two-tab control: the left tab
 * loads a best-deals page and the right tab loads an availability-check page. The address is
 * chosen from the selected tab and the app-wide mobLanguage value. Each load shows the base
 * fragment's progress dialog until the page finishes. Setup runs once the view exists: it labels
 * the tabs, registers this fragment as their listener, enables JavaScript and then loads the
 * left-tab page.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.plans.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView.GenericDoubleTabViewType
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView.GenericDoubleTabsCustomViewInterface
import lanrivel.androidapp.com.lanrivel.databinding.FragmentFixedPlansBinding

class FixedPlansFragment: CocoonFragment(), GenericDoubleTabsCustomViewInterface {

    companion object {
        const val FIXED_PLANS_BEST_DEALS_EN_URL = "https://telco.example/app/home-fiber-plans-en"
        const val FIXED_PLANS_BEST_DEALS_GR_URL = "https://telco.example/app/home-fiber-plans-el"
        const val FIXED_PLANS_AVAILABILITY_CHECK_EN_URL = "https://order.telco.example/fixed"
        const val FIXED_PLANS_AVAILABILITY_CHECK_GR_URL = "https://order.telco.example/fixed/el"
    }

    /**
     * Built from the view inflated in onCreateView, so it is read only from onViewCreated onward.
     */
    private val binding by viewBinding(FragmentFixedPlansBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fixed_plans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    /**
     * JavaScript is switched on before the first load so the initial page already runs with it.
     * The first load always uses the left tab's address.
     */
    private fun initViewAndData() {
        initDoubleTabCustomView()
        setupWebView()
        loadUrlToWebView(findUrlNeedToBeLoadBasedOnTabSelectedAndLanguage(GenericDoubleTabViewType.LEFT_TAB))
    }

    private fun initDoubleTabCustomView() {
        binding.fixedPlansTabCustomView.initGenericDoubleTabCustomView(
            getString(R.string.best_deals), getString(R.string.availability_check)
        )

        binding.fixedPlansTabCustomView.setOnGenericDoubleTabsCustomViewListener(this)
    }

    private fun setupWebView() {
        binding.fixedPlansWebView.settings.javaScriptEnabled = true
    }

    /**
     * Required by the tab listener interface; this fragment takes no action on it.
     */
    override fun onResponse(data: String?, url: String?) {

    }

    override fun onTabs(genericDoubleTabViewType: GenericDoubleTabViewType) {
        val url = findUrlNeedToBeLoadBasedOnTabSelectedAndLanguage(genericDoubleTabViewType)
        // Guards the load with the address check, because the lookup below returns an empty string
        // when no tab and language pair matches.
        if (url.isNotEmptyOrNullOrNullString()) {
            loadUrlToWebView(url)
        }
    }

    /**
     * Example: LEFT_TAB with mobLanguage 2 gives the _GR_ best-deals address, and RIGHT_TAB with 1
     * gives the _EN_ availability-check address. mobLanguage is read from the application
     * singleton on every call, so a language change applies to the next tab tap.
     */
    private fun findUrlNeedToBeLoadBasedOnTabSelectedAndLanguage(genericDoubleTabViewType: GenericDoubleTabViewType): String {
        return if (genericDoubleTabViewType == GenericDoubleTabViewType.LEFT_TAB && CocoonApplication.getInstance().mobLanguage == 1) {
            FIXED_PLANS_BEST_DEALS_EN_URL
        } else if (genericDoubleTabViewType == GenericDoubleTabViewType.LEFT_TAB && CocoonApplication.getInstance().mobLanguage == 2) {
            FIXED_PLANS_BEST_DEALS_GR_URL
        } else if (genericDoubleTabViewType == GenericDoubleTabViewType.RIGHT_TAB && CocoonApplication.getInstance().mobLanguage == 1) {
            FIXED_PLANS_AVAILABILITY_CHECK_EN_URL
        } else if (genericDoubleTabViewType == GenericDoubleTabViewType.RIGHT_TAB && CocoonApplication.getInstance().mobLanguage == 2) {
            FIXED_PLANS_AVAILABILITY_CHECK_GR_URL
        } else {
            ""
        }
    }

    /**
     * Each call installs a new WebViewClient whose onPageFinished hides the progress dialog shown
     * at the start, so every show is paired with a hide once that page completes.
     */
    private fun loadUrlToWebView(url: String) {
        showProgressDialog()
        val webView = binding.fixedPlansWebView
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(web: WebView, url: String) {
                hideProgressDialog()
            }
        }
    }
}
