/*
 * Builds the OkHttp requests for an order's payment steps and hands each one to the shared
 * OkHttpStringRequest instance. The calling fragment receives the response, and its activity is
 * passed along. Each public execute method pairs with a private builder that sets the URL,
 * headers, body and a tag holding the fragment's simple class name. Two steps post form data to
 * fixed endpoints. The third reads payment intent details with a GET to a URL the caller supplies,
 * and it goes through executeYoutubeRequest instead of executeRequest.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.order


import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SSharedPreference
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object PaymentRequests {

    fun executeGetOrderPaymentInitInfoFromRemote(cocoonFragment: CocoonFragment) {
        OkHttpStringRequest.instance()
            .executeRequest(
                request = requestBuilderGetOrderPaymentInitInfo(cocoonFragment),
                response = cocoonFragment,
                activity = cocoonFragment.activity
            )
    }

    /**
     * If the CallParams builder is null, the force-unwrap throws NullPointerException here, so no
     * request is queued.
     */
    private fun requestBuilderGetOrderPaymentInitInfo(cocoonFragment: CocoonFragment): Request {
        return Request.Builder()
            .url(Urls.GET_ORDER_PAYMENT_INIT_INFO)
            .headers(
                CallHeaders.normalHeaders()
            ).post(CallParams.normalParamsBuilderWithOrderCode!!.build())
            .tag(cocoonFragment::class.java.simpleName)
            .build()
    }

    fun executeApplyOrderPaymentFromRemote(cocoonFragment: CocoonFragment, amount: String) {
        OkHttpStringRequest.instance()
            .executeRequest(
                request = requestBuilderApplyOrderPayment(cocoonFragment, amount),
                response = cocoonFragment,
                activity = cocoonFragment.activity
            )
    }

    /**
     * The key from SecurePrefsUtils and the stored order code are both force-unwrapped, so a null
     * in either throws before the request is built. The amount is sent exactly as the caller
     * passed it, with no formatting.
     */
    private fun requestBuilderApplyOrderPayment(cocoonFragment: CocoonFragment, amount: String): Request {
        return Request.Builder()
            .url(Urls.APPLY_ORDER_PAYMENT)
            .headers(
                CallHeaders.normalHeaders()
            ).post(
                FormBody.Builder()
                    .add("DeviceToken", SecurePrefsUtils.instance()?.getFApiKey()!!)
                    .add("ApplicationDevice", "Android")
                    .add("OrderCode", SSharedPreference.getOrderCode()!!)
                    .add("Amount", amount)
                    .build()
            )
            .tag(cocoonFragment::class.java.simpleName)
            .build()
    }


    fun executeStripePaymentIntentDetailsFromRemote(url: String, cocoonFragment: CocoonFragment) {
        OkHttpStringRequest.instance()
            .executeYoutubeRequest(
                request = requestBuilderStripePaymentIntentDetails(url, cocoonFragment),
                response = cocoonFragment,
                activity = cocoonFragment.activity
            )
    }

    /**
     * This request uses the payment intent header set instead of normalHeaders, and it has no
     * body.
     */
    private fun requestBuilderStripePaymentIntentDetails(url: String, cocoonFragment: CocoonFragment): Request {
        return Request.Builder()
            .url(url)
            .headers(
                CallHeaders.stripePaymentIntentHeader()
            ).get()
            .tag(cocoonFragment::class.java.simpleName)
            .build()
    }

}
