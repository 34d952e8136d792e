/*
 * Sends a POST to GET_SPECIAL_DAYS with the month as the form field "Month", through the
 * OkHttpStringRequest singleton. Each public overload builds its request with the matching private
 * builder, then executes it. The caller receives the response callback. The activity and fragment
 * paths differ only in the listener, the context passed along, and the request tag, which is the
 * caller's simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.special_days


import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.network.OkHttpStringRequest.OkHttpResponse

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

/**
 * One overload per caller type.
 */
object RequestSpecialDays {

    /**
     * The activity serves as both the response listener and the context.
     */
    fun requestForSpecialDays(cocoonActivity: CocoonActivity, month: Int) {
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForSpecialDays(cocoonActivity, month),
                cocoonActivity,
                cocoonActivity
            )
    }

    private fun requestBuilderForSpecialDays(
        cocoonActivity: CocoonActivity,
        month: Int
    ): Request {
        return Request.Builder()
            .url(Urls.GET_SPECIAL_DAYS)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.add("Month", month.toString()).build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }

    /**
     * cocoonFragment.activity is null when the fragment is not attached, so the context passed can
     * be null.
     */
    fun requestForSpecialDays(cocoonFragment: CocoonFragment, month: Int) {
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForSpecialDays(cocoonFragment, month),
                cocoonFragment,
                cocoonFragment.activity
            )
    }

    private fun requestBuilderForSpecialDays(
        cocoonFragment: CocoonFragment,
        month: Int
    ): Request {
        return Request.Builder()
            .url(Urls.GET_SPECIAL_DAYS)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.add("Month", month.toString()).build())
            .tag(cocoonFragment.javaClass.simpleName)
            .build()
    }

}
