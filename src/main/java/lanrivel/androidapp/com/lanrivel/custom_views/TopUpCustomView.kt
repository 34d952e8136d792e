/*
 * Shows a four-field one-time-code entry and a confirm button, and passes user input to the single
 * OnClick callback set through initListener. Each constructor attaches the inflated layout, wires
 * the listeners and tags the button "use_code". Typing into a field reports the digit with its
 * index and unlocks the next field. Deleting reports the removal and steps focus back once a field
 * is empty. The button's tag holds a two-step state, which setCurrentStateTheView resets;
 * showDigitInput reveals the fields.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.TopUpCustomViewBinding
import lanrivel.androidapp.com.lanrivel.utils.Utils

class TopUpCustomView : FrameLayout, View.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener {
    private var onClick: OnClick? = null
    /**
     * Property initializers run after the superclass constructor, so context is already set here;
     * each constructor then attaches the root with addView.
     */
    private var binding: TopUpCustomViewBinding? = TopUpCustomViewBinding.inflate(LayoutInflater.from(context))

    override fun onClick(v: View?) {

        when (v?.id) {

            // The first press sends "use_code" and then flips the tag, so every later press sends
            // "submit" until setCurrentStateTheView restores the tag.
            R.id.digitConfirm -> if (binding?.digitConfirm?.tag == "use_code") {
                onClick?.onTopUpClick(binding?.digitConfirm?.tag.toString())
                binding?.digitConfirm?.tag = SUBMIT_TAG
            } else {
                onClick?.onTopUpClick(binding?.digitConfirm?.tag.toString())
            }
        }
    }

    constructor(context: Context) : super(context) {
        addView(binding?.root)
        initKeyListenersAndOtherListeners()
        initLocalListeners()
        // Setting the tag last gives the first button press the use_code branch in onClick.
        binding?.digitConfirm?.tag = USE_CODE_TAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding?.root)
        initKeyListenersAndOtherListeners()
        initLocalListeners()
        binding?.digitConfirm?.tag = USE_CODE_TAG
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(binding?.root)
        initKeyListenersAndOtherListeners()
        initLocalListeners()
        binding?.digitConfirm?.tag = USE_CODE_TAG
    }


    /**
     * This is a full reset: it hides the digit row, restores the label and tag, then clears and
     * re-locks the fields through setOtpNormal.
     */
    fun setCurrentStateTheView() {
        binding?.allDigit?.visibility = View.GONE
        binding?.digitConfirm?.text = context.getString(R.string.use_code)
        binding?.digitConfirm?.tag = USE_CODE_TAG
        setOtpNormal()
    }

    /**
     * Only digit3 gets the editor-action listener, so an IME Done action is reported only from the
     * last field.
     */
    private fun initKeyListenersAndOtherListeners() {
        binding?.digitConfirm?.setOnClickListener(this)
        binding?.digit0?.setOnKeyListener(this)
        binding?.digit1?.setOnKeyListener(this)
        binding?.digit2?.setOnKeyListener(this)
        binding?.digit3?.setOnKeyListener(this)
        binding?.digit3?.setOnEditorActionListener(this)
    }

    // Each completed digit is reported and focus moves on to the next field
    private fun initLocalListeners() {
        // The fields after the first start disabled (see setOtpNormal), so enabling digit1 here is
        // what unlocks the fields one at a time. An empty completion reports nothing and moves
        // nothing.
        binding?.digit0?.setOtpCompletionListener { if (it.isNotEmpty()) {
                onClick?.getCodeDigit(it, 0)

                binding?.digit1?.requestFocus()
                binding?.digit1?.setEnabled(true)
            }
        }

        binding?.digit1?.setOtpCompletionListener {
            if (it.isNotEmpty()) {
                onClick?.getCodeDigit(it, 1)
                binding?.digit2?.requestFocus()
                binding?.digit2?.setEnabled(true)
            }
        }

        binding?.digit2?.setOtpCompletionListener {
            if (it.isNotEmpty()) {
                onClick?.getCodeDigit(it, 2)
                binding?.digit3?.requestFocus()
                binding?.digit3?.setEnabled(true)
            }
        }

        // The last field reports its digit at index 3 but moves focus nowhere; finishing is left
        // to the Done action.
        binding?.digit3?.setOtpCompletionListener {
            if (it.isNotEmpty()) {

                onClick?.getCodeDigit(it, 3)

            }
        }
    }
    fun initListener(onClick: OnClick) {
        this.onClick = onClick
    }

    fun showDigitInput() {
        binding?.allDigit?.visibility = View.VISIBLE
        // The tag is left as it is, so the button's callback still depends on how many times it
        // has been pressed.
        binding?.digitConfirm?.text = context.getString(R.string.submit)
    }

    fun focusOnDigit1() {
        binding?.digit0?.requestFocus()
    }

    // On delete, report the removed digit and step back once the field is empty
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

        // For example, pressing delete in digit2 while it holds a digit reports
        // removeCodeDigit(2). Once digit2 reads empty, focus returns to digit1. Deleting in digit0
        // only reports index 0.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            when(v?.id) {
                R.id.digit0 -> {
                    onClick?.removeCodeDigit(0)
                }
                R.id.digit1 -> {
                    onClick?.removeCodeDigit(1)
                    if (binding?.digit1?.text?.isEmpty()!!) {
                        binding?.digit0?.requestFocus()
                        binding?.digit1?.setEnabled(true)
                    }
                }
                R.id.digit2 -> {
                    onClick?.removeCodeDigit(2)
                    if (binding?.digit2?.text?.isEmpty()!!) {
                        binding?.digit1?.requestFocus()
                        binding?.digit2?.setEnabled(true)
                    }
                }
                R.id.digit3 -> {
                    onClick?.removeCodeDigit(3)
                    if (binding?.digit3?.text?.isEmpty()!!) {
                        binding?.digit2?.requestFocus()
                        binding?.digit3?.setEnabled(true)
                    }
                }
            }

        }
        // Returning false leaves the key event unconsumed, so the field still performs the
        // deletion itself.
        return false
    }

    /**
     * The indices passed to getCodeDigit and removeCodeDigit run from 0 to 3 and match digit0
     * through digit3. onTopUpClick receives the button tag as it was before the press.
     */
    interface OnClick {
        fun onTopUpClick(tag: String)
        fun getCodeDigit(digit: String, id: Int)
        fun removeCodeDigit(id: Int)
        fun done()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                onClick?.done()
            }
        }
        // Returning false lets the default IME handling for the action continue after done() is
        // called.
        return false
    }

    companion object {
        const val SUBMIT_TAG = "submit"
        const val USE_CODE_TAG = "use_code"
    }

    /**
     * Marks every line and every text in colorPrimary but keeps the entered digits, so the user
     * can see what was wrong.
     */
    fun setDigitError() {
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        binding?.digit0?.setLineColor(color)
        binding?.digit1?.setLineColor(color)
        binding?.digit2?.setLineColor(color)
        binding?.digit3?.setLineColor(color)
        binding?.digit0?.setTextColor(color)
        binding?.digit1?.setTextColor(color)
        binding?.digit2?.setTextColor(color)
        binding?.digit3?.setTextColor(color)
    }

    /**
     * Clears all four fields, focuses digit0 and disables the other three. Input then has to start
     * at the first field and advance through the completion listeners.
     */
    fun setOtpNormal() {
        val color = ContextCompat.getColor(context, R.color.black)
        val colorStateListOtpNormal = Utils.getColorStateListOtpNormal(context)
        binding?.digit0?.setLineColor(colorStateListOtpNormal)
        binding?.digit0?.setTextColor(color)
        binding?.digit1?.setLineColor(colorStateListOtpNormal)
        binding?.digit1?.setTextColor(color)
        binding?.digit2?.setLineColor(colorStateListOtpNormal)
        binding?.digit2?.setTextColor(color)
        binding?.digit3?.setLineColor(colorStateListOtpNormal)
        binding?.digit3?.setTextColor(color)

        binding?.digit0?.setText("")
        binding?.digit1?.setText("")
        binding?.digit2?.setText("")
        binding?.digit3?.setText("")
        binding?.digit0?.requestFocus()
        binding?.digit1?.setEnabled(false)
        binding?.digit2?.setEnabled(false)
        binding?.digit3?.setEnabled(false)

    }

}
