/*
 * Runs the subscription onboarding flow as a ViewPager2 whose pages this code treats as 0 to 3:
 * plan selection, customer details, a bar-less page 2, and summary checkout. The activity doesn't
 * submit page data itself. Next sends a local broadcast named for the current page. Broadcasts
 * coming back enable the button, show a price, ask for a back step, or report success, and a
 * success moves the pager forward. Receivers are registered in onResume and removed in onPause, so
 * broadcasts are handled only while the activity is resumed. Plan, package and promotion ids come
 * from intent extras, or from the order-data reply before the adapter is built.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.AddressTypeModel
import com.galnolix.cocoontemplate.database.CitizenshipModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.SubscriptionPlanTopViewCustomView
import lanrivel.androidapp.com.lanrivel.databinding.ActivitySubscriptionPlanControllerBinding
import lanrivel.androidapp.com.lanrivel.extensions.setTextViewEnabled
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.adapters.SubscriptionPlanViewPager
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.WelcomeActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

/**
 * Also receives onChangePlan and onViewDetails from the top-view custom view, and handles clicks
 * for Next, Back and Close.
 */
class SubscriptionPlanControllerActivity : CocoonActivity(),
    SubscriptionPlanTopViewCustomView.SubscriptionPlanTopFirstStepViewInterface,
    View.OnClickListener {

    /**
     * Action names and extra keys for the local broadcasts this activity sends and receives; any
     * sender or receiver elsewhere must use exactly these strings.
     */
    companion object {
        const val MAKE_REQUEST_FOR_CUSTOMER_DATA_KEY = "make_request_for_customer_data_key"
        const val REQUEST_RESPONSE_SUCCESS_KEY = "request_response_success_key"
        const val MAKE_REQUEST_FOR_CUSTOMIZE_SUBSCRIPTION_KEY =
            "make_request_for_customize_subscription_key"
        const val MAKE_REQUEST_FOR_ORDER_SUMMARY_CHECKOUT_KEY =
            "make_request_for_order_summary_checkout_key"
        const val NOTIFY_BUTTON_WITH_PAY_AMOUNT_KEY = "notify_button_with_pay_amount_key"
        const val PAY_PRICE_KEY = "pay_price_key"
        const val NOTIFY_CONTROLLER_FOR_BACK_PRESS = "notify_controller_for_back_press"
        const val IS_PHONE_NUMBER_VALIDATED = "is_phone_number_validated"
    }

    /**
     * Built on first use with no locking, which holds while every access stays on the main thread,
     * as it does from lifecycle callbacks and LocalBroadcastManager receivers.
     */
    private val binding: ActivitySubscriptionPlanControllerBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySubscriptionPlanControllerBinding.inflate(layoutInflater)
    }
    private var isComingFromWelcomeActivity = false
    /**
     * The three ids use -1 to mean none was given; they are passed unchanged into the pager
     * adapter.
     */
    private var planId = -1L
    private var packageId = -1L
    private var promotionId = -1L

    /**
     * A null intent or a missing extra counts as false, so Next is disabled.
     */
    private val enableOrDisableButton = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            val confirmToEnableNextButton =
                p1?.getBooleanExtra("confirm_to_enable_next_button_key", false) ?: false
            binding.next.setTextViewEnabled(confirmToEnableNextButton)
        }
    }

    /**
     * Trace: on page 0 the pager goes to 1; on page 1 it goes to 3 if the phone is validated, else
     * to 2; on page 2 it goes to 3; on page 3 it stays put. The bars and label are then refreshed
     * for the new page.
     */
    private val successRequest = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            val isPhoneNumberValidated = p1?.getBooleanExtra(IS_PHONE_NUMBER_VALIDATED, false) ?: false
            if (binding.mainViewPager.currentItem == 1) {
                // Skips page 2 when the phone number is already validated
                if (isPhoneNumberValidated) {
                    binding.mainViewPager.currentItem = 3
                } else {
                    binding.mainViewPager.currentItem++
                }
            } else if (binding.mainViewPager.currentItem != 3) {
                binding.mainViewPager.currentItem++
            }
            hideTopBarAndBottomButtonsIfNeeded()
            changeButtonLabelIfNeeded()
        }
    }

    /**
     * Builds a two-line label from the pay and euro_symbol resources plus the PAY_PRICE_KEY extra;
     * a null intent sets the text to null.
     */
    private val setAmountToButton = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            binding.next.text =
                p1?.run { getString(R.string.pay) + ":\n" + getString(R.string.euro_symbol) + " " + getStringExtra(PAY_PRICE_KEY) }
        }
    }
    /**
     * Lets another component trigger the same page-aware back step as the Back button.
     */
    private val goToPreviousScreen = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            backPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViewAndData()
    }

    /**
     * All four receivers are registered here and removed in onPause, so each resume/pause pair
     * leaves no receiver behind.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                enableOrDisableButton,
                IntentFilter("notify_to_enable_the_next_button_broadcast_receiver_key")
            )
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(successRequest, IntentFilter(REQUEST_RESPONSE_SUCCESS_KEY))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(setAmountToButton, IntentFilter(NOTIFY_BUTTON_WITH_PAY_AMOUNT_KEY))
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(goToPreviousScreen, IntentFilter(NOTIFY_CONTROLLER_FOR_BACK_PRESS))
        super.onResume()
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(enableOrDisableButton)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(successRequest)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(setAmountToButton)
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(goToPreviousScreen)
        super.onPause()
    }

    private fun initViewAndData() {
        getIntentData()
        // A non-null data URI means the pager has no adapter yet. The adapter is created in
        // handleGetOrderData once the order's plan, package and promotion ids are known, or
        // straight away when no order code is stored.
        if (intent.data != null) {
            getOrderData()
        } else {
            initViewPagerAdapter()
        }
        initDefaultView()
        // Both customer-data requests call showProgressDialog, and each reply or error calls
        // hideProgressDialog in onResponse or onError.
        makeRequestCitizensShip()
        makeRequestForAddressType()
        initListeners()

    }

    private fun getOrderData() {
        // With a stored orderCode that passes isNotEmptyOrNullOrNullString, the ids come from the
        // order request; otherwise the adapter is built at once from the intent ids.
        if (SSharedPreference.orderCode.isNotEmptyOrNullOrNullString()) {
            makeRequestForGetOrderData()
        } else {
            initViewPagerAdapter()
        }
    }

    /**
     * onResponse routes the Urls.GET_ORDER_DATA reply to handleGetOrderData, which builds the
     * adapter.
     */
    private fun makeRequestForGetOrderData() {
        GetOrderData.requestForGetOrderData(this)
    }

    private fun makeRequestCitizensShip() {
        showProgressDialog()
        GetCustomerDataRequest.requestForCitizenship(this)
    }

    private fun makeRequestForAddressType() {
        showProgressDialog()
        GetCustomerDataRequest.requestForAddressType(this)
    }

    /**
     * May run before any adapter exists; the pager then reports page 0, so the step 1 title and
     * indicator are shown.
     */
    private fun initDefaultView() {
        setTopViewData(binding.mainViewPager.currentItem)
        setControllerTitle(binding.mainViewPager.currentItem)
        binding.subscriptionPlanTopViewCustomViewSelected.setIndicatorView(binding.mainViewPager.currentItem)
    }

    private fun initListeners() {
        binding.next.setOnClickListener(this)
        binding.back.setOnClickListener(this)
        binding.close.setOnClickListener(this)
    }

    /**
     * Runs once on each start path in this code: directly from initViewAndData or getOrderData, or
     * later from handleGetOrderData.
     */
    private fun initViewPagerAdapter() {
        val viewPagerAdapter = SubscriptionPlanViewPager(
            this@SubscriptionPlanControllerActivity,
            planId,
            packageId,
            promotionId,
            isComingFromWelcomeActivity
        )
        binding.mainViewPager.apply {
            // Swiping is off, so only the buttons and broadcasts change pages; the offscreen limit
            // keeps one page on each side of the current one created.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            adapter = viewPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.subscriptionPlanTopViewCustomViewSelected.setIndicatorView(position)
                    setControllerTitle(position)
                    setTopViewData(position)
                    // Entering page 1 disables Next until an enable broadcast arrives; every other
                    // page enables it.
                    binding.next.setTextViewEnabled(position != 1)
                }
            })
        }
        // Any non-null intent action opens the flow directly on customer details (page 1).
        if (intent.action != null) {
            binding.mainViewPager.currentItem = 1
        }
    }

    /**
     * Missing extras fall back to -1 for the ids and false for the source flag.
     */
    private fun getIntentData() {
        planId = intent.getLongExtra("plan_id_key", -1)
        packageId = intent.getLongExtra("package_id_key", -1)
        promotionId = intent.getLongExtra("promotion_id_key", -1)
        isComingFromWelcomeActivity = intent.getBooleanExtra("source_activity_key", false)
    }

    /**
     * The dialog is hidden for every reply; URLs other than the three listed are ignored.
     */
    override fun onResponse(data: String?, url: String?) {
        hideProgressDialog()
        when (url) {
            Urls.GET_ORDER_DATA -> {
                handleGetOrderData(data)
            }
            Urls.GET_CITIZENSHIP -> {
                handleCitizenshipResponse(data)
            }
            Urls.GET_ADDRESS_TYPE -> {
                handleAddressTypeResponse(data)
            }
        }
    }

    /**
     * Parsing goes through addCompletableFuture, and the listener builds the adapter once the
     * model is ready.
     */
    private fun handleGetOrderData(data: String?) {
        addCompletableFuture(CocoonAsyncParser1<OrderDataModel>(
            OrderDataModel::class.java,
            JSONObject(data),
            CocoonAsyncParser1.ObjectResultListener<OrderDataModel> { orderDataModel ->
                hideProgressDialog()
                // The adapter is built only when the list is present; an empty list still builds
                // it, with all three ids at -1 via firstOrNull.
                if (orderDataModel?.orderMobileSubscriptionsModelList != null) {
                    val subscription = orderDataModel.orderMobileSubscriptionsModelList?.firstOrNull()
                    planId = subscription?.planId ?: -1L
                    promotionId = subscription?.promotionId ?: -1L
                    packageId = subscription?.packageId ?: -1L
                    initViewPagerAdapter()
                }
            }))
    }

    /**
     * optJSONArray yields null when the reply has no "AddressTypes" key.
     */
    private fun handleAddressTypeResponse(data: String?) {
        addCompletableFuture(CocoonAsyncParser1<AddressTypeModel>(AddressTypeModel::class.java,
            JSONObject(data).optJSONArray("AddressTypes"),
            CocoonAsyncParser1.ResultListener<AddressTypeModel> {

            }))
    }

    /**
     * Same pattern as the address types, reading the "CitizenShips" array.
     */
    private fun handleCitizenshipResponse(data: String?) {
        addCompletableFuture(CocoonAsyncParser1<CitizenshipModel>(
            CitizenshipModel::class.java,
            JSONObject(data).optJSONArray("CitizenShips"),
            CocoonAsyncParser1.ResultListener<CitizenshipModel> {

            }))
    }

    /**
     * Page 2 has no branch, so the previous title stays while it is shown; page 3 is labelled step
     * 3/3.
     */
    private fun setControllerTitle(currentItem: Int) {
        when (currentItem) {
            0 -> {
                binding.titleSubscriptionPlanStep.text =
                    getString(R.string.step) + " 1/3: " + getString(R.string.select_plan)
            }
            1 -> {
                binding.titleSubscriptionPlanStep.text =
                    getString(R.string.step) + " 2/3: " + getString(R.string.customer_details)
            }
            3 -> {
                binding.titleSubscriptionPlanStep.text =
                    getString(R.string.step) + " 3/3: " + getString(R.string.summary_checkout)
            }
        }
    }

    /**
     * Clears the legal checkboxes, then uses the base back behaviour, leaving the flow without
     * stepping through pages.
     */
    override fun onChangePlan() {
        LegalDocToFalse()
        super.onBackPressed()
    }

    override fun onViewDetails(title: String, details: String) {
    }

    /**
     * Close clears the checkboxes on both paths. When opened from the welcome screen, it restarts
     * WelcomeActivity as the only task; otherwise it falls back to the base back behaviour.
     */
    override fun onClick(p0: View?) {
        when (p0) {
            binding.next -> {
                makeRequestToPostTheCustomerData()
            }
            binding.back -> {
                backPress()
            }
            binding.close -> {
                LegalDocToFalse()
                if (isComingFromWelcomeActivity) {
                    startActivity(Intent(this, WelcomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * On pages 0 and 1 the request is sent only while Next is enabled; page 3 always sends; page 2
     * sends nothing, and its buttons are hidden.
     */
    private fun makeRequestToPostTheCustomerData() {
        when (binding.mainViewPager.currentItem) {
            0 -> {
                if (binding.next.isEnabled) {
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(MAKE_REQUEST_FOR_CUSTOMIZE_SUBSCRIPTION_KEY))
                }
            }
            1 -> {
                if (binding.next.isEnabled) {
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(MAKE_REQUEST_FOR_CUSTOMER_DATA_KEY))
                }
            }
            3 -> {
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent(MAKE_REQUEST_FOR_ORDER_SUMMARY_CHECKOUT_KEY))
            }
        }
    }

    private fun setTopViewData(currentItem: Int) {
    }

    /**
     * On page 3 the label is left alone, so a price set by setAmountToButton stays.
     */
    private fun changeButtonLabelIfNeeded() {
        if (binding.mainViewPager.currentItem != 3) {
            binding.next.text = getString(R.string.next_)
        }
    }

    /**
     * Page 2 hides the toolbar, indicator, divider and both buttons; any other page shows them all
     * again.
     */
    private fun hideTopBarAndBottomButtonsIfNeeded() {
        if (binding.mainViewPager.currentItem == 2) {
            binding.toolbar.visibility = View.GONE
            binding.subscriptionPlanTopViewCustomViewSelected.visibility = View.GONE
            binding.view4.visibility = View.GONE
            binding.next.visibility = View.GONE
            binding.back.visibility = View.GONE
        } else {
            binding.toolbar.visibility = View.VISIBLE
            binding.subscriptionPlanTopViewCustomViewSelected.visibility = View.VISIBLE
            binding.view4.visibility = View.VISIBLE
            binding.next.visibility = View.VISIBLE
            binding.back.visibility = View.VISIBLE
        }
    }

    /**
     * Trace: page 0 leaves the flow, page 3 goes to 1, page 2 goes to 1, and page 1 goes to 0. The
     * refresh afterwards restores the bars when leaving page 2 and resets the label when leaving
     * page 3.
     */
    private fun backPress() {
        when (binding.mainViewPager.currentItem) {
            0 -> {
                LegalDocToFalse()
                super.onBackPressed()
            }
            3 -> {
                // The summary goes back to the customer details, skipping page 2
                binding.mainViewPager.currentItem = 1
            }
            else -> {
                binding.mainViewPager.currentItem--
            }
        }
        changeButtonLabelIfNeeded()
        hideTopBarAndBottomButtonsIfNeeded()
    }

    /**
     * Errors hide the dialog and show a message from HandleErrorMessage; the pager does not move.
     */
    override fun onError(status: Int, message: String?) {
        hideProgressDialog()
        showAlertDialog("", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    /**
     * Routes the system back action through the page-aware logic, so back on page 3 returns to
     * page 1 rather than 2.
     */
    override fun onBackPressed() {
        backPress()
    }

    /**
     * Clears the privacy and terms flags on the shared CustomizeSubscriptionModel.modelToSubmit;
     * every exit path in this activity calls it first, so a later visit starts with both
     * unchecked.
     */
    private fun LegalDocToFalse() {
        CustomizeSubscriptionModel.modelToSubmit.checkBoxValuePrivacy = false
        CustomizeSubscriptionModel.modelToSubmit.checkBoxValueTerms = false
    }


}
