/*
 * Builds and sends four POST requests for the customize-subscription flow: number categories,
 * random numbers for a category, a check of a transferred number, and eSim compatibility for an
 * IMEI. Each public execute method passes the request from its private builder to the shared
 * OkHttpStringRequest instance, along with the fragment and its activity. Each builder uses the
 * normal headers, starts from a shared params builder, adds one field, and tags the request with
 * the fragment's simple class name.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestForCustomizeSubscription {
    /**
     * Get Number Type From Remote
     */
    fun executeNumberTypeFromRemote(
        cocoonFragment: CocoonFragment
    ) {
        // The fragment's activity is null when the fragment is not attached, and the request is
        // handed over regardless.
        OkHttpStringRequest
            .instance()
            .executeRequest(
                requestBuilderNumberType(cocoonFragment),
                cocoonFragment,
                cocoonFragment.activity
            )
    }
    private fun requestBuilderNumberType(
        cocoonFragment: CocoonFragment
    ): Request {

        // NumberType is always sent as the fixed string "0". The params builder is
        // force-unwrapped, so if it is null this throws a NullPointerException before any request
        // is built. The tag is the fragment's simple class name, so every request from one
        // fragment class carries the same tag.
        return Request.Builder()
            .url(Urls.GET_NEW_MSISDN_CATEGORIES)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilderWithOrderCode!!
                    .add("NumberType", "0")
                    .build()
            ).tag(
                cocoonFragment.javaClass
                    .simpleName
            ).build()

    }

    /**
     * Get Numbers By Category
     */
    fun executeGetRandomNumbersFromRemote(
        cocoonFragment: CocoonFragment,
        categoryCode: String
    ) {
        // categoryCode is sent unchanged under NumberCategoryCode, and no check for an empty code
        // happens here.
        OkHttpStringRequest
            .instance()
            .executeRequest(
                requestBuilderNumbersByCategory(cocoonFragment, categoryCode),
                cocoonFragment,
                cocoonFragment.activity
            )
    }

    private fun requestBuilderNumbersByCategory(
        cocoonFragment: CocoonFragment,
        categoryCode: String
    ): Request {

        // This has the same shape as the number-type request; only the URL and the added field
        // differ.
        return Request.Builder()
            .url(Urls.GET_RANDOM_NUMBERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilderWithOrderCode!!
                    .add("NumberCategoryCode", categoryCode)
                    .build()
            ).tag(
                cocoonFragment.javaClass
                    .simpleName
            ).build()

    }

    /**
     * Check Transfered Number
     */
    fun executeCheckTransferedNumberFromRemote(
        cocoonFragment: CocoonFragment,
        transferedNumber: String
    ) {
        // The number is passed through as given, with no formatting or validation before it is
        // sent.
        OkHttpStringRequest
            .instance()
            .executeRequest(
                requestBuilderCheckTransferedNumber(cocoonFragment, transferedNumber),
                cocoonFragment,
                cocoonFragment.activity
            )
    }
    private fun requestBuilderCheckTransferedNumber(
        cocoonFragment: CocoonFragment,
        transferedNumber: String
    ): Request {

        // The number is posted under the MobileNumber field on the transferred-number check URL.
        return Request.Builder()
            .url(Urls.CHECK_TRANSFERED_NUMBER)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilderWithOrderCode!!
                    .add("MobileNumber", transferedNumber)
                    .build()
            ).tag(
                cocoonFragment.javaClass
                    .simpleName
            ).build()

    }

    /**
     * Get eSim Compatibility
     */
    fun executeESimCompatibilityFromRemote(
        cocoonFragment: CocoonFragment,
        imeiCode: String
    ) {
        OkHttpStringRequest
            .instance()
            .executeRequest(
                requestBuilderESimCompatibility(cocoonFragment, imeiCode),
                cocoonFragment,
                cocoonFragment.activity
            )
    }
    /**
     * The IMEI code reaches the request unchanged and is not checked for empty input here.
     */
    private fun requestBuilderESimCompatibility(
        cocoonFragment: CocoonFragment,
        imeiCode: String
    ): Request {

        // Unlike the other three builders, this one starts from
        // normalParamsBuilderWithOrderCodeDeviceTokenApplicationDevice before adding Imei. It is
        // also force-unwrapped, so a null builder throws here.
        return Request.Builder()
            .url(Urls.ESIM_COMPATIBILITY)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilderWithOrderCodeDeviceTokenApplicationDevice!!
                    .add("Imei", imeiCode)
                    .build()
            ).tag(
                cocoonFragment.javaClass
                    .simpleName
            ).build()

    }
}
