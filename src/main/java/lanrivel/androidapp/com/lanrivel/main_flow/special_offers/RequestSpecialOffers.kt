/*
 * Builds POST requests for the special-offers endpoints and sends them through the shared
 * OkHttpStringRequest instance. Each public entry point builds a Request with a private builder,
 * then passes it to executeRequest together with the caller and an activity. The activity and
 * fragment overloads match step for step. The only difference is that the request tag is the
 * simple class name of whichever caller was passed in. For the offer list, getOfferInputType
 * decides which shared params builder fills the form body and whether a Msisdn field is sent.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.special_offers

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestSpecialOffers {

    /**
     * The activity is passed twice, once as the caller and once as the activity argument of
     * executeRequest.
     */
    fun requestSpecialOffers(cocoonActivity: CocoonActivity, getOfferInputType: Int, msisdn: String) {
        OkHttpStringRequest.instance().executeRequest(
            getCorrectBuilder(cocoonActivity, getOfferInputType, msisdn),
            cocoonActivity, cocoonActivity
        )
    }

    /**
     * The !! on normalParamsBuilder throws a NullPointerException if that shared builder is null.
     * The tag is the caller's simple class name, for example "SpecialOffersActivity".
     */
    private fun requestBuilderSpecialOffersWithMsisdn(cocoonActivity: CocoonActivity,
                                                      getOfferInputType: Int, msisdn: String): Request {
       return Request.Builder()
            .url(Urls.GET_OFFERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilder!!
                    .add("GetOfferInputType", getOfferInputType.toString())
                    .add("Msisdn", msisdn)
                    .build()
            ).tag(cocoonActivity::class.java.simpleName).build()
    }

    /**
     * Starts from notLoggedInParamsBuilder instead and adds only GetOfferInputType, so no Msisdn
     * field is sent.
     */
    private fun requestBuilderSpecialOffersWithoutMsisdn(cocoonActivity: CocoonActivity,
                                                         getOfferInputType: Int): Request {
        return Request.Builder()
            .url(Urls.GET_OFFERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("GetOfferInputType", getOfferInputType.toString())
                    .build()
            ).tag(cocoonActivity::class.java.simpleName).build()
    }


    /**
     * Only the value 0 takes the not-logged-in branch; any other value, negatives included, sends
     * Msisdn. For example, SpecialOffersActivity passes 0 and "", so the empty msisdn is never put
     * in the body.
     */
    private fun getCorrectBuilder(cocoonActivity: CocoonActivity,
                                  getOfferInputType: Int, msisdn: String): Request {
        return if (getOfferInputType == 0) { //if not logged in
            requestBuilderSpecialOffersWithoutMsisdn(
                cocoonActivity,getOfferInputType
            )
        } else { //If user is logged in and has msisdn
            requestBuilderSpecialOffersWithMsisdn(
                cocoonActivity, getOfferInputType, msisdn)

        }
    }



    fun requestSpecialOffers(cocoonFragment: CocoonFragment, getOfferInputType: Int, msisdn: String) {
        // Here the second argument is the fragment and the third is its hosting activity, read at
        // the moment of the call.
        OkHttpStringRequest.instance().executeRequest(
            getCorrectBuilder(cocoonFragment, getOfferInputType, msisdn),
            cocoonFragment, cocoonFragment.activity
        )
    }

    private fun requestBuilderSpecialOffersWithMsisdn(cocoonFragment: CocoonFragment,
                                                      getOfferInputType: Int, msisdn: String): Request {
        return Request.Builder()
            .url(Urls.GET_OFFERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilder!!
                    .add("GetOfferInputType", getOfferInputType.toString())
                    .add("Msisdn", msisdn)
                    .build()
            ).tag(cocoonFragment::class.java.simpleName).build()
    }

    private fun requestBuilderSpecialOffersWithoutMsisdn(cocoonFragment: CocoonFragment,
                                                         getOfferInputType: Int): Request {
        return Request.Builder()
            .url(Urls.GET_OFFERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("GetOfferInputType", getOfferInputType.toString())
                    .build()
            ).tag(cocoonFragment::class.java.simpleName).build()
    }


    /**
     * Uses the same rule as the activity overload: 0 builds the body without Msisdn, anything else
     * builds it with Msisdn. Only the tag source differs.
     */
    private fun getCorrectBuilder(cocoonFragment: CocoonFragment,
                                  getOfferInputType: Int, msisdn: String): Request {
        return if (getOfferInputType == 0) { //if not logged in
            requestBuilderSpecialOffersWithoutMsisdn(
                cocoonFragment,getOfferInputType
            )
        } else { //If user is logged in and has msisdn
            requestBuilderSpecialOffersWithMsisdn(
                cocoonFragment, getOfferInputType, msisdn)

        }
    }

    // call to request actual GetNowOffer
    fun requestGetNowOffer(cocoonFragment: CocoonFragment,  msisdn: String, offerId: Long) {
        // There is only a fragment overload for this call; no activity version is provided.
        OkHttpStringRequest.instance().executeRequest(
            requestBuilderGetNowOffer(cocoonFragment,  msisdn, offerId),
            cocoonFragment, cocoonFragment.activity
        )
    }

    /**
     * Always uses normalParamsBuilder, so both Msisdn and OfferId are sent whatever the login
     * state. The offer id goes in as its decimal string, for example 42 becomes "42".
     */
    private fun requestBuilderGetNowOffer(cocoonFragment: CocoonFragment,  msisdn: String, offerId: Long): Request {
        return Request.Builder()
            .url(Urls.GET_NOW_OFFERS)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.normalParamsBuilder!!
                    .add("Msisdn", msisdn)
                    .add("OfferId", offerId.toString())
                    .build()
            ).tag(cocoonFragment::class.java.simpleName).build()
    }

}
