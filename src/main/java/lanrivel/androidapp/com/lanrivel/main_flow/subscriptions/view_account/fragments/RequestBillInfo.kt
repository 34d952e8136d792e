/*
 * Sends two POST calls about a subscription's account: one fetches bill information for a number
 * over a date range, and one asks the server to email a PDF bill. Each public method builds an
 * okhttp3 Request with the shared normal headers and a parameter body, then hands it to the
 * OkHttpStringRequest singleton together with its caller. Each request is tagged with the caller's
 * simple class name.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.view_account.fragments


import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.utilities.Utilities

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestBillInfo {
    /**
     * A detached fragment passes a null activity instead of failing.
     */
    fun getRequestBillInfo(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long) {
        // The request is built in full before execution, with the fragment as the second argument
        // and its activity as the third.
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderBillInfo(cocoonFragment, msisdn, startDate, endDate),
                        cocoonFragment, cocoonFragment.activity)
    }

    /**
     * Both dates go through Utilities.formatIsoDate before being added as StartDateTime and
     * EndDateTime, while Msisdn is added unchanged. If getNormalParamsBuilder returns null, the !!
     * throws NullPointerException and nothing is sent.
     */
    private fun getRequestBuilderBillInfo(cocoonFragment: CocoonFragment, msisdn: String, startDate: Long, endDate: Long): Request {
        return okhttp3.Request.Builder().url(Urls.GET_POSTPAID_CUSTOMER_BILLS_INFO)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("StartDateTime", Utilities.formatIsoDate(startDate))
                        .add("EndDateTime", Utilities.formatIsoDate(endDate))
                        .add("Msisdn", msisdn)
                        .build()).tag(cocoonFragment.javaClass.simpleName).build()
    }

    /**
     * The activity fills both the second and third arguments here, so this call has no
     * null-activity case.
     */
    fun getRequestForPdf(cocoonActivity: CocoonActivity, msisdn: String, email: String, customerId: String) {
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderPdf(cocoonActivity, msisdn, email, customerId),
                        cocoonActivity, cocoonActivity)
    }

    /**
     * Msisdn, CustomerId and Email are added exactly as given. Every instance of the same activity
     * class gives the same tag.
     */
    private fun getRequestBuilderPdf(cocoonActivity: CocoonActivity, msisdn: String, email: String, customerId: String): Request {
        return Request.Builder().url(Urls.SEND_PDF_BILL_BY_EMAIL)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("Msisdn", msisdn)
                        .add("CustomerId", customerId)
                        .add("Email", email)
                        .build()).tag(cocoonActivity.javaClass.simpleName).build()
    }
}
