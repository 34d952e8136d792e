/*
 * Requests a page of the last calls history for a number over a date range. The public method
 * builds a POST request from the shared normal headers and a parameter body. It passes that
 * request to the OkHttpStringRequest singleton along with the fragment and its activity.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments


import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.utilities.Utilities

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestHistory {
    /**
     * Paging values arrive as strings and are sent unchecked, so page "2" with "20" records is
     * sent as PageNumber=2 and RecordsPerPage=20.
     */
    fun getRequestHistory(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long,
                          productionType: String, pageNumber: String, recordPerPage: String, resultFormat: String) {
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderHistory(cocoonFragment, msisdn, startDate, endDate, productionType
                        , pageNumber, recordPerPage, resultFormat), cocoonFragment, cocoonFragment.activity)
    }

    /**
     * productionType is sent under the key ProductType and recordPerPage under RecordsPerPage.
     * Only the two dates are reformatted, through Utilities.formatIsoDate. The !! throws
     * NullPointerException if the parameter builder is null.
     */
    private fun getRequestBuilderHistory(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long,
                                         productionType: String, pageNumber: String, recordPerPage: String, resultFormat: String): Request {
        return Request.Builder().url(Urls.GET_LAST_CALLS_HISTORY)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("Msisdn", msisdn)
                        .add("StartDateTime", Utilities.formatIsoDate(startDate))
                        .add("EndDateTime", Utilities.formatIsoDate(endDate))
                        .add("ProductType", productionType)
                        .add("PageNumber", pageNumber)
                        .add("RecordsPerPage", recordPerPage)
                        .add("ResultFormat", resultFormat)
                        .build()).tag(cocoonFragment.javaClass.simpleName).build()
    }
}
