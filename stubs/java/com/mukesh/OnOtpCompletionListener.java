// Stand-in for OnOtpCompletionListener of the OTP-entry library (com.mukesh:otpview), which no
// registry here serves. Written from the app's callers only.
package com.mukesh;

/** Told once the text typed into an {@link OtpView} reaches the view's item count. */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
