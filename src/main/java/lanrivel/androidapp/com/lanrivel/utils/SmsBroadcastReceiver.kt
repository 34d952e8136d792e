/*
 * Turns SMS Retriever broadcasts into OTP callbacks on the listener given to setOnOtpListeners. A
 * SUCCESS status passes the first six-digit run in the message to onOtpReceived. A TIMEOUT status
 * calls onOtpTimeout. Nothing is reported while no listener is set. Any exception thrown while
 * reading the extras is printed and swallowed.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsBroadcastReceiver : BroadcastReceiver() {

    private var otpReceiveInterface: OtpReceivedInterface? = null

    fun setOnOtpListeners(otpReceiveInterface: OtpReceivedInterface?) {
        this.otpReceiveInterface = otpReceiveInterface
    }

    override fun onReceive(context: Context?, intent: Intent) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                // A missing status, or any code other than SUCCESS or TIMEOUT, falls through with
                // no callback.
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?

                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val otp = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                        if (otpReceiveInterface != null && otp != null) {
                            otpReceiveInterface?.onOtpReceived(extractOTPFromGivenMessage(otp))
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        // Waiting for SMS timed out
                        if (otpReceiveInterface != null)
                            otpReceiveInterface?.onOtpTimeout()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun extractOTPFromGivenMessage(receivedMessage: String): String {
        var otp = ""
        // The empty alternative leaves the pattern unanchored, so the first six consecutive digits
        // anywhere count. "Code 1234567 ok" yields "123456". A message with no such run returns
        // "".
        val p = Pattern.compile("(|^)\\d{6}")
        val m = p.matcher(receivedMessage)
        while (m.find()) {
            otp = m.group(0)
            Log.i(TAG, "Final OTP found")
            break
        }
        return otp
    }


    interface OtpReceivedInterface {
        fun onOtpReceived(otp: String?)
        fun onOtpTimeout()
    }

    companion object {
        private const val TAG = "SmsBroadcastReceiver"
    }

}
