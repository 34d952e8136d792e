/*
 * Shows the result screen after an order completes. On creation it shows a progress dialog and
 * looks for an order code in the launching deep link. It then requests the order data either by
 * that code or by the default lookup. The reply arrives through onResponse, is matched by URL, is
 * parsed off the main thread and is rendered on the UI thread, which also hides the dialog. Any
 * error hides the dialog and shows an alert instead, and the close button restarts MainActivity in
 * a fresh task.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order.activity.success

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.utilities.Utilities
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ActivitySuccessBinding
import lanrivel.androidapp.com.lanrivel.main_flow.MainActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class SuccessActivity : CocoonActivity() {

    /**
     * The binding is inflated on first access in onCreate. NONE mode skips locking, so it must
     * only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySuccessBinding.inflate(layoutInflater) }
    /**
     * This stays empty when the launching intent carries no data.
     */
    private var orderCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        // Both analytics events fire on every resume, including returns from the background, not
        // only on first display.
        FirebaseAnalyticsLogEvent().setLogEvent(
            "Success OnBoarding Screen",
            this@SuccessActivity::class.java.simpleName
        )
        FirebaseAnalyticsLogEvent().setClicksEvents(FirebaseAnalytics.Event.SIGN_UP)

        super.onResume()
    }

    private fun initViewAndData() {
        showProgressDialog()
        getDeepLinkIntentData()

        // The deep link is read just before this check, so a code taken from the link takes
        // priority over the default lookup.
        if (orderCode.isNotEmptyOrNullOrNullString()) {
            executeRequestToGetOrderDataUsingOrderCodeFromDeepLink()
        } else {
            executeRequestToGetOrderData()
        }

        initListener()

    }

    private fun executeRequestToGetOrderDataUsingOrderCodeFromDeepLink() {
        GetOrderData.requestForGetOrderDataUsingDeepLinkOrderCode(orderCode = orderCode, cocoonActivity = this)
    }

    // The order code is the last path segment of the deep link, if any
    private fun getDeepLinkIntentData() {
        val uri = intent.data
        // The fragment and query are cut off before the last segment is taken. For a path ending
        // in /orders/A1?x=1#f the code is A1, and a link ending in a slash yields an empty code.
        orderCode = uri?.toString()?.substringBefore("#")?.substringBefore("?")?.substringAfterLast("/") ?: ""
    }

    private fun initListener() {
        binding.closeButton.setOnClickListener {
            val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
                // Clearing the task removes this screen and everything beneath it, so pressing
                // back does not return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(mainActivityIntent)
        }
    }

    private fun executeRequestToGetOrderData() {
        GetOrderData.requestForGetOrderData(this)
    }

    private fun initOrderDetailsView(orderData: OrderDataModel) {
        hideProgressDialog()
        binding.successScreenTitle.text = orderData.statusName
        binding.successOrderMessageTextView.text = orderData.statusDescription

        binding.orderIdValue.text = orderData.orderId.toString()
        // The date shown comes from the device clock at render time; nothing from the response is
        // used for it.
        binding.orderDateValue.text =
            Utilities.parseDateToMonthDayYear(System.currentTimeMillis())

        setOrderDetailsSection(orderData)

        binding.orderStatusValue.text = getString(R.string.wating_for_shipment)
    }


    @SuppressLint("SetTextI18n")
    private fun setOrderDetailsSection(orderData: OrderDataModel) {
        // Only the first subscription is shown. If the list is null or empty, the details text is
        // left unchanged.
        orderData.orderMobileSubscriptionsModelList?.firstOrNull()?.let {
            val orderDetails = buildString {
                append("${SSharedPreference.getStringFromSSharedPreferenceWithDefEmpty("mobile_number_type_key")} \n(${it.mobileNumber})\n")
                append("${it.planName} \n")
                it.addonsList?.forEach { addons ->
                    append("${addons.addOnName} \n")
                }
            }
            binding.orderDetailsValues.text = orderDetails
        }
        binding.orderIdValue.text = orderData.orderId.toString()
    }

    override fun onResponse(response: String, url: String) {
        when (url) {
            // A reply from any other URL is ignored here.
            Urls.GET_ORDER_DATA -> handleGetOrderDataResponse(response)
        }
    }

    override fun onError(errorCode: Int, response: String) {
        super.onError(errorCode, response)
        hideProgressDialog()
        showAlertDialog(
            "",
            HandleErrorMessage.getErrorMessage(this@SuccessActivity, response),
            null
        )
    }

    private fun handleGetOrderDataResponse(response: String) {
        // The stored order code is cleared as soon as a reply arrives, before parsing can succeed.
        // The JSONObject constructor throws JSONException here on a malformed body.
        SSharedPreference.clearOrderCode()
        addCompletableFuture(
            CocoonAsyncParser1(OrderDataModel::class.java, JSONObject(response),
                CocoonAsyncParser1.ObjectResultListener<OrderDataModel> { orderModel -> this@SuccessActivity.runOnUiThread {
                    hideProgressDialog()
                    orderModel?.let { initOrderDetailsView(it) }
                }
                }
            )
        )
    }

}
