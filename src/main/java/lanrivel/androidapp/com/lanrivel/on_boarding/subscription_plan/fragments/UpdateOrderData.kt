/*
 * Sends a JSON object as a POST body to Urls.UPDATE_ORDER_DATA through the shared OkHttpSingleton
 * instance. Three entry points build almost the same request and hand it to execute together with
 * the caller: two take a CocoonFragment and differ only in the header set, and one takes a
 * CocoonActivity. Each request is tagged with the caller's simple class name, so requests from one
 * screen share a tag.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest

import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject
import com.galnolix.cocoontemplate.network.Urls

object UpdateOrderData {
    /**
     * Request for update order data
     */
    fun requestForUpdateOrderData(jsonObject: JSONObject, cocoonFragment: CocoonFragment) {
        // requireActivity() throws if it is detached. The tag is the caller's simple class name.
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.UPDATE_ORDER_DATA)
                .post(RequestBody.create(OkHttpSingleton.JSON, jsonObject.toString()))
                .tag(cocoonFragment::class.simpleName.toString())
                .build(),
            cocoonFragment,
            cocoonFragment.requireActivity()
        )
    }

    /**
     * Builds the same request as the fragment overload above, except that the headers come from
     * CallHeaders.normalHeadersWithoutContentType(); the body is still created with
     * OkHttpSingleton.JSON.
     */
    fun requestForUpdateOrderDataWithoutContentType(jsonObject: JSONObject, cocoonFragment: CocoonFragment) {
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(CallHeaders.normalHeadersWithoutContentType())
                .url(Urls.UPDATE_ORDER_DATA)
                .post(RequestBody.create(OkHttpSingleton.JSON, jsonObject.toString()))
                .tag(cocoonFragment::class.simpleName.toString())
                .build(),
            cocoonFragment,
            cocoonFragment.requireActivity()
        )
    }

    /**
     * Activity overload: the activity is passed as both of the last two execute arguments, so
     * there is no requireActivity call and no detached-fragment failure.
     */
    fun requestForUpdateOrderData(jsonObject: JSONObject, cocoonActivity: CocoonActivity) {
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.UPDATE_ORDER_DATA)
                .post(RequestBody.create(OkHttpSingleton.JSON, jsonObject.toString()))
                .tag(cocoonActivity::class.simpleName.toString())
                .build(),
            cocoonActivity,
            cocoonActivity
        )
    }
}
