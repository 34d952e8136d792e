/*
 * Shows a phone number, an OTP entry view and a clickable message, and passes their events to a
 * single host listener. Each constructor inflates the binding, adds its root and registers this
 * view with the message and the OTP view, so their callbacks come here. A completed code is passed
 * on through onCompleted, and message taps are routed by tag. The host sets the listener, fills
 * the number, and switches between the reset, failed and success states, each of which also sets
 * whether the wrong-code text is visible.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.databinding.VerifyPhoneNumberLayoutCustomViewBinding
import lanrivel.androidapp.com.lanrivel.fonts.CustomSpannableTextView
import lanrivel.androidapp.com.lanrivel.utils.Utils

class VerifyPhoneNumberCustomView : FrameLayout, OtpCustomView.OnOtpViewCustomLayout, View.OnClickListener,CustomSpannableTextView.OnSpannableClickListener {

    /**
     * Assigned in every constructor. Every access uses safe calls, so a null binding would turn
     * each method into a no-op.
     */
    private var binding: VerifyPhoneNumberLayoutCustomViewBinding? = null

    interface VerifyPhoneNumberInterface{
        fun onChangePhoneNumber()
        fun onCompleted(otp : String?)
        fun onResendOtpCode()
    }

    /**
     * Stays null until setOnVerifyPhoneNumberListener is called, and events that arrive before
     * then are dropped.
     */
    private var verifyPhoneNumberInterface: VerifyPhoneNumberInterface? = null


    constructor(context: Context)
            : super(context) {
        binding = VerifyPhoneNumberLayoutCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initSpannable()
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        binding = VerifyPhoneNumberLayoutCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initSpannable()
        initListeners()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = VerifyPhoneNumberLayoutCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initSpannable()
        initListeners()
    }

    /**
     * Clicks on the spannable parts of the message come back to onClick(tag). The text pieces come
     * from Utils and are spread in as varargs.
     */
    private fun initSpannable() {
        binding?.underOtpMessage?.setOnSpannableListener(this)
        binding?.underOtpMessage?.setUltimateSpannableText(*Utils.getResendSpannableVararg(context))
    }

    private fun initListeners() {
        binding?.otpView?.setOnOtpViewCustomLayout(this)
    }

    fun initVerifyNumber(phoneNumber: String) {
        binding?.phoneNumber?.text = phoneNumber
    }

    fun setOtp(otp : String){
        binding?.otpView?.setOtp(otp)
    }

    fun setWrongCodeToGone(){
        binding?.wrongCode?.visibility = View.GONE
    }

    /**
     * Only the failed state shows the wrong-code text; reset and success both hide it.
     */
    fun setAllOtpViewBackgroundForReset(){
        binding?.otpView?.setAllOtpViewBackgroundForReset()
        binding?.wrongCode?.visibility = View.GONE
    }

    fun setAllOtpViewBackgroundForFailed(){
        binding?.otpView?.setAllOtpViewBackgroundForFailed()
        binding?.wrongCode?.visibility = View.VISIBLE
    }

    fun setAllOtpViewBackgroundForSuccess(){
        binding?.otpView?.setAllOtpViewBackgroundForSuccess()
        binding?.wrongCode?.visibility = View.GONE

    }

    fun setOnVerifyPhoneNumberListener(verifyPhoneNumberInterface: VerifyPhoneNumberInterface){
        this.verifyPhoneNumberInterface = verifyPhoneNumberInterface
    }

    override fun onCompleted(otp: String?) {
        verifyPhoneNumberInterface?.onCompleted(otp)
    }

    /**
     * A resend tap first clears any failed styling through the reset state and then asks the
     * listener to resend. A change-number tap only notifies the listener, and any other tag is
     * ignored.
     */
    override fun onClick(tag: String?) {
        if(tag == "resend_tag"){
            setAllOtpViewBackgroundForReset()
            verifyPhoneNumberInterface?.onResendOtpCode()
        }else if(tag == "change_number_tag"){
            verifyPhoneNumberInterface?.onChangePhoneNumber()
        }
    }

    override fun onClick(view: View?) {

    }
}
