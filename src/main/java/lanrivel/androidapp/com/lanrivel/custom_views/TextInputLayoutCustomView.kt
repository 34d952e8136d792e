/*
 * Wraps one text input layout and its edit text, identified by a string tag that is handed back
 * with every event sent to `OnTextInputLayoutListener`. `initSingleTextInputLayout` sets the tag,
 * hint, text and optional end drawable, then attaches a `TextWatcherTag` whose callbacks return
 * through `onTextChangedWithTag`. Optional calls add IME done tracking, a click overlay, an input
 * type or an enabled state. Events that arrive while no listener is registered are dropped.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.databinding.TextInputLayoutCustomViewBinding
import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.model.CustomizeSubscriptionModel
import lanrivel.androidapp.com.lanrivel.utils.TextWatcherTag

//Custom single TextInputLayout every TextInput layout have his own tag
class TextInputLayoutCustomView : FrameLayout, TextWatcherTag.TextWatcherTagListener, View.OnClickListener {

    /**
     * Set only when the text watcher is attached, so `onClickText` reports the initial value until
     * `initSingleTextInputLayout` has run.
     */
    private var tagClickListener = ""
    /**
     * Reported by `onDoneKeyClicked`; the text watcher keeps its own copy of the tag.
     */
    private var tag = ""
    /**
     * Latest text seen by the watcher, used for the length check on the current-number field.
     */
    private var tempTextValue = ""
    private var onTextInputLayoutListener: OnTextInputLayoutListener? = null
    private var binding: TextInputLayoutCustomViewBinding? =
        TextInputLayoutCustomViewBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context){
        addView(binding?.root)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        addView(binding?.root)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        addView(binding?.root)
    }

    //region --> Init options functions
    fun initSingleTextInputLayout(viewTag : String, hintValue : String, textValue : String, drawable : Int = -1) {
        this.tag = viewTag
        // The text is set before the watcher is attached, so the initial value does not reach
        // `onTextChange`. Calling this method again adds a second watcher, and each change is then
        // reported once per watcher.
        setTextValuesToView(hintValue, textValue)
        setDrawableToView(drawable)
        setTextWatcherToSingleTextInputEditText(viewTag)
    }

    fun setOnTextSingleTextInputListener(onTextInputLayoutListener: OnTextInputLayoutListener) {
        this.onTextInputLayoutListener = onTextInputLayoutListener
    }

    /**
     * The click overlay shown by `setOnClickTextInputListener` is a separate view, so it can still
     * receive taps after this call.
     */
    fun disableFocusOnEditText() {
        binding?.singleTextInputEditText?.isEnabled = false
        binding?.singleTextInputEditText?.isFocusable = false
        binding?.singleTextInputEditText?.isFocusableInTouchMode = false
        binding?.singleTextInputEditText?.setOnClickListener(null)
    }

    fun setEnableTheEditText(isEnable : Boolean){
        binding?.singleTextInputEditText?.isEnabled = isEnable
    }

    fun setInputType(inputType: Int){
        binding?.singleTextInputEditText?.inputType = inputType
    }

    fun setSoftKeyButton(ime_action : Int, shouldTrackImeAction : Boolean) {
        binding?.singleTextInputEditText?.imeOptions = ime_action
        // `setSingleLine` is applied together with the IME options. Tracking replaces any earlier
        // editor action listener on the edit text.
        binding?.singleTextInputEditText?.setSingleLine()
        if (shouldTrackImeAction) {
            trackImeAction()
        }
    }

    //Use when we want to click on input layout
    fun setOnClickTextInputListener() {
        // The overlay becomes visible and takes taps, which are reported with `tagClickListener`.
        binding?.clickViewOnInputLayout?.visibility = View.VISIBLE
        binding?.clickViewOnInputLayout?.setOnClickListener(this)
    }

    //endregion

    //region --> Private functions
    //Set text values to view
    private fun setTextValuesToView(hintValue: String, textValue: String){

        binding?.singleTextInputLayout?.hint =  hintValue
        binding?.singleTextInputEditText?.setText(textValue)
    }

    //Load drawable to views
    private fun setDrawableToView(drawableEnd : Int) {
        // -1 (the default) means no drawable. Otherwise the resource is placed in the end (right)
        // slot at its intrinsic size.
        if(drawableEnd != -1) {
            binding?.singleTextInputEditText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableEnd, 0)
        }
    }

    //Set TextWatcher To EditTexts
    private fun setTextWatcherToSingleTextInputEditText(tag : String) {
        tagClickListener = tag
        binding?.singleTextInputEditText?.addTextChangedListener(TextWatcherTag(tag, this))
    }

    //Track action when SOFT KEY button is pressed
    private fun trackImeAction() {
        // Only `IME_ACTION_DONE` is handled: the keyboard is hidden and then the listener is told.
        // Returning true consumes that action; any other action returns false, so default handling
        // still applies.
        binding?.singleTextInputEditText?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard()
                onTextInputLayoutListener?.onDoneKeyClicked(tag, textView.text.toString())
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    //Hide soft keyboard
    private fun hideSoftKeyboard(){
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            binding?.singleTextInputEditText?.windowToken, 0
        )
    }
    //endregion

    //region --> TextWatcherTagListener
    override fun onTextChangedWithTag(tag: String, sequence: CharSequence?) {
        // A null sequence becomes the string "null". For the `CURRENT_NUMBER` tag, the keyboard is
        // hidden exactly when the length is 8. For example, typing the 8th digit hides it, while a
        // 9th digit does not. The listener is notified for every tag, including that one.
        tempTextValue = sequence.toString()
        when (tag) {
            CustomizeSubscriptionModel.InnerFieldViewType.CURRENT_NUMBER.value -> {
                if(tempTextValue.length == 8) {
                    hideSoftKeyboard()
                }
            }
        }
        onTextInputLayoutListener?.onTextChange(tag, sequence.toString())
    }
    //endregion

    //region --> View.OnClickListener
    override fun onClick(p0: View?) {
        // Only the overlay is handled; clicks from any other view are ignored.
        when(p0) {

            binding?.clickViewOnInputLayout -> onTextInputLayoutListener?.onClickText(tagClickListener)
        }
    }
    //endregion

    //region --> OnTextInputLayoutListener
    interface OnTextInputLayoutListener{

        /**
         * The empty default bodies let implementers override only the callbacks they need.
         */
        fun onTextChange(viewTag: String, textValue : String) {}
        fun onClickText(tagClickListener: String) {}
        fun onDoneKeyClicked(viewTag: String, textValue : String) {}
    }
    //endregion
}
