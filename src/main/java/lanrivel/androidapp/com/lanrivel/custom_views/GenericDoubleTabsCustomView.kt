/*
 * Provides a two-tab toggle that restyles both tabs when one is tapped and reports the chosen side
 * to one listener. Taps reach onClick, which maps the tapped view to a GenericDoubleTabViewType
 * and passes it to setButtonSelection. That method swaps drawables and text colors so the chosen
 * tab is filled and the other outlined, then calls onTabs. initGenericDoubleTabCustomView only
 * sets the labels and marks no tab selected, so the look before the first tap comes from the
 * layout.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.GenericDoubleTabsCustomViewBinding

class GenericDoubleTabsCustomView : FrameLayout, View.OnClickListener {
    private var binding: GenericDoubleTabsCustomViewBinding? = null
    private var genericDoubleTabsCustomViewInterface: GenericDoubleTabsCustomViewInterface? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = GenericDoubleTabsCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        initListeners()
    }

    private fun initListeners() {
        binding?.leftTab?.setOnClickListener(this)
        binding?.rightTab?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Tabs are matched by view reference rather than id, and any other view is ignored.
        when (v) {
            binding?.leftTab -> {
                setButtonSelection(GenericDoubleTabViewType.LEFT_TAB)
            }
            binding?.rightTab -> {
                setButtonSelection(GenericDoubleTabViewType.RIGHT_TAB)
            }
        }
    }

    fun setOnGenericDoubleTabsCustomViewListener(
        genericDoubleTabsCustomViewInterface: GenericDoubleTabsCustomViewInterface
    ) {
        this.genericDoubleTabsCustomViewInterface = genericDoubleTabsCustomViewInterface
    }

    fun initGenericDoubleTabCustomView(leftButtonText: String, rightButtonText: String) {
        binding?.leftTab?.text = leftButtonText
        binding?.rightTab?.text = rightButtonText
    }

    /**
     * Runs on every tap, including a tap on the tab already selected, so the listener can get the
     * same type twice in a row; with no listener set, the tabs still restyle.
     */
    private fun setButtonSelection(genericDoubleTabViewType: GenericDoubleTabViewType) {
        if (genericDoubleTabViewType == GenericDoubleTabViewType.LEFT_TAB) {
            binding?.leftTab?.background = ContextCompat.getDrawable(context, R.drawable.red_background_start_corner)
            binding?.leftTab?.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding?.rightTab?.background = ContextCompat.getDrawable(context, R.drawable.white_boarder_end_corner)
            binding?.rightTab?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            genericDoubleTabsCustomViewInterface?.onTabs(GenericDoubleTabViewType.LEFT_TAB)
        } else {
            binding?.leftTab?.background = ContextCompat.getDrawable(context, R.drawable.red_border_start_corner)
            binding?.leftTab?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding?.rightTab?.background = ContextCompat.getDrawable(context, R.drawable.red_background_end_corner)
            binding?.rightTab?.setTextColor(ContextCompat.getColor(context, R.color.white))
            genericDoubleTabsCustomViewInterface?.onTabs(GenericDoubleTabViewType.RIGHT_TAB)
        }
    }

    enum class GenericDoubleTabViewType {
        LEFT_TAB,
        RIGHT_TAB
    }

    /**
     * Set through setOnGenericDoubleTabsCustomViewListener; onTabs receives the side just
     * selected.
     */
    interface GenericDoubleTabsCustomViewInterface {
        fun onTabs(genericDoubleTabViewType: GenericDoubleTabViewType)
    }
}
