/*
 * Shows one subscriber number's monthly spending against its limit and lets the user open the
 * limit-adjustment screen. Once the view exists, the fragment reads the number from its arguments,
 * routes the action view's callbacks to itself and starts a lookup of wallet limits and subscriber
 * info off the main thread. The same lookup reruns each time the base class receives its
 * data-loaded broadcast. A lookup that finds both records fills the action view and thermometer
 * and caches the limits, which onAdjust later sends to the adjustment activity.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.WalletLimits
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.AccountBalanceActionView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentMonthlyBalanceBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.activities.AdjustSpendingLimitActivity
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.WalletAndMsisdnModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

class MonthlyBalanceFragment : BalanceFragmentDataListener(), AccountBalanceActionView.OnClickAccountBalance {

    private val binding by viewBinding(FragmentMonthlyBalanceBinding::bind)

    /**
     * Set from the arguments before the first lookup; each lookup queries limits with the country
     * code removed and subscriber info with it added.
     */
    var msisdn = ""

    /**
     * Stays null until a lookup finds both records; onAdjust uses this to choose between opening
     * the adjustment screen and showing an error toast.
     */
    private var walletLimits: WalletLimits? = null

    override fun onDataLoaded() {
        loadMsisdnWalletLimitsAsyncTask()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_monthly_balance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewAndData()
    }

    override fun onResume() {
        // Logged before super.onResume, so before the base class registers its data-loaded
        // receiver.
        FirebaseAnalyticsLogEvent().setLogEvent("Account details - Monthly Balance", this::class.java.simpleName)
        super.onResume()
    }


    private fun initViewAndData() {

        // The !! throws if the argument is missing, so the fragment must be created with a
        // "msisdn_child_fragment" string.
        msisdn = arguments?.getString("msisdn_child_fragment")!!
        initListeners()
        loadMsisdnWalletLimitsAsyncTask()
    }

    private fun initListeners() {
        binding.accountBalanceActionView.initListeners(this)
    }


    private fun loadMsisdnWalletLimitsAsyncTask() = launch {
        // flowOn moves only this block to Dispatchers.Default; collect runs in the launching
        // context, which is where loadData touches the views.
        flow {
            val walletLimits = WalletLimits.getWalletLimitByMsisdn(msisdn.removeCountryCodeFromMsisdn())
            val msisdnInfoModel = MsisdnInfoModel.getMsisdnData(msisdn.addCountryCode())
            // Emits null unless both records exist; collect drops null, so a partial result leaves
            // the screen and the cached limits unchanged.
            val result = if (walletLimits != null && msisdnInfoModel != null) WalletAndMsisdnModel(
                walletLimits,
                msisdnInfoModel
            ) else null

            emit(result)

        }.flowOn(Dispatchers.Default)
            .collect {
                if (it != null) {
                    loadData(it)
                }
            }
    }

    private fun loadData(result: WalletAndMsisdnModel) {
        with(binding) {
            checkForEligibleToChangeLimit(result)
            checkForLimitation(result)
            // Cached here so onAdjust can pass the latest limits to the adjustment screen.
            walletLimits = result.walletLimits
            accountBalanceActionView.currentSpendingLimits(result.walletLimits.subscriptionCurrentLimit)
            // Limit and usage are converted with toInt before reaching the thermometer.
            thermometer.setLimit(result.walletLimits.subscriptionCurrentLimit.toInt())
            thermometer.setProgress(result.walletLimits.subscriptionCurrentUsage.toInt())

        }
    }

    private fun checkForEligibleToChangeLimit(result: WalletAndMsisdnModel) {
        with(binding) {
            if (result.msisdnInfoModel.elligibleToChangeLimit) {
                accountBalanceActionView.totalLimitAdjustEnable()
            } else {
                accountBalanceActionView.totalLimitAdjustDisable()
            }
        }
    }

    private fun checkForLimitation(result: WalletAndMsisdnModel) {
        with(binding) {
            // Usage equal to or above the limit shows the exceeded state.
            if (result.walletLimits.subscriptionCurrentUsage < result.walletLimits.subscriptionCurrentLimit) {
                accountBalanceActionView.notExceededMonthlyLimit(result.walletLimits.subscriptionCurrentUsage)
            } else {
                accountBalanceActionView.exceededMonthlyLimit(result.walletLimits.subscriptionCurrentUsage)
            }
        }
    }

    override fun onAdjust() {
        // Null until a lookup has succeeded, so a tap that comes before any data arrives shows the
        // error toast instead.
        if (walletLimits != null) {
            startActivity(
                Intent(activity, AdjustSpendingLimitActivity::class.java)
                    .putExtra(WALLET_LIMIT_PARCELABLE_DATA, walletLimits)
                    .putExtra(MSISDN_ADJUST, msisdn)
            )
        } else {
            showToast(R.string.something_went_wrong)
        }
    }

    override fun onResponse(data: String, url: String) {

    }

    companion object {
        /**
         * Keys under which onAdjust attaches the cached limits and the subscriber number to the
         * adjustment intent.
         */
        const val WALLET_LIMIT_PARCELABLE_DATA = "wallet_limit_data"
        const val MSISDN_ADJUST = "msisdn_adjust"
    }

}
