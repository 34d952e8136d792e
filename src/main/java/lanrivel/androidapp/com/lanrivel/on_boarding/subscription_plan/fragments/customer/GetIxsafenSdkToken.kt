/*
 * Sends the backend requests for Ixsafen SDK tokens as form POSTs through the shared OkHttp
 * singleton. getIxsafenSDKToken suits fragments and reports through a lambda as a
 * CommonRequestResponse. The two standalone calls pass the activity as both listener and context,
 * so replies land in its onResponse or onError and are told apart by URL. If
 * OkHttpSingleton.instance() returns null, no request is sent and no callback of any kind follows.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import android.app.Activity
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.FormBody
import okhttp3.Request
import lanrivel.androidapp.com.lanrivel.utils.CommonRequestResponse
import com.galnolix.cocoontemplate.network.Urls

object GetIxsafenSdkToken {

    /**
     * The body comes from CallParams; if that builder is null, the !! throws NullPointerException
     * before anything is sent. requireActivity throws IllegalStateException when the fragment is
     * not attached.
     */
    fun getIxsafenSDKToken(
        cocoonFragment: CocoonFragment,
        result: (CommonRequestResponse<String>) -> Unit
    ) {
        val okHttpSingleton = OkHttpSingleton.instance()
        if (okHttpSingleton != null) {
            // Each request is tagged with the object's simple class name, GetIxsafenSdkToken, so
            // all three share one tag.
            val okHttpRequest = Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.GET_IXSAFEN_SDK_TOKEN)
                .post(CallParams.normalParamsBuilderWithOrderCodeAndApplicationId?.build()!!)
                .tag(javaClass.simpleName)
                .build()
            okHttpSingleton.execute(
                okHttpRequest,
                object : OkHttpStringRequest.OkHttpResponse {
                    override fun onResponse(data: String, url: String) {
                        result(CommonRequestResponse.success(data))
                    }

                    override fun onError(status: Int, message: String) {
                        result(CommonRequestResponse.error(message, null, status))
                    }

                    // Left empty, so on an expired response the result lambda is never invoked.
                    override fun onExpired(
                        initialRequest: Request?,
                        listener: OkHttpStringRequest.OkHttpResponse?,
                        activity: Activity?
                    ) {

                    }
                },
                cocoonFragment.requireActivity()
            )
        }
    }

    /**
     * The verification code is sent with the package name as ApplicationId; an empty code is still
     * posted as an empty field.
     */
    fun getStandAloneIxsafenSdkToken(identityVerifyCode: String, cocoonActivity: CocoonActivity) {
        val okHttpSingleton = OkHttpSingleton.instance()
        if (okHttpSingleton != null) {
            val okHttpRequest = Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.GET_STAND_ALONE_IXSAFEN_SDK_TOKEN)
                .post(
                    FormBody.Builder()
                        .add("ApplicationId", "lanrivel.androidapp.com.lanrivel")
                        .add("IdentityVerificationCode", identityVerifyCode)
                        .build()
                )
                .tag(javaClass.simpleName)
                .build()

            okHttpSingleton.execute(
                okHttpRequest,
                cocoonActivity,
                cocoonActivity
            )
        }
    }

    /**
     * Posts a body identical to the token request, but to the check URL; the activity separates
     * the two replies only by URL.
     */
    fun getCheckAloneIxsafenSdkToken(identityVerifyCode: String, cocoonActivity: CocoonActivity) {
        val okHttpSingleton = OkHttpSingleton.instance()
        if (okHttpSingleton != null) {
            val okHttpRequest = Request.Builder()
                .headers(CallHeaders.normalHeaders())
                .url(Urls.CHECK_STAND_ALONE_IXSAFEN)
                .post(
                    FormBody.Builder()
                        .add("ApplicationId", "lanrivel.androidapp.com.lanrivel")
                        .add("IdentityVerificationCode", identityVerifyCode)
                        .build()
                )
                .tag(javaClass.simpleName)
                .build()

            okHttpSingleton.execute(
                okHttpRequest,
                cocoonActivity,
                cocoonActivity
            )
        }
    }

}
