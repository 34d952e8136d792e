/*
 * Fetches roaming usage for a number between two dates. The public method builds a POST request
 * with the shared normal headers and a parameter body, tags it with the fragment's class name, and
 * passes it to the OkHttpStringRequest singleton.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments


import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.utilities.Utilities

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestRoaming {
    /**
     * A detached fragment passes a null activity.
     */
    fun getRequestRoaming(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long) {
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderRoaming(cocoonFragment, msisdn, startDate, endDate),
                        cocoonFragment, cocoonFragment.activity)
    }

    /**
     * The date keys here are DateFrom and DateTo rather than StartDateTime and EndDateTime, and
     * both values go through Utilities.formatIsoDate.
     */
    private fun getRequestBuilderRoaming(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long): Request {
        return okhttp3.Request.Builder().url(Urls.GET_ROAMING_USAGE)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("Msisdn", msisdn)
                        .add("DateFrom", Utilities.formatIsoDate(startDate))
                        .add("DateTo", Utilities.formatIsoDate(endDate))
                        .build()).tag(cocoonFragment.javaClass.simpleName).build()
    }
}
