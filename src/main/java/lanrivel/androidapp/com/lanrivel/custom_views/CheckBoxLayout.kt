/*
 * Wraps an inflated checkbox layout with a title, a description and a clickable overlay, and keeps
 * the checked state in its own field. initCheckLayout only reports taps to the listener and leaves
 * the state to the caller through setChecked. initCheckBoxLayout toggles the state itself before
 * reporting. setChecked and onClicked keep the field and the checkbox in step, and isBoxChecked
 * reads the field.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.databinding.LayoutCheckboxBinding

class CheckBoxLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private var tag : String? = null
    /**
     * Source of truth for isBoxChecked; changing the checkbox without updating this field would
     * let the two disagree.
     */
    private var isChecked  = false
    private val binding : LayoutCheckboxBinding? = LayoutCheckboxBinding.inflate(LayoutInflater.from(context))


    init {
        addView(binding?.root)
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    interface OnCheckListener{
        fun onCheckClicked(tag: String){}
        fun onCheckClicked(tag: String, adapterPosition: Int){}
    }


    fun initCheckLayout(title : String, subTitle : String, tag: String,listener : OnCheckListener?) {
        binding?.titleTv?.text = title
        binding?.descriptionTv?.text = subTitle
        this.tag = tag

        // Replaces any handler from an earlier init call; the checked state is not toggled here.
        binding?.clickView?.setOnClickListener {
            listener?.onCheckClicked(tag)
        }
    }

    /**
     * When the caller gives no position, -1 is passed to the two-argument callback.
     */
    fun initCheckBoxLayout(
        title: String,
        subTitle: String,
        tag: String,
        listener: OnCheckListener?,
        adapterPosition: Int = -1
    ){
        binding?.titleTv?.text = title
        binding?.descriptionTv?.text = subTitle
        this.tag = tag

        binding?.clickView?.setOnClickListener {
            // The state flips before the callbacks run, so a listener calling isBoxChecked sees
            // the new value. For example, an unchecked box becomes checked, then
            // onCheckClicked(tag) and onCheckClicked(tag, -1) both fire.
            onClicked()
            listener?.onCheckClicked(tag)
            listener?.onCheckClicked(tag, adapterPosition)
        }
    }

    fun setFontType(typeface: Typeface){
        binding?.titleTv?.typeface = typeface
    }

    fun setTextSize(textSize: Float){
        // The size is read as scaled pixels, so a value of 14f follows the user's font scale.
        binding?.titleTv?.setTextSize(COMPLEX_UNIT_SP,textSize )
    }

    fun setEnable(isEnable: Boolean) {
        // Disabling the overlay stops taps from reaching the handler set by either init method;
        // setChecked still changes the state.
        binding?.clickView?.isEnabled  = isEnable
    }

    fun setChecked(isChecked: Boolean){
        this.isChecked = isChecked
        binding?.checkBox?.isChecked = isChecked
    }

    fun isBoxChecked(): Boolean{
        return isChecked
    }

    fun hideDescriptionView(){
        binding?.descriptionTv?.visibility = GONE
    }

    fun onClicked(){
        isChecked = !isChecked
        binding?.checkBox?.isChecked = isChecked
    }
}
