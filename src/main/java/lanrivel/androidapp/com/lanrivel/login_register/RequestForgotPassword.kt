/*
 * Sends the three forgot-password requests: ask for a code for a username, confirm that code, then
 * set a new password using the username and code. Each public method builds an OkHttp POST with
 * the normal headers and the not-logged-in form parameters, then passes it to OkHttpStringRequest
 * together with the activity. Unlike the registration object, no listener or state is kept here,
 * so the activity is the only object handed along with each request.
 */
package lanrivel.androidapp.com.lanrivel.login_register

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestForgotPassword {

    /**
     *  forgotPasswordGetCode
     */
     fun requestForgotPasswordGetCode(cocoonActivity: CocoonActivity, userName: String, key: String) {
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForgotPasswordGetCode(cocoonActivity, userName, key),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * Username and key are posted exactly as given, with no trimming or space removal. The !!
     * throws if the shared builder is null.
     */
    private fun requestBuilderForgotPasswordGetCode(cocoonActivity: CocoonActivity, userName: String, key: String) =
        Request.Builder()
            .url(Urls.FORGOT_PASSWORD_GET_CODE)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("Username", userName)
                    .add("Key", key)
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    /**
     *  forgotPasswordConfirmCode
     */
     fun requestForgotPasswordConfirmCode(cocoonActivity: CocoonActivity, userName: String,code:String) {
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForgotPasswordConfirmCode(cocoonActivity,userName,code),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * Tagged with the activity's simple class name, like every request in this object.
     */
    private fun requestBuilderForgotPasswordConfirmCode(cocoonActivity: CocoonActivity, userName: String,code:String) =
        Request.Builder()
            .url(Urls.FORGOT_PASSWORD_CONFIRM_CODE)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("Username", userName)
                    .add("Code", code)
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()

    /**
     *  forgotPasswordFin
     */
     fun requestForgotPasswordFin(cocoonActivity: CocoonActivity, userName: String,code:String,password:String) {
        OkHttpStringRequest.instance()
            .executeRequest(
                requestBuilderForgotPasswordFin(cocoonActivity,userName,code,password),
                cocoonActivity,
                cocoonActivity
            )
    }

    /**
     * Needs the username and code from the earlier steps along with the new password, so the
     * caller has to keep both until this final step.
     */
    private fun requestBuilderForgotPasswordFin(cocoonActivity: CocoonActivity, userName: String,code:String,password:String) =
        Request.Builder()
            .url(Urls.FORGOT_PASSWORD_FIN)
            .headers(CallHeaders.normalHeaders())
            .post(
                CallParams.notLoggedInParamsBuilder!!
                    .add("Username", userName)
                    .add("Code", code)
                    .add("Password", password)
                    .build()
            )
            .tag(cocoonActivity::class.java.simpleName)
            .build()
}
