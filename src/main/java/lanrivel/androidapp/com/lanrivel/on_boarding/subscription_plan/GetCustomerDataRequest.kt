/*
 * Builds and sends two POST calls through the shared OkHttp singleton: one to the citizenship URL
 * and one to the address type URL. Both use the normal headers and a params body built with the
 * order code. The only difference between them is the URL. The calling activity is passed as both
 * trailing arguments of execute.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

/**
 * A stateless object, so each call builds a fresh request and the two methods can run in any
 * order, or repeatedly, without affecting each other.
 */
object GetCustomerDataRequest {

    // CITIZENSHIP
    fun requestForCitizenship(cocoonActivity: CocoonActivity) {
        // A null params builder makes !! throw before anything is sent; a null
        // singleton instance sends nothing and no callback runs.
        OkHttpSingleton.instance()?.execute(
                Request.Builder()
                        .headers(CallHeaders.normalHeaders())
                        .url(Urls.GET_CITIZENSHIP)
                        .post(
                                // call params
                                CallParams.getNormalParamsBuilderWithOrderCode()
                                        ?.build()!!
                        )
                        .tag(this.javaClass.simpleName)
                        .build(),
                cocoonActivity,
                cocoonActivity
        )

    }

    // ADDRESS TYPE
    fun requestForAddressType(cocoonActivity: CocoonActivity) {
        // Both requests carry the same tag, the object's simple class name, so anything that looks
        // calls up by tag cannot tell them apart.
        OkHttpSingleton.instance()?.execute(
                Request.Builder()
                        .headers(CallHeaders.normalHeaders())
                        .url(Urls.GET_ADDRESS_TYPE)
                        .post(
                                // call params
                                CallParams.getNormalParamsBuilderWithOrderCode()
                                        ?.build()!!
                        )
                        .tag(this.javaClass.simpleName)
                        .build(),
                cocoonActivity,
                cocoonActivity
        )
    }

}
