/*
 * Runs the join-online flow for fragments that extend it. startJoinOnlineProcess shows a progress
 * dialog, then either fetches data for the stored order code or asks for a new one. Replies reach
 * onResponse, which routes them by URL. Order data with at least one mobile subscription leads to
 * a service plans request and then to SubscriptionPlanControllerActivity with the first
 * subscription's plan, package and promotion ids. Order data without subscriptions falls back to
 * requesting a new order code. A new order code is saved to shared preferences and opens
 * ServicePlansActivity, and any error hides the dialog and shows an alert.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.app.Activity
import android.content.Intent
import com.galnolix.cocoontemplate.async_parser.CocoonAsyncParser1
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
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
import lanrivel.androidapp.com.lanrivel.on_boarding.plans.ServicePlansActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.SubscriptionPlanControllerActivity
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.GetOrderData
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import com.galnolix.cocoontemplate.network.Urls

abstract class JoinOnlineHelperClass : CocoonFragment() {

    fun startJoinOnlineProcess(){
        checkForOrderCode()
    }

    //Check if you have OrderCode saved to Shared Pref then start making requests
    private fun checkForOrderCode(){
        // This progress dialog is hidden on errors, when order data has no subscriptions, and when
        // the plan services response or a new order code arrives.
        this.showProgressDialog()
        // A stored code that passes isNotEmptyOrNullOrNullString is reused; otherwise a new order
        // is started.
        if(isNotEmptyOrNullOrNullString(SSharedPreference.getOrderCode())){
            makeRequestForGetOrderData()
        } else {
            makeRequestToGetOrderCode()
        }
    }

    private fun makeRequestForGetOrderData(){
        GetOrderData.requestForGetOrderData(this)
    }

    private fun handleGetOrderData(data:String){
        // JSONObject(data) throws JSONException on malformed text before parsing starts; the parse
        // itself runs in CocoonAsyncParser1 and is registered with addCompletableFuture.
        addCompletableFuture(CocoonAsyncParser1(OrderDataModel::class.java,
                JSONObject(data),object : CocoonAsyncParser1.ObjectResultListener<OrderDataModel>{
            override fun onParse(result: OrderDataModel?) {
                // Order data with no or an empty mobile subscriptions list is treated as unusable,
                // so a fresh order code is requested instead.
                if(result?.orderMobileSubscriptionsModelList.isNullOrEmpty()){
                    hideProgressDialog()
                    makeRequestToGetOrderCode()
                } else {
                    // Only the first subscription is used, so with two subscriptions the second
                    // one's ids are ignored; any of the three ids may be null and is passed on as
                    // it is.
                    val model = result.orderMobileSubscriptionsModelList?.first()
                    makeRequestForPlanServices(model?.packageId,model?.promotionId,model?.planId)
                }
            }
        }))
    }

    private fun makeRequestToGetOrderCode(){
        GetInitNewOrder.getOrderCode(this)
    }

    private fun handleGetOrderCode(data: String){
        val json = JSONObject(data)
        // optString returns an empty string when OrderCode is missing, and that empty string is
        // what gets saved.
        val orderCode = json.optString("OrderCode")
        SSharedPreference.saveOrderCode(orderCode)
        hideProgressDialog()
        startPlansActivity()
    }

    private fun startPlansActivity(){
        // If the fragment is detached, activity is null and no screen is started.
        activity?.runOnUiThread{
            val plansIntent = Intent(context,ServicePlansActivity::class.java)
            // Sends the runtime subclass's simple name, so each subclass identifies itself to
            // ServicePlansActivity.
            plansIntent.putExtra("source_fragment_key",this.javaClass.simpleName)
            startActivity(plansIntent)
        }
    }

    private fun makeRequestForPlanServices(packageId:Long?,promotionId:Long?,planId:Long?){
        OkHttpSingleton.instance().execute(
                Request.Builder()
                        .headers(CallHeaders.normalHeaders())
                        .url(Urls.GET_SERVICE_PLANS)
                        .post(CallParams.getNotLoggedInParamsBuilder()!!
                                .add("OrderCode",SSharedPreference.getOrderCode()!!)
                                .add("PlanType","All").build())
                        .build(), object : OkHttpStringRequest.OkHttpResponse {
                    override fun onResponse(response: String?, url: String?) {
                        this@JoinOnlineHelperClass.hideProgressDialog()
                        // JSONObject(response) throws on a null or malformed body, and
                        // optJSONArray gives null when Packages is missing.
                        addCompletableFuture(CocoonAsyncParser1(PackageModel::class.java, JSONObject(response).optJSONArray("Packages"), object : CocoonAsyncParser1.ResultListener<PackageModel> {
                            override fun onParse(result: MutableList<PackageModel>?) {
                                // Only a null result stops navigation: an empty package list still
                                // opens the subscription plan screen, and the parsed packages
                                // themselves are not passed on.
                                if(result!=null){
                                    val subscriptionPlanIntent = Intent(this@JoinOnlineHelperClass.context,SubscriptionPlanControllerActivity::class.java)
                                    subscriptionPlanIntent.putExtra("plan_id_key",planId)
                                    subscriptionPlanIntent.putExtra("package_id_key",packageId)
                                    subscriptionPlanIntent.putExtra("promotion_id_key",promotionId)
                                    subscriptionPlanIntent.putExtra("source_activity_key",false)
                                    startActivity(subscriptionPlanIntent)
                                }
                            }
                        }))
                    }

                    override fun onError(errorCode: Int, content: String?) {
                        this@JoinOnlineHelperClass.hideProgressDialog()
                        this@JoinOnlineHelperClass.showAlertDialog("",HandleErrorMessage.getErrorMessage(this@JoinOnlineHelperClass,content),null)
                    }

                    override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?, activity: Activity?) {

                    }
                }, requireActivity())
    }

    override fun onResponse(data: String?, url: String?) {
        // String?.equals is null-safe, so a null url matches neither branch and the reply is
        // ignored; data!! throws if a matched reply has no body.
        if(url.equals(Urls.GET_ORDER_DATA)){
            handleGetOrderData(data!!)
        } else if(url.equals(Urls.INIT_NEW_ORDER)){
            handleGetOrderCode(data!!)
        }
    }

    override fun onError(errorCode: Int, content: String?) {
        // Handles failures reported to this fragment as the listener, such as those from the order
        // data and new order code requests.
        this.hideProgressDialog()
        this.showAlertDialog("",HandleErrorMessage.getErrorMessage(this,content),null)
    }

    override fun onExpired(initialRequest: Request?, listener: OkHttpStringRequest.OkHttpResponse?, activity: Activity?) {

    }
}
