/*
 * Sends two kinds of POST call, a digit-code top-up and a prepaid top-up history page, each in a
 * plain form and a "User" form. Each public method gets its Request from a matching private
 * builder and passes it, with the caller as the second argument, to the shared OkHttpStringRequest
 * instance. Plain forms read Msisdn from the username in SecurePrefsUtils, while "User" forms take
 * it from the caller. The object keeps no state between calls.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils
import com.galnolix.cocoontemplate.utilities.Utilities
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

/**
 * Builds and sends top-up POST requests.
 */
object RequestTopUp {

    /**
     * Tops up the stored username; the fragment is the second argument and whatever getActivity
     * returns is the third.
     */
    fun getRequestTopUp(cocoonFragment: CocoonFragment, digitCode: String) {

        // A detached fragment has no activity, so a null activity is passed here, unlike the
        // activity-based calls.
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderTopUp(cocoonFragment, digitCode),
                        cocoonFragment,
                        cocoonFragment.getActivity())
    }

    /**
     * Both !! operators throw NullPointerException if the params builder or the prefs instance is
     * null, so preferences must be ready before this runs. The tag is the fragment's simple class
     * name, which every request from that class shares.
     */
    private fun getRequestBuilderTopUp(cocoonFragment: CocoonFragment, digitCode: String): Request {
        return Request.Builder()
                .url(Urls.TOP_UP_WITH_DIGIT_CODE)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("DigitCode", digitCode)
                        .add("Msisdn", SecurePrefsUtils.instance()!!.username).build())
                .tag(cocoonFragment.javaClass.simpleName).build()
    }

    /**
     * Dates arrive as Long and are formatted by Utilities.formatIsoDate; paging
     * values are sent as given, with no range check.
     */
    fun getRequestTopUpHistory(cocoonActivity: CocoonActivity, startDay: Long, endDay: Long, recordPerPage: String, pageNumber: String) {

        // The same activity fills both the second and third arguments, unlike the fragment-based
        // top-up calls.
        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderTopUpHistory(cocoonActivity, startDay, endDay, recordPerPage, pageNumber),
                        cocoonActivity,
                        cocoonActivity)
    }

    /**
     * Sends Msisdn, then both dates, then the paging fields. For example, startDay and endDay go
     * through formatIsoDate, while recordPerPage "20" and pageNumber "1" are sent as those exact
     * strings.
     */
    private fun getRequestBuilderTopUpHistory(cocoonActivity: CocoonActivity, startDay: Long, endDay: Long, recordPerPage: String, pageNumber: String): Request {
        return Request.Builder()
                .url(Urls.GET_PREPAID_CUSTOMER_TOP_UPS)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("Msisdn", SecurePrefsUtils.instance()!!.username)
                        .add("StartDateTime", Utilities.formatIsoDate(startDay))
                        .add("EndDateTime", Utilities.formatIsoDate(endDay))
                        .add("RecordsPerPage", recordPerPage)
                        .add("PageNumber", pageNumber).build())
                .tag(cocoonActivity.javaClass.simpleName).build()
    }

    /**
     * Uses the same endpoint as getRequestTopUp, but the caller supplies the number, so a top-up
     * can target a number other than the stored username.
     */
    fun getRequestTopUpUser(cocoonFragment: CocoonFragment, digitCode: String, msisdn: String) {

        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderTopUpUser(cocoonFragment, digitCode, msisdn),
                        cocoonFragment,
                        cocoonFragment.getActivity())
    }

    /**
     * Differs from the plain builder only in taking Msisdn from its argument, so there is no
     * SecurePrefsUtils lookup and only the params builder's !! can throw.
     */
    private fun getRequestBuilderTopUpUser(cocoonFragment: CocoonFragment, digitCode: String, msisdn: String): Request {
        return Request.Builder()
                .url(Urls.TOP_UP_WITH_DIGIT_CODE)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("DigitCode", digitCode)
                        .add("Msisdn", msisdn)
                        .build())
                .tag(cocoonFragment.javaClass.simpleName).build()
    }

    /**
     * Fetches history for a caller-given number; apart from where Msisdn comes from, it matches
     * getRequestTopUpHistory.
     */
    fun getRequestTopUpHistoryUser(cocoonActivity: CocoonActivity, msisdn: String, startDay: Long, endDay: Long, recordPerPage: String, pageNumber: String) {

        OkHttpStringRequest.instance()
                .executeRequest(getRequestBuilderTopUpHistoryUser(cocoonActivity, msisdn, startDay, endDay, recordPerPage, pageNumber),
                        cocoonActivity,
                        cocoonActivity)
    }

    private fun getRequestBuilderTopUpHistoryUser(cocoonActivity: CocoonActivity, msisdn: String, startDay: Long, endDay: Long, recordPerPage: String, pageNumber: String): Request {
        return Request.Builder()
                .url(Urls.GET_PREPAID_CUSTOMER_TOP_UPS)
                .headers(CallHeaders.normalHeaders())
                .post(CallParams.getNormalParamsBuilder()!!
                        .add("Msisdn", msisdn)
                        .add("StartDateTime", Utilities.formatIsoDate(startDay))
                        .add("EndDateTime", Utilities.formatIsoDate(endDay))
                        .add("RecordsPerPage", recordPerPage)
                        .add("PageNumber", pageNumber).build())
                .tag(cocoonActivity.javaClass.simpleName).build()
    }
}
