/*
 * Decides where a shop flow goes from the stored order code and reports the result through
 * OnShopProcessListener. checkForOrderCode starts it. With a stored code it fetches the order
 * data. Without one it asks for a new order code. onResponse routes each reply by URL. An order
 * with subscriptions leads to a plan-services request and then to the subscription controller. An
 * order without subscriptions, or a freshly saved order code, leads to the plans screen. Parsing
 * goes through addCompletableFuture callbacks.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.app.Activity
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.database.PackageModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import okhttp3.Request
import org.json.JSONObject
import lanrivel.androidapp.com.lanrivel.on_boarding.GetInitNewOrder
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import com.galnolix.cocoontemplate.network.Urls

class ShopProcessHelperClass(var isComingFromWelcomeActivity: Boolean = false, var onShopProcessListener: OnShopProcessListener) : CocoonActivity(){


    interface OnShopProcessListener {
        fun onStartSubscriptionPlanControllerActivity(planId: Long?, packageId: Long?, promotionId: Long?, isComingFromWelcomeActivity: Boolean)
        fun onStartPlansActivity()
        fun onShopProcessError(status: Int, message: String?)
    }

    /**
     * This is the entry point. The request that runs depends only on whether the stored order code
     * passes isNotEmptyOrNullOrNullString.
     */
    fun checkForOrderCode() {
        if (SSharedPreference.getOrderCode().isNotEmptyOrNullOrNullString()) {
            makeRequestForGetOrderData()
        } else {
            /**
             * we need to make InitNewRequest and then go to plan selection
             */
            makeRequestToGetOrderCode()
        }
    }

    private fun makeRequestForGetOrderData() {
        GetOrderData.requestForGetOrderData(this)
    }

    /**
     * Replies to both helper requests arrive here and are dispatched by callUrl. A reply for any
     * other URL is ignored.
     */
    override fun onResponse(data: String?, callUrl: String?) {
        when(callUrl) {
            Urls.GET_ORDER_DATA -> {
                handleGetOrderData(data)
            }
            Urls.INIT_NEW_ORDER -> {
                handleGetOrderCode(data)
            }
        }
    }

    private fun handleGetOrderData(data: String?) {
        addCompletableFuture(CocoonAsyncParser1(OrderDataModel::class.java, JSONObject(data), { orderDataModel ->
            if (orderDataModel?.orderMobileSubscriptionsModelList.isNullOrEmpty()) {
                // The dialog is hidden here only on the empty branch. On the other branch it stays
                // up until the plan-services reply arrives.
                hideProgressDialog()
                /**
                 * get a new order code, then start plans
                 */
                makeRequestToGetOrderCode()
            } else { /** we need the PackageId | PlanId | PromotionId */
                // Only the first subscription's ids are used, and any further subscriptions are
                // ignored.
                orderDataModel?.orderMobileSubscriptionsModelList?.first().let { model ->
                    makeRequestForPlanServices(model?.packageId, model?.promotionId, model?.planId)
                }
            }
        }))
    }

    private fun makeRequestForPlanServices(packageId: Long?, promotionId: Long?, planId: Long?) {
        // Posts the stored order code with PlanType "All". This is reached only after
        // checkForOrderCode saw a stored order code, which the !! relies on.
        OkHttpSingleton.instance().execute(Request.Builder().headers(CallHeaders.normalHeaders()).url(Urls.GET_SERVICE_PLANS).post(CallParams.getNotLoggedInParamsBuilder()!!.add("OrderCode", SSharedPreference.getOrderCode()!!).add("PlanType", "All").build()).build(), object : OkHttpStringRequest.OkHttpResponse{
            override fun onResponse(data: String?, url: String?) {
                hideProgressDialog()
                val packageModelsArray = JSONObject(data).optJSONArray("Packages")
                // The controller starts only when the parsed package list is non-null, and the
                // list itself is not passed on. The ids go out in the listener's order (plan,
                // package, promotion), which differs from this method's parameter order.
                addCompletableFuture(CocoonAsyncParser1(PackageModel::class.java, packageModelsArray, { packageList ->
                    packageList?.let {
                        /** If we have data will start the SubscriptionController */
                        onShopProcessListener.onStartSubscriptionPlanControllerActivity(planId, packageId, promotionId, isComingFromWelcomeActivity)
                    }
                }))
            }

            override fun onError(status: Int, message: String?) {
                // Failures go straight to the listener with their status and message.
                onShopProcessListener.onShopProcessError(status, message)
            }

            override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?, activityContext: Activity?) {

            }

        }, this)
    }

    private fun makeRequestToGetOrderCode () {
        GetInitNewOrder.getOrderCode(this)
    }

    private fun handleGetOrderCode(data: String?) {
        // The code is saved before the listener runs, so a later checkForOrderCode takes the
        // order-data path.
        SSharedPreference.saveOrderCode(JSONObject(data).optString("OrderCode"))
        onShopProcessListener.onStartPlansActivity()
    }
}
