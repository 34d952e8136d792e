/*
 * Sends POST requests for an order's data to Urls.GET_ORDER_DATA, each with the normal headers and
 * tagged with this object's class name. The first two forms send the params builder that carries
 * the stored order code and differ only in which screen gets the result. The third sends the
 * not-logged-in params with an order code given by the caller. None of them reads the reply: it
 * goes to the listener passed as the second argument of execute.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.welcome

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object GetOrderData {


    fun requestForGetOrderData(cocoonActivity: CocoonActivity) {
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders())
                .url(Urls.GET_ORDER_DATA)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()!!.build()).tag(javaClass.simpleName)
                .build(), cocoonActivity, cocoonActivity
        )
    }

    /**
     * cocoonFragment.activity is passed as it is, so it is null when the fragment is not attached
     * to an activity.
     */
    fun requestForGetOrderData(cocoonFragment: CocoonFragment) {
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders())
                .url(Urls.GET_ORDER_DATA)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()!!.build()).tag(javaClass.simpleName)
                .build(), cocoonFragment, cocoonFragment.activity
        )
    }

    /**
     * The stored order code is not used here; only the orderCode argument goes out as the
     * OrderCode field.
     */
    fun requestForGetOrderDataUsingDeepLinkOrderCode(orderCode : String, cocoonActivity: CocoonActivity) {
        OkHttpSingleton.instance().execute(
            Request.Builder().headers(CallHeaders.normalHeaders())
                .url(Urls.GET_ORDER_DATA)
                .post(CallParams.getNotLoggedInParamsBuilder()!!.add("OrderCode",orderCode).build()).tag(javaClass.simpleName)
                .build(), cocoonActivity, cocoonActivity
        )
    }

}
