/*
 * Builds a compound text field from an inflated layout: a title label, an EditText, an underline
 * view, two trailing icons and a bottom label, all configured once from theme attributes. Each
 * constructor fills the attrs holder and then calls init, which inflates the views, applies the
 * settings through setAttrs and colors the underline through notifyLineAndIcons, so attrs must be
 * set before init runs. Focus changes recolor the underline through checkFocus. When this object
 * is registered as the EditText's TextWatcher, afterTextChanged enforces the character limit,
 * clears errors, toggles icons and forwards the text with its tag to the OnInputChangeListener.
 * The error methods recolor the underline and the title and show or hide the bottom label.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import android.widget.EditText

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.utils.Utils

open class CustomTextInputLayout : FrameLayout, View.OnFocusChangeListener, TextWatcher {

    private lateinit var editTextLine: View

    private lateinit var titleLabel: TextView
    private var bottomLabel: TextView? = null
    lateinit var drawableOne: ImageView
    lateinit var drawableTwo: ImageView
    lateinit var titleDrawableMallin: ImageView
    lateinit var editText: EditText
    /**
     * Settings read once at construction; resource fields equal to -1 are skipped when applied,
     * and later methods dereference this with !!, so it must be assigned before init.
     */
    private var attrs: CustomTextInputLayoutAttrs? = null
    /**
     * Assigned only together with listener in setOnInputChangeListener, so it is initialized
     * whenever afterTextChanged hands it to a non-null listener.
     */
    private lateinit var tag: String
    /**
     * Character limit enforced in afterTextChanged; -1 means no limit.
     */
    private var maxEnums = -1

    private var passwordTickEnabled: Boolean = false
    private var listener: OnInputChangeListener? = null

    interface OnInputChangeListener {
        fun onInputChanged(s: String, tag: String?)
    }

    /**
     * When true, removeError and removeErrorGreenLine hide the bottom label; when false they show
     * it again with its configured text.
     */
    public var hideBottomWhenRemovingError = true

    /**
     * Without an AttributeSet there is nothing to read, so the holder keeps its default values.
     */
    constructor(context: Context) : super(context) {
        attrs = CustomTextInputLayoutAttrs()
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttrs(attrs)
        init()
    }

    fun isEmpty(): Boolean {
        return editText.text.toString().isEmpty()
    }

    val input: String get() {
        return editText.text.toString()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        // The TypedArray is recycled at the end of this method, so every value is copied into the
        // holder before that.
        val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CustomTextInputLayoutTheme,
                0, 0)
        this.attrs = CustomTextInputLayoutAttrs()

        this.attrs?.let {
            it.enableDrawablesWhenHasInput = typedArray.getBoolean(8, false)
            it.titleDrawable = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_titleDrawable, 0)
            it.enableLabelTitle = typedArray.getBoolean(R.styleable.CustomTextInputLayoutTheme_enableLabelTitle, false)
            it.titleLabelColor = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_titleLabelColor, R.color.grey_light)
            it.titleLabelText = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_titleLabelText, R.string.default_str)
            it.editTextColorIn = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_editTextColorIn, R.color.grey)
            it.editTextHintColor = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_editTextHintColor, R.color.grey)
            it.editTextLineColor = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_editTextLineColor, -10)
            it.editTextLineColorInactive = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_editTextLineColorInactive, R.color.grey_dark)
            it.bottomLabelColor = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_bottomLabelColor, R.color.colorPrimary)
            it.bottomLabelText = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_bottomLabelText, R.string.default_str)
            it.editTextText = typedArray.getString(R.styleable.CustomTextInputLayoutTheme_editTextText)!!
            it.editTextHint = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_editTextHint, R.string.default_str)
            it.firstIcon = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_leftIcon, 0)
            it.secondIcon = typedArray.getResourceId(R.styleable.CustomTextInputLayoutTheme_rightIcon, 0)
            it.enableEditText = typedArray.getBoolean(R.styleable.CustomTextInputLayoutTheme_enableEditText, true)
        }
        typedArray.recycle()
    }

    fun setOnInputChangeListener(listener: OnInputChangeListener, tag: String) {
        this.tag = tag
        this.listener = listener
    }

    private fun init() {
        // Inflating with a null root drops the layout root's own layout_ parameters, and addView
        // then attaches it with this FrameLayout's default parameters.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_text_input_layout, null)
        addView(view)
        titleLabel = view.findViewById(R.id.titleLabel)
        bottomLabel = view.findViewById(R.id.bottomLabel)
        editText = view.findViewById(R.id.editText)
        editTextLine = view.findViewById(R.id.editTextLine)
        drawableOne = view.findViewById(R.id.drawableOne)
        drawableTwo = view.findViewById(R.id.drawableTwo)
        titleDrawableMallin = view.findViewById(R.id.titleDrawableMallin)

        // Focus events reach onFocusChange, which recolors the underline.
        editText.onFocusChangeListener = this
        // setAttrs runs first so that notifyLineAndIcons sees the initial text and can replace the
        // inactive line color with the focus-dependent one.
        setAttrs()
        notifyLineAndIcons()
    }

    fun setTitle(title: String) {
        titleLabel.text = title
    }

    /**
     * maxEnums limits the character count in afterTextChanged, while maxEms only caps the field's
     * width in ems; one count sets both.
     */
    fun setMaxDigits(count: Int) {
        maxEnums = count
        editText.maxEms = count
    }

    private fun notifyLineAndIcons() {
        if (editText.isFocused) {
            editTextLine.setBackgroundColor(Utils.getColorContext(attrs!!.editTextLineColor, context))
        } else {
            editTextLine.setBackgroundColor(Utils.getColorContext(attrs!!.editTextLineColorInactive, context))
        }
        manageDrawables(editText.text.length)
    }


    /**
     * size is the text length the caller passes in. While focused with text, the cursor is set
     * again to its current offset, clamped to the end of the text.
     */
    private fun manageDrawables(size: Int) {
        if (editText.hasFocus()) {
            if (size != 0) {
                if (editText.selectionStart < editText.text.length)
                    editText.setSelection(editText.selectionStart)
                else
                    editText.setSelection(editText.text.length)
            } else
                if (editText.text.length > 0)
                    editText.setSelection(editText.text.length - 1)
        }
        // INVISIBLE rather than GONE keeps the icons' space, so the end padding computed in
        // setAttrs still fits them.
        if (passwordTickEnabled && attrs!!.enableDrawablesWhenHasInput) {
            if (size > 0) {
                drawableTwo.visibility = View.VISIBLE
            } else {
                drawableTwo.visibility = View.INVISIBLE
            }
        } else if (attrs!!.enableDrawablesWhenHasInput) {
            if (size > 0) {
                drawableOne.visibility = View.VISIBLE
                drawableTwo.visibility = View.VISIBLE
            } else {
                drawableOne.visibility = View.INVISIBLE
                drawableTwo.visibility = View.INVISIBLE
            }
        }
    }

    private fun setAttrs() {
        attrs?.let {
            // End padding reserves room for the icons so that typed text does not run under them.
            var padding = 0
            if (it.firstIcon != -1) {
                drawableOne.visibility = View.VISIBLE
                drawableOne.setImageResource(it.firstIcon)
                padding += drawableOne.width
            }
            if (it.secondIcon != -1) {
                drawableTwo.visibility = View.VISIBLE
                drawableTwo.setImageResource(it.secondIcon)
                padding += drawableTwo.width
            }
            editText.setPadding(0, 0, padding, 0)
            // Icon widths stay zero until the icons are measured, so this block recomputes the
            // padding later on the UI thread from the widths they have at that point.
            post {
                editText.setPadding(0, 0, (if (it.firstIcon != -1) drawableOne.width else 0) + (if (it.secondIcon != -1) drawableTwo.width else 0), 0)
            }
            if (it.enableLabelTitle) {
                titleLabel.visibility = View.VISIBLE
                if (it.titleLabelColor != -1) titleLabel.setTextColor(Utils.getColorContext(it.titleLabelColor, context))
                if (it.titleLabelText != -1) titleLabel.text = getStringFromRes(it.titleLabelText)
                if (it.titleDrawable != 0) {
                    titleDrawableMallin.visibility = View.VISIBLE
                    titleDrawableMallin.setImageResource(it.titleDrawable)
                }
            } else {
                titleLabel.visibility = View.INVISIBLE
            }
            if (it.editTextColorIn != -1) editText.setTextColor(Utils.getColorContext(it.editTextColorIn, context))
            if (it.editTextHintColor != -1) editText.setHintTextColor(Utils.getColorContext(it.editTextHintColor, context))
            if (it.editTextLineColorInactive != -1) editTextLine.setBackgroundColor(Utils.getColorContext(it.editTextLineColorInactive, context))
            if (it.bottomLabelColor != -1) bottomLabel?.setTextColor(Utils.getColorContext(it.bottomLabelColor, context))
            if (it.bottomLabelText != -1) bottomLabel?.text = getStringFromRes(it.bottomLabelText)
            if (it.editTextHint != -1) editText.hint = getStringFromRes(it.editTextHint)
            // A field that cannot take focus never triggers onFocusChange, so its underline keeps
            // the inactive color.
            if (!it.enableEditText) {
                editText.isFocusable = false
                editText.isFocusableInTouchMode = false
            }
            editText.setText(it.editTextText)
        }
    }

    /**
     * Only disabling changes the view; passing true updates the holder but leaves focusability as
     * it was.
     */
    fun setETEnabled(enabled: Boolean){
        attrs!!.enableEditText = enabled
        if (!attrs!!.enableEditText) {
            editText.isFocusable = false
            editText.isFocusableInTouchMode = false
        }
    }


    /**
     * Falls back to an empty string, after printing the stack trace, when the id has no string
     * resource.
     */
    private fun getStringFromRes(labelText: Int): String {
        try {
            return context.getString(labelText)
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
        }
        return ""
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        checkFocus(hasFocus)
    }

    /**
     * Public so that callers can resync the underline; notifyFocus passes the current focus state.
     */
    fun checkFocus(hasFocus: Boolean) {
        editTextLine.setBackgroundColor(if (hasFocus) {
            Utils.getColorContext(attrs!!.editTextLineColor, context)
        } else {
            Utils.getColorContext(attrs!!.editTextLineColorInactive, context)
        })
        // keep the cursor at its current position
        if (hasFocus && editText.text.toString().isNotEmpty())
            editText.setSelection(editText.selectionStart)
    }

    /**
     * Example with maxEnums 4: a paste that yields 7 characters is cut to the first 4, a typed
     * fifth character is dropped from the end, and 4 or fewer clears errors, updates the icons and
     * notifies the listener.
     */
    override fun afterTextChanged(s: Editable) {
        if (maxEnums != -1 && s.length > maxEnums + 1) {
            val reviewPass = s.toString()
            // The watcher is detached around setText so that the replacement text does not
            // re-enter this method.
            editText.removeTextChangedListener(this)
            editText.setText(reviewPass.substring(0, maxEnums))
            editText.addTextChangedListener(this)
            editText.setSelection(editText.text.length)
            manageDrawables(editText.text.length)
        } else if (maxEnums != -1 && s.length > maxEnums) {
            val reviewPass = s.toString()
            editText.removeTextChangedListener(this)
            editText.setText(reviewPass.substring(0, reviewPass.length - 1))
            editText.addTextChangedListener(this)
            editText.setSelection(s.length - 1)
            manageDrawables(editText.text.length)
        } else {
            removeError()
            manageDrawables(s.length)
            // Only this branch notifies the listener; the two truncating branches update the icons
            // without calling it.
            listener?.onInputChanged(s.toString(), tag)
        }
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    fun setText(s: String) {
        editText.setText(s)
    }

    /**
     * A null error leaves the bottom label as it is and only turns the underline to the error
     * color.
     */
    fun setError(error: String?) {
        if (error != null) {
            bottomLabel?.visibility = View.VISIBLE
            bottomLabel?.text = error
        }
        editTextLine.setBackgroundColor(Utils.getColorContext(R.color.colorPrimary, context))
    }

    /**
     * Marks the title and its drawable with the same colorPrimary that setError uses for the
     * underline.
     */
    fun setTitleError() {
        val color = Utils.getColorContext(R.color.colorPrimary, context)
        titleLabel.setTextColor(color)
        titleDrawableMallin.setColorFilter(color)
    }

    fun removeTitleError() {
        // Only a visible title is restored, and only to the configured titleLabelColor.
        if (titleLabel.visibility == View.VISIBLE) {
            titleLabel.setTextColor(Utils.getColorContext(attrs!!.titleLabelColor, context))
            titleDrawableMallin.setColorFilter(Utils.getColorContext(attrs!!.titleLabelColor, context))
        }
    }

    /**
     * Unlike removeErrorGreenLine, this leaves the underline color untouched and also resets the
     * title.
     */
    fun removeError() {
        if (hideBottomWhenRemovingError)
            bottomLabel?.visibility = View.INVISIBLE
        else {
            bottomLabel?.visibility = View.VISIBLE
            if (attrs!!.bottomLabelText != -1) bottomLabel?.text = getStringFromRes(attrs!!.bottomLabelText)
        }
        removeTitleError()
    }

    /**
     * Switches the underline to the active color and resets the bottom label, but does not touch
     * the title.
     */
    fun removeErrorGreenLine() {
        editTextLine.setBackgroundColor(Utils.getColorContext(attrs!!.editTextLineColor, context))
        if (hideBottomWhenRemovingError)
            bottomLabel?.visibility = View.INVISIBLE
        else {
            bottomLabel?.visibility = View.VISIBLE
            if (attrs!!.bottomLabelText != -1) bottomLabel?.text = getStringFromRes(attrs!!.bottomLabelText)
        }
    }

    fun notifyFocus() {
        checkFocus(editText.hasFocus())
    }

    /**
     * Reuses drawableOne for the tick, which replaces any configured first icon image.
     */
    fun enableGreenTick() {
        removeErrorGreenLine()
        drawableOne.visibility = View.VISIBLE
        drawableOne.setImageResource(R.drawable.ic_green_tick)
    }

    fun disableGreenTick() {
        // GONE removes the icon from layout, and the end padding set earlier is not recomputed.
        drawableOne.visibility = View.GONE
    }

    /**
     * Detaches this view as the EditText's watcher, so afterTextChanged stops running.
     */
    fun removePreviousWatcher() {
        editText.removeTextChangedListener(this)
    }
}
