/*
 * Sends POST requests for points of interest through the shared OkHttpStringRequest, using the
 * not-logged-in parameters plus a fixed "City" value of "-99". Each request is tagged with the
 * calling activity's simple class name, and the activity is passed to executeRequest twice. The
 * second overload also sends coordinates.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.point_of_interest

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestPointOfInterest {

    fun requestPointOfInterest(cocoonActivity: CocoonActivity) {
        val okHttpStringRequest = OkHttpStringRequest.instance()
        okHttpStringRequest.executeRequest(Request.Builder().url(Urls.GET_POINT_OF_INTEREST).headers(CallHeaders.normalHeaders()).post((CallParams.getNotLoggedInParamsBuilder()!!.add("City", "-99")).build()).tag(cocoonActivity.javaClass.simpleName).build(), cocoonActivity, cocoonActivity)
    }

    /**
     * Coordinates are sent as Double.toString text, so 45.5 and 9.19 become "45.5" and "9.19"; the
     * !! on the params builder throws if the builder is null.
     */
    fun requestPointOfInterest(cocoonActivity: CocoonActivity, latitude: Double, longitude:Double) {
        val okHttpStringRequest = OkHttpStringRequest.instance()
        okHttpStringRequest.executeRequest(Request.Builder().url(Urls.GET_POINT_OF_INTEREST).headers(CallHeaders.normalHeaders()).post((CallParams.getNotLoggedInParamsBuilder()!!
            .add("City", "-99").add("GeoLatitude",latitude.toString()).add("GeoLongitude",longitude.toString())).build()).tag(cocoonActivity.javaClass.simpleName).build(), cocoonActivity, cocoonActivity)
    }

}
