package lanrivel.androidapp.com.lanrivel.login_register.activities

import lanrivel.androidapp.com.lanrivel.login_register.RequestForRegistration

/**
 * Registration step 2: the code sent by RegisterMsisdnGetCode is confirmed here. A confirmed code
 * opens RegistrationActivity through VerifyPhoneActivity.onConfirmOtp.
 */
class RegistrationVerifyPhone : VerifyPhoneActivity() {
    override fun onResendOtp() {
        RequestForRegistration.requestForOTP(this, getPhoneNumber(), this)
    }

    override fun onOtpEntered(otp: String?) {
        if (otp!!.isNotEmpty()) {
            // Kept so onConfirmOtp can pass the confirmed code on to RegistrationActivity.
            otpTemp = otp
            showProgressDialog()
            RequestForRegistration.requestForOtpConfirm(this, otp, getPhoneNumber(), this)
        }
    }

    /**
     * Throws if the launching intent lacks PreRegistrationActivity.PHONE_NUM_KEY.
     */
    override fun getPhoneNumber(): String {
        return intent?.getStringExtra(PreRegistrationActivity.PHONE_NUM_KEY)!!
    }
}
