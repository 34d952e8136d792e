/*
 * Masks password text, widens letter spacing while the text is hidden and non-empty, and toggles a
 * green tick from Utils.isPasswordValid. Construction applies the masking and a password input
 * type, then registers the layout as a watcher on its own edit text, so onTextChanged runs on
 * every edit.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import lanrivel.androidapp.com.lanrivel.utils.Utils

class PasswordHintTextInputLayout : CustomTextInputLayout {

    /**
     * Only init applies the masking, so changing this later affects only the letter spacing on the
     * next edit.
     */
    var isHidden = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        setTransformationMethod()
        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        editText.addTextChangedListener(this)
    }


    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // letterSpacing exists from Lollipop on. Typing a first character while hidden sets 0.2
        // em, and clearing the field resets it to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (s.isNotEmpty() && isHidden) {
                editText.letterSpacing = 0.2f
            } else {
                editText.letterSpacing = 0f
            }
        }
    }

    private fun setTransformationMethod() {
        // The cursor position is read before the swap and restored after it.
        val selectionStart = editText.selectionStart
        editText.transformationMethod =
            if (isHidden) PasswordTransformationMethod.getInstance() else null
        editText.setSelection(selectionStart)
    }

    fun validateAsPasswordOne(sequence: CharSequence?) {
        if (Utils.isPasswordValid(sequence)) {
            enableGreenTick()
        } else {
            removeErrorGreenLine()
            disableGreenTick()
        }
    }

    fun validateAsPasswordTwo(sequence: CharSequence?, input: String) {
        // Also requires input to equal the sequence text exactly, so a valid password that does
        // not match still fails.
        if (Utils.isPasswordValid(sequence) && input == sequence.toString()) {
            enableGreenTick()
        } else {
            removeErrorGreenLine()
            disableGreenTick()
        }
    }


}
