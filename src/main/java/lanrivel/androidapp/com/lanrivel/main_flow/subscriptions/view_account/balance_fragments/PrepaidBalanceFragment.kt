/*
 * Shows the prepaid balance of one msisdn on a circular progress view and opens the top-up or
 * top-up history screen when that view is tapped. After the view is created, the msisdn is read
 * from the arguments, this fragment becomes the view's listener, the view's buttons are hidden and
 * the stored wallet limits are loaded. onDataLoaded repeats the load, and the msisdn field feeds
 * both the load and the navigation intents.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.database.WalletLimits
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.CycleProgressCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentPrepaidBalanceBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.TopUpActivity
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.activities.HistoryTopUpActivity
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class PrepaidBalanceFragment : BalanceFragmentDataListener(),
    CycleProgressCustomView.OnClickEvent {

    /**
     * Bound to the layout inflated in onCreateView, so it can only be read while that view exists.
     */
    private val binding by viewBinding(FragmentPrepaidBalanceBinding::bind)
    var msisdn = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_prepaid_balance, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndData()
    }

    override fun onResume() {
        // Logs a screen event under this class's simple name on every resume.
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Account details - Prepaid Balance",
            this.javaClass.simpleName
        )
        super.onResume()
    }

    override fun onPause() {
        // Stops the progress animation so it does not keep running while the fragment is paused.
        binding.cycleProgressCustomView.cancelAnimation()
        super.onPause()
    }

    private fun initViewAndData() {
        // Throws if the argument is missing, so whoever creates this fragment must put the msisdn
        // under this key.
        msisdn = arguments?.getString("msisdn_child_fragment")!!
        initListeners()
        binding.cycleProgressCustomView.setVisibilityButtons(false)
        loadMsisdnWalletLimitsAsyncTask()
    }

    private fun initListeners() {
        binding.cycleProgressCustomView.initListener(this)
    }

    // Reads the stored wallet limits off the main thread and shows the prepaid balance
    private fun loadMsisdnWalletLimitsAsyncTask(): Job = launch {
        flow {
            // The lookup uses the msisdn without its country code and runs on Dispatchers.Default
            // because of flowOn, while collect runs in the coroutine started by launch.
            val wallet = WalletLimits.getWalletLimitByMsisdn(msisdn.removeCountryCodeFromMsisdn())
            emit(if (wallet == null) null else wallet)
        }
            .flowOn(Dispatchers.Default)
            .collect {
                // With no stored record the view is left unchanged, and a record whose
                // prepaidBalance is null throws.
                if (it != null) {
                    binding.cycleProgressCustomView.setProgress(it.prepaidBalance!!)
                }
            }
    }

    override fun onDataLoaded() {
        // Reloads from storage; nothing is passed in with the callback.
        loadMsisdnWalletLimitsAsyncTask()
    }

    override fun onViewAccount() {}
    override fun onTopUp() {
        startActivity(
            Intent(activity, TopUpActivity::class.java)
                .putExtra("msisdn_from_view_account", msisdn)
        )
    }

    /**
     * Sends the same msisdn under a different key than onTopUp, plus a flag that the screen was
     * opened from here.
     */
    override fun onTopUpHistory() {
        startActivity(
            Intent(activity, HistoryTopUpActivity::class.java)
                .putExtra("history_msisdn", msisdn)
                .putExtra("from_view_account_history", true)
        )
    }

    override fun onResponse(data: String?, url: String?) {}
}
