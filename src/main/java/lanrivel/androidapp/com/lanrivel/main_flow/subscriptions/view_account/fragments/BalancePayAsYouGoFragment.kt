/*
 * Shows one number's prepaid balance on a circular progress view with its buttons hidden, and
 * requests wallet limits once each time the view is created. The reply comes through onResponse
 * and is parsed asynchronously into WalletLimits. The prepaidBalance from that result is then set
 * on the progress view on the UI thread. The view's top-up and top-up-history callbacks open their
 * activities with the number as an extra. The progress animation is cancelled on pause.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.WalletLimits
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentBalancePayAsYouGoBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.RequestBalancesAndChangeLimit
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.TopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.HistoryTopUpActivity
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class BalancePayAsYouGoFragment : CocoonFragment(), CycleProgressCustomView.OnClickEvent {

    private val binding: FragmentBalancePayAsYouGoBinding by viewBinding()
    /**
     * Becomes true in onResume; onError always hides the dialog but shows an alert only once this
     * is true.
     */
    private var isThisFragmentVisibleToUser = false
    private var msisdn: String = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_balance_pay_as_you_go, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    private fun initViewAndData() {
        // The number must be present in the arguments under msisdn_number_key, otherwise the !!
        // throws NullPointerException.
        msisdn = arguments?.getString("msisdn_number_key")!!
        initListeners()
        binding.cycleProgressCustomView.setVisibilityButtons(false)
        // The request is made from onViewCreated, so it runs once per view rather than on every
        // resume.
        getRequestMsisdnBalances()
    }

    private fun initListeners() {
        // Registers this fragment as the receiver of the view's onTopUp, onViewAccount and
        // onTopUpHistory callbacks.
        binding.cycleProgressCustomView.initListener(this)
    }

    private fun getRequestMsisdnBalances() {
        showProgressDialog()
        RequestBalancesAndChangeLimit.requestBalance(this@BalancePayAsYouGoFragment, msisdn)
    }

    override fun onResponse(data: String?, url: String?) {
        // Only the wallet-limits reply is handled; other URLs are ignored.
        if (url == Urls.GET_MSISDN_WALLET_LIMITS) {
            handleMsisdnWalletLimits(data)
        }
    }

    override fun onPause() {
        // The animation is cancelled before super.onPause so that it does not keep running while
        // the fragment is paused.
        binding.cycleProgressCustomView.cancelAnimation()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isThisFragmentVisibleToUser = true
    }

    private fun handleMsisdnWalletLimits(data: String?) {
        hideProgressDialog()
        addCompletableFuture(
            CocoonAsyncParser1(WalletLimits::class.java,
            JSONObject(data),
            CocoonAsyncParser1.ObjectResultListener {
                // The result is applied through runOnUiThread so that setProgress touches the view
                // on the main thread; requireActivity throws IllegalStateException if the fragment
                // is detached by then.
                requireActivity().runOnUiThread {
                    it?.let { binding.cycleProgressCustomView.setProgress(it.prepaidBalance) }
                }
            })
        )
    }

    override fun onTopUp() {
        // TopUpActivity receives the number under the msisdn_from_view_account extra.
        startActivity(Intent(activity, TopUpActivity::class.java).putExtra("msisdn_from_view_account", msisdn))
    }

    override fun onViewAccount() {
        // Not used in this fragment
    }

    override fun onTopUpHistory() {
        // HistoryTopUpActivity receives the number under history_msisdn, plus
        // from_view_account_history set to true.
        startActivity(Intent(activity, HistoryTopUpActivity::class.java).putExtra("history_msisdn", msisdn).putExtra("from_view_account_history", true))
    }

    // Errors
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        if (isThisFragmentVisibleToUser)
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this@BalancePayAsYouGoFragment, message), null)
    }
}
