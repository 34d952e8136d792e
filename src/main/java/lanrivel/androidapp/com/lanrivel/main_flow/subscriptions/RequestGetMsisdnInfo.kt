/*
 * Builds a POST request that carries an Msisdn form field to the MSISDN info URL and hands it to
 * OkHttpStringRequest for execution. The request passes the fragment and its activity, and it is
 * tagged with the fragment's simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

internal object RequestGetMsisdnInfo {

    private fun requestBuilder(cocoonFragment: CocoonFragment, msisdn: String): Request {
        return Request.Builder()
                .url(Urls.GET_MSISDN_INFO)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.normalParamsBuilder!!.add("Msisdn", msisdn).build())
                .tag(cocoonFragment.javaClass.simpleName).build()
    }

    fun requestMsisdnInfo(cocoonFragment: CocoonFragment, msisdn: String) {
        OkHttpStringRequest.instance().executeRequest(requestBuilder(cocoonFragment, msisdn), cocoonFragment, cocoonFragment.activity)
    }
}
