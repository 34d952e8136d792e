/*
 * Shows a phone-number field that reformats the input as it is typed and checks it with
 * PhoneFormat. It shows a green tick, text colours and a description that match the result, and it
 * reports validity to an optional listener. Each constructor inflates the binding, registers the
 * view as its own TextWatcher and loads the default error text. On each change, onTextChanged
 * validates the number, updates the tick, rewrites the text in formatted form, picks the styling
 * and then reattaches itself. normalDescriptionText stays empty until setDescriptionTExt supplies
 * it.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.LayoutPhoneNumberBinding
import lanrivel.androidapp.com.lanrivel.utils.Utils
import lanrivel.androidapp.com.lanrivel.utils.phoneLibrary.PhoneFormat

class PhoneNumberView : FrameLayout, TextWatcher {

    /**
     * Recomputed on every text change, and the tick helpers set it again.
     */
    var isValid: Boolean = false
    private var listener: OnPhoneValidityChanged? = null
    /**
     * Built once per view with the "cy" argument and used for both checking and formatting.
     */
    private val phoneFormat: PhoneFormat = PhoneFormat("cy", context)
    var normalDescriptionText: String = ""
    var errorDescriptionText: String = ""

    var binding : LayoutPhoneNumberBinding? = null

    interface OnPhoneValidityChanged {
        /**
         * The empty default body lets an implementer skip the override.
         */
        fun onValidityChanged(valid: Boolean) {}
    }

    constructor(context: Context) : super(context) {
        binding = LayoutPhoneNumberBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.editText?.addTextChangedListener(this)
        errorDescriptionText = context.getString(R.string.please_type_a_valid_local_number)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        binding = LayoutPhoneNumberBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.editText?.addTextChangedListener(this)
        errorDescriptionText = context.getString(R.string.please_type_a_valid_local_number)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutPhoneNumberBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.editText?.addTextChangedListener(this)
        errorDescriptionText = context.getString(R.string.please_type_a_valid_local_number)
    }

    fun initListener(listener: OnPhoneValidityChanged) {
        this.listener = listener
    }

    /**
     * Only the normal text and the hint are shown right away, and the error text shows up on the
     * next change that is styled as invalid.
     */
    fun setDescriptionTExt(normal: String, error: String, hint: String) {
        this.errorDescriptionText = error
        this.normalDescriptionText = normal
        binding?.descrTv?.text = normalDescriptionText
        binding?.editText?.hint = hint
    }

    /**
     * Colours the text, the underline tint and the description with colorPrimary and shows the
     * error text.
     */
    private fun phoneInvalid() {
        val iconTint = Utils.getColorContext(R.color.colorPrimary, context)
        binding?.editText?.setTextColor(iconTint)
        binding?.editText?.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColorContext(R.color.colorPrimary, context))
        binding?.descrTv?.text = errorDescriptionText
        binding?.descrTv?.setTextColor(iconTint)
    }

    /**
     * Restores black text and underline, a grey description and the normal description text.
     */
    private fun phoneNormal() {
        binding?.editText?.setTextColor(Utils.getColorContext(R.color.black, context))
        binding?.editText?.supportBackgroundTintList = ColorStateList.valueOf(Utils.getColorContext(R.color.black, context))
        binding?.descrTv?.text = normalDescriptionText
        binding?.descrTv?.setTextColor(Utils.getColorContext(R.color.grey, context))
    }

    private fun tickDisabled() {
        isValid = false
        binding?.editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // The listener is called on every text change, even when validity has not changed.
        listener?.onValidityChanged(false)
    }

    private fun tickEnabled() {
        isValid = true
        binding?.editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_green_tick, 0)
        listener?.onValidityChanged(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Detach while reformatting so setText does not re-enter this watcher
        binding?.editText?.removeTextChangedListener(this)
        // Validity is checked on the raw typed text, before it is reformatted.
        this.isValid = phoneFormat.isPhoneNumberValid(s.toString())
        if (isValid) tickEnabled() else tickDisabled()
        val formattedNum = phoneFormat.format(s.toString())
        // Replacing the text would call this watcher again, and the detach above prevents that.
        binding?.editText?.setText(formattedNum)
        // setText moves the cursor, so it is put back at the end of the formatted text to let
        // typing continue there.
        binding?.editText?.setSelection(binding?.editText?.text?.length!!)
        // The styling comes from Utils.phoneValid, using the formatted text and isValid, while the
        // tick depends on isValid alone.
        if (Utils.phoneValid(formattedNum, isValid)) phoneNormal() else phoneInvalid()
        // Reattaching last makes sure only the user's next edit starts another pass.
        binding?.editText?.addTextChangedListener(this)
    }

    override fun afterTextChanged(s: Editable?) {}

    companion object {
        //zero is 00 357 9 1111111
        const val ZERO = "00 357 9"
        //plus is    +357 9 1111111
        const val PLUS = "+357 9"
    }
}
