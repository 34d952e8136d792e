/*
 * Builds and sends the onboarding verification calls: checking an email address, resending the
 * email check, verifying a phone OTP and resending the phone OTP, with the two phone calls also
 * offered for fragments. Each method starts from the shared order-code form parameters, adds its
 * own fields, and attaches the normal headers and the endpoint URL. It tags the request with the
 * caller's simple class name and hands it to OkHttpSingleton.execute. The screen that gets the
 * reply tells the calls apart by comparing the returned url with these same Urls constants, so
 * changing a URL here changes that dispatch.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.validation

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.network.CallHeaders
import com.galnolix.cocoontemplate.network.CallParams
import com.galnolix.cocoontemplate.network.OkHttpSingleton
import okhttp3.FormBody
import okhttp3.Request
import com.galnolix.cocoontemplate.network.Urls

object RequestOTPValidation {

    /**
     * Posts the address as the EmailAddress form field. If the base parameter builder is null, the
     * add is skipped and the !! throws a NullPointerException before any request is sent.
     */
    fun requestVerifyEmailAddress(emailAddress: String,cocoonActivity: CocoonActivity) {

        OkHttpSingleton.instance().execute(
            Request
                .Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.VERIFY_EMAIL_ADDRESS)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()?.add("EmailAddress",emailAddress)!!.build())
                .tag(cocoonActivity.javaClass.simpleName)
                .build(),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * Sends only the base order-code parameters, with no field of its own. The caller is passed as
     * both targets.
     */
    fun requestResendEmailVerification(cocoonActivity: CocoonActivity) {

        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.RESEND_EMAIL_VERIFICATION)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()!!.build())
                .tag(cocoonActivity.javaClass.simpleName)
                .build(),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * Posts MobileNumber and then Otp on top of the base parameters. A null builder falls through
     * the safe calls to the !!, which throws before the request is built.
     */
    fun requestVerifyPhoneNumberOTP(mobileNumber: String, otp: String, cocoonActivity: CocoonActivity) {

        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.VERIFY_PHONE_NUMBER_OTP)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()?.add("MobileNumber", mobileNumber)
                    ?.add("Otp", otp)
                    ?.build()!!)
                .tag(cocoonActivity.javaClass.simpleName)
                .build(),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * Sends the base parameters alone. Every call from the same screen carries the same tag,
     * because the tag is the caller's simple class name.
     */
    fun requestResendPhoneNumberOtp(cocoonActivity: CocoonActivity) {

        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.RESEND_PHONE_NUMBER_OTP)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()!!.build())
                .tag(cocoonActivity.javaClass.simpleName)
                .build(),
            cocoonActivity,
            cocoonActivity
        )
    }

    /**
     * Sends the same request as the activity overload, but the fragment is the first target and
     * its host activity is the second. requireActivity throws IllegalStateException if the
     * fragment is not attached when this is called.
     */
    fun requestVerifyPhoneNumberOTP(mobileNumber: String, otp: String, cocoonFragment: CocoonFragment) {
        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.VERIFY_PHONE_NUMBER_OTP)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()?.add("MobileNumber", mobileNumber)
                    ?.add("Otp", otp)
                    ?.build()!!)
                .tag(cocoonFragment.javaClass.simpleName)
                .build(),
            cocoonFragment,
            cocoonFragment.requireActivity()
        )
    }

    /**
     * This is the fragment form of the resend call and has the same attachment requirement as the
     * fragment verify call.
     */
    fun requestResendPhoneNumberOtp(cocoonFragment: CocoonFragment) {

        OkHttpSingleton.instance().execute(
            Request.Builder()
                .headers(com.galnolix.cocoontemplate.network.CallHeaders.normalHeaders())
                .url(Urls.RESEND_PHONE_NUMBER_OTP)
                .post(CallParams.getNormalParamsBuilderWithOrderCode()!!.build())
                .tag(cocoonFragment.javaClass.simpleName)
                .build(),
            cocoonFragment,
            cocoonFragment.requireActivity()
        )
    }
}
