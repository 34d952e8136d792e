/*
 * Plugs the forgot-password requests into the shared code-entry screen, taking the phone number
 * from the launching intent's "phone_num_key" extra.
 */
package lanrivel.androidapp.com.lanrivel.login_register.activities

import com.galnolix.cocoontemplate.sml.Nk

import lanrivel.androidapp.com.lanrivel.login_register.RequestForgotPassword

class ResetPasswordVerifyPhone : VerifyPhoneActivity() {
    override fun onResendOtp() {
        RequestForgotPassword.requestForgotPasswordGetCode(this, getPhoneNumber(), Nk.apw())
    }

    override fun onOtpEntered(otp: String?) {
        if (otp!!.isNotEmpty()) {
            // Stored first so the confirm-code reply handler can pass this code on.
            otpTemp = otp
            showProgressDialog()
            RequestForgotPassword.requestForgotPasswordConfirmCode(this, getPhoneNumber(), otp)
        }
    }

    override fun getPhoneNumber(): String {
        return intent?.getStringExtra("phone_num_key")!!
    }
}
