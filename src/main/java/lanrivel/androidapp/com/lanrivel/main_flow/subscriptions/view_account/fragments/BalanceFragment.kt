/*
 * Shows the balances of one number on two tabs: a monthly or a prepaid child fragment is swapped
 * into main_holder when either tab button is clicked. The selected child index and the tab
 * highlight state live in fields. They are saved to and restored from the instance-state bundle,
 * so onViewCreated rebuilds the same tab after recreation. Each onResume shows a progress dialog
 * and requests wallet limits through RequestBalancesAndChangeLimit. The reply arrives in
 * onResponse and is parsed asynchronously into WalletLimits, after which a local
 * "data_loaded_listener" broadcast is sent. Errors raise an alert only while the fragment is added
 * and has been resumed.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.WalletLimits
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentBalanceBinding
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.MonthlyBalanceFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.PrepaidBalanceFragment
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments.RequestBalancesAndChangeLimit
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class BalanceFragment : CocoonFragment(), View.OnClickListener {

    companion object {
        /**
         * Keys for the instance-state bundle, read back in onViewCreated.
         */
        const val CURRENT_FRAGMENT = "current_fragment"
        const val CURRENT_TAB = "current_tab"
        /**
         * Key under which the number is handed to each child fragment's arguments.
         */
        const val MSISDIN_CHILD_FRAGMENT = "msisdn_child_fragment"
        const val IS_VISIBLE_USER_HINT_BALANCE = "is_visible_hint_main_balance"
        const val BALANCES_DATA = "balance_data"
    }

    private val binding: FragmentBalanceBinding by viewBinding()
    /**
     * 0 selects MonthlyBalanceFragment, and any other value selects PrepaidBalanceFragment;
     * replaceFragment writes it and onSaveInstanceState keeps it across recreation.
     */
    private var currentFragmentId = 0
    /**
     * Becomes true in onResume or from saved state; onError hides the dialog and shows an alert
     * only when it is true.
     */
    private var isThisFragmentVisibleToUser = false
    private var msisdn: String = ""
    /**
     * True while the monthly tab is highlighted and false for prepaid; pressedButtonUI keeps it in
     * step with the buttons.
     */
    private var currentTabState = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_balance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State is restored before initViewAndData so that replaceFragment and pressedButtonUI
        // rebuild the same selection; on a first start the defaults 0 and true pick the monthly
        // tab.
        savedInstanceState?.let {
            currentFragmentId = it.getInt(CURRENT_FRAGMENT)
            currentTabState = it.getBoolean(CURRENT_TAB)
            isThisFragmentVisibleToUser = it.getBoolean(IS_VISIBLE_USER_HINT_BALANCE)
        }
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Account details - Balance",
            javaClass.simpleName
        )
        super.onResume()
        isThisFragmentVisibleToUser = true
        // The balance is requested again on every resume, not only on first creation; the result
        // comes back through onResponse or onError.
        getRequestMsisdnBalances()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_FRAGMENT, currentFragmentId)
        outState.putBoolean(CURRENT_TAB, currentTabState)
        outState.putBoolean(IS_VISIBLE_USER_HINT_BALANCE, isThisFragmentVisibleToUser)
        super.onSaveInstanceState(outState)
    }

    private fun initViewAndData() {
        // The number must be present in the arguments under msisdn_number_key, otherwise the !!
        // throws NullPointerException before any view is set up.
        msisdn = arguments?.getString("msisdn_number_key")!!
        // UI
        initListeners()
        // default fragment Monthly
        replaceFragment(currentFragmentId)
        // UI
        pressedButtonUI(currentTabState)
    }

    private fun initListeners() {
        binding.mBalanceButton.setOnClickListener(this)
        binding.pBalanceButton.setOnClickListener(this)
    }

    private fun getRequestMsisdnBalances() {
        // The dialog stays up until handleMsisdnWalletLimits or onError hides it.
        showProgressDialog()
        RequestBalancesAndChangeLimit.requestBalance(this@BalanceFragment, msisdn)
    }

    /**
     * True gives the monthly button a red filled background with white text and the prepaid button
     * a white bordered background with primary-colour text; false reverses the two. The flag is
     * stored so that it is saved with the instance state.
     */
    private fun pressedButtonUI(isPressedMBalance: Boolean) {
        if (isPressedMBalance) {
            binding.mBalanceButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.red_background_start_corner)
            binding.mBalanceButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
            binding.pBalanceButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.white_boarder_end_corner)
            binding.pBalanceButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
        } else {
            binding.mBalanceButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.red_border_start_corner)
            binding.mBalanceButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.colorPrimary
                )
            )
            binding.pBalanceButton.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.red_background_end_corner)
            binding.pBalanceButton.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.white
                )
            )
        }

        currentTabState = isPressedMBalance
    }

    override fun onClick(v: View?) {
        // Each click swaps the child first and then restyles the buttons; clicking the tab that is
        // already selected still creates a new child instance.
        when (v?.id) {
            R.id.mBalanceButton -> {
                replaceFragment(0)
                pressedButtonUI(true)
            }
            R.id.pBalanceButton -> {
                replaceFragment(1)
                pressedButtonUI(false)
            }
        }
    }

    /**
     * A new child and a fresh bundle holding the number are built on each call, so the child
     * always receives the current msisdn. The child replaces whatever is in main_holder, and the
     * transaction is pushed onto the child back stack. For example, 1 adds PrepaidBalanceFragment
     * and stores 1 in currentFragmentId.
     */
    private fun replaceFragment(currentFragment: Int) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString(MSISDIN_CHILD_FRAGMENT, msisdn)
        if (currentFragment == 0) {
            val monthlyBalanceFragment = MonthlyBalanceFragment()
            monthlyBalanceFragment.arguments = bundle
            fragmentTransaction.replace(R.id.main_holder, monthlyBalanceFragment)
                .addToBackStack(null)
                .commit()
        } else {
            val prepaidBalanceFragment = PrepaidBalanceFragment()
            prepaidBalanceFragment.arguments = bundle
            fragmentTransaction.replace(R.id.main_holder, prepaidBalanceFragment)
                .addToBackStack(null)
                .commit()
        }
        currentFragmentId = currentFragment
    }

    override fun onResponse(data: String?, url: String?) {
        // Only the wallet-limits reply is handled; replies for other URLs are ignored here.
        if (url == Urls.GET_MSISDN_WALLET_LIMITS) {
            handleMsisdnWalletLimits(data)
        }
    }

    private fun handleMsisdnWalletLimits(data: String?) {
        // The dialog is hidden before parsing starts, so it does not wait for the parser to
        // finish.
        hideProgressDialog()
        addCompletableFuture(CocoonAsyncParser1(WalletLimits::class.java,
            JSONObject(data),
            CocoonAsyncParser1.ObjectResultListener {
                // The update_balance timestamp is written whenever the listener runs, even when
                // parsing gave null. The broadcast is sent only for a non-null result while an
                // activity is attached.
                PrefsUtils.instance().updateTimeUpdated("update_balance")
                it?.let { activity?.let { activity -> LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("data_loaded_listener")) } }
            })
        )
    }

    // Errors
    override fun onError(status: Int, message: String?) {
        // When the fragment is not added or has not yet been resumed, both the dialog hiding and
        // the alert are skipped.
        if (isAdded && isThisFragmentVisibleToUser) {
            hideProgressDialog()
            showAlertDialog("", HandleErrorMessage.getErrorMessage(this@BalanceFragment, message), null)
        }
    }
}
