package lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestForPayment {

    /**
     * Function to initiate a request for payment.
     * @param cocoonFragment - The fragment initiating the request
     */
    fun requestForPayment(cocoonFragment: CocoonFragment) {
        // The fragment is the callback target, so its onResponse receives the result.
        OkHttpStringRequest.instance()
            .executeRequest(
                requestForPaymentBuilder(cocoonFragment),
                cocoonFragment,
                cocoonFragment.activity
            )
    }

    /**
     * Function to build the request for payment.
     * @param cocoonFragment - The fragment initiating the request
     * @return Request - The built request
     */
    private fun requestForPaymentBuilder(cocoonFragment: CocoonFragment): Request {
        // Must stay identical to the URL checked in CreditCardsFragment.onResponse; requires
        // CallParams.normalParamsBuilder to be set before this runs.
        return Request.Builder().url(Urls.GET_TOP_UP_ITEMS)
            .headers(CallHeaders.normalHeaders()).post(CallParams.normalParamsBuilder!!.build())
            .tag(cocoonFragment.javaClass.simpleName)
            .build()
    }
}
