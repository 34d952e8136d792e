/*
 * Builds and sends the two POST calls of the add-number flow. The first asks for a code for the
 * new number, and the second confirms that number with the code received. Both use the normal
 * headers and base form parameters. Both add MsisdnToAdd and the stored username as Msisdn, and
 * both are tagged with the caller's simple class name. The activity is passed twice to
 * executeRequest, so it receives the result through its own callbacks.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.add_new_number

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpStringRequest
import com.galnolix.cocoontemplate.preferences.SecurePrefsUtils

import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestToAddNewNumber {
    // Asks for a confirmation code for the number to add
    fun requestAddNewNumber(cocoonActivity: CocoonActivity, msisdnToAdd: String) {
        OkHttpStringRequest.instance().executeRequest(requestBuilderNewNumber(cocoonActivity, msisdnToAdd), cocoonActivity, cocoonActivity)
    }

    /**
     * The !! calls throw if the params builder or the secure prefs instance is null. The tag is,
     * for example, "AddNewNumberActivity".
     */
    private fun requestBuilderNewNumber(cocoonActivity: CocoonActivity, msisdnToAdd: String) =
            Request.Builder().url(Urls.REGISTER_ADD_MSISDN_GET_CODE)
                    .headers(CallHeaders.normalHeaders())
                    .post(CallParams.getNormalParamsBuilder()!!.add("MsisdnToAdd", msisdnToAdd).add("Msisdn", SecurePrefsUtils.instance()!!.username).build())
                    .tag(cocoonActivity.javaClass.simpleName).build()


    // Confirms the number to add with the received code
    fun requestAddNewNumberConfirmCode(cocoonActivity: CocoonActivity, otp: String, msisdnToAdd: String) {
        OkHttpStringRequest.instance().executeRequest(requestBuilderAddNewNumberConfirmCode(cocoonActivity, otp, msisdnToAdd),
                cocoonActivity, cocoonActivity)
    }

    /**
     * Same form as the get-code call plus Otp. The tag here is, for example, "VerifyAddNewNumber".
     */
    private fun requestBuilderAddNewNumberConfirmCode(cocoonActivity: CocoonActivity, otp: String, msisdnToAdd: String) =
            Request.Builder().url(Urls.REGISTER_ADD_MSISDN_CONFIRM_CODE)
                    .headers(CallHeaders.normalHeaders())
                    .post(CallParams.getNormalParamsBuilder()!!.add("MsisdnToAdd", msisdnToAdd).add("Msisdn", SecurePrefsUtils.instance()!!.username).add("Otp", otp).build())
                    .tag(cocoonActivity.javaClass.simpleName).build()

}
