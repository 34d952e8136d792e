/*
 * Builds a card-payment form from a cardholder-name text input and a card widget for number,
 * expiry and CVC, and reports each edit to one listener as a tag and text pair. Each constructor
 * only inflates the layout binding and adds its root view. initPaymentCustomView must be called
 * after that to attach the watchers, turn off the postal code and focus the name field. Name edits
 * arrive through onTextChange and card edits through onTextChangedWithTag, and both are passed on
 * through onValueChange, keyed by the companion constants.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.PaymentCustomViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.utils.TextWatcherTag

class PaymentCustomView : FrameLayout, TextInputLayoutCustomView.OnTextInputLayoutListener, TextWatcherTag.TextWatcherTagListener {
    /**
     * Set in every constructor, so after construction it is only null if a caller clears it.
     */
    var binding: PaymentCustomViewLayoutBinding? = null
    /**
     * Stays null until setOnPaymentCustomViewListener is called, and edits made before then are
     * dropped.
     */
    private var onPaymentCustomViewListener: OnPaymentCustomViewListener? = null

    interface OnPaymentCustomViewListener {
        fun onValueChange(viewTag: String, textValue: String)
    }

    constructor(context: Context) : super(context) {
        binding = PaymentCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = PaymentCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = PaymentCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
    }

    fun initPaymentCustomView() {
        initSingleTextInputLayout()
        initCardInputWidget()
        // Both postal code flags are cleared, so the widget neither shows nor requires a postal
        // code.
        binding?.cardInputWidget?.postalCodeEnabled = false
        binding?.cardInputWidget?.postalCodeRequired = false
        // Focus moves to the name field only after all watchers are attached, so the first
        // keystroke is already reported.
        binding?.cardHolderName?.requestFocus()
    }

    fun setOnPaymentCustomViewListener(onPaymentCustomViewListener: OnPaymentCustomViewListener) {
        this.onPaymentCustomViewListener = onPaymentCustomViewListener
    }

    fun hideBottomInformationView() {
        binding?.informationIcon?.visibility = View.GONE
        binding?.actualPaymentInformation?.visibility = View.GONE
    }

    private fun initSingleTextInputLayout() {
        binding?.cardHolderName?.initSingleTextInputLayout("", context.getString(R.string.full_name_as_on_card), "", -1)
        binding?.cardHolderName?.setSoftKeyButton(EditorInfo.IME_ACTION_DONE, false)
        // Registers this view, so name edits come back through onTextChange.
        binding?.cardHolderName?.setOnTextSingleTextInputListener(this)
    }

    // The only single text input in this view is the card holder name
    override fun onTextChange(viewTag: String, textValue: String) {
        onPaymentCustomViewListener?.onValueChange(CARD_HOLDER_NAME, textValue)
    }

    fun initCardInputWidget() {
        // Each watcher carries its own tag, so the single onTextChangedWithTag callback can tell
        // the number, expiry and CVC fields apart.
        binding?.cardInputWidget?.setCardNumberTextWatcher(TextWatcherTag(CARD_NUMBER, this))
        binding?.cardInputWidget?.setExpiryDateTextWatcher(TextWatcherTag(CARD_EXPIRY_DATE, this))
        binding?.cardInputWidget?.setCvcNumberTextWatcher(TextWatcherTag(CARD_CVC, this))
    }

    override fun onTextChangedWithTag(tag: String, sequence: CharSequence?) {
        onPaymentCustomViewListener?.onValueChange(tag, sequence.toString())
    }

    companion object {
        const val CARD_HOLDER_NAME = "card_holder_name"
        const val CARD_NUMBER = "card_number"
        const val CARD_EXPIRY_DATE = "card_expiry_date"
        const val CARD_CVC = "card_cvc"
    }
}
