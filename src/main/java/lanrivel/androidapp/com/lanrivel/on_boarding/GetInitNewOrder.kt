/*
 * Sends the POST that starts a new order, from either a fragment or an activity. Both overloads
 * build the same request with the normal headers, the URL `Urls.INIT_NEW_ORDER` and a body from
 * the not-logged-in parameter builder. They then pass the request, the caller and the caller's
 * activity to the shared OkHttp wrapper.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object GetInitNewOrder {


    /**
     * `requireActivity()` throws if the fragment is not attached to an activity, so call this only
     * while the fragment is added.
     */
    fun getOrderCode(cocoonFragment: CocoonFragment) {

        OkHttpSingleton.instance()
            .execute(
                Request.Builder()
                    .headers(CallHeaders.normalHeaders())
                    .url(Urls.INIT_NEW_ORDER)
                    .post(CallParams.notLoggedInParamsBuilder!!.build())
                    .tag(javaClass.simpleName)
                    .build(), cocoonFragment,cocoonFragment.requireActivity()
            )
    }

    /**
     * The activity is passed in both caller slots, where the fragment overload passes the fragment
     * and its host activity.
     */
    fun getOrderCode(cocoonActivity: CocoonActivity) {

        OkHttpSingleton.instance()
            .execute(
                Request.Builder()
                    .headers(CallHeaders.normalHeaders())
                    .url(Urls.INIT_NEW_ORDER)
                    .post(CallParams.notLoggedInParamsBuilder!!.build())
                    .tag(javaClass.simpleName)
                    .build(), cocoonActivity,cocoonActivity
            )
    }

}
