/*
 * Reuses the phone verification screen to add a number. It reads the number sent by
 * AddNewNumberActivity, posts the entered code for confirmation, and resends codes through the
 * registration OTP request.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.add_new_number

import lanrivel.androidapp.com.lanrivel.extensions.removeSpace
import lanrivel.androidapp.com.lanrivel.login_register.RequestForRegistration
import lanrivel.androidapp.com.lanrivel.login_register.activities.VerifyPhoneActivity

class VerifyAddNewNumber : VerifyPhoneActivity() {
    override fun onResendOtp() {
        RequestForRegistration.requestForOTP(this, getPhoneNumber(), this)
    }

    override fun onOtpEntered(otp: String?) {
        // An empty code sends nothing, while a null code throws at otp!!.
        if (otp!!.isNotEmpty()) {
            showProgressDialog()
            RequestToAddNewNumber.requestAddNewNumberConfirmCode(this, otp, getPhoneNumber())
        }
    }

    /**
     * Throws if the "phone_num_key" extra is missing.
     */
    override fun getPhoneNumber() = intent.getStringExtra("phone_num_key")?.removeSpace()!!
}
