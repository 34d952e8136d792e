/*
 * Shows pay-as-you-go content under a two-tab control. The left tab shows an eSIM bundles web
 * page, and the right tab puts a CreditCardsFragment into a container in the same layout.
 * Switching tabs only flips which of the WebView and the top-up container is visible. The
 * main-activity-tab flag that PlansViewPagerAdapter writes into the arguments is read first and
 * later passed on to the top-up fragment.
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
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView.GenericDoubleTabViewType
import lanrivel.androidapp.com.lanrivel.custom_views.GenericDoubleTabsCustomView.GenericDoubleTabsCustomViewInterface
import lanrivel.androidapp.com.lanrivel.databinding.FragmentPayAsYouGoBinding
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments.CreditCardsFragment
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.adapter.PlansViewPagerAdapter

class PayAsYouGoFragment: CocoonFragment(), GenericDoubleTabsCustomViewInterface {

    companion object {
        const val ESIM_BUNDLES_EN_URL =
            "https://telco.example/app/esim-special-offer-bundle"
        const val ESIM_BUNDLES_GR_URL =
            "https://telco.example/app/get-your-esim-data-bundle-el"
    }

    /**
     * Copied from the arguments in getArgumentData; it stays false when there are no arguments or
     * the key is missing.
     */
    private var isComingFromMainActivityTab = false
    private val binding by viewBinding(FragmentPayAsYouGoBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_pay_as_you_go, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    /**
     * Order matters: the arguments are read before the top-up page can be opened, and JavaScript
     * is enabled before the first page load. The tabs are labelled before this fragment becomes
     * their listener.
     */
    private fun initViewAndData() {
        getArgumentData()
        setupWebView()
        loadESimBundleWebView()
        initGenericDoubleTabsCustomView()
        initListeners()
    }

    private fun getArgumentData() {
        isComingFromMainActivityTab = this.arguments?.getBoolean(PlansViewPagerAdapter.IS_COMING_FROM_MAIN_ACTIVITY_TAB_KEY, false) ?: false
    }

    private fun setupWebView() {
        binding.eSimBundlesWebView.settings.javaScriptEnabled = true
    }

    private fun initGenericDoubleTabsCustomView() {
        binding.genericDoubleTabs.initGenericDoubleTabCustomView(
            getString(R.string.esim_bundles), getString(R.string.top_up)
        )
    }

    private fun initListeners() {
        binding.genericDoubleTabs.setOnGenericDoubleTabsCustomViewListener(this)
    }

    override fun onResponse(data: String?, url: String?) {
        // Nothing to do here.
    }

    /**
     * Each left tap reloads the eSIM page and shows the WebView again. Each right tap runs a new
     * replace transaction for the top-up page.
     */
    override fun onTabs(genericDoubleTabViewType: GenericDoubleTabViewType) {
        when (genericDoubleTabViewType) {
            GenericDoubleTabViewType.LEFT_TAB -> loadESimBundleWebView()
            GenericDoubleTabViewType.RIGHT_TAB -> loadTopUpFragment()
            else -> {
                // Do Nothing here.
            }
        }
    }

    private fun loadESimBundleWebView() {
        mainViewVisibility(View.VISIBLE, View.GONE)
        showProgressDialog()
        val webView = binding.eSimBundlesWebView
        // mobLanguage 1 selects the _EN_ address; any other value, not only 2, falls through to
        // the _GR_ one.
        webView.loadUrl(if (CocoonApplication.getInstance().mobLanguage == 1) ESIM_BUNDLES_EN_URL else ESIM_BUNDLES_GR_URL)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(web: WebView, url: String) {
                hideProgressDialog()
            }
        }
    }

    /**
     * Uses this fragment's childFragmentManager, so the top-up fragment is tied to this page's
     * lifecycle. Its arguments carry the forwarded main-activity-tab flag and
     * IS_COMING_FROM_SHOP_KEY set to true. commit runs asynchronously, but the container is made
     * visible straight away.
     */
    private fun loadTopUpFragment() {
        val supportFragmentManager = childFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putBoolean(PlansViewPagerAdapter.IS_COMING_FROM_MAIN_ACTIVITY_TAB_KEY, isComingFromMainActivityTab)
        bundle.putBoolean(PlansViewPagerAdapter.IS_COMING_FROM_SHOP_KEY, true)
        ft.replace(R.id.topUpMainView, CreditCardsFragment::class.java, bundle)
        ft.commit()
        mainViewVisibility(View.GONE, View.VISIBLE)
    }

    /**
     * Sets both views together so only one shows: (VISIBLE, GONE) for the eSIM page and (GONE,
     * VISIBLE) for top-up.
     */
    private fun mainViewVisibility(eSimBundlesVisibility: Int, topUpVisibility: Int) {
        binding.eSimBundlesWebView.visibility = eSimBundlesVisibility
        binding.topUpMainView.visibility = topUpVisibility
    }
}
