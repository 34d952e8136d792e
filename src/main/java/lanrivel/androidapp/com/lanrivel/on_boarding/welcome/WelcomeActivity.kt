/*
 * Welcome screen that sends an existing subscriber to login or starts sign-up for a new one. For
 * sign-up, a stored order code leads to fetching that order's data through GetOrderData, and the
 * reply arrives in this activity's own onResponse or onError. With no code, when the order has no
 * subscriptions, or when the fetch fails, a new order code is requested and the plans screen
 * opens. When the order has subscriptions, the first one's IDs are used to fetch service plans,
 * and the subscription plan controller then opens.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest.OkHttpResponse
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import okhttp3.Request
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.databinding.ActivityWelcomeBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest.PointOfInterestActivity
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days.SpecialDaysActivity
import lanrivel.androidapp.com.lanrivel.main_flow.special_offers.SpecialOffersActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.login.NewLoginActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.FirebaseAnalyticsLogEvent
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage
import com.galnolix.cocoontemplate.network.Urls

class WelcomeActivity : CocoonActivity(), View.OnClickListener {

    /**
     * The binding is inflated on first access, which onCreate triggers through setContentView.
     * NONE skips locking, so the binding must be used from one thread only.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWelcomeBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * This extra is set to true on the intent that opens SubscriptionPlanControllerActivity
         * from this screen.
         */
        const val SOURCE_ACTIVITY_KEY = "source_activity_key"
        const val ORDER_CODE_NUMBER_KEY = "order_code_number_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViewAndData()
    }

    override fun onResume() {
        // The event is logged on every resume, not only on creation, so coming back to this screen
        // from a launched activity logs it again.
        FirebaseAnalyticsLogEvent().setLogEvent("Welcome", javaClass.simpleName)
        super.onResume()
    }


    private fun initViewAndData() {
        initListeners()
    }

    private fun initListeners() {
        binding.imASuscriber.setOnClickListener(this)
        binding.wantToBecomeSuscriber.setOnClickListener(this)
    }

    /**
     * Clicks from any other view are ignored. Only the become-a-subscriber branch shows the
     * progress dialog, because it waits on network calls.
     */
    override fun onClick(v: View?) {
        if (v == binding.imASuscriber) {
            startActivity(Intent(this, NewLoginActivity::class.java))
        } else if (v == binding.wantToBecomeSuscriber) {
            showProgressDialog()

            // A code that passes isNotEmptyOrNullOrNullString means an order may already exist, so
            // its data is fetched first. Any other value goes straight to creating a new order.
            if (SSharedPreference.orderCode.isNotEmptyOrNullOrNullString()) {
                makeRequestForGetOrderData()
            } else {
                makeRequestToGetOrderCode()
            }
        }
    }

    private fun makeRequestForGetOrderData() {
        GetOrderData.requestForGetOrderData(this)

    }

    /**
     * Asks the server to start a new order and saves its OrderCode. optString gives an empty
     * string when the key is missing, and that value is still saved before the plans screen opens.
     * This request has its own listener, so its reply does not pass through this activity's
     * onResponse.
     */
    private fun makeRequestToGetOrderCode() {
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders())
                .url(Urls.INIT_NEW_ORDER)
                .post(CallParams.getNotLoggedInParamsBuilder()!!.build()).tag(javaClass.simpleName)
                .build(), object : OkHttpResponse {
                override fun onResponse(response: String, requestedURL: String) {
                    val json = JSONObject(response)
                    SSharedPreference.saveOrderCode(json.optString("OrderCode"))
                    startPlansActivity()
                }

                // On error the user stays on this screen and sees the message from
                // HandleErrorMessage; no retry is made.
                override fun onError(errorCode: Int, errorResponse: String) {
                    hideProgressDialog()
                    showAlertDialog(
                        "",
                        HandleErrorMessage.getErrorMessage(this@WelcomeActivity,errorResponse),
                        null
                    )
                }

                override fun onExpired(
                    initialRequest: Request,
                    okHttpResponse: OkHttpResponse,
                    activity: Activity
                ) {

                }
            }, this
        )
    }

    private fun startPlansActivity() {
        startActivity(Intent(this, ServicePlansActivity::class.java))
    }

    /**
     * These three handlers open their screens without checking any state; the View argument is not
     * used.
     */
    fun onSpecialDayClicked(view: android.view.View){
        startActivity(Intent(this, SpecialDaysActivity::class.java))
    }

    fun onSpecialOffersClicked(view: android.view.View) {
        startActivity(Intent(this, SpecialOffersActivity::class.java))
    }

    fun onPointsOfInterestsClicked(view: android.view.View) {
        startActivity(Intent(this, PointOfInterestActivity::class.java))

    }

    /**
     * This receives the replies to requests that used this activity as the listener. Any URL other
     * than GET_ORDER_DATA is ignored.
     */
    override fun onResponse(response: String, requestedURL: String) {
        when (requestedURL) {
            Urls.GET_ORDER_DATA -> {
                handleGetOrderData(response)
            }
        }
    }

    private fun handleGetOrderData(response: String) {
        // Parsing runs through addCompletableFuture, so onParse is called later with the parsed
        // model or with null.
        addCompletableFuture(CocoonAsyncParser1(
            OrderDataModel::class.java,
            JSONObject(response),
            object : CocoonAsyncParser1.ObjectResultListener<OrderDataModel> {
                // A missing or empty subscription list means there is no order to resume, so a new order
                // code is requested. Otherwise only the first subscription's package, promotion
                // and plan IDs are carried forward.
                override fun onParse(result: OrderDataModel?) {
                    if (result?.orderMobileSubscriptionsModelList.isNullOrEmpty()) {
                        // No existing order data: start a new order instead
                        hideProgressDialog()
                        makeRequestToGetOrderCode()
                    } else {
                        // Only the first subscription is used even when there are several. Its IDs
                        // may be null and are passed on unchanged.
                        val saleItem = result.orderMobileSubscriptionsModelList?.first()
                        makeRequestForPlanServices(
                            saleItem?.packageId,
                            saleItem?.promotionId,
                            saleItem?.planId
                        )
                    }
                }
            }))
    }

    /**
     * Every failure of the order-data request, whatever the code, is handled like having no order:
     * the dialog is hidden and a new order code is requested.
     */
    override fun onError(errorCode: Int, errorResponse: String) {
        hideProgressDialog()
        makeRequestToGetOrderCode()
    }

    /**
     * The !! on the stored order code relies on this being reached from the GET_ORDER_DATA reply,
     * which this class requests only after finding a stored code. The three IDs are not sent in
     * the request; they are only forwarded to the next screen.
     */
    private fun makeRequestForPlanServices(
        packageId: Long?,
        promotionId: Long?,
        planId: Long?
    ) {
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders())
                .url(Urls.GET_SERVICE_PLANS)
                .post(
                    CallParams.getNotLoggedInParamsBuilder()!!.add(
                        "OrderCode",
                        SSharedPreference.orderCode!!
                    ).add("PlanType", "All").build()
                )
                .build(), object : OkHttpResponse {
                override fun onResponse(response: String, requestedURL: String) {
                    // The dialog is hidden before parsing, so a null parse result leaves the user
                    // on this screen with no message.
                    hideProgressDialog()
                    val receivedJsonObject = JSONObject(response)

                    addCompletableFuture(
                        CocoonAsyncParser1(
                            PackageModel::class.java,
                            receivedJsonObject.optJSONArray("Packages"),
                            object : CocoonAsyncParser1.ResultListener<PackageModel>{
                                override fun onParse(result: MutableList<PackageModel>?) {
                                    // The parsed package list is not passed on. A non-null result
                                    // only decides whether the plan controller opens.
                                    result?.let{
                                        startActivity(Intent(this@WelcomeActivity,
                                            SubscriptionPlanControllerActivity::class.java).also {
                                            it.putExtra("plan_id_key", planId)
                                            it.putExtra("package_id_key", packageId)
                                            it.putExtra("promotion_id_key", promotionId)
                                            it.putExtra(SOURCE_ACTIVITY_KEY, true)
                                        })
                                    }
                                }

                            }
                        )
                    )
                }

                override fun onError(errorCode: Int, errorResponse: String) {
                    hideProgressDialog()
                    showAlertDialog(
                        "",
                        HandleErrorMessage.getErrorMessage(this@WelcomeActivity,errorResponse),
                        null
                    )
                }

                override fun onExpired(
                    initialRequest: Request,
                    okHttpResponse: OkHttpResponse,
                    activity: Activity
                ) {

                }
            },
            this
        )
    }

}
