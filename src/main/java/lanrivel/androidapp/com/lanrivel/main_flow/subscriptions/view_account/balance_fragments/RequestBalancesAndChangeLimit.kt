/*
 * Builds and sends the two POST requests behind the balance screen: one reads an msisdn's wallet
 * limits and the other changes its limit. Each public method builds its request in a private
 * helper and hands it to OkHttpStringRequest together with the caller.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.balance_fragments

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestBalancesAndChangeLimit {
    fun requestBalance(cocoonFragment: CocoonFragment, msisdn: String) {
        // The response is delivered to the fragment.
        OkHttpStringRequest.instance()
            .executeRequest(requestBuilderBalance(cocoonFragment, msisdn),
                            cocoonFragment, cocoonFragment.activity)
    }

    /**
     * Adds Msisdn to CallParams.normalParamsBuilder, which throws if that builder is null, and
     * tags the request with the fragment's simple class name, so every request from one fragment
     * class carries the same tag.
     */
    private fun requestBuilderBalance(cocoonFragment: CocoonFragment, msisdn: String): Request {
        return Request.Builder().url(Urls.GET_MSISDN_WALLET_LIMITS)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.add("Msisdn", msisdn).build())
            .tag(cocoonFragment.javaClass.simpleName)
            .build()
    }

    fun requestAdjust(cocoonActivity: CocoonActivity, msisdn: String, newLimit: String) {
        // The activity is passed in both places where requestBalance passes the fragment and its
        // activity.
        OkHttpStringRequest.instance()
            .executeRequest(requestBuilderAdjust(cocoonActivity, msisdn, newLimit),
                            cocoonActivity, cocoonActivity)
    }

    private fun requestBuilderAdjust(cocoonActivity: CocoonActivity, msisdn: String,
                                     newLimit: String): Request {
        // NewLimit is sent exactly as given, with no check here.
        return Request.Builder().url(Urls.CHANGE_LIMIT)
            .headers(CallHeaders.normalHeaders())
            .post(CallParams.normalParamsBuilder!!.add("Msisdn", msisdn)
                      .add("NewLimit", newLimit).build())
            .tag(cocoonActivity.javaClass.simpleName)
            .build()
    }
}
