/*
 * Shows an order summary for a chosen plan and takes a card payment through Stripe, moving each
 * step forward from the server response to the one before it. When the view is created, the Stripe
 * launcher is set up and order data is requested. When the pay broadcast arrives and all card
 * fields are filled, the payment-init info is fetched, the PaymentIntent is confirmed, its details
 * are read back, the order is updated, the payment is applied, and SuccessActivity opens.
 * onResponse routes each reply by URL. paymentInfoResponseData, clientSecret and amount carry
 * values from one step to a later step.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.generic_data.GenericData
import com.galnolix.cocoontemplate.network.Urls
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardValidCallback
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PaymentCustomView
import lanrivel.androidapp.com.lanrivel.databinding.FragmentOrderSummaryAndCheckoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.addZeroAtTheEnd
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.UpdateOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.activity.success.SuccessActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.model.CardDetailsModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage

/**
 * Receives typed card text through onValueChange and card validity through onInputChanged, and
 * acts as the response and error listener for every request it starts.
 */
class OrderSummaryAndCheckoutFragment : CocoonFragment(), PaymentCustomView.OnPaymentCustomViewListener, CardValidCallback {
    /**
     * Created in initPaymentLauncher from onViewCreated, so it exists before the pay broadcast can
     * arrive in onResume.
     */
    private lateinit var paymentLauncher: PaymentLauncher
    private var orderDataModel: OrderDataModel? = OrderDataModel()
    private var cardDetailsModel = CardDetailsModel()
    /**
     * Stays -1 when the fragment has no plan argument; getPlanByIdAsync then queries with -1.
     */
    private var planId = -1L
    /**
     * Empty until the order-data response sets it; passed to the apply-payment request, so paying
     * before that response sends an empty amount.
     */
    private var amount = ""

    /**
     * Raw JSON of the payment-init reply; getDataFromStripe reads StripeClientSecret from it and
     * handleStripePaymentIntentDetails later reads StripeCustomerId, so it must outlive the whole
     * Stripe round trip.
     */
    private var paymentInfoResponseData = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_summary_and_checkout, container, false)
    }

    /**
     * Binds the inflated layout lazily on first access, so it may only be used while the
     * fragment's view exists.
     */
    private val binding by viewBinding(FragmentOrderSummaryAndCheckoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The launcher is created before initViewAndData so that a response can never reach
        // confirm without it.
        initPaymentLauncher()
        initViewAndData()
    }

    override fun onResume() {
        FirebaseAnalyticsLogEvent().setLogEvent("Summary and Checkout", javaClass.simpleName)
        super.onResume()
        // Registered only while resumed and removed in onPause, so pay requests sent while the
        // fragment is paused are lost rather than queued.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(executeRequestToPayForThePlan, IntentFilter("make_request_for_order_summary_checkout_key"))
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(executeRequestToPayForThePlan)
    }

    private fun initPaymentLauncher() {
        // Sets Stripe's global configuration from the key in secure prefs; the `!!` throws
        // NullPointerException if the prefs instance or the key is null.
        PaymentConfiguration.init(
            requireContext(),
            SecurePrefsUtils.instance()?.strKey!!
        )
        // Reads the key back from the configuration just set; the null argument passes no
        // connected-account id to the launcher.
        val paymentConfiguration = PaymentConfiguration.getInstance(requireActivity().applicationContext)
        paymentLauncher = PaymentLauncher.create(
            this,
            paymentConfiguration.publishableKey,
            null,
            ::onPaymentResult
        )
    }

    private fun initViewAndData() {
        getIntentData()
        executeBasicRequest()
        initPaymentCustomView()
    }

    private fun executeBasicRequest() {
        executeRequestToGetOrderData()
    }

    private fun getIntentData() {
        // Missing arguments or a missing key both give -1.
        planId = arguments?.getLong("plan_id_to_fragments_key", -1L) ?: -1L
    }

    private fun executeRequestToGetOrderData() {
        GetOrderData.requestForGetOrderData(this)
    }

    private fun initPaymentCustomView() {
        binding.paymentView.initPaymentCustomView()
        binding.paymentView.setOnPaymentCustomViewListener(this)
        binding.paymentView.binding?.cardInputWidget?.setCardValidCallback(this)
    }

    /**
     * Each card field reports under a tag; any unknown tag is ignored and leaves the card model
     * unchanged.
     */
    override fun onValueChange(viewTag: String, textValue: String) {
        when (viewTag) {
            "card_holder_name" -> cardDetailsModel.cardHolderName = textValue
            "card_number" -> cardDetailsModel.cardNumber = textValue
            "card_expiry_date" -> cardDetailsModel.cardExpireDate = textValue
            "card_cvc" -> cardDetailsModel.cardCVV = textValue
        }
    }

    private fun executeGetOrderPaymentInitInfoFromRemote() {
        // The dialog stays up across the whole chain and is hidden by onError, by a null card in
        // getDataFromStripe, or by the payment and order outcome handlers.
        showProgressDialog()
        PaymentRequests.executeGetOrderPaymentInitInfoFromRemote(this)
    }

    /**
     * All four fields must pass; one blank field blocks checkout and shows the toast in the
     * receiver.
     */
    private fun areCardDetailsFilled(): Boolean {
        return (cardDetailsModel.cardHolderName.isNotEmptyOrNullOrNullString() &&
                cardDetailsModel.cardNumber.isNotEmptyOrNullOrNullString() &&
                cardDetailsModel.cardExpireDate.isNotEmptyOrNullOrNullString() &&
                cardDetailsModel.cardCVV.isNotEmptyOrNullOrNullString())
    }

    override fun onResponse(data: String?, url: String?) {
        // The Stripe check comes first because that URL carries the intent id and can only be
        // matched by prefix, while the others match exactly. Replies for any other URL are
        // ignored. The `!!` throws if url is null.
        if (url?.contains("https://api.stripe.com/v1/payment_intents/")!!) {
            handleStripePaymentIntentDetails(data.toString())
        } else if (url == Urls.GET_ORDER_DATA) {
            handleGetOrderDataResponse(data.toString())
        } else if (url == Urls.GET_ORDER_PAYMENT_INIT_INFO) {
            handleOrderPaymentInitInfoResponse(data.toString())
        } else if (url == Urls.UPDATE_ORDER_DATA) {
            handleUpdateOrderDataResponse(data.toString())
        } else if (url == Urls.APPLY_ORDER_PAYMENT) {
            handleApplyOrderPaymentResponse(data.toString())
        }
    }

    /**
     * The response body is not read. Clearing the task means Back cannot return to checkout after
     * success.
     */
    private fun handleApplyOrderPaymentResponse(data: String) {
        hideProgressDialog()
        val intent = Intent(context, SuccessActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    private fun handleUpdateOrderDataResponse(data: String) {
        // Updating the order is only the middle of the chain; applying the payment always follows
        // a successful update.
        executeRequestToApplyOrderPayment()
    }

    private fun executeRequestToApplyOrderPayment() {
        PaymentRequests.executeApplyOrderPaymentFromRemote(this, amount)
    }

    /**
     * A failure at any step ends the chain here, because the next request is only sent from a
     * success handler.
     */
    override fun onError(status: Int, message: String?) {
        super.onError(status, message)
        hideProgressDialog()
        showAlertDialog(title = "", HandleErrorMessage.getErrorMessage(this, message), null)
    }

    private fun handleGetOrderDataResponse(data: String) {
        // Parsing runs off the main thread, and its result is applied on the UI thread because it
        // touches views.
        addCompletableFuture(
            CocoonAsyncParser1(
                OrderDataModel::class.java,
                JSONObject(data),
                CocoonAsyncParser1.ObjectResultListener { result ->
                    requireActivity().runOnUiThread {
                        hideProgressDialog()
                        orderDataModel = result
                        // A missing OrderComputedValues or OrderAmount gives NaN, so the text of
                        // Double.NaN becomes the amount.
                        amount = (JSONObject(data).optJSONObject("OrderComputedValues")?.optDouble("OrderAmount") ?: Double.NaN).toString().addZeroAtTheEnd()
                        setDataToTopView()
                        setAmountToViews()
                    }
                }
            )
        )
    }

    private fun handleOrderPaymentInitInfoResponse(data: String) {
        // Stored before confirming because the intent-details step, which comes after the payment
        // sheet returns, needs the customer id from this reply.
        paymentInfoResponseData = data
        getDataFromStripe()

    }

    private fun getDataFromStripe() {
        // paymentMethodCreateParams is null when the widget holds no complete valid card; then
        // only the dialog is hidden and no message is shown.
        binding.paymentView.binding?.cardInputWidget?.paymentMethodCreateParams?.apply {
            val secret = JSONObject(paymentInfoResponseData).optString("StripeClientSecret")
            val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                this,
                secret
            )
            // This assigns the fragment's clientSecret field, which onPaymentResult reads once the
            // launcher returns.
            clientSecret = JSONObject(paymentInfoResponseData).optString("StripeClientSecret")
            paymentLauncher.confirm(confirmParams)
        } ?: hideProgressDialog()

    }

    /**
     * Called by the launcher after confirm. Only Completed continues the chain; Canceled and
     * Failed stop it with an alert.
     */
    private fun onPaymentResult(paymentResult: PaymentResult) {
        when (paymentResult) {
            is PaymentResult.Completed -> {
                showProgressDialog()
                // The intent id is the part of the secret before "_secret". For example,
                // "pi_123_secret_abc" gives "pi_123", and both values build the details URL.
                val url = Urls.getUrlForStripePaymentIntentDetails(clientSecret.split("_secret")[0], clientSecret)
                PaymentRequests.executeStripePaymentIntentDetailsFromRemote(url, this)
            }
            is PaymentResult.Canceled -> {
                // Payment canceled
                hideProgressDialog()
                showAlertDialog(title = "", getString(R.string.something_went_wrong), null)
            }
            is PaymentResult.Failed -> {
                hideProgressDialog()
                // Payment failed
                showAlertDialog(title = "", paymentResult.throwable.localizedMessage, null)
            }
        }
    }

    private fun handleStripePaymentIntentDetails(data: String) {
        // A non-null last_payment_error means the confirmed intent still failed, so the order is
        // not updated.
        val response = JSONObject(data)
        if (!response.isNull("last_payment_error")) {
            hideProgressDialog()
            val errorMessageFromStripe = response.optJSONObject("last_payment_error").optString("message")
            showAlertDialog(title = "", getString(R.string.payment_failed) + " " + errorMessageFromStripe, null)
        } else {
            val stripePaymentIntentId = response.optString("id")
            val stripePaymentMethodId = response.optString("payment_method")
            // The customer id comes from the server's init reply, not from Stripe's intent object.
            val stripeCustomerId = JSONObject(paymentInfoResponseData).optString("StripeCustomerId")
            executeRequestToUpdateOrderPaymentData(stripePaymentIntentId, stripePaymentMethodId, stripeCustomerId)
        }
    }

    /**
     * Target of the pay broadcast; it starts the payment chain with the init-info request.
     */
    private fun executeCheckoutRequest() = executeGetOrderPaymentInitInfoFromRemote()


    private fun setAmountToViews() {
        binding.payNowAmountTextView.text = "${getString(R.string.euro_symbol)} $amount"
        // Sends the amount to whatever listens for this action, so the pay button can show the
        // same figure as this screen.
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("notify_button_with_pay_amount_key").putExtra("pay_price_key", amount))
    }

    /**
     * Fills the summary rows from the first order subscription, then fills the monthly-fee rows
     * from the plan stored in the local database.
     */
    private fun setDataToTopView() {
        setTypeFontsForEachView()
        // An empty list shows nothing here. Only the first subscription is shown.
        orderDataModel?.orderMobileSubscriptionsModelList?.firstOrNull()?.let { orderMobileSubscriptionsModelList ->
            //region Plan number
            if (PrefsUtils.instance().getBooleanFromPrefsDefaultTrue("is_bought_number_key")) {
                binding.planNumber.initPlanData(
                    "${SSharedPreference.getStringFromSSharedPreferenceWithDefEmpty("mobile_number_type_key")} (${orderMobileSubscriptionsModelList.mobileNumber})",
                    "${getString(R.string.euro_symbol)} ${orderMobileSubscriptionsModelList.reservedNumberPrice.toString().addZeroAtTheEnd()}"
                )
            } else {
                binding.planNumber.initPlanData(
                    "${requireContext().getString(R.string.transferred_number)} (${orderMobileSubscriptionsModelList.mobileNumber})",
                    "${requireContext().getString(R.string.euro_symbol)} ${orderMobileSubscriptionsModelList.reservedNumberPrice?.toString()?.addZeroAtTheEnd()}"
                )
            }
            //endregion
            //region Plan Details
            orderMobileSubscriptionsModelList.planName?.let {
                binding.planDetails.initPlanData(
                    it,
                    "${getString(R.string.euro_symbol)} ${orderMobileSubscriptionsModelList.price.toString().addZeroAtTheEnd()}"
                )
            }
            //endregion
            //region add ons
            val addOnName = StringBuilder()
            val addOnPrice = StringBuilder()
            // Entries are joined with blank lines and the last one gets no separator; for example,
            // two add-ons give "A\n\nB" with prices lined up the same way.
            if (!orderMobileSubscriptionsModelList.addonsList.isNullOrEmpty()) {
                binding.addOns.visibility = View.VISIBLE
                orderMobileSubscriptionsModelList.addonsList?.forEachIndexed { index, item ->
                    if (index == orderMobileSubscriptionsModelList.addonsList?.size!! - 1) {
                        addOnName.append(item.addOnName.toString())
                        addOnPrice.append("${getString(R.string.euro_symbol)} ${item.addOnPrice.toString().addZeroAtTheEnd()}")
                    } else {
                        addOnName.append("${item.addOnName}\n\n")
                        addOnPrice.append("${getString(R.string.euro_symbol)} ${item.addOnPrice.toString().addZeroAtTheEnd()}\n\n")
                    }
                }
            } else {
                binding.addOns.visibility = View.GONE
            }
            binding.addOns.initPlanData(
                addOnName.toString(),
                addOnPrice.toString()
            )
            //endregion
        }

        // The rows are filled only if the database returns a plan for planId; a null result leaves
        // them as laid out.
        getPlanByIdAsync(planId, GenericData {
            //region monthly fees
            //a ένα νούμερο
            //b δυο νούμερα
            //c χωρίς να έχει οριστεί προσφορά
            val itemsPrice = checkPriceType(it)
            val priceFor = itemsPrice.first
            val priceThereAfter = itemsPrice.second
            val yMonths = itemsPrice.third
            // With checkPriceType, a nonzero price gives only priceFor and lands in the last
            // branch. A zero price with yMonths > 0 gives the first branch. Otherwise,
            // priceWithOnly and priceStrikethrough are used, and the middle branch is taken if the
            // latter passes the check.
            when {
                yMonths.isNotEmptyOrNullOrNullString() -> {
                    binding.monthlyFeeA.initPlanData(
                        "${getString(R.string.monthly_fee)} (1 - ${yMonths} ${getString(R.string.months)})",
                        "${getString(R.string.euro_symbol)} ${priceFor.addZeroAtTheEnd()}"
                    )
                    binding.monthlyFeeB.initPlanData(
                        "${getString(R.string.monthly_fee)} (${yMonths} ${getString(R.string.months)})",
                        "${getString(R.string.euro_symbol)} ${priceThereAfter.addZeroAtTheEnd()}"
                    )
                }
                priceThereAfter.isNotEmptyOrNullOrNullString() -> {
                    binding.monthlyFeeA.initPlanData(
                        "${getString(R.string.monthly_fee)} (${context?.getString(R.string.per_month_only)})",
                        "${getString(R.string.euro_symbol)} ${priceFor.addZeroAtTheEnd()}"
                    )
                    binding.monthlyFeeB.visibility = View.GONE
                }
                else -> {
                    binding.monthlyFeeA.initPlanData(
                        "${getString(R.string.monthly_fee)} (${context?.getString(R.string.per_month)})",
                        "${getString(R.string.euro_symbol)} ${priceFor.addZeroAtTheEnd()}"
                    )
                    binding.monthlyFeeB.visibility = View.GONE
                }

            }
            //endregion
        })
    }

    private fun setTypeFontsForEachView() {
        binding.planNumber.setFamilyFont(R.font.roboto_light)
        binding.planDetails.setFamilyFont(R.font.roboto_bold)
        binding.addOns.setFamilyFont(R.font.roboto_light)
        binding.monthlyFeeA.setFamilyFont(R.font.roboto_bold)
        binding.monthlyFeeB.setFamilyFont(R.font.roboto_light)
    }

    /**
     * Runs the database query on Dispatchers.Default and calls the listener in the collecting
     * coroutine's context; a null plan skips the listener.
     */
    fun getPlanByIdAsync(planId: Long, listener: GenericData<PlanModel>): Job = launch {
        flow {
            emit(PlanModel.queryPlanById(planId))
        }
            .flowOn(Dispatchers.Default)
            .collect {
                it?.let(listener::onGetGenericData)
            }
    }

    private fun checkPriceType(itemPlanModel: PlanModel?): Triple<String, String, String> {
        return when {
            // A null model also lands here, because null != 0.0, so the `!!` below is only reached
            // with a non-null model.
            itemPlanModel?.price != 0.0 -> {
                Triple(itemPlanModel?.price.toString().addZeroAtTheEnd(), "", "")
            }
            itemPlanModel!!.yMonths > 0 -> {
                // The triple holds the introductory price, the later price and the month count.
                Triple(itemPlanModel.priceForYMonths.toString(), itemPlanModel.priceThereafter.toString(), itemPlanModel.yMonths.toString())
            }
            else -> {
                // The month count is empty here, so the caller picks its branch by the second
                // value.
                Triple(itemPlanModel.priceWithOnly.toString(), itemPlanModel.priceStrikethrough.toString(), "")
            }
        }
    }

    private val executeRequestToPayForThePlan = object : BroadcastReceiver(){
        // Triggered by the pay broadcast and acts only when every card field is filled, so partly
        // typed cards never reach the server.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (areCardDetailsFilled()){
                executeCheckoutRequest()
            } else {
                showToast(getString(R.string.please_make_sure_you_have_fill_all_card_details))
            }
        }
    }

    /**
     * Written in getDataFromStripe and read in onPaymentResult; stays empty if confirm was never
     * reached.
     */
    private var clientSecret = ""

    private fun executeRequestToUpdateOrderPaymentData(stripePaymentIntentId: String, stripePaymentMethodId: String, stripeCustomerId: String) {
        UpdateOrderData.requestForUpdateOrderData(
            createJSONObjectForUpdateOrderPayment(stripePaymentIntentId, stripePaymentMethodId, stripeCustomerId),
            this
        )
    }

    /**
     * Builds the update body for the order code in shared prefs with the Stripe customer, intent
     * and method ids nested under Order.OrderPayment; the `!!` on the device token throws if it is
     * absent.
     */
    private fun createJSONObjectForUpdateOrderPayment(stripePaymentIntentId: String, stripePaymentMethodId: String, stripeCustomerId: String): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("CheckPoint", 4)
        jsonObject.put("DeviceToken", SecurePrefsUtils.instance()?.fApiKey!!)
        val orderJSONObject = JSONObject()
        orderJSONObject.put("OrderCode", SSharedPreference.getOrderCode())
        val orderPaymentJSONObject = JSONObject()
        orderPaymentJSONObject.put("StripeCustomerId", stripeCustomerId)
        orderPaymentJSONObject.put("StripePaymentIntentId", stripePaymentIntentId)
        orderPaymentJSONObject.put("StripePaymentMethodId", stripePaymentMethodId)
        orderJSONObject.put("OrderPayment", orderPaymentJSONObject)
        jsonObject.put("Order", orderJSONObject)
        return jsonObject
    }

    /**
     * Sends Stripe's card validity as a broadcast so the next button can be enabled only for a
     * complete card.
     */
    override fun onInputChanged(isValid: Boolean, invalidFields: Set<CardValidCallback.Fields>) {
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("notify_to_enable_the_next_button_broadcast_receiver_key").putExtra("confirm_to_enable_next_button_key", isValid))
    }
}
