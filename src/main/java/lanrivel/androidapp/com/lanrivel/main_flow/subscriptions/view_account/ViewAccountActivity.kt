package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account

import android.os.Bundle
import android.view.View

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.database.MyProfile
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivityViewAccountBinding
import lanrivel.androidapp.com.lanrivel.extensions.addCountryCode
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeFromMsisdn
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.adapter.ViewAccountViewPagerAdapter
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.models.ViewAccountTabModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent

/**
 * Account details of one number in tabs: balance, my bills, history and roaming. My bills shows
 * only when the number is eligible for billing info, and history only when it displays call
 * details. The number comes from a subscription card or the home screen (view_all_msisdn), an
 * invoice notification (msisdn_from_notification) or a finished top-up (msisdn_success).
 */
class ViewAccountActivity : CocoonActivity(), View.OnClickListener {

    /**
     * NONE is used because the binding is only touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityViewAccountBinding.inflate(layoutInflater)
    }

    private var msisdn = ""
    private var invoiceNumber = ""
    private var isComingFromNotificationForBill = false
    private var isComingFromWelcomeBillingButton = false

    companion object {
        private const val VIEW_ALL_MSISDN = "view_all_msisdn"
        private const val IS_MAIN_USER_ALL_USAGE = "is_main_user_all_usage"
        private const val COMING_FROM_WELCOME_BILLING_BUTTON_KEY = "coming_from_welcome_billing_button_key"
        private const val COME_FROM_NOTIFICATION_FOR_BILL = "come_from_notification_bill"
        private const val INVOICE_VALUE = "invoice_value"
        private const val MSISDN_FROM_NOTIFICATION = "msisdn_from_notification"
        private const val MSISDN_SUCCESS = "msisdn_success"

        /**
         * Position of my bills whenever that tab is shown; balance is always first.
         */
        private const val MY_BILLS_TAB_POSITION = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("View Account", javaClass.simpleName)
        super.onResume()
    }

    private fun initViewAndData() {
        getIntentData()
        binding.toolbar.setNavigationOnClickListener(this)
        loadTabModel()
    }

    private fun getIntentData() {
        msisdn = intent.getStringExtra(VIEW_ALL_MSISDN)
            ?: intent.getStringExtra(MSISDN_FROM_NOTIFICATION)
            ?: intent.getStringExtra(MSISDN_SUCCESS)
            ?: ""
        invoiceNumber = intent.getStringExtra(INVOICE_VALUE) ?: ""
        isComingFromNotificationForBill = intent.getBooleanExtra(COME_FROM_NOTIFICATION_FOR_BILL, false)
        isComingFromWelcomeBillingButton = intent.getBooleanExtra(COMING_FROM_WELCOME_BILLING_BUTTON_KEY, false)
    }

    /**
     * Reads the stored number info off the main thread. Without stored info all tabs are shown.
     * Callers that do not say whether the number is the user's own (notification, top-up) get it
     * from a comparison with the stored profile.
     */
    private fun loadTabModel() = launch {
        flow {
            val msisdnInfoModel = MsisdnInfoModel.getMsisdnData(msisdn.addCountryCode())
            val isMainUser = if (intent.hasExtra(IS_MAIN_USER_ALL_USAGE))
                intent.getBooleanExtra(IS_MAIN_USER_ALL_USAGE, false)
            else
                msisdn.removeCountryCodeFromMsisdn() == MyProfile.getMyProfile()?.msisdn?.removeCountryCodeFromMsisdn()
            emit(createTabModel(msisdnInfoModel, isMainUser))
        }.flowOn(Dispatchers.Default).collect {
            initViewPager(it)
        }
    }

    private fun createTabModel(msisdnInfoModel: MsisdnInfoModel?, isMainUser: Boolean): ViewAccountTabModel {
        val showMyBills = msisdnInfoModel == null || msisdnInfoModel.elligibleForBillingInfo
        val showHistory = msisdnInfoModel == null || msisdnInfoModel.displayCallDetails

        val tabsName = mutableListOf(getString(R.string.balance))
        if (showMyBills) tabsName.add(getString(R.string.my_bills))
        if (showHistory) tabsName.add(getString(R.string.history))
        tabsName.add(getString(R.string.roaming))

        val tabType = when {
            showMyBills && showHistory -> ViewAccountTabModel.ViewAccountTabModelEnum.ALL_TABS
            showHistory -> ViewAccountTabModel.ViewAccountTabModelEnum.MY_BILL_INVISIBLE
            showMyBills -> ViewAccountTabModel.ViewAccountTabModelEnum.HISTORY_INVISIBLE
            else -> ViewAccountTabModel.ViewAccountTabModelEnum.MY_BILL_AND_HISTORY_INVISIBLE
        }

        return ViewAccountTabModel(
            msisdn,
            tabsName,
            tabType,
            msisdnInfoModel?.customerTypeID ?: 0,
            isMainUser,
            invoiceNumber
        )
    }

    /**
     * An invoice notification and the home bill payment button both open on my bills, when it is
     * shown.
     */
    private fun initViewPager(viewAccountTabModel: ViewAccountTabModel) {
        binding.viewPager.adapter = ViewAccountViewPagerAdapter(this, viewAccountTabModel, isComingFromWelcomeBillingButton)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewAccountTabModel.tabsName[position]
        }.attach()
        val isMyBillsShown = viewAccountTabModel.viewAccountTabModelEnumType == ViewAccountTabModel.ViewAccountTabModelEnum.ALL_TABS ||
                viewAccountTabModel.viewAccountTabModelEnumType == ViewAccountTabModel.ViewAccountTabModelEnum.HISTORY_INVISIBLE
        if (isMyBillsShown && (isComingFromNotificationForBill || isComingFromWelcomeBillingButton)) {
            binding.viewPager.setCurrentItem(MY_BILLS_TAB_POSITION, false)
        }
    }

    override fun onClick(view: View?) {
        onBackPressed()
    }

    override fun onResponse(data: String?, url: String?) {
    }
}
